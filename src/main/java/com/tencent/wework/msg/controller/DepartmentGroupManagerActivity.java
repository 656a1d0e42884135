/*
 * Manages the department-room setting of a group conversation through one flag,
 * departmentRoomEnabled, which picks the disband button's label and colour. initData seeds the
 * flag from the cached conversation and the corp-wide switch. onDisbandClick chooses among an
 * information dialog, a direct toggle and a confirmation dialog. setDepartmentGroupEnabled sets
 * the flag at once, sends the change, then replaces the flag with the state derived from the
 * server's reply and refreshes the button again.
 */
package com.tencent.wework.msg.controller;

import android.content.Context;
import android.content.DialogInterface;
import android.util.AttributeSet;

import com.tencent.wework.enterprisemgr.api.IEnterpriseMgr;
import com.tencent.wework.foundation.callback.ICreateConversationCallback;
import com.tencent.wework.foundation.model.Conversation;
import com.tencent.wework.statistics.SS;

import unnamed.DialogUtil;
import unnamed.Logger;
import unnamed.ResourceUtil;
import unnamed.ConversationManager;
import unnamed.ConversationItem;

public class DepartmentGroupManagerActivity extends GroupManagerActivity {
    /**
     * Read by both button getters and by onDisbandClick. Between a tap and the server reply it
     * holds the requested value, not a confirmed one.
     */
    private boolean departmentRoomEnabled = false;

    /**
     * The flag, the report and the button change before the server replies. The callback then
     * overwrites the flag with the actual state.
     */
    private void setDepartmentGroupEnabled(boolean enabled) {
        this.departmentRoomEnabled = enabled;
        if (this.departmentRoomEnabled) {
            // The count is sent with the request, before any reply, so it records attempts rather
            // than confirmed changes.
            SS.reportCount(SS.EmCountReportItem.OPEN_SINGLE_DEPT_ROOM, 1);
        } else {
            SS.reportCount(SS.EmCountReportItem.CLOSE_SINGLE_DEPT_ROOM, 1);
        }
        updateDisbandButton();
        // The result code is only logged. The flag is recomputed from the returned conversation
        // whatever the code is.
        ConversationManager.setDepartmentRoomEnabled(getConversationID(), enabled, new ICreateConversationCallback() {
            public void onResult(int result, Conversation conversation) {
                // The cache update comes before the flag is recomputed, so the cached conversation
                // and the flag reflect the same reply.
                ConversationManager.getInstance().updateConversationCache(new Conversation[]{conversation});
                // The flag is true only when the corp-wide switch is on and the returned
                // conversation is a department room.
                DepartmentGroupManagerActivity.this.departmentRoomEnabled = IEnterpriseMgr.get().isCorpDepartmentRoomOpened() && ConversationItem.isDepartmentRoomConversation(conversation);
                Logger.d("DepartmentGroupManagerActivity", new Object[]{"setDepartmenGroupEnabled()-->onResult:", Integer.valueOf(result), Boolean.valueOf(DepartmentGroupManagerActivity.this.departmentRoomEnabled), Boolean.valueOf(IEnterpriseMgr.get().isCorpDepartmentRoomOpened()), Boolean.valueOf(ConversationItem.isDepartmentRoomConversation(conversation))});
                DepartmentGroupManagerActivity.this.updateDisbandButton();
            }
        });
    }

    @Override
    protected boolean canShowManageEntry() {
        // Always true, so the manage entry is offered for every group opened with this activity.
        return true;
    }

    @Override
    protected CharSequence getDisbandButtonText() {
        Logger.d("DepartmentGroupManagerActivity", new Object[]{"getGroupDissolveBtnLabel()", Boolean.valueOf(this.departmentRoomEnabled)});
        // A true flag selects the first string and colour, a false flag the second. Both getters
        // log the flag they used.
        if (this.departmentRoomEnabled) {
            return ResourceUtil.getString(2131827997);
        }
        return ResourceUtil.getString(2131827999);
    }

    @Override
    protected int getDisbandButtonColor() {
        Logger.d("DepartmentGroupManagerActivity", new Object[]{"getGroupDissolveBtnTextColor()", Boolean.valueOf(this.departmentRoomEnabled)});
        if (this.departmentRoomEnabled) {
            return ResourceUtil.getColor(2131233829);
        }
        return ResourceUtil.getColor(2131100770);
    }

    @Override
    protected void onDisbandClick() {
        Logger.d("DepartmentGroupManagerActivity", new Object[]{"handleGroupDissolveBtnClicked()", Boolean.valueOf(this.departmentRoomEnabled), Boolean.valueOf(IEnterpriseMgr.get().isCorpDepartmentRoomOpened())});
        // When the flag is off and the corp feature is closed, only an information dialog is shown
        // and nothing changes.
        if (!this.departmentRoomEnabled) {
            if (!IEnterpriseMgr.get().isCorpDepartmentRoomOpened()) {
                // Either button only closes this dialog, because the first listener has an empty
                // body and the second is null.
                DialogUtil.showDialog(this, (String) null, ResourceUtil.getString(2131828000), ResourceUtil.getString(2131823994), ResourceUtil.getString(2131823783), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                    }
                }, (DialogInterface.OnClickListener) null);
                return;
            }
            // Enabling happens directly, without confirmation.
            setDepartmentGroupEnabled(!this.departmentRoomEnabled);
        } else {
            // Disabling needs confirmation first.
            DialogUtil.showDialog(this, (String) null, ResourceUtil.getString(2131827998), ResourceUtil.getString(2131823994), ResourceUtil.getString(2131823783), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    // -1 is DialogInterface.BUTTON_POSITIVE, so only the confirm button toggles
                    // the flag.
                    if (which == DialogInterface.BUTTON_POSITIVE) {
                        // The flag is read when the button is pressed, not when the dialog opened,
                        // so a reply that arrived in between is taken into account.
                        DepartmentGroupManagerActivity.this.setDepartmentGroupEnabled(!DepartmentGroupManagerActivity.this.departmentRoomEnabled);
                    }
                }
            }, (DialogInterface.OnClickListener) null);
        }
    }

    @Override
    public void initData(Context context, AttributeSet attrs) {
        super.initData(context, attrs);
        ConversationItem conv = ConversationManager.getInstance().getConversationItem(getConversationID());
        // An unknown conversation leaves the flag false.
        if (conv != null) {
            // This is the same rule the server callback applies, so the first state shown matches
            // what a reply would produce.
            this.departmentRoomEnabled = IEnterpriseMgr.get().isCorpDepartmentRoomOpened() && conv.isDepartmentRoom();
        }
    }

    @Override
    public void initView() {
        // Adds nothing to the base view setup.
        super.initView();
    }
}
