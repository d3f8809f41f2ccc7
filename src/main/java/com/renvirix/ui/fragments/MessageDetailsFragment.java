/*
 * Shows one message on the first tab of the details screen and lets the reader translate or sign
 * it. The message comes from getInstance or setNewMessagesInfo, or from saved state in onCreate,
 * and updateUI fills every view from it again each time the message object changes or its
 * downloaded files arrive. loadAttachments downloads on a background thread and posts the file
 * list back to the main thread, and loadingFilesOf keeps the same message from being fetched
 * twice. Selecting the other tab hands control to the activity's layout listener, and a successful
 * signature posts a sticky reload event.
 */
package com.renvirix.ui.fragments;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SimpleExpandableListAdapter;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import com.renvirix.R;
import com.renvirix.app.SchoolFoxApplication;
import com.renvirix.common.extension.DateExtensionsKt;
import com.renvirix.data.MessageChange;
import com.renvirix.data.SignMessageCallback;
import com.renvirix.data.entities.AttachmentFile;
import com.renvirix.data.entities.Messages;
import com.renvirix.data.entities.MessagesInfo;
import com.renvirix.data.enums.MessageTemplate;
import com.renvirix.data.events.ReloadMessageDetailsEvent;
import com.renvirix.data.facades.RemoteFacade;
import com.renvirix.data.facades.RemoteFacade_;
import com.renvirix.databinding.FragmentMessageDetailsBinding;
import com.renvirix.ui.activities.AttachmentActivity_;
import com.renvirix.ui.activities.AttendanceActivity_;
import com.renvirix.ui.activities.MessageDetailsActivity;
import com.renvirix.ui.adapters.AttachmentsPagerAdapter;
import com.renvirix.ui.listeners.OnBackPressedListener;
import com.renvirix.utils.DialogUtils;
import com.renvirix.utils.FileUtils;
import com.renvirix.utils.NetworkUtil;
import com.google.android.material.tabs.TabLayout;
import com.google.common.util.concurrent.FutureCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * Message tab of the message details screen: sender, date, recipients, text, attachments, due and
 * event dates, payment amount, a translation of the text and, where the message asks for one, the
 * signature.
 * The second tab (answers, event, survey or payment) is opened through the layout listener.
 */
public class MessageDetailsFragment extends BaseNeedAuthorizationFragment implements OnBackPressedListener {

    public static final String TAG = MessageDetailsFragment.class.getSimpleName();
    /**
     * Bundle key for the shown message, written in onSaveInstanceState and read back in onCreate.
     */
    private static final String STATE_MESSAGES_INFO = "messagesInfo";
    /**
     * Single key the expandable list adapter uses for both the note dates in group rows and the
     * note texts in child rows.
     */
    private static final String NOTE = "note";

    private RemoteFacade remoteFacade;
    private FragmentMessageDetailsBinding binding;
    /**
     * Every view in updateUI is derived from this message, and it is dereferenced without a null
     * check, so it must be set before onViewCreated runs.
     */
    private MessagesInfo messagesInfo;
    /**
     * Set from getInstance and cleared on first use; it is not saved, so a recreated fragment does
     * not open the attendance list again.
     */
    private boolean needOpenAttendanceList;
    /** The message whose files are being downloaded. */
    private MessagesInfo loadingFilesOf;
    /**
     * Not saved in state; the activity sets it again when it finds this fragment.
     */
    private MessageDetailsActivity.MessageDetailsLayoutListener listener;

    /**
     * schoolId, pupilId and withSync are the screen's own extras; this tab reads the message alone.
     */
    public static MessageDetailsFragment getInstance(MessagesInfo messagesInfo, String schoolId, String pupilId,
                                                     boolean withSync, boolean needOpenAttendanceList) {
        // Values are stored as plain fields rather than arguments; only messagesInfo survives
        // recreation, through onSaveInstanceState.
        MessageDetailsFragment fragment = new MessageDetailsFragment();
        fragment.messagesInfo = messagesInfo;
        fragment.needOpenAttendanceList = needOpenAttendanceList;
        return fragment;
    }

    public void setListener(MessageDetailsActivity.MessageDetailsLayoutListener listener) {
        this.listener = listener;
    }

