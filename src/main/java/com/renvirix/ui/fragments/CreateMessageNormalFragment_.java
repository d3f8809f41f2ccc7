/*
 * Extends the compose fragment with the wiring it depends on. It fetches the facades, restores and
 * saves draft state, binds views by id, attaches click handlers and then calls init. The order
 * matters: onCreate registers this fragment as a view-change listener and restores state,
 * onCreateView keeps the root view, and onViewCreated triggers onViewChanged, which fills the view
 * fields before init reads them. saveMessage, pushChanges and both send methods run on a
 * background executor. showDialog is posted to the UI thread so that background work can call it.
 */
package com.renvirix.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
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

public final class CreateMessageNormalFragment_
    extends CreateMessageNormalFragment
    implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * This notifier collects this fragment's listener registration and fires it from
     * onViewCreated.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Root view used for id lookups; it is null before onCreateView and after onDestroyView.
     */
    private View contentView_;
    /**
     * Beans are stored per class, and a lookup for a class that was never put returns null.
     */
    private final Map<Class<?>, Object> beans_ = new HashMap<Class<?>, Object>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The static notifier is swapped in around init_ so that registerOnViewChangedListener
        // lands on this fragment's notifier, and the previous one is put back afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // init_ runs before super.onCreate, so the facades and restored fields are already set
        // when the parent's onCreate runs.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null while no view exists, and the null checks in onViewChanged rely on that.
        return ((contentView_ == null)?null:((T) contentView_.findViewById(id)));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            // The fallback layout is used only when the parent class returns no view.
            contentView_ = inflater.inflate(R.layout.fragment_create_message, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // View references are dropped along with the view, so a fragment that outlives its view
        // doesn't hold the destroyed hierarchy.
        contentView_ = null;
        vgContainer = null;
        etTopic = null;
        etMessage = null;
        ivTemplate = null;
        tvAttachments = null;
        tvDate = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        persistenceFacade = PersistenceFacade_.getInstance_(getActivity());
        settingsFacade = SettingsFacade_.getInstance_(getActivity());
        settingsFacade = SettingsFacade_.getInstance_(getActivity());
        remoteFacade = RemoteFacade_.getInstance_(getActivity());
        restoreSavedInstanceState_(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // This fires onViewChanged, which binds the views and then calls init.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @Override
    public <T extends Object> T getBean(Class<T> clazz) {
        return ((T) beans_.get(clazz));
    }

    @Override
    public <T extends Object> void putBean(Class<T> clazz, T bean) {
        beans_.put(clazz, bean);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        vgContainer = ((ViewGroup) hasViews.internalFindViewById(R.id.vgContainer));
        etTopic = ((EditText) hasViews.internalFindViewById(R.id.etTopic));
        etMessage = ((EditText) hasViews.internalFindViewById(R.id.etMessage));
        ivTemplate = ((ImageView) hasViews.internalFindViewById(R.id.ivTemplate));
        tvAttachments = ((TextView) hasViews.internalFindViewById(R.id.tvAttachments));
        tvDate = ((TextView) hasViews.internalFindViewById(R.id.tvDate));
        // Each listener is attached only if its view exists in the inflated layout, so a layout
        // without one of these ids simply loses that action.
        if (tvDate!= null) {
            tvDate.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    CreateMessageNormalFragment_.this.onDateClicked();
                }

            }
            );
        }
        if (tvAttachments!= null) {
            tvAttachments.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    CreateMessageNormalFragment_.this.onAttachmentsClicked();
                }

            }
            );
        }
        if (ivTemplate!= null) {
            ivTemplate.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    CreateMessageNormalFragment_.this.onTemplateClicked();
                }

            }
            );
        }
        // init runs last, after every view field above is set, because it configures
        // tvAttachments, tvDate and ivTemplate directly.
        init();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // These keys must match the ones read in restoreSavedInstanceState_; a mismatched key
        // restores null or false.
        outState.putString("fileName", fileName);
        outState.putString("messageId", messageId);
        outState.putParcelable("messageInfo", messageInfo);
        outState.putString("replacedTemplateId", replacedTemplateId);
        outState.putBoolean("isMessageSaved", isMessageSaved);
        outState.putBoolean("isMessageSync", isMessageSync);
        outState.putBoolean("isMessageSend", isMessageSend);
    }

    private void restoreSavedInstanceState_(Bundle savedInstanceState) {
        // A fresh creation has no bundle, so the fields keep their defaults.
        if (savedInstanceState == null) {
            return ;
        }
        fileName = ((String) savedInstanceState.getString("fileName"));
        messageId = ((String) savedInstanceState.getString("messageId"));
        messageInfo = ((SendMessageInfo) savedInstanceState.getParcelable("messageInfo"));
        replacedTemplateId = ((String) savedInstanceState.getString("replacedTemplateId"));
        isMessageSaved = savedInstanceState.getBoolean("isMessageSaved");
        isMessageSync = savedInstanceState.getBoolean("isMessageSync");
        isMessageSend = savedInstanceState.getBoolean("isMessageSend");
    }

    @Override
    protected void showDialog(final String message) {
        // The task is posted with zero delay to the UI thread, so calls from the background tasks
        // below still reach views on the main thread.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                CreateMessageNormalFragment_.super.showDialog(message);
            }

        }
        , 0);
    }

    @Override
    protected void saveMessage() {
        // The base saveMessage runs on a background thread, so this call returns before the save
        // finishes, and callers can't read its outcome right afterwards.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    CreateMessageNormalFragment_.super.saveMessage();
                } catch (Throwable e) {
                    // Any failure is passed to the default uncaught-exception handler with the
                    // current thread, rather than ending silently inside the task.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    @Override
    protected void pushChanges() {
        // This uses the same background hand-off as saveMessage, so pushChanges also returns
        // before the base work runs.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    CreateMessageNormalFragment_.super.pushChanges();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    @Override
    protected void sendMessage(final String messageId) {
        // The parameter, not the messageId field it shadows, is captured and passed to the base
        // method when the task runs.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    CreateMessageNormalFragment_.super.sendMessage(messageId);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    @Override
    protected void sendMessagesWithFiles(final String messageId) {
        // The files variant is handed off the same way, with the given id captured at call time.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    CreateMessageNormalFragment_.super.sendMessagesWithFiles(messageId);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<CreateMessageNormalFragment_.FragmentBuilder_, CreateMessageNormalFragment >
    {


        @Override
        public CreateMessageNormalFragment build() {
            // Creates the subclass and attaches the arguments collected by the builder, so callers
            // get the version with views and handlers wired.
            CreateMessageNormalFragment_ fragment_ = new CreateMessageNormalFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
