/*
 * Receives Firebase push messages and turns each payload into background sync work, sticky
 * event-bus events and a system notification whose tap opens the main screen. No notification is
 * shown when the push is silent or produces no text. onMessageReceived reads the data map and
 * resolves the notification type and target role. A switch on the type then sets the text, the
 * group, the reload events and the per-message sync requests, and some cases return early with
 * nothing shown. The sync requests are queued as unique work, the title and tap intent are chosen
 * by role, and notifications grouped under a message or discussion id also get a summary.
 */
package com.renvirix.data.remote;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.util.Pair;
import androidx.work.ExistingWorkPolicy;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.renvirix.R;
import com.renvirix.app.SchoolFoxApplication;
import com.renvirix.data.entities.DiscussionParams;
import com.renvirix.data.entities.Messages;
import com.renvirix.data.entities.Pupils;
import com.renvirix.data.enums.NotificationType;
import com.renvirix.data.enums.ParentTeacherMeetingAction;
import com.renvirix.data.enums.RoleType;
import com.renvirix.data.events.ParentTeacherInterviewChangesEvent;
import com.renvirix.data.events.ReloadDiscussionEvent;
import com.renvirix.data.events.ReloadInventoryEvent;
import com.renvirix.data.events.ReloadMessageAnswersEvent;
import com.renvirix.data.events.SyncSystemMessagesEvent;
import com.renvirix.data.facades.PersistenceFacade;
import com.renvirix.data.facades.PersistenceFacade_;
import com.renvirix.data.model.message.MessagesParams;
import com.renvirix.data.workers.SyncMessageByIdWorker;
import com.renvirix.presentation.screen.main.MainActivity;
import com.renvirix.presentation.screen.start.StartActivity;
import com.renvirix.utils.CommonUtils;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;

import org.greenrobot.eventbus.EventBus;

public class MessagingService extends FirebaseMessagingService {
    public static final String TAG = "MessagingService";

    /**
     * The default notification group; notifications left in it get no group summary.
     */
    static final String GROUP_KEY_MESSAGES = "group_key_messages";

    private PersistenceFacade persistenceFacade;

    /**
     * Both notification builders post to this channel id.
     */
    public static final String NOTIFICATION_CHANNEL_ID = "com.renvirix.theresianum";
    public static final String NOTIFICATION_CHANNEL_NAME = "SchoolFoxNotificationHubsChannel";
    public static final String NOTIFICATION_CHANNEL_DESCRIPTION = "SchoolFox notification hubs channel";

