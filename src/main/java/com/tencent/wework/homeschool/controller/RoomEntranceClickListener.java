/*
 * Click handler for the class group card, holding the room info response it was built from. Each
 * click fetches the first room's conversation again, puts it in the cache, and opens the group
 * entrance settings screen. That screen receives the conversation, the room ticket from the
 * conversation extras, and the room info serialised to bytes.
 */
package com.tencent.wework.homeschool.controller;

import android.view.View;

import com.google.protobuf.nano.MessageNano;
import com.tencent.wework.foundation.callback.ICreateConversationCallback;
import com.tencent.wework.foundation.logic.NewHomeSchoolService;
import com.tencent.wework.foundation.model.Conversation;
import com.tencent.wework.foundation.model.pb.WwConversation;
import com.tencent.wework.foundation.model.pb.WwNewHomeSchool;
import com.tencent.wework.msg.api.IConversation;
import com.tencent.wework.msg.api.IMsg;

import unnamed.StringUtil;
import unnamed.Logger;
import unnamed.ResourceUtil;
import android.support.annotation.Keep;

@Keep
final class RoomEntranceClickListener implements View.OnClickListener {
    final WwNewHomeSchool.GetClassRoomInfoRsp rsp;
    final GetClassRoomInfoCallback callback;

    RoomEntranceClickListener(WwNewHomeSchool.GetClassRoomInfoRsp rsp, GetClassRoomInfoCallback callback) {
        this.rsp = rsp;
        this.callback = callback;
    }

    @Override
    public final void onClick(View view) {
        // Always uses the first room, the one GetClassRoomInfoCallback displayed. That callback
        // checks that the response holds at least one room before creating this listener.
        NewHomeSchoolService.getService().FecthConversation(rsp.roominfos[0], new ICreateConversationCallback() {
            public void onResult(int errCode, Conversation result) {
                WwConversation.Conversation convInfo;
                Logger.trace("HomeSchoolOrganizationInfoActivity", "FetchConversationByRoomInfo", (result == null || (convInfo = result.getInfo()) == null) ? null : convInfo.remoteId);
                // A null conversation does nothing. errCode is not read.
                if (result != null) {
                    IConversation.get().updateConversationCache(new Conversation[]{result});
                    WwConversation.Extras convExtra;
                    WwConversation.SchoolRoomInfo schoolRoomInfo;
                    // The ticket comes from the conversation's extras, not from the stored
                    // RoomInfo, and is null when any link in that chain is missing.
                    ResourceUtil.startActivity(IMsg.get().obtainIntentForConvData_HomeSchoolGroupManagerEntranceSettingActivity(callback.activity, result, StringUtil.utf8String((result == null || (convExtra = result.getConvExtra()) == null || (schoolRoomInfo = convExtra.schoolRoomInfo) == null) ? null : schoolRoomInfo.ticket), MessageNano.toByteArray(rsp.roominfos[0])));
                }
            }
        });
    }
}
