/*
 * Wraps an instant-messaging message whose custom element carries a JSON gift payload made of
 * userAction, actionParam and giftCount. The first constructor encodes a payload, and the second
 * wraps a received message and parses nothing until it is shown. showMessage decodes each custom
 * element and, for action 4, fills the gift row. It then starts an asynchronous profile search
 * whose result reaches showUserInfo only while the row is still tagged with this message.
 * showGiftAnimation decodes the same payload through handleCustomMsg and reports it to a
 * GiftActionListener. getSummary reads only text and face elements.
 */
package com.jaldalia.leplus.model;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.tencent.TIMCustomElem;
import com.tencent.TIMElem;
import com.tencent.TIMElemType;
import com.tencent.TIMFaceElem;
import com.tencent.TIMFriendshipManager;
import com.tencent.TIMMessage;
import com.tencent.TIMTextElem;
import com.tencent.TIMUserProfile;
import com.tencent.TIMValueCallBack;
import com.jaldalia.leplus.adapters.holder.ChatViewHolder;
import com.jaldalia.leplus.presentation.viewfeatures.GiftActionListener;
import com.jaldalia.leplus.utils.GiftRegistry;

import java.io.UnsupportedEncodingException;
import java.util.Collections;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * 自定义消息，目前用于赠送礼物
 */
public class CustomMessage  extends Message {

    /**
     * Overwritten by showUserInfo with each returned profile in turn, so the last profile in the
     * list wins.
     */
    private String identifier;
    private String  nickName;
    /**
     * Captured once, when the object is built; every comparison that decides between self and
     * other wording uses this value.
     */
    private String selfId =  UserInfo.getInstance().getId();


    private String friendAvatar = "";
    private String selfSignature;

    /**
     * For example, (4, "12", "3") produces an object with userAction 4, actionParam "12" and
     * giftCount "3". A JSONException while putting keys is only printed, and the partial object is
     * still sent.
     */
    public CustomMessage(int userAction,String actionParam,String giftCount) {
        message = new TIMMessage();

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("userAction",userAction);
            jsonObject.put("actionParam",actionParam);
            jsonObject.put("giftCount",giftCount);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String param = jsonObject.toString();
        TIMCustomElem elem = new TIMCustomElem();       //该消息是用户自定义消息
        // The element data is the JSON text's bytes, which showMessage and handleCustomMsg decode
        // back as UTF-8.
        elem.setData(param.getBytes());                  //自定义消息数据
        elem.setDesc("");                               //自定义消息描述信息，会话列表展示使用，不设置就没有，自己根据情况添加
        //将elem添加到消息
        message.addElement(elem);
    }


    /**
     * Nothing is parsed here; decoding happens each time showMessage or showGiftAnimation runs.
     */
    public CustomMessage(TIMMessage message) {
        this.message = message;
    }

    @Override
    public void showMessage(final ChatViewHolder viewHolder, final Context context) {
        // Runs before the element loop, so a message with no renderable gift element leaves the
        // row in the state clearView sets.
        clearView(viewHolder, context);
        for (int i = 0; i < message.getElementCount(); i++) {
            if (message.getElement(i) == null) continue;
            TIMElem elem = message.getElement(i);
            TIMElemType elemType = elem.getType();

            // Defaults to the raw sender id and is replaced by the profile identifier only when
            // the message carries a sender profile.
            String identifier = message.getSender();

            if (elemType == TIMElemType.Custom) {
                if (message.getSenderProfile() != null) {
                    identifier = message.getSenderProfile().getIdentifier();
                }
                try {
                    String data = new String(((TIMCustomElem) elem).getData(), "UTF-8");
                    Log.e("Message","cumstom msg  " +data);
                    JSONTokener jsonParser = new JSONTokener(data);
                    // The payload must be a JSON object. Anything else, or a missing key, is
                    // ignored, so the row keeps its cleared state.
                    JSONObject customObj = (JSONObject) jsonParser.nextValue();
                    // 通过getInt可以得到相应的值，如果没有改字段值，抛JSONException异常
                    int userAction = customObj.getInt("userAction");

                    // Only action 4 is rendered; any other value matches no case and leaves the
                    // row cleared.
                    switch (userAction) {
                        case 4:
                            String giftId = customObj.getString("actionParam");
                            String giftCount = customObj.getString("giftCount");
                            viewHolder.noticeView.setVisibility(View.GONE);
                            viewHolder.statusView.setVisibility(View.GONE);
                            viewHolder.extraView.setVisibility(View.GONE);
                            viewHolder.giftLayout.setVisibility(View.VISIBLE);
                            // The chosen wording depends on whether the sender equals selfId.
                            viewHolder.giftActionText.setText(identifier.equals(selfId) ? "送出" : "送你");
                            viewHolder.giftCountText.setText(giftCount);
                            // The gift name comes from the registry entry keyed by the actionParam
                            // string.
                            viewHolder.giftNameText.setText(GiftRegistry.getGift(giftId).getGiftName());
                            // The sender name is filled in asynchronously when the profile search
                            // returns, if the holder still shows this message. On error it is
                            // never set here.
                            viewHolder.senderNameText.setTag(this);
                            searchFriendById(identifier, viewHolder);
                            break;
                    }

                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                } catch (org.json.JSONException | ClassCastException e) {
                }
            }
        }
    }


