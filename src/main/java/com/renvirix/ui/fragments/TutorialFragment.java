/*
 * Shows one tutorial screen, whose layout comes from the TutorialSteps value passed by name in the
 * arguments; on the first three steps the skip view opens login and finishes the hosting activity.
 */
package com.renvirix.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.renvirix.R;
import com.renvirix.data.SafeClickListener;
import com.renvirix.data.enums.TutorialSteps;
import com.renvirix.ui.activities.LoginActivity_;

public class TutorialFragment extends BaseFragment {

    public static final String BUNDLE_TUTORIAL_STEP = "BUNDLE_TUTORIAL_STEP";

    private TutorialSteps step;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments is null unless the fragment was made by getInstance, and valueOf throws for
        // a name that TutorialSteps does not have.
        String tutorialStep = getArguments().getString(BUNDLE_TUTORIAL_STEP);
        step = TutorialSteps.valueOf(tutorialStep);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(step.getLayoutId(), container, false);

        // Only FIRST, SECOND and THIRD get a skip handler, so their layouts must contain tv_skip;
        // other steps need not.
        switch (step) {
            case FIRST:
            case SECOND:
            case THIRD:
                view.findViewById(R.id.tv_skip).setOnClickListener(new SafeClickListener() {
                    @Override
                    public void onClick() {
                        LoginActivity_.intent(getContext()).start();
                        requireActivity().finish();
                    }
                });
                break;
        }

        return view;
    }

    public static TutorialFragment getInstance(TutorialSteps step) {
        TutorialFragment fragment_ = new TutorialFragment();
        Bundle bundle = new Bundle();
        // Stored by name so onCreate can rebuild the value with valueOf, including after
        // recreation.
        bundle.putString(BUNDLE_TUTORIAL_STEP, step.name());
        fragment_.setArguments(bundle);

        return fragment_;
    }
}
