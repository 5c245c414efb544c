/*
 * Connects SettingsMainFragment's annotated fields and handlers to views in its inflated layout,
 * and removes those connections in unbind. The two switches get checked-change listeners. The
 * shortcut image, back control, data row and about title get debouncing click listeners. Each view
 * with a listener is stored so that unbind can detach that listener. A second unbind throws
 * IllegalStateException.
 */
package ixnenor.qwerty.com.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.Switch;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import help.qwerty.com.R;

public class SettingsMainFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null afterwards marks the bindings as cleared.
   */
  private SettingsMainFragment target;

  private View view2131362353;

  private View view2131362352;

  private View view2131362039;

  private View view2131361841;

  private View view2131362139;

  private View view2131362392;

  @UiThread
  public SettingsMainFragment_ViewBinding(final SettingsMainFragment target, View source) {
    this.target = target;

    View view;
    // A missing id, or a view that does not fit the cast, makes ButterKnife throw during binding.
    // That happens inside onCreateView, when ButterKnife.bind runs.
    view = Utils.findRequiredView(source, R.id.sw_junk, "field 'mSwitchJunk' and method 'junkSwitch'");
    target.mSwitchJunk = Utils.castView(view, R.id.sw_junk, "field 'mSwitchJunk'", Switch.class);
    // Stored as a plain View; the checked-change listener is attached through a CompoundButton
    // cast, since that is the type that declares it.
    view2131362353 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.junkSwitch();
      }
    });
    view = Utils.findRequiredView(source, R.id.sw_boost, "field 'mSwitchBoost' and method 'boostSwitch'");
    target.mSwitchBoost = Utils.castView(view, R.id.sw_boost, "field 'mSwitchBoost'", Switch.class);
    view2131362352 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.boostSwitch();
      }
    });
    view = Utils.findRequiredView(source, R.id.img_add_shortcut, "field 'mBtnAddShortcut' and method 'addShortCut'");
    target.mBtnAddShortcut = Utils.castView(view, R.id.img_add_shortcut, "field 'mBtnAddShortcut'", ImageView.class);
    view2131362039 = view;
    // Clicks pass through a debouncing listener, while the switch listeners above forward every
    // change directly.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addShortCut();
      }
    });
    // back, ll_data and tv_about_title only trigger methods, so they get a listener and no field.
    view = Utils.findRequiredView(source, R.id.back, "method 'backClicked'");
    view2131361841 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_data, "method 'openDataSettings'");
    view2131362139 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openDataSettings();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_about_title, "method 'aboutClicked'");
    view2131362392 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.aboutClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingsMainFragment target = this.target;
    // Checked before anything is cleared, so a second unbind throws instead of touching views that
    // are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSwitchJunk = null;
    target.mSwitchBoost = null;
    target.mBtnAddShortcut = null;

    ((CompoundButton) view2131362353).setOnCheckedChangeListener(null);
    // The switch listeners must be cleared through the same CompoundButton cast used to set them,
    // before each stored reference is dropped.
    view2131362353 = null;
    ((CompoundButton) view2131362352).setOnCheckedChangeListener(null);
    view2131362352 = null;
    view2131362039.setOnClickListener(null);
    view2131362039 = null;
    view2131361841.setOnClickListener(null);
    view2131361841 = null;
    view2131362139.setOnClickListener(null);
    view2131362139 = null;
    view2131362392.setOnClickListener(null);
    view2131362392 = null;
  }
}
