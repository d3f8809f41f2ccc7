/*
 * Base for swipeable carousel screens: each subclass supplies the page adapter, and once the views
 * are injected the pager gets that adapter and the circle indicator follows the pager. The next
 * label moves forward one page, the get-started button closes the screen, and back presses are
 * ignored.
 */
package com.renvirix.ui.activities;

import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.renvirix.R;
import com.renvirix.presentation.base.activity.LocalizationActivity;
import com.renvirix.settings.SettingsFacade;
import com.google.android.material.button.MaterialButton;
import com.viewpagerindicator.CirclePageIndicator;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.ViewById;

abstract class AbstractCarouselActivity extends LocalizationActivity {
    @ViewById
    protected ViewPager viewPager;
    @ViewById
    protected TextView tvNext;
    @ViewById
    protected ConstraintLayout cRoot;
    @ViewById
    protected CirclePageIndicator pageIndicator;
    @ViewById
    protected MaterialButton btnGetStarted;
    @Bean
    protected SettingsFacade settingsFacade;

    /**
     * Called from init; the returned adapter decides how many pages the carousel has.
     */
    protected abstract FragmentPagerAdapter getAdapter();

    @AfterViews
    protected void init() {
        viewPager.setAdapter(getAdapter());
        // Attached after the adapter is set so the indicator can read the page count from the
        // pager.
        pageIndicator.setViewPager(viewPager);
        // Smooth-scrolls to the following page; on the last page ViewPager clamps the index, so
        // the tap leaves the page where it is.
        tvNext.setOnClickListener(view -> viewPager.setCurrentItem(viewPager.getCurrentItem() + 1, true));
    }

    @Click(R.id.btn_get_started)
    protected void onGetStartedClicked() {
        finish();
    }

    @Override
    public void onBackPressed() {
        // Back navigation is disabled on the carousel.
    }

    public ViewPager getViewPager() {
        return viewPager;
    }

}
