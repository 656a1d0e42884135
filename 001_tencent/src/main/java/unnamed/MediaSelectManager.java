package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

import com.tencent.wework.common.model.AlbumBucket;
import com.tencent.wework.common.model.AlbumContentItem;
import com.tencent.wework.common.utils.FileUtil;
import com.tencent.wework.msg.MediaSendData;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The album picker's state, shared by the album, preview and camera screens: the device's photos
 * and videos grouped into buckets (read from MediaStore), the items of the shown bucket keyed by
 * media id, the picked items in pick order with their "original size" marks, and the send step
 * that turns the picked items into MediaSendData (images compressed unless sent as originals).
 */
public class MediaSelectManager {

    private static final String TAG = "MediaSelectManager";
    /** Bucket types: every item, the folders' buckets. */
    private static final int BUCKET_ALL = 1;
    private static final int BUCKET_FOLDER = 3;
    /** Largest size a compressed image is brought under. */
    private static final int COMPRESS_MAX_BYTES = 512 * 1024;
    private static final int COMPRESS_MAX_SIDE = 1920;

    /** Hears that the items or the picks changed. */
    public interface MediaSelectListener {
        default void refreshGrid() {
            refreshAdapterAsync();
        }

        default void refreshAdapterAsync() {
        }
    }

    /** Receives the items to send; mode is the compress mode the send used. */
    public interface MediaSelectCallback {
        default void onResult(int mode, List<MediaSendData> list) {
            onSelectComplete(mode, list);
        }

        default void onSelectComplete(int mode, List<MediaSendData> list) {
        }
    }

    private static final MediaSelectManager INSTANCE = new MediaSelectManager();

    private final List<MediaSelectListener> listeners = new CopyOnWriteArrayList<>();
    private final Map<Integer, ImageMediaData> itemMap = new LinkedHashMap<>();
    private final Map<Integer, ImageMediaData> selectedMap = new LinkedHashMap<>();
    private final Set<Integer> originalIds = new HashSet<>();
    private final List<ImageMediaData> captured = new ArrayList<>();
    private List<AlbumBucket> buckets = new ArrayList<>();
    private AlbumBucket allBucket;
    private AlbumBucket currentBucket;
    private int maxCount = 9;
    private int mode;
    private boolean insertSort = true;
    private boolean originalChecked;
    private boolean sendFinished;
    private String saveDir;
    private Uri cameraUri;

    public static MediaSelectManager getInstance() {
        return INSTANCE;
    }

