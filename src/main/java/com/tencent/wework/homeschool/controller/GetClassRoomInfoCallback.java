/*
 * Renders the class group card from a class room info response. A successful, non-empty response
 * is decoded, and only its first room fills the icon, the name and the member-count tip. The info
 * card is then shown and the create button hidden. The room is stored on the activity, and the
 * card gets a click handler that opens the room's entrance settings. The room's conversation is
 * also fetched, so the QR invite action has something to act on. Errors, null data and an empty
 * room list leave the views as they were.
 */
package com.tencent.wework.homeschool.controller;

import android.view.View;
import android.widget.RelativeLayout;

import com.tencent.wework.R;
import com.tencent.wework.common.views.ConfigurableTextView;
import com.tencent.wework.common.views.PhotoImageView;
import com.tencent.wework.foundation.callback.ICommonResultDataISBsCallback;
import com.tencent.wework.foundation.logic.NewHomeSchoolService;
import com.tencent.wework.foundation.model.pb.WwNewHomeSchool.GetClassRoomInfoRsp;

import unnamed.StringUtil;
import unnamed.Logger;
import unnamed.ResourceUtil;
import android.support.annotation.Keep;
import kotlin.jvm.internal.Intrinsics;
import unnamed.RoomInfo;

@Keep
final class GetClassRoomInfoCallback implements ICommonResultDataISBsCallback {
    final HomeSchoolOrganizationInfoActivity activity;

    GetClassRoomInfoCallback(HomeSchoolOrganizationInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResult(int errCode, String errorMsg, byte[] data) {
        Logger.d("HomeSchoolOrganizationInfoActivity", "GetClassRoomInfo ", "errorCode ", errCode, "errorMsg ", errorMsg, "data ", data);
        // A non-zero code or a missing payload is only logged, and the card keeps whatever state
        // updateClassGroupSection gave it.
        if (errCode == 0 && data != null) {
            GetClassRoomInfoRsp rsp;
            try {
                rsp = GetClassRoomInfoRsp.parseFrom(data);
            } catch (com.google.protobuf.nano.InvalidProtocolBufferNanoException e) {
                // Bytes that do not decode become an unchecked exception thrown out of this
                // callback, so none of the views below change.
                throw new IllegalArgumentException(e);
            }
            // The card needs at least one room because every step below reads roominfos[0].
            if (rsp != null && rsp.roominfos.length > 0) {
                PhotoImageView photoImageView = (PhotoImageView) activity.findViewById(R.id.group_icon);
                RoomInfo roomInfo = rsp.roominfos[0];
                String roomLiveUrl = StringUtil.utf8String(roomInfo.info.roomLiveUrl);
                photoImageView.setContact(roomLiveUrl);
                ConfigurableTextView groupName = (ConfigurableTextView) activity.findViewById(R.id.group_name);
                Intrinsics.checkNotNullExpressionValue(groupName, "group_name");
                RoomInfo firstRoomInfo = rsp.roominfos[0];
                String roomName = StringUtil.utf8String(firstRoomInfo.info.roomname);
                groupName.setText(roomName);
                ConfigurableTextView groupInfoTips = (ConfigurableTextView) activity.findViewById(R.id.group_info_tips);
                Intrinsics.checkNotNullExpressionValue(groupInfoTips, "group_info_tips");
                int teacherCount = rsp.roominfos[0].info.schoolRoomInfo.teachercount;
                int parentCount = rsp.roominfos[0].info.schoolRoomInfo.parentcount;
                // The format string receives teachers first, then parents. For example, 2 teachers
                // and 30 parents pass {2, 30}.
                String memberCountText = ResourceUtil.getString(R.string.class_group_member_count, new Object[]{teacherCount, parentCount});
                groupInfoTips.setText(memberCountText);
                RelativeLayout classGroupInfoLayout = (RelativeLayout) activity.findViewById(R.id.class_group_info_layout);
                Intrinsics.checkNotNullExpressionValue(classGroupInfoLayout, "class_group_info_layout");
                classGroupInfoLayout.setVisibility(View.VISIBLE);
                ConfigurableTextView createGroupBtn = (ConfigurableTextView) activity.findViewById(R.id.create_class_group_btn);
                Intrinsics.checkNotNullExpressionValue(createGroupBtn, "create_class_group_btn");
                createGroupBtn.setVisibility(View.GONE);
                // Stored so the QR invite click in the activity can read the room ticket from it.
                activity.setRoomInfo(rsp.roominfos[0]);
                ((RelativeLayout) activity.findViewById(R.id.class_group_info_layout)).setOnClickListener(new RoomEntranceClickListener(rsp, this));
                Logger.d("HomeSchoolOrganizationInfoActivity", "FecthConversation", rsp.roominfos[0]);
                // The fetched conversation reaches the activity through FetchConversationCallback.
                // Until the first fetch succeeds, the QR invite click does nothing because
                // conversation is still null.
                NewHomeSchoolService.getService().FecthConversation(rsp.roominfos[0], new FetchConversationCallback(this));
            }
        }
    }
}
