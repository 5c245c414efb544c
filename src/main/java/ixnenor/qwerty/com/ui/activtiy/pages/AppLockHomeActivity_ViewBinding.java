/*
 * Connects AppLockHomeActivity's rv_app_lock and title fields to views under a source view and
 * sends btn_back clicks to its back method. Without a source, the activity's decor view is used.
 * unbind clears the fields and the listener.
 */
package ixnenor.qwerty.com.ui.activtiy.pages;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import help.qwerty.com.R;

public class AppLockHomeActivity_ViewBinding implements Unbinder {
  private AppLockHomeActivity target;

  /**
   * Holds the back button so that unbind can detach its listener.
   */
  private View view2131361865;

  @UiThread
  public AppLockHomeActivity_ViewBinding(AppLockHomeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AppLockHomeActivity_ViewBinding(final AppLockHomeActivity target, View source) {
    this.target = target;

    View view;
    target.rv_app_lock = Utils.findRequiredViewAsType(source, R.id.rv_app_lock, "field 'rv_app_lock'", RecyclerView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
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
    AppLockHomeActivity target = this.target;
    // Calling unbind a second time throws, because target was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_app_lock = null;
    target.title = null;

    // Detaching the listener drops the reference it captured to the activity.
    view2131361865.setOnClickListener(null);
    view2131361865 = null;
  }
}
