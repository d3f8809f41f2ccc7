/*
 * Base for message-composing screens: subclasses supply the form view, the validation and the
 * built Messages object, and this class runs the shared flow around them. Once the view exists,
 * the subclass view is added into the layout's container. The "next" menu action validates the
 * form, builds the message, stamps it with the active role and an empty JSON properties object,
 * and opens the recipient chooser with the message, the attachments and the schoolId argument.
 */
package com.renvirix.ui.fragments;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.renvirix.R;
import com.renvirix.data.entities.AttachmentFile;
import com.renvirix.data.entities.Messages;
import com.renvirix.data.entities.SendMessageInfo;
import com.renvirix.ui.activities.ChooseRecipientsActivity_;
import com.renvirix.ui.listeners.OnBackPressedListener;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseCreateMessageFragment extends SendMessageBaseFragment implements OnBackPressedListener {

    public final static String TAG = "BaseCreateMessageFragment";

    /**
     * Subclasses fill this list; the same list object is assigned to SendMessageInfo.files when
     * the message is created.
     */
    protected List<AttachmentFile> attachments = new ArrayList<>();

    protected ViewGroup vgContainer;

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The layout must contain a view with id vgContainer, or container is null and addView
        // throws; the view returned by getView must not already have a parent.
        ViewGroup container = view.findViewById(R.id.vgContainer);
        container.addView(getView(container));
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this call onCreateOptionsMenu is never invoked for this fragment, and the next
        // action does not appear.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        inflater.inflate(R.menu.menu_create_message, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_next:
                // An invalid form still consumes the click by returning true, but nothing is built
                // or sent.
                if (!isValidMessage()) {
                    return true;
                }
                createMessage();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void createMessage() {
        Messages message = getMessage();
        // getMessage may return null to abort creation without opening the recipient chooser.
        if (message == null) return;
        message.setCreatedAsActorType(settingsFacade.getActiveRole().getValue(true));
        // Properties always start as an empty JSON object serialized to the string "{}".
        message.setMessageProperties(new JsonObject().toString());
        onMessageCreated(message);
    }

    protected void onMessageCreated(Messages message) {
        SendMessageInfo sendMessageInfo = new SendMessageInfo();
        sendMessageInfo.message = message;
        sendMessageInfo.files = attachments;
        // With no arguments bundle the id is the empty string; a bundle without the key gives null
        // from getString.
        String schoolId = getArguments() != null ? getArguments().getString("schoolId") : "";
        ChooseRecipientsActivity_.intent(getActivity())
                .schoolId(schoolId)
                .messageInfo(sendMessageInfo).start();
    }

    protected abstract View getView(ViewGroup parent);

    protected abstract Messages getMessage();

    protected abstract boolean isValidMessage();
}
