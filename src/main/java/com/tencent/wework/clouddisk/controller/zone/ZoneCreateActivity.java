/*
 * Lets the user create a new cloud-disk zone by filling in ZoneEditableActivity's template with a
 * config, a save callback and a member source. Saving needs a non-blank name and goes through the
 * engine's addZone, whose callback shows progress on start and hides it on success or error. On
 * success the new node's object id is wrapped in a SelectResult and returned as the activity
 * result under "extra_select_result", which getSelectedZone later reads back and resolves through
 * the engine. The new zone starts with the current user as owner and no other members.
 */
package com.tencent.wework.clouddisk.controller.zone;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import com.tencent.wecomponent.MK;
import com.tencent.wework.clouddisk.controller.CloudDiskEngine;
import com.tencent.wework.clouddisk.model.SelectResult;
import com.tencent.wework.login.api.IAccount;

import java.util.ArrayList;
import java.util.List;

import unnamed.StringUtil;
import unnamed.ZoneMemberBuilder;
import unnamed.CloudDiskNode;
import unnamed.ZoneMember;
import unnamed.DialogUtil;
import unnamed.FileTypeUtil;
import unnamed.ResourceUtil;

public class ZoneCreateActivity extends ZoneEditableActivity {
    /**
     * Reads back the result set by the success path of save and returns null when the intent or
     * the extra is missing; otherwise it returns whatever the engine finds for the stored object
     * id.
     */
    public static CloudDiskNode getSelectedZone(Intent intent) {
        if (intent == null) {
            return null;
        }
        SelectResult result = intent.getParcelableExtra("extra_select_result");
        if (result == null) {
            return null;
        }
        return CloudDiskEngine.getInstance().getNodeById(result.objectid);
    }

    public static Intent createIntent(Context context) {
        // Built from the application context rather than the caller's, so the intent keeps no
        // reference to the calling screen.
        return new Intent(context.getApplicationContext(), ZoneCreateActivity.class);
    }

    @Override
    protected ZoneEditableFragment.EditCallback createCallback() {
        return new ZoneEditableFragment.EditCallback() {
            @Override
            public boolean handleBack() {
                // Returns false for every back press, so this screen claims no back handling of
                // its own.
                return false;
            }

            @Override
            public boolean canSave(String input, List<ZoneMember> members) {
                // Only the name decides, and members are ignored: a name of "   " is refused,
                // while "Team" is accepted even with an empty member list.
                return !StringUtil.isBlank(input);
            }

            @Override
            public void save(String input, List<ZoneMember> members) {
                // Repeats the check so a blank name never reaches addZone, even if save is called
                // without a prior canSave.
                if (!canSave(input, members)) {
                    return;
                }

                // Stops silently when FileTypeUtil.isSupported returns false, before any progress
                // is shown or request made.
                if (!FileTypeUtil.isSupported(ZoneCreateActivity.this)) {
                    return;
                }

                CloudDiskEngine.getInstance().addZone(input, members, new CloudDiskEngine.AddZoneCallback() {

                    @Override
                    public void onSuccess(CloudDiskNode node) {
                        // Dismisses the progress that onStart showed; onError does the same so the
                        // indicator is cleared on either outcome.
                        dismissProgress();
                        Intent intent = new Intent();
                        // A null node still closes the screen but sets no result, so the caller
                        // gets the default canceled code and getSelectedZone yields null.
                        if (node != null) {
                            SelectResult result = new SelectResult();
                            result.objectid = node.getObjectId();

                            intent.putExtra("extra_select_result", result);
                            setResult(RESULT_OK, intent);
                        }
                        finish();
                    }

                    @Override
                    public void onError(int code) {
                        dismissProgress();
                        // The error code is not shown or used, and the listener does nothing, so
                        // the screen stays open with the entered name for another try.
                        DialogUtil.showDialog(ZoneCreateActivity.this, null, ResourceUtil.getString(2131823409), ResourceUtil.getString(2131823994), null,
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {

                                    }
                                });
                    }

                    @Override
                    public void onStart() {
                        showProgress(null);
                    }
                });
            }
        };
    }

    @Override
    protected ZoneEditableFragment.MemberSource createDataProvider() {
        return new ZoneEditableFragment.MemberSource() {
            @Override
            public boolean isDirty() {
                // Always reports pending changes, unlike the base fallback source, which reports
                // none.
                return true;
            }

            @Override
            public CloudDiskNode getCorpInfo() {
                return null;
            }

            @Override
            public String getKeyword() {
                return "";
            }

            @Override
            public ZoneMember getOwnerMember() {
                // the current user is the new zone's first member
                IAccount account = MK.service(IAccount.class);
                // The owner is built from the signed-in account's vid with the remaining fields
                // left as zeros and empty strings; its role is set after creation.
                ZoneMemberBuilder builder = ZoneMemberBuilder.build(account.getVid(), 1, 0L, 0L, 0L, 0, 0L, 0L, "", "", "");
                ZoneMember owner = ZoneMember.create(builder);
                owner.detail.role = 3;
                return owner;
            }

            @Override
            public ZoneMember getCurrentMember() {
                return null;
            }

            @Override
            public List<ZoneMember> getMemberList() {
                // Returns a fresh empty list on each call, so the new zone has no members besides
                // the owner.
                return new ArrayList<>();
            }
        };
    }

    @Override
    protected ZoneEditableConfig createConfig() {
        ZoneEditableConfig config = new ZoneEditableConfig();
        // Replaces the default title from the config constructor and turns on auto-focus; hint and
        // readOnly keep their defaults.
        config.title = ResourceUtil.getString(2131823373);
        config.autoFocus = true;
        return config;
    }
}
