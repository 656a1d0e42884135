package unnamed;

import com.tencent.wework.vote.api.VoteOption;

/** An option of a vote with its vote count out of all voters (item type 1). */
public class OptionCountItem extends OptionItem {

    public final int totalMember;
    public final boolean showCount;

    public OptionCountItem(VoteOption option, int totalMember, boolean showCount) {
        super(option);
        this.type = 1;
        this.totalMember = totalMember;
        this.showCount = showCount;
    }
}
