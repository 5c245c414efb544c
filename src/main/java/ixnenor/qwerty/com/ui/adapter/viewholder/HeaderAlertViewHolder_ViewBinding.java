/*
 * Sets HeaderAlertViewHolder.tvHeader from the row view's tv_header and nulls it again in unbind.
 */
package ixnenor.qwerty.com.ui.adapter.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import help.qwerty.com.R;

/**
 * Binds the title of a HeaderAlertViewHolder.
 */
public class HeaderAlertViewHolder_ViewBinding implements Unbinder {
  private HeaderAlertViewHolder target;

  @UiThread
  public HeaderAlertViewHolder_ViewBinding(HeaderAlertViewHolder target, View source) {
    this.target = target;

    // Throws IllegalStateException if the row has no tv_header or it is not a TextView.
    target.tvHeader = Utils.findRequiredViewAsType(source, R.id.tv_header, "field 'tvHeader'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HeaderAlertViewHolder target = this.target;
    // target is nulled first, so unbind can run only once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvHeader = null;
  }
}
