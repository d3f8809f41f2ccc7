/*
 * Fills in the annotated fragment: during onCreate it injects the facades, restores answersInfo
 * and groupId from the saved bundle and registers for view-change notification. After each view
 * creation it looks up the three views and calls init(). onDestroyView drops the view references,
 * onSaveInstanceState writes the two fields under the same keys restore reads, showDialog is
 * posted to the main thread, and the builder creates new instances with arguments.
 */
package com.renvirix.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.renvirix.R;
import com.renvirix.data.entities.AnswersInfo;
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

public final class MessageAnswersChatsFragment_
    extends MessageAnswersChatsFragment
    implements BeanHolder, HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;
    private final Map<Class<?> , Object> injectedBeans_ = new HashMap<Class<?> , Object>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This fragment's notifier is installed for the duration of initialize, so the
        // registration there attaches it to its own notifier; the previous one is put back
        // afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        initialize(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null before onCreateView and after onDestroyView, so view lookups then yield
        // null.
        return ((contentView_ == null)?null:contentView_.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated here only when the superclass returns no view.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_instant_message_groups, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Views are dropped on destruction and assigned again in onViewChanged on the next view
        // creation.
        contentView_ = null;
        answersChatsRecyclerView = null;
        infoTextView = null;
        tlTabs = null;
    }

    private void initialize(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        persistenceFacade = PersistenceFacade_.getInstance_(getActivity());
        settingsFacade = SettingsFacade_.getInstance_(getActivity());
        remoteFacade = RemoteFacade_.getInstance_(getActivity());
        settingsFacade = SettingsFacade_.getInstance_(getActivity());
        // Runs after bean injection and before super.onCreate; with a saved bundle the restored
        // values replace those set by getInstance, with a null bundle those values stay.
        restoreSavedInstanceState(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Triggers onViewChanged, which binds the views and runs init, after every view creation.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static MessageAnswersChatsFragment_.FragmentBuilder_ builder() {
        return new MessageAnswersChatsFragment_.FragmentBuilder_();
    }

    @SuppressWarnings("unchecked")
    @Override
    public<T > T getBean(Class<T> beanClass) {
        // Returns null for any class that was never put.
        return ((T)injectedBeans_.get(beanClass));
    }

    @Override
    public<T > void putBean(Class<T> beanClass, T bean) {
        injectedBeans_.put(beanClass, bean);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        answersChatsRecyclerView = ((RecyclerView) hasViews.internalFindViewById(R.id.answers_chats_recyclerview));
        infoTextView = ((AppCompatTextView) hasViews.internalFindViewById(R.id.info_text_view));
        tlTabs = ((TabLayout) hasViews.internalFindViewById(R.id.tl_tabs));
        init();
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        // The keys must match those read in restoreSavedInstanceState.
        savedInstanceState.putParcelable("answersInfo", answersInfo);
        savedInstanceState.putString("groupId", groupId);
    }

    private void restoreSavedInstanceState(Bundle savedInstanceState) {
        if (savedInstanceState == null) {
            return ;
        }
        answersInfo = (AnswersInfo) savedInstanceState.getParcelable("answersInfo");
        groupId = savedInstanceState.getString("groupId");
    }

    @Override
    protected void showDialog(final String message) {
        // Posts the real showDialog to the main thread with an empty task id and no delay.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                MessageAnswersChatsFragment_.super.showDialog(message);
            }
        }
        , 0L);
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<MessageAnswersChatsFragment_.FragmentBuilder_, MessageAnswersChatsFragment>
    {


        @Override
        public MessageAnswersChatsFragment build() {
            // Arguments come from the builder; getInstance sets the fields after build returns.
            MessageAnswersChatsFragment_ fragment_ = new MessageAnswersChatsFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
