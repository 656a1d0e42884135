package unnamed;

import android.widget.GridView;

/** Does something more with each page of emojis a panel in a window makes (a grid). */
public interface EmojiAttachOperate {
    void attach(GridView gridView);
}
