/*
 * Looks up five child views of a ScanningProgressView by id, stores them in its fields, and clears
 * them again on unbind. The one-argument constructor searches the view itself, while the
 * two-argument one searches any given source view. unbind works once per binding; a second call
 * throws, because target is already null.
 */
package ixnenor.qwerty.com.ui.views;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import help.qwerty.com.R;

/**
 * Binds the circles and texts of ScanningProgressView.
 */
public class ScanningProgressView_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind, so it also records whether the bindings are
   * still live.
   */
  private ScanningProgressView target;

  @UiThread
  public ScanningProgressView_ViewBinding(ScanningProgressView target) {
    this(target, target);
  }

  @UiThread
  public ScanningProgressView_ViewBinding(ScanningProgressView target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent or the view has another type; the quoted
    // text names the field in that error.
    target.imgCircle1 = Utils.findRequiredViewAsType(source, R.id.img_circle_1, "field 'imgCircle1'", ImageView.class);
    target.imgCircle2 = Utils.findRequiredViewAsType(source, R.id.img_circle_2, "field 'imgCircle2'", ImageView.class);
    target.imgCircle3 = Utils.findRequiredViewAsType(source, R.id.img_circle_3, "field 'imgCircle3'", ImageView.class);
    target.tvPercent = Utils.findRequiredViewAsType(source, R.id.tv_scan_percent, "field 'tvPercent'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_scan_status, "field 'tvStatus'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ScanningProgressView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgCircle1 = null;
    target.imgCircle2 = null;
    target.imgCircle3 = null;
    target.tvPercent = null;
    target.tvStatus = null;
  }
}
