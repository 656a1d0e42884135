/*
 * Holds the three flags that decide which buttons appear in the app detail page's action row.
 */
package unnamed;

/** The app detail page's row with the rate and "look all" buttons (view type 6). */
public class ActionItem extends ListItem<Object> {

    public static final int TYPE = 6;

    private boolean showRankBtn;
    private boolean showLookAll;
    private boolean selfCommentExist;

    public ActionItem() {
        super(TYPE);
    }

    /**
     * Sets all three flags in one call; each flag is false until the first call.
     */
    public void setState(boolean showRankBtn, boolean showLookAll, boolean selfCommentExist) {
        this.showRankBtn = showRankBtn;
        this.showLookAll = showLookAll;
        this.selfCommentExist = selfCommentExist;
    }

    public boolean isShowRankBtn() {
        return showRankBtn;
    }

    public boolean isShowLookAll() {
        return showLookAll;
    }

    public boolean isSelfCommentExist() {
        return selfCommentExist;
    }
}
