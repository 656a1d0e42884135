package unnamed;

import android.view.ViewGroup;
import android.widget.EditText;

/**
 * The title row of a form (a vote, a collection): the title text, which the user edits, and an
 * optional line under it.
 */
public class TitleItem extends FormListItem {

    /** The editable title row of a form (item type 1). */
    public TitleItem() {
        super(1);
    }

    /** A title shown with a line under it; the user does not edit it. */
    public TitleItem(CharSequence title, CharSequence subTitle) {
        this.title = title;
        this.subTitle = subTitle;
    }

    @Override
    public String getTitle() {
        return title == null ? "" : title.toString();
    }

    public String getContent() {
        return getTitle();
    }

    public void setContent(String content) {
        this.title = content;
    }

    /** The editable title is an edit field; a shown title is a line of text. */
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (type != 1) {
            return super.onCreateViewHolder(parent, viewType);
        }
        EditText field = new EditText(parent.getContext());
        ItemViewHolder2 holder = newHolder(parent, field, viewType);
        // A collection form (CreateCollectionActivity.onTextChanged) reads its title's edits under 3, a vote form under 1.
        reportEdits(field, holder, formOf(holder) != null ? 3 : type);
        return holder;
    }

    @Override
    public void onBindData(ViewHolder holder, ListItem<?> last, ListItem<?> data, ListItem<?> next) {
        if (holder.itemView instanceof EditText) {
            showText((EditText) holder.itemView, getTitle(), holder);
        } else {
            super.onBindData(holder, last, data, next);
        }
    }
}
