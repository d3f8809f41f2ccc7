/*
 * Supplies the four pages of the tutorial pager, one TutorialFragment per step.
 */
package com.renvirix.ui.adapters;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.renvirix.data.enums.TutorialSteps;
import com.renvirix.ui.fragments.TutorialFragment;

public class TutorialFragmentsAdapter extends FragmentPagerAdapter {

    /**
     * Must match the cases in getItem, where positions 0 to 3 map to steps FIRST to FOURTH.
     */
    private static final int MAX_STEPS = 4;

    public TutorialFragmentsAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        switch ( position ) {
            case 0: {
                return TutorialFragment.getInstance(TutorialSteps.FIRST);
            }
            case 1: {
                return TutorialFragment.getInstance(TutorialSteps.SECOND);
            }
            case 2: {
                return TutorialFragment.getInstance(TutorialSteps.THIRD);
            }
            case 3: {
                return TutorialFragment.getInstance(TutorialSteps.FOURTH);
            }
            default: {
                // Reached only for a position outside 0 to 3; the pager asks only for positions
                // below getCount.
                throw new IllegalArgumentException("Unknown position: " + position);
            }
        }
    }

    @Override
    public int getCount() {
        return MAX_STEPS;
    }
}
