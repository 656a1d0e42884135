package unnamed;

import com.tencent.wework.vote.api.VoteOption;

/** An option of a vote as a row offers it, and whether the user picked it. */
public class VoteOptionItem {

    private final VoteOption option;
    private boolean selected;

    public VoteOptionItem(VoteOption option, boolean selected) {
        this.option = option;
        this.selected = selected;
    }

    public VoteOption getOption() {
        return option;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
