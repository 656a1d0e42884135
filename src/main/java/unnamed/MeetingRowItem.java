package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A row of the meeting screens that draws itself as a column of texts. Each text view has the id
 * the screen's click handling looks for; the row's root may have one too. Taps on these views go
 * to the adapter's OnAttachmentItemListener.
 */
public abstract class MeetingRowItem extends ListItem<Object> {

    protected MeetingRowItem(int type) {
        super(type);
    }

    /** The id of the row's root view, 0 for none. */
    protected int rootId() {
        return 0;
    }

    /** The ids of the row's text views, top to bottom. */
    protected abstract int[] viewIds();

    /** The text of the text view at index. */
    protected abstract CharSequence textAt(int index);

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.VERTICAL);
        row.setPadding(pad, pad / 2, pad, pad / 2);
        row.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        if (rootId() != 0) {
            row.setId(rootId());
        }
        int[] ids = viewIds();
        for (int id : ids) {
            TextView text = new TextView(context);
            text.setId(id);
            row.addView(text);
        }
        AttachmentViewHolder holder = new AttachmentViewHolder(row, null, viewType);
        if (rootId() != 0) {
            holder.installView(rootId());
        }
        for (int id : ids) {
            holder.installView(id);
        }
        return holder;
    }

    @Override
    public void onBindData(ViewHolder holder, ListItem<?> last, ListItem<?> data, ListItem<?> next) {
        int[] ids = viewIds();
        for (int i = 0; i < ids.length; i++) {
            TextView text = holder.getView(ids[i]);
            if (text != null) {
                CharSequence value = textAt(i);
                text.setText(value);
                text.setVisibility(value == null || value.length() == 0 ? View.GONE : View.VISIBLE);
            }
        }
    }
}
