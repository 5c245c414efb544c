/*
 * Connects SettingsDataFragment's annotated fields and click handlers to views in its inflated
 * layout, and removes those connections in unbind. The constructor finds each view by id, casts it
 * to the field's type, and puts a debouncing click listener on the four clickable views. It keeps
 * a reference to each of those four views so that unbind can detach the listeners later. unbind
 * works once; a second call throws IllegalStateException.
 */
package ixnenor.qwerty.com.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import help.qwerty.com.R;

public class SettingsDataFragment_ViewBinding implements Unbinder {
  /**
   * Held from construction until unbind; null afterwards marks the bindings as cleared.
   */
  private SettingsDataFragment target;

  /**
   * Kept only so that unbind can remove the click listener it set.
   */
  private View view2131361870;

  private View view2131361871;

  private View view2131361841;

  private View view2131361984;

  @UiThread
  public SettingsDataFragment_ViewBinding(final SettingsDataFragment target, View source) {
    this.target = target;

    View view;
    // ButterKnife throws IllegalStateException if the id is missing or the view has another type.
    // The quoted field description is used in that message.
    target.tvAge = Utils.findRequiredViewAsType(source, R.id.tv_age, "field 'tvAge'", TextView.class);
    target.tvGender = Utils.findRequiredViewAsType(source, R.id.tv_gender, "field 'tvGender'", TextView.class);
    // Each delete button is both a field and a click target, so it is found once as a plain View.
    // It is then cast for the field and given a listener.
    view = Utils.findRequiredView(source, R.id.btn_delete_age, "field 'btnDeleteAge' and method 'delete'");
    target.btnDeleteAge = Utils.castView(view, R.id.btn_delete_age, "field 'btnDeleteAge'", ImageView.class);
    view2131361870 = view;
    // Passes the clicked view through, which lets delete tell the two buttons apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.delete(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_delete_gender, "field 'btnDeleteGender' and method 'delete'");
    target.btnDeleteGender = Utils.castView(view, R.id.btn_delete_gender, "field 'btnDeleteGender'", ImageView.class);
    view2131361871 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.delete(p0);
      }
    });
    target.llAge = Utils.findRequiredViewAsType(source, R.id.ll_age, "field 'llAge'", RelativeLayout.class);
    target.llGender = Utils.findRequiredViewAsType(source, R.id.ll_gender, "field 'llGender'", RelativeLayout.class);
    target.divider = Utils.findRequiredView(source, R.id.divider, "field 'divider'");
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
    // back and edit only trigger methods, so they get a listener but no field.
    view = Utils.findRequiredView(source, R.id.back, "method 'back'");
    view2131361841 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.edit, "method 'edit'");
    view2131361984 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.edit();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingsDataFragment target = this.target;
    // The guard runs before anything is nulled, so a repeated unbind fails at once instead of
    // dereferencing null stored views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields lets the fragment drop its views after the view is torn down.
    target.tvAge = null;
    target.tvGender = null;
    target.btnDeleteAge = null;
    target.btnDeleteGender = null;
    target.llAge = null;
    target.llGender = null;
    target.divider = null;
    target.tvEmpty = null;

    // Each anonymous listener holds the fragment, so detaching it removes the view's reference
    // back to the fragment.
    view2131361870.setOnClickListener(null);
    view2131361870 = null;
    view2131361871.setOnClickListener(null);
    view2131361871 = null;
    view2131361841.setOnClickListener(null);
    view2131361841 = null;
    view2131361984.setOnClickListener(null);
    view2131361984 = null;
  }
}
