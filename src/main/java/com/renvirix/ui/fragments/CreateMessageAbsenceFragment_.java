/*
 * Extends the absence message fragment with its wiring. In onCreate it fetches the persistence,
 * settings and remote facades and restores saved fields before the parent runs. Once the view
 * exists it finds the date, time, switch and reason views, attaches click and checked listeners,
 * and then calls init(). Saving, syncing and sending are moved onto the AndroidAnnotations
 * background executor and showDialog onto the UI thread, so those parent methods can be called
 * from either side. Instances come from builder(), which sets the fragment arguments.
 */
package com.renvirix.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.Spinner;

import androidx.appcompat.widget.AppCompatTextView;

import com.renvirix.R;
import com.renvirix.data.entities.SendMessageInfo;
import com.renvirix.data.facades.PersistenceFacade_;
import com.renvirix.data.facades.RemoteFacade_;
import com.renvirix.settings.SettingsFacade_;
import com.google.android.material.switchmaterial.SwitchMaterial;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CreateMessageAbsenceFragment_ extends CreateMessageAbsenceFragment implements BeanHolder, HasViews, OnViewChangedListener {

    /**
     * Per-instance notifier. onCreate installs it as the current one so that init_ registers this
     * fragment with it, and onViewCreated fires it to bind the views.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Root view returned by onCreateView. It is null before that call and after onDestroyView, and
     * while null internalFindViewById returns null for every id.
     */
    private View contentView_;
    /**
     * Backing store for getBean and putBean, keyed by class. Each class holds one value, so a
     * second putBean for the same class replaces the first.
     */
    private final Map<Class<?>, Object> beans_ = new HashMap<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The previous notifier is kept and put back after super.onCreate, so the swap lasts only
        // for this call.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // init_ runs before super.onCreate, so the facades and restored fields are already set
        // when the parent's onCreate reads them.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (contentView_ == null)? null : (T) contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // If the parent supplies no view, the shared fragment_create_message layout is inflated
        // without attaching it to the container, and the returned view is used as the root.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_create_message, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the root and every bound view so the destroyed hierarchy is not held by the
        // fragment. onViewChanged binds them again when a new view is created.
        contentView_ = null;
        this.vgContainer = null;
        this.tvAbsenceInfo = null;
        this.tvDateFrom = null;
        this.tvTimeFrom = null;
        this.tvDateUntil = null;
        this.tvTimeUntil = null;
        this.switchAllDay = null;
        this.spReason = null;
    }

    private void init_(Bundle savedInstanceState) {
        // Registers with whichever notifier is current, which during onCreate is this fragment's
        // own.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        persistenceFacade = PersistenceFacade_.getInstance_(getActivity());
        settingsFacade = SettingsFacade_.getInstance_(getActivity());
        settingsFacade = SettingsFacade_.getInstance_(getActivity());
        remoteFacade = RemoteFacade_.getInstance_(getActivity());
        remoteFacade = RemoteFacade_.getInstance_(getActivity());
        // A null bundle, as on first creation, leaves the restored fields at their defaults.
        restoreSavedInstanceState_(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fires onViewChanged on this fragment, so view binding and init() happen each time a view
        // is created, after the parent's onViewCreated has run.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    /**
     * build() on the returned builder produces this subclass, not the bare parent.
     */
    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @Override
    public <T> T getBean(Class<T> key) {
        return (T) beans_.get(key);
    }

    @Override
    public <T> void putBean(Class<T> key, T value) {
        beans_.put(key, value);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Every lookup goes through internalFindViewById, so an id missing from the layout leaves
        // its field null instead of throwing.
        vgContainer = hasViews.internalFindViewById(R.id.vgContainer);
        tvAbsenceInfo = hasViews.internalFindViewById(R.id.tv_absence_info);
        tvDateFrom = hasViews.internalFindViewById(R.id.absence_date_from);
        tvTimeFrom = hasViews.internalFindViewById(R.id.absence_time_from);
        tvDateUntil = hasViews.internalFindViewById(R.id.absence_date_until);
        tvTimeUntil = hasViews.internalFindViewById(R.id.absence_time_until);
        switchAllDay = hasViews.internalFindViewById(R.id.switch_absence_all_day);
        spReason = hasViews.internalFindViewById(R.id.sp_reason);
        // The two tappable rows are kept only as locals for attaching listeners, not as fields.
        View view_absence_from = hasViews.internalFindViewById(R.id.absence_from_view);
        View view_absence_until = hasViews.internalFindViewById(R.id.absence_until_view);
        // Listeners are attached only when the view exists in the inflated layout.
        if (view_absence_from != null) {
            view_absence_from.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onDateFromClicked();
                }
            });
        }
        if (view_absence_until != null) {
            view_absence_until.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onDateUntilClicked();
                }
            });
        }
        if (switchAllDay != null) {
            switchAllDay.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    onAllDaySwitchChanged(isChecked);
                }
            });
        }
        // Called last so that init() sees all bound views and attached listeners.
        init();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // These keys must match the ones read in restoreSavedInstanceState_. Renaming only one
        // side loses that field when the fragment is recreated.
        outState.putString("fileName", fileName);
        outState.putString("messageId", messageId);
        outState.putParcelable("messageInfo", messageInfo);
        outState.putString("replacedTemplateId", replacedTemplateId);
        outState.putBoolean("isMessageSaved", isMessageSaved);
        outState.putBoolean("isMessageSync", isMessageSync);
        outState.putBoolean("isMessageSend", isMessageSend);
    }

    private void restoreSavedInstanceState_(Bundle savedInstanceState) {
        if (savedInstanceState == null) {
            return;
        }
        fileName = ((String) savedInstanceState.getString("fileName"));
        messageId = ((String) savedInstanceState.getString("messageId"));
        messageInfo = ((SendMessageInfo) savedInstanceState.getParcelable("messageInfo"));
        replacedTemplateId = ((String) savedInstanceState.getString("replacedTemplateId"));
        // getBoolean returns false for a missing key, so any flag absent from the bundle reads
        // back as false.
        isMessageSaved = ((boolean) savedInstanceState.getBoolean("isMessageSaved"));
        isMessageSync = ((boolean) savedInstanceState.getBoolean("isMessageSync"));
        isMessageSend = ((boolean) savedInstanceState.getBoolean("isMessageSend"));
    }

    protected void showDialog(final String message) {
        // Runs the parent's dialog code through the UI thread executor with no delay, so
        // background tasks such as saveMessage can call showDialog.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                CreateMessageAbsenceFragment_.super.showDialog(message);
            }
        }, 0L);
    }

    protected void saveMessage() {
        // Runs the parent's save off the calling thread and returns at once. Callers can't assume
        // the save has finished when this method returns.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            public void execute() {
                try {
                    CreateMessageAbsenceFragment_.super.saveMessage();
                } catch (Throwable e) {
                    // Any throwable is passed to the default uncaught exception handler instead of
                    // being dropped inside the executor.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    protected void pushChanges() {
        // Same background handoff as saveMessage, here for the parent's pushChanges.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            public void execute() {
                try {
                    CreateMessageAbsenceFragment_.super.pushChanges();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    protected void sendMessage(final String message) {
        // The message text is captured as final so the background task can pass it to the parent.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            public void execute() {
                try {
                    CreateMessageAbsenceFragment_.super.sendMessage(message);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * The parameter shadows the messageId field, so the task forwards the id given by the caller,
     * not the stored one.
     */
    protected void sendMessagesWithFiles(final String messageId) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            public void execute() {
                try {
                    CreateMessageAbsenceFragment_.super.sendMessagesWithFiles(messageId);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    public static class FragmentBuilder_ extends FragmentBuilder<FragmentBuilder_, CreateMessageAbsenceFragment> {

        @Override
        public CreateMessageAbsenceFragment build() {
            // The arguments gathered by the builder are set before the fragment is returned, so
            // they are present when it is attached.
            CreateMessageAbsenceFragment_ fragment_ = new CreateMessageAbsenceFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }
    }


}
