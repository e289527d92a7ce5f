/*
 * Receives the result of a friend-profile lookup and passes it, wrapped in a one-item list, to
 * MessageNotifier.showNotification along with the message summary.
 */
package com.jaldalia.leplus.utils;

import com.tencent.TIMUserProfile;
import com.tencent.TIMValueCallBack;

import java.util.Collections;

class ProfileCallback
  implements TIMValueCallBack<TIMUserProfile>
{
  final MessageNotifier owner;
  final String summary;

  ProfileCallback(MessageNotifier owner, String summary)
  {
    this.owner = owner;
    this.summary = summary;
  }

  /**
   * A failed lookup produces no notification.
   */
  public void onError(int code, String desc)
  {
  }

  public void onProfileLoaded(TIMUserProfile profile)
  {
    this.owner.showNotification(Collections.singletonList(profile), this.summary);
  }

  public void onSuccess(TIMUserProfile profile)
  {
    onProfileLoaded(profile);
  }
}
