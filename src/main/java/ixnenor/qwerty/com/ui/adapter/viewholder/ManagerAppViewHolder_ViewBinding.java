/*
 * Wires a ManagerAppViewHolder to its row layout: the constructor finds the icon, title, version
 * and size views by id, stores them in the holder's fields, and hooks the delete image to the
 * holder's delete method. unbind reverses all of this and may run only once per binding.
 */
package ixnenor.qwerty.com.ui.adapter.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import help.qwerty.com.R;

public class ManagerAppViewHolder_ViewBinding implements Unbinder {
  private ManagerAppViewHolder target;

  /**
   * Kept so unbind can detach the click listener from the delete view.
   */
  private View view2131362049;

  @UiThread
  public ManagerAppViewHolder_ViewBinding(final ManagerAppViewHolder target, View source) {
    this.target = target;

    View view;
    target.imgIcon = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'imgIcon'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'tvTitle'", TextView.class);
    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.version, "field 'tvVersion'", TextView.class);
    target.tvSize = Utils.findRequiredViewAsType(source, R.id.size, "field 'tvSize'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_delete, "method 'delete'");
    view2131362049 = view;
    // Forwards a click to target.delete(), skipping further clicks that arrive in quick
    // succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.delete();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ManagerAppViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the stored target first makes a second unbind call fail at the check above instead
    // of running again.
    this.target = null;

    target.imgIcon = null;
    target.tvTitle = null;
    target.tvVersion = null;
    target.tvSize = null;

    view2131362049.setOnClickListener(null);
    view2131362049 = null;
  }
}
