package unnamed;

import com.tencent.wework.appstore.model.App;

/** An app row of an install list (view type 2): the app, whether it can be picked, and whether it is. */
public class AppListItem extends ListItem<App> {

    /** View type of an app row. */
    public static final int TYPE_APP = 2;

    private final boolean selectable;

    public AppListItem(App app, boolean selectable, boolean selected) {
        super(TYPE_APP);
        setData(app);
        this.selectable = selectable;
        setSelected(selected);
    }

    public App getApp() {
        return getData();
    }

    public boolean isSelectable() {
        return selectable;
    }
}
