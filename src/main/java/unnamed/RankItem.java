package unnamed;

import com.tencent.wework.appstore.model.App;

/** The app detail page's row for rating the app (view type 4, shown as the score row). */
public class RankItem extends ListItem<App> {

    public RankItem(App app) {
        super(ScoreItem.TYPE);
        setData(app);
    }
}
