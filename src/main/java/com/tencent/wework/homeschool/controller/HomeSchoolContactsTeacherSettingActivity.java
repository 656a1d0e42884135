/*
 * Reads the node, the source page and the owner and manager flags from the intent, then builds one
 * TeacherWithDividerBinder row per teacher member of the node into an ItemAdapter. Removing a
 * teacher and setting a subject both go through NewHomeSchoolService.OperateInfo with a
 * ModStaffInfo from staffInfo: removal sends op 3, a subject sends op 2. Removed ids stay in
 * removedTeacherIds, so every rebuild of the list leaves them out. Chosen subjects stay in
 * subjects. The activity's private state and actions are exposed as static methods that take the
 * activity.
 */
package com.tencent.wework.homeschool.controller;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.tencent.wework.R;
import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.foundation.logic.NewHomeSchoolService;
import com.tencent.wework.foundation.model.SchoolNode;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.foundation.model.pb.WwNewHomeSchool;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.jvm.internal.Ref;
import unnamed.DialogUtil;
import unnamed.ItemAdapter;
import unnamed.ListItem;
import unnamed.Logger;
import unnamed.NodeHelper;
import unnamed.ResourceUtil;
import unnamed.TeacherListItem;

/**
 * The teachers of a school node (a class, grade, section...). Those allowed to change it (owner or
 * manager) remove a teacher by a long press; in a class each teacher's subject is shown and set
 * through the subject picker.
 */
public class HomeSchoolContactsTeacherSettingActivity extends SuperActivity {
    private static final String TAG = "HomeSchoolContactsTeacherSettingActivity";
    private static final String EXTRA_KEY_NODE = "extra_key_node";
    private static final String EXTRA_KEY_FROM_PAGE = "extra_key_from_page";
    private static final String EXTRA_KEY_IS_OWNER = "extra_key_is_owner";
    private static final String EXTRA_KEY_IS_MANAGER = "extra_key_is_manager";
    /**
     * Request code for the subject picker; onActivityResult ignores results carrying any other
     * code.
     */
    private static final int REQUEST_SUBJECT = 1;

    /**
     * The single intent builder; the static buildIntent and createIntent both delegate to it.
     */
    public static final IntentBuilder Companion = new IntentBuilder();

    /** The teachers shown, in the order of the node's members. */
    public final List<TeacherListItem> classMasters = new ArrayList<>();
    /**
     * Read from EXTRA_KEY_FROM_PAGE; it is 0 when the extra is absent.
     */
    public int fromPage;
    private SchoolNode schoolNode;
    private boolean isOwner;
    private boolean isManager;
    /**
     * Maps a teacher id to the chosen subject. It is filled only by subject-picker results in this
     * screen, not loaded from the node.
     */
    private final Map<Long, String> subjects = new HashMap<>();
    /**
     * Ids removed in this screen. updateList filters them out, so a removed teacher stays hidden
     * even though schoolNode still lists them.
     */
    private final Set<Long> removedTeacherIds = new HashSet<>();
    private final ItemAdapter adapter = new ItemAdapter();

    /**
     * Builds the same intent as createIntent; both call Companion.buildIntent.
     */
    public static Intent buildIntent(Context context, SchoolNode node, int fromPage, boolean isOwner, boolean isManager) {
        return Companion.buildIntent(context, node, fromPage, isOwner, isManager);
    }

    public static Intent createIntent(Context context, SchoolNode node, int fromPage, boolean isOwner, boolean isManager) {
        return Companion.buildIntent(context, node, fromPage, isOwner, isManager);
    }

    public static SchoolNode getSchoolNode(HomeSchoolContactsTeacherSettingActivity activity) {
        return activity.schoolNode;
    }

    /** Whether the node is a class, where teachers carry a subject. */
    public static boolean isClassGroupPartyOf(HomeSchoolContactsTeacherSettingActivity activity) {
        // False when the node or its party is missing, as well as for any other party type.
        return activity.schoolNode != null && activity.schoolNode.getParty() != null
                && activity.schoolNode.getParty().type == WwNewHomeSchool.EM_CLASS;
    }

