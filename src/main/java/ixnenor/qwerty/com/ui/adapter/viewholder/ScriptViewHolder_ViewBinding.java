/*
 * Connects a ScriptViewHolder to its row. Text and image fields are looked up by id; the uninstall
 * button is both stored in btnUninstall and wired to uninstall(), while btn_resolve_script is only
 * wired to resolve() and has no field. Both click views are kept so unbind can remove their
 * listeners after nulling the fields.
 */
package ixnenor.qwerty.com.ui.adapter.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import help.qwerty.com.R;

/**
 * Binds the views of a ScriptViewHolder row and its resolve and uninstall clicks.
 */
public class ScriptViewHolder_ViewBinding implements Unbinder {
  private ScriptViewHolder target;

  /**
   * The view whose click runs uninstall().
   */
  private View view2131427521;

  /**
   * The view whose click runs resolve().
   */
  private View view2131427520;

  @UiThread
  public ScriptViewHolder_ViewBinding(final ScriptViewHolder target, View source) {
    this.target = target;

    View view;
    target.imgIcon = Utils.findRequiredViewAsType(source, R.id.img_icon, "field 'imgIcon'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name_app, "field 'tvName'", TextView.class);
    target.tvProblemes = Utils.findRequiredViewAsType(source, R.id.tv_problem_desc, "field 'tvProblemes'", TextView.class);
    target.tvContainingScripts = Utils.findRequiredViewAsType(source, R.id.tv_containing_scripts, "field 'tvContainingScripts'", TextView.class);
    target.tvInstallDate = Utils.findRequiredViewAsType(source, R.id.tv_install_date, "field 'tvInstallDate'", TextView.class);
    // One lookup serves both the field and the click method; castView then checks that it is a
    // Button and throws IllegalStateException if not.
    view = Utils.findRequiredView(source, R.id.btn_uninstall, "field 'btnUninstall' and method 'uninstall'");
    target.btnUninstall = Utils.castView(view, R.id.btn_uninstall, "field 'btnUninstall'", Button.class);
    view2131427521 = view;
    // Debounced, so a fast second tap before the posted reset has run is dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.uninstall();
      }
    });
    target.tvAdvice = Utils.findRequiredViewAsType(source, R.id.tv_advice, "field 'tvAdvice'", TextView.class);
    // Only the click matters for this button, so findRequiredView is used without a cast.
    view = Utils.findRequiredView(source, R.id.btn_resolve_script, "method 'resolve'");
    view2131427520 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.resolve();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ScriptViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgIcon = null;
    target.tvName = null;
    target.tvProblemes = null;
    target.tvContainingScripts = null;
    target.tvInstallDate = null;
    target.btnUninstall = null;
    target.tvAdvice = null;

    // The listeners capture the holder, so removing them ends the row views' references to it.
    view2131427521.setOnClickListener(null);
    view2131427521 = null;
    view2131427520.setOnClickListener(null);
    view2131427520 = null;
  }
}
