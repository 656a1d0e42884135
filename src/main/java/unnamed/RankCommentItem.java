package unnamed;

import com.tencent.wework.appstore.model.AppComment;

/** A comment on the app detail page (view type 5). */
public class RankCommentItem extends ListItem<AppComment> {

    public static final int TYPE = 5;

    public RankCommentItem(AppComment comment) {
        super(TYPE);
        setData(comment);
    }
}
