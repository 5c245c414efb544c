/*
 * Wires MainActivity's views. The constructor stores the fragment container in the activity's
 * field. It gives each of the ten entry views a debouncing click listener that calls openEntry
 * with the clicked view, and keeps each view in a field. unbind undoes all of this once: it clears
 * the activity's field and every listener, and a second call throws.
 */
package ixnenor.qwerty.com.ui.activtiy;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import help.qwerty.com.R;

/**
 * Binds the fragment container of MainActivity and sends every entry's click to openEntry.
 */
public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  /**
   * Each entry view is kept only so unbind can remove its listener. The ten fields are filled in
   * the same order as the ids in openEntry's annotation.
   */
  private View view2131362150;

  private View view2131362151;

  private View view2131362152;

  private View view2131362153;

  private View view2131362154;

  private View view2131362155;

  private View view2131362156;

  private View view2131362157;

  private View view2131362158;

  private View view2131362159;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView and findRequiredViewAsType throw when the id is missing from the layout,
    // and the quoted text names the field or method in that error. A layout without any one of
    // these eleven ids fails here.
    target.mainFragment = Utils.findRequiredViewAsType(source, R.id.main_fragment, "field 'mainFragment'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.main_scan, "method 'openEntry'");
    view2131362150 = view;
    // The debouncing listener drops a second click that arrives before the first has been handled.
    // A double tap therefore starts one activity or pushes one page, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // openEntry switches on the clicked view's id, so the same listener body works for every
        // entry.
        target.openEntry(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.main_risk_list, "method 'openEntry'");
    view2131362151 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openEntry(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.main_miner_scan, "method 'openEntry'");
    view2131362152 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openEntry(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.main_junk_files, "method 'openEntry'");
    view2131362153 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openEntry(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.main_cache_files, "method 'openEntry'");
    view2131362154 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openEntry(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.main_app_manager, "method 'openEntry'");
    view2131362155 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openEntry(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.main_app_lock, "method 'openEntry'");
    view2131362156 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openEntry(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.main_phone_monitor, "method 'openEntry'");
    view2131362157 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openEntry(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.main_top_apps, "method 'openEntry'");
    view2131362158 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openEntry(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.main_settings, "method 'openEntry'");
    view2131362159 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openEntry(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // target doubles as the bound flag: null means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the activity's field and every listener drops the references between the views and
    // the activity after unbinding.
    target.mainFragment = null;

    view2131362150.setOnClickListener(null);
    view2131362150 = null;
    view2131362151.setOnClickListener(null);
    view2131362151 = null;
    view2131362152.setOnClickListener(null);
    view2131362152 = null;
    view2131362153.setOnClickListener(null);
    view2131362153 = null;
    view2131362154.setOnClickListener(null);
    view2131362154 = null;
    view2131362155.setOnClickListener(null);
    view2131362155 = null;
    view2131362156.setOnClickListener(null);
    view2131362156 = null;
    view2131362157.setOnClickListener(null);
    view2131362157 = null;
    view2131362158.setOnClickListener(null);
    view2131362158 = null;
    view2131362159.setOnClickListener(null);
    view2131362159 = null;
  }
}
