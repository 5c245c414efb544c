/*
 * Looks up BaseCacheScanView's title, count, total, progress bar, list and Clean button inside the
 * source view and routes button clicks to clean(); unbind nulls all of them and detaches the click
 * listener.
 */
package ixnenor.qwerty.com.ui.views;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import help.qwerty.com.R;

/**
 * Binds the views of BaseCacheScanView (and so of JunkFilesView and CacheFilesView) and sends
 * Clean clicks to clean().
 */
public class BaseCacheScanView_ViewBinding implements Unbinder {
  private BaseCacheScanView target;

  private View view2131361868;

  @UiThread
  public BaseCacheScanView_ViewBinding(BaseCacheScanView target) {
    // The view itself serves as the source, since BaseCacheScanView inflates its layout into
    // itself.
    this(target, target);
  }

  @UiThread
  public BaseCacheScanView_ViewBinding(final BaseCacheScanView target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_clean_title, "field 'tvTitle'", TextView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_clean_count, "field 'tvCount'", TextView.class);
    target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tv_clean_total, "field 'tvTotal'", TextView.class);
    target.pbScan = Utils.findRequiredViewAsType(source, R.id.pb_clean_scan, "field 'pbScan'", ProgressBar.class);
    target.rvApps = Utils.findRequiredViewAsType(source, R.id.rv_clean_apps, "field 'rvApps'", RecyclerView.class);
    // The button is fetched as a plain View because both the field and the click handler need it;
    // it is kept in view2131361868 so unbind can detach the listener.
    view = Utils.findRequiredView(source, R.id.btn_clean, "field 'btnClean' and method 'clean'");
    target.btnClean = Utils.castView(view, R.id.btn_clean, "field 'btnClean'", Button.class);
    view2131361868 = view;
    // The debouncing listener ignores clicks that come in quick succession, so a double tap does
    // not run clean() twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clean();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseCacheScanView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvCount = null;
    target.tvTotal = null;
    target.pbScan = null;
    target.rvApps = null;
    target.btnClean = null;

    // Removing the listener stops the button from calling clean() on a target whose fields are now
    // null.
    view2131361868.setOnClickListener(null);
    view2131361868 = null;
  }
}
