package unnamed;

import com.tencent.wework.appstore.view.RecommendAppViewItem;

import unnamed.AppStoreProtos.AppInfo;

/** An app row of a vendor's page; the page's scene goes with the app's reports. */
public class RecommendAppItem extends RecommendAppViewItem {

    public RecommendAppItem(AppInfo app, int sceneType) {
        super(app, 0);
        this.sourceType = sceneType;
    }
}
