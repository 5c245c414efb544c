package ixnenor.qwerty.com.ui.adapter.pageradapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import ixnenor.qwerty.com.ui.fragment.RiskListFragment;
import ixnenor.qwerty.com.ui.fragment.TrustedListFragment;

/**
 * The two pages of RiskListActivity: the risks, then the trusted list. getItem returns the same
 * two instances every time, so the activity can hand both the service.
 */
public class RiskAppsPageAdapter extends FragmentPagerAdapter {
    /**
     * Tab titles; the adapter is made without a Context, so they are not resources.
     */
    private static final String[] TITLES = {"Risks", "Trusted"};

    private final Fragment[] pages = {new RiskListFragment(), new TrustedListFragment()};

    public RiskAppsPageAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        return pages[position];
    }

    @Override
    public int getCount() {
        return pages.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return TITLES[position];
    }
}
