package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.tencent.wework.foundation.callback.ICommonBooleanCallback2;
import com.tencent.wework.foundation.callback.ICommonResultCallback;
import com.tencent.wework.foundation.logic.NewHomeSchoolService;
import com.tencent.wework.foundation.model.SchoolNode;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.foundation.model.pb.Common;
import com.tencent.wework.foundation.model.pb.WwNewHomeSchool;
import com.tencent.wework.login.api.IAccount;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/** Steps on the school's node tree (campuses, grades, classes) shared by the home-school screens. */
public final class NodeHelper {
    public static final Companion Companion = new Companion();
    public static final NodeHelper INSTANCE = new NodeHelper();
    public static final NodeHelper instance = INSTANCE;
    public static final NodeRules rules = Companion;

    private NodeHelper() {
    }

    /**
     * Whether the user is kept from changing the school's contacts (adding or inviting parents).
     * Nothing in the app restricts it yet, so false.
     */
    public boolean isActionRestricted() {
        return false;
    }

    public boolean isAvailable() {
        return isActionRestricted();
    }

    /**
     * Gives callback 0 when the user may edit the school's contacts; otherwise shows the notice
     * that editing is restricted and does not call back.
     */
    public void checkEditPermission(Context context, ICommonResultCallback callback) {
        if (isActionRestricted()) {
            DialogUtil.showDialog(context, null, ResourceUtil.getString(2131828410), ResourceUtil.getString(2131823994), null, ParentDialogClicks.INSTANCE);
            return;
        }
        if (callback != null) {
            callback.onResult(0);
        }
    }

    /**
     * The text that names a parent member under a student (a party of type 6): the member's display
     * name, empty when the node carries no user.
     */
    public static String getParentTips(WwNewHomeSchool.SchoolParty party, User user, Common.UserInfo parentUserInfo) {
        if (user == null || user.getDisplayName() == null) {
            return "";
        }
        return user.getDisplayName();
    }

    public static String buildLabel(WwNewHomeSchool.SchoolParty party, User user, Common.UserInfo parentUserInfo) {
        return getParentTips(party, user, parentUserInfo);
    }

    /** The main line of a parent member's row; see getParentTips. */
    public CharSequence getMainInfo(WwNewHomeSchool.SchoolParty party, User user, Common.UserInfo parentUserInfo) {
        return getParentTips(party, user, parentUserInfo);
    }

    private static int partyTypeOf(SchoolNode node) {
        WwNewHomeSchool.SchoolParty party = node == null ? null : node.getParty();
        return party == null ? 0 : party.type;
    }

    public static boolean isSchoolNode(SchoolNode node) {
        return partyTypeOf(node) == WwNewHomeSchool.EM_SCHOOL;
    }

    public static boolean isCampusNode(SchoolNode node) {
        return partyTypeOf(node) == WwNewHomeSchool.EM_DISTRICT;
    }

    public static boolean isStageNode(SchoolNode node) {
        return partyTypeOf(node) == WwNewHomeSchool.EM_SECTION;
    }

    public static boolean isGradeNode(SchoolNode node) {
        return partyTypeOf(node) == WwNewHomeSchool.EM_GRADE;
    }

    /** The current user is the staff the node's party names as its own. */
    public static boolean isNodeAdmin(SchoolNode node) {
        WwNewHomeSchool.SchoolParty party = node == null ? null : node.getParty();
        return party != null && party.staffid != 0 && party.staffid == IAccount.get().getCurrentVid();
    }

    /** Whether the school info strip shows; always. */
    public static boolean shouldShowTips() {
        return true;
    }

