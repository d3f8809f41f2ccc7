/*
 * Subclass of DiscussionVideoCallFragment that binds its views, its click handling and its
 * arguments to the fragment lifecycle. In onCreate it makes its own notifier current, registers
 * itself and copies the discussionId and pupilId arguments into the parent's fields before the
 * parent's onCreate runs. Once the view exists, the notifier calls onViewChanged, which looks up
 * the enter button and the description text and sends button clicks to onStartVideoCallClicked.
 * FragmentBuilder_ creates instances with both arguments set. onDestroyView releases the view
 * references.
 */
package com.renvirix.ui.fragments.discussions;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renvirix.R;
import com.google.android.material.button.MaterialButton;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class DiscussionVideoCallFragment_ extends DiscussionVideoCallFragment
    implements BeanHolder, HasViews, OnViewChangedListener
{

    public final static String PUPIL_ID_ARG = "pupilId";
    public final static String DISCUSSION_ID_ARG = "discussionId";
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;
    private final Map<Class<?>, Object> beans_ = new HashMap<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier swap makes the static registration in init_ target this instance's
        // notifier, and the previous notifier is put back afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Arguments are injected before super.onCreate, so the parent's onCreate can already read
        // discussionId and pupilId.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends View> T internalFindViewById(int id) {
        // Gives null when no view exists, so onViewChanged would then bind null fields.
        return ((contentView_ == null)?null:((T)contentView_.findViewById(id)));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view supplied by the parent's onCreateView is kept, and fragment_discussion_video_room
        // is inflated only when the parent returns null.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_discussion_video_room, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        contentView_ = null;
        // The view fields are released together with the content view, so the next view creation
        // binds them again.
        btnEnterVideoRoom = null;
        tvVideoRoomDescription = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectFragmentArguments_();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // After the parent's onViewCreated, this call runs onViewChanged against the new view.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T> T getBean(Class<T> key) {
        // Returns null for a class that was never stored.
        return ((T) beans_.get(key));
    }

    @Override
    public <T> void putBean(Class<T> key, T value) {
        beans_.put(key, value);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        btnEnterVideoRoom = ((MaterialButton) hasViews.internalFindViewById(R.id.btn_enter_video_room));
        tvVideoRoomDescription = ((TextView) hasViews.internalFindViewById(R.id.video_room_description_tv));
        // The click listener is attached only when the layout has the button. The description
        // field is assigned without such a check.
        if (btnEnterVideoRoom!= null) {
            btnEnterVideoRoom.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    onStartVideoCallClicked();
                }

            });
        }
    }

    private void injectFragmentArguments_() {
        Bundle args = getArguments();
        // Each key is copied only when it is present, so a missing key leaves its field unchanged,
        // which is null on a new instance.
        if (args!= null) {
            if (args.containsKey(DISCUSSION_ID_ARG)) {
                discussionId = args.getString(DISCUSSION_ID_ARG);
            }
            if (args.containsKey(PUPIL_ID_ARG)) {
                pupilId = args.getString(PUPIL_ID_ARG);
            }
        }
    }

    /**
     * Example: builder().discussionId(d).pupilId(p).build() stores both strings in the args bundle
     * under their keys, and the new fragment reads them back in onCreate.
     */
    public static class FragmentBuilder_
        extends FragmentBuilder<FragmentBuilder_, DiscussionVideoCallFragment>
    {


        @Override
        public DiscussionVideoCallFragment build() {
            DiscussionVideoCallFragment_ fragment_ = new DiscussionVideoCallFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

        public FragmentBuilder_ discussionId(String discussionId) {
            args.putString(DISCUSSION_ID_ARG, discussionId);
            return this;
        }

        public FragmentBuilder_ pupilId(String pupilId) {
            args.putString(PUPIL_ID_ARG, pupilId);
            return this;
        }

    }

}
