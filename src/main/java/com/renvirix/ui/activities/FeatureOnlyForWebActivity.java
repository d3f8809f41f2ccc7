/*
 * Shows a full-screen notice that a given feature is only available elsewhere, with the text
 * chosen by an integer feature code. Callers pass one of the public constants as the feature
 * extra. After views are bound, the code is mapped to a string resource and shown in
 * tvDescription. Opening and closing the screen use custom slide animations, and the close icon
 * behaves like back.
 */
package com.renvirix.ui.activities;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.renvirix.R;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_feature_only_for_web)
public class FeatureOnlyForWebActivity extends BaseActivity {

    /**
     * These codes are the only accepted values for the feature extra; each one maps to a single
     * description in initDescriptions.
     */
    public static final int CREATE_CLASS = 0;
    public static final int CREATE_SURVEY = 1;
    public static final int CREATE_EVENT = 2;
    public static final int CREATE_VIDEO_LESSON = 3;
    public static final int CREATE_FOLDER = 4;
    public static final int EDIT_FOLDER = 5;
    public static final int MANAGE_SCHOOL = 6;
    public static final int TEST_CLASS = 7;
    public static final int TIMETABLE_SETTINGS = 8;
    public static final int SCHOOL_INFO_SETTINGS = 9;
    public static final int CLASS_REGISTER = 10;

    @ViewById
    protected TextView tvDescription;

    @ViewById
    protected ImageView ivClose;

    @Extra
    protected int feature;

    @AfterViews
    void init() {
        initDescriptions(feature);

        // The close icon shares the back path, so it plays the same exit animation.
        ivClose.setOnClickListener((v) -> onBackPressed());
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Called after super.onCreate so that this enter animation replaces the default transition
        // for opening the activity.
        overridePendingTransition(R.anim.enter, R.anim.exit);
    }

    @Override
    public void onBackPressed() {
        // overridePendingTransition must follow finish() so that these animations apply to the
        // closing transition.
        finish();
        overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left);
    }

    private void initDescriptions(int feature) {
        int descriptionResId;
        // Maps the code to its text; for example, feature 4 (CREATE_FOLDER) shows
        // feature_event_only_for_web_a_create_folder, and 7 (TEST_CLASS) shows the "not available
        // to test" message instead of a web-only one.
        switch (feature) {
            case CREATE_CLASS:
                descriptionResId = R.string.feature_event_only_for_web_create_a_class;
                break;
            case CREATE_SURVEY:
                descriptionResId = R.string.feature_event_only_for_web_create_a_survey;
                break;
            case CREATE_EVENT:
                descriptionResId = R.string.feature_event_only_for_web_create_an_event;
                break;
            case CREATE_VIDEO_LESSON:
                descriptionResId = R.string.feature_event_only_for_web_create_a_video_lesson;
                break;
            case CREATE_FOLDER:
                descriptionResId = R.string.feature_event_only_for_web_a_create_folder;
                break;
            case EDIT_FOLDER:
                descriptionResId = R.string.feature_event_only_for_web_to_edit_a_folder;
                break;
            case MANAGE_SCHOOL:
                descriptionResId = R.string.feature_event_only_for_web_to_manage_your_school;
                break;
            case TEST_CLASS:
                descriptionResId = R.string.this_feature_is_not_available_to_test;
                break;
            case TIMETABLE_SETTINGS:
                descriptionResId = R.string.feature_event_only_for_web_to_edit_timetables;
                break;
            case SCHOOL_INFO_SETTINGS:
                descriptionResId = R.string.feature_event_only_for_web_create_and_edit_the_school_infos;
                break;
            case CLASS_REGISTER:
                descriptionResId = R.string.feature_event_only_for_web_create_and_edit_class_notes;
                break;
            default:
                // Any code outside 0 to 10 throws during view setup, so the activity fails to open
                // rather than showing an empty description.
                throw new UnsupportedOperationException();
        }
        tvDescription.setText(descriptionResId);
    }
}
