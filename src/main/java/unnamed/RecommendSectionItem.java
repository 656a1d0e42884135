/*
 * Holds the vendor and its own copy of the app list for the detail page's vendor row. setData
 * replaces both, and a null list leaves the row with no apps.
 */
package unnamed;

import com.tencent.wework.appstore.model.App;

import java.util.ArrayList;
import java.util.List;

/** The app detail page's row of the vendor's other apps (view type 3). */
public class RecommendSectionItem extends ListItem<Object> {

    public static final int TYPE = 3;

    /**
     * This is one final list that is refilled in place, so getAppList returns the same live list
     * after every setData.
     */
    private final List<App> appList = new ArrayList<>();
    private ServiceCorpHolder vendor;

    public RecommendSectionItem() {
        super(TYPE);
    }

    public void setData(List<App> apps, ServiceCorpHolder vendor) {
        appList.clear();
        if (apps != null) {
            appList.addAll(apps);
        }
        this.vendor = vendor;
    }

    public List<App> getAppList() {
        return appList;
    }

    public ServiceCorpHolder getVendor() {
        return vendor;
    }
}