    @Override
    public void onNewToken(String token) {
        super.onNewToken(token);
        // The new token goes to the registration service only when the app is in the foreground
        // and Play services are available; otherwise this method forwards nothing.
        if (getApplicationContext() != null && CommonUtils.isAvailableGooglePlayService(getApplicationContext()) && SchoolFoxApplication.isForeground()) {
            RegistrationPushesService_
                    .intent(getApplicationContext())
                    .extra("EXTRA_NEW_TOKEN", token)
                    .start();
        }
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Map<String, String> data = remoteMessage.getData();
        // A push without a data map is ignored entirely.
        if (data == null) {
            return;
        }
        Log.d(TAG, "data.get(\"messageId\") = " + data.get("messageId"));
        Log.d(TAG, "data.get(\"topic\") = " + data.get("topic"));
        Log.d(TAG, "data.get(\"pupilId\") = " + data.get("pupilId"));
        Log.d(TAG, "data.get(\"classId\") = " + data.get("classId"));
        Log.d(TAG, "data.get(\"notificationType\") = " + data.get("notificationType"));
        Log.d(TAG, "data.get(\"forActorType\") = " + data.get("forActorType"));
        Log.d(TAG, "data.get(\"silent\") = " + data.get("silent"));
        Log.d(TAG, "data.get(\"param1\") = " + data.get("param1"));
        Log.d(TAG, "data.get(\"param2\") = " + data.get("param2"));
        Log.d(TAG, "data.get(\"param3\") = " + data.get("param3"));

        String messageId = data.get("messageId");
        String topic = data.get("topic");
        String pupilId = data.get("pupilId");
        String classId = data.get("classId");
        String typeName = data.get("notificationType");
        String param1 = data.get("param1");
        String param2 = data.get("param2");
        String param3 = data.get("param3");
        String forRole = data.get("forActorType");
        // An absent or empty actor type keeps the default role. Other values are lowercased with
        // the device locale before lookup, and the role later decides which screen a tap opens.
        RoleType roleType = RoleType.DEFAULT;
        if (forRole != null) {
            roleType = TextUtils.isEmpty(forRole) ? RoleType.DEFAULT : RoleType.get(forRole.toLowerCase(Locale.getDefault()));
        }
        boolean silent = false;
        try {
            // A missing value, or any value other than true ignoring case, gives false.
            silent = Boolean.parseBoolean(data.get("silent"));
        } catch (Exception e) {
        }
        String instantMessageGroupId = data.get("instantMessageGroupId");

        EventBus eventBus = SchoolFoxApplication.getEventBus();
        Context context = getApplicationContext();
        // Pairs of a unique work name (the message id) and a sync request, filled by the switch
        // and enqueued after it.
        List<Pair<String, OneTimeWorkRequest>> works = new ArrayList<>();
        String text = null;
        // Per-message and per-discussion cases replace this group, so their notifications stack
        // under a summary.
        String group = GROUP_KEY_MESSAGES;
        boolean isTeacher = false;
        DiscussionParams discussionParams = null;

        NotificationType type = NotificationType.getTypeByName(context, typeName);
        // Assigned on every push before the switch, because the read-status check and
        // getClassActivityIntent both read this field.
        persistenceFacade = PersistenceFacade_.getInstance_(context);
        // Each case sets the text and, where the message's data changes, posts reload events and
        // queues a sync. A case that returns early skips both the work queue and the notification.
        switch (type) {
            case CO_USER_SIGNED:
                text = context.getString(R.string.notification_co_user_signed, param1);
                works.add(new Pair<>(messageId, SyncMessageByIdWorker.newWorker(messageId, classId, pupilId, roleType)));
                break;
            case SIGNATURE_REMINDER:
                text = context.getString(R.string.notification_reminder);
                break;
            case ALL_SIGNED:
                text = context.getString(R.string.notification_all_signed);
                works.add(new Pair<>(messageId, SyncMessageByIdWorker.newWorker(messageId, classId, pupilId, roleType)));
                break;
            case CHANGED_MESSAGE:
                text = context.getString(R.string.notification_changed_message);
                eventBus.postSticky(new ReloadInventoryEvent());
                works.add(new Pair<>(messageId, SyncMessageByIdWorker.newWorker(messageId, classId, pupilId, roleType)));
                break;
            case EVENT:
                text = context.getString(R.string.notification_event);
                break;
            case RECIPIENT_READ:
                // When there is a message id, a push for a message that is missing locally or
                // already read is dropped. No text is ever set here, so this case at most queues a
                // sync and never shows a notification.
                if (!TextUtils.isEmpty(messageId)) {
                    Messages messages = persistenceFacade.getMessagesById(messageId);
                    if (messages == null || messages.isRead()) {
                        return;
                    }
                }
                works.add(new Pair<>(messageId, SyncMessageByIdWorker.newWorker(messageId, classId, pupilId, roleType)));
                break;
            case ATTENDANCE_CHANGED:
                text = context.getString(R.string.notification_changed_attendance);
                works.add(new Pair<>(messageId, SyncMessageByIdWorker.newWorker(messageId, classId, pupilId, roleType)));
                // Grouped by message id; isTeacher marks the messages params when the teacher path
                // builds the tap intent.
                group = messageId;
                isTeacher = true;
                break;
            case PUSH_PAYMENT_REMINDER:
                // The type's topic serves as the format string and is filled with param1.
                text = String.format(type.getTopic(context), param1);
                break;
            case PUSH_PAYMENT_MARKED_PAID:
            case PUSH_PAYMENT_MARKED_NOT_PAID:
                text = String.format(type.getTopic(context), param1);
                eventBus.postSticky(new ReloadInventoryEvent());
                works.add(new Pair<>(messageId, SyncMessageByIdWorker.newWorker(messageId, classId, pupilId, roleType)));
                break;
            case NEW_INSTANT_MESSAGE:
                text = String.format(context.getString(R.string.notification_new_instant_message), param1);
                // The reload events go out at once, while the message sync runs later as queued
                // work.
                eventBus.postSticky(new ReloadMessageAnswersEvent(instantMessageGroupId, true));
                eventBus.postSticky(new ReloadInventoryEvent());
                works.add(new Pair<>(messageId, SyncMessageByIdWorker.newWorker(messageId, classId, pupilId, roleType)));
                group = messageId;
                break;
            case NEW_SYSTEM_MESSAGE:
                text = context.getString(R.string.notification_new_system_message);
                eventBus.postSticky(new SyncSystemMessagesEvent(true));
                // In the foreground only the sticky event is posted and no notification is shown.
                if (SchoolFoxApplication.isForeground()) {
                    return;
                }
                break;
            case NEW_MESSAGE:
                text = context.getString(R.string.notification_new_message);
                eventBus.postSticky(new ReloadInventoryEvent());
                works.add(new Pair<>(messageId, SyncMessageByIdWorker.newWorker(messageId, classId, pupilId, roleType)));
                break;
            case DISCUSSION_NEW_MESSAGE:
            case DISCUSSION_NEW_ATTACHMENT:
                eventBus.postSticky(new ReloadDiscussionEvent(messageId));
                // The tap opens the discussion through these params, flagged when the push
                // concerns an attachment.
                discussionParams = new DiscussionParams(messageId, type == NotificationType.DISCUSSION_NEW_ATTACHMENT);
                group = messageId;
                text = String.format(type.getTopic(context), param1, param2);
                // The type's topic is the text's format, so without a payload topic the title names the kind.
                if (TextUtils.isEmpty(topic)) {
                    topic = context.getString(R.string.discussions);
                }
                eventBus.postSticky(new ReloadInventoryEvent());
                // Cleared after its last use, so the messages params carry no message id. This
                // case queues no sync work, so clearing the id affects only the tap intent.
                messageId = null;
                break;
            case PARENT_TEACHER_MEETING:
                // A meeting push without an action in param3 is ignored.
                if (TextUtils.isEmpty(param3)) {
                    return;
                }
                // An empty pupil id picks the teacher_* texts, and a present one picks the
                // parent_* texts.
                boolean isParent = TextUtils.isEmpty(pupilId);
                topic = type.getTopic(context);
                ParentTeacherMeetingAction action = ParentTeacherMeetingAction.value(param3);
                switch (action) {
                    case CREATED:
                        // A push without a sender name uses the sender-less text on either side.
                        if (TextUtils.isEmpty(param1)) {
                            text = context.getString(R.string.parent_teacher_meeting_notification_created_without_sender, param2);
                        } else if (isParent) {
                            text = context.getString(R.string.parent_teacher_meeting_notification_teacher_created, param1, param2);
                        } else {
                            text = context.getString(R.string.parent_teacher_meeting_notification_parent_created, param1, param2);
                        }
                        break;

                    case CHANGED:
                        if (isParent) {
                            text = context.getString(R.string.parent_teacher_meeting_notification_teacher_changed, param1, param2);
                        } else {
                            // A change that carries a pupil id shows nothing.
                            return;
                        }
                        break;
                    case CANCELLED:
                        if (isParent) {
                            text = context.getString(R.string.parent_teacher_meeting_notification_teacher_cancelled, param1, param2);
                        } else {
                            text = context.getString(R.string.parent_teacher_meeting_notification_parent_cancelled, param1, param2);
                        }
                        eventBus.postSticky(new ParentTeacherInterviewChangesEvent());
                        break;
                    default:
                        // Unknown actions end the method without a notification.
                        return;
                }
                // Set after the last read of the payload id, so only the tap intent's messages
                // params see -1.
                messageId = "-1";
                break;
            default:
                // Unmatched types fall back to the generic new-message text and queue no sync.
                text = context.getString(R.string.notification_new_message);
                break;
        }

        if (!works.isEmpty()) {
            // Unique work named by message id with KEEP means that a second push for the same
            // message, while its sync is still pending, queues nothing new. Pairs with a null id
            // or request are skipped.
            for (Pair<String, OneTimeWorkRequest> pair : works) {
                if (pair.first != null && pair.second != null) {
                    WorkManager
                            .getInstance()
                            .enqueueUniqueWork(pair.first, ExistingWorkPolicy.KEEP, pair.second);
                }
            }
        }
        // Silent pushes still get their events and sync work; only the notification is skipped.
        if (silent) {
            return;
        }
        // Cases that set no text, such as a read receipt, end here.
        if (TextUtils.isEmpty(text)) {
            return;
        }

        // The payload topic wins; without one, the type's own topic becomes the title.
        String notificationTitle = TextUtils.isEmpty(topic) ? type.getTopic(context) : topic;
        Intent activityIntent = null;
        // Roles other than parent and teacher leave the intent null and fall through to the start
        // screen.
        switch (roleType) {
            case PARENT:
                activityIntent = getChildClassActivityIntent(context, pupilId, classId, new MessagesParams(messageId, instantMessageGroupId, false), discussionParams);
                break;
            case TEACHER:
                activityIntent = getClassActivityIntent(context, pupilId, classId, new MessagesParams(messageId, instantMessageGroupId, isTeacher), discussionParams);
                break;
        }

        if (activityIntent != null) {
            activityIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        } else {
            // This fallback is also used when a teacher's class cannot be resolved, and it opens
            // the start screen without the new-task flag.
            activityIntent = StartActivity.Companion.getIntent(this);
        }
        // nextInt(8999) yields 0 to 8998, so codes run from 1000 to 9998. The code is reused as
        // the notification id, so distinct codes keep separate entries and separate pending
        // intents.
        int requestCode = new Random().nextInt(9000 - 1) + 1000; // Shall not generate PendingIntent with the same requestCode
        PendingIntent pendingActivityIntent = PendingIntent.getActivity(context, requestCode, activityIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        Notification notification = buildNotification(context, notificationTitle, text, pendingActivityIntent, group);
        // The default sound is set on the built object, since neither builder sets one.
        notification.sound = Settings.System.DEFAULT_NOTIFICATION_URI;
        NotificationManagerCompat notificationManagerCompat = NotificationManagerCompat.from(context);
        notificationManagerCompat.notify(requestCode, notification);
        // Summaries need API 24 or later and a non-default group. Their id, group.hashCode(), is
        // fixed per group, so each new push for the same message or discussion replaces the
        // summary with its own title, text and tap intent.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && !group.equals(GROUP_KEY_MESSAGES)) {
            notificationManagerCompat.notify(group.hashCode(), buildSummaryNotification(context, notificationTitle, text, pendingActivityIntent, group));
        }
    }

