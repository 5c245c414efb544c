/*
 * Wires ManagerActivity to its layout. The constructor looks up each view by id, stores it in the
 * activity's fields and attaches click listeners that call sort() and back(). unbind() reverses
 * all of this, and a second call throws.
 */
package ixnenor.qwerty.com.ui.activtiy.pages.clean;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import help.qwerty.com.R;

public class ManagerActivity_ViewBinding implements Unbinder {
  private ManagerActivity target;

  /**
   * Kept so that unbind can detach the sort click listener.
   */
  private View view2131361883;

  private View view2131361865;

  @UiThread
  public ManagerActivity_ViewBinding(ManagerActivity target) {
    // Binds against the window's decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ManagerActivity_ViewBinding(final ManagerActivity target, View source) {
    this.target = target;

    View view;
    target.rvApps = Utils.findRequiredViewAsType(source, R.id.rv_apps, "field 'rvApps'", RecyclerView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.pr_bar, "field 'progressBar'", ProgressBar.class);
    // btn_sort is both a field and a click target, so it is found once as a View and then cast.
    view = Utils.findRequiredView(source, R.id.btn_sort, "field 'imgSort' and method 'sort'");
    target.imgSort = Utils.castView(view, R.id.btn_sort, "field 'imgSort'", ImageView.class);
    view2131361883 = view;
    // Butter Knife's debouncing listener drops further clicks until the current one has been
    // posted through, so sort() is not run twice by a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sort();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'back'");
    view2131361865 = view;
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
    ManagerActivity target = this.target;
    // The target is cleared first, so any later call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvApps = null;
    target.progressBar = null;
    target.imgSort = null;

    view2131361883.setOnClickListener(null);
    view2131361883 = null;
    view2131361865.setOnClickListener(null);
    view2131361865 = null;
  }
}
