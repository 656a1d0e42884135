package unnamed;

import com.tencent.wework.foundation.model.SchoolNode;

import java.util.List;

/**
 * A request for one level of the school's structure: the node whose children are listed, how deep
 * to list them, whether to include the members, whether the node is the root party, and the chain
 * of nodes above it.
 */
public class ListParam {

    private final SchoolNode node;
    private final int level;
    private final boolean flag;
    private final boolean isRootParty;
    private final List<SchoolNode> parentChain;

    public ListParam(SchoolNode node, int level, boolean flag, boolean isRootParty, List<SchoolNode> parentChain) {
        this.node = node;
        this.level = level;
        this.flag = flag;
        this.isRootParty = isRootParty;
        this.parentChain = parentChain;
    }

    public SchoolNode getNode() {
        return node;
    }

    public int getLevel() {
        return level;
    }

    public boolean getFlag() {
        return flag;
    }

    public boolean isRootParty() {
        return isRootParty;
    }

    public List<SchoolNode> getParentChain() {
        return parentChain;
    }
}
