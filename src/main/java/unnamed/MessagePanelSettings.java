package unnamed;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.view.View;

/** Input panel settings with the layout types of the panel's pages. */
public class MessagePanelSettings extends ChatSettings {

    /** One page of the plain layout (0), as a plain conversation has. */
    public static final int[] DEFAULT_LAYOUT_TYPES = {0};

    private final int[] layoutTypes;

    public MessagePanelSettings(Activity activity, ViewPager pager, View indicator, ExpressionUtil expressions,
                                long conversationId, int[] layoutTypes) {
        super(activity, pager, indicator, expressions, conversationId);
        this.layoutTypes = layoutTypes == null ? DEFAULT_LAYOUT_TYPES : layoutTypes;
    }

    public int[] getLayoutTypes() {
        return layoutTypes;
    }
}
