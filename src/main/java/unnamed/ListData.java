package unnamed;

import com.tencent.wework.foundation.model.pb.WwHomeschool;

import com.tencent.wework.foundation.model.SchoolNode;

import java.util.ArrayList;
import java.util.List;

/**
 * One level of the school's structure as a list shows it: the node, all its child nodes, split
 * into sub parties and members, and the chain of nodes above it.
 */
public class ListData {

    private final SchoolNode schoolNode;
    private final List<SchoolNode> childNodes;
    private final List<SchoolNode> parentChain;
    private final List<SchoolNode> subNodes = new ArrayList<>();
    private final List<SchoolNode> members = new ArrayList<>();

    public ListData(SchoolNode schoolNode, List<SchoolNode> childNodes, List<SchoolNode> parentChain) {
        this.schoolNode = schoolNode;
        this.childNodes = childNodes != null ? childNodes : new ArrayList<SchoolNode>();
        this.parentChain = parentChain;
        for (SchoolNode child : this.childNodes) {
            if (child == null) {
                continue;
            }
            if (child.getType() == SchoolNode.NodeType.NodeType_User) {
                members.add(child);
            } else {
                subNodes.add(child);
            }
        }
    }

    private WwHomeschool.MsgServiceConfig msgServiceConfig;

    /** The school's message service config loaded with this level; null when not loaded. */
    public WwHomeschool.MsgServiceConfig getMsgServiceConfig() {
        return msgServiceConfig;
    }

    public void setMsgServiceConfig(WwHomeschool.MsgServiceConfig msgServiceConfig) {
        this.msgServiceConfig = msgServiceConfig;
    }

    /** The node whose children these are. */
    public SchoolNode getSchoolNode() {
        return schoolNode;
    }

    public SchoolNode getCurrentNode() {
        return schoolNode;
    }

    /** Every child node, parties and members, in the order the service gave them. */
    public List<SchoolNode> getTeacherNodes() {
        return childNodes;
    }

    /** The child parties. */
    public List<SchoolNode> getSubNodes() {
        return subNodes;
    }

    public List<SchoolNode> getChildNodeList() {
        return subNodes;
    }

    /** The child members. */
    public List<SchoolNode> getMemberList() {
        return members;
    }

    /** The nodes above the node, as the request gave them. */
    public List<SchoolNode> getParentChain() {
        return parentChain;
    }

    public List<SchoolNode> getParentChainList() {
        return parentChain;
    }
}
