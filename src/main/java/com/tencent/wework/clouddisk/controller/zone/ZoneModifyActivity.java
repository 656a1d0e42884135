/*
 * Lets a user view or edit an existing cloud-disk zone's name and members by feeding
 * ZoneEditableActivity a save callback, a member source and a config. The zone travels through the
 * CloudDiskEngine singleton, not the Intent. createIntent stores it as the current zone, onCreate
 * reads it back into dirInfo, and every member and save decision reads dirInfo. Owners get an
 * editable screen and everyone else a read-only one. A successful save writes the returned zone
 * back to the engine and finishes with RESULT_OK.
 */
package com.tencent.wework.clouddisk.controller.zone;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.wework.clouddisk.api.ICloudDiskFile;
import com.tencent.wework.clouddisk.controller.CloudDiskEngine;

import java.util.ArrayList;
import java.util.List;

import unnamed.CloudDiskNode;
import unnamed.CloudDiskEntryInfo;
import unnamed.CloudDiskUtil;
import unnamed.DialogUtil;
import unnamed.FileTypeUtil;
import unnamed.ResourceUtil;
import unnamed.StringUtil;
import unnamed.ZoneMember;

public class ZoneModifyActivity extends ZoneEditableActivity {
    private CloudDiskNode dirInfo;

    /**
     * The returned Intent carries no extras; the zone is handed over only as the engine's current
     * zone, so this must run before the activity starts and nothing should replace the current
     * zone in between.
     */
    public static Intent createIntent(Context context, CloudDiskEntryInfo cloudDiskNodeInfo) {
        Intent result = new Intent(context.getApplicationContext(), ZoneModifyActivity.class);
        CloudDiskEngine.getInstance().setCurrentZone(CloudDiskNode.fromEntryInfo(cloudDiskNodeInfo));
        return result;
    }

    /**
     * 判断是否是创建者
     */
    private boolean isOwner() {
        // With no zone loaded nobody counts as owner, which makes createConfig pick the read-only
        // layout.
        if (dirInfo == null) {
            return false;
        }
        ZoneMember current = dirInfo.getCurrentMember();
        // Ownership means the current member's vid matches the zone's owner vid; a missing current
        // member is never the owner.
        return current != null && current.matchesVid(dirInfo.getOwnerVid());
    }

    @Override
    protected ZoneEditableFragment.EditCallback createCallback() {
        return new ZoneEditableFragment.EditCallback() {

            @Override
            public boolean canSave(String name, List<ZoneMember> members) {
                if (dirInfo == null) {
                    return false;
                }

                //判断名字是否修改
                if (StringUtil.isEmpty(name)) {
                    return false;
                }

                boolean isModify = false;

                if (!StringUtil.equals(name, dirInfo.getFileName())) {
                    isModify = true;
                }

                if (!isModify) {
                    if (!CloudDiskUtil.isSameMembers(ZoneMember.toProtoList(members), dirInfo.info.memberList)) {
                        isModify = true;
                    }
                }

                return isModify;
            }

            @Override
            public void save(final String name, List<ZoneMember> members) {
                // The edited members must include an admin; without one an alert is shown whose
                // button does nothing, and no request is sent.
                ZoneMember admin = ZoneMember.findAdmin(members);
                if (admin == null) {
                    ZoneModifyActivity awZoneCreateActivity = ZoneModifyActivity.this;
                    DialogUtil.showAlert(awZoneCreateActivity, null, ResourceUtil.getString(2131823525), ResourceUtil.getString(2131823994), null, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    });
                } else if (FileTypeUtil.checkAvailable(ZoneModifyActivity.this)) {
                    CloudDiskEngine.getInstance().modifyZone(dirInfo, name, members, new CloudDiskEngine.ZoneOperationCallback() {
                        @Override
                        public void onStart() {
                            showProgress(null);
                        }

                        @Override
                        public void onSuccess(CloudDiskNode zone) {
                            dismissProgress();
                            // The returned zone replaces the engine's current zone, so screens
                            // that read it afterwards see the saved name and members.
                            CloudDiskEngine.getInstance().setCurrentZone(zone);
                            setResult(RESULT_OK);
                            finish();
                        }

                        @Override
                        public void onError(int errorCode) {
                            dismissProgress();
                            // Progress is dismissed first, then the error code is shown in the
                            // common dialog with the top-directory disk type.
                            CloudDiskUtil.showCommonErrorDialog(ZoneModifyActivity.this, errorCode, ICloudDiskFile.CloudDiskType.CLOUD_DISK_TOP_DIR);
                        }
                    });
                }
            }

            @Override
            public boolean handleBack() {
                return false;
            }
        };
    }

    @Override
    protected ZoneEditableFragment.MemberSource createDataProvider() {
        return new ZoneEditableFragment.MemberSource() {
            @Override
            public CloudDiskNode getCorpInfo() {
                return dirInfo;
            }

            @Override
            public String getKeyword() {
                return dirInfo == null ? "" : dirInfo.getFileName();
            }

            @Override
            public List<ZoneMember> getMemberList() {
                // Removed members are dropped, and the owner's own entry is listed only when the
                // viewer is the owner. Example: owner vid 7 with members 7, 8 and a removed 9
                // gives a non-owner [8] and the owner [7, 8].
                List<ZoneMember> members = dirInfo == null ? new ArrayList<ZoneMember>() : dirInfo.getMembers(true);
                List<ZoneMember> result = new ArrayList<>();
                if (!members.isEmpty() && dirInfo != null) {
                    long vid = dirInfo.getOwnerVid();
                    for (ZoneMember member : members) {
                        if ((!member.matchesVid(vid) || isOwner()) && !member.isRemoved()) {
                            result.add(member);
                        }
                    }
                }
                return result;
            }

            @Override
            public ZoneMember getOwnerMember() {
                return dirInfo == null ? null : dirInfo.getOwnerMember();
            }

            @Override
            public ZoneMember getCurrentMember() {
                return dirInfo == null ? null : dirInfo.getCurrentMember();
            }

            @Override
            public boolean isDirty() {
                return true;
            }
        };
    }

    @Override
    protected ZoneEditableConfig createConfig() {
        ZoneEditableConfig config = new ZoneEditableConfig();
        config.autoFocus = false;
        // autoFocus is off in both cases; the owner gets one title and an editable screen,
        // everyone else another title and readOnly set.
        if (isOwner()) {
            config.title = ResourceUtil.getString(2131823584);
            config.readOnly = false;
        } else {
            config.title = ResourceUtil.getString(2131823508);
            config.readOnly = true;
        }
        return config;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // dirInfo is set before super.onCreate so that anything the base class builds there
        // already sees the zone; if the engine has none, finish is requested and the null checks
        // elsewhere fall back to read-only, empty results.
        dirInfo = CloudDiskEngine.getInstance().getCurrentZone();
        if(dirInfo == null){
            finish();
        }
        super.onCreate(savedInstanceState);
    }
}
