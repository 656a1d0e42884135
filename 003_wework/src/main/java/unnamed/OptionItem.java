package unnamed;

import com.tencent.wework.vote.api.VoteOption;

/**
 * A menu entry that can also be an option of a vote: selected or not, deletable, numbered, with
 * its text.
 */
public class OptionItem extends ListItem<Object> {

    private VoteOption option;
    private String content;
    private boolean selected;
    private boolean deletable;

    /** An option row of the vote form (item type 2). */
    public OptionItem() {
        this.type = 2;
    }

    public OptionItem(CharSequence title, int id) {
        super(title, id);
    }

    public OptionItem(CharSequence title, int id, int iconRes) {
        super(title, id, iconRes);
    }

    public OptionItem(CharSequence title, int id, int iconRes, int textColor) {
        super(title, id, iconRes);
        this.textColor = textColor;
    }

    /** The entry's id, which tells the entries of a menu apart. */
    public int getKey() {
        return id;
    }

    public OptionItem(VoteOption option) {
        this.option = option;
        this.data = option;
        // A selectable option of a vote's detail (item type 3).
        this.type = 3;
    }

    public VoteOption getOption() {
        return option;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isDeletable() {
        return deletable;
    }

    public void setDeletable(boolean deletable) {
        this.deletable = deletable;
    }

    public void setIndex(int index) {
        this.index = index;
    }
}
