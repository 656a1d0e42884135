/*
 * Screen for a group's speak restrictions: a switch turns forbid-all on or off through
 * ConversationManager, and a member grid shows who the current mode applies to, with add and
 * remove entries that open a member selector. Selector results come back in onActivityResult by
 * request code and are sent to setMembersForbidden with an operation type chosen from forbidAll
 * and from add or remove. The grid is not changed directly after that call; updateData and
 * refreshView run again when event 102 or 115 arrives on the topic registered in onCreate.
 * forbidAll is read once in initData and afterwards changed only by a successful toggle.
 */
package com.tencent.wework.msg.controller;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.LongSparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.utils.NetworkUtil;
import com.tencent.wework.common.views.CommonItemView;
import com.tencent.wework.common.views.GroupSettingGridView;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.contact.api.IContactItem;
import com.tencent.wework.contact.api.ISelectFactory;
import com.tencent.wework.foundation.callback.ICoversationOperateCallback;
import com.tencent.wework.foundation.model.Conversation;
import com.tencent.wework.foundation.model.pb.WwConversation.ConvMember;
import com.tencent.wework.msg.api.ConversationID;
import com.tencent.wework.statistics.SS;

import java.util.ArrayList;
import java.util.List;

import unnamed.ResourceUtil;
import unnamed.ConversationManager;
import unnamed.DialogUtil;
import unnamed.GroupMemberGridAdapter;
import unnamed.Logger;
import unnamed.SettingGridAdapter.GroupSettingGridListener;
import unnamed.ToastUtil;
import unnamed.ViewUtils;

/**
 * 群设置：群组禁言
 */
public class GroupForbidSpeakSettingActivity extends SuperActivity implements TopBarView.OnTopBarButtonClickListener {
    /**
     * Event topic subscribed in onCreate and unsubscribed in onDestroy with the same array.
     */
    private static String[] TOPICS = {
            "event_topic_conversation_updata"
    };

    // 控件
    private TopBarView mTopBarView = null;

    private CommonItemView forbidAllItem = null; // 所有人禁言item
    private TextView forbidTipView = null; // 禁言提示栏
    private TextView titleView = null;
    private GroupSettingGridView memberGrid = null;
    private TextView descView = null;
    private View dividerView = null;

    // 参数数据
    private boolean forbidAll = false;
    /**
     * Read from the intent extra in initData and passed to the adapter with each member list.
     */
    private ConversationID mConversationID;

    // 成员grid
    private List<ConvMember> members = new ArrayList<>();
    private GroupMemberGridAdapter memberAdapter;
    /**
     * Item taps and delete-icon taps are only logged; the add entry opens the add selector and the
     * delete entry opens the remove selector.
     */
    GroupSettingGridListener memberGridListener = new GroupSettingGridListener() {
        @Override
        public void onItemClick(View v, int position, long dataId) {
            Logger.debug("GroupForbidSpeakSettingActivity.corefee", "onItemClick()", position, dataId);
        }

        @Override
        public void onDeleteIconClick(View v, long dataId) {
            Logger.debug("GroupForbidSpeakSettingActivity.corefee", "onDeleteIconClick()", dataId);

        }

        @Override
        public void onAddItemClick(View v, int position, long dataId) {
            Logger.debug("GroupForbidSpeakSettingActivity.corefee", "onAddItemClick()", position, dataId);
            openAddMemberSelect();
        }

        @Override
        public void onDeleteItemClick(View v, int position, long dataId) {
            Logger.debug("GroupForbidSpeakSettingActivity.corefee", "onDeleteItemClick()", position, dataId);
            openRemoveMemberSelect();
        }
    };

