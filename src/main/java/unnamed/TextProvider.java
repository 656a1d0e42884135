package unnamed;

import android.text.method.LinkMovementMethod;
import android.view.ViewGroup;
import android.widget.TextView;

/** A text row of a list whose text (which may hold links) the subclass builds. */
public abstract class TextProvider extends ListItem<Object> {

    /** The row's text: getText unless the subclass builds it here. */
    public CharSequence buildText() {
        return getText();
    }

    public CharSequence getText() {
        return "";
    }

    @Override
    public ViewHolder createHolder(ViewGroup parent) {
        TextView row = new TextView(parent.getContext());
        int padding = ResourceUtil.dip2px(16f);
        row.setPadding(padding, padding, padding, padding);
        row.setMovementMethod(LinkMovementMethod.getInstance());
        return new ViewHolder(row);
    }

    @Override
    public void bind(ViewHolder holder) {
        ((TextView) holder.itemView).setText(buildText());
    }
}
