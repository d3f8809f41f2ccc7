/*
 * Runs the onboarding carousel: it fills the pager with tutorial pages, shows the get-started
 * button only while the last page is current, and goes to login when that button is tapped or when
 * the user drags past the last page. The nested listener tracks the selected page and the previous
 * scroll state, so a drag that ends idle on the last page counts as an attempt to move beyond it.
 * The tutorial flag is cleared as soon as init runs, before the user finishes.
 */
package com.renvirix.ui.activities;

import android.view.Gravity;
import android.view.View;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.transition.Slide;
import androidx.transition.TransitionManager;
import androidx.viewpager.widget.ViewPager;

import com.renvirix.ui.adapters.TutorialFragmentsAdapter;

public class TutorialActivity extends AbstractCarouselActivity {

    @Override
    protected void init() {
        viewPager.setAdapter(new TutorialFragmentsAdapter(getSupportFragmentManager()));
        // The listener is given the last index, count minus one; with four pages it watches for
        // index 3.
        viewPager.addOnPageChangeListener(
                new PageChangeToUnavailablePageListener(viewPager.getAdapter().getCount() - 1) {

                    @Override
                    public void onPageScrollStateChanged(int i) {
                        super.onPageScrollStateChanged(i);
                        // Button visibility is recomputed each time the pager starts settling,
                        // with a slide from the end edge on the button alone.
                        if (i == ViewPager.SCROLL_STATE_SETTLING) {
                            TransitionManager.beginDelayedTransition(cRoot, new Slide(Gravity.END)
                                    .addTarget(btnGetStarted));
                            btnGetStarted.setVisibility(viewPager.getCurrentItem()
                                    == viewPager.getAdapter().getCount() - 1 ? View.VISIBLE : View.INVISIBLE);
                        }
                    }

                    @Override
                    void onUnavailablePageChangeOnLastPage() {
                        LoginActivity_.intent(TutorialActivity.this).start();
                        finish();
                    }
                }
        );
        settingsFacade.setNeedShowTutorial(false);
        super.init();

    }

    @Override
    protected void onGetStartedClicked() {
        LoginActivity_.intent(this).start();
        super.onGetStartedClicked();
    }

    @Override
    protected FragmentPagerAdapter getAdapter() {
        return new TutorialFragmentsAdapter(getSupportFragmentManager());
    }

    /**
     * Detects a drag that ends where it began on the first or last page, which is a swipe toward a
     * page that does not exist.
     */
    private abstract class PageChangeToUnavailablePageListener implements ViewPager.OnPageChangeListener {

        private boolean finalPageVisible = false;
        private boolean firstPageVisible = true;
        private int finalPageIndex;
        private int lastScrollState = ViewPager.SCROLL_STATE_IDLE;

        PageChangeToUnavailablePageListener(int finalPageIndex) {
            this.finalPageIndex = finalPageIndex;
        }

        @Override
        public void onPageScrolled(int i, float v, int i1) {

        }

        @Override
        public void onPageSelected(int i) {
            // Both flags are updated on every selection; with a single page both become true.
            firstPageVisible = i == 0;
            finalPageVisible = i == finalPageIndex;
        }

        @Override
        public void onPageScrollStateChanged(int i) {
            // A drag followed directly by idle, with no settling in between, means the page did
            // not change; the last page is checked first, so with a single page only the last-page
            // hook fires.
            if (lastScrollState == ViewPager.SCROLL_STATE_DRAGGING
                    && i == ViewPager.SCROLL_STATE_IDLE) {
                if (finalPageVisible) {
                    onUnavailablePageChangeOnLastPage();
                } else if (firstPageVisible) {
                    onUnavailablePageChangeOnFirstPage();
                }
            }
            // Stored after the check so the comparison above sees the state that came before this
            // one.
            lastScrollState = i;
        }

        void onUnavailablePageChangeOnFirstPage() { }

        void onUnavailablePageChangeOnLastPage() { }
    }

}
