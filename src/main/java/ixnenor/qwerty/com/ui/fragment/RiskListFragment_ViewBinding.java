/*
 * Connects RiskListFragment's risk list field to its view in the given layout when constructed,
 * and sets it back to null on unbind; an instance can be unbound only once.
 */
package ixnenor.qwerty.com.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import help.qwerty.com.R;

/**
 * Binds the risk list of RiskListFragment.
 */
public class RiskListFragment_ViewBinding implements Unbinder {
  private RiskListFragment target;

  @UiThread
  public RiskListFragment_ViewBinding(RiskListFragment target, View source) {
    this.target = target;

    // Throws if rv_risk is absent or is not a RecyclerView, naming the field in the message, so a
    // layout change fails at bind time.
    target.rvRisk = Utils.findRequiredViewAsType(source, R.id.rv_risk, "field 'rvRisk'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RiskListFragment target = this.target;
    // A second unbind finds target already null and throws instead of clearing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvRisk = null;
  }
}
