/*
 * Shows the settings of one QyDiskSpace and lets the user change them: the member summary, the
 * space name, the pinned-to-top switch, and the exit and dismiss actions. initData fetches the
 * space by the id in the launch intent. updateData then derives isTop and a filtered member list
 * and starts loading member details, and updateView binds every row from space. Each change is
 * sent to QyDiskService.ManagerSpace with an operation code, and its callback updates space, isTop
 * or the activity result. Child screens report back through onActivityResult under request codes
 * 257, 258 and 259, after which the space is re-read and the screen redrawn.
 */
package com.tencent.wework.qydisk.controller;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.google.common.primitives.Longs;
import com.tencent.wecomponent.MK;
import com.tencent.wework.choosecontact.api.CommonChooseParams;
import com.tencent.wework.choosecontact.api.ContactItemChooseDataProvider_Params;
import com.tencent.wework.choosecontact.api.ContactItemChooseDataProvider_Params.IndexDataType;
import com.tencent.wework.choosecontact.api.ICommonChoose;
import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.views.CloudDiskMemberInfoView;
import com.tencent.wework.common.views.CommonItemView;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.contact.api.IContact;
import com.tencent.wework.foundation.callback.IGetChildDepartmentsCallback;
import com.tencent.wework.foundation.logic.QyDiskService;
import com.tencent.wework.foundation.logic.QyDiskService.IQyDiskSpaceListCallback;
import com.tencent.wework.foundation.model.Department;
import com.tencent.wework.login.api.IAccount;
import com.tencent.wework.qydisk.model.SelectResult;
import com.tencent.wework.statistics.SS;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import unnamed.ResourceUtil;
import unnamed.ChooseItem;
import unnamed.ContactChooseListener;
import unnamed.ContactItem;
import unnamed.ContactListCallback;
import unnamed.DebugFlags;
import unnamed.DialogUtil;
import unnamed.FileTypeUtil;
import unnamed.Logger;
import unnamed.QyDiskManager;
import unnamed.QyDiskUtil;
import unnamed.QyDiskMember;
import unnamed.QyDiskProto;
import unnamed.QyDiskSpace;
import unnamed.StringUtil;
import unnamed.ToastUtil;

public class QyDiskSettingActivity extends SuperActivity implements View.OnClickListener, TopBarView.OnTopBarButtonClickListener {
    private TopBarView mTopBarView = null;
    private CloudDiskMemberInfoView memberInfoView;
    private CommonItemView addMemberItem;
    private CommonItemView hiddenItem;
    private CommonItemView zoneNameItem;
    private CommonItemView setTopItem;
    private TextView exitButton;
    private TextView dismissButton;
    /**
     * Id read from the launch extra "extra_space_id"; initData and refresh look the space up by
     * this value, not by space.getSpaceId().
     */
    private String spaceId;
    /**
     * Current snapshot of the space; it is replaced wholesale by each successful lookup or rename,
     * and most binding methods read it directly.
     */
    private QyDiskSpace space;
    /**
     * Last confirmed pin state; doSetTop changes the switch first and only updates this field once
     * the server accepts, so a failure can restore the switch from it.
     */
    private boolean isTop = false;
    /**
     * Message 1 redraws the member summary and rebinds all rows; refreshView removes pending
     * copies first, so several quick requests collapse into one redraw.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                QyDiskSettingActivity.this.refreshMemberInfo();
                QyDiskSettingActivity.this.updateView();
            }
        }
    };
    /**
     * Members shown on screen, first the filtered list from filterMembers and then the detailed
     * list delivered by loadMembers; exit logic and the add-member preselection also read it.
     */
    private List<QyDiskMember> mMemberList;
    /**
     * Stays -1 until the child-department callback in updateData stores the first department's
     * user count.
     */
    long departmentUserCount = -1;

