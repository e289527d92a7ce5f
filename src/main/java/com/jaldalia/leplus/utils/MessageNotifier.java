/*
 * Turns incoming chat messages into a system notification while the app is in the background.
 * MessageEvent delivers each message to update, which filters it in handleMessage.
 * notifyFromIdentifier then starts an asynchronous friend-profile lookup, and ProfileCallback
 * hands the loaded profile to showNotification. The shared sender field is set first to the
 * message's sender id and then replaced by the profile nickname. Every notification is posted
 * under one fixed id, so a new message replaces the previous notification instead of stacking, and
 * cancelNotification removes whichever is showing.
 */
package com.jaldalia.leplus.utils;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.tencent.TIMConversationType;
import com.tencent.TIMFriendshipManager;
import com.tencent.TIMGroupReceiveMessageOpt;
import com.tencent.TIMMessage;
import com.tencent.TIMUserProfile;
import com.jaldalia.leplus.AppContext;
import com.jaldalia.leplus.R;
import com.jaldalia.leplus.model.Message;
import com.jaldalia.leplus.model.MessageFactory;
import com.jaldalia.leplus.presentation.event.MessageEvent;
import com.jaldalia.leplus.ui.HomeActivity;

import java.util.List;
import java.util.Observable;
import java.util.Observer;

/**
 * Eager singleton that registers itself with MessageEvent as soon as the class loads. From
 * then on, every event is observed.
 */
public class MessageNotifier implements Observer {
private static MessageNotifier instance = new MessageNotifier();
    private  static int unreadCount=0;
    /**
     * Single notification id shared by notify and cancel, so only one notification from this class
     * is shown at a time.
     */
    private final  int notifyId=1 ;
    /**
     * Written by handleMessage and again by showNotification; it is used as the notification
     * title, so it holds the sender id until the profile lookup replaces it.
     */
    private String sender="";
    private MessageNotifier() {


        MessageEvent.getInstance().addObserver(this);
    }

    public static  MessageNotifier getInstance(){
       return instance;
    }
    private void handleMessage(TIMMessage message){
        // Notifies only while AppForegroundListener reports the app as not in the foreground.
        if(message == null || AppForegroundListener.getInstance().isForeground())
            return;
        if(message.getConversation().getType()== TIMConversationType.Group||message.getConversation().getType()==TIMConversationType.C2C){
            // Skips the user's own messages and any message whose receive option is
            // ReceiveNotNotify.
            if(!message.isSelf() && message.getRecvFlag()!= TIMGroupReceiveMessageOpt.ReceiveNotNotify){
                Message msg=MessageFactory.getMessage(message);
                // MessageFactory may return null, and then nothing is shown.
                if(msg!=null){
                    sender=msg.getSender();//获取消息发送方
                    notifyFromIdentifier(sender, msg.getSummary());
                }
            }

        }
    }

    public static void resetUnreadCount(){
        unreadCount=0;
    }

    /**
     * The profile search is asynchronous; the summary travels inside the callback so it reaches
     * showNotification together with the profile.
     */
    public void notifyFromIdentifier(String identifier,String summary){
        // 查找好友
        TIMFriendshipManager.getInstance().searchFriend(identifier,  new ProfileCallback(this,summary));
    }


    /**
     * 显示通知条
     */
    public void showNotification(List<TIMUserProfile> timUserProfiles,String summary) {
        // A null list shows nothing; an empty list still posts a notification, titled with the
        // previous sender value.
        if(timUserProfiles!=null){
            for(TIMUserProfile timUserProfile:timUserProfiles){
                Log.e("Signature:","Signature:"+timUserProfile.getSelfSignature());
                Log.e("nickName:","nickName:"+timUserProfile.getNickName());
                // With several profiles, the last nickname wins.
                sender=timUserProfile.getNickName();

            }

            //获取NotificationManager实例
            NotificationManager notifyManager = (NotificationManager)AppContext.getContext().getSystemService(Context.NOTIFICATION_SERVICE);
            //实例化NotificationCompat.Builder并设置相关属性
            NotificationCompat.Builder builder = new NotificationCompat.Builder(AppContext.getContext() );
            //设置点击跳转

            Intent intent = new Intent(AppContext.getContext(), HomeActivity.class);
            // CLEAR_TOP together with SINGLE_TOP brings an existing HomeActivity instance to the
            // front instead of stacking a new one.
            intent.setFlags( Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP );
            // Request code 0 and no flags, so each notification reuses the same PendingIntent
            // identity.
            PendingIntent pendingIntent = PendingIntent. getActivity (AppContext.getContext(), 0 , intent , 0 ) ;
            builder.setContentTitle(sender);
            builder.setContentText(summary);
            builder. setContentIntent( pendingIntent);
            builder.setTicker(sender+":"+summary);
            builder.setWhen(System.currentTimeMillis());
            builder.setDefaults(Notification.DEFAULT_ALL);
            // notification icon resource
            builder.setSmallIcon(R.mipmap.ic_launcher);

            //向通知管理器发送通知
            Notification notifyNotification=builder.build();
            // Auto-cancel removes the notification once the user taps it.
            notifyNotification.flags|= Notification.FLAG_AUTO_CANCEL;
            notifyManager.notify(notifyId,notifyNotification);
        }


    }


    /**
     * 取消通知条
     */
    public void cancelNotification(){
        ((NotificationManager) AppContext.getContext()
                .getSystemService(Context.NOTIFICATION_SERVICE)).cancel(notifyId);
    }

    @Override
    public void update(Observable observable, Object data) {
        // Events from other observables are ignored. Data from MessageEvent must be a
        // TIMMessage, or the cast throws.
        if(observable instanceof MessageEvent) {
            TIMMessage message=(TIMMessage)data;
            if (message != null) {
                handleMessage(message);
            }
        }
    }



}
