package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.tencent.wework.msg.MediaSendData;
import com.tencent.wework.msg.api.IMsg;

import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Opens the app's album (IMsg.getCustomAlbumActivityClass) to pick images, videos or files, and
 * reads what was picked. The album returns a list of MediaSendData under RESULT_KEY, or hands the
 * paths to a callback that travels in the intent (EXTRA_CALLBACK).
 */
public class ImagePicker {

    public static final String RESULT_KEY = "album_extra_key_extra_data";
    public static final String EXTRA_CALLBACK = "extra_key_pending_callback";
    /** MediaSendData type of an image. */
    public static final int TYPE_IMAGE = 3;

    /** Kept until the album answers, since the intent holds the callback only weakly. */
    private static MediaPickerCallback sPending;

    /** Hears the picked items: a String[] of paths. */
    public interface Callback {
        void onResult(Object[] results);
    }

    /** A Callback whose implementers take the paths under one of these names. */
    public interface ImagePickerCallback extends Callback {
        @Override
        default void onResult(Object[] results) {
            onPickResult(results);
        }

        default void onPickResult(Object[] results) {
            onPickedObjects(results);
        }

        default void onPickedObjects(Object[] results) {
        }
    }

    /** The album's callback as it travels in the intent (a PendingMethod of the CallbackRegistry). */
    public abstract static class MediaPickerCallback implements SelectResultCallback {
        /** The picked items; true keeps the album open. */
        public boolean onMediaSelected(WeakReference<Activity> album, List<MediaSendData> medias) {
            return false;
        }

        public abstract void onImagePathsSelected(String[] paths);

        /** The album was left without picking. */
        public void onCancel() {
        }

        @Override
        public void onCallback(Activity activity, Object... args) {
            onImagePathsSelected(args.length > 0 ? (String[]) args[0] : new String[0]);
        }
    }

    /** Hears an album opened by createIntent: the picked items, or their paths. */
    public interface PickerCallback {
        /** The picked paths. */
        void onPathsSelected(String[] paths);

        /** The picked items; true keeps the album open. */
        boolean onSelected(WeakReference<Activity> album, List<MediaSendData> medias);
    }

    /** What createIntent opens the album for. */
    public static class PickerParams {
        public int maxCount;
        public int minCount;
        public boolean singleSelect;
        public boolean allowVideo;
        public boolean allowGif;
        /** Largest file that can be picked, in bytes; 0: no limit. */
        public long maxFileSize;
        public boolean showOriginalOption;
        public boolean enablePreview;
        public int mode;
        public PickerCallback callback;
    }

    // ---------------------------------------------------------------- intents

    /** The album for the given params; what is picked goes to params.callback, if any. */
    /**
     * The album to pick up to maxCount pictures (videos too when allowVideo), with the screen's
     * title and the confirm button's text; mode is the select mode.
     */
    public static Intent createIntent(Context context, String title, String confirmText, int maxCount, boolean allowVideo, int mode) {
        PickerParams params = new PickerParams();
        params.maxCount = maxCount;
        params.singleSelect = maxCount == 1;
        params.allowVideo = allowVideo;
        params.mode = mode;
        Intent intent = createIntent(context, params);
        intent.putExtra("extra_key_title", title);
        intent.putExtra("extra_key_confirm_text", confirmText);
        return intent;
    }

    public static Intent createIntent(Context context, PickerParams params) {
        Intent intent = new Intent(context, IMsg.get().getCustomAlbumActivityClass());
        intent.putExtra("extra_key_set_select_max", params.maxCount);
        intent.putExtra("extra_key_set_select_min", params.minCount);
        intent.putExtra("extra_key_single_image", params.singleSelect);
        intent.putExtra("extra_key_has_video", params.allowVideo);
        intent.putExtra("extra_key_allow_gif", params.allowGif);
        if (params.maxFileSize > 0) {
            intent.putExtra("extra_key_file_limit_size", params.maxFileSize);
        }
        intent.putExtra("extra_key_show_original", params.showOriginalOption);
        intent.putExtra("extra_key_enable_preview", params.enablePreview);
        intent.putExtra("extra_key_select_mode", params.mode);
        final PickerCallback callback = params.callback;
        if (callback != null) {
            MediaPickerCallback pending = new MediaPickerCallback() {
                @Override
                public boolean onMediaSelected(WeakReference<Activity> album, List<MediaSendData> medias) {
                    return callback.onSelected(album, medias);
                }

                @Override
                public void onImagePathsSelected(String[] paths) {
                    if (sPending == this) {
                        sPending = null;
                    }
                    callback.onPathsSelected(paths);
                }
            };
            sPending = pending;
            intent.putExtra(EXTRA_CALLBACK, CallbackRegistry.register(pending));
        }
        return intent;
    }

