/*
 * Lets the user pick images and/or videos through the system's content chooser and hands back the
 * chosen local files as PickedMediaItem records. load builds the MIME types from the picker's
 * flags, starts the chooser through the picker, and filters the returned URIs by count, by kind,
 * by whether a local path can be found, and by size before calling the completion once. fail(-1,
 * null) reports a launch that did not start, and each URI with no local path.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.tencent.wework.R;

import java.util.ArrayList;
import java.util.List;

/** Picker entry for several images or videos, chosen through the system chooser. */
public final class MultiMediaSource extends PickerSource<MultiMediaSource.MediaMultiPicker, MultiMediaSource.PickedMediaItem[]> {

    /**
     * Registers this source under the multi-media id with the album photo title.
     */
    MultiMediaSource() {
        super(ItemIds.MEDIA_MULTI, R.string.common_album_json_photo_select_title);
    }

    @Override
    public MediaMultiPicker createData() {
        return new MediaMultiPicker();
    }

    @Override
    public void load(final MediaMultiPicker picker, final Completion<PickedMediaItem[]> completion) {
        List<String> types = new ArrayList<>();
        if (picker.allowImage) {
            types.add("image/*");
        }
        if (picker.allowVideo) {
            types.add("video/*");
        }
        // With neither images nor videos allowed, nothing is launched and neither the completion
        // nor fail is called.
        if (types.isEmpty()) {
            return;
        }
        boolean started = picker.launch(contentIntent(types.toArray(new String[0]), picker.multiSelect), new Completion<Intent>() {
            @Override
            public void onComplete(Intent data) {
                Activity activity = picker.host.getActivity();
                // A null result or a host with no activity returns without calling the completion.
                if (data == null || activity == null) {
                    return;
                }
                List<PickedMediaItem> items = new ArrayList<>();
                Boolean firstIsVideo = null;
                for (Uri uri : resultUris(data)) {
                    // A maxCount of zero or less means no limit; otherwise only accepted items
                    // count, so with maxCount 2 and URIs image, oversized image, image, image, the
                    // first and third are kept.
                    if (picker.maxCount > 0 && items.size() >= picker.maxCount) {
                        break;
                    }
                    boolean video = isVideo(activity, uri);
                    // Without allowMixed, the first accepted item fixes the kind: for image,
                    // video, image, the video is skipped. firstIsVideo is set only after an item
                    // passes every check, so a rejected first item fixes nothing.
                    if (!picker.allowMixed && firstIsVideo != null && firstIsVideo != video) {
                        continue;
                    }
                    String path = toLocalPath(activity, uri);
                    if (path == null) {
                        // fail is called for each URI without a local path, but the loop goes on,
                        // and the completion still gets the items that were accepted.
                        picker.fail(-1, null);
                        continue;
                    }
                    // Videos are checked against maxSize and images against imageMaxSize, each
                    // with its own over-size text and callback.
                    boolean fits = video
                            ? checkSize(path, picker.maxSize, picker.videoOverSizeText, picker.onVideoOverSize)
                            : checkSize(path, picker.imageMaxSize, picker.overSizeText, picker.onImageOverSize);
                    if (!fits) {
                        continue;
                    }
                    firstIsVideo = video;
                    PickedMediaItem item = new PickedMediaItem();
                    item.path = path;
                    // a video is told by its preview; the local file serves as it
                    item.previewUrl = video ? path : "";
                    items.add(item);
                }
                // The completion may receive an empty array if every URI was skipped.
                completion.onComplete(items.toArray(new PickedMediaItem[0]));
            }
        });
        if (!started) {
            picker.fail(-1, null);
        }
    }

    /** A picked image or video; the server side ids stay empty until it is uploaded. */
    public static class PickedMediaItem {
        public String path;
        public String url = "";
        public String videoUrl = "";
        public String previewUrl = "";
        public String aeskey = "";
        public String md5 = "";
    }

    public static class MediaMultiPicker extends DataHolder<MediaMultiPicker, PickedMediaItem[]> {
        public boolean multiSelect;
        public int maxCount;
        public boolean allowCamera;
        public boolean allowOriginal;
        public boolean allowImage;
        public boolean allowVideo;
        public boolean allowMixed;
        public long maxSize;
        public long imageMaxSize;
        public String overSizeText;
        public String videoOverSizeText;
        public Runnable onVideoOverSize;
        public Runnable onImageOverSize;
    }
}
