package unnamed;

import com.tencent.wework.vote.api.VoteOption;

/** A read-only option of a vote's results, marked when it is the user's choice (item type 5). */
public class VotingOptionItem extends OptionItem {

    public VotingOptionItem(VoteOption option) {
        super(option);
        this.type = 5;
    }
}
