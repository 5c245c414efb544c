/*
 * Finds the icon, title, body, call-to-action button and AdChoices frame of
 * FacebookTopAppsAdViewHolder in the row view and stores them in the holder's fields; unbind drops
 * the target and nulls those five fields.
 */
package ixnenor.qwerty.com.ui.adapter.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import help.qwerty.com.R;

/**
 * Binds the ad views of FacebookTopAppsAdViewHolder.
 */
public class FacebookTopAppsAdViewHolder_ViewBinding implements Unbinder {
  private FacebookTopAppsAdViewHolder target;

  @UiThread
  public FacebookTopAppsAdViewHolder_ViewBinding(FacebookTopAppsAdViewHolder target, View source) {
    this.target = target;

    target.imgIcon = Utils.findRequiredViewAsType(source, R.id.img_top_apps_ad_icon, "field 'imgIcon'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_top_apps_ad_title, "field 'tvTitle'", TextView.class);
    target.tvBody = Utils.findRequiredViewAsType(source, R.id.tv_top_apps_ad_body, "field 'tvBody'", TextView.class);
    target.btnAction = Utils.findRequiredViewAsType(source, R.id.btn_top_apps_ad_action, "field 'btnAction'", Button.class);
    // The AdChoices container must be a FrameLayout here; any other view type with this id makes
    // the lookup throw IllegalStateException.
    target.adChoicesContainer = Utils.findRequiredViewAsType(source, R.id.top_apps_ad_choices, "field 'adChoicesContainer'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FacebookTopAppsAdViewHolder target = this.target;
    // Unbinding twice throws, because target is null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the holder drop its references to the row's views.
    target.imgIcon = null;
    target.tvTitle = null;
    target.tvBody = null;
    target.btnAction = null;
    target.adChoicesContainer = null;
  }
}
