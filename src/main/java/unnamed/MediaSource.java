/*
 * Lets the user pick an image or a video through a content chooser and turns the answer into a
 * PickedMedia. load starts the chooser through the MediaPicker. In the result callback it takes
 * the first returned uri, resolves it to a local path and checks it against the picker's limits:
 * videos against maxSize and videoMaxDuration, images against imageMaxSize. Only media that passes
 * these checks reaches the completion. A launch that does not start, or a path that cannot be
 * resolved, calls picker.fail(-1, null). An empty result or an over-limit file returns without
 * calling either, after any over-limit notice.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.tencent.wework.R;

import java.util.List;

/** Picker entry for one image or video, chosen through the system chooser. */
public final class MediaSource extends PickerSource<MediaSource.MediaPicker, MediaSource.PickedMedia> {

    MediaSource() {
        super(ItemIds.MEDIA, R.string.common_album_json_photo_select_title);
    }

    @Override
    public MediaPicker createData() {
        return new MediaPicker();
    }

    @Override
    public void load(final MediaPicker picker, final Completion<PickedMedia> completion) {
        boolean started = picker.launch(contentIntent(new String[]{"image/*", "video/*"}, false), new Completion<Intent>() {
            @Override
            public void onComplete(Intent data) {
                Activity activity = picker.host.getActivity();
                List<Uri> uris = resultUris(data);
                if (uris.isEmpty() || activity == null) {
                    return;
                }
                // Only the first uri is used, even when the chooser returns several.
                Uri uri = uris.get(0);
                String path = toLocalPath(activity, uri);
                if (path == null) {
                    picker.fail(-1, null);
                    return;
                }
                PickedMedia media = new PickedMedia();
                media.localPath = path;
                media.isVideo = isVideo(activity, uri);
                if (media.isVideo) {
                    // A failed size check has already shown its own notice and run its callback,
                    // so this branch only stops.
                    if (!checkSize(path, picker.maxSize, picker.videoOverSizeText, picker.onVideoOverSize)) {
                        return;
                    }
                    // A limit of 0 or less turns the duration check off. For example, with a limit
                    // of 60000, a videoDuration of 61000 is rejected.
                    if (picker.videoMaxDuration > 0 && videoDuration(path) > picker.videoMaxDuration) {
                        tellOverLimit(picker.videoOverSizeText, picker.onVideoOverSize);
                        return;
                    }
                    // Only videos get a preview url, and it is the local path itself. Images keep
                    // the empty default.
                    media.previewUrl = path;
                } else if (!checkSize(path, picker.imageMaxSize, picker.overSizeText, picker.onImageOverSize)) {
                    return;
                }
                completion.onComplete(media);
            }
        });
        // A launch that reports it did not start is reported to the picker as a -1 failure.
        if (!started) {
            picker.fail(-1, null);
        }
    }

    /** A picked image or video; the server side ids stay empty until it is uploaded. */
    public static class PickedMedia {
        public boolean isVideo;
        public String localPath;
        public String fileId = "";
        public String videoUrl = "";
        public String previewUrl = "";
        public String aeskey = "";
    }

    public static class MediaPicker extends DataHolder<MediaPicker, PickedMedia> {
        public long maxSize;
        public long imageMaxSize;
        public long videoMaxDuration;
        public String overSizeText;
        public String videoOverSizeText;
        public Runnable onVideoOverSize;
        public Runnable onImageOverSize;
    }
}
