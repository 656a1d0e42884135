/*
 * Shows and edits the member list of the current disk zone, which it takes from QyDiskManager, by
 * giving SpaceEditableActivity three things: display options, an action listener and a data
 * provider. onCreate loads the zone into mZone before calling super.onCreate, and every callback
 * reads that shared field. The provider hands the fragment a list that leaves out deleted and
 * expired members. On save, the listener checks that an owner exists and that the network is
 * available. submitZoneMembers then writes the edited members into the zone's space info and sends
 * it through QyDiskService, and handleModifyZoneResult finishes the activity or shows the error.
 */
package com.tencent.wework.qydisk.controller;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;

import com.tencent.wework.foundation.logic.QyDiskService;
import com.tencent.wework.msg.api.IConversation;
import com.tencent.wework.qydisk.controller.zone.SpaceEditableActivity;
import com.tencent.wework.qydisk.controller.zone.SpaceEditableFragment;

import java.util.ArrayList;
import java.util.List;

import unnamed.ResourceUtil;
import unnamed.DialogUtil;
import unnamed.FileTypeUtil;
import unnamed.Logger;
import unnamed.QyDiskManager;
import unnamed.QyDiskProto.MemberList;
import unnamed.QyDiskProto.MemberInfo;
import unnamed.QyDiskProto.QyDiskSpaceInfo;
import unnamed.QyDiskSpace;
import unnamed.QyDiskMember;
import unnamed.QyDiskUtil;

public class QyDiskMemberListActivity extends SpaceEditableActivity {
    /**
     * Set once in onCreate from QyDiskManager's current zone; most methods below check it for null
     * before use.
     */
    private QyDiskSpace mZone;

    /**
     * Returns false when no zone is loaded; otherwise it returns the zone's locked flag.
     */
    private boolean isCurrentUserAdmin() {
        if (mZone == null) {
            return false;
        }
        return mZone.isLocked();
    }

    public String getZoneName() {
        return mZone == null ? "" : mZone.getName();
    }

    /**
     * Builds a new list on each call and never returns null: an absent zone or no members gives an
     * empty list. For example, five members with one deleted and one expired yield three.
     */
    public List<QyDiskMember> getZoneMemberList() {
        List<QyDiskMember> members = mZone == null ?
                new ArrayList<QyDiskMember>() : mZone.getMembers(true);

        List<QyDiskMember> resultMembers = new ArrayList<>();
        Logger.d("QyDiskMemberListActivity", "getCloudDiskZoneMemberList() start:", ResourceUtil.size(members));
        if (members != null && !members.isEmpty()) {
            for (QyDiskMember zoneMember : members) {
                if (zoneMember.isDeleted() || zoneMember.isExpired()) {
                    continue;
                }
                resultMembers.add(zoneMember);
            }
        }
        Logger.d("QyDiskMemberListActivity", "getCloudDiskZoneMemberList() after:", ResourceUtil.size(resultMembers));
        return resultMembers;
    }

    /**
     * Builds the fragment's options from the filtered member list, so deleted or expired owners
     * don't count toward the subtitle.
     */
    @Override
    public EditableOptions createOptions() {
        final EditableOptions options = new EditableOptions();
        options.nameEditable = false; /*目录名称不能编辑*/

        final List<QyDiskMember> members = getZoneMemberList(); // 过滤掉已删除,已过期
        // Only whether the count is above zero matters: two owners and one owner both pick the
        // same subtitle string, and zero gives an empty subtitle.
        int actualOwnerCount = 0;
        if (members != null) {
            for (QyDiskMember member : members) {
                if (member.isOwner()) {
                    actualOwnerCount++;
                }
            }
            final int realCount = members.size(); 
        }

        if (actualOwnerCount > 0) {
            options.subtitle = ResourceUtil.getString(2131826258);
        } else {
            options.subtitle = "";
        }
        options.title = ResourceUtil.getString(2131826257);

        // In the first branch, visible is the inverse of the zone's locked flag; the second branch
        // leaves visible at the EditableOptions default.
        if (isCurrentUserAdmin()) { // 管理员身份
            options.enabled = false;
            if (mZone.isLocked()) {
                options.visible = false;
            } else {
                options.visible = true;
            }
        } else { // 普通成员
            options.enabled = true;
        }
        return options;
    }

    @Override
    public SpaceEditableFragment.ActionListener createListener() {
        return new SpaceEditableFragment.ActionListener() {
            @Override
            public void onSave(String name, List<QyDiskMember> members) {
                // Submits only when the edited list contains an owner. Otherwise it shows a dialog
                // whose click handler does nothing, so the user stays on the editor.
                QyDiskMember ownerMember = QyDiskMember.findOwner(members);
                if (ownerMember == null) {
                    DialogUtil.showDialog(QyDiskMemberListActivity.this, null,
                            ResourceUtil.getString(2131823525),
                            ResourceUtil.getString(2131823994), null, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                }
                            });
                } else {
                    // A failed network check returns without a request or a progress indicator.
                    if (!FileTypeUtil.checkNetwork(QyDiskMemberListActivity.this)) {
                        return;
                    }
                    submitZoneMembers(members);
                }
            }

            // Always returns false, so this listener never stops the back action.
            @Override
            public boolean interceptBack() {
                List<QyDiskMember> members = getZoneMemberList();
                if (!ResourceUtil.isEmpty(members)) {
                    QyDiskMember newAdmin = null;
                    for (QyDiskMember member : members) {
                        if (member.isDeleted()) {
                            continue;
                        }
                        if (member.isAdmin() && member.getMemberInfo().role == 3) {
                            continue;
                        }
                        if (newAdmin == null && member.isAdmin() && member.getMemberInfo().role == 2
                                && member.checked) {
                            newAdmin = member;
                        }
                    }
                }
                return false;
            }