    /**
     * If the view does not exist yet, the new message is shown later by the updateUI call in
     * onViewCreated.
     */
    public void setNewMessagesInfo(MessagesInfo messagesInfo) {
        this.messagesInfo = messagesInfo;
        if (binding != null) {
            updateUI();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // One facade per creation, shared by translate, sign and loadAttachments.
        remoteFacade = RemoteFacade_.getInstance_(requireContext());
        if (savedInstanceState != null) {
            // A restored message replaces whatever getInstance set, because the fragment may have
            // been rebuilt by the system without those fields.
            messagesInfo = savedInstanceState.getParcelable(STATE_MESSAGES_INFO);
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Kept until onDestroyView sets it to null; every asynchronous callback checks it before
        // touching views.
        binding = FragmentMessageDetailsBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The toolbar belongs to the hosting activity; its back arrow finishes that activity
        // through onBackPressed.
        Toolbar toolbar = requireActivity().findViewById(R.id.nc_toolbar);
        toolbar.setNavigationOnClickListener(v -> onBackPressed());

        // Both tabs are added before the listener is attached, so the automatic selection of the
        // first tab asks for no layout change.
        binding.tlTabs.addTab(binding.tlTabs.newTab().setText(R.string.message));
        binding.tlTabs.addTab(binding.tlTabs.newTab().setText(getSecondTabTitle()));
        binding.tlTabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (listener != null) {
                    // Only a change of tab reaches here, and the activity decides which fragment
                    // to show; while the listener is not set again after recreation, tab clicks do
                    // nothing.
                    listener.onLayoutChangeRequest(MessageDetailsFragment.this);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });

        // This tab shows the message; the editing and attachment views of the layout stay hidden.
        binding.etTopic.setVisibility(View.GONE);
        binding.contentEdit.setVisibility(View.GONE);
        binding.subjectRow.setVisibility(View.GONE);
        binding.vgAbsenceReason.setVisibility(View.GONE);
        binding.groupAbsenceAllDay.setVisibility(View.GONE);
        binding.btnVideoLesson.setVisibility(View.GONE);
        binding.tvLinkToProfile.setVisibility(View.GONE);

        binding.tvTranslate.setText(R.string.translations);
        binding.tvTranslate.setOnClickListener(v -> translate());
        binding.signMessageBtn.setOnClickListener(v -> sign());
        // First fill of all views; it relies on messagesInfo being set.
        updateUI();

        // A push about an attendance change opens the attendance list once.
        if (needOpenAttendanceList) {
            needOpenAttendanceList = false;
            // The attendance screen gets only the message id of the shown message.
            AttendanceActivity_.intent(requireContext()).messageId(messagesInfo.getMessage().getId()).start();
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // The listener, loadingFilesOf and needOpenAttendanceList are not written here and start
        // empty after recreation.
        outState.putParcelable(STATE_MESSAGES_INFO, messagesInfo);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the binding lets late translate, sign or download callbacks see null and skip
        // their view updates.
        binding = null;
    }

    @Override
    public void onBackPressed() {
        // Without an attached activity the back action does nothing.
        Activity activity = getActivity();
        if (activity != null) {
            activity.finish();
        }
    }

    private MessageTemplate getTemplate() {
        // The template is resolved from the message type name each time; updateUI calls this twice
        // and the tab title once.
        return MessageTemplate.getMessageTemplateByName(requireContext(), messagesInfo.getMessage().getMessageType());
    }

    /**
     * For example an EVENT message titles the second tab "event"; any other template, including
     * one not matched, falls back to answers.
     */
    private int getSecondTabTitle() {
        MessageTemplate template = getTemplate();
        if (template == MessageTemplate.EVENT) {
            return R.string.event;
        } else if (template == MessageTemplate.SURVEY) {
            return R.string.survey;
        } else if (template == MessageTemplate.PAYMENT) {
            return R.string.payment_request;
        }
        return R.string.answers;
    }

    private void updateUI() {
        // Each call sets the state of every view and replaces both adapters, so it can run again
        // whenever the message or its files change.
        Messages message = messagesInfo.getMessage();
        binding.tvFromUser.setText(message.getSenderName());
        binding.tvDate.setText(formatDate(message.getCreatedAt()));
        binding.tvSentTo.setText(message.getRecipientName());
        binding.tvContent.setText(message.getContent());

        // formatDate returns an empty string for a missing date, so the text can be set even when
        // the row is hidden.
        binding.dueRow.setVisibility(message.getDueDate() == null ? View.GONE : View.VISIBLE);
        binding.dueDate.setText(formatDate(message.getDueDate()));

        boolean isEvent = getTemplate() == MessageTemplate.EVENT;
        binding.groupEvent.setVisibility(isEvent ? View.VISIBLE : View.GONE);
        binding.llEvent.setVisibility(isEvent ? View.VISIBLE : View.GONE);
        binding.tvStartEvent.setText(formatDate(message.getStartDate()));
        binding.tvEndEvent.setText(formatDate(message.getEndDate()));

        boolean isPayment = getTemplate() == MessageTemplate.PAYMENT;
        binding.cvPayment.setVisibility(isPayment ? View.VISIBLE : View.GONE);
        // Amount and currency are joined with one space; the text is set for every message but
        // only visible for the payment template.
        binding.tvPaymentValue.setText(message.getPaymentAmountPerPupil() + " " + message.getPaymentCurrencyType());

        // The notes added to the sent message: each one's date, which opens its text.
        MessageChange[] changes = message.getChanges();
        // Hidden when the message has no notes, whether the array is null or empty.
        binding.llChangeList.setVisibility(changes == null || changes.length == 0 ? View.GONE : View.VISIBLE);
        List<Map<String, String>> dates = new ArrayList<>();
        List<List<Map<String, String>>> texts = new ArrayList<>();
        // A null array is replaced by an empty one so the adapter is still built, with no groups.
        for (MessageChange change : changes == null ? new MessageChange[0] : changes) {
            // Each note gives one group and a child list of exactly one entry, so group index i
            // always matches child list i.
            dates.add(Collections.singletonMap(NOTE, change.date));
            texts.add(Collections.singletonList(Collections.singletonMap(NOTE, change.text)));
        }
        String[] from = {NOTE};
        // The same from array maps NOTE to group_title for groups and to text1 for children.
        binding.changesList.setAdapter(new SimpleExpandableListAdapter(requireContext(), dates, R.layout.item_group_changes, from,
                new int[]{R.id.group_title}, texts, android.R.layout.simple_list_item_1, from, new int[]{android.R.id.text1}));

        // Every recipient signs (the list shows "not signed yet" and allows done only once signed),
        // while the signature is still missing.
        boolean canSign = !message.isSigned() && !message.isOwned();
        binding.signMessageBtn.setVisibility(canSign ? View.VISIBLE : View.GONE);
        // The signed label depends only on the signed flag, so the sender also sees it.
        binding.tvSignedBy.setVisibility(message.isSigned() ? View.VISIBLE : View.GONE);
        binding.tvSignedBy.setText(R.string.msg_signed_label);

        // Attachments are paged; opening one shows them all full screen at that position. They
        // are downloaded first when the message has some.
        final List<AttachmentFile> files = messagesInfo.getFiles();
        // A download starts only when no file list is known yet, the message says it has files and
        // this exact object is not already loading; a new MessagesInfo from setNewMessagesInfo
        // therefore starts its own download.
        if (files == null && messagesInfo.isHasFiles() && loadingFilesOf != messagesInfo) {
            loadAttachments();
        }
        boolean hasFiles = files != null && !files.isEmpty();
        // The section is shown while files are still loading, because the hasFiles flag of the
        // message is enough.
        binding.rlAttachmentsLayout.setVisibility(hasFiles || messagesInfo.isHasFiles() ? View.VISIBLE : View.GONE);
        // The spinner shows while the list is null; once setFiles stores a list, even an empty
        // one, it disappears.
        binding.progressbarMessageDetailsAttachment.setVisibility(files == null ? View.VISIBLE : View.GONE);
        if (hasFiles) {
            binding.tvAttachmentsCount.setText(String.valueOf(files.size()));
            // Opening a file passes a copy of the list and the index of the first equal element,
            // so the full-screen view starts at the tapped file.
            binding.attachmentList.setAdapter(new AttachmentsPagerAdapter(requireContext(), files,
                    file -> AttachmentActivity_.intent(requireContext())
                            .attachmentList(new ArrayList<>(files))
                            .currentPosition(files.indexOf(file))
                            .start()));
            binding.pageIndicator.setViewPager(binding.attachmentList);
            // A single page needs no indicator.
            binding.pageIndicator.setVisibility(files.size() == 1 ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * Brings the message's files into its folder off the main thread, then shows them.
     */
    private void loadAttachments() {
        // The application context keeps the background thread from holding the activity.
        final Context context = requireContext().getApplicationContext();
        // Captured so the result is stored in the message that was requested, even if messagesInfo
        // is replaced while downloading.
        final MessagesInfo info = messagesInfo;
        final String messageId = info.getMessage().getId();
        // Marked before the thread starts, so updateUI calls made during the download do not start
        // a second one.
        loadingFilesOf = info;
        new Thread(() -> {
            // Runs on the background thread; the folder listing below starts only after it
            // returns.
            remoteFacade.loadFilesIfNeed(context, messageId);
            List<AttachmentFile> files = new ArrayList<>();
            // Each path in the message's folder becomes an AttachmentFile with its size and name
            // read from the file system.
            for (String path : FileUtils.getFilesForMessage(context, messageId)) {
                File file = new File(path);
                files.add(new AttachmentFile(path, file.length(), file.getName()));
            }
            // The result is posted to the main thread, where the views may be changed.
            new Handler(Looper.getMainLooper()).post(() -> {
                // The files are stored even if the view is gone, so a later updateUI shows them
                // without another download.
                info.setFiles(files);
                // The views are refreshed only while they exist and this message is still the one
                // shown.
                if (binding != null && info == messagesInfo) {
                    updateUI();
                }
            });
        }).start();
    }

    private String formatDate(Date date) {
        return date == null ? "" : DateExtensionsKt.toDDMMYYYY_COMMA_HHMM(date);
    }

    private void translate() {
        // The translation replaces only the shown text and is not stored in the message, so the
        // next updateUI shows the original content again.
        remoteFacade.translateMessage(messagesInfo.getMessage().getId(), new FutureCallback<Messages>() {
            @Override
            public void onSuccess(Messages result) {
                // The answer may come after the view is destroyed or with no message.
                if (binding != null && result != null) {
                    binding.tvContent.setText(result.getContent());
                }
            }

            @Override
            public void onFailure(@NonNull Throwable t) {
                showError(t);
            }
        });
    }

    private void sign() {
        // Disabled against repeated taps while the request runs; only an error enables it again,
        // and on success the reload replaces the layout.
        binding.signMessageBtn.setEnabled(false);
        remoteFacade.signMessage(messagesInfo.getMessage().getId(), false, true, new SignMessageCallback() {
            @Override
            public void onSigned(boolean isAttendanceChanged) {
                // No toast when the fragment is detached, but the reload event is still posted.
                if (getContext() != null) {
                    Toast.makeText(getContext(), R.string.msg_signed_label, Toast.LENGTH_LONG).show();
                }
                // Reloads the message, now signed, with its layout.
                SchoolFoxApplication.getEventBus().postSticky(new ReloadMessageDetailsEvent(true));
            }

            @Override
            public void onError(Throwable throwable) {
                if (binding != null) {
                    binding.signMessageBtn.setEnabled(true);
                }
                showError(throwable);
            }
        });
    }

    private void showError(Throwable t) {
        // If the base class's onHandleError reports the error as handled, or the fragment is
        // detached, no dialog is shown.
        if (onHandleError(t) || getContext() == null) {
            return;
        }
        // The dialog text depends on connectivity at the time of the error: a server error when
        // the internet is reachable, otherwise a connection message.
        DialogUtils.createAndShowDialog(getActivity(),
                getString(NetworkUtil.isInternetAvailable(requireContext()) ? R.string.server_error_message : R.string.internet_connection_dialog),
                getString(R.string.msg_error_title));
    }
}
