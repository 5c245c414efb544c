/*
 * Lists the apps returned by InfoHelper.getListApps, after InfoHelper.sortName, in a RecyclerView
 * with one row per app. Each row shows the icon, the name and a switch. The adapter reads the
 * switch state from the App_Lock_Settings preferences when a row is bound. It writes the state
 * back under the app's package name whenever the user flips the switch.
 */
package ixnenor.qwerty.com.ui.activtiy.pages;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import help.qwerty.com.R;

import java.util.List;

import ixnenor.qwerty.com.phoneinfo.InfoHelper;
import ixnenor.qwerty.com.phoneinfo.model.AppInfo;

/**
 * The installed apps (no system apps, not this one), each with a lock switch whose state is kept
 * under its package name in the preferences "App_Lock_Settings".
 */
public class AppLockHomeActivity extends AnimOverrideActivity {

    @BindView(R.id.rv_app_lock) protected RecyclerView rv_app_lock;
    @BindView(R.id.title) protected TextView title;

    @OnClick(R.id.btn_back) protected void back() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_lock_home);
        ButterKnife.bind(this);

        // The list is loaded and sorted on the main thread before the adapter is set.
        List<AppInfo> apps = InfoHelper.getListApps(this);
        InfoHelper.sortName(apps);
        rv_app_lock.setLayoutManager(new LinearLayoutManager(this));
        // The adapter keeps this list and this preferences object, so it reads each row's state on
        // bind and writes on each toggle.
        rv_app_lock.setAdapter(new AppLockAdapter(apps,
                getSharedPreferences("App_Lock_Settings", Context.MODE_PRIVATE)));
    }

    /**
     * One row per app: icon, name and the lock switch.
     */
    static class AppLockAdapter extends RecyclerView.Adapter<AppLockAdapter.Holder> {

        private final List<AppInfo> apps;
        private final SharedPreferences sharedPreferences;

        AppLockAdapter(List<AppInfo> apps, SharedPreferences sharedPreferences) {
            this.apps = apps;
            this.sharedPreferences = sharedPreferences;
        }

        @Override
        public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new Holder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_app_lock, parent, false));
        }

        @Override
        public void onBindViewHolder(Holder holder, int position) {
            final AppInfo app = apps.get(position);
            holder.icon.setImageDrawable(app.icon);
            holder.name.setText(app.getAppName());
            // A recycled row still holds the listener of the app it showed before. Without
            // removing it first, setChecked below would write this row's state under that other
            // app's package name.
            holder.lock.setOnCheckedChangeListener(null);
            // A package with no saved key counts as unlocked.
            holder.lock.setChecked(sharedPreferences.getBoolean(app.packageName, false));
            holder.lock.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // The listener captures app, so the write goes to this row's package even if
                    // the list shifts. apply saves asynchronously, without blocking the UI.
                    sharedPreferences.edit().putBoolean(app.packageName, isChecked).apply();
                }
            });
        }

        @Override
        public int getItemCount() {
            return apps.size();
        }

        /**
         * Looks up the three views once per row, so binding does not search the row's views again.
         */
        static class Holder extends RecyclerView.ViewHolder {
            final ImageView icon;
            final TextView name;
            final SwitchCompat lock;

            Holder(View itemView) {
                super(itemView);
                icon = itemView.findViewById(R.id.app_lock_icon);
                name = itemView.findViewById(R.id.app_lock_name);
                lock = itemView.findViewById(R.id.app_lock_switch);
            }
        }
    }
}
