/*
 * Adds the AndroidAnnotations plumbing to the template chooser. onCreate makes its own notifier
 * current while init_ registers this listener and injects both facades before the base onCreate,
 * then restores the previous notifier. setContentView inflates the layout and notifies, so
 * onViewChanged binds the toolbar, the empty view, the refresh layout and the list, wires the
 * new-template button and calls init(). loadTemplates and removeTemplate are overridden to run the
 * base method on the AndroidAnnotations background executor, and showTemplates is overridden to
 * run it on the UI thread. As a result, callers on either thread end up on the right one.
 */
package com.renvirix.ui.activities;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.renvirix.R;
import com.renvirix.data.entities.MessageTemplates;
import com.renvirix.data.facades.PersistenceFacade_;
import com.renvirix.data.facades.RemoteFacade_;
import com.google.android.material.appbar.MaterialToolbar;

import java.util.List;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Subclass that injects the persistence and remote facades, sets the template list layout, binds
 * its views and the new-template button and runs init(). Loading and removing run on the
 * background executor, showing the list on the UI thread. Build its intent through
 * intent(Context).
 */
public final class ChooseMessageTemplateActivity_
    extends ChooseMessageTemplateActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Holds only this activity's view listener; it is made current just for the duration of
     * super.onCreate.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier returns the notifier that was current, and it is saved here so it can be
        // restored once super.onCreate is done.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_choose_message_template);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        this.persistenceFacade = PersistenceFacade_.getInstance_(this);
        this.remoteFacade = RemoteFacade_.getInstance_(this);
    }

    @SuppressWarnings("unchecked")
    @Override
    public<T extends View> T internalFindViewById(int id) {
        // The cast is unchecked, so a wrong view type surfaces as a ClassCastException at the
        // assignments in onViewChanged.
        return ((T) findViewById(id));
    }

    @Override
    public void setContentView(int layoutResID) {
        // Each call notifies again, which rebinds the views and runs init() again, and init()
        // starts another load.
        super.setContentView(layoutResID);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static ChooseMessageTemplateActivity_.IntentBuilder_ intent(Context context) {
        return new ChooseMessageTemplateActivity_.IntentBuilder_(context);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        this.toolbar = ((MaterialToolbar) hasViews.internalFindViewById(R.id.toolbar));
        this.emptyTemplatesLayout = ((LinearLayout) hasViews.internalFindViewById(R.id.empty_templates_layout));
        this.swipeRefresh = ((SwipeRefreshLayout) hasViews.internalFindViewById(R.id.swipeRefresh));
        this.rvTemplates = ((RecyclerView) hasViews.internalFindViewById(R.id.rvTemplates));
        View view_btnNewTemplate = hasViews.internalFindViewById(R.id.btnNewTemplate);
        // Only this button is checked for null; init() dereferences toolbar, rvTemplates and
        // swipeRefresh, so those ids must exist in the layout.
        if (view_btnNewTemplate != null) {
            view_btnNewTemplate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ChooseMessageTemplateActivity_.this.onNewTemplateClicked();
                }
            });
        }
        init();
    }

    @Override
    void loadTemplates() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    // ChooseMessageTemplateActivity_.super reaches the base implementation,
                    // because calling loadTemplates() here would re-enter this override and queue
                    // another task instead.
                    ChooseMessageTemplateActivity_.super.loadTemplates();
                } catch (Throwable e) {
                    // Any throwable is handed to the default uncaught handler, so a failed sync or
                    // read is treated like an uncaught exception rather than disappearing inside
                    // the executor.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    void showTemplates(final List<MessageTemplates> templates) {
        // templates is final so the runnable can capture it; the base method runs later on the
        // main thread, not during this call.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                ChooseMessageTemplateActivity_.super.showTemplates(templates);
            }
        }, 0L);
    }

    @Override
    void removeTemplate(final MessageTemplates messageTemplate) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    // The storage delete runs on the executor thread, after onTemplateRemove has
                    // already returned and the row is gone from the list.
                    ChooseMessageTemplateActivity_.super.removeTemplate(messageTemplate);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<ChooseMessageTemplateActivity_.IntentBuilder_>
    {


        public IntentBuilder_(Context context) {
            super(context, ChooseMessageTemplateActivity_.class);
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
