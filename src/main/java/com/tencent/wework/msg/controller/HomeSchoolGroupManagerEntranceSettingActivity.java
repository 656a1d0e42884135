/*
 * Home-school variant of the external group manager settings screen: it shows teacher and parent
 * counts, an entry row that opens the auto-invite-parents setting, and a group name taken from
 * service-room data when the manager reports a service room. createIntent packs the conversation's
 * local id, a QR ticket and serialized room data. initData formats the counts and parses that room
 * data, and onResume rebuilds the entry row each time the screen returns. Room-update events
 * either open a chat screen or refetch the conversation, whose callback rewrites the count label.
 */
package com.tencent.wework.msg.controller;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.tencent.wework.common.views.CommonItemView;
import com.tencent.wework.foundation.callback.ICreateConversationCallback;
import com.tencent.wework.foundation.logic.NewHomeSchoolService;
import com.tencent.wework.foundation.model.Conversation;

import unnamed.ConversationItem;
import unnamed.ConversationManager;
import unnamed.ChatIntentFactory;
import unnamed.Logger;
import unnamed.ResourceUtil;
import unnamed.RoomInfo;
import unnamed.StringUtil;
import unnamed.ViewUtils;

public class HomeSchoolGroupManagerEntranceSettingActivity extends ExternalGroupManagerEntranceSettingActivity {
    private CommonItemView entranceItemView;
    private RoomInfo serviceRoomData2;

    /**
     * A null context falls back to the application context. The lookup result is dereferenced
     * directly, so the conversation must already be known to ConversationManager.
     */
    public static Intent createIntent(Context context, Conversation conversation, String qrcodeTicket, byte[] serviceRoomData) {
        if (context == null) {
            context = ResourceUtil.appContext;
        }
        Intent intent = new Intent(context, HomeSchoolGroupManagerEntranceSettingActivity.class);
        ConversationItem itemByConversation = ConversationManager.getInstance().getItemByConversation(conversation);
        intent.setClass(context, HomeSchoolGroupManagerEntranceSettingActivity.class);
        intent.putExtra("extra_key_conv_is_exter_ex_manager", true);
        intent.putExtra("extra_key_conversation", itemByConversation.getLocalId());
        intent.putExtra("extra_key_conv_is_exter_ex_ticket_for_qrcode", qrcodeTicket);
        intent.putExtra("extra_key_from_group_manager_service_room_data", serviceRoomData);
        // With FLAG_ACTIVITY_CLEAR_TOP, activities above an existing instance of this
        // screen are cleared.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        return intent;
    }

    private void refreshConversation() {
        // Sends the room data parsed in initData. On errCode 0 the fetched conversation is merged
        // into the cached item and the count label is rebuilt; an error or a missing item leaves
        // the label as it was.
        NewHomeSchoolService.getService().FecthConversation(this.serviceRoomData2, new ICreateConversationCallback() {
            @Override
            public void onResult(int errCode, Conversation conversation) {
                if (errCode == 0) {
                    ConversationItem itemById = ConversationManager.getInstance().getItemById(HomeSchoolGroupManagerEntranceSettingActivity.this.conversationId);
                    if (itemById != null) {
                        itemById.updateConversation(conversation);
                        HomeSchoolGroupManagerEntranceSettingActivity.this.memberInfoView.setMemberCountFormator(ResourceUtil.getString(2131828864, Integer.valueOf(itemById.getConfig().teachercount), Integer.valueOf(itemById.getConfig().parentcount)));
                    }
                }
            }
        });
    }

    @Override
    protected void updateDividers() {
        CommonItemView commonItemView;
        // The top divider goes on the first visible row: the entry row when the welcome entry
        // shows, else the group admin row for admins, else the nickname row. The shared divider
        // view is hidden only when that row exists.
        boolean shouldShowWelcomeEntry = shouldShowWelcomeEntry();
        boolean isAdmin = isGroupAdmin();
        if (shouldShowWelcomeEntry) {
            commonItemView = this.entranceItemView;
        } else if (isAdmin) {
            commonItemView = groupAdminItem;
        } else {
            commonItemView = nicknameItem;
        }
        if (commonItemView != null) {
            commonItemView.showTopDivider(true);
            commonItemView.setTopDividerType(1);
            ViewUtils.hide(dividerView);
        }
        // Bottom dividers are set only on rows currently shown.
        if (ViewUtils.isShown(this.entranceItemView)) {
            this.entranceItemView.setBottomDividerType(1);
        }
        if (ViewUtils.isShown(groupAdminItem)) {
            groupAdminItem.setBottomDividerType(1);
        }
    }

    @Override
    public void bindView() {
        super.bindView();
        // initWelcomeEntry and updateDividers use this field, so bindView must have run before
        // them.
        this.entranceItemView = (CommonItemView) findViewById(2131300375);
    }

