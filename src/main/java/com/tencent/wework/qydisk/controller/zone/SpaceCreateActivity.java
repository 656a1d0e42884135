/*
 * Creation variant of SpaceEditableActivity: it supplies options with an editable name, a
 * SpaceCreateActivityListener that validates and deduplicates the name, and a data provider that
 * describes an empty new space whose current user is the signed-in account. The listener calls
 * back into findUniqueName and createSpace; createSpace builds a QyDiskSpaceInfo from the name and
 * members and sends it to QyDiskService.CreateSpace. onCreateSpaceResult receives the reply; on
 * success it sets the result, refreshes the space list and closes the screen.
 */
package com.tencent.wework.qydisk.controller.zone;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import com.tencent.wecomponent.MK;
import com.tencent.wework.foundation.logic.QyDiskService;
import com.tencent.wework.login.api.IAccount;
import com.tencent.wework.statistics.SS;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.ResourceUtil;
import unnamed.DialogUtil;
import unnamed.Logger;
import unnamed.QyDiskItem;
import unnamed.QyDiskMember;
import unnamed.QyDiskProto;
import unnamed.QyDiskUtil;
import unnamed.StringUtil;

public class SpaceCreateActivity extends SpaceEditableActivity {

    public static Intent createIntent(Context context) {
        // The explicit intent is built from the application context of whatever context is passed
        // in.
        return new Intent(context.getApplicationContext(), SpaceCreateActivity.class);
    }

    @Override
    protected EditableOptions createOptions() {
        // Starts from EditableOptions defaults and overrides only the title and name editability.
        EditableOptions editableOptions = new EditableOptions();
        editableOptions.title = ResourceUtil.getString(2131824625);
        editableOptions.nameEditable = true;
        return editableOptions;
    }

    @Override
    protected SpaceEditableFragment.ActionListener createListener() {
        return new SpaceCreateActivityListener(this);
    }

    // 若名称与已有空间重名，则在名称后追加 (序号) 直到唯一
    final String findUniqueName(String name, QyDiskProto.QyDiskSpaceInfo[] spaces) {
        String newName = name;
        int postfix = 1;
        while (true) {
            boolean found = false;
            for (QyDiskProto.QyDiskSpaceInfo space : spaces) {
                String spaceName = StringUtil.bytesToString(space.name);
                if (newName.equals(spaceName)) {
                    found = true;
                    break;
                }
            }
            if (!found) {
                break;
            }
            newName = name + "(" + postfix + ")";
            postfix++;
        }

        return newName;
    }

    /**
     * No-op button handler for the error alert.
     */
    static void ignoreDialogClick(DialogInterface dialog, int which) {
    }


    @Override
    protected SpaceEditableFragment.DataProvider createFragmentCallback() {
        return new SpaceEditableFragment.DataProvider() {

            @Override
            public boolean isDataReady() {
                // A new space has nothing to load, so the provider reports ready at once with an
                // empty name, no space info or owner, and an empty member list.
                return true;
            }

            @Override
            public String getName() {
                return "";
            }

            @Override
            public QyDiskItem getSpaceInfo() {
                return null;
            }

            @Override
            public QyDiskMember getOwner() {
                return null;
            }

            @Override
            public List<QyDiskMember> getMemberList() {
                return new ArrayList<>();
            }

            @Override
            public QyDiskMember getCurrentUser() {
                // The current user is built from the account vid via QyDiskUtil.createMemberInfo,
                // then role 3 is forced on the result before it is wrapped with
                // QyDiskMember.from(..., false).
                Map users = new HashMap<>();
                users.put(MK.service(IAccount.class).getVid(), 2);
                QyDiskProto.MemberInfo createBy = QyDiskUtil.createMemberInfo(MK.service(IAccount.class).getVid(), 1, users);

                createBy.role = 3;
                return QyDiskMember.from(createBy, false);
            }
        };
    }


    final void createSpace(String name, List<QyDiskMember> members) {
        QyDiskProto.QyDiskSpaceInfo info = new QyDiskProto.QyDiskSpaceInfo();
        // String.getBytes() with no argument encodes with the platform default charset.
        info.name = name.getBytes();

        QyDiskProto.MemberList space = new QyDiskProto.MemberList();
        ArrayList<QyDiskProto.MemberInfo> list = new ArrayList<>();
        // Members keep their list order; an empty list yields an empty members array.
        for (QyDiskMember item : members) {
            QyDiskProto.MemberInfo memberInfo = item.toMemberInfo();
            list.add(memberInfo);
        }
        space.members = list.toArray(new QyDiskProto.MemberInfo[list.size()]);

        info.memberList = space;
        // The reply is delivered to onCreateSpaceResult through the method reference.
        QyDiskService.getService().CreateSpace(info, this::onCreateSpaceResult);
    }

    void onCreateSpaceResult(int errorCode, String errorMsg, QyDiskProto.QyDiskSpaceInfo[] spaces) {
        Logger.d("SpaceCreateActivity", "CreateSpace onResult error code=", errorCode);
        dismissProgress();
        // On failure an alert is shown and the screen stays open, so the user can try again.
        if (errorCode != 0) {
            DialogUtil.showAlert(this, null, ResourceUtil.getString(2131823409),
                    ResourceUtil.getString(2131823994), null, SpaceCreateActivity::ignoreDialogClick);
            return;
        }
        SS.report(79505456, "space_create_success", 1);
        Intent intent = new Intent();
        // RESULT_OK is set only when the reply carries a non-null array; otherwise finish leaves
        // Android's default RESULT_CANCELED.
        if (spaces != null) {
            setResult(Activity.RESULT_OK, intent);
        }
        // Requests a fresh space list after a successful create, before the screen closes.
        QyDiskService.getService().FetchSpaceList();
        finish();

    }
}
