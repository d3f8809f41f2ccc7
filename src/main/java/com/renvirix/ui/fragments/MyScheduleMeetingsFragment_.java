/*
 * Connects MyScheduleMeetingsFragment to its views, facades and saved state. During onCreate it
 * registers itself as a view listener, fetches the persistence and settings facades and restores
 * childId, all before the parent's onCreate runs. Once the view exists, onViewCreated fires the
 * notifier, which looks up three views and calls init(). onDestroyView clears those view
 * references. The nested builder creates an instance carrying the builder's arguments.
 */
package com.renvirix.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.renvirix.R;
import com.renvirix.data.facades.PersistenceFacade_;
import com.renvirix.settings.SettingsFacade_;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MyScheduleMeetingsFragment_
    extends MyScheduleMeetingsFragment
    implements BeanHolder, HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;
    private final Map<Class<?>, Object> beans_ = new HashMap<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The fragment's own notifier is installed only while init_ runs, so the registration in
        // init_ attaches to it; the previous notifier is put back afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null before onCreateView and after onDestroyView, since contentView_ is unset
        // then.
        return ((contentView_ == null)?null:contentView_.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view returned by the parent class takes precedence over the layout below.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            // attachToRoot is false because the fragment manager adds the returned view to the
            // container itself.
            contentView_ = inflater.inflate(R.layout.fragment_my_schedule_meetings, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        contentView_ = null;
        // These fields are cleared so the fragment holds no destroyed views; onViewChanged binds
        // them again when a new view is created.
        noBookedSlotsMessage = null;
        myScheduleMeetings = null;
        swipeRefreshLayout = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        persistenceFacade = PersistenceFacade_.getInstance_(this.getActivity());
        settingsFacade = SettingsFacade_.getInstance_(this.getActivity());
        restoreSavedInstanceState_(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs onViewChanged below through the listener registered in init_.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static MyScheduleMeetingsFragment_.FragmentBuilder_ builder() {
        return new MyScheduleMeetingsFragment_.FragmentBuilder_();
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T> T getBean(Class<T> key) {
        // The cast is unchecked; a key with no stored bean gives null.
        return (T) beans_.get(key);
    }

    @Override
    public <T> void putBean(Class<T> key, T value) {
        // A second put for the same class replaces the earlier bean.
        beans_.put(key, value);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        noBookedSlotsMessage = hasViews.internalFindViewById(R.id.tv_no_meetings_message);
        myScheduleMeetings = hasViews.internalFindViewById(R.id.rv_my_schedule_meetings);
        swipeRefreshLayout = hasViews.internalFindViewById(R.id.swipe_refresh_layout);
        // init() runs only after the three lookups, so it can use these fields.
        init();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The key must match the one read in restoreSavedInstanceState_.
        outState.putString("childId", childId);
    }

    private void restoreSavedInstanceState_(Bundle savedInstanceState) {
        if (savedInstanceState == null) {
            return;
        }
        childId = savedInstanceState.getString("childId");
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<MyScheduleMeetingsFragment_.FragmentBuilder_, MyScheduleMeetingsFragment>
    {


        @Override
        public MyScheduleMeetingsFragment build() {
            MyScheduleMeetingsFragment_ fragment_ = new MyScheduleMeetingsFragment_();
            // The builder's collected arguments become the fragment's arguments.
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
