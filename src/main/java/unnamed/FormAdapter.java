package unnamed;

import android.widget.EditText;

/**
 * The rows of a collection form. It knows whether the form is being edited (the question rows'
 * controls) and whether answers can be changed; text edits go to the text change listener.
 */
public class FormAdapter extends BaseRecyclerAdapter<FormListItem> {

    /** Hears a row's text field being bound. */
    public interface OnEditTextBoundListener {
        void onEditTextBound(FormListItem formListItem, EditText editText);
    }

    private boolean editing;
    private boolean editable = true;
    private TextChangeListener textChangeListener;
    private OnEditTextBoundListener onEditTextBoundListener;

    public FormAdapter() {
    }

    public FormAdapter(boolean editing) {
        this.editing = editing;
    }

    public void setTextChangeListener(TextChangeListener listener) {
        this.textChangeListener = listener;
    }

    public TextChangeListener getTextChangeListener() {
        return textChangeListener;
    }

    public void setOnEditTextBoundListener(OnEditTextBoundListener listener) {
        this.onEditTextBoundListener = listener;
    }

    public OnEditTextBoundListener getOnEditTextBoundListener() {
        return onEditTextBoundListener;
    }

    public boolean isEditing() {
        return editing;
    }

    public void setEditing(boolean editing) {
        if (this.editing != editing) {
            this.editing = editing;
            notifyDataSetChanged();
        }
    }

    public boolean isEditable() {
        return editable;
    }

    public void setEditable(boolean editable) {
        if (this.editable != editable) {
            this.editable = editable;
            notifyDataSetChanged();
        }
    }
}
