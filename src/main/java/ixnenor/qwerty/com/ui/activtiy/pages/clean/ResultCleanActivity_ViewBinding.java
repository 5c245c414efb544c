/*
 * Wires ResultCleanActivity to its layout. The constructor finds four required views by id and
 * assigns them to the activity, then attaches a click listener on the back button that calls
 * back(). unbind() clears those fields and the listener, and a second call throws.
 */
package ixnenor.qwerty.com.ui.activtiy.pages.clean;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import help.qwerty.com.R;

public class ResultCleanActivity_ViewBinding implements Unbinder {
  private ResultCleanActivity target;

  /**
   * Kept so that unbind can detach the back-button listener.
   */
  private View view2131361865;

  @UiThread
  public ResultCleanActivity_ViewBinding(ResultCleanActivity target) {
    // Uses the window's decor view, so this must run after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ResultCleanActivity_ViewBinding(final ResultCleanActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with an exception naming the field if the id is missing from the
    // layout or has another view type.
    target.tvSize = Utils.findRequiredViewAsType(source, R.id.tv_size, "field 'tvSize'", TextView.class);
    target.tvMb = Utils.findRequiredViewAsType(source, R.id.tv_mb, "field 'tvMb'", TextView.class);
    target.rvScripts = Utils.findRequiredViewAsType(source, R.id.rv_scripts, "field 'rvScripts'", RecyclerView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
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
    ResultCleanActivity target = this.target;
    // Clearing the target first makes any repeat unbind fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSize = null;
    target.tvMb = null;
    target.rvScripts = null;
    target.tvName = null;

    // Removing the listener stops a late click from calling back() on an unbound activity.
    view2131361865.setOnClickListener(null);
    view2131361865 = null;
  }
}
