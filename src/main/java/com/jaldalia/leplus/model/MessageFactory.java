/*
 * Turns a received TIMMessage into the matching Message subclass, chosen only by the type of its
 * first element, and cannot itself be instantiated.
 */
package com.jaldalia.leplus.model;

import com.tencent.TIMMessage;

/**
 * 获取消息实体类
 */

public class MessageFactory {
  
  private MessageFactory(){}
  
  /**
   * 获取消息实体类
   * @param message 消息
   * @return 消息实体类
   */
  public static Message getMessage(TIMMessage message){
    
    // Stays null for any element type without a case below, so callers get null for unhandled
    // types.
    Message mMessage = null;
    
    //根据消息的内容区分类别
    switch (message.getElement(0).getType()){
      // Text and face elements both become a TextMessage.
      case Text:
      case Face:
        mMessage = new TextMessage(message);
        break;
      case Image:
        mMessage = new ImageMessage(message);
        break;
      case Sound:
        mMessage = new VoiceMessage(message);
        break;
      case File:
        mMessage = new FileMessage(message);
        break;
      case Video:
        mMessage = new VideoMessage(message);
        break;
      case Custom:
        mMessage = new CustomMessage(message);
        break;
      case GroupTips:
        mMessage = new GroupTipMessage(message);
        break;
      default:
        break;
    }
    
    return mMessage;
  }
}
