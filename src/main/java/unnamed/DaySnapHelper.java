package unnamed;

import android.support.v7.widget.LinearSnapHelper;
import android.support.v7.widget.RecyclerView;

/** Snaps the day grid to a row after a fling and tells the listener the position it snaps to. */
public class DaySnapHelper extends LinearSnapHelper {

    /** Told the adapter position a fling settles on. */
    public interface SnapPageListener {
        void onPageSelected(int pos);
    }

    private SnapPageListener pageListener;
    private int initialPosition;

    public void setPageListener(SnapPageListener listener) {
        this.pageListener = listener;
    }

    public int getInitialPosition() {
        return initialPosition;
    }

    public void setInitialPosition(int position) {
        this.initialPosition = position;
    }

    @Override
    public int findTargetSnapPosition(RecyclerView.LayoutManager layoutManager, int velocityX, int velocityY) {
        int pos = super.findTargetSnapPosition(layoutManager, velocityX, velocityY);
        if (pos != RecyclerView.NO_POSITION && pageListener != null) {
            pageListener.onPageSelected(pos);
        }
        return pos;
    }
}
