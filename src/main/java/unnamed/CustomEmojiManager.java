package unnamed;

import android.content.Context;
import android.graphics.BitmapFactory;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

/** The user's own emojis, kept as files in the app's storage. */
public class CustomEmojiManager {

    private static final String TAG = "CustomEmojiManager";
    private static final CustomEmojiManager INSTANCE = new CustomEmojiManager();

    /** The emoji files as last read from storage. */
    private volatile List<File> emojis = Collections.emptyList();

    private CustomEmojiManager() {
    }

    public static CustomEmojiManager getInstance() {
        return INSTANCE;
    }

    /** Hears emoji downloads; null for none. */
    private volatile EmojiDownloadCallback listener;

    public void setListener(EmojiDownloadCallback listener) {
        this.listener = listener;
    }

    /** Forgets the emoji files read (after a switch of corp or account); preload reads them again. */
    public void reset() {
        emojis = Collections.emptyList();
    }

    public void clear() { reset(); }

    /** Reads the list of emoji files in the background, so the emoji panel opens with them. */
    public void preload() {
        ThreadUtil.runInBackground(new Runnable() {
            @Override
            public void run() {
                if (ResourceUtil.appContext == null) {
                    return;
                }
                File[] files = new File(ResourceUtil.appContext.getFilesDir(), "custom_emoji").listFiles();
                List<File> list = new ArrayList<>();
                if (files != null) {
                    for (File file : files) {
                        if (file.isFile()) {
                            list.add(file);
                        }
                    }
                }
                emojis = list;
                Logger.d(TAG, "preload", list.size());
            }
        });
    }
    /**
     * Checks in the background that the file at path is a picture and gives it to the emoji as
     * its local file; the listener hears the result on the main thread.
     */
    public void loadLocalEmoji(final com.tencent.pb.emoji.storage.EmojiInfo emoji, Context context, final String path,
            final EmojiFileLoadListener listener) {
        ThreadUtil.runInBackground(new Runnable() {
            @Override
            public void run() {
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(path, options);
                final boolean ok = options.outWidth > 0 && options.outHeight > 0;
                if (ok && emoji != null) {
                    emoji.setFullFormatedPath(path);
                    EmojiUtil.getInstance().updateEmoji(emoji);
                }
                Logger.d(TAG, "loadLocalEmoji", path, ok);
                ThreadUtil.runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            listener.onLoaded(emoji, ok);
                        }
                    }
                });
            }
        });
    }

    /** Takes the emojis with the md5s out of the collection; the callback hears when it is done. */
    public void deleteEmojis(Set<String> collectionIds, List<String> md5s, EmojiLoaderCallbacks.EmojiBatchCallback callback) {
        Logger.d(TAG, "deleteEmojis", collectionIds, md5s);
        EmojiUtil.getInstance().removeEmojis(md5s);
        if (callback != null) {
            callback.onFinished();
        }
    }

    /**
     * Downloads the file of every collected emoji that has none yet (into the app's custom_emoji
     * folder); the listener hears each emoji whose file arrived.
     */
    public void downloadAll(final EmojiLoaderCallbacks.EmojiDownloadListener listener) {
        if (ResourceUtil.appContext == null) {
            return;
        }
        File dir = new File(ResourceUtil.appContext.getFilesDir(), "custom_emoji");
        for (final com.tencent.pb.emoji.storage.EmojiInfo info : EmojiUtil.getInstance().getCustomEmojiList(false)) {
            String local = info.getFullFormatedPath();
            if ((!StringUtil.isEmpty(local) && new File(local).exists()) || StringUtil.isEmpty(info.getEmoUrl())
                    || StringUtil.isEmpty(info.getMd5())) {
                continue;
            }
            final File target = new File(dir, info.getMd5());
            FileDownloader.download(info.getMd5().hashCode(), info.getEmoUrl(), target, 100,
                    new FileDownloader.DownloadCallback() {
                        @Override
                        public void onDownloadProgress(int id, int status, float progress) {
                            if (status == FileDownloader.STATUS_SUCCESS) {
                                info.setFullFormatedPath(target.getPath());
                                EmojiUtil.getInstance().updateEmoji(info);
                                if (listener != null) {
                                    listener.onEmojiLoaded(info);
                                }
                            }
                        }
                    });
        }
    }
}
