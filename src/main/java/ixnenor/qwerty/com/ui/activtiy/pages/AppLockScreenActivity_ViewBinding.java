/*
 * Fills AppLockScreenActivity's layout, lock_view_disvibrate and tv_forgot_password fields from
 * the layout. It sends tv_forgot_password clicks to forgotPass and btn_back clicks to back. unbind
 * clears all three fields and both listeners, and throws if it is called again.
 */
package ixnenor.qwerty.com.ui.activtiy.pages;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.takwolf.android.lock9.Lock9View;

import help.qwerty.com.R;

public class AppLockScreenActivity_ViewBinding implements Unbinder {
  private AppLockScreenActivity target;

  private View view2131361865;

  private View view2131362421;

  @UiThread
  public AppLockScreenActivity_ViewBinding(AppLockScreenActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AppLockScreenActivity_ViewBinding(final AppLockScreenActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws when its id is missing, so the layout must contain every id used here.
    target.layout = Utils.findRequiredView(source, R.id.layout, "field 'layout'");
    target.lock_view_disvibrate = Utils.findRequiredViewAsType(source, R.id.lock_view_disvibrate, "field 'lock_view_disvibrate'", Lock9View.class);
    // tv_forgot_password is both a field and a click target, so one lookup fills the field and
    // gets the listener. btn_back gets only a listener and is kept just so unbind can detach it.
    view = Utils.findRequiredView(source, R.id.tv_forgot_password, "field 'tv_forgot_password' and method 'forgotPass'");
    target.tv_forgot_password = Utils.castView(view, R.id.tv_forgot_password, "field 'tv_forgot_password'", TextView.class);
    view2131362421 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.forgotPass();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'back'");
    view2131361865 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.back();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AppLockScreenActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Setting target to null before clearing makes any later unbind throw at the check above.
    this.target = null;

    target.layout = null;
    target.lock_view_disvibrate = null;
    target.tv_forgot_password = null;

    view2131362421.setOnClickListener(null);
    view2131362421 = null;
    view2131361865.setOnClickListener(null);
    view2131361865 = null;
  }
}
