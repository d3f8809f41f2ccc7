/*
 * Subclass of AttachmentsPagerItem that inflates item_attachments_pager into itself and then fills
 * in ivImage, ivType and btnOpenFile. Each constructor registers this view as a listener on its
 * own notifier. The first onFinishInflate inflates the layout and notifies that notifier, which
 * calls onViewChanged with this view. There internalFindViewById is a plain findViewById on this
 * view. The build methods construct the view and call onFinishInflate at once, so a view made in
 * code has its fields set before the caller uses it.
 */
package com.renvirix.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.renvirix.R;
import com.renvirix.ui.adapters.AttachmentsPagerAdapter;

import it.sephiroth.android.library.imagezoom.ImageViewTouch;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class AttachmentsPagerItem_ extends AttachmentsPagerItem implements HasViews, OnViewChangedListener {
    /**
     * Makes onFinishInflate inflate and bind only once.
     */
    private boolean alreadyInflated_ = false;

    /**
     * This notifier holds only this view's listener; init_ registers into it so that the field
     * lookup runs when this view's own layout is inflated.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public AttachmentsPagerItem_(Context context, AttachmentsPagerAdapter.AttachmentsListener listener) {
        super(context, listener);
        init_();
    }

    public AttachmentsPagerItem_(Context context, AttributeSet attrs, AttachmentsPagerAdapter.AttachmentsListener listener) {
        super(context, attrs, listener);
        init_();
    }

    public AttachmentsPagerItem_(Context context, AttributeSet attrs, int defStyleAttr, AttachmentsPagerAdapter.AttachmentsListener listener) {
        super(context, attrs, defStyleAttr, listener);
        init_();
    }

    public static AttachmentsPagerItem build(Context context, AttachmentsPagerAdapter.AttachmentsListener listener) {
        AttachmentsPagerItem_ instance = new AttachmentsPagerItem_(context, listener);
        // A view created in code never gets onFinishInflate from an inflater, so it is called here
        // to inflate item_attachments_pager and set the view fields before bind.
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.item_attachments_pager, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        // The superclass's onFinishInflate runs on every call; on the first call, the view fields
        // are already set when it runs.
        super.onFinishInflate();
    }

    private void init_() {
        // replaceNotifier swaps the static current notifier, so the registration lands in this
        // instance's notifier. The previous notifier is restored right after, so whatever was
        // registering before keeps its own.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    public static AttachmentsPagerItem build(Context context, AttributeSet attrs, AttachmentsPagerAdapter.AttachmentsListener listener) {
        AttachmentsPagerItem_ instance = new AttachmentsPagerItem_(context, attrs, listener);
        // Inflates and binds at once, like the two-argument build.
        instance.onFinishInflate();
        return instance;
    }

    public static AttachmentsPagerItem build(Context context, AttributeSet attrs, int defStyleAttr, AttachmentsPagerAdapter.AttachmentsListener listener) {
        AttachmentsPagerItem_ instance = new AttachmentsPagerItem_(context, attrs, defStyleAttr, listener);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each cast must match the view type used in item_attachments_pager; an id missing from
        // the layout leaves its field null.
        ivImage = (ImageViewTouch) hasViews.internalFindViewById(R.id.iv_image);
        ivType = (ImageView) hasViews.internalFindViewById(R.id.iv_type);
        btnOpenFile = (Button) hasViews.internalFindViewById(R.id.btn_open_file);
    }

}
