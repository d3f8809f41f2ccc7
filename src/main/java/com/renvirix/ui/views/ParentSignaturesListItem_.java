/*
 * Makes ParentSignaturesListItem usable. The constructors register the view with its own
 * OnViewChangedNotifier, the first onFinishInflate inflates R.layout.item_signatures_list into it,
 * and onViewChanged then fills userName, signatureInfo and attendanceIcon by id. The build methods
 * run onFinishInflate right away, so a row made in code can be bound at once.
 */
package com.renvirix.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.renvirix.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ParentSignaturesListItem_ extends ParentSignaturesListItem implements HasViews, OnViewChangedListener {

    /**
     * Keeps the layout from being inflated twice when build and the framework both call
     * onFinishInflate.
     */
    private boolean alreadyInflated_ = false;

    /**
     * Created before init_ runs, since field initializers run after super() returns and before the
     * rest of the constructor.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public ParentSignaturesListItem_(Context context) {
        super(context);
        init_();
    }

    public ParentSignaturesListItem_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public ParentSignaturesListItem_(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init_();
    }

    public static ParentSignaturesListItem build(Context context) {
        ParentSignaturesListItem_ instance = new ParentSignaturesListItem_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.item_signatures_list, this);
            // Calls onViewChanged on the listeners registered in init_. This must follow inflate,
            // or every lookup returns null.
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // replaceNotifier returns the notifier it displaces. That notifier is restored after
        // registering, so the current notifier is back as it was once the constructor ends.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Searches this view and its inflated children. An unknown id gives null, which the casts
        // in onViewChanged pass through.
        return findViewById(id);
    }

    public static ParentSignaturesListItem build(Context context, AttributeSet attrs) {
        ParentSignaturesListItem_ instance = new ParentSignaturesListItem_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    public static ParentSignaturesListItem build(Context context, AttributeSet attrs, int defStyleAttr) {
        ParentSignaturesListItem_ instance = new ParentSignaturesListItem_(context, attrs, defStyleAttr);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        userName = (TextView) hasViews.internalFindViewById(R.id.user_name);
        signatureInfo = (TextView) hasViews.internalFindViewById(R.id.signature_info);
        attendanceIcon = (ImageView) hasViews.internalFindViewById(R.id.attendance_icon);
    }

}
