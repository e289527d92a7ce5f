package com.jaldalia.leplus.adapters;

import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.squareup.picasso.Picasso;
import com.jaldalia.leplus.R;
import com.jaldalia.leplus.model.FriendReqest;
import com.jaldalia.leplus.model.UserInfo;
import com.jaldalia.leplus.network.HttpManager;
import com.jaldalia.leplus.network.RequestBuilder;
import com.jaldalia.leplus.ui.customview.CircleImageView;

import java.util.List;

public class FriendRequestAdapter extends BaseItemDraggableAdapter<FriendReqest> {

    /**
     * One client from HttpManager.getInstance serves both requests this adapter sends.
     */
    private HttpManager httpClient=HttpManager.getInstance();

    public FriendRequestAdapter(List<FriendReqest> data) {
        super(R.layout.item_friend_request, data);
    }

    /**
     * Builds a body with the request's Id and the given Type, both as strings; AcceptClickListener
     * passes "1". The reply goes to AcceptResultCallback, which changes requestButton and
     * doneLabel only on success.
     */
    final void updateRequestState(final TextView requestButton, final TextView doneLabel, final FriendReqest friendRequest, String type) {
        String json = new RequestBuilder().add("Id",Integer.toString(friendRequest.getId())).add("Type",type).build().toJson();
        Log.e("jsonRequset", json);
        httpClient.postJson("https://api.social.example/api/v1/Social//ExecuteRequest", json, new AcceptResultCallback(this,mContext,requestButton,doneLabel,friendRequest));
    }

    void loadUserProfile(String accountId) {
        // The viewer id is taken from the UserInfo singleton, so the profile is asked for as seen
        // by that user. UserProfileCallback opens the profile screen from the reply.
        String json = new RequestBuilder().add("AccountId", accountId).add("ViewerId", UserInfo.getInstance().getId()).build().toJson();
        Log.e("jsonRequset", json);
        httpClient.postJson("https://api.social.example/api/v1/PersonalCenter/PersonalData4Other", json, new UserProfileCallback(this,mContext));
    }

    @Override
    protected void convert(BaseViewHolder helper, FriendReqest item, int position) {
        Picasso.with(mContext).load(item.getHeadPicUrl())
                .into((CircleImageView) helper.getView(R.id.userAvatar));
        helper.setText(R.id.reqestSource, item.getAccountName()).
                setText(R.id.requestMsg, item.getRemark())
                .setVisible(R.id.completeLabel, item.getState() != 1)
                .setVisible(R.id.acceptButton, item.getState() != 0).
                setVisible(R.id.sendedTip, item.isHasGift()).setVisible(R.id.sendedText, item.isHasGift())
                .setText(R.id.reqestSendedTime, item.getGiftTip())
                .setOnClickListener(R.id.userAvatar, new FriendAvatarClickListener(this,item));

        final TextView requestButton = (TextView) helper.getView(R.id.acceptButton);
        final TextView doneLabel = (TextView) helper.getView(R.id.completeLabel);


        // This runs after the chained setVisible calls, so it decides the final state. State 1
        // hides the button and shows the done label; any other state shows the button and hides
        // the label.
        if (item.getState() == 1) {
            requestButton.setVisibility(View.GONE);
            doneLabel.setVisibility(View.VISIBLE);
        } else {
            requestButton.setVisibility(View.VISIBLE);
            doneLabel.setVisibility(View.GONE);
        }
        // A new listener is made on each bind, so a reused row acts on the item it now shows
        // rather than the one it held before.
        requestButton.setOnClickListener(new AcceptClickListener(this,requestButton,doneLabel,item));

    }


}
