/*
 * Assigns RiskListActivity's pager and tab strip fields from views found by id and routes
 * back-button clicks to back(); unbind undoes both. The one-argument constructor searches the
 * window's decor view. A required view that is missing or of the wrong type makes the lookup
 * throw.
 */
package ixnenor.qwerty.com.ui.activtiy.pages;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gigamole.navigationtabstrip.NavigationTabStrip;

import help.qwerty.com.R;

public class RiskListActivity_ViewBinding implements Unbinder {
  private RiskListActivity target;

  /**
   * Kept so unbind can remove the back button's click listener.
   */
  private View view2131361865;

  @UiThread
  public RiskListActivity_ViewBinding(RiskListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RiskListActivity_ViewBinding(final RiskListActivity target, View source) {
    this.target = target;

    View view;
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.vp_risk, "field 'viewPager'", ViewPager.class);
    target.navigationTabStrip = Utils.findRequiredViewAsType(source, R.id.navigation, "field 'navigationTabStrip'", NavigationTabStrip.class);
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
    RiskListActivity target = this.target;
    // A second unbind throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.navigationTabStrip = null;

    view2131361865.setOnClickListener(null);
    view2131361865 = null;
  }
}