    /** Shows text followed by clickText; a tap on clickText goes to the listener. */
    public static void setClickableTips(TextView textView, String text, String clickText, final View.OnClickListener listener) {
        if (textView == null) {
            return;
        }
        SpannableStringBuilder builder = new SpannableStringBuilder(text == null ? "" : text);
        if (!TextUtils.isEmpty(clickText)) {
            int start = builder.length();
            builder.append(clickText);
            builder.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    if (listener != null) {
                        listener.onClick(widget);
                    }
                }
            }, start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            textView.setMovementMethod(LinkMovementMethod.getInstance());
        }
        textView.setText(builder);
    }

    /** A dialog with the title and message; the confirm button goes to the listener, the other closes it. */
    public static void showTipsDialog(Context context, CharSequence title, String message, final View.OnClickListener listener,
            String closeText) {
        DialogUtil.showDialog(context, title, message, ResourceUtil.getString(2131823994), closeText,
                new android.content.DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(android.content.DialogInterface dialog, int which) {
                        if (which == android.content.DialogInterface.BUTTON_POSITIVE && listener != null) {
                            listener.onClick(null);
                        }
                    }
                });
    }

    /** The nodes sorted by their party names (ignoring case); null stays null. */
    public static List<SchoolNode> sortStudents(List<SchoolNode> nodes) {
        if (nodes == null) {
            return null;
        }
        List<SchoolNode> sorted = new ArrayList<>(nodes);
        Collections.sort(sorted, new Comparator<SchoolNode>() {
            @Override
            public int compare(SchoolNode a, SchoolNode b) {
                return nameOf(a).compareToIgnoreCase(nameOf(b));
            }
        });
        return sorted;
    }

    private static String nameOf(SchoolNode node) {
        WwNewHomeSchool.SchoolParty party = node == null ? null : node.getParty();
        return party == null || party.partyName == null ? "" : StringUtil.bytesToString(party.partyName);
    }

    /** How many members (user nodes) the node holds. */
    public static int getManageAuth(SchoolNode node) {
        return Companion.countType(node == null ? null : node.getSubNodeList(), SchoolNode.NodeType.NodeType_User);
    }

    /** The node's student and parent counts as a line of text; "" without a party. */
    public static String getNodeDescription(SchoolNode node) {
        WwNewHomeSchool.SchoolParty party = node == null ? null : node.getParty();
        if (party == null) {
            return "";
        }
        return ResourceUtil.getString(com.tencent.wework.R.string.home_school_student_count_footer, party.studentCount, party.parentCount);
    }

    /** How members and nodes of the school tree relate. */
    public interface NodeRules {
        /** A member node (type 1) listed under the party counts as one of its teachers. */
        boolean isTeacherOf(WwNewHomeSchool.SchoolParty party, SchoolNode node);

        default boolean isMember(WwNewHomeSchool.SchoolParty party, SchoolNode node) { return isTeacherOf(party, node); }

        /** The member is the one the party names as its own staff (staffid): its class master. */
        boolean isClassMasterOf(WwNewHomeSchool.SchoolParty party, SchoolNode node);

        /** The member is the one the party names as its own staff (staffid). */
        boolean isPartyAdmin(WwNewHomeSchool.SchoolParty party, SchoolNode node);

        default boolean isStaff(WwNewHomeSchool.SchoolParty party, SchoolNode node) { return isPartyAdmin(party, node); }

        /** The chain from the root down to node: parentChain followed by node. */
        List<SchoolNode> buildParentChain(SchoolNode node, List<SchoolNode> parentChain);

        /** How many of nodes are of the type (SchoolNode.NodeType). */
        int countType(SchoolNode[] nodes, int type);

        /** The attribute flags of the member (bit 0x2: joined); 0 without a member. */
        long getFlags(WwNewHomeSchool.SchoolParty party, User user);

        /** The party nodes among nodes (one card each), in order. */
        List<SchoolNode> groupByParty(List<SchoolNode> nodes);
    }

    public static final class Companion implements NodeRules {
        private static final String TAG = "NodeHelper";

        private Companion() {
        }

        /** Gives callback 0 when the user may change the school's contacts; see checkEditPermission. */
        public void checkPermission(Context context, ICommonResultCallback callback) {
            INSTANCE.checkEditPermission(context, callback);
        }

        @Override
        public boolean isTeacherOf(WwNewHomeSchool.SchoolParty party, SchoolNode node) {
            return party != null && node != null && node.getType() == SchoolNode.NodeType.NodeType_User;
        }

        @Override
        public boolean isClassMasterOf(WwNewHomeSchool.SchoolParty party, SchoolNode node) {
            return isPartyAdmin(party, node);
        }

        @Override
        public boolean isPartyAdmin(WwNewHomeSchool.SchoolParty party, SchoolNode node) {
            if (party == null || party.staffid == 0 || node == null || node.getType() != SchoolNode.NodeType.NodeType_User) {
                return false;
            }
            User user = node.getUserInfo();
            return user != null && user.getRemoteId() == party.staffid;
        }

        @Override
        public List<SchoolNode> buildParentChain(SchoolNode node, List<SchoolNode> parentChain) {
            List<SchoolNode> chain = parentChain == null ? new ArrayList<SchoolNode>() : new ArrayList<>(parentChain);
            if (node != null) {
                chain.add(node);
            }
            return chain;
        }

        @Override
        public int countType(SchoolNode[] nodes, int type) {
            int count = 0;
            if (nodes != null) {
                for (SchoolNode node : nodes) {
                    if (node != null && node.getType() == type) {
                        count++;
                    }
                }
            }
            return count;
        }

        @Override
        public long getFlags(WwNewHomeSchool.SchoolParty party, User user) {
            return user == null ? 0L : user.getUserAttr();
        }

        @Override
        public List<SchoolNode> groupByParty(List<SchoolNode> nodes) {
            List<SchoolNode> parties = new ArrayList<>();
            if (nodes != null) {
                for (SchoolNode node : nodes) {
                    if (node != null && node.getType() == SchoolNode.NodeType.NodeType_Party) {
                        parties.add(node);
                    }
                }
            }
            return parties;
        }

        /**
         * Brings the local school tree up to date before the one-step setup; callback gets 0 when
         * the tree is current, the core's error code otherwise.
         */
        public void checkBeforeOneStepConfig(Activity activity, final ICommonResultCallback callback) {
            NewHomeSchoolService.getService().Sync(new ICommonBooleanCallback2() {
                @Override
                public void onResult(int errorCode, boolean response) {
                    Logger.d(TAG, "checkBeforeOneStepConfig", errorCode, response);
                    if (callback != null) {
                        callback.onResult(errorCode);
                    }
                }
            });
        }
    }
}
