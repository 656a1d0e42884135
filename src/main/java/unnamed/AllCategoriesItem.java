package unnamed;

import android.view.ViewGroup;

import com.tencent.wework.appstore.view.AppCategoryGridList;

import java.util.List;

import unnamed.AppStoreProtos.CategoryInfo;

/** The row of the app store's home page that lists every category; a tap on one goes to the listener. */
public class AllCategoriesItem extends ListItem<List<CategoryInfo>> {

    private final AppCategoryGridList.OnCategoryClickListener listener;
    /** The first row of the page. */
    public boolean isFirst;

    public AllCategoriesItem(List<CategoryInfo> categories, AppCategoryGridList.OnCategoryClickListener listener) {
        super(categories);
        this.listener = listener;
    }

    @Override
    public ViewHolder createHolder(ViewGroup parent) {
        AppCategoryGridList grid = new AppCategoryGridList(parent.getContext());
        grid.setListener(listener);
        return new ViewHolder(grid);
    }

    @Override
    public void bind(ViewHolder holder) {
        ((AppCategoryGridList) holder.itemView).setData(getData());
    }
}
