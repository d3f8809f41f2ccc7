/*
 * Maps the fragment_message_answers layout onto typed fields for an answer input and send button,
 * a conversation RecyclerView, tabs, a divider, and layouts and messages for the empty and
 * disabled states. The inflate overloads inflate without attaching, optionally add the view to the
 * parent, and call bind. bind resolves each child by ID in a fixed order and builds the binding
 * only if all are found. Otherwise it throws a NullPointerException naming the first missing ID.
 */
package com.renvirix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.renvirix.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabLayout;

public final class FragmentMessageAnswersBinding implements ViewBinding {

    private final ConstraintLayout rootView;

    public final EditText answerText;

    public final MaterialButton btnAnswerSend;

    public final ConstraintLayout clAnswer;

    /**
     * Refers to the root itself rather than a child found by ID, so it is the same object that
     * getRoot() returns.
     */
    public final ConstraintLayout clRoot;

    public final RecyclerView conversationRecyclerView;

    public final LinearLayout disabledAnswersLayout;

    public final AppCompatTextView disabledAnswersMessage;

    public final LinearLayout emptyAnswersLayout;

    public final AppCompatTextView emptyAnswersMessageText;

    public final AppCompatTextView lockSendMessage;

    public final TabLayout tlTabs;

    /**
     * Typed as a plain View, so a view of any class carrying the view_divider ID satisfies the
     * lookup.
     */
    public final View viewDivider;

    private FragmentMessageAnswersBinding(ConstraintLayout rootView, EditText answerText,
            MaterialButton btnAnswerSend, ConstraintLayout clAnswer, ConstraintLayout clRoot,
            RecyclerView conversationRecyclerView, LinearLayout disabledAnswersLayout,
            AppCompatTextView disabledAnswersMessage, LinearLayout emptyAnswersLayout,
            AppCompatTextView emptyAnswersMessageText, AppCompatTextView lockSendMessage,
            TabLayout tlTabs, View viewDivider) {
        this.rootView = rootView;
        this.answerText = answerText;
        this.btnAnswerSend = btnAnswerSend;
        this.clAnswer = clAnswer;
        this.clRoot = clRoot;
        this.conversationRecyclerView = conversationRecyclerView;
        this.disabledAnswersLayout = disabledAnswersLayout;
        this.disabledAnswersMessage = disabledAnswersMessage;
        this.emptyAnswersLayout = emptyAnswersLayout;
        this.emptyAnswersMessageText = emptyAnswersMessageText;
        this.lockSendMessage = lockSendMessage;
        this.tlTabs = tlTabs;
        this.viewDivider = viewDivider;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static FragmentMessageAnswersBinding inflate(LayoutInflater inflater) {
        return FragmentMessageAnswersBinding.inflate(inflater, null, false);
    }

    public static FragmentMessageAnswersBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // The inflater never attaches; the view is added below only when attachToParent is true,
        // which then needs a non-null parent.
        final var root = inflater.inflate(R.layout.fragment_message_answers, parent, false);

        if (attachToParent) {
            parent.addView(root);
        }

        return FragmentMessageAnswersBinding.bind(root);
    }

    public static FragmentMessageAnswersBinding bind(View rootView) {
        // Keeps the ID of the lookup in progress; if that lookup yields null, control reaches the
        // throw with id still naming that view.
        int id;
        {
            // Order matters for error reporting. Example: if answer_text exists but
            // btn_answer_send does not, id is R.id.btn_answer_send when its check fails, and the
            // message names that view even if later views are also missing.
            id = R.id.answer_text;
            EditText answerText = rootView.findViewById(id);
            if (answerText != null) {
                id = R.id.btn_answer_send;
                MaterialButton btnAnswerSend = rootView.findViewById(id);
                if (btnAnswerSend != null) {
                    id = R.id.cl_answer;
                    ConstraintLayout clAnswer = rootView.findViewById(id);
                    if (clAnswer != null) {
                        // The root is cast here, after cl_answer is found and before the remaining
                        // lookups. A root that is not a ConstraintLayout therefore throws
                        // ClassCastException instead of reporting any later missing view.
                        ConstraintLayout clRoot = (ConstraintLayout) rootView;

                        id = R.id.conversation_recycler_view;
                        RecyclerView conversationRecyclerView = rootView.findViewById(id);
                        if (conversationRecyclerView != null) {
                            id = R.id.disabled_answers_layout;
                            LinearLayout disabledAnswersLayout = rootView.findViewById(id);
                            if (disabledAnswersLayout != null) {
                                id = R.id.disabled_answers_message;
                                AppCompatTextView disabledAnswersMessage = rootView.findViewById(id);
                                if (disabledAnswersMessage != null) {
                                    id = R.id.empty_answers_layout;
                                    LinearLayout emptyAnswersLayout = rootView.findViewById(id);
                                    if (emptyAnswersLayout != null) {
                                        id = R.id.empty_answers_message_text;
                                        AppCompatTextView emptyAnswersMessageText = rootView.findViewById(id);
                                        if (emptyAnswersMessageText != null) {
                                            id = R.id.lock_send_message;
                                            AppCompatTextView lockSendMessage = rootView.findViewById(id);
                                            if (lockSendMessage != null) {
                                                id = R.id.tl_tabs;
                                                TabLayout tlTabs = rootView.findViewById(id);
                                                if (tlTabs != null) {
                                                    id = R.id.view_divider;
                                                    View viewDivider = rootView.findViewById(id);
                                                    if (viewDivider != null) {
                                                        // Reached only when all eleven child lookups
                                                        // succeed; the root cast repeats the one that
                                                        // already passed above, so it cannot fail at this
                                                        // point.
                                                        return new FragmentMessageAnswersBinding(
                                                                (ConstraintLayout) rootView, answerText,
                                                                btnAnswerSend, clAnswer, clRoot,
                                                                conversationRecyclerView, disabledAnswersLayout,
                                                                disabledAnswersMessage, emptyAnswersLayout,
                                                                emptyAnswersMessageText, lockSendMessage,
                                                                tlTabs, viewDivider);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName converts the stored numeric ID into its package:type/entry name so the
        // message identifies which view is missing.
        throw new NullPointerException(
                "Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

}
