/*
 * Finds antiming_tv_domain in source and stores it in target.tvDomain, throwing when it is missing
 * or is not a TextView. unbind clears the field and can run only once; a second call throws
 * IllegalStateException.
 */
package ixnenor.qwerty.com.antiming;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import help.qwerty.com.R;

/**
 * Binds the domain text of AntimingView's scanning screen.
 */
public class AntimingView_ViewBinding implements Unbinder {
  private AntimingView target;

  @UiThread
  public AntimingView_ViewBinding(AntimingView target, View source) {
    this.target = target;

    target.tvDomain = Utils.findRequiredViewAsType(source, R.id.antiming_tv_domain, "field 'tvDomain'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AntimingView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDomain = null;
  }
}
