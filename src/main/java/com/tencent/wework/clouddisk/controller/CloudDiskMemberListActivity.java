/*
 * Lists a zone's visible members in the zone edit screen and lets the current admin hand the admin
 * role to another member. The zone arrives through the CloudDiskEngine singleton, set by
 * createIntent and read in onCreate. getZoneMemberList filters the zone's members, and the title,
 * the back handling and the data provider all build on it. Save sends the edited list through
 * modifyZone once it contains an admin. On back, a checked ordinary member may be promoted
 * automatically and sent through autoModifyZone. That happens when the current member has been
 * removed, or when the manager's refreshed user record is flagged or deleted.
 */
package com.tencent.wework.clouddisk.controller;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.wework.clouddisk.api.ICloudDiskFile;
import com.tencent.wework.clouddisk.controller.zone.ZoneEditableActivity;
import com.tencent.wework.clouddisk.controller.zone.ZoneEditableFragment;
import com.tencent.wework.contact.api.IUserManager;
import com.tencent.wework.foundation.callback.IGetUserByIdCallback;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.msg.api.IConversation;

import java.util.ArrayList;
import java.util.List;

import unnamed.CloudDiskNode;
import unnamed.ZoneMember;
import unnamed.CloudDiskUtil;
import unnamed.DialogUtil;
import unnamed.FileTypeUtil;
import unnamed.Logger;
import unnamed.ResourceUtil;

/**
 * 云盘成员列表
 */
public class CloudDiskMemberListActivity extends ZoneEditableActivity {

  private static final String TAG = "CloudDiskMemberListActivity";
  /**
   * Set in onCreate from the engine; null makes the screen read-only with no members.
   */
  private CloudDiskNode zone;

  /**
   * Only the zone is handed over, through the engine rather than Intent extras, so call this just
   * before starting the Intent.
   */
  public static Intent createIntent(final Context context, final CloudDiskNode zone) {
    final Intent intent = new Intent(context.getApplicationContext(),
        CloudDiskMemberListActivity.class);

    CloudDiskEngine.getInstance().setCurrentZone(zone);

    return intent;
  }

  @Override
  public void onCreate(final Bundle savedInstanceState) {
    this.zone = CloudDiskEngine.getInstance().getCurrentZone();
    // finish() does not end onCreate; super.onCreate still runs with a null zone.
    if (this.zone == null) {
      finish();
    }

    super.onCreate(savedInstanceState);
  }

  public String getZoneName() {
    return this.zone == null ? "" : this.zone.getFileName();
  }

  /**
   * Builds a new list on every call, keeping members that are neither removed nor hidden. For
   * example, 5 members with 1 removed and 1 hidden give 3.
   */
  public List<ZoneMember> getZoneMemberList() {
    List<ZoneMember> memberList;
    if (this.zone == null) {
      memberList = new ArrayList<>();
    } else {
      memberList = this.zone.getMembers(true);
    }
    List<ZoneMember> availableMemberList = new ArrayList<>();

    Logger.d(TAG, "getCloudDiskZoneMemberList() start:", ResourceUtil.listToString(memberList));
    if (!memberList.isEmpty()) {
      for (ZoneMember member : memberList) {
        if (!member.isRemoved() && !member.isHidden()) {
          availableMemberList.add(member);
        }
      }
    }
    Logger.d(TAG, "getCloudDiskZoneMemberList() after:", ResourceUtil.listToString(availableMemberList));
    return availableMemberList;
  }

  /**
   * 当前空间是否可以管理
   */
  private boolean isZoneManageable() {
    if (this.zone == null) {
      return false;
    }

    final ZoneMember currentMember = this.zone.getCurrentMember();
    return currentMember != null && currentMember.isAdmin();
  }

