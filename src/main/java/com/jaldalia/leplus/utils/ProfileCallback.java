package com.jaldalia.leplus.utils;

import com.tencent.TIMUserProfile;
import com.tencent.TIMValueCallBack;

import java.util.Collections;

/**
 * Carries the message summary through the asynchronous friend search into showNotification.
 */
class ProfileCallback
  implements TIMValueCallBack<TIMUserProfile>
{
  final MessageNotifier owner;
  final String summary;

  ProfileCallback(MessageNotifier paramMessageNotifier, String paramString)
  {
    this.owner = paramMessageNotifier;
    this.summary = paramString;
  }

  /**
   * Errors are dropped, so a failed lookup shows no notification.
   */
  public void onError(int paramInt, String paramString)
  {
  }

  public void onProfileLoaded(TIMUserProfile paramTIMUserProfile)
  {
    // Wraps the single profile as a one-element list, the shape showNotification expects.
    this.owner.showNotification(Collections.singletonList(paramTIMUserProfile), this.summary);
  }

  public void onSuccess(TIMUserProfile paramTIMUserProfile)
  {
    onProfileLoaded(paramTIMUserProfile);
  }
}
