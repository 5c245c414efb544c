/*
 * Fills the icon, title and detail fields of a PermissionViewHolder by id, with a type check that
 * throws naming the field if a view is missing, and nulls those fields in unbind.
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

public class PermissionViewHolder_ViewBinding implements Unbinder {
  private PermissionViewHolder target;

  @UiThread
  public PermissionViewHolder_ViewBinding(PermissionViewHolder target, View source) {
    this.target = target;

    // Lookup order here does not matter; each field is set independently.
    target.imgWarningIcon = Utils.findRequiredViewAsType(source, R.id.iv_warning_icon, "field 'imgWarningIcon'", ImageView.class);
    target.tvWarningTitle = Utils.findRequiredViewAsType(source, R.id.tv_warning_title, "field 'tvWarningTitle'", TextView.class);
    target.tvWarningDetail = Utils.findRequiredViewAsType(source, R.id.tv_warning_detail, "field 'tvWarningDetail'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PermissionViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the target first turns any later unbind into the already-cleared exception.
    this.target = null;

    target.imgWarningIcon = null;
    target.tvWarningTitle = null;
    target.tvWarningDetail = null;
  }
}
