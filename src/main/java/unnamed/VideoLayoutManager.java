package unnamed;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

/** The video layouts of the meeting screens. */
public final class VideoLayoutManager {

    private VideoLayoutManager() {
    }

    /** Makes the layout one member's video shows in, tagged with the member. */
    public static class VideoLayoutFactory {

        /** width and height in pixels, 0 to fill the parent; parent may be null. */
        public RelativeLayout inflateLayout(Context context, long vid, int width, int height, ViewGroup parent) {
            RelativeLayout layout = new RelativeLayout(context);
            layout.setTag(new MemberTag(layout, vid));
            layout.setLayoutParams(new ViewGroup.LayoutParams(
                    width > 0 ? width : ViewGroup.LayoutParams.MATCH_PARENT,
                    height > 0 ? height : ViewGroup.LayoutParams.MATCH_PARENT));
            if (parent != null) {
                parent.addView(layout);
            }
            return layout;
        }
    }
}
