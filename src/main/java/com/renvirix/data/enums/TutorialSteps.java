/*
 * Lists the tutorial screens in order, each with the layout resource it inflates.
 */
package com.renvirix.data.enums;

import com.renvirix.R;

public enum TutorialSteps {

    FIRST(R.layout.fragment_tutorial_first),
    SECOND(R.layout.fragment_tutorial_second),
    THIRD(R.layout.fragment_tutorial_third),
    FOURTH(R.layout.fragment_tutorial_fourth);

    private int layoutResId;

    TutorialSteps(int layRes) {
        layoutResId = layRes;
    }

    public int getLayoutId() {
        return layoutResId;
    }
}
