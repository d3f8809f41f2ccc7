/*
 * Extends MessageEventFragment with the view binding, collaborator lookup and state saving that
 * its annotated fields rely on. During onCreate it registers itself with a private
 * OnViewChangedNotifier, fetches the facade singletons and restores saved fields. Once the view
 * exists, onViewCreated fires that notifier, which calls onViewChanged to look up every view
 * field, attach click listeners and then run the parent's init(). onDestroyView clears those view
 * fields again, so they are non-null only between view creation and view destruction; instances
 * are made through builder(), which attaches the argument bundle.
 */
package com.renvirix.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.renvirix.R;
import com.renvirix.data.entities.AttendanceInfo;
import com.renvirix.data.facades.PersistenceFacade_;
import com.renvirix.data.facades.RemoteFacade_;
import com.renvirix.settings.SettingsFacade_;
import com.google.android.material.tabs.TabLayout;
import com.travijuu.numberpicker.library.NumberPicker;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MessageEventFragment_ extends MessageEventFragment
    implements BeanHolder, HasViews, OnViewChangedListener {

    /**
     * Root view returned from onCreateView; internalFindViewById searches only inside it, so
     * lookups return null before the view is created and after onDestroyView.
     */
    private View contentView_;
    /**
     * Per-fragment notifier; only listeners registered while it is installed as the current
     * notifier in onCreate receive its view-changed call.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Class-keyed store behind getBean and putBean; asking for a class that was never put returns
     * null.
     */
    private final Map<Class<?>, Object> beans_ = new HashMap<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Installs this fragment's notifier before init_ so the listener registration inside init_
        // goes to it, and puts the previous notifier back afterwards so other components keep
        // theirs.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast: the caller's expected type is taken on trust, so a view of another type
        // fails with ClassCastException where the result is assigned.
        return (contentView_ == null)?null:((T) contentView_.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Lets the parent supply its own view first; only when it returns null is
        // fragment_message_event inflated, with attachToRoot false because the fragment manager
        // adds the view to the container itself.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_message_event, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        // Drops every bound view reference once the hierarchy is gone, so a fragment kept on the
        // back stack does not hold destroyed views; onViewChanged binds them again when a new view
        // is created.
        super.onDestroyView();
        contentView_ = null;
        childAttend = null;
        rbChildYes = null;
        rbChildNo = null;
        parentAttend = null;
        rbParentYes = null;
        rbParentNo = null;
        childSpots = null;
        parentSpots = null;
        numberAttending = null;
        numberAttendingPicker = null;
        attendChildTitle = null;
        attendParentTitle = null;
        send = null;
        divider = null;
        cvVideoLesson = null;
        tvVideoLessonStart = null;
        tvPupilRegistrationOpenUntil = null;
        tvParentRegistrationOpenUntil = null;
        tlTabs = null;
    }

    /**
     * Runs before super.onCreate, so the facades and restored fields are already set when the
     * parent's onCreate runs.
     */
    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        persistenceFacade = PersistenceFacade_.getInstance_(getActivity());
        settingsFacade = SettingsFacade_.getInstance_(getActivity());
        settingsFacade = SettingsFacade_.getInstance_(getActivity());
        remoteFacade = RemoteFacade_.getInstance_(getActivity());
        // On a first creation the bundle is null and the fields keep whatever was set before.
        restoreSavedInstanceState_(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Triggers onViewChanged, so views are bound and init() runs after the parent's
        // onViewCreated, once for each newly created view.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    /**
     * Entry point for creating the fragment; build() returns an instance of this subclass so the
     * wiring above takes effect.
     */
    public static MessageEventFragment_.FragmentBuilder_ builder() {
        return new MessageEventFragment_.FragmentBuilder_();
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
        // Each lookup yields null when the id is absent from the inflated layout; the listener
        // blocks below check for that before attaching.
        childAttend = (RadioGroup) hasViews.internalFindViewById(R.id.rg_child_attend);
        rbChildYes = (RadioButton) hasViews.internalFindViewById(R.id.rb_child_yes);
        rbChildNo = (RadioButton) hasViews.internalFindViewById(R.id.rb_child_no);
        parentAttend = (RadioGroup) hasViews.internalFindViewById(R.id.rg_parent_attend);
        rbParentYes = (RadioButton) hasViews.internalFindViewById(R.id.rb_parent_yes);
        rbParentNo = (RadioButton) hasViews.internalFindViewById(R.id.rb_parent_no);
        childSpots = (TextView) hasViews.internalFindViewById(R.id.tv_child_spots);
        parentSpots = (TextView) hasViews.internalFindViewById(R.id.tv_parents_spots);
        numberAttending = (TextView) hasViews.internalFindViewById(R.id.tv_number_attending);
        numberAttendingPicker = (NumberPicker) hasViews.internalFindViewById(R.id.number_picker_attending);
        attendChildTitle = (TextView) hasViews.internalFindViewById(R.id.tv_attend_child_title);
        attendParentTitle = (TextView) hasViews.internalFindViewById(R.id.tv_attend_parent_title);
        send = (Button) hasViews.internalFindViewById(R.id.btn_send);
        divider = hasViews.internalFindViewById(R.id.divider);
        cvVideoLesson = (CardView) hasViews.internalFindViewById(R.id.cv_video_lesson);
        tvVideoLessonStart = (TextView) hasViews.internalFindViewById(R.id.tv_video_lesson_start);
        tvPupilRegistrationOpenUntil = (TextView) hasViews.internalFindViewById(R.id.tv_pupil_registration_open_until);
        tvParentRegistrationOpenUntil = (TextView) hasViews.internalFindViewById(R.id.tv_parent_registration_open_until);
        tlTabs = (TabLayout) hasViews.internalFindViewById(R.id.tl_tabs);
        {
            View view = hasViews.internalFindViewById(R.id.btn_join_video_lesson);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        MessageEventFragment_.this.onJoinVideoLessonClick();
                    }
                });
            }
        }
        {
            // Both child radio buttons, both parent radio buttons and the number picker all route
            // to the same no-argument onClick(), so the parent method receives no hint of which
            // view was touched.
            if (rbChildYes!= null) {
                rbChildYes.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        MessageEventFragment_.this.onClick();
                    }
                });
            }
        }
        {
            if (rbChildNo!= null) {
                rbChildNo.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        MessageEventFragment_.this.onClick();
                    }
                });
            }
        }
        {
            if (rbParentYes!= null) {
                rbParentYes.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        MessageEventFragment_.this.onClick();
                    }
                });
            }
        }
        {
            if (rbParentNo!= null) {
                rbParentNo.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        MessageEventFragment_.this.onClick();
                    }
                });
            }
        }
        {
            if (numberAttendingPicker!= null) {
                numberAttendingPicker.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        MessageEventFragment_.this.onClick();
                    }
                });
            }
        }
        // Runs last, after every view field and listener is in place, so init() can use any of
        // them.
        init();
    }

    @Override
    public void onSaveInstanceState(Bundle bundle_) {
        super.onSaveInstanceState(bundle_);
        // Keys here must match those read in restoreSavedInstanceState_; attendanceInfo is stored
        // as a Parcelable.
        bundle_.putString("messageId", messageId);
        bundle_.putString("classId", classId);
        bundle_.putParcelable("attendanceInfo", attendanceInfo);
    }

    private void restoreSavedInstanceState_(Bundle savedInstanceState) {
        // Null on first creation, so there is nothing to restore.
        if (savedInstanceState == null) {
            return ;
        }
        this.messageId = savedInstanceState.getString("messageId");
        this.classId = savedInstanceState.getString("classId");
        this.attendanceInfo = ((AttendanceInfo) savedInstanceState.getParcelable("attendanceInfo"));
    }

    /**
     * Builds the fragment from the argument bundle collected in the base FragmentBuilder; build()
     * always creates this subclass, typed as the parent.
     */
    public static class FragmentBuilder_
        extends FragmentBuilder<MessageEventFragment_.FragmentBuilder_, MessageEventFragment>
    {


        @Override
        public MessageEventFragment build() {
            MessageEventFragment_ fragment_ = new MessageEventFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }
    }

}
