package unnamed;

import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

/**
 * A row of a collection form: its title, a section header, a question or an answer. The rows that
 * take input make their own views: clicks on their controls and the text the user types go to the
 * form's listeners (FormAdapter) under the row's type.
 */
public class FormListItem extends ListItem<Object> {

    /** Marks a field while the row shows its text, so that this is not taken for the user's edit. */
    private static final Object SHOWING = new Object();

    public FormListItem() {
    }

    public FormListItem(int type) {
        super(type);
    }

    /** A holder over the row's view in the list the row is made in; its clickable views report to that list's adapter. */
    protected static ItemViewHolder2 newHolder(ViewGroup parent, View row, int viewType) {
        return new ItemViewHolder2(row, parent instanceof RecyclerView ? ((RecyclerView) parent).getAdapter() : null, viewType);
    }

    /** The form the holder's row is shown in; null in another list. */
    protected static FormAdapter formOf(ViewHolder holder) {
        RecyclerView.Adapter<?> adapter = holder instanceof ItemViewHolder2 ? ((ItemViewHolder2) holder).getAdapter() : null;
        return adapter instanceof FormAdapter ? (FormAdapter) adapter : null;
    }

    /** What the user types into the field goes to the form's text change listener, with the row's position and type. */
    protected void reportEdits(final EditText field, final ItemViewHolder2 holder) {
        reportEdits(field, holder, type);
    }

    /**
     * What the user types into the field goes, with the row's position and the type, to the text change listener of
     * the list the row is in: a collection form's (FormAdapter) or a vote form's (VoteItemAdapter).
     */
    static void reportEdits(final EditText field, final ItemViewHolder2 holder, final int type) {
        field.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                FormAdapter form = formOf(holder);
                int position = holder.getAdapterPosition();
                if (field.getTag() == SHOWING || position == RecyclerView.NO_POSITION) {
                    return;
                }
                if (form != null && form.getTextChangeListener() != null) {
                    form.getTextChangeListener().onTextChanged(position, type, s.toString(), field, holder);
                } else if (holder.getAdapter() instanceof VoteItemAdapter
                        && ((VoteItemAdapter) holder.getAdapter()).getTextChangeListener() != null) {
                    ((VoteItemAdapter) holder.getAdapter()).getTextChangeListener()
                            .onItemTextChanged(position, type, s.toString(), field, holder);
                }
            }
        });
    }

    /** Shows the row's text in the field; the form hears of the field being bound. */
    protected void showText(EditText field, CharSequence text, ViewHolder holder) {
        show(field, text);
        FormAdapter form = formOf(holder);
        if (form != null && form.getOnEditTextBoundListener() != null) {
            form.getOnEditTextBoundListener().onEditTextBound(this, field);
        }
    }

    /** Shows the text in the field, not taken for the user's edit. */
    static void show(EditText field, CharSequence text) {
        field.setTag(SHOWING);
        field.setText(text);
        field.setTag(null);
    }
}
