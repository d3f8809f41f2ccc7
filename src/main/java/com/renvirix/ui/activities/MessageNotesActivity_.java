/*
 * Opens a notes form driven by a SendMessageInfo parcel. The builder passes the parcel, and
 * onCreate injects it along with the persistence, remote and settings facades before the parent's
 * onCreate runs. It then sets the notes layout, which fires onViewChanged. onViewChanged binds the
 * text field, three checkboxes and three groups, hooks a click handler to the notify view, and
 * calls init() last. The same handler is also reached from an options-menu item with that id, so
 * both routes share one action.
 */
package com.renvirix.ui.activities;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.constraintlayout.widget.Group;
import androidx.core.app.ActivityCompat;

import com.renvirix.R;
import com.renvirix.data.entities.SendMessageInfo;
import com.renvirix.data.facades.PersistenceFacade_;
import com.renvirix.data.facades.RemoteFacade_;
import com.renvirix.settings.SettingsFacade_;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Subclass that reads the message extra, injects the facades, sets the notes layout, binds its
 * views and the notify option (the layout's button carries the option's id) and runs init().
 */
public final class MessageNotesActivity_
    extends MessageNotesActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Key shared by the sendMessageInfo setter and injectExtras_.
     */
    public static final String SEND_MESSAGE_INFO_EXTRA = "sendMessageInfo";
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes this instance's notifier current so that the registration in init_ attaches to it.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        // The parcel and facades are already assigned when the parent's onCreate runs.
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The setContentView(int) override fires onViewChanged, which does all view binding for
        // this class.
        setContentView(R.layout.layout_message_notes);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectExtras_();
        this.persistenceFacade = PersistenceFacade_.getInstance_(this);
        this.remoteFacade = RemoteFacade_.getInstance_(this);
        this.settingsFacade = SettingsFacade_.getInstance_(this);
    }

    @SuppressWarnings("unchecked")
    @Override
    public<T extends View> T internalFindViewById(int id) {
        // Unchecked cast: null for a missing id, ClassCastException if a view's type differs from
        // the field's.
        return ((T) findViewById(id));
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each call with a layout id rebinds every view, re-attaches the click listener and reruns
        // init().
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static MessageNotesActivity_.IntentBuilder_ intent(Context context) {
        return new MessageNotesActivity_.IntentBuilder_(context);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        this.notes = ((EditText) hasViews.internalFindViewById(R.id.notes));
        this.cbAnswersAllowed = ((CheckBox) hasViews.internalFindViewById(R.id.cb_answers_allowed));
        this.cbSignatureAllowed = ((CheckBox) hasViews.internalFindViewById(R.id.cb_signature_allowed));
        this.cbPrivateMode = ((CheckBox) hasViews.internalFindViewById(R.id.cb_private_mode));
        // Groups are bound alongside their checkboxes. Any id missing from the layout leaves its
        // field null.
        this.gpAnswers = ((Group) hasViews.internalFindViewById(R.id.group_answers));
        this.gpSignature = ((Group) hasViews.internalFindViewById(R.id.group_signature));
        this.gpPrivateMode = ((Group) hasViews.internalFindViewById(R.id.group_private_mode));
        {
            // The same id serves both a layout view and an options item. Either route ends in
            // notifyRecipientsBtnClicked.
            View view = hasViews.internalFindViewById(R.id.notify_recipients_btn);
            // The view is null when the layout has no such id. In that case only the menu route
            // remains.
            if (view != null) {
                view.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        MessageNotesActivity_.this.notifyRecipientsBtnClicked();
                    }
                });
            }
        }
        // Runs after all views and the click listener are set, so init() can rely on them.
        init();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only this id is handled here, and true tells the framework the selection was consumed.
        // Any other item goes to the parent.
        if (item.getItemId() == R.id.notify_recipients_btn) {
            notifyRecipientsBtnClicked();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void injectExtras_() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_ != null) {
            if (extras_.containsKey(SEND_MESSAGE_INFO_EXTRA)) {
                // Assigned without a cast, so the target type comes from the field. A parcel of
                // another class fails here with ClassCastException.
                this.sendMessageInfo = extras_.getParcelable(SEND_MESSAGE_INFO_EXTRA);
            }
        }
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<MessageNotesActivity_.IntentBuilder_>
    {


        public IntentBuilder_(Context context) {
            super(context, MessageNotesActivity_.class);
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Only an activity can get a result back; any other context just starts it.
            if (context instanceof Activity) {
                Activity activity = ((Activity) context);
                // lastOptions may be null, which both start calls accept.
                ActivityCompat.startActivityForResult(activity, intent, requestCode, lastOptions);
            } else {
                // A non-activity context cannot receive a result, so requestCode is not used on
                // this branch.
                context.startActivity(intent, lastOptions);
            }
            return new PostActivityStarter(context);
        }

        public MessageNotesActivity_.IntentBuilder_ sendMessageInfo(SendMessageInfo sendMessageInfo) {
            // Pairs with the getParcelable read in injectExtras_ under the same key.
            return super.extra(SEND_MESSAGE_INFO_EXTRA, sendMessageInfo);
        }

    }

}
