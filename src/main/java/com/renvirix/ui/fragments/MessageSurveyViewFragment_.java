/*
 * Extends MessageSurveyViewFragment with the view lookup, facade wiring, state saving and
 * main-thread dispatch that its annotations ask for. onCreate registers the fragment with its own
 * notifier and restores messagesInfo. onViewCreated then fires the notifier, whose onViewChanged
 * call binds the four view fields and then runs init(). onDestroyView clears those fields again,
 * and builder() is how instances are made.
 */
package com.renvirix.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Group;

import com.renvirix.R;
import com.renvirix.data.entities.MessagesInfo;
import com.renvirix.data.facades.PersistenceFacade_;
import com.renvirix.data.facades.RemoteFacade_;
import com.renvirix.settings.SettingsFacade_;
import com.google.android.material.tabs.TabLayout;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MessageSurveyViewFragment_ extends MessageSurveyViewFragment
    implements BeanHolder, HasViews, OnViewChangedListener {

    private View contentView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private final Map<Class<?>, Object> beans_ = new HashMap<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Installs this fragment's notifier while init_ registers the listener, then restores the
        // earlier one so other components keep theirs.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (contentView_ == null)?null:((T) contentView_.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The parent's view is used first; fragment_message_survey_view is inflated, unattached,
        // only if the parent returns none.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_message_survey_view, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        // Clears the bound views so a detached fragment holds no destroyed hierarchy; they are
        // looked up again on the next view creation.
        super.onDestroyView();
        contentView_ = null;
        vgSurveyOptions = null;
        tlTabs = null;
        groupDisableAnswers = null;
        tvDisableAnswers = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        persistenceFacade = PersistenceFacade_.getInstance_(getActivity());
        settingsFacade = SettingsFacade_.getInstance_(getActivity());
        settingsFacade = SettingsFacade_.getInstance_(getActivity());
        remoteFacade = RemoteFacade_.getInstance_(getActivity());
        // Null on a first creation, so messagesInfo keeps what getInstance assigned.
        restoreSavedInstanceState_(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Calls onViewChanged with this fragment, binding views before init() runs.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static MessageSurveyViewFragment_.FragmentBuilder_ builder() {
        return new MessageSurveyViewFragment_.FragmentBuilder_();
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
        vgSurveyOptions = (ViewGroup) hasViews.internalFindViewById(R.id.survey_options_container);
        tlTabs = (TabLayout) hasViews.internalFindViewById(R.id.tl_tabs);
        groupDisableAnswers = (Group) hasViews.internalFindViewById(R.id.group_disable_answers);
        tvDisableAnswers = (AppCompatTextView) hasViews.internalFindViewById(R.id.tv_disable_answers);
        // init() and the updateUI() it calls use these four fields, so they must be bound first.
        init();
    }

    @Override
    public void onSaveInstanceState(Bundle bundle_) {
        super.onSaveInstanceState(bundle_);
        // Only messagesInfo is saved; the key must match the one read in
        // restoreSavedInstanceState_.
        bundle_.putParcelable("messagesInfo", messagesInfo);
    }

    private void restoreSavedInstanceState_(Bundle savedInstanceState) {
        if (savedInstanceState == null) {
            return ;
        }
        this.messagesInfo = ((MessagesInfo) savedInstanceState.getParcelable("messagesInfo"));
    }

    @Override
    protected void showDialog(final String errorMessage) {
        // Posts the parent's dialog code to the main thread with no delay and an empty task id, so
        // callers on other threads can use it.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                MessageSurveyViewFragment_.super.showDialog(errorMessage);
            }
        }, 0L);
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<MessageSurveyViewFragment_.FragmentBuilder_, MessageSurveyViewFragment>
    {


        @Override
        public MessageSurveyViewFragment build() {
            // Always creates this subclass and attaches the collected arguments.
            MessageSurveyViewFragment_ fragment_ = new MessageSurveyViewFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }
    }

}