    /**
     * The album for up to maxCount items; selectText labels the confirm button, savePath is where
     * picked files are copied (null: not copied), compressMode is the album's image compression.
     */
    public static Intent createPickIntent(Context context, String selectText, String savePath, int maxCount,
                                          boolean hasVideo, int compressMode) {
        Intent intent = new Intent(context, IMsg.get().getCustomAlbumActivityClass());
        intent.putExtra("extra_key_set_select_max", maxCount);
        intent.putExtra("extra_key_has_video", hasVideo);
        intent.putExtra("extra_key_compresse_mode", compressMode);
        if (selectText != null) {
            intent.putExtra("extra_key_select_text", selectText);
        }
        if (savePath != null && savePath.length() > 0) {
            intent.putExtra("extra_key_save_path", savePath);
        }
        return intent;
    }

    public static Intent buildPickIntent(Context context, String selectText, String savePath, int maxCount,
                                         boolean hasVideo, int compressMode) {
        return createPickIntent(context, selectText, savePath, maxCount, hasVideo, compressMode);
    }

    public static Intent buildPickerIntent(Context context, String selectText, String savePath, int maxCount,
                                           boolean hasVideo, int compressMode) {
        return createPickIntent(context, selectText, savePath, maxCount, hasVideo, compressMode);
    }

    // ---------------------------------------------------------------- starting

    /** Opens the album; the picked items come to activity's onActivityResult under requestCode. */
    public static void pick(Activity activity, int requestCode, String selectText, String savePath, int maxCount,
                            boolean hasVideo, int compressMode) {
        activity.startActivityForResult(createPickIntent(activity, selectText, savePath, maxCount, hasVideo, compressMode),
                requestCode);
    }

    public static void pickMedia(Activity activity, int requestCode, String selectText, String savePath, int maxCount,
                                 boolean hasVideo, int compressMode) {
        pick(activity, requestCode, selectText, savePath, maxCount, hasVideo, compressMode);
    }