            // Ignores the name. Save is enabled only when a zone is loaded and the edited members,
            // converted to MemberInfo, differ from the zone's stored memberList as judged by
            // QyDiskUtil.isSameMembers.
            @Override
            public boolean isSaveEnabled(String name, List<QyDiskMember> members) {
                if(mZone == null) {
                    return false;
                }

                if (!QyDiskUtil.isSameMembers(QyDiskMember.toMemberInfos(members),
                        mZone.getSpaceInfo().memberList)) {
                    return true;
                }
                return false;
            }
        };
    }

    @Override
    public SpaceEditableFragment.DataProvider createFragmentCallback() {
        return new SpaceEditableFragment.DataProvider() {

            @Override
            public boolean isDataReady() {
                // Always reports ready because the zone is read synchronously in onCreate.
                return true;
            }

            @Override
            public String getName() {
                return getZoneName();
            }

            @Override
            public QyDiskSpace getSpaceInfo() {
                return mZone;
            }

            @Override
            public QyDiskMember getOwner() {
                return mZone == null ? null : mZone.getOwnerMember();
            }

            @Override
            public QyDiskMember getCurrentUser() {
                // Uses the zone's admin member as the current user.
                return mZone == null ? null : mZone.getAdminMember();
            }

            // Returns the filtered list. As a side effect it may show a dialog: the scan looks for
            // the first checked member that is an admin with role 2, skipping admins with role 3.
            @Override
            public List<QyDiskMember> getMemberList() {
                final List<QyDiskMember> members = getZoneMemberList();

                if (!ResourceUtil.isEmpty(members)) {
                    QyDiskMember newAdmin = null;
                    for (QyDiskMember member : members) {
                        if (member.isDeleted()) {
                            continue;
                        }
                        if (member.isExpired()) {
                            continue;
                        }
                        if (member.isAdmin() && member.getMemberInfo().role == 3) {
                            continue;
                        }
                        if (newAdmin == null && member.isAdmin() && member.getMemberInfo().role == 2
                                && member.checked) {
                            newAdmin = member;
                        }
                    }
                    // no checked admin remains and the zone admin has been deleted
                    if (newAdmin == null && mZone.getAdminMember() != null && mZone.getAdminMember().isDeleted()) {
                        // Holds the string "null" unless the conversation layer can be asked
                        // whether the admin's user is deleted; the value is only logged.
                        Object deletedAdmin = "null";
                        if (mZone.getAdminMember() != null) {
                            deletedAdmin = IConversation.get().isUserDeleted(mZone.getAdminMember().userId);
                        }
                        Logger.t("QyDiskMemberListActivity", "getMemberList() needShowNoAdminDialog. ", deletedAdmin);
                        DialogUtil.showDialog(QyDiskMemberListActivity.this, null,
                                ResourceUtil.getString(2131823387),
                                ResourceUtil.getString(2131823994), null, null);
                    }
                }
                return members;
            }
        };
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Without a zone the activity is finished, but super.onCreate still runs afterwards.
        mZone = QyDiskManager.getInstance().getCurrentZone();
        if (mZone == null) {
            finish();
        }
        super.onCreate(savedInstanceState);
    }

    /**
     * Copies only id, type and role from each member into new MemberInfo objects. The other
     * MemberInfo fields are left at their defaults.
     */
    private void submitZoneMembers(final List<QyDiskMember> members) {
        Logger.d("QyDiskMemberListActivity", "doModifyZoneRequest()", getZoneName(), ResourceUtil.size(members));
        if (mZone == null) {
            return;
        }

        final QyDiskSpaceInfo info = mZone.getSpaceInfo();
        final MemberList memberList = new MemberList();

        final List<MemberInfo> memberInfoList = new ArrayList<>();
        for (QyDiskMember member : members) {
            MemberInfo memberInfo = new MemberInfo();
            memberInfo.id = member.getMemberInfo().id;
            memberInfo.type = member.getMemberInfo().type;
            memberInfo.role = member.getMemberInfo().role;
            memberInfoList.add(memberInfo);
        }
        // Sizes the array to the list, so toArray fills it in place and it holds exactly one entry
        // per edited member.
        memberList.members = memberInfoList.toArray(new MemberInfo[memberInfoList.size()]);
        // Replaces the memberList on the space info object that mZone returned, before the request
        // is sent.
        info.memberList = memberList;

        // The progress shown here is dismissed in handleModifyZoneResult on both success and
        // error.
        showProgress(null);
        final QyDiskService service = QyDiskService.getService();
        // The callback forwards the error code, message and returned space infos to
        // handleModifyZoneResult.
        service.ManagerSpace(3, info, (errorCode, errMsg, value) -> {
            handleModifyZoneResult(errorCode, errMsg, value);
        });

    }

    /**
     * An error code of 0 counts as success. The returned array is not read: the manager is updated
     * with mZone itself, RESULT_OK is set and the activity closes.
     */
    void handleModifyZoneResult(int errorCode, String errMsg, QyDiskSpaceInfo[] valus) {
        dismissProgress();
        if (errorCode == 0) {
            Logger.d("QyDiskMemberListActivity", "doModifyZoneRequest()-->onComplete:");
            dismissProgress();
            QyDiskManager.getInstance().updateZone(mZone);

            setResult(Activity.RESULT_OK);
            finish();
        } else {
            dismissProgress();
            Logger.d("QyDiskMemberListActivity", "doModifyZoneRequest()-->onError:", errorCode);
            dismissProgress();
            // On error the server's message is shown and the activity stays open, so the user can
            // edit and save again.
            DialogUtil.showMessage(QyDiskMemberListActivity.this,
                    null,
                    errMsg,
                    ResourceUtil.getString(2131823994), null);
        }
    }
}
