/*
 * Wires CheckSessionFragment in lifecycle order. onCreate installs this instance's notifier while
 * init_ registers the listener and fetches the three facades through the host activity.
 * onCreateView falls back to inflating the session layout, onViewCreated fires the notifier, and
 * onViewChanged binds root, logo and progressBar before calling init(). onDestroyView drops the
 * view references. checkUserToken is rerouted so the base implementation runs as a task posted to
 * the main thread.
 */
package com.renvirix.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.renvirix.R;
import com.renvirix.data.facades.PersistenceFacade_;
import com.renvirix.data.facades.RemoteFacade_;
import com.renvirix.settings.SettingsFacade_;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Subclass that injects the facades, inflates the session check layout, binds its views and posts
 * the token check to the main thread. Create instances through builder() or getInstance.
 */
public final class CheckSessionFragment_
    extends CheckSessionFragment
    implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * The listener registered in init_ goes to this notifier, and onViewCreated fires it.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Holds beans by class for putBean and getBean.
     */
    private final Map<Class<?> , Object> beans_ = new HashMap<Class<?> , Object>();
    private View contentView_;

    @SuppressWarnings("unused")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The previous notifier is saved here and restored after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @SuppressWarnings("unchecked")
    @Override
    public<T extends View> T internalFindViewById(int id) {
        // contentView_ is null before onCreateView and after onDestroyView, so lookups then return
        // null instead of throwing.
        if (contentView_ == null) {
            return null;
        }
        return ((T) contentView_.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view returned by the base class takes precedence; the session layout is inflated only
        // when that view is null.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            // attachToRoot is false because the fragment manager adds the returned view to the
            // container.
            contentView_ = inflater.inflate(R.layout.fragment_check_session, container, false);
        }
        return contentView_;
    }

    @SuppressWarnings("unused")
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the view and the bound fields so the fragment does not keep a destroyed view
        // hierarchy while it lives on.
        contentView_ = null;
        root = null;
        logo = null;
        progressBar = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // getActivity() is used in onCreate, when the fragment is attached.
        remoteFacade = RemoteFacade_.getInstance_(getActivity());
        settingsFacade = SettingsFacade_.getInstance_(getActivity());
        persistenceFacade = PersistenceFacade_.getInstance_(getActivity());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fired after the view exists, so internalFindViewById in onViewChanged searches
        // contentView_.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static CheckSessionFragment_.FragmentBuilder_ builder() {
        return new CheckSessionFragment_.FragmentBuilder_();
    }

    @Override
    @SuppressWarnings("unchecked")
    public<T extends Object> T getBean(Class<T> clazz) {
        // Returns null for a class that was never put.
        return ((T) beans_.get(clazz));
    }

    @Override
    public<T extends Object> void putBean(Class<T> clazz, T bean) {
        beans_.put(clazz, bean);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // All three views are bound before init() runs.
        root = ((RelativeLayout) hasViews.internalFindViewById(R.id.root));
        logo = ((ImageView) hasViews.internalFindViewById(R.id.iv_logo));
        progressBar = ((ProgressBar) hasViews.internalFindViewById(R.id.progressBar));
        init();
    }

    @Override
    protected void checkUserToken(final boolean isInternetAvailable) {
        // Posts the call to the main thread instead of running it on the caller's thread.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                // The qualified super call reaches the base implementation, not this override, so
                // it does not recurse.
                CheckSessionFragment_.super.checkUserToken(isInternetAvailable);
            }


        }
        , 0);
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<CheckSessionFragment_.FragmentBuilder_, CheckSessionFragment>
    {


        @Override
        public CheckSessionFragment build() {
            CheckSessionFragment_ fragment_ = new CheckSessionFragment_();
            // Arguments gathered by the builder are attached before the fragment is returned.
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
