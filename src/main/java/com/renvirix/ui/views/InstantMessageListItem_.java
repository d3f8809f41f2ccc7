/*
 * Shows a sender line and an answer text in a card. Each constructor registers this view with its
 * own OnViewChangedNotifier and fetches the settings and persistence facades. The first
 * onFinishInflate inflates R.layout.item_answer into the view, and the notifier then calls
 * onViewChanged to look up the three child views by id. The build methods call onFinishInflate at
 * once, so an item made in code has its child views set before it is returned.
 */
package com.renvirix.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;

import com.renvirix.R;
import com.renvirix.data.facades.PersistenceFacade_;
import com.renvirix.settings.SettingsFacade_;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class InstantMessageListItem_ extends InstantMessageListItem implements HasViews, OnViewChangedListener {
    /**
     * Set on the first onFinishInflate. A second call, such as the framework's after build, skips
     * inflating, so the layout is never added twice.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public InstantMessageListItem_(Context context) {
        super(context);
        init_();
    }


    public InstantMessageListItem_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public InstantMessageListItem_(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init_();
    }

    public static InstantMessageListItem build(Context context) {
        InstantMessageListItem_ instance = new InstantMessageListItem_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            // Passing this as the root attaches the layout's children to this FrameLayout. Only
            // after that can notifyViewChanged find them by id.
            inflate(getContext(), R.layout.item_answer, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }


    private void init_() {
        // The notifier is swapped in only long enough to register this view on it, then the
        // previous one is put back. The view fields stay null until onFinishInflate has run.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        settingsFacade = SettingsFacade_.getInstance_(getContext());
        persistenceFacade = PersistenceFacade_.getInstance_(getContext());
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    public static InstantMessageListItem build(Context context, AttributeSet attrs) {
        InstantMessageListItem_ instance = new InstantMessageListItem_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    public static InstantMessageListItem build(Context context, AttributeSet attrs, int defStyleAttr) {
        InstantMessageListItem_ instance = new InstantMessageListItem_(context, attrs, defStyleAttr);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        tvSenderInfo = (AppCompatTextView) hasViews.internalFindViewById(R.id.tv_sender_info);
        tvAnswer = (AppCompatTextView) hasViews.internalFindViewById(R.id.tv_answer);
        cvAnswer = (CardView) hasViews.internalFindViewById(R.id.cv_answer);
    }

}