    @Override
    protected boolean shouldShowWelcomeEntry() {
        // This depends on the global admin check from ConversationManager, not on this
        // conversation's item.
        return ConversationManager.getInstance().isGroupAdmin();
    }

    @Override
    protected void initWelcomeEntry() {
        // The parent's welcome layout is always hidden; this screen shows its own entry row
        // instead.
        this.welcomeMsgLayout.setVisibility(View.GONE);
        ConversationItem itemById = ConversationManager.getInstance().getItemById(this.conversationId);
        // A conversation held by AutoInviteParentsSettingActivity.companion takes precedence over
        // the one found by conversationId.
        if (AutoInviteParentsSettingActivity.companion.getConversation() != null) {
            itemById = ConversationManager.getInstance().getItemByConversation(AutoInviteParentsSettingActivity.companion.getConversation());
        }
        if (shouldShowWelcomeEntry()) {
            this.entranceItemView.setVisibility(View.VISIBLE);
            this.entranceItemView.setContentInfo(ResourceUtil.getString(2131827666));
            // The right text is one of two strings, picked by the item's autoNotifyJoin flag.
            this.entranceItemView.setRightText(ResourceUtil.getString(itemById.getConfig().autoNotifyJoin ? 2131823860 : 2131823836));
            // The final copy lets the click listener open the setting with the item chosen above,
            // passing its autoNotifyJoin flag as read at click time.
            final ConversationItem item = itemById;
            this.entranceItemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AutoInviteParentsSettingActivity.start(HomeSchoolGroupManagerEntranceSettingActivity.this, item.getConfig().autoNotifyJoin, item.getConversation());
                }
            });
            return;
        }
        this.entranceItemView.setVisibility(View.GONE);
    }

    @Override
    public void finish() {
        super.finish();
        // Applies the same transition pair used in initData, this time on close.
        overridePendingTransition(2130772011, 2130772012);
    }

    @Override
    protected String getGroupName() {
        // For a service room the parsed room name is used, with a fallback string when the room
        // data or its name is missing or empty; any other conversation takes the manager's group
        // name.
        if (ConversationManager.getInstance().isServiceRoom()) {
            String roomName = "";
            if (this.serviceRoomData2 != null) {
                roomName = StringUtil.nullToEmpty(this.serviceRoomData2.info.roomname);
            }
            if (TextUtils.isEmpty(roomName)) {
                return ResourceUtil.getString(2131823888);
            }
            return roomName;
        }
        return ConversationManager.getInstance().getGroupName();
    }

    @Override
    public void initData(Context context, AttributeSet attributeSet) {
        super.initData(context, attributeSet);
        ConversationItem itemById = ConversationManager.getInstance().getItemById(this.conversationId);
        // itemById is dereferenced directly, so the conversation must be cached before initData
        // runs. The format gets the teacher count first and the parent count second.
        this.memberInfoView.setMemberCountFormator(ResourceUtil.getString(2131828864, Integer.valueOf(itemById.getConfig().teachercount), Integer.valueOf(itemById.getConfig().parentcount)));
        // A parse failure is only logged and leaves serviceRoomData2 null; getGroupName then uses
        // its fallback, and refreshConversation sends null to the service.
        try {
            this.serviceRoomData2 = RoomInfo.parseFrom(getIntent().getByteArrayExtra("extra_key_from_group_manager_service_room_data"));
        } catch (Throwable th) {
            Logger.e("HomeSchoolGroupManagerEntranceSettingActivity", "rawServiceRoomData parse err", th.getMessage());
        }
        overridePendingTransition(2130772011, 2130772012);
    }

    @Override
    public void initView() {
        super.initView();
        // Hides a view from the parent's layout when it exists; because updateView calls initView,
        // this runs again on every update.
        View findViewById = findViewById(2131298305);
        if (findViewById != null) {
            findViewById.setVisibility(View.GONE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rebuilding on resume shows an autoNotifyJoin value changed on the setting screen once
        // the user returns.
        initWelcomeEntry();
    }

    @Override
    public void onTPFEvent(String topic, int event, int arg1, int arg2, Object data) {
        super.onTPFEvent(topic, event, arg1, arg2, data);
        // A room update with arg2 == 1 opens the ChatIntentFactory screen; any other arg2 refetches the
        // conversation.
        if (topic.equals("CRM_ROOM_UPDATE") && event == 1) {
            if (arg2 == 1) {
                ResourceUtil.startActivity(ChatIntentFactory.create(false, true, 3));
            } else {
                refreshConversation();
            }
        }
    }

    @Override
    protected void updateView() {
        super.updateView();
        // Re-runs the whole initView chain, super.initView included, after the parent's update.
        initView();
    }
}
