/*
 * Clears the chat: each message in the activity's list is removed through Message.remove and then
 * dropped from the list, after which the adapter is refreshed and the more menu is closed.
 */
package com.jaldalia.leplus.ui;

import android.view.View;

import com.jaldalia.leplus.model.Message;

import java.util.Iterator;

class ClearAllMessagesClickListener implements View.OnClickListener {

    final ChatActivity activity;

    ClearAllMessagesClickListener(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Iterator iterator = activity.messages.iterator();
        while (iterator.hasNext()) {
            Message message = (Message) iterator.next();
            message.remove();
            // Removing through the iterator avoids a ConcurrentModificationException while the
            // list is being walked.
            iterator.remove();
        }
        activity.adapter.notifyDataSetChanged();
        activity.moreDialog.dismiss();
        activity.menuShowing=false;
    }
}
