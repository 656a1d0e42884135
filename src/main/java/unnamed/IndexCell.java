package unnamed;

import android.view.ViewGroup;
import android.widget.TextView;

/**
 * The header row of one A-Z index key in an indexed list. Its data is the key, which is what the
 * index bar scrolls to.
 */
public class IndexCell extends Cell<String> {

    public IndexCell(String index) {
        super(index);
    }

    @Override
    public CellViewHolder createViewHolder(ViewGroup parent) {
        TextView text = new TextView(parent.getContext());
        int padding = ResourceUtil.dip2px(16f);
        text.setPadding(padding, padding / 4, padding, padding / 4);
        text.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new CellViewHolder(text);
    }

    @Override
    public void onBindViewHolder(CellViewHolder viewHolder) {
        ((TextView) viewHolder.itemView).setText(getData());
    }
}
