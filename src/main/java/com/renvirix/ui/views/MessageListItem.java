/*
 * Base for message rows: subclasses fill themselves from a MessagesInfo in bind and report taps
 * through an ItemClickListener held by weak reference.
 */
package com.renvirix.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.renvirix.data.entities.Messages;
import com.renvirix.data.entities.MessagesInfo;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

public abstract class MessageListItem extends FrameLayout {
    /**
     * Callbacks for row actions. Only the calendar callback receives the Messages entity rather
     * than a MessagesInfo.
     */
    public interface ItemClickListener {
        void onMessageClick(MessagesInfo mi);

        void onMessageTodo(MessagesInfo mi);

        void onMessageDone(MessagesInfo mi);

        void onMessageCalendarClick(Messages message);

        void onMessageSignaturesClick(MessagesInfo mi);

        void onMessageAttendanceClick(MessagesInfo mi);
    }

    /**
     * Starts as a weak reference to null, so get() returns null but the field itself is never
     * null. The item never keeps its listener alive, so the caller must hold it elsewhere or the
     * callbacks are lost.
     */
    protected Reference<ItemClickListener> listenerReference = new WeakReference<>(null);

    protected MessagesInfo messagesInfo;

    public MessageListItem(Context context) {
        super(context);
    }

    public MessageListItem(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MessageListItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setListener(ItemClickListener listener) {
        listenerReference = new WeakReference<>(listener);
    }

    public abstract View bind(MessagesInfo messagesInfo, String pupilName, String className, boolean isMulesoftRead);
}
