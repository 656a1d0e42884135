package unnamed;

import android.app.Activity;
import android.content.Context;

import com.tencent.wework.foundation.callback.ICommonBooleanCallback2;
import com.tencent.wework.foundation.callback.ICommonResultCallback;
import com.tencent.wework.foundation.logic.NewHomeSchoolService;
import com.tencent.wework.foundation.model.SchoolNode;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.foundation.model.pb.Common;
import com.tencent.wework.foundation.model.pb.WwNewHomeSchool;

import java.util.ArrayList;
import java.util.List;

/** Steps on the school's node tree (campuses, grades, classes) shared by the home-school screens. */
public final class NodeHelper {
    public static final Companion Companion = new Companion();
    public static final NodeHelper INSTANCE = new NodeHelper();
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

    /** The main line of a parent member's row; see getParentTips. */
    public CharSequence getMainInfo(WwNewHomeSchool.SchoolParty party, User user, Common.UserInfo parentUserInfo) {
        return getParentTips(party, user, parentUserInfo);
    }

    /** How members and nodes of the school tree relate. */
    public interface NodeRules {
        /** A member node (type 1) listed under the party counts as one of its teachers. */
        boolean isTeacherOf(WwNewHomeSchool.SchoolParty party, SchoolNode node);

        /** The member is the one the party names as its own staff (staffid): its class master. */
        boolean isClassMasterOf(WwNewHomeSchool.SchoolParty party, SchoolNode node);

        /** The member is the one the party names as its own staff (staffid). */
        boolean isPartyAdmin(WwNewHomeSchool.SchoolParty party, SchoolNode node);

        /** The chain from the root down to node: parentChain followed by node. */
        List<SchoolNode> buildParentChain(SchoolNode node, List<SchoolNode> parentChain);

        /** How many of nodes are of the type (SchoolNode.NodeType). */
        int countType(SchoolNode[] nodes, int type);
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
