/*
 * Subclass that inflates item_filter into the row and fills filterTitle before
 * FiltersListItem.bind is used. Each constructor registers the row as a listener on a private
 * notifier. The first onFinishInflate inflates the layout and then notifies, which triggers
 * onViewChanged to find the checked text view. The build factories call onFinishInflate
 * themselves, so rows made in code are fully set up on return.
 */
package com.renvirix.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatCheckedTextView;

import com.renvirix.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class FiltersListItem_
    extends FiltersListItem
    implements HasViews, OnViewChangedListener
{

    /**
     * Set on the first onFinishInflate so that repeated calls skip inflation instead of adding the
     * layout again.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public FiltersListItem_(Context context) {
        super(context);
        init_();
    }

    public FiltersListItem_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public FiltersListItem_(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init_();
    }

    public static FiltersListItem build(Context context) {
        FiltersListItem_ instance = new FiltersListItem_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        // super.onFinishInflate runs on every call, while inflation and notification happen only
        // once.
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.item_filter, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // replaceNotifier returns the notifier that was current, and that notifier is put back
        // straight after registering, so the shared static slot is left as it was found.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @SuppressWarnings({
        "unchecked",
        "TypeParameterUnusedInFormals"
    })
    @Override
    public <T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

    public static FiltersListItem build(Context context, AttributeSet attrs) {
        FiltersListItem_ instance = new FiltersListItem_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    public static FiltersListItem build(Context context, AttributeSet attrs, int defStyleAttr) {
        FiltersListItem_ instance = new FiltersListItem_(context, attrs, defStyleAttr);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // The lookup goes through internalFindViewById, which is a plain findViewById cast to the
        // requested type.
        filterTitle = ((AppCompatCheckedTextView) hasViews.internalFindViewById(R.id.filter_title));
    }

}