    public static void startPick(Activity activity, int requestCode, int maxCount, int compressMode, boolean hasVideo,
                                 boolean hasCamera, boolean checkNetwork, int scene) {
        Intent intent = createPickIntent(activity, null, null, maxCount, hasVideo, compressMode);
        intent.putExtra("extra_key_has_camera", hasCamera);
        intent.putExtra("extra_key_check_network", checkNetwork);
        intent.putExtra("extra_key_from_scence", scene);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Opens the album from a fragment (the picked items come to its onActivityResult under
     * requestCode): up to maxCount items, videos when hasVideo, the camera cell when hasCamera,
     * compressed pictures when compress, GIFs when allowGif, and with a network check.
     */
    public static void launch(android.support.v4.app.Fragment fragment, int requestCode, int maxCount, boolean hasVideo,
                              boolean hasCamera, boolean compress, boolean allowGif, boolean checkNetwork) {
        Intent intent = createPickIntent(fragment.getActivity(), null, null, maxCount, hasVideo, compress ? 1 : 0);
        intent.putExtra("extra_key_has_camera", hasCamera);
        intent.putExtra("extra_key_allow_gif", allowGif);
        intent.putExtra("extra_key_check_network", checkNetwork);
        fragment.startActivityForResult(intent, requestCode);
    }

    public static void openPicker(Activity activity, int requestCode, int maxCount, int compressMode, boolean hasVideo,
                                  boolean hasCamera, boolean checkNetwork, int scene) {
        startPick(activity, requestCode, maxCount, compressMode, hasVideo, hasCamera, checkNetwork, scene);
    }

    /**
     * Opens the album; the picked paths go to callback. fileLimitSize (bytes, 0: none) caps a
     * picked file, with fileLimitTips shown above it; noNetworkTips is shown without network.
     */
    public static void pick(Activity activity, int maxCount, int compressMode, boolean hasVideo, boolean hasCamera,
                            boolean hasFileScan, long fileLimitSize, boolean hasMark, boolean checkNetwork,
                            boolean inConversation, String selectText, String noNetworkTips, String fileLimitTips,
                            final Callback callback) {
        Intent intent = createPickIntent(activity, selectText, null, maxCount, hasVideo, compressMode);
        intent.putExtra("extra_key_has_camera", hasCamera);
        intent.putExtra("extra_key_has_filescan", hasFileScan);
        if (fileLimitSize > 0) {
            intent.putExtra("extra_key_file_limit_size", fileLimitSize);
        }
        intent.putExtra("extra_key_has_mark", hasMark);
        intent.putExtra("extra_key_check_network", checkNetwork);
        intent.putExtra("extra_key_in_conversation", inConversation);
        if (noNetworkTips != null) {
            intent.putExtra("extra_key_no_network_tips", noNetworkTips);
        }
        if (fileLimitTips != null) {
            intent.putExtra("extra_key_file_limit_size_tips", fileLimitTips);
        }
        if (callback != null) {
            MediaPickerCallback pending = new MediaPickerCallback() {
                @Override
                public void onImagePathsSelected(String[] paths) {
                    if (sPending == this) {
                        sPending = null;
                    }
                    callback.onResult(paths);
                }
            };
            sPending = pending;
            intent.putExtra(EXTRA_CALLBACK, CallbackRegistry.register(pending));
        }
        activity.startActivity(intent);
    }

    public static void open(Activity activity, int maxCount, int compressMode, boolean hasVideo, boolean hasCamera,
                            boolean hasFileScan, long fileLimitSize, boolean hasMark, boolean checkNetwork,
                            boolean inConversation, String selectText, String noNetworkTips, String fileLimitTips,
                            Callback callback) {
        pick(activity, maxCount, compressMode, hasVideo, hasCamera, hasFileScan, fileLimitSize, hasMark, checkNetwork,
                inConversation, selectText, noNetworkTips, fileLimitTips, callback);
    }

    public static void pickFiles(Activity activity, int maxCount, int compressMode, boolean hasVideo, boolean hasCamera,
                                 boolean hasFileScan, long fileLimitSize, boolean hasMark, boolean checkNetwork,
                                 boolean inConversation, String selectText, String noNetworkTips, String fileLimitTips,
                                 Callback callback) {
        pick(activity, maxCount, compressMode, hasVideo, hasCamera, hasFileScan, fileLimitSize, hasMark, checkNetwork,
                inConversation, selectText, noNetworkTips, fileLimitTips, callback);
    }

    // ---------------------------------------------------------------- results

    /** Paths of the picked items: images only, or every item when includeVideo. */
    public static String[] obtainSelectedImagePathArray(List<?> medias, boolean includeVideo) {
        List<String> paths = new ArrayList<>();
        if (medias != null) {
            for (Object item : medias) {
                if (item instanceof MediaSendData) {
                    MediaSendData media = (MediaSendData) item;
                    if (includeVideo || media.getType() == TYPE_IMAGE) {
                        paths.add(media.getContentPath());
                    }
                }
            }
        }
        return paths.toArray(new String[0]);
    }

    /** Paths of the images in an album result; empty when there are none. */
    public static List<String> obtainSelectedImagePathList(Intent data) {
        if (data == null) {
            return Collections.emptyList();
        }
        Serializable extra = data.getSerializableExtra(RESULT_KEY);
        if (!(extra instanceof List)) {
            return Collections.emptyList();
        }
        List<String> paths = new ArrayList<>();
        Collections.addAll(paths, obtainSelectedImagePathArray((List<?>) extra, false));
        return paths;
    }
}
