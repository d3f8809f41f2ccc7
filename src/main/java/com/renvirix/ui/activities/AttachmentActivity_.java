/*
 * Ties the attachment pager screen to the view notifier and to its intent extras. onCreate
 * registers this activity and copies the list and position extras into fields before
 * super.onCreate, then sets the layout once the previous notifier is back. Setting the layout
 * fires onViewChanged, which binds the pager, toolbar and circle indicator and calls init() last.
 * The nested builder writes both extras under the same keys that injectExtras_ reads.
 */
package com.renvirix.ui.activities;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.viewpager.widget.ViewPager;

import com.renvirix.R;
import com.renvirix.data.entities.AttachmentFile;
import com.viewpagerindicator.CirclePageIndicator;

import java.util.ArrayList;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Subclass that reads the attachments and position extras, sets the attachment pager layout, binds
 * its views and runs init(). Build its intent through intent(Context) with
 * attachmentList(ArrayList) and currentPosition(int).
 */
public final class AttachmentActivity_
    extends AttachmentActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Key shared by attachmentList(..) in the builder and injectExtras_; changing one side alone
     * loses the list.
     */
    public static final String ATTACHMENT_LIST_EXTRA = "attachmentList";
    public static final String CURRENT_POSITION_EXTRA = "currentPosition";
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_attachment);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Extras are copied before super.onCreate, so both fields are set by then.
        injectExtras_();
    }

    @SuppressWarnings("unchecked")
    @Override
    public<T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Runs onViewChanged and so init(), by which time the extras are already in their fields.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static AttachmentActivity_.IntentBuilder_ intent(Context context) {
        return new AttachmentActivity_.IntentBuilder_(context);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        this.attachmentsPager = ((ViewPager) hasViews.internalFindViewById(R.id.attachments_pager));
        this.toolbar = ((Toolbar) hasViews.internalFindViewById(R.id.toolbar));
        this.pageIndicator = ((CirclePageIndicator) hasViews.internalFindViewById(R.id.page_indicator));
        init();
    }

    private void injectExtras_() {
        Bundle extras_ = getIntent().getExtras();
        // An intent with no extras leaves both fields at their initial values.
        if (extras_ != null) {
            // Each key is checked, so a missing one keeps that field's initial value instead of a
            // default from the bundle; e.g. with only the list given, currentPosition is left as
            // it was.
            if (extras_.containsKey(ATTACHMENT_LIST_EXTRA)) {
                this.attachmentList = extras_.getParcelableArrayList(ATTACHMENT_LIST_EXTRA);
            }
            if (extras_.containsKey(CURRENT_POSITION_EXTRA)) {
                this.currentPosition = extras_.getInt(CURRENT_POSITION_EXTRA);
            }
        }
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<AttachmentActivity_.IntentBuilder_>
    {


        public IntentBuilder_(Context context) {
            super(context, AttachmentActivity_.class);
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Only an activity can get a result back; any other context just starts it.
            if (context instanceof Activity) {
                Activity activity = ((Activity) context);
                ActivityCompat.startActivityForResult(activity, intent, requestCode, lastOptions);
            } else {
                context.startActivity(intent, lastOptions);
            }
            return new PostActivityStarter(context);
        }

        public AttachmentActivity_.IntentBuilder_ attachmentList(ArrayList<AttachmentFile> attachmentList) {
            // Stored as a parcelable list, so each AttachmentFile travels through the bundle as a
            // Parcelable.
            return super.parcelableArrayListExtra(ATTACHMENT_LIST_EXTRA, attachmentList);
        }

        public AttachmentActivity_.IntentBuilder_ currentPosition(int currentPosition) {
            // An int extra, read back by getInt under the same key.
            return super.extra(CURRENT_POSITION_EXTRA, currentPosition);
        }

    }

}
