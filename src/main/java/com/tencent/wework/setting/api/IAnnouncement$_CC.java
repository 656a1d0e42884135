/*
 * Looks up the IAnnouncement implementation through MK.service for IAnnouncement.get.
 */
package com.tencent.wework.setting.api;

import com.tencent.wecomponent.MK;

public final class IAnnouncement$_CC {
  public static IAnnouncement get() {
    return MK.service(IAnnouncement.class);
  }
}