  @Override
  public ZoneEditableFragment.EditCallback createCallback() {
    return new ZoneEditableFragment.EditCallback() {
      @Override
      public boolean handleBack() {
        // An empty visible list returns false at once, so the back press is left to the fragment
        // without any request.
        List<ZoneMember> memberList = CloudDiskMemberListActivity.this.getZoneMemberList();
        if (ResourceUtil.isEmpty(memberList)) {
          return false;
        }
        ZoneMember autoTransferManagerMember = null;
        // Only the first checked member with authType 2 is chosen. Members with authType 3 are
        // skipped, as is everyone after the first match. With [A:3, B:2 unchecked, C:2 checked,
        // D:2 checked], C is chosen.
        for (ZoneMember member : memberList) {
          if (member.isRemoved() || (member.isUser() && member.authInfo.authType == 3)) { // 已经是管理员不处理
            continue;
          }
          // 存在选中过管理的 则不处理
          if (autoTransferManagerMember != null) {
            continue;
          }
          // 选中普通成员
          if (member.isUser() && member.authInfo.authType == 2 && member.checked) {
            autoTransferManagerMember = member;
          }
        }

        // 存在自动替换的管理员
        if (autoTransferManagerMember != null) {
          Logger.d(TAG, "handleOnBackClicked() zone transferManager.", autoTransferManagerMember.getDisplayName(CloudDiskMemberListActivity.this.zone.getObjectId()));
          // The promotion is made on the member object itself, so the list passed to either
          // request below already carries it.
          autoTransferManagerMember.authInfo.authType = 3;

          // A removed current member triggers the automatic request at once. Otherwise the
          // manager's state is fetched first, and the request may not be sent at all.
          if (CloudDiskMemberListActivity.this.zone.getCurrentMember() != null && CloudDiskMemberListActivity.this.zone.getCurrentMember().isRemoved()) {
            autoModifyManagerRequest(memberList);
          }else{
            checkManagerState(memberList);
          }

        }
        // Every path returns false; both requests run asynchronously and finish the activity
        // themselves on success.
        return false;
      }

      @Override
      public boolean canSave(final String name,
          final List<ZoneMember> list) {
        if (CloudDiskMemberListActivity.this.zone == null) {
          return false;
        }

        // Saving is enabled only when the member marked for transfer differs from the zone's
        // recorded admin, that is, when the admin actually changes.
        ZoneMember turnToAdminMember = ZoneMember.findTransferAdmin(list);

        if (!CloudDiskUtil.isSameAdmin(turnToAdminMember, CloudDiskMemberListActivity.this.zone.zoneInfo.adminInfo)) {
          return true;
        }

        return false;
      }

      @Override
      public void save(final String name,
          final List<ZoneMember> members) {
        // The network check runs only on the admin path; a list with no admin gets an
        // informational dialog whose button does nothing.
        final ZoneMember turnToAdminMember = ZoneMember.findAdmin(members);

        if (turnToAdminMember != null) {
          if (!FileTypeUtil.checkNetwork(CloudDiskMemberListActivity.this)) {
            return;
          }
          // 修改成员
          doModifyZoneRequest(members);
        } else {
          DialogUtil.showDialog(CloudDiskMemberListActivity.this, null,
              ResourceUtil.getString(2131823525), ResourceUtil.getString(2131823994), null,
              new DialogInterface.OnClickListener() {
                @Override
                public void onClick(final DialogInterface dialog, final int which) {
                }
              });
        }
      }
    };
  }

  /**
   * 修改成员
   */
  private void doModifyZoneRequest(final List<ZoneMember> memberList) {
    Logger.d(TAG, "doModifyZoneRequest()", getZoneName(), ResourceUtil.listToString(memberList));
    // modify member
    CloudDiskEngine.getInstance().modifyZone(
        this.zone, null, memberList,
        new CloudDiskEngine.ZoneOperationCallback() {
          @Override
          public void onComplete(final CloudDiskNode zone) {
            Logger.d(TAG, "doModifyZoneRequest()-->onComplete:");
            dismissProgress();
            CloudDiskEngine.getInstance().setCurrentZone(zone);

            setResult(Activity.RESULT_OK);
            finish();
          }

          @Override
          public void onError(final int errCode) {
            Logger.d(TAG, "doModifyZoneRequest()-->onError:", errCode);
            dismissProgress();
            CloudDiskUtil.showCommonErrorDialog(CloudDiskMemberListActivity.this,
                errCode, ICloudDiskFile.CloudDiskType.CLOUD_DISK_TOP_DIR);
          }

          @Override
          public void onStart() {
            showProgress(null);
          }
        });
  }

  /**
   * 自动处理成员
   */
  private void autoModifyManagerRequest(final List<ZoneMember> members) {
    Logger.d(TAG, "autoModifyManagerRequest()", getZoneName(), ResourceUtil.listToString(members));

    // Unlike doModifyZoneRequest, no progress is shown here, so onComplete and onError dismiss
    // nothing.
    CloudDiskEngine.getInstance().autoModifyZone(this.zone, members, new CloudDiskEngine.ZoneOperationCallback() {
      @Override
      public void onStart() {
      }

      @Override
      public void onComplete(final CloudDiskNode zone) {
        Logger.d(TAG, "autoModifyManagerRequest()-->onComplete:");
        CloudDiskEngine.getInstance().setCurrentZone(zone);

        setResult(Activity.RESULT_OK);
        finish();
      }

      @Override
      public void onError(final int errCode) {
        Logger.d(TAG, "autoModifyManagerRequest()-->onError:", errCode);
        CloudDiskUtil.showCommonErrorDialog(CloudDiskMemberListActivity.this,
            errCode, ICloudDiskFile.CloudDiskType.CLOUD_DISK_TOP_DIR);
      }
    });
  }

