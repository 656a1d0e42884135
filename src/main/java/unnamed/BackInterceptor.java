package unnamed;

import android.app.Activity;
import android.graphics.Rect;
import android.support.v4.app.Fragment;
import android.view.View;

import com.tencent.wework.common.controller.swipeback.widget.SwipeBackForground;

import java.util.WeakHashMap;

/**
 * Takes the back step of a screen for the fragments its callback names, while enabled; and gives
 * each screen the foreground (its content view) that slides when the screen is swiped back.
 */
public class BackInterceptor {

    /** Says whether back on this fragment is taken here. */
    public interface BackInterceptorCallback {
        boolean shouldIntercept(Fragment fragment);
    }

    private BackInterceptorCallback callback;
    private boolean enabled = true;
    private final WeakHashMap<Activity, SwipeBackForground> foregrounds = new WeakHashMap<>();

    public void setCallback(BackInterceptorCallback callback) {
        this.callback = callback;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public boolean shouldIntercept(Fragment fragment) {
        return enabled && callback != null && callback.shouldIntercept(fragment);
    }

    /** The foreground of activity, made on first use; its content view. */
    public SwipeBackForground obtainForeground(Activity activity) {
        SwipeBackForground foreground = foregrounds.get(activity);
        if (foreground == null) {
            foreground = new ContentForeground(activity.findViewById(android.R.id.content));
            foregrounds.put(activity, foreground);
        }
        return foreground;
    }

    /** A content view as the foreground: insets become its padding. */
    private static final class ContentForeground implements SwipeBackForground {
        private final View content;

        ContentForeground(View content) {
            this.content = content;
        }

        @Override
        public int getBottom() {
            if (content == null) {
                return 0;
            }
            int[] location = new int[2];
            content.getLocationOnScreen(location);
            return content.getHeight() > 0 ? location[1] + content.getHeight() : 0;
        }

        @Override
        public void setInsets(Rect insets) {
            if (content != null && insets != null) {
                content.setPadding(insets.left, insets.top, insets.right, insets.bottom);
            }
        }
    }
}
