package unnamed;

import unnamed.AppStoreProtos.AppInfo;

/** The app detail page's introduction row (view type 2): screenshots and the full description. */
public class IntroItem extends ListItem<AppInfo> {

    public static final int TYPE = 2;

    public IntroItem() {
        super(TYPE);
    }

    public void setAppInfo(AppInfo appInfo) {
        setData(appInfo);
    }
}
