// Stand-in for cn.jzvd.JZVideoPlayer (JiaoZi video player as this app ships it, with its own method names;
// the served jiaozivideoplayer releases have a different API): the base of the app's video player views.
// No media plays in this stand-in, so the player-wide controls have nothing to act on.
package cn.jzvd;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class JZVideoPlayer extends FrameLayout {
    public JZVideoPlayer(Context context) {
        super(context);
    }

    public JZVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public static void kR() {
    }

    public static void kS() {
    }

    public static void kU() {
    }
}
