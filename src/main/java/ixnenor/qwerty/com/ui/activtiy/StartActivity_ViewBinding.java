/*
 * Fills StartActivity's viewPager and btnNext from the layout and sends btnNext's clicks to next.
 * unbind clears both fields and the listener, and throws if it is called a second time.
 */
package ixnenor.qwerty.com.ui.activtiy;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import help.qwerty.com.R;

/**
 * Binds the pager and the next button of StartActivity and removes them again in unbind.
 */
public class StartActivity_ViewBinding implements Unbinder {
  private StartActivity target;

  private View view2131361872;

  @UiThread
  public StartActivity_ViewBinding(StartActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StartActivity_ViewBinding(final StartActivity target, View source) {
    this.target = target;

    View view;
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.vp_start, "field 'viewPager'", ViewPager.class);
    // A single lookup serves both the btnNext field and the click target. castView throws if the
    // view under btn_next is not a Button.
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'next'");
    target.btnNext = Utils.castView(view, R.id.btn_next, "field 'btnNext'", Button.class);
    // The button is also kept as a plain View so unbind can detach its listener without touching
    // the activity.
    view2131361872 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.next();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    StartActivity target = this.target;
    // A second unbind throws here, before it would reach the cleared view field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.btnNext = null;

    view2131361872.setOnClickListener(null);
    view2131361872 = null;
  }
}
