package unnamed;

import android.content.Context;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

/**
 * Follows the surface of a video page's SurfaceView, so a player can draw on it while it exists.
 */
public class VideoSurfaceHelper implements SurfaceHolder.Callback {

    private final Context mContext;
    private final SurfaceView mSurfaceView;
    private SurfaceHolder mHolder;

    public VideoSurfaceHelper(Context context, SurfaceView surfaceView) {
        mContext = context;
        mSurfaceView = surfaceView;
        if (mSurfaceView != null) {
            mSurfaceView.getHolder().addCallback(this);
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        mHolder = holder;
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        mHolder = holder;
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        mHolder = null;
    }

    /** Stops following the surface. */
    public void release() {
        if (mSurfaceView != null) {
            mSurfaceView.getHolder().removeCallback(this);
        }
        mHolder = null;
    }
}
