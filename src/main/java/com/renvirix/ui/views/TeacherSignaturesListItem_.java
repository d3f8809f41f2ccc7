/*
 * Makes TeacherSignaturesListItem usable. The constructors register the view with its own
 * OnViewChangedNotifier and fetch the persistence and settings facades. The first onFinishInflate
 * inflates R.layout.item_signatures_list into the view, and onViewChanged then fills the four view
 * fields by id. The build methods call onFinishInflate immediately, so a row made in code is ready
 * to bind on return.
 */
package com.renvirix.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.renvirix.R;
import com.renvirix.data.facades.PersistenceFacade_;
import com.renvirix.settings.SettingsFacade_;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class TeacherSignaturesListItem_ extends TeacherSignaturesListItem implements HasViews, OnViewChangedListener {

    /**
     * Ensures item_signatures_list is inflated only once, even when onFinishInflate runs again
     * from the framework after build.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public TeacherSignaturesListItem_(Context context) {
        super(context);
        init_();
    }

    public TeacherSignaturesListItem_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public TeacherSignaturesListItem_(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init_();
    }

    public static TeacherSignaturesListItem build(Context context) {
        TeacherSignaturesListItem_ instance = new TeacherSignaturesListItem_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            // Attaches the layout's children to this view. notifyViewChanged must come after this,
            // or every lookup would find nothing.
            inflate(getContext(), R.layout.item_signatures_list, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // This view is registered on its own notifier while that notifier is current, and the
        // facades are fetched with this view's context before the previous notifier is restored.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        persistenceFacade = PersistenceFacade_.getInstance_(getContext());
        settingsFacade = SettingsFacade_.getInstance_(getContext());
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    public static TeacherSignaturesListItem build(Context context, AttributeSet attrs) {
        TeacherSignaturesListItem_ instance = new TeacherSignaturesListItem_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    public static TeacherSignaturesListItem build(Context context, AttributeSet attrs, int defStyleAttr) {
        TeacherSignaturesListItem_ instance = new TeacherSignaturesListItem_(context, attrs, defStyleAttr);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        userName = (TextView) hasViews.internalFindViewById(R.id.user_name);
        signatureInfo = (TextView) hasViews.internalFindViewById(R.id.signature_info);
        attendanceIcon = (ImageView) hasViews.internalFindViewById(R.id.attendance_icon);
        // signatureIcon is the one field that ParentSignaturesListItem_ does not look up, though
        // both classes inflate the same layout.
        signatureIcon = (ImageView) hasViews.internalFindViewById(R.id.signature_icon);
    }

}
