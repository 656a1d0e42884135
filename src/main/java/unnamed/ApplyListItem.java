package unnamed;

import android.graphics.drawable.Drawable;

/**
 * A cell of the approval screen. groupType: 0 a fixed entry, 1 the create link, 2 an approval app
 * of the corp. A cell shows a local icon or one loaded from iconUrl, over its title.
 */
public class ApplyListItem {

    public final int groupType;
    public CharSequence title = "";
    public Drawable icon;
    public String iconUrl;

    public ApplyListItem(int groupType) {
        this.groupType = groupType;
    }
}
