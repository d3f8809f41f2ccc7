/*
 * Extends ChooseRecipientsFragment with its wiring for views, facades, saved state and threads. In
 * onCreate it installs its own view-change notifier, looks up the facade singletons and restores
 * saved fields. onCreateView keeps the root view so internalFindViewById can search it.
 * onViewCreated then triggers onViewChanged, which binds the view fields, attaches click listeners
 * and finally calls init(). showDialog and updateUI run the parent's method on the UI thread;
 * saveMessage, pushChanges, sendMessage and sendMessagesWithFiles run it on a background executor.
 */
package com.renvirix.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renvirix.R;
import com.renvirix.data.entities.Person;
import com.renvirix.data.entities.SendMessageInfo;
import com.renvirix.data.facades.PersistenceFacade_;
import com.renvirix.data.facades.RemoteFacade_;
import com.renvirix.settings.SettingsFacade_;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * BeanHolder gives this fragment its own bean map, HasViews lets the notifier resolve views
 * through contentView_, and OnViewChangedListener receives the callback that binds them.
 */
public final class ChooseRecipientsFragment_ extends ChooseRecipientsFragment implements BeanHolder, HasViews, OnViewChangedListener {

    /**
     * Collects the listeners registered while it is the current static notifier, that is during
     * onCreate, and notifies them once from onViewCreated.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Null before onCreateView and after onDestroyView, so view lookups in those periods return
     * null instead of failing.
     */
    private View contentView_;
    /**
     * Keyed by class; getBean returns null for a class that was never put.
     */
    private final Map<Class<?>, Object> beans_ = new HashMap<Class<?>, Object>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The static notifier is swapped so the registration in init_ lands in this fragment's
        // notifier, and the previous one is restored afterwards. init_ runs before super.onCreate,
        // so the parent's onCreate already sees the facades and the restored fields.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // The cast is unchecked, so asking for the wrong view type fails with ClassCastException
        // at the caller's assignment, not here.
        return (contentView_ == null) ? null : (T) contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view returned by the parent is kept; the layout is inflated only when the parent
        // returns null.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            // attachToRoot is false because the fragment manager adds the returned view to the
            // container itself.
            contentView_ = inflater.inflate(R.layout.fragment_choose_recipients, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared after super.onDestroyView so the parent can still use the views there; all are
        // rebound by onViewChanged when a new view is created.
        contentView_ = null;
        recipientsList = null;
        swipeRefreshLayout = null;
        cbPrivateMode = null;
        cbSignatureAllowed = null;
        cbAnswersAllowed = null;
        gpPrivateMode = null;
        gpSignature = null;
        gpAnswers = null;
        llPlaceholder = null;
        tvEmptyText1 = null;
        tvEmptyText2 = null;
        ivEmptyState = null;
        tvFilterAll = null;
        viewDivider = null;
    }

