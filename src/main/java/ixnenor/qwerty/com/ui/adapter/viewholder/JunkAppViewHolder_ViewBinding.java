/*
 * Connects JunkAppViewHolder to its row: the icon, name, size and check box fields are looked up
 * by id, and clicks on the junk_row view go to toggle() through a debouncing listener. unbind
 * nulls the fields and removes that click listener.
 */
package ixnenor.qwerty.com.ui.adapter.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import help.qwerty.com.R;

/**
 * Binds the row views of JunkAppViewHolder and sends row clicks to toggle().
 */
public class JunkAppViewHolder_ViewBinding implements Unbinder {
  private JunkAppViewHolder target;

  /**
   * Kept so unbind can take the click listener off the same view it was set on.
   */
  private View view2131362010;

  @UiThread
  public JunkAppViewHolder_ViewBinding(final JunkAppViewHolder target, View source) {
    this.target = target;

    View view;
    target.imgIcon = Utils.findRequiredViewAsType(source, R.id.img_icon, "field 'imgIcon'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvSize = Utils.findRequiredViewAsType(source, R.id.tv_size, "field 'tvSize'", TextView.class);
    target.cbSelect = Utils.findRequiredViewAsType(source, R.id.cb_junk_select, "field 'cbSelect'", CheckBox.class);
    // junk_row has no field in the holder; it is found only to receive clicks.
    view = Utils.findRequiredView(source, R.id.junk_row, "method 'toggle'");
    view2131362010 = view;
    // A second tap that comes before the main thread has run the reset posted by the first is
    // dropped, so a quick double tap does not toggle the selection twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toggle();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    JunkAppViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgIcon = null;
    target.tvName = null;
    target.tvSize = null;
    target.cbSelect = null;

    // Removing the listener drops the row view's reference to the holder.
    view2131362010.setOnClickListener(null);
    view2131362010 = null;
  }
}
