/*
 * Builds the add row of the collection form as a padded text button made in code, wired through
 * its holder to take clicks; the row has no data to bind.
 */
package unnamed;

import android.view.ViewGroup;
import android.widget.TextView;

import com.tencent.wework.R;

/** The "add question" row of the collection form (action 2). */
public class AddButtonItem extends FormListItem {

    public AddButtonItem() {
        super(2);
    }

    /** A button that adds a question. */
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView button = new TextView(parent.getContext());
        button.setId(android.R.id.button1);
        button.setText(R.string.add);
        // 12 dp converted to pixels for the screen density.
        int padding = ResourceUtil.dip2px(12);
        button.setPadding(padding, padding, padding, padding);
        ItemViewHolder2 holder = newHolder(parent, button, viewType);
        // Registers the id set above, so that id and this call must change together.
        holder.addClickableView(android.R.id.button1);
        return holder;
    }

    @Override
    public void onBindData(ViewHolder holder, ListItem<?> last, ListItem<?> data, ListItem<?> next) {
    }
}
