/*
 * Sets the icon and name fields of TrustedAppViewHolder from its row and routes debounced
 * btn_untrust clicks to untrust(); unbind clears the fields and takes the listener off the button.
 */
package ixnenor.qwerty.com.ui.adapter.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import help.qwerty.com.R;

/**
 * Binds the icon and name of a TrustedAppViewHolder and sends btn_untrust clicks to untrust().
 */
public class TrustedAppViewHolder_ViewBinding implements Unbinder {
  private TrustedAppViewHolder target;

  /**
   * The untrust button, kept only so unbind can remove its click listener.
   */
  private View viewUntrust;

  @UiThread
  public TrustedAppViewHolder_ViewBinding(final TrustedAppViewHolder target, View source) {
    this.target = target;

    View view;
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_trusted_icon, "field 'ivIcon'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_trusted_name, "field 'tvName'", TextView.class);
    // The button has no field in the holder, so it is looked up without a type cast.
    view = Utils.findRequiredView(source, R.id.btn_untrust, "method 'untrust'");
    viewUntrust = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.untrust();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TrustedAppViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivIcon = null;
    target.tvName = null;

    // Removing the listener drops the reference from the button to the holder.
    viewUntrust.setOnClickListener(null);
    viewUntrust = null;
  }
}