    /**
     * Sorts member targets by type: type 2 ids go into userIds, type 1 ids into departmentIds, and
     * other types are skipped. A null set skips that kind, and a null or empty list adds nothing.
     */
    private void collectIds(List<QyDiskMember> members, Set<Long> userIds, Set<Long> departmentIds) {
        if (members != null && members.size() > 0) {
            for (QyDiskMember member : members) {
                if (2 == member.getTarget().type) {
                    if (userIds != null) {
                        userIds.add(member.getTarget().id);
                    }
                } else if (1 == member.getTarget().type && departmentIds != null) {
                    departmentIds.add(member.getTarget().id);
                }
            }
        }
    }

    private void initTopBar() {
        // Button 1 is the left button, which onTopBarViewButtonClicked turns into a back action;
        // button 2 only carries a title text.
        this.mTopBarView.setButton(1, 2131236417, 0);
        this.mTopBarView.setButton(2, 0, ResourceUtil.getString(2131826255));
        this.mTopBarView.setOnButtonClickedListener(this);
    }

    /**
     * Pushes whatever mMemberList holds right now into the summary view, so it can run before the
     * detailed member list has arrived.
     */
    private void refreshMemberInfo() {
        this.memberInfoView.setMembers(this.mMemberList);
    }

    private void bindMemberInfo() {
        this.memberInfoView.setTitle(ResourceUtil.getString(2131826272));
        this.memberInfoView.updateView();
        this.memberInfoView.setArrowVisible(false);
        // The whole summary is clickable and opens the member list under request 257; a RESULT_OK
        // there makes onActivityResult reload the space.
        this.memberInfoView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                QyDiskSettingActivity.this.gotoMemberList(QyDiskSettingActivity.this.space);
            }
        });
    }

    /**
     * Called again on every updateView, so each branch sets both the visible state and the
     * listener. space must be non-null here, because its name and role are read without checks.
     */
    private void bindItems() {
        this.zoneNameItem.setBlackTitle(ResourceUtil.getString(2131826275));
        this.zoneNameItem.setButtonTwo(this.space.getName());
        // Only owners and managers may rename; the edit screen returns the new name under request
        // 258.
        if (this.space.isOwner() || this.space.isManager()) {
            this.zoneNameItem.setArrowVisible(true);
            this.zoneNameItem.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    SS.e(79505456, "space_edit_member_list", 1);
                    QyDiskSettingActivity qyDiskSettingActivity = QyDiskSettingActivity.this;
                    qyDiskSettingActivity.startActivityForResult(QyDiskZoneNameEditActivity.newIntent(qyDiskSettingActivity, qyDiskSettingActivity.space.getName()), 258);
                }
            });
        } else {
            this.zoneNameItem.setArrowVisible(false);
            // Clears any listener left from an earlier bind in which the user still had rights.
            this.zoneNameItem.setOnClickListener(null);
        }
        this.addMemberItem.setBlackTitleWithIcon(ResourceUtil.getString(2131823348), 2131233803);
        this.addMemberItem.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                QyDiskSettingActivity.this.addMember();
            }
        });
        if (this.space.isOwner() || this.space.isManager()) {
            this.addMemberItem.setVisibility(View.VISIBLE);
        } else {
            this.addMemberItem.setVisibility(View.GONE);
        }
        // The listener passes isTop as it stands at click time, so doSetTop knows which way to
        // toggle.
        this.setTopItem.setAccessoryChecked(this.isTop, new View.OnClickListener() {
            public void onClick(View v) {
                QyDiskSettingActivity activity = QyDiskSettingActivity.this;
                activity.doSetTop(activity.isTop);
            }
        });
        hideHiddenItem();
    }

    /**
     * Also called from the department callback in updateData, which may arrive after bindItems, so
     * the row stays hidden whichever runs last.
     */
    private void hideHiddenItem() {
        this.hiddenItem.setVisibility(View.GONE);
    }

    /**
     * Owners see both buttons and the exit text uses one color; everyone else sees only exit,
     * drawn in a different color.
     */
    private void updateExitDismissButtons() {
        if (this.space.isOwner()) {
            this.dismissButton.setVisibility(View.VISIBLE);
            this.exitButton.setTextColor(ResourceUtil.getColor(2131100024));
            this.exitButton.setVisibility(View.VISIBLE);
            return;
        }
        this.dismissButton.setVisibility(View.GONE);
        this.exitButton.setTextColor(ResourceUtil.getColor(2131100902));
        this.exitButton.setVisibility(View.VISIBLE);
    }

    /**
     * Opens the contact chooser with the current members preselected and then hands the picked
     * contacts to a confirmation screen.
     */
    private void addMember() {
        Set<Long> userIds = new HashSet<>();
        Set<Long> departmentIds = new HashSet<>();
        collectIds(this.mMemberList, userIds, departmentIds);
        long[] uids = Longs.toArray(userIds);
        // The current account is always kept among the preselected ids
        if (departmentIds.isEmpty() || !departmentIds.contains(MK.service(IAccount.class).getVid())) {
            departmentIds.add(MK.service(IAccount.class).getVid());
        }
        long[] dids = Longs.toArray(departmentIds);
        Logger.debug("QyDiskSettingActivity", new Object[]{"onAddMemberClick()"});
        CommonChooseParams mChooseParams = new CommonChooseParams();
        mChooseParams.title = ResourceUtil.getString(2131823570);
        mChooseParams.multiSelect = true;
        mChooseParams.selectDepartment = true;
        mChooseParams.enableSearch = true;
        mChooseParams.confirmBtnTextResId = 2131823994;
        mChooseParams.confirmTextEmptyResId = 2131823995;
        // User ids and department ids are merged into one set because the chooser takes a single
        // selectedIds collection.
        Set<Long> tempSelectedUids = new HashSet<>();
        if (!ResourceUtil.isEmpty(uids)) {
            for (long uid : uids) {
                tempSelectedUids.add(Long.valueOf(uid));
            }
        }
        if (!ResourceUtil.isEmpty(dids)) {
            for (long did : dids) {
                tempSelectedUids.add(Long.valueOf(did));
            }
        }
        ContactItemChooseDataProvider_Params provider_params = new ContactItemChooseDataProvider_Params();
        provider_params.chooseParams = mChooseParams;
        provider_params.scopeFlag = DebugFlags.defaultScope;
        provider_params.selectedIds = tempSelectedUids;
        provider_params.showIndex = true;
        provider_params.showDepartments = true;
        provider_params.indexType = IndexDataType.RecentContact.ordinal();
        SS.e(79505456, "space_edit_add_member", 1);
        // The chooser intent comes from ICommonChoose, with data supplied by a cloud-disk member
        // provider built from provider_params and the listener below.
        startActivity(MK.service(ICommonChoose.class).obtainIntent(this, mChooseParams, IContact.get().initCloudDiskMemberChooseDataProvider(this, provider_params, new ContactChooseListener() {
            public boolean onPreItemSelected(Activity activity, ContactItem item, boolean selected, List selectedItems) {
                return false;
            }

            // When isOK is false, the picked contacts are converted to QyDiskMember entries and
            // QyDiskMemberAddCheckedActivity is opened under request 259; its RESULT_OK reloads
            // the space in onActivityResult.
            public boolean onSelectReulst(Activity activity, boolean isOK, boolean limitHit, List list) {
                if (isOK) {
                    return false;
                }
                List<QyDiskMember> diskMembers = new ArrayList<>();
                QyDiskMember.fromContacts(list, null, null, diskMembers, false);
                QyDiskSettingActivity settingActivity = QyDiskSettingActivity.this;
                QyDiskSettingActivity context = QyDiskSettingActivity.this;
                settingActivity.startActivityForResult(QyDiskMemberAddCheckedActivity.buildIntentWithMembers(context, context.space, diskMembers), 259);
                return false;
            }

            public void loadDataList(ChooseItem parentItem, List dataList, List selectedList, int startIndex, ContactListCallback callback) {
            }
        })));
    }

    /**
     * Counts members that are admins and not deleted and needs at least two. For example, [admin,
     * deleted admin, member] counts 1 and returns false.
     */
    private boolean hasMultipleAdmins() {
        // A null list or one with at most one entry cannot hold two admins, so the loop is
        // skipped.
        if (this.mMemberList == null || this.mMemberList.size() <= 1) {
            return false;
        }
        int count = 0;
        for (QyDiskMember member : this.mMemberList) {
            if (member.isAdmin() && !member.isDeleted()) {
                count++;
            }
        }
        if (count >= 2) {
            return true;
        }
        return false;
    }

    /**
     * Puts the space into the QyDiskManager singleton as the current space and adds no extras to
     * the intent; a null activity yields null.
     */
    public static Intent createIntent(Activity activity, QyDiskSpace space) {
        if (activity == null) {
            return null;
        }
        QyDiskManager.getInstance().setCurrentSpace(space);
        return new Intent(activity, QyDiskSettingActivity.class);
    }

    /**
     * Builds the list for the summary: sorts the space's members with QyDiskUtil.sortMembers and
     * keeps those neither deleted nor hidden, in sorted order.
     */
    private List<QyDiskMember> filterMembers(QyDiskSpace space) {
        List<QyDiskMember> members;
        if (space == null) {
            members = new ArrayList<>();
        } else {
            members = space.getMembers(true);
        }
        // A null space yields an empty result, but a null list from getMembers(true) yields null;
        // loadMembers and refreshMemberInfo then receive that null.
        if (members == null) {
            return null;
        }
        List<QyDiskMember> sortedMembers = QyDiskUtil.sortMembers(members);
        List<QyDiskMember> adminMembers = new ArrayList<>(6);
        if (!sortedMembers.isEmpty()) {
            for (int i = 0; i < sortedMembers.size(); i++) {
                QyDiskMember member = sortedMembers.get(i);
                // For example, sorted [A, B(deleted), C(hidden), D] gives [A, D].
                if (!member.isDeleted() && !member.isHidden()) {
                    adminMembers.add(member);
                }
            }
        }
        return adminMembers;
    }

    /**
     * Loads details asynchronously; the callback replaces mMemberList with the detailed list and
     * schedules a redraw through the handler.
     */
    private void loadMembers(List<QyDiskMember> members) {
        QyDiskMember.loadDetails(members, new QyDiskMember.QyDiskMemberCallback() {
            public void onLoaded(List<QyDiskMember> diskMembers) {
                QyDiskSettingActivity.this.mMemberList = diskMembers;
                QyDiskSettingActivity.this.refreshView();
            }
        });
    }

    /**
     * Request 257 is handled in onActivityResult by re-reading the current space from
     * QyDiskManager.
     */
    private void gotoMemberList(QyDiskSpace space) {
        startActivityForResult(QyDiskMemberListFragment.createIntent(this, space), 257);
    }

    /**
     * Picks one of three dialogs from the user's role and the member list; a null space shows
     * nothing.
     */
    private void confirmExit(final QyDiskSpace space) {
        if (space == null) {
            return;
        }
        // Non-owners, and owners with at most one listed member, get a plain confirm; the positive
        // button calls exitSpace.
        if (!space.isOwner() || ResourceUtil.listSize(this.mMemberList) <= 1) {
            SS.e(79505456, "space_edit_exit_nonadmin", 1);
            DialogUtil.showConfirm(this, ResourceUtil.getString(2131826245), ResourceUtil.getString(2131826254), ResourceUtil.getString(2131823994), ResourceUtil.getString(2131823783), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    if (which == DialogInterface.BUTTON_POSITIVE) {
                        SS.e(79505456, "space_edit_exit_confirm_button", 1);
                        QyDiskSettingActivity.this.exitSpace(space);
                    }
                }
            });
        } else if (hasMultipleAdmins()) {
            // An owner with two or more active admins is offered the member list instead of
            // leaving directly.
            SS.e(79505456, "space_edit_exit_admin", 1);
            DialogUtil.showConfirm(this, ResourceUtil.getString(2131826245), ResourceUtil.getString(2131826251), ResourceUtil.getString(2131824070), ResourceUtil.getString(2131823783), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    if (which == DialogInterface.BUTTON_POSITIVE) {
                        QyDiskSettingActivity.this.gotoMemberList(space);
                    }
                }
            });
        } else {
            // Any other owner gets a one-button notice whose click does nothing, so no exit
            // happens on this path.
            DialogUtil.showConfirm(this, ResourceUtil.getString(2131826245), ResourceUtil.getString(2131826251), ResourceUtil.getString(2131823745), null, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                }
            });
        }
    }

    /**
     * Nothing happens when space is null or FileTypeUtil.isAvailable returns false. Non-owners use
     * operation 5.
     */
    private void exitSpace(final QyDiskSpace space) {
        if (space == null) {
            return;
        }
        if (FileTypeUtil.isAvailable(this)) {
            // An owner leaving uses the same operation as dismissing the space
            int managerType = 5;
            if (space.isOwner()) {
                managerType = 2;
            }
            QyDiskService.getService().ManagerSpace(managerType, space.toSpaceInfo(), new IQyDiskSpaceListCallback() {
                public void onResult(int errorCode, String errorMessage, QyDiskProto.QyDiskSpaceInfo[] qyDiskSpaceInfoArr) {
                    Logger.info("QyDiskSettingActivity", new Object[]{"doExitFolder()->onResult:", Integer.valueOf(errorCode), errorMessage});
                    // On success, result code 4 with the space's object id in
                    // "extra_select_result" tells the caller which space to drop; on failure a
                    // toast is shown and the screen stays open.
                    if (errorCode == 0) {
                        Intent intent = new Intent();
                        SelectResult selectResult = new SelectResult();
                        selectResult.objectid = space.getObjectId();
                        intent.putExtra("extra_select_result", selectResult);
                        QyDiskSettingActivity.this.setResult(4, intent);
                        QyDiskSettingActivity.this.finish();
                        return;
                    }
                    ToastUtil.show(2131823432);
                }
            });
        }
    }

    /**
     * Shows the dismiss confirmation only when space is non-null and FileTypeUtil.isAvailable
     * returns true; the positive button calls dismissSpace.
     */
    private void confirmDismiss(final QyDiskSpace space) {
        if (space == null) {
            return;
        }
        if (FileTypeUtil.isAvailable(this)) {
            SS.e(79505456, "space_edit_dismiss", 1);
            DialogUtil.showConfirm(this, ResourceUtil.getString(2131826238), ResourceUtil.getString(2131826253), ResourceUtil.getString(2131823994), ResourceUtil.getString(2131823783), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    if (which == DialogInterface.BUTTON_POSITIVE) {
                        SS.e(79505456, "space_edit_dismiss_confirm_button", 1);
                        QyDiskSettingActivity.this.dismissSpace(space);
                    }
                }
            });
        }
    }

    /**
     * space must be non-null; confirmDismiss checks this before calling. A failure shows the
     * server's errorMessage and leaves the screen open.
     */
    private void dismissSpace(final QyDiskSpace space) {
        QyDiskService.getService().ManagerSpace(2, space.toSpaceInfo(), new IQyDiskSpaceListCallback() {
            public void onResult(int errorCode, String errorMessage, QyDiskProto.QyDiskSpaceInfo[] qyDiskSpaceInfoArr) {
                Logger.info("QyDiskSettingActivity", new Object[]{"onDeleteClicked()", Integer.valueOf(errorCode), errorMessage});
                if (errorCode != 0) {
                    DialogUtil.showAlert(QyDiskSettingActivity.this, null, errorMessage, ResourceUtil.getString(2131823994), null);
                    return;
                }
                Intent intent = new Intent();
                SelectResult selectResult = new SelectResult();
                selectResult.objectid = space.getObjectId();
                intent.putExtra("extra_select_result", selectResult);
                // Result code 2, unlike exit's 4, lets the caller tell a dismissed space from a
                // space the user has left.
                QyDiskSettingActivity.this.setResult(2, intent);
                QyDiskSettingActivity.this.finish();
            }
        });
    }

    /**
     * Updates optimistically: the switch flips at once and the request goes out, and the callback
     * either confirms the new state or restores the old one. Nothing happens unless space exists
     * and canSetTop() is true.
     */
    private void doSetTop(boolean isTopAtClick) {
        Object canSetTopText = "null";
        if (this.space != null) {
            canSetTopText = Boolean.valueOf(this.space.canSetTop());
        }
        Logger.debug("QyDiskSettingActivity", new Object[]{"doEnterpriseDiskSetTop()", Boolean.valueOf(isTopAtClick), canSetTopText});
        if (this.space != null && this.space.canSetTop()) {
            this.setTopItem.setChecked(!isTopAtClick);
            final boolean finalIsTop = isTopAtClick;
            // Operation 6 pins and 7 unpins. For example, with isTopAtClick false the switch shows
            // checked and operation 6 is sent.
            QyDiskService.getService().ManagerSpace(!isTopAtClick ? 6 : 7, this.space.toSpaceInfo(), new IQyDiskSpaceListCallback() {
                public void onResult(int errorCode, String errorMessage, QyDiskProto.QyDiskSpaceInfo[] qyDiskSpaceInfoArr) {
                    Logger.debug("QyDiskSettingActivity", new Object[]{"doEnterpriseDiskSetTop() --> errorCode=", Integer.valueOf(errorCode), Boolean.valueOf(finalIsTop)});
                    if (errorCode == 0) {
                        // Success stores the inverse of the click-time state; for the example
                        // above isTop becomes true.
                        QyDiskSettingActivity.this.isTop = !finalIsTop;
                        QyDiskSettingActivity.this.setTopItem.setChecked(QyDiskSettingActivity.this.isTop);
                        return;
                    }
                    // Failure shows the server message and resets the switch to the unchanged
                    // isTop, false in the example.
                    DialogUtil.showAlert(QyDiskSettingActivity.this, null, errorMessage, ResourceUtil.getString(2131823994), null);
                    QyDiskSettingActivity.this.setTopItem.setChecked(QyDiskSettingActivity.this.isTop);
                }
            });
        }
    }

    /**
     * Sends operation 1 with a copy of the space info whose name has been normalized and encoded
     * to bytes.
     */
    private void modifyZoneName(QyDiskSpace space, String name, List<QyDiskMember> list) {
        QyDiskProto.QyDiskSpaceInfo qyDiskSpaceInfo = space.toSpaceInfo();
        qyDiskSpaceInfo.name = StringUtil.toBytes(StringUtil.normalize(name));
        QyDiskService.getService().ManagerSpace(1, qyDiskSpaceInfo, new IQyDiskSpaceListCallback() {
            public void onResult(int errorCode, String errorMessage, QyDiskProto.QyDiskSpaceInfo[] qyDiskSpaceInfoArr) {
                Logger.info("QyDiskSettingActivity", new Object[]{"handleZoneModify->onResult:", Integer.valueOf(errorCode), errorMessage, ResourceUtil.arrayLength(qyDiskSpaceInfoArr)});
                // dismissProgress runs on every result, success or failure.
                QyDiskSettingActivity.this.dismissProgress();
                if (errorCode == 0 && ResourceUtil.arrayLength(qyDiskSpaceInfoArr) > 0) {
                    // Success needs error code 0 and at least one returned space; the first entry
                    // becomes the new snapshot before data and view are rebuilt.
                    QyDiskSettingActivity.this.space = QyDiskSpace.fromSpaceInfo(qyDiskSpaceInfoArr[0]);
                    QyDiskSettingActivity.this.updateData();
                    QyDiskSettingActivity.this.refreshView();
                    // The event lets other screens listening on this topic reload their space
                    // lists with the new name.
                    ResourceUtil.getEventCenter().publish("event_topic_qy_disk_list_update", 100, 0, 0, null);
                    return;
                }
                DialogUtil.showAlert(QyDiskSettingActivity.this, null, errorMessage, ResourceUtil.getString(2131823994), null);
            }
        });
    }

    /**
     * Resolves all views; the exit and dismiss buttons share this activity as listener and are
     * told apart by id in onClick.
     */
    public void bindView() {
        this.mTopBarView = (TopBarView) findViewById(2131304652);
        this.memberInfoView = (CloudDiskMemberInfoView) findViewById(2131301409);
        this.addMemberItem = (CommonItemView) findViewById(2131297817);
        this.hiddenItem = (CommonItemView) findViewById(2131297804);
        this.zoneNameItem = (CommonItemView) findViewById(2131297818);
        this.setTopItem = (CommonItemView) findViewById(2131303604);
        this.exitButton = (TextView) findViewById(2131303672);
        this.dismissButton = (TextView) findViewById(2131303667);
        this.exitButton.setOnClickListener(this);
        this.dismissButton.setOnClickListener(this);
    }

    /**
     * Reads the space id from the intent and fetches the space; updateData and updateView run only
     * once the callback arrives.
     */
    public void initData(Context context, AttributeSet attrs) {
        super.initData(context, attrs);
        this.spaceId = getIntent().getStringExtra("extra_space_id");
        // If no returned entry matches spaceId, space keeps its previous value, but data and view
        // are still rebuilt.
        QyDiskService.getService().GetSpaceById(this.spaceId, new IQyDiskSpaceListCallback() {
            public void onResult(int errorCode, String errorMessage, QyDiskProto.QyDiskSpaceInfo[] qyDiskSpaceInfoArr) {
                Logger.debug("QyDiskSettingActivity", new Object[]{"GetSpaceById()", QyDiskSettingActivity.this.spaceId, Integer.valueOf(errorCode), errorMessage, Integer.valueOf(ResourceUtil.arrayLength(qyDiskSpaceInfoArr))});
                if (ResourceUtil.arrayLength(qyDiskSpaceInfoArr) > 0) {
                    for (QyDiskProto.QyDiskSpaceInfo info : qyDiskSpaceInfoArr) {
                        // Picks the entry whose id equals spaceId and stops at the first match,
                        // since the callback may return several spaces.
                        if (StringUtil.isEqual(QyDiskSettingActivity.this.spaceId, StringUtil.asString(info.spaceId))) {
                            QyDiskSettingActivity.this.space = QyDiskSpace.fromSpaceInfo(info);
                            break;
                        }
                    }
                }
                QyDiskSettingActivity.this.updateData();
                QyDiskSettingActivity.this.updateView();
            }
        });
    }

    public View initLayout(LayoutInflater inflater) {
        setContentView(2131495456);
        return null;
    }

    public void initView() {
        initTopBar();
    }

    /**
     * Requests 257 (member list) and 259 (add members) re-read the space kept in QyDiskManager and
     * refresh; 258 (rename) forwards the returned "name" extra. Other results are ignored.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent resultData) {
        super.onActivityResult(requestCode, resultCode, resultData);
        switch (requestCode) {
            case 257:
                if (resultCode == Activity.RESULT_OK) {
                    // Child screens store their updated space in the QyDiskManager singleton, so
                    // it is read back from there before refreshing.
                    this.space = QyDiskManager.getInstance().getCurrentSpace();
                    refresh();
                    return;
                }
                return;
            case 258:
                // resultData must be present because the new name arrives as its "name" extra.
                if (resultCode == Activity.RESULT_OK && resultData != null) {
                    onZoneNameEdited(resultData.getStringExtra("name"));
                    return;
                }
                return;
            case 259:
                if (resultCode == Activity.RESULT_OK) {
                    this.space = QyDiskManager.getInstance().getCurrentSpace();
                    refresh();
                    return;
                }
                return;
            default:
                return;
        }
    }

    private void onZoneNameEdited(String name) {
        modifyZoneName(this.space, name, this.mMemberList);
    }

    /**
     * The ids match the exit and dismiss buttons found in bindView; both act on the current space
     * snapshot.
     */
    public void onClick(View v) {
        int id = v.getId();
        if (id == 2131303672) {
            confirmExit(this.space);
        } else if (id == 2131303667) {
            confirmDismiss(this.space);
        }
    }

    /**
     * Only index 1, the left button configured in initTopBar, is handled.
     */
    public void onTopBarViewButtonClicked(View topbarView, int index) {
        if (index == 1) {
            onBackClick();
        }
    }

    /**
     * Returns null for a null activity; otherwise the id goes into "extra_space_id", which
     * initData reads.
     */
    public static Intent createIntentWithSpaceId(Activity activity, String spaceId) {
        if (activity == null) {
            return null;
        }
        Intent intent = new Intent(activity, QyDiskSettingActivity.class);
        intent.putExtra("extra_space_id", spaceId);
        return intent;
    }

    /**
     * Without a usable space id on the snapshot, the screen is rebuilt from the current space;
     * otherwise the space is fetched again by spaceId first.
     */
    private void refresh() {
        if (this.space == null || TextUtils.isEmpty(this.space.getSpaceId())) {
            updateData();
            refreshView();
            return;
        }
        // Same lookup as in initData: the first entry matching spaceId replaces space, then data
        // and view are rebuilt.
        QyDiskService.getService().GetSpaceById(this.spaceId, new IQyDiskSpaceListCallback() {
            public void onResult(int errorCode, String errorMessage, QyDiskProto.QyDiskSpaceInfo[] qyDiskSpaceInfoArr) {
                Logger.debug("QyDiskSettingActivity", new Object[]{"GetSpaceById()", QyDiskSettingActivity.this.spaceId, Integer.valueOf(errorCode), errorMessage, Integer.valueOf(ResourceUtil.arrayLength(qyDiskSpaceInfoArr))});
                if (ResourceUtil.arrayLength(qyDiskSpaceInfoArr) > 0) {
                    for (QyDiskProto.QyDiskSpaceInfo info : qyDiskSpaceInfoArr) {
                        if (StringUtil.isEqual(QyDiskSettingActivity.this.spaceId, StringUtil.asString(info.spaceId))) {
                            QyDiskSettingActivity.this.space = QyDiskSpace.fromSpaceInfo(info);
                            break;
                        }
                    }
                }
                QyDiskSettingActivity.this.updateData();
                QyDiskSettingActivity.this.updateView();
            }
        });
    }

    /**
     * Removing before sending keeps at most one redraw message queued.
     */
    public void refreshView() {
        this.mHandler.removeMessages(1);
        this.mHandler.sendEmptyMessage(1);
    }

    /**
     * Derives isTop from space (false when null), starts the department query, rebuilds
     * mMemberList, shows it at once, then requests member details that later replace it.
     */
    public void updateData() {
        super.updateData();
        this.isTop = this.space != null && this.space.isTop();
        // Runs asynchronously; on success it records the first department's user count and hides
        // the hidden row again.
        IContact.get().getChildDepartments(null, new IGetChildDepartmentsCallback() {
            public void onResult(int errorCode, Department[] departments) {
                if (errorCode == 0 && departments != null && departments.length > 0) {
                    QyDiskSettingActivity.this.departmentUserCount = departments[0].getInfo().userCount;
                    QyDiskSettingActivity.this.hideHiddenItem();
                }
            }
        });
        this.mMemberList = filterMembers(this.space);
        refreshMemberInfo();
        // loadMembers replaces mMemberList in its callback, so the filtered list shown just above
        // is only temporary.
        loadMembers(this.mMemberList);
    }

    /**
     * Rebinds every row from the current fields; it runs after each space load and on every
     * handler redraw.
     */
    public void updateView() {
        bindMemberInfo();
        bindItems();
        updateExitDismissButtons();
    }
}
