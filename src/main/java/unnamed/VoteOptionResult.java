package unnamed;

import com.tencent.wework.vote.api.VoteOption;

/**
 * An option of a vote as its result shows it: the option, the votes of the whole vote, whether
 * the user picked it, whether it is shown dimmed, and whether its bar animates.
 */
public class VoteOptionResult {

    private final VoteOption option;
    private final int totalCount;
    private final boolean selected;
    private final boolean dimmed;
    private final boolean animationEnabled;

    public VoteOptionResult(VoteOption option, int totalCount, boolean selected, boolean dimmed, boolean animationEnabled) {
        this.option = option;
        this.totalCount = totalCount;
        this.selected = selected;
        this.dimmed = dimmed;
        this.animationEnabled = animationEnabled;
    }

    public VoteOption getOption() {
        return option;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public boolean isSelected() {
        return selected;
    }

    public boolean isDimmed() {
        return dimmed;
    }

    public boolean isAnimationEnabled() {
        return animationEnabled;
    }
}
