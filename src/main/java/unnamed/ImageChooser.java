package unnamed;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/** Picking pictures from the album for a ChooserBuilder (ChooserFactory.IMAGE). */
public final class ImageChooser {

    private ImageChooser() {
    }

    /** A request for pictures: fill it in, then send it; the picked pictures go to the callback. */
    public static class ImageChooseMessage extends UiMessage {
        public ActivityHolder activityHolder;
        /** The album offers to mark (edit) a picture. */
        public boolean allowEdit;
        public int maxCount;
        private ResultCallback<ImageChooseResult[]> resultCallback;

        public void setResultCallback(ResultCallback<ImageChooseResult[]> resultCallback) {
            this.resultCallback = resultCallback;
        }

        /** Opens the album on the holder's screen; nothing when the screen is gone. */
        public void sendToTarget() {
            Activity activity = activityHolder == null ? null : activityHolder.getActivity();
            if (activity == null) {
                return;
            }
            ImagePicker.pick(activity, maxCount, 1, false, true, false, 0L, allowEdit, false, false, null, null, null,
                    new ImagePicker.Callback() {
                        @Override
                        public void onResult(Object[] results) {
                            if (resultCallback == null) {
                                return;
                            }
                            ImageChooseResult[] picked = new ImageChooseResult[results == null ? 0 : results.length];
                            for (int i = 0; i < picked.length; i++) {
                                picked[i] = new ImageChooseResult(results[i] == null ? null : String.valueOf(results[i]));
                            }
                            resultCallback.onComplete(picked);
                        }
                    });
        }
    }

    /** A picked picture, by its local path. */
    public static class ImageChooseResult {
        public final String path;

        public ImageChooseResult(String path) {
            this.path = path;
        }

        /** The paths of the picked pictures, skipping empty ones. */
        public static List<String> toStringList(ImageChooseResult[] results) {
            List<String> paths = new ArrayList<>();
            if (results != null) {
                for (ImageChooseResult result : results) {
                    if (result != null && result.path != null && !result.path.isEmpty()) {
                        paths.add(result.path);
                    }
                }
            }
            return paths;
        }
    }
}