    private void init_(Bundle savedInstanceState) {
        // Goes into onViewChangedNotifier_ because onCreate swapped it in; without this,
        // onViewCreated would never reach onViewChanged.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        persistenceFacade = PersistenceFacade_.getInstance_(getActivity());
        settingsFacade = SettingsFacade_.getInstance_(getActivity());
        settingsFacade = SettingsFacade_.getInstance_(getActivity());
        remoteFacade = RemoteFacade_.getInstance_(getActivity());
        // Runs before super.onCreate, so saved message data is in place before the parent's setup
        // and before init().
        restoreSavedInstanceState_(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after the parent's onViewCreated, so binding and init() happen once the view
        // hierarchy is complete.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @Override
    public <T> T getBean(Class<T> cls) {
        return (T) this.beans_.get(cls);
    }

    @Override
    public <T> void putBean(Class<T> cls, T t) {
        this.beans_.put(cls, t);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each lookup returns null if the layout lacks that id; listeners below are attached only
        // to views that were found.
        recipientsList = (androidx.recyclerview.widget.RecyclerView) hasViews.internalFindViewById(R.id.recipients_list);
        swipeRefreshLayout = (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) hasViews.internalFindViewById(R.id.swipe_refresh_layout);
        cbPrivateMode = (android.widget.CheckBox) hasViews.internalFindViewById(R.id.cb_private_mode);
        cbSignatureAllowed = (android.widget.CheckBox) hasViews.internalFindViewById(R.id.cb_signature_allowed);
        cbAnswersAllowed = (android.widget.CheckBox) hasViews.internalFindViewById(R.id.cb_answers_allowed);
        gpPrivateMode = (androidx.constraintlayout.widget.Group) hasViews.internalFindViewById(R.id.group_private_mode);
        gpSignature = (androidx.constraintlayout.widget.Group) hasViews.internalFindViewById(R.id.group_signature);
        gpAnswers = (androidx.constraintlayout.widget.Group) hasViews.internalFindViewById(R.id.group_answers);
        llPlaceholder = (LinearLayout) hasViews.internalFindViewById(R.id.ll_placeholder);
        tvEmptyText1 = (TextView) hasViews.internalFindViewById(R.id.tv_empty_text1);
        tvEmptyText2 = (TextView) hasViews.internalFindViewById(R.id.tv_empty_text2);
        ivEmptyState = (ImageView) hasViews.internalFindViewById(R.id.iv_empty_state);
        tvFilterAll = (android.widget.TextView) hasViews.internalFindViewById(R.id.filter_all);
        viewDivider = (View) hasViews.internalFindViewById(R.id.divider);
        if (tvFilterAll != null) {
            tvFilterAll.setOnClickListener(new android.view.View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ChooseRecipientsFragment_.this.filterAllClicked();
                }
            });
        }
        if (cbPrivateMode != null) {
            cbPrivateMode.setOnClickListener(new android.view.View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ChooseRecipientsFragment_.this.onPrivateModeClicked();
                }
            });
        }
        if (cbAnswersAllowed != null) {
            cbAnswersAllowed.setOnClickListener(new android.view.View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ChooseRecipientsFragment_.this.onAnswersAllowedClicked();
                }
            });
        }
        if (cbSignatureAllowed != null) {
            cbSignatureAllowed.setOnClickListener(new android.view.View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ChooseRecipientsFragment_.this.onSignatureAllowedClicked();
                }
            });
        }
        // Called last, so init() can rely on every view field being bound and every click listener
        // attached.
        init();
    }

    @Override
    public void onSaveInstanceState(Bundle bundle_) {
        super.onSaveInstanceState(bundle_);
        // These keys must match the ones read in restoreSavedInstanceState_; a mismatch silently
        // restores defaults.
        bundle_.putString("fileName", fileName);
        bundle_.putString("messageId", messageId);
        bundle_.putParcelable("messageInfo", messageInfo);
        bundle_.putString("replacedTemplateId", replacedTemplateId);
        bundle_.putBoolean("isMessageSaved", isMessageSaved);
        bundle_.putBoolean("isMessageSync", isMessageSync);
        bundle_.putBoolean("isMessageSend", isMessageSend);
    }

    private void restoreSavedInstanceState_(Bundle savedInstanceState) {
        // Null on first creation, so the fields keep their initial values.
        if (savedInstanceState == null) {
            return;
        }
        this.fileName = savedInstanceState.getString("fileName");
        this.messageId = savedInstanceState.getString("messageId");
        this.messageInfo = ((SendMessageInfo) savedInstanceState.getParcelable("messageInfo"));
        this.replacedTemplateId = savedInstanceState.getString("replacedTemplateId");
        // A missing boolean key reads as false.
        this.isMessageSaved = savedInstanceState.getBoolean("isMessageSaved");
        this.isMessageSync = savedInstanceState.getBoolean("isMessageSync");
        this.isMessageSend = savedInstanceState.getBoolean("isMessageSend");
    }

    @Override
    protected void showDialog(final String msg) {
        // Hands the parent's showDialog to the main thread with no delay, so background tasks may
        // call it.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                ChooseRecipientsFragment_.super.showDialog(msg);
            }
        }, 0L);
    }

    @Override
    protected void updateUI(final List<? extends Person> recipients) {
        // Lets background tasks deliver a recipient list; the view work in the parent then runs on
        // the main thread.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                ChooseRecipientsFragment_.super.updateUI(recipients);
            }
        }, 0L);
    }

    @Override
    protected void saveMessage() {
        // Returns at once while the parent's saveMessage runs on a background thread, so callers
        // cannot rely on the save being finished. Any Throwable goes to the default
        // uncaught-exception handler instead of being swallowed by the executor.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    ChooseRecipientsFragment_.super.saveMessage();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    protected void pushChanges() {
        // Same pattern as saveMessage: the parent's pushChanges runs off the UI thread and errors
        // reach the default handler.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    ChooseRecipientsFragment_.super.pushChanges();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    protected void sendMessage(final String messageId) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    ChooseRecipientsFragment_.super.sendMessage(messageId);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    protected void sendMessagesWithFiles(final String messageId) {
        // Runs the parent's file-sending variant off the UI thread, passing the captured id.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    ChooseRecipientsFragment_.super.sendMessagesWithFiles(messageId);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * Arguments set on the builder are copied into the fragment by build().
     */
    public static class FragmentBuilder_ extends FragmentBuilder<FragmentBuilder_, ChooseRecipientsFragment> {
        @Override
        public ChooseRecipientsFragment build() {
            // Creates this subclass rather than the parent, so the wiring above takes effect.
            ChooseRecipientsFragment_ fragment_ = new ChooseRecipientsFragment_();
            fragment_.setArguments(this.args);
            return fragment_;
        }
    }
}
