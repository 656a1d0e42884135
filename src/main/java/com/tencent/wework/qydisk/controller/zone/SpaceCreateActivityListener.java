/*
 * Save handler for the space-creation screen. It requires a non-empty name, a network connection
 * and no slash or backslash, then collapses whitespace and fetches the current space list. With
 * spaces present, the name is made unique through the activity's findUniqueName; the result is
 * then passed with the members to activity.createSpace.
 */
package com.tencent.wework.qydisk.controller.zone;

import android.content.DialogInterface;

import com.tencent.wework.foundation.logic.QyDiskService;

import java.util.List;

import unnamed.DialogUtil;
import unnamed.ResourceUtil;
import unnamed.FileTypeUtil;
import unnamed.QyDiskMember;
import unnamed.QyDiskProto;
import unnamed.StringUtil;

class SpaceCreateActivityListener implements SpaceEditableFragment.ActionListener {
    
    final SpaceCreateActivity activity;
    
    SpaceCreateActivityListener(SpaceCreateActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public boolean interceptBack() {
        // Back presses are never intercepted, so back behaves normally.
        return false;
    }
    
    @Override
    public boolean isSaveEnabled(String name, List<QyDiskMember> members) {
        // Depends only on the name; the member list does not affect whether saving is allowed.
        if (StringUtil.isEmpty(name)) {
            return false;
        }
        return true;
    }

    public boolean isNameValid(String name, List<QyDiskMember> members) { return isSaveEnabled(name, members); }
    
    @Override
    public void onSave(String name, List<QyDiskMember> members) {
        if (!isNameValid(name, members)) {
            return;
        }
        if (FileTypeUtil.checkNetwork(activity) == false) {
            return;
        }
        // Checked on the raw name, before trimming and whitespace collapsing.
        if (name.contains("\\") || name.contains("/")) {
            DialogUtil.showAlert(activity, null, ResourceUtil.getString(2131826282),
                    ResourceUtil.getString(2131823994), null, SpaceCreateActivityListener::ignoreDialogClick);
            return;
        }
        // Trims the ends and collapses runs of spaces, e.g. "  My   Space  " becomes "My Space".
        String destName = name.trim().replaceAll(" +", " ");
        
        QyDiskService.getService().GetSpaceList((errCode, errMsg, spaces) ->
        {
            // If the fetch fails or returns no spaces, the normalized name is used as-is without
            // deduplication.
            if (errCode != 0 || spaces == null || spaces.length == 0) {
                activity.createSpace(destName, members);
            } else {
                handleSpaceListResult(destName, members, errCode, errMsg, spaces);
            }
        });
    }
    
    void handleSpaceListResult(String name, List<QyDiskMember> members, int errCode, String errMsg, QyDiskProto.QyDiskSpaceInfo[] spaces) {
        // Picks a non-clashing name such as "Name(1)" before creating.
        String newName = activity.findUniqueName(name, spaces);
        activity.createSpace(newName, members);
    }
    
    static void ignoreDialogClick(DialogInterface dialog, int which) {
    }
}
