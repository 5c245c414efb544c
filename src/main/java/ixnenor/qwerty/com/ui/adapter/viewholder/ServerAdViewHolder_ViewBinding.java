/*
 * Finds the icon, name and description views of ServerAdViewHolder by id, assigns them to its
 * fields, and sets them to null again in unbind.
 */
package ixnenor.qwerty.com.ui.adapter.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import help.qwerty.com.R;

/**
 * Binds the icon, name and description views of ServerAdViewHolder.
 */
public class ServerAdViewHolder_ViewBinding implements Unbinder {
  private ServerAdViewHolder target;

  @UiThread
  public ServerAdViewHolder_ViewBinding(ServerAdViewHolder target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException when the id is missing from the row or the view has
    // another type.
    target.imgIcon = Utils.findRequiredViewAsType(source, R.id.img_top_app_icon, "field 'imgIcon'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_top_app_name, "field 'tvName'", TextView.class);
    target.tvDescription = Utils.findRequiredViewAsType(source, R.id.tv_top_app_description, "field 'tvDescription'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ServerAdViewHolder target = this.target;
    // Guards against a second unbind, which throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgIcon = null;
    target.tvName = null;
    target.tvDescription = null;
  }
}
