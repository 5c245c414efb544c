/*
 * Fills the six view fields of a NativeAdmobContentAd from its row layout and clears them again in
 * unbind. Each lookup goes by id and checks the view's class, failing with an exception whose text
 * names the field when the layout lacks the view or it has another type.
 */
package ixnenor.qwerty.com.ui.adapter.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.gms.ads.formats.NativeContentAdView;

import help.qwerty.com.R;

public class NativeAdmobContentAd_ViewBinding implements Unbinder {
  private NativeAdmobContentAd target;

  @UiThread
  public NativeAdmobContentAd_ViewBinding(NativeAdmobContentAd target, View source) {
    this.target = target;

    // The string argument only labels the field in that failure message.
    target.nativeContentAdView = Utils.findRequiredViewAsType(source, R.id.native_content_ad_view, "field 'nativeContentAdView'", NativeContentAdView.class);
    target.imgAdContent = Utils.findRequiredViewAsType(source, R.id.img_ad_icon_dialog, "field 'imgAdContent'", ImageView.class);
    target.imgAd = Utils.findRequiredViewAsType(source, R.id.img_ad_dialog, "field 'imgAd'", ImageView.class);
    target.tvAdContent = Utils.findRequiredViewAsType(source, R.id.tv_ad_title_dialog, "field 'tvAdContent'", TextView.class);
    target.btnAdContent = Utils.findRequiredViewAsType(source, R.id.btn_ad_dialog, "field 'btnAdContent'", Button.class);
    target.tvAdDescContent = Utils.findRequiredViewAsType(source, R.id.tv_ad_desc_dialog, "field 'tvAdDescContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NativeAdmobContentAd target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the target before clearing the fields makes any repeat unbind hit the
    // already-cleared exception rather than nulling fields a second time.
    this.target = null;

    target.nativeContentAdView = null;
    target.imgAdContent = null;
    target.imgAd = null;
    target.tvAdContent = null;
    target.btnAdContent = null;
    target.tvAdDescContent = null;
  }
}
