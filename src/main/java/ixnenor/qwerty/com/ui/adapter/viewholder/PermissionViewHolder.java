/*
 * Renders one warning row from a PermissionData: bind reads the permission name and picks a title,
 * a message and an icon for it. Each of the three lookups scans a fixed chain of substring tests
 * and takes the first that matches. The name can therefore be a full permission string or carry an
 * extra tag such as not_from_gp or ads. When nothing matches, title and message are empty strings
 * and the icon is zero.
 */
package ixnenor.qwerty.com.ui.adapter.viewholder;

import android.content.res.Resources;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import help.qwerty.com.R;

import ixnenor.qwerty.com.phoneinfo.model.PermissionData;

/**
 * Adding a permission takes a new branch in each of the three chains, at the same position.
 * Otherwise the row's title, message and icon can come from different branches.
 */
public class PermissionViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.tv_warning_title)
    protected TextView tvWarningTitle;

    @BindView(R.id.tv_warning_detail)
    protected TextView tvWarningDetail;

    @BindView(R.id.iv_warning_icon)
    protected ImageView imgWarningIcon;

    public PermissionViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this,itemView);

    }

    /**
     * permissionName must be non-null, since every lookup calls contains on it; the three lookups
     * run independently on the same string.
     */
    public void bind(PermissionData data){
        String permissionName = data.getPermissionName();
        tvWarningTitle.setText(getPermissionTitle(permissionName));
        tvWarningDetail.setText(getPermissionMessage(permissionName));
        int iconId = getPermissionIcon(permissionName);
        // getPermissionIcon returns 0 when no substring matches; such a row shows no icon.
        imgWarningIcon.setImageDrawable(iconId == 0 ? null : itemView.getResources().getDrawable(iconId));
    }

    /**
     * Walks the chain in order and returns the first matching message string. Example:
     * android.permission.SEND_SMS fails the tests for not_from_gp, ads, READ_PHONE_STATE,
     * ACCESS_FINE_LOCATION, READ_SMS and WRITE_SMS, then matches SEND_SMS and yields
     * send_sms_message. Matching is case-sensitive, so the lowercase tags only match lowercase
     * text.
     */
    private String getPermissionMessage(String permissionName){
        final Resources r = itemView.getResources();
        // The two tag checks come before the permission checks, so a name carrying a tag shows the
        // tag's text whatever permission it also names.
        if (permissionName.contains("not_from_gp")){
            return r.getString(R.string.app_not_in_gp);
        } else if (permissionName.contains("ads")) {
            return  r.getString(R.string.application_show_ad);
        }
        else if (permissionName.contains("READ_PHONE_STATE")) { // <---------- Phone
            return r.getString(R.string.read_phone_message);
        }
        else if (permissionName.contains("ACCESS_FINE_LOCATION")) { // <---------- GPS
            return r.getString(R.string.access_fine_message);
        }
        else if (permissionName.contains("READ_SMS")) { // <---------- SMS
            return r.getString(R.string.read_sms_message);
        }
        else if (permissionName.contains("WRITE_SMS")) {
            return r.getString(R.string.write_sms_message);
        }
        else if (permissionName.contains("SEND_SMS")) {
            return r.getString(R.string.send_sms_message);
        }
        else if (permissionName.contains("READ_HISTORY_BOOKMARKS")) { // <---------- Bookmarks
            return r.getString(R.string.read_history_message);
        }
        else if (permissionName.contains("WRITE_HISTORY_BOOKMARKS")) {
            return r.getString(R.string.write_history_message);
        }
        else if (permissionName.contains("CALL_PHONE")) {
            return r.getString(R.string.call_phone_message);
        }
        else if (permissionName.contains("PROCESS_OUTGOING_CALLS")) {
            return r.getString(R.string.outgoing_phone_message);
        }
        else if (permissionName.contains("RECORD_AUDIO")) {
            return r.getString(R.string.record_audio_message);
        }
        else if (permissionName.contains("CAMERA")) {
            return r.getString(R.string.camera_message);
        }
        // No match gives an empty string, leaving the row's text blank.
        return "";
    }

    /**
     * Mirrors getPermissionMessage with the same check order, so a title and its message always
     * come from the same branch.
     */
    private String getPermissionTitle(String permissionName) {
        final Resources r = this.itemView.getResources();
        if (permissionName.contains("not_from_gp")){
            return r.getString(R.string.app_not_in_gp_title);
        } else if (permissionName.contains("ads")) {
            return  r.getString(R.string.application_show_ad_title);
        }
        else if (permissionName.contains("READ_PHONE_STATE")) { // <---------- Phone
            return r.getString(R.string.phone_data_shared);
        }
        else if (permissionName.contains("ACCESS_FINE_LOCATION")) { // <---------- GPS
            return r.getString(R.string.location_shared);
        }
        else if (permissionName.contains("READ_SMS")) { // <---------- SMS
            return r.getString(R.string.read_your_sms);
        }
        else if (permissionName.contains("WRITE_SMS")) {
            return r.getString(R.string.write_sms_title);
        }
        else if (permissionName.contains("SEND_SMS")) {
            return r.getString(R.string.send_sms_title);
        }
        else if (permissionName.contains("READ_HISTORY_BOOKMARKS")) { // <---------- Bookmarks
            return r.getString(R.string.read_history_bookmark_title);
        }
        else if (permissionName.contains("WRITE_HISTORY_BOOKMARKS")) {
            return r.getString(R.string.write_history_bookmark_title);
        }
        else if (permissionName.contains("CALL_PHONE")) {
            return r.getString(R.string.can_make_call_title);
        }
        else if (permissionName.contains("PROCESS_OUTGOING_CALLS")) {
            return r.getString(R.string.outgoing_calls_title);
        }
        else if (permissionName.contains("RECORD_AUDIO")) {
            return r.getString(R.string.record_audio_title);
        }
        else if (permissionName.contains("CAMERA")) {
            return r.getString(R.string.access_camera_title);
        }
        return "";
    }

    /**
     * Uses the same substring tests as the text lookups but checks ads before not_from_gp. A name
     * holding both tags gets the ads icon while its title and message come from the not_from_gp
     * branch.
     */
    private int getPermissionIcon(String permissionName) {
        if (permissionName.contains("ads")){
            return R.drawable.ads_icon;
        } else if (permissionName.contains("not_from_gp")) {
            return R.drawable.usb_debugging_icon;
        } else if (permissionName.contains("READ_PHONE_STATE")) { // <---------- Phone
            return R.drawable.phone_icon;
        }
        else if (permissionName.contains("ACCESS_FINE_LOCATION")) { // <---------- GPS
            return R.drawable.fine_location_icon;
        }
        else if (permissionName.contains("READ_SMS")) { // <---------- SMS
            return R.drawable.read_sms;
        }
        else if (permissionName.contains("WRITE_SMS")) {
            // Write and send SMS share one drawable, as do the two bookmark permissions and the
            // three phone-related ones.
            return R.drawable.send_sms;
        }
        else if (permissionName.contains("SEND_SMS")) {
            return R.drawable.send_sms;
        }
        else if (permissionName.contains("READ_HISTORY_BOOKMARKS")) { // <---------- Bookmarks
            return R.drawable.history_icon;
        }
        else if (permissionName.contains("WRITE_HISTORY_BOOKMARKS")) {
            return R.drawable.history_icon;
        }
        else if (permissionName.contains("CALL_PHONE")) {
            return R.drawable.phone_icon;
        }
        else if (permissionName.contains("PROCESS_OUTGOING_CALLS")) {
            return R.drawable.phone_icon;
        }
        else if (permissionName.contains("RECORD_AUDIO")) {
            return R.drawable.record_audio_icon;
        }
        else if (permissionName.contains("CAMERA")) {
            return R.drawable.camera_icon;
        }
        // Android resource ids are nonzero, so zero can serve as the no-match result.
        return 0;
    }
}
