/*
 * Forwards a tap on a friend request's accept button to the adapter, which posts the request with
 * type "1" and later updates the same button and label when the server answers.
 */
package com.jaldalia.leplus.adapters;

import android.view.View;
import android.widget.TextView;

import com.jaldalia.leplus.model.FriendReqest;

class AcceptClickListener implements View.OnClickListener {
    final FriendRequestAdapter adapter;
    final TextView requestButton;
    final TextView doneLabel;
    final FriendReqest friendRequest;

    AcceptClickListener(FriendRequestAdapter friendRequestAdapter, TextView requestButton, TextView doneLabel, FriendReqest item) {
        this.adapter=friendRequestAdapter;
        this.requestButton=requestButton;
        this.doneLabel=doneLabel;
        this.friendRequest=item;
    }


    @Override
    public void onClick(View view) {
        // The row views and the item captured at bind time are passed on, so the result callback
        // changes this row and not another one.
        adapter.updateRequestState(requestButton, doneLabel, friendRequest, "1");
    }
}
