/*
 * Connects the three view fields of AlertAppViewHolder to the views of its row and clears them in
 * unbind; ButterKnife.bind in the holder's constructor looks this class up by the holder's class
 * name.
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
 * Binds the icon, name and detail of an AlertAppViewHolder.
 */
public class AlertAppViewHolder_ViewBinding implements Unbinder {
  private AlertAppViewHolder target;

  @UiThread
  public AlertAppViewHolder_ViewBinding(AlertAppViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException if the row has no view with this id or
    // it has another type; the quoted text names the field in that error.
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_alert_icon, "field 'ivIcon'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_alert_name, "field 'tvName'", TextView.class);
    target.tvDetail = Utils.findRequiredViewAsType(source, R.id.tv_alert_detail, "field 'tvDetail'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AlertAppViewHolder target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivIcon = null;
    target.tvName = null;
    target.tvDetail = null;
  }
}
