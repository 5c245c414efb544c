/*
 * Butter Knife binding for AntiMiningActivity. The constructor looks up the parent and
 * view_group_parent containers by id and type, failing if either is absent. It wires the back
 * button to back() through a debouncing listener that filters rapid repeat clicks. unbind nulls
 * both fields and detaches the listener, and a second call throws because the target is already
 * cleared.
 */
package ixnenor.qwerty.com.ui.activtiy.pages;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import help.qwerty.com.R;

public class AntiMiningActivity_ViewBinding implements Unbinder {
  private AntiMiningActivity target;

  private View viewBack;

  @UiThread
  public AntiMiningActivity_ViewBinding(AntiMiningActivity target) {
    // Searches the whole window via the decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AntiMiningActivity_ViewBinding(final AntiMiningActivity target, View source) {
    this.target = target;

    View view;
    target.parent = Utils.findRequiredViewAsType(source, R.id.parent, "field 'parent'", ViewGroup.class);
    target.viewGroupParent = Utils.findRequiredViewAsType(source, R.id.view_group_parent, "field 'viewGroupParent'", ViewGroup.class);
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'back'");
    viewBack = view;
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
    AntiMiningActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.parent = null;
    target.viewGroupParent = null;

    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
