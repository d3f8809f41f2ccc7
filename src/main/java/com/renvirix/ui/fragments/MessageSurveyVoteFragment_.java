/*
 * Fragment class that is actually instantiated. When created, it fetches the persistence, settings
 * and remote facades and restores saved fields. It inflates fragment_message_survey_vote unless
 * the parent supplies a view. Once the view exists, it looks up the four views by id and calls
 * init. onDestroyView drops those view references, and onSaveInstanceState writes the same keys
 * that restoreSavedInstanceState_ reads back.
 */
package com.renvirix.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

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

public final class MessageSurveyVoteFragment_
        extends MessageSurveyVoteFragment
        implements BeanHolder, HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;
    private final Map<Class<?>, Object> beans_ = new HashMap<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swaps in this fragment's notifier while injecting, so the registration in injectFields_
        // lands here; the previous notifier is put back afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        injectFields_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null before onCreateView or after onDestroyView, when no content view is held.
        return ((contentView_ == null)?null:((T) contentView_.findViewById(id)));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view returned by the parent takes precedence; the default layout is inflated only when
        // the parent returns none.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_message_survey_vote, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        contentView_ = null;
        // Clearing these lets the check listener detect a destroyed view through its null check.
        vgSurveyVote = null;
        multipleAnswers = null;
        send = null;
        tlTabs = null;
    }

    private void injectFields_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // These run in onCreate, so getActivity already returns the host.
        persistenceFacade = PersistenceFacade_.getInstance_(getActivity());
        settingsFacade = SettingsFacade_.getInstance_(getActivity());
        settingsFacade = SettingsFacade_.getInstance_(getActivity());
        remoteFacade = RemoteFacade_.getInstance_(getActivity());
        // Runs after the facades are set. A saved bundle overwrites the values getInstance put in;
        // without one, those values stay.
        restoreSavedInstanceState_(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Triggers onViewChanged, which binds the views and calls init, so init runs once for each
        // new view.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static MessageSurveyVoteFragment_.FragmentBuilder_ builder() {
        return new MessageSurveyVoteFragment_.FragmentBuilder_();
    }

    /**
     * Backs the bean-holder lookups with a plain map keyed by class; a missing key yields null.
     */
    @Override
    public <T> T getBean(Class<T> key) {
        return ((T) beans_.get(key));
    }

    @Override
    public <T> void putBean(Class<T> key, T value) {
        beans_.put(key, value);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        vgSurveyVote = ((ViewGroup) hasViews.internalFindViewById(R.id.survey_vote_container));
        multipleAnswers = ((TextView) hasViews.internalFindViewById(R.id.multiple_answers));
        send = ((Button) hasViews.internalFindViewById(R.id.btn_send));
        tlTabs = ((TabLayout) hasViews.internalFindViewById(R.id.tl_tabs));
        init();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Each key here must match a read in restoreSavedInstanceState_.
        outState.putString("messageId", messageId);
        outState.putString("classId", classId);
        outState.putBoolean("allowMultipleOptions", allowMultipleOptions);
        outState.putBoolean("isInstantMessagesAllowed", isInstantMessagesAllowed);
        outState.putParcelable("surveyParcelerStore", surveyParcelerStore);
    }

    private void restoreSavedInstanceState_(Bundle savedInstanceState) {
        if (savedInstanceState == null) {
            return ;
        }
        messageId = savedInstanceState.getString("messageId");
        classId = savedInstanceState.getString("classId");
        allowMultipleOptions = savedInstanceState.getBoolean("allowMultipleOptions");
        isInstantMessagesAllowed = savedInstanceState.getBoolean("isInstantMessagesAllowed");
        // Brings back the option list with its selection flags, so rebuilt rows show the user's
        // last choices.
        surveyParcelerStore = savedInstanceState.getParcelable("surveyParcelerStore");
    }

    public static class FragmentBuilder_
            extends FragmentBuilder<MessageSurveyVoteFragment_.FragmentBuilder_, MessageSurveyVoteFragment>
    {


        @Override
        public MessageSurveyVoteFragment build() {
            // Always creates this subclass, so callers of getInstance get the wiring above.
            MessageSurveyVoteFragment_ fragment_ = new MessageSurveyVoteFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }
    }
}
