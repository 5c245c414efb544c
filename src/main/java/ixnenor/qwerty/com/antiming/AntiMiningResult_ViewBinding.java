/*
 * Looks up rv_scripts, tv_empty and btn_back in source and stores the first two in target's
 * fields. A click on btn_back calls target.back. The find calls throw when a view is missing or
 * has the wrong type. unbind clears the fields and the click listener, and it works only once.
 */
package ixnenor.qwerty.com.antiming;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import help.qwerty.com.R;

/**
 * Binds the list, the empty message and the back control of AntiMiningResult.
 */
public class AntiMiningResult_ViewBinding implements Unbinder {
  private AntiMiningResult target;

  /**
   * Keeps the back view so unbind can remove its click listener.
   */
  private View view2131427502;

  @UiThread
  public AntiMiningResult_ViewBinding(final AntiMiningResult target, View source) {
    this.target = target;

    View view;
    target.rvScripts = Utils.findRequiredViewAsType(source, R.id.rv_scripts, "field 'rvScripts'", RecyclerView.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'back'");
    view2131427502 = view;
    // The debouncing listener filters rapid repeat clicks, so a quick double tap does not call
    // back twice.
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
    AntiMiningResult target = this.target;
    // Nulling target right after the check makes a second unbind throw instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvScripts = null;
    target.tvEmpty = null;

    view2131427502.setOnClickListener(null);
    view2131427502 = null;
  }
}
