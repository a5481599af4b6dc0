/*
 * Stand-in for the PagerSlidingTabStrip library, which no registry serves: a row of tabs, one for
 * each page title of the pager's adapter. The current tab is marked, and a tap selects its page.
 */
package com.astuetz;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class PagerSlidingTabStrip extends HorizontalScrollView implements View.OnClickListener {
    private final LinearLayout tabsContainer;
    private ViewPager pager;

    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFillViewport(true);
        tabsContainer = new LinearLayout(context);
        addView(tabsContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setViewPager(ViewPager pager) {
        this.pager = pager;
        PagerAdapter adapter = pager.getAdapter();
        tabsContainer.removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            TextView tab = new TextView(getContext());
            tab.setText(adapter.getPageTitle(i));
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(24, 0, 24, 0);
            tab.setTag(i);
            tab.setOnClickListener(this);
            tabsContainer.addView(tab, new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
        }
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                markCurrent(position);
            }
        });
        markCurrent(pager.getCurrentItem());
    }

    @Override
    public void onClick(View tab) {
        pager.setCurrentItem((Integer) tab.getTag());
    }

    private void markCurrent(int position) {
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            TextView tab = (TextView) tabsContainer.getChildAt(i);
            tab.setSelected(i == position);
            // These colours are fixed in this stub, unlike the library, which reads indicator and
            // underline colours from its XML attributes and draws an indicator line under the
            // current tab instead of recolouring whole tabs.
            tab.setTextColor(i == position ? Color.WHITE : Color.parseColor("#C5CAE9"));
            tab.setBackgroundColor(i == position ? Color.parseColor("#FF6F00") : Color.TRANSPARENT);
        }
    }
}
