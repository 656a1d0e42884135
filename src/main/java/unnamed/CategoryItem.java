package unnamed;

import android.view.ViewGroup;
import android.widget.TextView;

import unnamed.AppStoreProtos.CategoryInfo;

/** The title row of a category on the app store's home page. */
public class CategoryItem extends ListItem<CategoryInfo> {

    public final CategoryInfo category;
    /** The first row of the page. */
    public boolean isFirst;

    public CategoryItem(CategoryInfo category) {
        super(category);
        this.category = category;
    }

    @Override
    public ViewHolder createHolder(ViewGroup parent) {
        TextView row = new TextView(parent.getContext());
        int padding = ResourceUtil.dip2px(16f);
        row.setPadding(padding, padding, padding, padding);
        return new ViewHolder(row);
    }

    @Override
    public void bind(ViewHolder holder) {
        ((TextView) holder.itemView).setText(category == null ? "" : category.name);
    }
}
