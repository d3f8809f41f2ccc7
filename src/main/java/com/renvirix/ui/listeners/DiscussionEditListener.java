/*
 * Callbacks that a discussion editor uses to report changes to the topic, the content, the
 * selected teachers and pupils and the attachments, along with the participant-editing actions,
 * the back action while choosing participants, and changes in loading state.
 */
package com.renvirix.ui.listeners;

import com.renvirix.data.entities.AttachmentFile;

import java.util.List;

public interface DiscussionEditListener {
    void onTopicChanged(String topic);
    void onContentChanged(String content);
    void onSelectedTeachersUpdated(List<String> selectedIds);
    void onSelectedPupilsUpdated(List<String> selectedIds, int categories);
    void onEditParticipantsClicked();
    void onAttachmentsChanged(List<AttachmentFile> attachmentFiles);
    void onChooseParticipantsBackPressed();
    void onLoadingStateChanged(boolean isLoading);
}
