/*
 * Builds one equal-width text tab per adapter page. Tapping a tab moves the ViewPager, and the
 * page listener calls select to recolour the tabs, so the strip also follows swipes.
 */
package com.gigamole.navigationtabstrip;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Stand-in for the NavigationTabStrip library view, which no registry serves: a row of tabs, one
 * per page of a ViewPager with the adapter's page titles. Tapping a tab selects its page; the
 * selected tab is drawn highlighted.
 */
public class NavigationTabStrip extends LinearLayout {
    private static final int SELECTED_BACKGROUND = Color.parseColor("#1565C0");
    private static final int NORMAL_BACKGROUND = Color.parseColor("#E3F2FD");

    public NavigationTabStrip(Context context) {
        this(context, null);
    }

    public NavigationTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setViewPager(final ViewPager viewPager) {
        removeAllViews();
        PagerAdapter adapter = viewPager.getAdapter();
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < adapter.getCount(); i++) {
            TextView tab = new TextView(getContext());
            tab.setText(adapter.getPageTitle(i));
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(padding, padding, padding, padding);
            final int page = i;
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    viewPager.setCurrentItem(page);
                }
            });
            addView(tab, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        }
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                select(position);
            }
        });
        select(viewPager.getCurrentItem());
    }

    private void select(int position) {
        for (int i = 0; i < getChildCount(); i++) {
            TextView tab = (TextView) getChildAt(i);
            tab.setSelected(i == position);
            tab.setBackgroundColor(i == position ? SELECTED_BACKGROUND : NORMAL_BACKGROUND);
            tab.setTextColor(i == position ? Color.WHITE : Color.parseColor("#0D47A1"));
        }
    }
}
