/*
 * Butter Knife binding for AlertAppActivity. The constructor looks up each @BindView field by id
 * and type, failing fast if a required view is absent. It wires the back and trust buttons to the
 * activity's back() and trust() methods through debouncing listeners. unbind reverses all of this:
 * it nulls the bound fields and detaches the click listeners, and a second call throws.
 */
package ixnenor.qwerty.com.ui.activtiy.pages;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import help.qwerty.com.R;

public class AlertAppActivity_ViewBinding implements Unbinder {
  /**
   * A null target marks the bindings as already cleared.
   */
  private AlertAppActivity target;

  /**
   * The clickable views are kept so that unbind can detach their listeners.
   */
  private View viewBack;

  private View viewTrust;

  @UiThread
  public AlertAppActivity_ViewBinding(AlertAppActivity target) {
    // Uses the window's decor view as the search root, so ids are found anywhere in the activity's
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AlertAppActivity_ViewBinding(final AlertAppActivity target, View source) {
    this.target = target;

    View view;
    target.tvSomWentWrong = Utils.findRequiredViewAsType(source, R.id.tv_som_went_wrong, "field 'tvSomWentWrong'", TextView.class);
    target.rvPermissions = Utils.findRequiredViewAsType(source, R.id.rv_permissions, "field 'rvPermissions'", RecyclerView.class);
    target.imgIcon = Utils.findRequiredViewAsType(source, R.id.img_icon, "field 'imgIcon'", ImageView.class);
    target.btnUninstall = Utils.findRequiredViewAsType(source, R.id.btn_uninstall, "field 'btnUninstall'", Button.class);
    target.itemPermission = Utils.findRequiredViewAsType(source, R.id.item_perm, "field 'itemPermission'", ViewGroup.class);
    target.imgWarningIcon = Utils.findRequiredViewAsType(source, R.id.iv_warning_icon, "field 'imgWarningIcon'", ImageView.class);
    target.tvWarningTitle = Utils.findRequiredViewAsType(source, R.id.tv_warning_title, "field 'tvWarningTitle'", TextView.class);
    target.tvWarningDetail = Utils.findRequiredViewAsType(source, R.id.tv_warning_detail, "field 'tvWarningDetail'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name_application, "field 'tvName'", TextView.class);
    target.imgCircle3 = Utils.findRequiredViewAsType(source, R.id.img_circle_3, "field 'imgCircle3'", ImageView.class);
    target.imgCircle2 = Utils.findRequiredViewAsType(source, R.id.img_circle_2, "field 'imgCircle2'", ImageView.class);
    target.imgCircle1 = Utils.findRequiredViewAsType(source, R.id.img_circle_1, "field 'imgCircle1'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'back'");
    viewBack = view;
    // DebouncingOnClickListener filters rapid repeat clicks, so back() is not run twice for one
    // double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_trust, "method 'trust'");
    viewTrust = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.trust();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AlertAppActivity target = this.target;
    // Guards against a double unbind. The target is cleared before the fields, so later calls fail
    // here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSomWentWrong = null;
    target.rvPermissions = null;
    target.imgIcon = null;
    target.btnUninstall = null;
    target.itemPermission = null;
    target.imgWarningIcon = null;
    target.tvWarningTitle = null;
    target.tvWarningDetail = null;
    target.tvName = null;
    target.imgCircle3 = null;
    target.imgCircle2 = null;
    target.imgCircle1 = null;

    // Removing the listeners drops the anonymous classes' references to the old target.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewTrust.setOnClickListener(null);
    viewTrust = null;
  }
}