    public void addListener(MediaSelectListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    private void notifyListeners() {
        for (MediaSelectListener listener : listeners) {
            listener.refreshGrid();
        }
    }

    // ---- buckets

    /** Mode 1 picks one item at a time. */
    public void setMode(int mode) {
        this.mode = mode;
        if (mode == 1) {
            maxCount = 1;
        }
    }

    /**
     * Reads the device's media into buckets (albumMode 1 photos and videos, 2 videos, 3 photos),
     * in the background when async; the listeners are told when the buckets are ready.
     */
    public void init(boolean async, final int albumMode, boolean hasCamera, int scene) {
        Logger.d(TAG, "init", albumMode, hasCamera, scene);
        if (!async) {
            loadNow(albumMode);
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                final Map<AlbumContentItem, String> items = queryMedia(albumMode);
                ThreadUtil.runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        applyMedia(items);
                    }
                });
            }
        }, TAG).start();
    }

    public void loadBuckets(boolean async, int albumMode, boolean hasCamera, int scene) {
        init(async, albumMode, hasCamera, scene);
    }

    private void loadNow(int albumMode) {
        applyMedia(queryMedia(albumMode));
    }

    /** The items, newest first, each with its folder's name. */
    private static Map<AlbumContentItem, String> queryMedia(int albumMode) {
        Map<AlbumContentItem, String> folders = new HashMap<>();
        Context context = ResourceUtil.appContext;
        if (context != null) {
            if (albumMode != 2) {
                query(context, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 3, folders);
            }
            if (albumMode != 3) {
                query(context, MediaStore.Video.Media.EXTERNAL_CONTENT_URI, 2, folders);
            }
        }
        List<AlbumContentItem> items = new ArrayList<>(folders.keySet());
        Collections.sort(items);
        Map<AlbumContentItem, String> sorted = new LinkedHashMap<>();
        for (AlbumContentItem item : items) {
            sorted.put(item, folders.get(item));
        }
        return sorted;
    }

    private static void query(Context context, Uri uri, int type, Map<AlbumContentItem, String> out) {
        String[] columns = type == 2
                ? new String[]{"_id", "_data", "_size", "date_modified", "bucket_display_name", "duration"}
                : new String[]{"_id", "_data", "_size", "date_modified", "bucket_display_name"};
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(uri, columns, null, null, "date_modified DESC");
            while (cursor != null && cursor.moveToNext()) {
                AlbumContentItem item = new AlbumContentItem();
                item.setImageId(cursor.getInt(0));
                String path = cursor.getString(1);
                if (type == 2) {
                    item.setVideoPath(path);
                    item.setDuration(cursor.getLong(5));
                } else {
                    item.setImagePath(path);
                }
                item.setSize(cursor.getLong(2));
                item.setModifyDate(cursor.getLong(3));
                item.setThumbnailPath(type == 2 ? null : path);
                item.setBucketType(type);
                out.put(item, StringUtil.nullToEmpty(cursor.getString(4)));
            }
        } catch (Exception e) {
            Logger.w(TAG, "query", uri, e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /** One bucket of every item, then one per folder, newest first. */
    private void applyMedia(Map<AlbumContentItem, String> items) {
        Map<String, AlbumBucket> byName = new LinkedHashMap<>();
        allBucket = new AlbumBucket();
        allBucket.type = BUCKET_ALL;
        allBucket.setBucketName(ResourceUtil.appContext != null ? ResourceUtil.getString(2131820735) : "");
        allBucket.setImageList(new ArrayList<AlbumContentItem>());
        for (Map.Entry<AlbumContentItem, String> entry : items.entrySet()) {
            AlbumContentItem item = entry.getKey();
            String folder = entry.getValue();
            allBucket.getImageList().add(item);
            allBucket.updateModifyDate(item.getModifyDate());
            AlbumBucket bucket = byName.get(folder);
            if (bucket == null) {
                bucket = new AlbumBucket();
                bucket.type = BUCKET_FOLDER;
                bucket.setBucketName(folder);
                bucket.setImageList(new ArrayList<AlbumContentItem>());
                byName.put(folder, bucket);
            }
            bucket.getImageList().add(item);
            bucket.updateModifyDate(item.getModifyDate());
        }
        allBucket.setCount(allBucket.getImageList().size());
        List<AlbumBucket> list = new ArrayList<>(byName.values());
        for (AlbumBucket bucket : list) {
            bucket.setCount(bucket.getImageList().size());
        }
        Collections.sort(list);
        list.add(0, allBucket);
        buckets = list;
        setBucket(currentBucket != null && currentBucket.type != BUCKET_ALL ? currentBucket : allBucket);
    }

    public AlbumBucket getDefaultBucket() {
        return allBucket != null ? allBucket : (buckets.isEmpty() ? null : buckets.get(0));
    }

    public AlbumBucket getAllBucket() {
        return allBucket;
    }

    /** Shows the bucket: its items become the item map (picked ones keep their marks). */
    public void setBucket(AlbumBucket bucket) {
        currentBucket = bucket;
        itemMap.clear();
        for (ImageMediaData data : captured) {
            itemMap.put(data.mImageId, data);
        }
        if (bucket != null && bucket.getImageList() != null) {
            for (AlbumContentItem item : bucket.getImageList()) {
                ImageMediaData data = toMediaData(item);
                data.selected = data.isSelected = selectedMap.containsKey(data.mImageId);
                data.isOriginal = originalIds.contains(data.mImageId);
                itemMap.put(data.mImageId, data);
            }
        }
        notifyListeners();
    }

    public void selectBucket(AlbumBucket bucket) {
        setBucket(bucket);
    }

    private static ImageMediaData toMediaData(AlbumContentItem item) {
        ImageMediaData data = new ImageMediaData();
        data.mImageId = item.getImageId();
        data.type = item.getBucketType() == 2 ? 2 : 3;
        data.mImagePath = item.getImagePath();
        data.mVideoPath = item.getVideoPath();
        data.mDuration = item.getDuration();
        data.mSize = item.getSize();
        return data;
    }

    public Map<Integer, ImageMediaData> getItemMap() {
        return itemMap;
    }

    public Map<Integer, ImageMediaData> getMediaItemMap() {
        return itemMap;
    }

    /** The items of the shown bucket, in order. */
    public List<ImageMediaData> getAllList() {
        return new ArrayList<>(itemMap.values());
    }

    // ---- picks

    public void setMaxCount(int maxCount) {
        this.maxCount = mode == 1 ? 1 : maxCount;
    }

    public int getMaxCount() {
        return maxCount;
    }

    public int getTotalCount() {
        return maxCount;
    }

    public int getMaxSelectCount() {
        return maxCount;
    }

    /** When not insertSort, picks are listed in the bucket's order instead of pick order. */
    public void setInsertSort(boolean insertSort) {
        this.insertSort = insertSort;
    }

    public Map<Integer, ImageMediaData> getSelectedMap() {
        return selectedMap;
    }

    public List<ImageMediaData> getSelectedList() {
        if (insertSort) {
            return new ArrayList<>(selectedMap.values());
        }
        List<ImageMediaData> list = new ArrayList<>();
        for (Integer id : itemMap.keySet()) {
            if (selectedMap.containsKey(id)) {
                list.add(selectedMap.get(id));
            }
        }
        for (Map.Entry<Integer, ImageMediaData> e : selectedMap.entrySet()) {
            if (!itemMap.containsKey(e.getKey())) {
                list.add(e.getValue());
            }
        }
        return list;
    }

    public int getSelectCount() {
        return selectedMap.size();
    }

    public int getSelectedCount() {
        return selectedMap.size();
    }

    /** 1-based place of the item among the picks, 0 when not picked. */
    public int getSelectNumber(int id) {
        int n = 1;
        for (Integer key : selectedMap.keySet()) {
            if (key == id) {
                return n;
            }
            n++;
        }
        return 0;
    }

    public void beforeSelect(int id) {
        mark(id, true);
    }

    /** Fills the picked entry from the item it stands for. */
    public void afterSelect(int id) {
        ImageMediaData picked = selectedMap.get(id);
        ImageMediaData item = itemMap.get(id);
        if (picked != null && item != null && picked != item) {
            picked.mImageId = item.mImageId;
            picked.type = item.type;
            picked.mVideoPath = item.mVideoPath;
            picked.mDuration = item.mDuration;
            picked.mSize = item.mSize;
            if (StringUtil.isEmpty(picked.mImagePath)) {
                picked.mImagePath = item.mImagePath;
            }
            picked.selected = picked.isSelected = true;
            picked.isOriginal = originalIds.contains(id);
        }
    }

    public void beforeDeselect(int id) {
        originalIds.remove(id);
    }

    public void afterDeselect(int id) {
        mark(id, false);
    }

    public void selectItem(int id) {
        mark(id, true);
    }

    public void setSelected(int id) {
        mark(id, true);
    }

    public void deselectItem(int id) {
        mark(id, false);
    }

    public void cancelSelected(int id) {
        mark(id, false);
    }

    private void mark(int id, boolean selected) {
        ImageMediaData item = itemMap.get(id);
        if (item != null) {
            item.selected = selected;
            item.isSelected = selected;
        }
    }

    public void setOriginal(int id) {
        originalIds.add(id);
        setOriginalFlag(id, true);
    }

    public void cancelOriginal(int id) {
        originalIds.remove(id);
        setOriginalFlag(id, false);
    }

    private void setOriginalFlag(int id, boolean original) {
        ImageMediaData item = selectedMap.get(id);
        if (item != null) {
            item.isOriginal = original;
        }
    }

    public void setOriginalChecked(boolean checked) {
        originalChecked = checked;
    }

    public boolean isOriginalChecked() {
        return originalChecked;
    }

    public void notifySelectionChanged() {
        notifyListeners();
    }

    public void notifyDataChanged() {
        notifyListeners();
    }

    // ---- camera and save dir

    public void setCaptureUri(Uri uri) {
        cameraUri = uri;
    }

    public Uri getCameraUri() {
        return cameraUri;
    }

    /** A photo just taken joins the items (ids below 0 stand for such photos). */
    public void addCapturedPath(String path) {
        if (StringUtil.isEmpty(path)) {
            return;
        }
        ImageMediaData data = new ImageMediaData();
        data.mImageId = -1 - captured.size();
        data.type = 3;
        data.mImagePath = path;
        data.mSize = FileUtil.getFileSize(path);
        captured.add(data);
        itemMap.put(data.mImageId, data);
    }

    public void setSavePath(String savePath) {
        saveDir = savePath;
    }

    public boolean isSaveDirSet() {
        return !StringUtil.isEmpty(saveDir);
    }

    public String getSaveDir() {
        return saveDir;
    }

    // ---- state

    public void setSendFinished(boolean finished) {
        sendFinished = finished;
        if (finished) {
            clear();
        }
    }

    /** Drops the picks. */
    public void clear() {
        selectedMap.clear();
        originalIds.clear();
        originalChecked = false;
        for (ImageMediaData item : itemMap.values()) {
            item.selected = item.isSelected = false;
            item.isOriginal = false;
        }
    }

    /** Drops everything: picks, items, buckets, listeners and settings. */
    public void release() {
        clear();
        listeners.clear();
        itemMap.clear();
        captured.clear();
        buckets = new ArrayList<>();
        allBucket = null;
        currentBucket = null;
        cameraUri = null;
        saveDir = null;
        maxCount = 9;
        mode = 0;
        insertSort = true;
        sendFinished = false;
    }

    // ---- sending

    public void prepareSend(List<ImageMediaData> list, MediaSelectCallback callback, int compressMode) {
        prepareMediaSendData(list, callback, compressMode);
    }

    public void send(List<ImageMediaData> list, MediaSelectCallback callback, int compressMode) {
        prepareMediaSendData(list, callback, compressMode);
    }

    /**
     * Turns the items into MediaSendData in the background: videos as they are, images in mode 0
     * compressed unless marked original, in any other mode as they are. The callback runs on the
     * main thread.
     */
    public void prepareMediaSendData(final List<ImageMediaData> list, final MediaSelectCallback callback,
            final int compressMode) {
        final List<ImageMediaData> items = list != null ? new ArrayList<>(list) : new ArrayList<ImageMediaData>();
        final boolean allOriginal = originalChecked;
        new Thread(new Runnable() {
            @Override
            public void run() {
                final List<MediaSendData> out = new ArrayList<>();
                for (ImageMediaData item : items) {
                    if (item == null) {
                        continue;
                    }
                    if (item.type == 2) {
                        out.add(new MediaSendData(2, item.mVideoPath, item.mImagePath));
                        continue;
                    }
                    boolean original = compressMode != 0 || allOriginal || item.isOriginal;
                    String path = item.mImagePath;
                    if (!original) {
                        String compressed = getTempCompressImg(path, COMPRESS_MAX_BYTES, true, item.mImageId);
                        if (!StringUtil.isEmpty(compressed)) {
                            path = compressed;
                        }
                    }
                    out.add(new MediaSendData(3, path, path, original));
                }
                ThreadUtil.runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        if (callback != null) {
                            callback.onResult(compressMode, out);
                        }
                    }
                });
            }
        }, TAG).start();
    }

    // ---- helpers

    /** File path of the photo or video with this MediaStore id, or "". */
    public static String getImagePath(Context context, int id) {
        ImageMediaData known = INSTANCE.itemMap.get(id);
        if (known != null && !StringUtil.isEmpty(known.mImagePath)) {
            return known.mImagePath;
        }
        Context ctx = context != null ? context : ResourceUtil.appContext;
        String path = queryPath(ctx, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "_id=?", String.valueOf(id));
        return path != null ? path : StringUtil.nullToEmpty(
                queryPath(ctx, MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "_id=?", String.valueOf(id)));
    }

    private static String queryPath(Context context, Uri uri, String selection, String arg) {
        if (context == null) {
            return null;
        }
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(uri, new String[]{"_data"}, selection, new String[]{arg}, null);
            return cursor != null && cursor.moveToFirst() ? cursor.getString(0) : null;
        } catch (Exception e) {
            Logger.w(TAG, "queryPath", e);
            return null;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /** The device's album item stored at path, or null when the album has none. */
    public static ImageMediaData findMediaItem(String path) {
        if (StringUtil.isEmpty(path)) {
            return null;
        }
        for (ImageMediaData item : INSTANCE.itemMap.values()) {
            if (path.equals(item.mImagePath) || path.equals(item.mVideoPath)) {
                return item;
            }
        }
        Context context = ResourceUtil.appContext;
        if (queryPath(context, MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "_data=?", path) == null
                && queryPath(context, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "_data=?", path) == null) {
            return null;
        }
        ImageMediaData data = new ImageMediaData();
        data.mImagePath = path;
        data.mSize = FileUtil.getFileSize(path);
        return data;
    }

    /** Seconds as m:ss, or h:mm:ss from an hour on. */
    public static String formatDuration(long seconds) {
        long s = Math.max(0L, seconds);
        long h = s / 3600;
        long m = (s % 3600) / 60;
        long sec = s % 60;
        return h > 0 ? String.format(Locale.US, "%d:%02d:%02d", h, m, sec)
                : String.format(Locale.US, "%d:%02d", m, sec);
    }

    /** Folder of the compressed videos (ends with a separator). */
    public static String getCompressVideoPath() {
        File dir = new File(ResourceUtil.appContext.getCacheDir(), "video_compress");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath() + File.separator;
    }

    /** Where the compressed copy of a video goes. */
    public static String getCompressedPath(String videoPath) {
        String name = FileUtil.getFileNameWithoutExtension(StringUtil.nullToEmpty(videoPath));
        return getCompressVideoPath() + name + "_" + Integer.toHexString(StringUtil.nullToEmpty(videoPath).hashCode())
                + ".mp4";
    }

    /**
     * A JPEG copy of the image no larger than maxByte (sides at most 1920 when for upload), in the
     * cache; the source path when it is already small enough, null when it can't be read.
     */
    public static String getTempCompressImg(String imgPath, int maxByte, boolean isUpload, int id) {
        if (StringUtil.isEmpty(imgPath) || !new File(imgPath).exists()) {
            return null;
        }
        if (maxByte > 0 && new File(imgPath).length() <= maxByte) {
            return imgPath;
        }
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(imgPath, bounds);
        int side = Math.max(bounds.outWidth, bounds.outHeight);
        int limit = isUpload ? COMPRESS_MAX_SIDE : COMPRESS_MAX_SIDE * 2;
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inSampleSize = 1;
        while (side / opts.inSampleSize > limit) {
            opts.inSampleSize *= 2;
        }
        Bitmap bitmap = BitmapFactory.decodeFile(imgPath, opts);
        if (bitmap == null) {
            return null;
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        int quality = 90;
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, bytes);
        while (maxByte > 0 && bytes.size() > maxByte && quality > 30) {
            quality -= 10;
            bytes.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, bytes);
        }
        bitmap.recycle();
        File dir = new File(ResourceUtil.appContext.getCacheDir(), "img_compress");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        File out = new File(dir, id + "_" + Integer.toHexString(imgPath.hashCode()) + ".jpg");
        FileOutputStream stream = null;
        try {
            stream = new FileOutputStream(out);
            bytes.writeTo(stream);
            return out.getAbsolutePath();
        } catch (Exception e) {
            Logger.w(TAG, "getTempCompressImg", e);
            return null;
        } finally {
            if (stream != null) {
                try {
                    stream.close();
                } catch (Exception ignored) {
                }
            }
        }
    }
}
