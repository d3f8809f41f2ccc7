/*
 * Ties the attachments screen to the view notifier. onCreate registers this activity and fetches
 * the settings and persistence facade instances before super.onCreate, restores the previous
 * notifier, then sets the layout. Setting the layout fires onViewChanged, which looks up the
 * toolbar, empty-state group and list by id, wires the add-file button and calls init() last. The
 * nested builder targets this class and starts it for a result only from an activity.
 */
package com.renvirix.ui.activities;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.renvirix.R;
import com.renvirix.data.facades.PersistenceFacade_;
import com.renvirix.settings.SettingsFacade_;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Subclass that injects the facades, sets the attachments layout, binds its views and the add-file
 * click and runs init(). Build its intent through intent(Context) with the attachments put under
 * AddAttachmentsActivity.EXTRA_ATTACHMENTS.
 */
public final class AddAttachmentsActivity_
    extends AddAttachmentsActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Holds the listeners registered while it is current and calls them once the content view is
     * set.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // While this notifier is current, the registration in init_ lands on it; the previous one
        // is put back after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Comes after the notifier is restored; the override below notifies this activity's own
        // notifier, which holds the registration.
        setContentView(R.layout.activity_add_attachments);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        this.settingsFacade = SettingsFacade_.getInstance_(this);
        this.persistenceFacade = PersistenceFacade_.getInstance_(this);
    }

    @SuppressWarnings("unchecked")
    @Override
    public<T extends View> T internalFindViewById(int id) {
        // The cast is unchecked, so a view of another type only fails at the caller's cast.
        return ((T) findViewById(id));
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // This notify is what runs onViewChanged; each further setContentView call would rebind
        // the views and run init() again.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static AddAttachmentsActivity_.IntentBuilder_ intent(Context context) {
        return new AddAttachmentsActivity_.IntentBuilder_(context);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        this.toolbar = ((Toolbar) hasViews.internalFindViewById(R.id.toolbar));
        this.emptyState = ((ViewGroup) hasViews.internalFindViewById(R.id.empty_attachments_layout));
        this.rvAttachments = ((RecyclerView) hasViews.internalFindViewById(R.id.rvAttachments));
        {
            View view = hasViews.internalFindViewById(R.id.fab_add_file);
            // A layout without the button just leaves the click unset.
            if (view != null) {
                view.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        AddAttachmentsActivity_.this.onAddFileClicked();
                    }
                });
            }
        }
        init();
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<AddAttachmentsActivity_.IntentBuilder_>
    {


        public IntentBuilder_(Context context) {
            super(context, AddAttachmentsActivity_.class);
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

    }

}
