/*
 * Main screen. Each entry view's click reaches openEntry, which either starts another activity or
 * puts a fragment page into the main_fragment container through openFragment. Every page opened
 * this way adds one back stack entry. onBackStackChanged hides the container again once back has
 * popped every page, so the entries show through. On a fresh creation the screen also starts
 * MonitorShieldService and loads native ads.
 */
package ixnenor.qwerty.com.ui.activtiy;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import help.qwerty.com.R;

import ixnenor.qwerty.com.ads.AdManager;
import ixnenor.qwerty.com.service.MonitorShieldService;
import ixnenor.qwerty.com.ui.activtiy.pages.AntiMiningActivity;
import ixnenor.qwerty.com.ui.activtiy.pages.AppLockScreenActivity;
import ixnenor.qwerty.com.ui.activtiy.pages.RiskListActivity;
import ixnenor.qwerty.com.ui.activtiy.pages.ScanningProgressActivity;
import ixnenor.qwerty.com.ui.activtiy.pages.clean.CacheFilesActivity;
import ixnenor.qwerty.com.ui.activtiy.pages.clean.JunkFilesActivity;
import ixnenor.qwerty.com.ui.activtiy.pages.clean.ManagerActivity;
import ixnenor.qwerty.com.ui.fragment.InfoFragment;
import ixnenor.qwerty.com.ui.fragment.SettingsMainFragment;
import ixnenor.qwerty.com.ui.fragment.TopAppsFragment;

/**
 * Main screen: one entry per job. Fragment pages open in main_fragment over the entries, on the
 * back stack, and the container shows only while the back stack holds one.
 */
public class MainActivity extends AppCompatActivity implements FragmentManager.OnBackStackChangedListener {

    @BindView(R.id.main_fragment)
    protected FrameLayout mainFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        // The listener fires only on later changes. Calling it once by hand sets the container's
        // first visibility. After a rotation, super.onCreate has already restored the back stack,
        // so a page that was open stays visible. mainFragment must be bound before this call.
        getSupportFragmentManager().addOnBackStackChangedListener(this);
        onBackStackChanged();
        // The service start and ad load run only when there is no saved state, so a rotation does
        // not repeat them.
        if (savedInstanceState == null) {
            startService(new Intent(this, MonitorShieldService.class));
            AdManager.loadAdmobNativeAds(this);
        }
    }

    /**
     * Each id listed here has a matching case below. An id added here without a case would do
     * nothing when clicked.
     */
    @OnClick({R.id.main_scan, R.id.main_risk_list, R.id.main_miner_scan, R.id.main_junk_files,
            R.id.main_cache_files, R.id.main_app_manager, R.id.main_app_lock,
            R.id.main_phone_monitor, R.id.main_top_apps, R.id.main_settings})
    protected void openEntry(View view) {
        switch (view.getId()) {
            case R.id.main_settings:
                openFragment(SettingsMainFragment.newInstance());
                break;
            case R.id.main_scan:
                startActivity(new Intent(this, ScanningProgressActivity.class));
                break;
            case R.id.main_risk_list:
                startActivity(new Intent(this, RiskListActivity.class));
                break;
            case R.id.main_app_lock:
                startActivity(new Intent(this, AppLockScreenActivity.class));
                break;
            case R.id.main_phone_monitor:
                openFragment(new InfoFragment());
                break;
            case R.id.main_top_apps:
                openFragment(new TopAppsFragment());
                break;
            case R.id.main_app_manager:
                startActivity(new Intent(this, ManagerActivity.class));
                break;
            case R.id.main_junk_files:
                startActivity(new Intent(this, JunkFilesActivity.class));
                break;
            case R.id.main_cache_files:
                startActivity(new Intent(this, CacheFilesActivity.class));
                break;
            case R.id.main_miner_scan:
                startActivity(new Intent(this, AntiMiningActivity.class));
                break;
        }
    }

    /**
     * replace removes the page now in the container, but addToBackStack records it, so back brings
     * that page back. For example, opening settings and then top apps leaves a back stack count of
     * 2 with the container shown. Two presses of back bring the count to 0 and hide the container.
     */
    private void openFragment(Fragment fragment) {
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.main_fragment, fragment)
                .addToBackStack(null)
                .commit();
    }

    @Override
    public void onBackStackChanged() {
        // Any count above zero means a page is open.
        boolean open = getSupportFragmentManager().getBackStackEntryCount() > 0;
        mainFragment.setVisibility(open ? View.VISIBLE : View.GONE);
    }
}