    private View.OnClickListener emptyClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
        }
    };

    @Override
    public void bindView() {
        mTopBarView = (TopBarView) findViewById(2131304652);

        forbidAllItem = (CommonItemView) findViewById(2131300083);
        forbidTipView = (TextView) findViewById(2131300084);
        titleView = (TextView) findViewById(2131301419);
        memberGrid = (GroupSettingGridView) findViewById(2131301400);
        descView = (TextView) findViewById(2131301418);
        dividerView = findViewById(2131297916);

        // The adapter is created here because updateData, called from initData, hands it the
        // member list.
        memberAdapter = new GroupMemberGridAdapter(this);
        memberGrid.setAdapter(memberAdapter);
        memberAdapter.setMemberGridListener(memberGridListener);
    }

    @Override
    public void initData(Context context, AttributeSet attributeSet) {
        super.initData(context, attributeSet);

        if (getIntent() != null) {
            mConversationID = getIntent().getParcelableExtra("extra_key_conversation_id");
        }

        // The starting mode is taken from the manager's current conversation state.
        forbidAll = ConversationManager.getInstance().isForbidAllEnabled();

        updateData();
    }

    @Override
    public View initLayout(LayoutInflater layoutInflater) {
        setContentView(2131494563);

        return null;
    }

    @Override
    public void initView() {
        initTopBarButtons();

        refreshView();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        Logger.debug("GroupForbidSpeakSettingActivity.corefee", "onActivityResult()", requestCode, resultCode);

        // 118 is the add selector; 119 and 120 are the remove selector in normal and forbid-all
        // mode, both handled as removal.
        switch (requestCode) {
            case 118:
                if (resultCode == RESULT_OK) {
                    IContactItem[] results = ISelectFactory.get().getSelectedResultFromIntent(intent);
                    handleMembersSelected(results, true);
                }
                break;
            case 119:
            case 120:
                if (resultCode == RESULT_OK) {
                    IContactItem[] results = ISelectFactory.get().getSelectedResultFromIntent(intent);
                    handleMembersSelected(results, false);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering here and unregistering in onDestroy ties the event subscription to the
        // activity's lifetime.
        ResourceUtil.getEventCenter().register(this, TOPICS);
    }

    @Override
    public void onDestroy() {
        ResourceUtil.getEventCenter().unregister(TOPICS, this);
        super.onDestroy();
    }

    @Override
    public void onTPFEvent(String topic, int event, int arg1, int arg2, Object data) {
        Logger.debug("GroupForbidSpeakSettingActivity.corefee", "onTPFEvent():", topic, event, arg1, arg2);

        if (TextUtils.equals(topic, "event_topic_conversation_updata")) {
            switch (event) {
                // Events 102 and 115 on this topic rebuild the member list and redraw, which is
                // how the results of setMembersForbidden reach the grid.
                case 102:
                case 115:
                    updateData();
                    refreshView();
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onTopBarViewButtonClicked(View view, int id) {
        switch (id) {
            case 1:
                onBackClick();
                break;

            default:
                break;
        }
    }

    @Override
    public void refreshView() {
        refreshForbidAllItem();
        updateViews();
    }

    /**
     * Empty override, so setTitle(int) calls on this activity change nothing.
     */
    @Override
    public void setTitle(int resId) {
    }

    @Override
    public void updateData() {
        super.updateData();

        // Re-selects the manager's current conversation before its member data is read.
        ConversationManager.getInstance().setConversation(ConversationManager.getInstance().getConversationId());

        // Works on a clone so removing admins below leaves the manager's map untouched; the owner
        // is keyed by user id, so an owner already in the map is stored once.
        LongSparseArray<ConvMember> memberSparseArray = ConversationManager.getInstance().getMemberMap().clone();

        ConvMember ownMember = ConversationManager.getInstance().getOwnerMember();
        if (ownMember != null) {
            memberSparseArray.put(ownMember.userRemoteId, ownMember);
        }

        // In forbid-all mode the grid lists every map entry that is not an admin, followed by the
        // admins. Example: map {1:A, 2:B, 3:C}, owner 4:D, admins [B]; removing key 2 leaves keys
        // 1, 3, 4, each inserted at index 0 in key order, giving [D, C, A, B].
        if (forbidAll) {
            members = ConversationManager.getInstance().getAdminMembers();
            // Adds below go to the list returned by copyList, not the one getAdminMembers
            // returned.
            members = ResourceUtil.copyList(members);

            Logger.verbose("GroupForbidSpeakSettingActivity.corefee", "updateData group admin size", memberSparseArray.size());
            // 要过滤掉管理员
            for (ConvMember admin : members) {
                if (admin != null && memberSparseArray.indexOfKey(admin.userRemoteId) >= 0) {
                    memberSparseArray.remove(admin.userRemoteId);
                    Logger.warn("GroupForbidSpeakSettingActivity.corefee", "updateData remove group admin", admin.userRemoteId);
                }
            }

            int count = memberSparseArray.size();
            for (int i = 0; i < count; i++) {
                ConvMember member = memberSparseArray.valueAt(i);
                if (member != null) {
                    members.add(0, member);
                }
            }
        } else {
            // In normal mode the grid shows getMembers as returned.
            members = ConversationManager.getInstance().getMembers();
        }
        memberAdapter.updateMembers(mConversationID, members);

        Logger.debug("GroupForbidSpeakSettingActivity.corefee", "updateData()", forbidAll, members == null ? "null" : members.size());
    }

    /**
     * 点击添加后打开成员列表
     */
    private void openAddMemberSelect() {

        // The current grid members' ids are passed as already selected; a null member list gives
        // an empty array.
        int memberSize = members != null ? members.size() : 0;
        long[] selectedUserRemoteIds = new long[memberSize];
        for (int i = 0; i < memberSize; i++) {
            selectedUserRemoteIds[i] = members.get(i).userRemoteId;
        }

        // The statistics event name differs by mode.
        if (forbidAll) {
            SS.report(78502838, "add_speak_member", 1);
        } else {
            SS.report(78502838, "add_prohibited_member", 1);
        }

        // Request code 118 returns through onActivityResult as an add; the title text depends on
        // the mode.
        ISelectFactory.get().openGroupMgrForbidSpeakMemberSelect(this,
                118,
                selectedUserRemoteIds,
                ConversationManager.getInstance().getConversationId(),
                forbidAll ? 2131827833 : 2131827849,
                118);

    }

    /**
     * 点击移除后打开移除成员列表
     */
    private void openRemoveMemberSelect() {
        // The remove request code depends on the mode, and no ids are preselected.
        int activityResult;
        if (forbidAll) {
            activityResult = 120;
        } else {
            activityResult = 119;
        }
        ISelectFactory.get().openGroupMgrForbidSpeakMemberSelect(this,
                activityResult,
                null,
                ConversationManager.getInstance().getConversationId(),
                forbidAll ? 2131827832 : 2131827848,
                activityResult);

    }

    /**
     * 成员选择页面返回后，操作成员的禁言权限
     */
    private void handleMembersSelected(IContactItem[] results, boolean isSelect) {
        // A selector result without items does nothing.
        if (results == null) {
            return;
        }

        List userList = new ArrayList<>();
        for (IContactItem item : results) {
            userList.add(item.getUser());
        }

        Logger.info("GroupForbidSpeakSettingActivity.corefee", "handleForbiddenMemberChanged ", forbidAll, isSelect, userList.size());

        // Operation type: adding in forbid-all mode is 2, adding otherwise is 1, removing is 0 in
        // either mode.
        int forbidEncoded = 0;
        int operateType;
        if (isSelect) {
            if (forbidAll) {
                operateType = 2;
            } else {
                operateType = 1;
            }
        } else {
            operateType = 0;
        }

        forbidEncoded = operateType;
        final int finalForbidType = forbidEncoded;
        // The progress dialog stays until the callback; a non-zero result shows an error toast,
        // and success relies on the conversation event to refresh the grid.
        DialogUtil.showProgress(this, ResourceUtil.getString(2131830960));
        ConversationManager.getInstance().setMembersForbidden(userList, forbidEncoded, new ICoversationOperateCallback() {
            @Override
            public void onResult(int result, Conversation conversation) {
                Logger.debug("GroupForbidSpeakSettingActivity.corefee", "handleForbiddenMemberChanged setMembersForbiddenList()-->onResult:", finalForbidType, result);

                DialogUtil.dismissProgress(GroupForbidSpeakSettingActivity.this);
                if (result != 0) {
                    ToastUtil.show(2131827920, 2);
                }

            }
        });
    }

    private void initTopBarButtons() {
        // 初始化按钮
        mTopBarView.setButton(1, 2131236417, 0);
        mTopBarView.setButton(2, 0, 2131827847);
        // Button 1 routes to onBackClick through onTopBarViewButtonClicked.
        mTopBarView.setOnButtonClickedListener(this);

    }

    private void refreshForbidAllItem() {
        forbidAllItem.setContentInfo(ResourceUtil.getString(2131827853));
        // A tap toggles only with a network connection; otherwise a toast is shown and no request
        // is made.
        forbidAllItem.setAccessoryChecked(forbidAll, new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (NetworkUtil.isNetworkConnected()) {
                    toggleForbidSpeakToAll();
                } else {
                    ToastUtil.show(2131833034, 2);
                }

            }
        });
    }

    /**
     * Sets only the target class; initData reads the conversation id from
     * extra_key_conversation_id, which the caller has to add.
     */
    public static Intent createIntent(Context context) {
        Intent intent = new Intent();

        intent.setClass(context, GroupForbidSpeakSettingActivity.class);
        return intent;
    }

    private void updateViews() {
        // Forbid-all hides the tip and the divider; normal mode places the tip below the switch
        // item and shows the divider, and the title and description texts change with the mode.
        if (forbidAll) {
            forbidTipView.setVisibility(View.GONE);
            dividerView.setVisibility(View.GONE);
            titleView.setText(2131827834);
            descView.setText(2131827854);
        } else {
            ViewUtils.alignBelow(forbidTipView, ViewUtils.getBottom(forbidAllItem));
            dividerView.setVisibility(View.VISIBLE);
            titleView.setText(2131827851);
            descView.setText(2131827850);
        }
    }

    private void toggleForbidSpeakToAll() {
        Logger.debug("GroupForbidSpeakSettingActivity.corefee", "doForbidSpeakToAll()", forbidAll);

        // Requests the opposite of the current mode; forbidAll flips only when the result is 0, so
        // a failed request leaves the local mode unchanged.
        ConversationManager.getInstance().setForbidSpeakToAll(!forbidAll, new ICoversationOperateCallback() {
            @Override
            public void onResult(int result, Conversation conversation) {
                Logger.debug("GroupForbidSpeakSettingActivity.corefee", "doForbidSpeakToAll()", !forbidAll, result);

                if (result == 0) {
                    forbidAll = !forbidAll;
                    if (forbidAll) {
                        SS.report(78502838, "speaking_prohibition_all_on", 1);
                    } else {
                        SS.report(78502838, "speaking_prohibition_all_off", 1);
                    }
                    forbidAllItem.setChecked(forbidAll);
                    // After a successful flip, updateData rebuilds the grid for the new mode
                    // (other members plus admins, or getMembers) and updateViews switches the
                    // texts.
                    GroupForbidSpeakSettingActivity.this.updateData();
                    GroupForbidSpeakSettingActivity.this.updateViews();
                } else {
                    ToastUtil.show(2131827920, 2);
                }
            }
        });
    }

}