  /**
   * 拉取最新用户信息，处理成员
   */
  private void checkManagerState(final List<ZoneMember> members) {
    // A missing zone, a manager id of zero or less, or no members means no lookup and no request.
    if (this.zone == null || this.zone.getManagerId() <= 0 || ResourceUtil.isEmpty(members)) {
      return;
    }
    Logger.d(TAG, "checkManagerState()", this.zone.getManagerId(), ResourceUtil.listToString(members));

    IUserManager.get().refreshUserByIdWithScene(new long[] { this.zone.getManagerId() }, 4, 0, new IGetUserByIdCallback() {
      @Override
      public void onResult(int errorCode, User[] users) {
        Logger.d(TAG, "checkManagerState()-->onResult", errorCode, ResourceUtil.arrayToString(users));
        // A failed refresh or an empty result sends nothing. The promoted member keeps its
        // in-memory authType change.
        if (errorCode != 0 || users == null || users.length < 1) {
          return;
        }
        // Only the first returned user is checked. Either condition being true sends the automatic
        // request with the same member list.
        if (users[0].hasExtraAttr2(32) || IConversation.get().isUserDeleted(users[0].getUserAttr())) {
          autoModifyManagerRequest(members);
        }

      }
    });
  }

  @Override
  public ZoneEditableFragment.MemberSource createDataProvider() {
    return new ZoneEditableFragment.MemberSource() {
      @Override
      public boolean isDirty() {
        return true;
      }

      @Override
      public CloudDiskNode getCorpInfo() {
        return CloudDiskMemberListActivity.this.zone;
      }

      @Override
      public String getKeyword() {
        return CloudDiskMemberListActivity.this.getZoneName();
      }

      @Override
      public ZoneMember getOwnerMember() {
        return CloudDiskMemberListActivity.this.zone == null ? null
            : CloudDiskMemberListActivity.this.zone.getOwnerMember();
      }

      @Override
      public ZoneMember getCurrentMember() {
        return CloudDiskMemberListActivity.this.zone == null ? null
            : CloudDiskMemberListActivity.this.zone.getCurrentMember();
      }

      @Override
      public List<ZoneMember> getMemberList() {
        // Runs the same scan as handleBack, but also skips hidden members. It only decides whether
        // a warning dialog is needed; the returned list is the filtered one either way.
        List<ZoneMember> memberList = CloudDiskMemberListActivity.this.getZoneMemberList();
        if (!ResourceUtil.isEmpty(memberList)) {
          ZoneMember adminSelected = null;
          for (ZoneMember member : memberList) {
            // 跳过已移除的成员和已是管理员的成员
            if (member.isRemoved() || member.isHidden() || (member.isUser() && member.authInfo.authType == 3)) {
              continue;
            }
            // 寻找第一个成员
            if (adminSelected == null && member.isUser() && member.authInfo.authType == 2 && member.checked) {
              adminSelected = member;
              //不break，走完整个列表
            }
          }

          // The warning appears only when no checked candidate exists and the current member is
          // removed. Because of this, each call to getMemberList may show it again.
          if (adminSelected == null) {
            if (CloudDiskMemberListActivity.this.zone.getCurrentMember() != null && CloudDiskMemberListActivity.this.zone.getCurrentMember().isRemoved()) {
              Logger.t(TAG,
                  "getMemberList() needShowNoAdminDialog. ",
                  CloudDiskMemberListActivity.this.zone.getCurrentMember() == null ? "null" : IConversation.get().isUserDeleted(CloudDiskMemberListActivity.this.zone.getCurrentMember().userAttr));
              DialogUtil.showDialog(CloudDiskMemberListActivity.this, null, ResourceUtil.getString(2131823387),
                  ResourceUtil.getString(2131823994), null, null);
            }
          }
        }

        return memberList;
      }
    };
  }

  @Override
  public ZoneEditableConfig createConfig() {
    final ZoneEditableConfig config = new ZoneEditableConfig();
    config.autoFocus = false;
    // The title shows the visible-member count: 4 visible members format the string with 4, and 0
    // selects the other string. Both branches set the title the same way, and only readOnly
    // depends on admin status.
    int memberCount = 0;

    List<ZoneMember> memberList = getZoneMemberList();
    if (memberList != null) {
      memberCount = memberList.size();
    }

    if (isZoneManageable()) {
      if (memberCount > 0) {
        config.title = ResourceUtil.getString(2131823512, memberCount);
      } else {
        config.title = ResourceUtil.getString(2131823511);
      }
      config.readOnly = false;
    } else {
      if (memberCount > 0) {
        config.title = ResourceUtil.getString(2131823512, memberCount);
      } else {
        config.title = ResourceUtil.getString(2131823511);
      }
      config.readOnly = true;
    }
    return config;
  }
}
