package unnamed;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.net.Uri;

import com.tencent.wework.common.utils.FileUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * A picker entry that is its own factory and loader: it names the entry (id, title), builds the
 * data holder and produces the result.
 */
abstract class PickerSource<D extends DataHolder<D, R>, R>
        implements BaseItem.BaseItemFactory<D>, DataHolder.DataHolderFactory<D>, DataLoader<D, R> {
    private final int id;
    private final int titleRes;

    PickerSource(int id, int titleRes) {
        this.id = id;
        this.titleRes = titleRes;
    }

    @Override
    public BaseItem<D> create(Listener<D> listener) {
        return new BaseItem<D>(this, listener, this) {
            @Override
            public boolean canSelect() {
                return true;
            }

            @Override
            public int getIcon() {
                return 0;
            }

            @Override
            public int getItemId() {
                return id;
            }

            @Override
            public String getTitle() {
                return ResourceUtil.getString(titleRes);
            }
        };
    }

    @Override
    public DataHolder<D, ?> create() {
        return createData();
    }

    /** The system content chooser for the given types. */
    static Intent contentIntent(String[] mimeTypes, boolean multiple) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType(mimeTypes.length == 1 ? mimeTypes[0] : "*/*");
        if (mimeTypes.length > 1) {
            intent.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes);
        }
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, multiple);
        return intent;
    }

    /** The Uris a chooser returned, in order. */
    static List<Uri> resultUris(Intent data) {
        List<Uri> uris = new ArrayList<>();
        if (data == null) {
            return uris;
        }
        ClipData clip = data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) {
                if (clip.getItemAt(i).getUri() != null) {
                    uris.add(clip.getItemAt(i).getUri());
                }
            }
        } else if (data.getData() != null) {
            uris.add(data.getData());
        }
        return uris;
    }

    /** A local file path for uri: the path itself for a file Uri, else a copy in the cache dir. */
    static String toLocalPath(Activity activity, Uri uri) {
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        String name = uri.getLastPathSegment() == null ? "pick" : new File(uri.getLastPathSegment()).getName();
        File out = new File(activity.getCacheDir(), System.currentTimeMillis() + "_" + name);
        try (InputStream in = activity.getContentResolver().openInputStream(uri);
             OutputStream os = new FileOutputStream(out)) {
            if (in == null) {
                return null;
            }
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) {
                os.write(buf, 0, n);
            }
            return out.getAbsolutePath();
        } catch (Exception e) {
            return null;
        }
    }

    static boolean isVideo(Activity activity, Uri uri) {
        String type = activity.getContentResolver().getType(uri);
        return type != null && type.startsWith("video/");
    }

    /** Duration in milliseconds, 0 if it can't be read. */
    static long videoDuration(String path) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            return Long.parseLong(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
        } catch (Exception e) {
            return 0;
        } finally {
            try {
                retriever.release();
            } catch (Exception e) {
                // nothing to release
            }
        }
    }

    /** False (after telling the user and running onOverSize) when path is larger than maxSize. */
    static boolean checkSize(String path, long maxSize, String overSizeText, Runnable onOverSize) {
        if (maxSize <= 0 || FileUtil.getFileSize(path) <= maxSize) {
            return true;
        }
        tellOverLimit(overSizeText, onOverSize);
        return false;
    }

    /** Tells the user a pick is over its limit and runs onOverSize. */
    static void tellOverLimit(String overSizeText, Runnable onOverSize) {
        if (overSizeText != null) {
            ToastUtil.show(overSizeText);
        }
        if (onOverSize != null) {
            onOverSize.run();
        }
    }
}
