/*
 * Sets TrustedListFragment's empty-list text and trusted list from the given view when
 * constructed, and sets both back to null on unbind; each instance can be unbound just once.
 */
package ixnenor.qwerty.com.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import help.qwerty.com.R;

/**
 * Binds the empty text and the trusted list of TrustedListFragment.
 */
public class TrustedListFragment_ViewBinding implements Unbinder {
  private TrustedListFragment target;

  @UiThread
  public TrustedListFragment_ViewBinding(TrustedListFragment target, View source) {
    this.target = target;

    // Each lookup throws with the field's name if its id is missing or holds another view type, so
    // a layout change shows up at bind time rather than later.
    target.tvEmptyList = Utils.findRequiredViewAsType(source, R.id.tv_empty_list, "field 'tvEmptyList'", TextView.class);
    target.rvTrusted = Utils.findRequiredViewAsType(source, R.id.rv_trusted, "field 'rvTrusted'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TrustedListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before the fields are cleared is what makes any later unbind call throw.
    this.target = null;

    target.tvEmptyList = null;
    target.rvTrusted = null;
  }
}