    public static String getSubjectNameOf(HomeSchoolContactsTeacherSettingActivity activity, long teacherId) {
        String subject = activity.subjects.get(teacherId);
        // A teacher with no chosen subject gets the empty string, never null.
        return subject == null ? "" : subject;
    }

    public static void openSubjectSelectorOf(HomeSchoolContactsTeacherSettingActivity activity, long teacherId) {
        // Passes the teacher id and the current subject (null if none), and waits for the result
        // under REQUEST_SUBJECT.
        activity.startActivityForResult(HomeSchoolSubjectSelectActivity.Companion.createIntent(activity, teacherId,
                activity.subjects.get(teacherId)), REQUEST_SUBJECT);
    }

    /** Asks before removing the teacher from the node; withDivider tells which row asked. */
    public static boolean showRemoveDialogOf(final HomeSchoolContactsTeacherSettingActivity activity, final long teacherId, boolean withDivider) {
        // The dialog has no title or message. Only the positive button calls removeTeacher; cancel
        // does nothing. The method returns true as soon as the dialog is shown, without waiting
        // for the answer.
        DialogUtil.showConfirmDialog(activity, null, null, ResourceUtil.getString(R.string.delete),
                ResourceUtil.getString(R.string.cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (which == DialogInterface.BUTTON_POSITIVE) {
                            activity.removeTeacher(teacherId);
                        }
                    }
                });
        return true;
    }

    public boolean hasModifyAuthFlag() {
        // Either flag grants change rights. When both extras are missing, both flags default to
        // false and this returns false.
        return isOwner || isManager;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // A missing node extra leaves schoolNode null, and updateList then shows an empty list.
        schoolNode = (SchoolNode) intent.getParcelableExtra(EXTRA_KEY_NODE);
        fromPage = intent.getIntExtra(EXTRA_KEY_FROM_PAGE, 0);
        isOwner = intent.getBooleanExtra(EXTRA_KEY_IS_OWNER, false);
        isManager = intent.getBooleanExtra(EXTRA_KEY_IS_MANAGER, false);
        RecyclerView recyclerView = new RecyclerView(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        setContentView(recyclerView);
        // The list is built here from the node passed in. Afterwards it changes only through
        // removals made in this screen.
        updateList();
    }

    private void updateList() {
        classMasters.clear();
        // Of all the node's sub-nodes, only those the teacher rule accepts for this node's party,
        // and whose ids are not removed, become rows.
        SchoolNode[] members = schoolNode == null ? null : schoolNode.getSubNodeList();
        if (members != null) {
            for (SchoolNode member : members) {
                if (NodeHelper.rules.isTeacherOf(schoolNode.getParty(), member)
                        && !removedTeacherIds.contains(member.getUserInfo().getRemoteId())) {
                    User user = member.getUserInfo();
                    TeacherListItem item = new TeacherListItem();
                    item.id = user.getRemoteId();
                    item.title = user.getDisplayName();
                    item.imageUrl = user.getHeadUrl();
                    classMasters.add(item);
                }
            }
        }
        List<ListItem<?>> rows = new ArrayList<>();
        for (int i = 0; i < classMasters.size(); i++) {
            // Row i gets its position, the item twice, this activity and a fresh Ref holding the
            // item.
            Ref.ObjectRef<TeacherListItem> ref = new Ref.ObjectRef<>();
            ref.element = classMasters.get(i);
            rows.add(new TeacherWithDividerBinder(i, classMasters.get(i), classMasters.get(i), this, ref));
        }
        adapter.bindData(rows);
    }

    private WwNewHomeSchool.ModStaffInfo staffInfo(int op, long teacherId) {
        WwNewHomeSchool.ModStaffInfo info = new WwNewHomeSchool.ModStaffInfo();
        // With no node or no party the party id is 0. The same id is sent as both partyid and
        // parentid.
        long partyId = schoolNode == null || schoolNode.getParty() == null ? 0L : schoolNode.getParty().partyid;
        info.op = op;
        info.type = WwNewHomeSchool.StaffTeacher;
        info.vid = teacherId;
        info.partyid = partyId;
        info.parentid = partyId;
        return info;
    }

    private void removeTeacher(long teacherId) {
        Ref.ObjectRef<WwNewHomeSchool.ModStaffInfo> ref = new Ref.ObjectRef<>();
        // Removal sends op 3; setting a subject sends op 2 from the same builder.
        ref.element = staffInfo(3, teacherId);
        // Recording the id before the request and the rebuild keeps the teacher out of the list at
        // once, whatever the service answers later.
        removedTeacherIds.add(teacherId);
        // TeacherRemoveCallback receives the Ref holding the request and this activity.
        NewHomeSchoolService.getService().OperateInfo(ref.element, new TeacherRemoveCallback(ref, this, 0));
        for (int i = 0; i < classMasters.size(); i++) {
            if (classMasters.get(i).getTeacherId() == teacherId) {
                classMasters.remove(i);
                break;
            }
        }
        updateList();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other requests, a cancelled picker and a missing result intent are all ignored.
        if (requestCode != REQUEST_SUBJECT || resultCode != Activity.RESULT_OK || data == null) {
            return;
        }
        // A result without the id extra falls back to teacher id 0.
        long teacherId = data.getLongExtra(HomeSchoolSubjectSelectActivity.EXTRA_VID_KEY, 0L);
        String subject = data.getStringExtra(HomeSchoolSubjectSelectActivity.Companion.getSubjectExtraKey());
        // A picker result without a subject changes nothing.
        if (subject == null) {
            return;
        }
        // The subject is stored locally before the request is sent, and the request's callback
        // only logs, so the row shows the new subject whatever the result.
        subjects.put(teacherId, subject);
        // the teacher is sent again with the subject, which updates it
        final WwNewHomeSchool.ModStaffInfo info = staffInfo(2, teacherId);
        info.subjectname = subject;
        NewHomeSchoolService.getService().OperateInfo(info, new NewHomeSchoolService.IInnerGetSchoolPartyCallback() {
            @Override
            public void onResult(int errorCode, String errorMsg, WwNewHomeSchool.SchoolParty party) {
                Logger.d(TAG, "set subject", errorCode, errorMsg, info.vid, info.subjectname);
            }
        });
        // Redraws the existing rows without rebuilding the list.
        adapter.notifyDataSetChanged();
    }

    /** Builds the intents that open the screen and names their extras. */
    public static final class IntentBuilder {
        /**
         * Private so that Companion stays the only instance.
         */
        private IntentBuilder() {
        }

        /**
         * Writes the node as a parcelable and the three values under the EXTRA_KEY_* names that
         * onCreate reads back. Flags left out default to false there.
         */
        public Intent buildIntent(Context context, SchoolNode node, int fromPage, boolean isOwner, boolean isManager) {
            Intent intent = new Intent(context, HomeSchoolContactsTeacherSettingActivity.class);
            intent.putExtra(EXTRA_KEY_NODE, node);
            intent.putExtra(EXTRA_KEY_FROM_PAGE, fromPage);
            intent.putExtra(EXTRA_KEY_IS_OWNER, isOwner);
            intent.putExtra(EXTRA_KEY_IS_MANAGER, isManager);
            return intent;
        }

        /**
         * Gives the same intent as buildIntent.
         */
        public Intent obtainIntent(Context context, SchoolNode node, int fromPage, boolean isOwner, boolean isManager) {
            return buildIntent(context, node, fromPage, isOwner, isManager);
        }

        /**
         * These getters expose the extra names to code that builds or reads these intents
         * elsewhere.
         */
        public String getExtraKeyNode() {
            return EXTRA_KEY_NODE;
        }

        public String getExtraKeyFromPage() {
            return EXTRA_KEY_FROM_PAGE;
        }

        public String getExtraKeyIsOwner() {
            return EXTRA_KEY_IS_OWNER;
        }

        public String getExtraKeyIsManager() {
            return EXTRA_KEY_IS_MANAGER;
        }
    }
}
