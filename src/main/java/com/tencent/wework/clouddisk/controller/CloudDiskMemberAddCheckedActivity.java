/*
 * Opens the zone edit screen with a set of newly picked members and saves them into the zone. The
 * zone and the picked members do not travel in the Intent: createIntent stores them in the
 * CloudDiskEngine singleton and onCreate reads them back, so the two calls must come in that
 * order. On save, the zone's existing members and the picked ones are sent together through
 * modifyZone. On success the returned zone becomes the engine's current zone and the screen closes
 * with RESULT_OK.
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

import java.util.ArrayList;
import java.util.List;

import unnamed.CloudDiskNode;
import unnamed.ZoneMember;
import unnamed.CloudDiskUtil;
import unnamed.DialogUtil;
import unnamed.FileTypeUtil;
import unnamed.ResourceUtil;

public class CloudDiskMemberAddCheckedActivity extends ZoneEditableActivity {
  /**
   * Zone being edited, taken from the engine in onCreate; null if no zone was stored before
   * launch.
   */
  private CloudDiskNode zone;

  /**
   * Picked members from the engine; the data provider shows them and save appends them to the
   * request.
   */
  private List<ZoneMember> memberList;

  /**
   * Hands both values over through the engine singleton, so call this right before starting the
   * returned Intent.
   */
  public static Intent createIntent(final Context context, final CloudDiskNode zone,
      final List<ZoneMember> zoneMembers) {
    final Intent intent = new Intent(context.getApplicationContext(),
        CloudDiskMemberAddCheckedActivity.class);

    CloudDiskEngine.getInstance().setCurrentZone(zone);
    CloudDiskEngine.getInstance().setZoneMembers(zoneMembers);

    return intent;
  }

  @Override
  public void onCreate(final Bundle savedInstanceState) {
    this.zone = CloudDiskEngine.getInstance().getCurrentZone();
    this.memberList = CloudDiskEngine.getInstance().getZoneMembers();

    // finish() does not stop onCreate, so super.onCreate still runs and later callbacks must still
    // cope with a null zone.
    if (this.zone == null) {
      finish();
    }

    super.onCreate(savedInstanceState);
  }

  /**
   * 当前空间是否可以管理
   */
  private boolean isZoneManageable() {
    if (this.zone == null) {
      return false;
    }

    // Only an admin of the zone may edit; otherwise createConfig opens the screen read-only.
    final ZoneMember currentMember = this.zone.getCurrentMember();
    return currentMember != null && currentMember.isAdmin();
  }

  @Override
  public ZoneEditableFragment.EditCallback createCallback() {
    return new ZoneEditableFragment.EditCallback() {
      @Override
      public boolean handleBack() {
        // Back never closes directly: a confirmation dialog opens, true marks the press as
        // handled, and only the negative button finishes the activity.
        DialogUtil.showDialog(CloudDiskMemberAddCheckedActivity.this,
            ResourceUtil.getString(2131823534), ResourceUtil.getString(2131823533),
            ResourceUtil.getString(2131823810),
            ResourceUtil.getString(2131823867),
            new DialogInterface.OnClickListener() {
              public void onClick(final DialogInterface dialog, final int which) {
                if (which == DialogInterface.BUTTON_NEGATIVE) {
                  CloudDiskMemberAddCheckedActivity.this.finish();
                }
              }
            });
        return true;
      }

      @Override
      public boolean canSave(final String name,
          final List<ZoneMember> list) {
        // Any loaded zone may be saved; name and list are not checked.
        if (CloudDiskMemberAddCheckedActivity.this.zone == null) {
          return false;
        }
        return true;
      }

      @Override
      public void save(final String name,
          final List<ZoneMember> members) {
        if (!FileTypeUtil.checkNetwork(CloudDiskMemberAddCheckedActivity.this)) {
          return;
        }
        // A picked member marked admin causes the zone's first existing admin to be set to
        // authType 2 below; with none, existing roles stay unchanged.
        final ZoneMember turnToAdminMember = ZoneMember.findAdmin(members);
        List<ZoneMember> list = new ArrayList<>();

        {
          List<ZoneMember> memberList;
          if (CloudDiskMemberAddCheckedActivity.this.zone == null) {
            memberList = new ArrayList<>();
          } else {
            memberList = CloudDiskMemberAddCheckedActivity.this.zone.getMembers(true);
          }
          if(memberList != null && memberList.size() > 0) {
            // 有新的管理员时，原管理员降为普通成员
            if(turnToAdminMember != null) {
              for (ZoneMember zoneMember : memberList) {
                if(zoneMember.isAdmin()){
                  // Changes the object returned by getMembers before it is sent; the break stops
                  // after the first admin.
                  zoneMember.authInfo.authType = 2;
                  break;
                }
              }
            }
            list.addAll(memberList);
          }
        }

        if(members != null && members.size() > 0) {
          // Existing members come first, then picked ones: 3 existing plus 2 picked sends 5
          // entries, with no de-duplication.
          list.addAll(members);
        }

        CloudDiskEngine.getInstance().modifyZone(
            CloudDiskMemberAddCheckedActivity.this.zone, name, list,
            new CloudDiskEngine.ZoneOperationCallback() {
              @Override
              public void onStart() {
                showProgress(null);
              }

              @Override
              public void onComplete(final CloudDiskNode cloudDiskCorpInfo) {
                // On success the progress closes and the returned zone replaces the engine's
                // current zone; onError leaves the screen open.
                dismissProgress();
                CloudDiskEngine.getInstance().setCurrentZone(cloudDiskCorpInfo);
                setResult(Activity.RESULT_OK);
                finish();
              }

              @Override
              public void onError(final int errCode) {
                dismissProgress();
                CloudDiskUtil.showCommonErrorDialog(
                    CloudDiskMemberAddCheckedActivity.this, errCode,
                    ICloudDiskFile.CloudDiskType.CLOUD_DISK_TOP_DIR);
              }
            });
      }
    };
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
        return CloudDiskMemberAddCheckedActivity.this.zone;
      }

      @Override
      public String getKeyword() {
        return CloudDiskMemberAddCheckedActivity.this.zone == null ? ""
            : CloudDiskMemberAddCheckedActivity.this.zone.getFileName();
      }

      @Override
      public ZoneMember getOwnerMember() {
        return CloudDiskMemberAddCheckedActivity.this.zone == null ? null
            : CloudDiskMemberAddCheckedActivity.this.zone.getOwnerMember();
      }

      @Override
      public ZoneMember getCurrentMember() {
        return CloudDiskMemberAddCheckedActivity.this.zone == null ? null
            : CloudDiskMemberAddCheckedActivity.this.zone.getCurrentMember();
      }

      @Override
      public List<ZoneMember> getMemberList() {
        // The picked members captured in onCreate, not the zone's full member list.
        return CloudDiskMemberAddCheckedActivity.this.memberList;
      }
    };
  }

  @Override
  public ZoneEditableConfig createConfig() {
    final ZoneEditableConfig config = new ZoneEditableConfig();
    config.autoFocus = false;
    // A null zone fails isZoneManageable, so it gets the read-only title.
    if (isZoneManageable()) {
      config.title = ResourceUtil.getString(2131823510);
      config.readOnly = false;
    } else {
      config.title = ResourceUtil.getString(2131823511);
      config.readOnly = true;
    }
    return config;
  }
}
