package unnamed;

import android.view.ViewGroup;
import android.widget.EditText;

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

    /** An option row of the vote form is a field for the option's text; another entry is a line of its title. */
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (type != 2) {
            return super.onCreateViewHolder(parent, viewType);
        }
        EditText field = new EditText(parent.getContext());
        field.setId(2131305261);
        ItemViewHolder2 holder = FormListItem.newHolder(parent, field, viewType);
        FormListItem.reportEdits(field, holder, type);
        return holder;
    }

    @Override
    public void onBindData(ViewHolder holder, ListItem<?> last, ListItem<?> data, ListItem<?> next) {
        if (holder.itemView instanceof EditText) {
            FormListItem.show((EditText) holder.itemView, content);
        } else {
            super.onBindData(holder, last, data, next);
        }
    }
}
