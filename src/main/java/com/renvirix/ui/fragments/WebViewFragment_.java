/*
 * Subclass of WebViewFragment that binds its views, its arguments and its saved state to the
 * Android fragment lifecycle. In onCreate it makes its own OnViewChangedNotifier current,
 * registers itself, copies the "url" argument into url and restores downloadingStartTracked, and
 * only then runs the parent's onCreate. After the view is created, onViewCreated fires the
 * notifier, and onViewChanged looks up the web view and progress bar through internalFindViewById
 * and then calls init(). FragmentBuilder_ creates instances with their arguments already set.
 */
package com.renvirix.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.renvirix.R;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class WebViewFragment_ extends WebViewFragment
    implements BeanHolder, HasViews, OnViewChangedListener
{

    public final static String URL_ARG = "url";
    /**
     * This instance reaches the notifier only because registerOnViewChangedListener runs in init_
     * while this notifier is the current one.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;
    private final Map<Class<?>, Object> beans_ = new HashMap<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The previous notifier is put back after super.onCreate, so the static registration in
        // init_ lands on onViewChangedNotifier_ and leaves whatever notifier was current before as
        // it was.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Arguments and saved state are applied before super.onCreate, so the parent's onCreate
        // already sees url and downloadingStartTracked.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends View> T internalFindViewById(int id) {
        // Returns null before onCreateView has run and after onDestroyView, so a lookup at those
        // times gives null fields.
        return ((contentView_ == null)?null:((T)contentView_.findViewById(id)));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view returned by the parent's onCreateView is used as is, and fragment_webbrowser is
        // inflated only when the parent returns null.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_webbrowser, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // All view references are cleared, so nothing holds the old view between onDestroyView and
        // the next onCreateView.
        contentView_ = null;
        webView = null;
        progress = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectFragmentArguments_();
        restoreSavedInstanceState_(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The parent's onViewCreated runs first, and this call then leads to onViewChanged.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T> T getBean(Class<T> key) {
        return ((T) beans_.get(key));
    }

    @Override
    public <T> void putBean(Class<T> key, T value) {
        beans_.put(key, value);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // If the layout lacks one of these ids, the matching field becomes null.
        webView = ((WebView) hasViews.internalFindViewById(R.id.web_view));
        progress = ((ProgressBar) hasViews.internalFindViewById(R.id.web_progress));
        // init() runs on every view creation, after both view fields are bound.
        init();
    }

    private void injectFragmentArguments_() {
        Bundle args = getArguments();
        // When there are no arguments or no "url" key, url keeps its current value.
        if (args!= null) {
            if (args.containsKey(URL_ARG)) {
                url = args.getString(URL_ARG);
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // This key must match the one read in restoreSavedInstanceState_.
        outState.putBoolean("downloadingStartTracked", downloadingStartTracked);
    }

    private void restoreSavedInstanceState_(Bundle savedInstanceState) {
        // On a first creation there is no bundle, so the field keeps its default.
        if (savedInstanceState == null) {
            return ;
        }
        downloadingStartTracked = savedInstanceState.getBoolean("downloadingStartTracked");
    }

    /**
     * Example: builder().url(u).build() stores u under URL_ARG and returns a WebViewFragment_ that
     * carries that bundle.
     */
    public static class FragmentBuilder_
        extends FragmentBuilder<FragmentBuilder_, WebViewFragment>
    {


        @Override
        public WebViewFragment build() {
            WebViewFragment_ fragment_ = new WebViewFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

        public FragmentBuilder_ url(String url) {
            args.putString(URL_ARG, url);
            return this;
        }

    }

}
