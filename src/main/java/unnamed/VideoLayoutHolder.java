package unnamed;

import android.view.View;

/** Shows one video stream of a call: the stream bound to it, and its frames as they come. */
public interface VideoLayoutHolder {

    /** The stream this holder shows; null or empty for none. */
    void bindStream(String streamId);

    void drawFrame(VideoFrameSource.FrameInfo frame);

    /** The vid of the member whose video this holder shows. */
    long getLocalVid();

    /** The view that holds the video, hidden until its first frame is drawn. */
    View getRootView();
}
