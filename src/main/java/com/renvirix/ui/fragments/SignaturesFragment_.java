/*
 * The concrete fragment that is actually instantiated: it fetches the persistence, settings and
 * remote facades on create, inflates fragment_signatures, and once the view exists looks up every
 * view field and calls init. Its OnViewChangedNotifier is installed only around init_ and
 * super.onCreate, so the registration made there attaches to this fragment's notifier, which
 * onViewCreated then fires. messageId survives recreation through the saved-state bundle under the
 * key messageId, and onDestroyView clears every view reference.
 */
package com.renvirix.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.renvirix.R;
import com.renvirix.data.facades.PersistenceFacade_;
import com.renvirix.data.facades.RemoteFacade_;
import com.renvirix.settings.SettingsFacade_;
import com.google.android.material.tabs.TabLayout;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SignaturesFragment_
        extends SignaturesFragment
        implements BeanHolder, HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;
    private final Map<Class<?>, Object> beans_ = new HashMap<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The previous global notifier is put back afterwards, so the registration stays limited
        // to this fragment.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @SuppressWarnings({"unchecked", "TypeParameterUnusedInFormals"})
    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Null before onCreateView or after onDestroyView.
        if (contentView_ == null) {
            return null;
        }
        return (T) contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated only when the base class returns no view, and it is not attached
        // to container.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_signatures, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        contentView_ = null;
        recipients = null;
        topic = null;
        topicLabel = null;
        tabLayout = null;
        signaturesSummary = null;
        attendanceSummary = null;
        signaturesList = null;
        emptyList = null;
        swipeRefreshLayout = null;
        signaturesCard = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // The facades are set before super.onCreate, so any code in the base class's onCreate
        // already sees them.
        persistenceFacade = PersistenceFacade_.getInstance_(getActivity());
        settingsFacade = SettingsFacade_.getInstance_(getActivity());
        settingsFacade = SettingsFacade_.getInstance_(getActivity());
        remoteFacade = RemoteFacade_.getInstance_(getActivity());
        // The saved id replaces the field after recreation, because the system rebuilds the
        // fragment with its no-argument constructor and the value set by getInstance is lost.
        restoreSavedInstanceState_(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fired after super.onViewCreated; it reaches onViewChanged, which binds the views and
        // runs init.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @SuppressWarnings({"unchecked", "TypeParameterUnusedInFormals"})
    @Override
    public <T> T getBean(Class<T> beanClass) {
        // Returns null for a class that was never stored.
        return (T) beans_.get(beanClass);
    }

    @Override
    public <T> void putBean(Class<T> beanClass, T bean) {
        beans_.put(beanClass, bean);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // init reads these fields, so it must run only after every lookup is done.
        recipients = (TextView) hasViews.internalFindViewById(R.id.recipients);
        topic = (TextView) hasViews.internalFindViewById(R.id.topic);
        topicLabel = (TextView) hasViews.internalFindViewById(R.id.topic_label);
        tabLayout = (TabLayout) hasViews.internalFindViewById(R.id.tabs);
        signaturesSummary = (TextView) hasViews.internalFindViewById(R.id.signatures_summary);
        attendanceSummary = (TextView) hasViews.internalFindViewById(R.id.attendance_summary);
        signaturesList = (ListView) hasViews.internalFindViewById(R.id.signatures_list);
        emptyList = (TextView) hasViews.internalFindViewById(R.id.empty_signatures);
        swipeRefreshLayout = (SwipeRefreshLayout) hasViews.internalFindViewById(R.id.swipe_refresh_layout);
        signaturesCard = (CardView) hasViews.internalFindViewById(R.id.signatures_card);
        init();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Key must match the one read in restoreSavedInstanceState_.
        outState.putString("messageId", messageId);
    }

    private void restoreSavedInstanceState_(Bundle savedInstanceState) {
        if (savedInstanceState == null) {
            return;
        }
        messageId = savedInstanceState.getString("messageId");
    }

    public static class FragmentBuilder_
            extends FragmentBuilder<FragmentBuilder_, SignaturesFragment>
    {

        @Override
        public SignaturesFragment build() {
            // Builder arguments are attached, though messageId is read from the field rather than
            // from them.
            SignaturesFragment_ fragment_ = new SignaturesFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