    /**
     * Same as buildNotification but marked as the group summary, so the group's notifications
     * collapse under it.
     */
    private Notification buildSummaryNotification(Context context, String topic, String text, PendingIntent contentIntent, String group) {
        return new NotificationCompat.Builder(context, MessagingService.NOTIFICATION_CHANNEL_ID)
                .setSmallIcon(R.drawable.ic_notification)
                .setContentTitle(topic)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(text))
                .setContentText(text)
                .setContentIntent(contentIntent)
                .setAutoCancel(true)
                .setGroup(group)
                .setGroupSummary(true)
                .build();
    }

    /**
     * Builds an auto-cancelling notification with expandable text, placed in the given group.
     */
    private Notification buildNotification(Context context, String topic, String text, PendingIntent contentIntent, String group) {
        return new NotificationCompat.Builder(context, MessagingService.NOTIFICATION_CHANNEL_ID)
                .setSmallIcon(R.drawable.ic_notification)
                .setContentTitle(topic)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(text))
                .setContentText(text)
                .setContentIntent(contentIntent)
                .setAutoCancel(true)
                .setGroup(group)
                .build();
    }

    /**
     * Builds the parent-side main screen intent, which is never null, with the pupil as the child
     * id and a login check requested.
     */
    private Intent getChildClassActivityIntent(Context context, String pupilId, String classId, MessagesParams messagesParams, DiscussionParams discussionParams) {
        Intent activityIntent;
        activityIntent = MainActivity.Companion.newIntent(context);
        activityIntent.putExtra("MESSAGES_PARAMS", messagesParams);
        activityIntent.putExtra("DISCUSSION_PARAMS_EXTRA", discussionParams);
        activityIntent.putExtra("CHECK_LOGIN_EXTRA", true);
        activityIntent.putExtra("CLASS_ID_EXTRA", classId);
        activityIntent.putExtra("CHILD_ID_EXTRA", pupilId);
        return activityIntent;
    }

    private Intent getClassActivityIntent(Context context, String pupilId, String classId, MessagesParams messagesParams, DiscussionParams discussionParams) {
        // Without a class id in the payload, the pupil's stored class is used. If neither gives
        // one, null is returned and the caller falls back to the start screen.
        if (TextUtils.isEmpty(classId)) {
            Pupils pupil = persistenceFacade.getPupilById(pupilId);
            if (pupil != null) {
                classId = pupil.getClassId();
            }
        }
        Intent activityIntent = null;
        if (!TextUtils.isEmpty(classId)) {
            activityIntent = MainActivity.Companion.newIntent(context);
            activityIntent.putExtra("MESSAGES_PARAMS", messagesParams);
            activityIntent.putExtra("DISCUSSION_PARAMS_EXTRA", discussionParams);
            activityIntent.putExtra("CHECK_LOGIN_EXTRA", true);
            activityIntent.putExtra("CLASS_ID_EXTRA", classId);
            // The teacher path sets an empty child id even when the payload named a pupil.
            activityIntent.putExtra("CHILD_ID_EXTRA", "");
        }
        return activityIntent;
    }



}
