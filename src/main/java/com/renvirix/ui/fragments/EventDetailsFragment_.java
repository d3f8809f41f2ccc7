/*
 * Subclass of EventDetailsFragment that wires it up through AndroidAnnotations. In onCreate it
 * injects the persistence and settings facades and restores attendanceInfo. In onCreateView it
 * inflates fragment_event_details when the parent supplies no view. After onViewCreated, its
 * notifier calls onViewChanged, which looks up the views, attaches the video lesson click handler
 * and then calls init(). onDestroyView drops every view reference again, and the nested builder
 * creates instances that carry their arguments.
 */
package com.renvirix.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.renvirix.R;
import com.renvirix.data.facades.PersistenceFacade_;
import com.renvirix.settings.SettingsFacade_;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabLayout;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class EventDetailsFragment_
    extends EventDetailsFragment
    implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * Per-instance notifier; onCreate makes it the current one only while init_ registers this
     * fragment, so onViewCreated can later reach onViewChanged through it.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private final Map<Class<?> , Object> beans_ = new HashMap<Class<?> , Object>();
    /**
     * Root view from onCreateView; it is null before that and after onDestroyView, and in those
     * windows internalFindViewById returns null.
     */
    private View contentView_;

    @SuppressWarnings("unused")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier installs this fragment's notifier and returns the one active before.
        // That one is put back once super.onCreate has returned, so registrations made elsewhere
        // are not redirected here.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Beans and restored state are set before super.onCreate runs, so the parent's onCreate
        // already sees them.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @SuppressWarnings("unchecked")
    @Override
    public<T extends View> T internalFindViewById(int id) {
        if (contentView_ == null) {
            return null;
        }
        return ((T) contentView_.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The parent's view takes precedence; the layout is inflated only when it returns null.
        // attachToRoot is false because the fragment manager adds the view to the container
        // itself.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_event_details, container, false);
        }
        return contentView_;
    }

    @SuppressWarnings("unused")
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing every bound view lets the detached hierarchy be released while the fragment
        // instance stays alive, for example on the back stack. onViewChanged binds the fields
        // again for the next view.
        contentView_ = null;
        attendingPupilsContainer = null;
        attendingParentsContainer = null;
        noAttendeesText = null;
        attendingPupilsCountText = null;
        attendingPupilsLabel = null;
        attendingParentsCountText = null;
        attendeesCard = null;
        attendeesList = null;
        attendeesListTitle = null;
        btnVideoLesson = null;
        tvPupilRegistrationOpenUntil = null;
        tvParentRegistrationOpenUntil = null;
        tlTabs = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        persistenceFacade = PersistenceFacade_.getInstance_(getActivity());
        settingsFacade = SettingsFacade_.getInstance_(getActivity());
        restoreSavedInstanceState_(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after super.onViewCreated so the parent's setup comes first; it then triggers
        // onViewChanged with this fragment as the view source.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static EventDetailsFragment_.FragmentBuilder_ builder() {
        return new EventDetailsFragment_.FragmentBuilder_();
    }

    @Override
    @SuppressWarnings("unchecked")
    public<T extends Object> T getBean(Class<T> clazz) {
        // Lookup by exact class key; returns null when nothing was stored for that class.
        return ((T) beans_.get(clazz));
    }

    @Override
    public<T extends Object> void putBean(Class<T> clazz, T bean) {
        // A second put for the same class replaces the earlier bean.
        beans_.put(clazz, bean);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        attendingPupilsContainer = hasViews.internalFindViewById(R.id.attending_pupils_container);
        attendingParentsContainer = hasViews.internalFindViewById(R.id.attending_parents_container);
        noAttendeesText = ((TextView) hasViews.internalFindViewById(R.id.no_attendees));
        attendingPupilsCountText = ((TextView) hasViews.internalFindViewById(R.id.attending_pupils_count));
        attendingPupilsLabel = ((TextView) hasViews.internalFindViewById(R.id.attending_pupils_label));
        attendingParentsCountText = ((TextView) hasViews.internalFindViewById(R.id.attending_parents_count));
        attendeesCard = ((CardView) hasViews.internalFindViewById(R.id.attendance_card));
        attendeesList = ((ViewGroup) hasViews.internalFindViewById(R.id.attendees_list));
        attendeesListTitle = ((TextView) hasViews.internalFindViewById(R.id.list_attendees_title_text_view));
        btnVideoLesson = ((MaterialButton) hasViews.internalFindViewById(R.id.btn_video_lesson));
        tvPupilRegistrationOpenUntil = ((TextView) hasViews.internalFindViewById(R.id.tv_pupil_registration_open_until));
        tvParentRegistrationOpenUntil = ((TextView) hasViews.internalFindViewById(R.id.tv_parent_registration_open_until));
        tlTabs = ((TabLayout) hasViews.internalFindViewById(R.id.tl_tabs));
        // The click handler is attached only when the layout contains the button; the other
        // lookups may also yield null and are assigned as they are.
        if (btnVideoLesson!= null) {
            btnVideoLesson.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    EventDetailsFragment_.this.onVideoLessonClick();
                }


            }
            );
        }
        // Called last so that init() sees all thirteen view fields already bound.
        init();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stored under the same key that restoreSavedInstanceState_ reads, so attendanceInfo
        // survives recreation of the fragment.
        outState.putParcelable("attendanceInfo", attendanceInfo);
    }

    private void restoreSavedInstanceState_(Bundle savedInstanceState) {
        // A first creation has no bundle, so attendanceInfo keeps its field default.
        if (savedInstanceState == null) {
            return ;
        }
        attendanceInfo = savedInstanceState.getParcelable("attendanceInfo");
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<EventDetailsFragment_.FragmentBuilder_, EventDetailsFragment>
    {


        @Override
        public EventDetailsFragment build() {
            // Builds the subclass so that the injection and view binding above take place; args
            // holds whatever was set on the builder.
            EventDetailsFragment_ fragment_ = new EventDetailsFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
