/*
 * Wires the emergency message fragment into the running app. In onCreate it fetches the
 * persistence, settings and remote facades and restores saved fields before the parent runs. Once
 * the view exists it binds the container, message field and units label and then calls init().
 * getRemainingUnits, saving, syncing and sending run on the AndroidAnnotations background
 * executor, while showDialog and showFeatureRemainingUnits go to the UI thread, so the units
 * lookup makes its remote call off the main thread and updates the label back on it.
 */
package com.renvirix.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.renvirix.R;
import com.renvirix.data.entities.SendMessageInfo;
import com.renvirix.data.facades.PersistenceFacade_;
import com.renvirix.data.facades.RemoteFacade_;
import com.renvirix.settings.SettingsFacade_;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CreateMessageEmergencyFragment_ extends CreateMessageEmergencyFragment implements BeanHolder, HasViews, OnViewChangedListener {

    /**
     * Notifier owned by this fragment. It is installed during onCreate so registration lands on
     * it, and it is fired in onViewCreated.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Root view used by internalFindViewById. It is null outside the span from onCreateView to
     * onDestroyView, and in that case every lookup returns null.
     */
    private View contentView_;
    /**
     * Map behind the BeanHolder interface, with one value per class key.
     */
    private final Map<Class<?>, Object> beans_ = new HashMap<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The swap is undone after super.onCreate, restoring whatever notifier was current before.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Facades and saved state are set before the parent's onCreate so that it can use them.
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
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            // Falls back to the shared fragment_create_message layout when the parent's
            // onCreateView returns null.
            contentView_ = inflater.inflate(R.layout.fragment_create_message, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the root and the bound views lets the old hierarchy go. They are found again on
        // the next onViewChanged.
        contentView_ = null;
        this.vgContainer = null;
        this.etMessage = null;
        this.tvRemainingUnits = null;
    }

    private void init_(Bundle savedInstanceState) {
        // Lands on this fragment's notifier because onCreate installed it just before.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        persistenceFacade = PersistenceFacade_.getInstance_(getActivity());
        settingsFacade = SettingsFacade_.getInstance_(getActivity());
        settingsFacade = SettingsFacade_.getInstance_(getActivity());
        remoteFacade = RemoteFacade_.getInstance_(getActivity());
        // On first creation the bundle is null and the saved fields keep their defaults.
        restoreSavedInstanceState_(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding and init() follow the parent's onViewCreated and repeat for every new view, so
        // the units lookup runs again each time.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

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
        // Any of these ids missing from the layout leaves its field null rather than throwing.
        vgContainer = hasViews.internalFindViewById(R.id.vgContainer);
        etMessage = hasViews.internalFindViewById(R.id.etMessage);
        tvRemainingUnits = hasViews.internalFindViewById(R.id.tv_remaining_units);
        // Must come after the bindings, because init() reads etMessage through getMessage.
        init();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Keys shared with restoreSavedInstanceState_; both sides must use the same strings.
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
        // A flag not present in the bundle reads as false.
        isMessageSaved = ((boolean) savedInstanceState.getBoolean("isMessageSaved"));
        isMessageSync = ((boolean) savedInstanceState.getBoolean("isMessageSync"));
        isMessageSend = ((boolean) savedInstanceState.getBoolean("isMessageSend"));
    }

    protected void showDialog(final String message) {
        // Hands the parent's dialog to the UI thread executor with no delay, so it can be called
        // from the background tasks below.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                CreateMessageEmergencyFragment_.super.showDialog(message);
            }
        }, 0L);
    }

    protected void showFeatureRemainingUnits(final int units) {
        // The parent's getRemainingUnits calls this from a background task. This override hands
        // the view update to the UI thread executor so the label is changed on the main thread.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                CreateMessageEmergencyFragment_.super.showFeatureRemainingUnits(units);
            }
        }, 0L);
    }

    protected void saveMessage() {
        // The parent's save runs off the calling thread and this method returns before it
        // finishes.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            public void execute() {
                try {
                    CreateMessageEmergencyFragment_.super.saveMessage();
                } catch (Throwable e) {
                    // A throwable from the task goes to the default uncaught exception handler
                    // rather than vanishing in the executor.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    protected void pushChanges() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            public void execute() {
                try {
                    CreateMessageEmergencyFragment_.super.pushChanges();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    protected void sendMessage(final String message) {
        // The captured final message is forwarded unchanged to the parent in the background.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            public void execute() {
                try {
                    CreateMessageEmergencyFragment_.super.sendMessage(message);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * The parameter shadows the messageId field, so the caller's id is what reaches the parent.
     */
    protected void sendMessagesWithFiles(final String messageId) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            public void execute() {
                try {
                    CreateMessageEmergencyFragment_.super.sendMessagesWithFiles(messageId);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    protected void getRemainingUnits() {
        // Moves the parent's settings lookup, class lookup and remote fetch off the calling
        // thread. init() therefore returns before the units are known, and the label appears
        // later, if at all.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            public void execute() {
                try {
                    CreateMessageEmergencyFragment_.super.getRemainingUnits();
                } catch (Throwable e) {
                    // The parent's own try covers only the fetch and the loop. A throwable from
                    // the lookups before it arrives here and is passed to the default uncaught
                    // exception handler.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    public static class FragmentBuilder_ extends FragmentBuilder<FragmentBuilder_, CreateMessageEmergencyFragment> {

        @Override
        public CreateMessageEmergencyFragment build() {
            // The builder's collected arguments, such as the school id, are set on the new
            // instance before it is returned.
            CreateMessageEmergencyFragment_ fragment_ = new CreateMessageEmergencyFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }
    }


}
