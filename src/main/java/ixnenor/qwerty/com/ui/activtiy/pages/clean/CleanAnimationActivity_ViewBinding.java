/*
 * Assigns CleanAnimationActivity's spinner, two text fields and icon from views found by id, and
 * sends back-button clicks to back(). unbind nulls the four fields and detaches the listener. The
 * one-argument constructor searches the window's decor view, and a required view that is missing
 * or of the wrong type makes the lookup throw.
 */
package ixnenor.qwerty.com.ui.activtiy.pages.clean;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import help.qwerty.com.R;

public class CleanAnimationActivity_ViewBinding implements Unbinder {
  private CleanAnimationActivity target;

  /**
   * Held so unbind can clear the back button's listener.
   */
  private View view2131361865;

  @UiThread
  public CleanAnimationActivity_ViewBinding(CleanAnimationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CleanAnimationActivity_ViewBinding(final CleanAnimationActivity target, View source) {
    this.target = target;

    View view;
    target.imgSpine = Utils.findRequiredViewAsType(source, R.id.img_spine, "field 'imgSpine'", ImageView.class);
    target.tvFileRemoved = Utils.findRequiredViewAsType(source, R.id.tv_file_removed, "field 'tvFileRemoved'", TextView.class);
    target.tvTotalSize = Utils.findRequiredViewAsType(source, R.id.tv_total_size, "field 'tvTotalSize'", TextView.class);
    target.imgIcon = Utils.findRequiredViewAsType(source, R.id.img_icon, "field 'imgIcon'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'back'");
    view2131361865 = view;
    // The debouncing listener ignores a click that arrives while an earlier one is still being
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CleanAnimationActivity target = this.target;
    // Calling unbind again throws, because target was set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgSpine = null;
    target.tvFileRemoved = null;
    target.tvTotalSize = null;
    target.imgIcon = null;

    view2131361865.setOnClickListener(null);
    view2131361865 = null;
  }
}