    @Override
    public void save() {

    }


    /**
     * Searches for the profile by id and passes it to showUserInfo on success, unless the holder
     * has moved on to another message. Errors are ignored.
     */
    public void searchFriendById(final String identifier, final ChatViewHolder viewHolder){
        TIMFriendshipManager.getInstance().searchFriend(identifier, new TIMValueCallBack<TIMUserProfile>() {
            @Override
            public void onError(int i, String s) {
            }

            @Override
            public void onSuccess(TIMUserProfile timFriendResult) {
                // The reference comparison drops a late result when a later showMessage call has
                // retagged the reused holder with another message.
                if (viewHolder.senderNameText.getTag() == CustomMessage.this) {
                    showUserInfo(Collections.singletonList(timFriendResult), viewHolder);
                }
            }
        });
    }


    @Override
    public String getSummary() {
        StringBuilder builder = new StringBuilder();
        // Only Text and Face elements add to the summary; Custom elements add nothing. A gift-only
        // message therefore summarizes as an empty string, while a message with the text "hi"
        // followed by a gift gives "hi".
        for(int elemPosition = 0; elemPosition < message.getElementCount(); ++elemPosition) {
            TIMElem ele = message.getElement(elemPosition);
            TIMElemType type = ele.getType();
            switch (type){
                case Text:
                    builder.append(((TIMTextElem) message.getElement(elemPosition)).getText());
                    break;
                case Face:
                    byte[] data = ((TIMFaceElem)message.getElement(elemPosition)).getData();
                    if(data != null) {
                        String name = null;
                        try {
                            // Face data is shown as its UTF-8 text; null data is skipped.
                            name = new String(data, "UTF-8");
                            builder.append(name);
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }
                    }
                    break;
                default:
                    break;
            }
        }

        return builder.toString();
    }


    /**
     * 显示用户信息
     */
    public void showUserInfo(List<TIMUserProfile> timUserProfiles, ChatViewHolder viewHolder) {
        // A null list changes nothing. Otherwise each profile sets the fields and the label, which
        // shows "我" for the current user and the nickname for anyone else.
        if (timUserProfiles != null) {
            for (TIMUserProfile selfProfile : timUserProfiles) {
                identifier = selfProfile.getIdentifier();
                nickName = selfProfile.getNickName();
                viewHolder.senderNameText.setText(identifier.equals(selfId) ? "我" : nickName);
            }
        }
    }
    /**
     * Counts characters of the decimal form, so 305 gives 3 and -12 gives 3, because the minus
     * sign is counted.
     */
    private int getNumLength(int num){
        int length = String.valueOf(num).length();
        return length;
    }

    /**
     * Reports each custom element to the listener. Without a sender profile, the nickname falls
     * back to the sender id; without a profile or its face URL, the avatar falls back to a fixed
     * default.
     */
    public void showGiftAnimation(GiftActionListener listener){


        for (int i = 0; i < message.getElementCount(); i++) {
            if (message.getElement(i) == null) continue;
            TIMElem elem = message.getElement(i);
            TIMElemType elemType = elem.getType();

            // Both start as the sender id, so without a sender profile the listener receives the
            // id as the display name.
            String identifier = message.getSender();
            String nickName = message.getSender();

            if (elemType == TIMElemType.Custom) {
                String faceUrl = null;
                if (message.getSenderProfile() != null) {
                    identifier = message.getSenderProfile().getIdentifier();
                    nickName = message.getSenderProfile().getNickName();
                    faceUrl = message.getSenderProfile().getFaceUrl();
                }
                // Covers both a missing profile and an empty face URL by falling back to one fixed
                // default image.
                if (TextUtils.isEmpty(faceUrl)) {
                    faceUrl = "http://avatar.cdn.example/20160701091314.png";
                }
                handleCustomMsg(elem, identifier, nickName, faceUrl, listener);
            }
        }
    }
    /**
     * Mirrors the decoding in showMessage: only action 4 reaches the listener, and a payload that
     * is not a JSON object or lacks a key is silently ignored. The cast relies on the caller
     * passing only Custom elements.
     */
    private void handleCustomMsg(TIMElem elem,String userId,String userName,String userPhoto,GiftActionListener listener){

        try {
            String data = new String(((TIMCustomElem) elem).getData(), "UTF-8");
            JSONTokener jsonParser = new JSONTokener(data);
            JSONObject customObj = (JSONObject) jsonParser.nextValue();
            // 通过getInt可以得到相应的值，如果没有改字段值，抛JSONException异常
            int userAction = customObj.getInt("userAction");
            switch (userAction) {
                case 4:
                    String giftId = customObj.getString("actionParam");
                    String giftCount = customObj.getString("giftCount");
                    listener.onReceiveGift(userId,userName,userPhoto,giftId,giftCount);

                    break;
            }
        }catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (org.json.JSONException | ClassCastException e) {
        }
    }
}
