/*
 * Looks up the icon, title, body, action button and AdChoices frame of
 * FacebookItemPermisionViewHolder in the row view and sets them on the holder; unbind sets all
 * five back to null.
 */
package ixnenor.qwerty.com.ui.adapter.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import help.qwerty.com.R;

/**
 * Binds the ad views of a FacebookItemPermisionViewHolder.
 */
public class FacebookItemPermisionViewHolder_ViewBinding implements Unbinder {
  private FacebookItemPermisionViewHolder target;

  @UiThread
  public FacebookItemPermisionViewHolder_ViewBinding(FacebookItemPermisionViewHolder target, View source) {
    this.target = target;

    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_fb_ad_icon, "field 'ivIcon'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_fb_ad_title, "field 'tvTitle'", TextView.class);
    target.tvBody = Utils.findRequiredViewAsType(source, R.id.tv_fb_ad_body, "field 'tvBody'", TextView.class);
    target.btnAction = Utils.findRequiredViewAsType(source, R.id.btn_fb_ad_action, "field 'btnAction'", Button.class);
    // The AdChoices frame only has to be a ViewGroup, since the holder only removes and adds its
    // children.
    target.flAdChoices = Utils.findRequiredViewAsType(source, R.id.fl_fb_ad_choices, "field 'flAdChoices'", ViewGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FacebookItemPermisionViewHolder target = this.target;
    // target is cleared before the fields, so a second call throws IllegalStateException rather
    // than nulling the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the holder drop its references to the row's views.
    target.ivIcon = null;
    target.tvTitle = null;
    target.tvBody = null;
    target.btnAction = null;
    target.flAdChoices = null;
  }
}
