package unnamed;

import com.tencent.wework.appstore.model.App;

/** The app detail page's payment row of a sold app (view type 10). */
public class AppExtraItem extends ListItem<App> {

    public static final int TYPE = 10;

    public AppExtraItem(App app) {
        super(TYPE);
        setData(app);
    }
}
