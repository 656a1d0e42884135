/*
 * One shared instance holds both the album and the pick for the picker screens, so its state lasts
 * from screen to screen until release. loadBuckets reads MediaStore on a work thread, then on the
 * UI thread groups the items into buckets and calls refreshGrid on every listener. Album items
 * become ImageMediaData through a cache keyed by image id, which the pick, the selection flags and
 * the path lookups all share. prepareMediaSendData turns picked items into MediaSendData on a work
 * thread, compressing pictures not sent as originals, and reports back on the UI thread.
 */
package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.tencent.wework.common.model.AlbumBucket;
import com.tencent.wework.common.model.AlbumContentItem;
import com.tencent.wework.msg.MediaSendData;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The album of the device as the picture pickers show it (buckets of pictures and videos read
 * from MediaStore) and the pick made in it: which items, in which order, whether originals are
 * sent; and the media made ready to send from the pick.
 */
public class MediaSelectManager {

    private static final String TAG = "MediaSelectManager";

    /** ImageMediaData / MediaSendData type of a video and of a picture. */
    public static final int TYPE_VIDEO = 2;
    public static final int TYPE_IMAGE = 3;

    /** Told when what is sent is ready. */
    public interface MediaSelectCallback {
        default void onResult(int mode, List<MediaSendData> medias) {
            onSelectComplete(mode, medias);
        }

        default void onSelectComplete(int mode, List<MediaSendData> medias) {
        }
    }

    /** Told when the album or the pick changed. */
    public interface MediaSelectListener {
        default void refreshGrid() {
            refreshAdapterAsync();
        }

        /** The album's name for refreshGrid: a listener overrides either one; by default nothing is redrawn. */
        default void refreshAdapterAsync() {
        }
    }

    /**
     * Created with the class; the static lookups getImagePath and findMediaItem read its item
     * cache directly.
     */
    private static final MediaSelectManager INSTANCE = new MediaSelectManager();

    /**
     * Copy-on-write, so a listener may add listeners while notifyListeners is looping without
     * breaking the loop.
     */
    private final List<MediaSelectListener> listeners = new CopyOnWriteArrayList<>();
    /**
     * The pick in pick order: a LinkedHashMap keeps the order keys were first put, and
     * getSelectNumber and getSelectedList report that order.
     */
    private final Map<Integer, ImageMediaData> selected = new LinkedHashMap<>();
    /**
     * Cache of media data by album image id. It is filled only by mediaOf, so findMediaItem,
     * getImagePath's shortcut and the select methods see only items already listed through
     * getAllList.
     */
    private final Map<Integer, ImageMediaData> items = new HashMap<>();
    /**
     * Only appended to here; release empties it.
     */
    private final List<String> capturedPaths = new ArrayList<>();
    private final List<AlbumBucket> buckets = new ArrayList<>();
    /**
     * Created on first use by getAllBucket and set back to null only by release.
     */
    private AlbumBucket allBucket;
    private AlbumBucket currentBucket;
    /**
     * Defaults to 9; getMaxCount, getMaxSelectCount and getTotalCount all return it.
     */
    private int maxCount = 9;
    private int mode;
    private boolean hasCamera;
    private boolean originalChecked;
    private boolean insertSort;
    /**
     * False while prepareMediaSendData is working, and true once its result has reached the UI
     * thread.
     */
    private boolean sendFinished;
    private String savePath;
    private Uri captureUri;

    public static MediaSelectManager getInstance() {
        return INSTANCE;
    }

    public void addListener(MediaSelectListener listener) {
        // A listener already present is not added twice, so it gets one refreshGrid per change.
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    private void notifyListeners() {
        for (MediaSelectListener l : listeners) {
            l.refreshGrid();
        }
    }

    public void notifyDataChanged() {
        notifyListeners();
    }

    public void notifySelectionChanged() {
        notifyListeners();
    }

    // ---- the album

    /** Reads the album for mode (3: pictures, 2: videos, else both) and tells the listeners. */
    public void init(boolean reload, int mode, boolean hasCamera, int scene) {
        loadBuckets(reload, mode, hasCamera, scene);
    }

    public void loadBuckets(boolean reload, final int mode, boolean hasCamera, int scene) {
        // mode and hasCamera are stored even when the cached album is reused below.
        this.mode = mode;
        this.hasCamera = hasCamera;
        // With reload false and an album already read, listeners are told at once on the calling
        // thread. The old buckets stand, even if they were read for another mode, so a change of
        // mode needs reload true.
        if (!reload && !buckets.isEmpty()) {
            notifyListeners();
            return;
        }
        ThreadUtil.runOnWorkThread(new Runnable() {
            @Override
            public void run() {
                final List<AlbumContentItem> all = new ArrayList<>();
                // mode picks the tables: 3 reads only pictures, 2 only videos, and any other value
                // reads both. For example, 0 gives pictures followed by videos.
                if (mode != TYPE_VIDEO) {
                    all.addAll(query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, TYPE_IMAGE));
                }
                if (mode != TYPE_IMAGE) {
                    all.addAll(query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, TYPE_VIDEO));
                }
                // Buckets are replaced on the UI thread, where the screens read them, not on the
                // work thread.
                ThreadUtil.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        setAlbum(all);
                        notifyListeners();
                    }
                });
            }
        });
    }

    private void setAlbum(List<AlbumContentItem> all) {
        // Re-sorts the joined list by AlbumContentItem's own ordering, because pictures and videos
        // arrive as two separately ordered runs.
        Collections.sort(all);
        Map<String, AlbumBucket> byName = new LinkedHashMap<>();
        // The same all bucket: the album that shows it while the media store is read shows what is read.
        allBucket = getAllBucket();
        allBucket.setBucketName("");
        allBucket.setImageList(all);
        allBucket.setCount(all.size());
        for (AlbumContentItem item : all) {
            // Buckets are keyed by the last name of the parent folder, so /a/Camera/x.jpg and
            // /b/Camera/y.jpg share the bucket Camera.
            String dir = new File(item.getImagePath()).getParent();
            String name = dir == null ? "" : new File(dir).getName();
            AlbumBucket bucket = byName.get(name);
            if (bucket == null) {
                bucket = new AlbumBucket();
                bucket.setBucketName(name);
                bucket.setImageList(new ArrayList<AlbumContentItem>());
                byName.put(name, bucket);
            }
            bucket.getImageList().add(item);
            bucket.setCount(bucket.getImageList().size());
            bucket.updateModifyDate(item.getModifyDate());
        }
        // The all bucket always comes first, followed by folder buckets in the order their first
        // item appears in the sorted list.
        buckets.clear();
        buckets.add(allBucket);
        buckets.addAll(byName.values());
        // A folder bucket chosen before the reload is found again by the folder name of its first
        // item. If that folder is gone, byName gives null and the check below falls back to the
        // all bucket.
        if (currentBucket != null && currentBucket != allBucket && currentBucket.getImageList() != null
                && !currentBucket.getImageList().isEmpty()) {
            String dir = new File(currentBucket.getImageList().get(0).getImagePath()).getParent();
            currentBucket = byName.get(dir == null ? "" : new File(dir).getName());
        }
        // This also covers an empty folder bucket picked earlier, which is not in the new list.
        if (currentBucket == null || !buckets.contains(currentBucket)) {
            currentBucket = allBucket;
        }
    }

    private static List<AlbumContentItem> query(Uri uri, int type) {
        List<AlbumContentItem> list = new ArrayList<>();
        Context context = ResourceUtil.appContext;
        if (context == null) {
            return list;
        }
        Cursor cursor = null;
        try {
            // Column order is fixed for the index reads below: 0 is the id, 1 the file path, 2 the
            // size, 3 the modified date, and 4 the duration (videos only).
            String[] columns = type == TYPE_VIDEO
                    ? new String[]{MediaStore.MediaColumns._ID, MediaStore.MediaColumns.DATA, MediaStore.MediaColumns.SIZE,
                    MediaStore.MediaColumns.DATE_MODIFIED, MediaStore.Video.VideoColumns.DURATION}
                    : new String[]{MediaStore.MediaColumns._ID, MediaStore.MediaColumns.DATA, MediaStore.MediaColumns.SIZE,
                    MediaStore.MediaColumns.DATE_MODIFIED};
            cursor = context.getContentResolver().query(uri, columns, null, null, MediaStore.MediaColumns.DATE_MODIFIED + " DESC");
            // A null cursor reads as an empty table.
            while (cursor != null && cursor.moveToNext()) {
                String path = cursor.getString(1);
                // Rows without a file path are skipped.
                if (TextUtils.isEmpty(path)) {
                    continue;
                }
                AlbumContentItem item = new AlbumContentItem();
                item.setImageId(cursor.getInt(0));
                item.setImagePath(path);
                item.setSize(cursor.getLong(2));
                item.setModifyDate(cursor.getLong(3));
                item.setBucketType(type);
                if (type == TYPE_VIDEO) {
                    item.setVideoPath(path);
                    item.setDuration(cursor.getLong(4));
                }
                list.add(item);
            }
        } catch (Exception e) {
            // no permission to read the album, or no provider
            Logger.w(TAG, "query", e);
        } finally {
            // On an exception, the rows read before it are still returned; the cursor is closed
            // either way.
            if (cursor != null) {
                cursor.close();
            }
        }
        return list;
    }

    public AlbumBucket getDefaultBucket() {
        // Never null: it falls back to the all bucket, which getAllBucket creates empty if no
        // album has been read yet.
        return currentBucket != null ? currentBucket : getAllBucket();
    }

    public AlbumBucket getAllBucket() {
        if (allBucket == null) {
            allBucket = new AlbumBucket();
            allBucket.setImageList(new ArrayList<AlbumContentItem>());
        }
        return allBucket;
    }

    public List<AlbumBucket> getBuckets() {
        return buckets;
    }

    public void setBucket(AlbumBucket bucket) {
        // Unlike selectBucket, this does not tell the listeners.
        currentBucket = bucket;
    }

    public void selectBucket(AlbumBucket bucket) {
        currentBucket = bucket;
        notifyListeners();
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    /** The items of the shown bucket as media data, by id. */
    public List<ImageMediaData> getAllList() {
        List<ImageMediaData> list = new ArrayList<>();
        AlbumBucket bucket = getDefaultBucket();
        if (bucket.getImageList() != null) {
            for (AlbumContentItem item : bucket.getImageList()) {
                list.add(mediaOf(item));
            }
        }
        return list;
    }

    private ImageMediaData mediaOf(AlbumContentItem item) {
        // Reuses the cached object for the id, so flags such as isOriginal set on it survive later
        // listings.
        ImageMediaData data = items.get(item.getImageId());
        if (data == null) {
            data = new ImageMediaData();
            data.mImageId = item.getImageId();
            data.mImagePath = item.getImagePath();
            data.type = item.getBucketType() == TYPE_VIDEO ? TYPE_VIDEO : TYPE_IMAGE;
            data.mVideoPath = data.type == TYPE_VIDEO ? item.getImagePath() : null;
            data.mDuration = item.getDuration();
            data.mSize = item.getSize();
            items.put(data.mImageId, data);
        }
        // The selection flags are recomputed from the pick on every listing, overriding what
        // selectItem or deselectItem set earlier.
        data.isSelected = selected.containsKey(data.mImageId);
        data.selected = data.isSelected;
        return data;
    }

    public Map<Integer, ImageMediaData> getItemMap() {
        return items;
    }

    /**
     * The same live cache as getItemMap.
     */
    public Map<Integer, ImageMediaData> getMediaItemMap() {
        return items;
    }

    /** The path of the album item id, or null. */
    public static String getImagePath(Context context, int id) {
        // Items already listed are answered from the shared instance's cache without a query.
        ImageMediaData known = INSTANCE.items.get(id);
        if (known != null && known.mImagePath != null) {
            return known.mImagePath;
        }
        if (context == null) {
            return null;
        }
        Cursor cursor = null;
        try {
            // Looks the id up in the external Files table, which holds both pictures and videos;
            // no row gives null.
            cursor = context.getContentResolver().query(MediaStore.Files.getContentUri("external"), new String[]{MediaStore.MediaColumns.DATA},
                    MediaStore.MediaColumns._ID + "=?", new String[]{String.valueOf(id)}, null);
            return cursor != null && cursor.moveToFirst() ? cursor.getString(0) : null;
        } catch (Exception e) {
            Logger.w(TAG, "getImagePath", e);
            return null;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /** The album item at path, or null when the album has none. */
    public static ImageMediaData findMediaItem(String path) {
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        // A linear scan of the cache that matches either the picture path or the video path; items
        // never listed are not found.
        for (ImageMediaData data : INSTANCE.items.values()) {
            if (path.equals(data.mImagePath) || path.equals(data.mVideoPath)) {
                return data;
            }
        }
        return null;
    }

    // ---- the pick

    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
    }

    public int getMaxCount() {
        return maxCount;
    }

    public int getMaxSelectCount() {
        return maxCount;
    }

    public int getTotalCount() {
        return maxCount;
    }

    public Map<Integer, ImageMediaData> getSelectedMap() {
        // The live map, so changes made through it change the pick.
        return selected;
    }

    public List<ImageMediaData> getSelectedList() {
        // A copy in pick order, so changing the returned list leaves the pick alone.
        return new ArrayList<>(selected.values());
    }

    public int getSelectCount() {
        return selected.size();
    }

    public int getSelectedCount() {
        return selected.size();
    }

    /** The 1-based place of id in the pick, 0 when not picked. */
    public int getSelectNumber(int id) {
        int n = 1;
        for (Integer key : selected.keySet()) {
            // key unboxes to int here, so ids compare by value. For example, with picks 9, 5, 7,
            // id 5 gives 2 and id 4 gives 0.
            if (key == id) {
                return n;
            }
            n++;
        }
        return 0;
    }

    /**
     * Sets only the item's flags; the pick map is changed by setSelected and cancelSelected.
     */
    public void selectItem(int id) {
        ImageMediaData data = items.get(id);
        if (data != null) {
            data.isSelected = true;
            data.selected = true;
        }
    }

    public void setSelected(int id) {
        ImageMediaData data = items.get(id);
        // Ids not in the cache are ignored, and an id already picked keeps its place.
        if (data != null && !selected.containsKey(id)) {
            selected.put(id, data);
        }
    }

    public void deselectItem(int id) {
        ImageMediaData data = items.get(id);
        if (data != null) {
            data.isSelected = false;
            data.selected = false;
        }
    }

    public void cancelSelected(int id) {
        // Removes the id from the pick only; the item's flags are left for deselectItem.
        selected.remove(id);
    }

    /** A new pick goes last, or first with insert sort. */
    public void beforeSelect(int id) {
        // With insert sort, the map is rebuilt with id first: picks 5, 7 and beforeSelect(9) give
        // 9, 5, 7. If id was already picked it moves to the front, because putAll keeps a key's
        // first place. Without insert sort, or with an empty pick, nothing changes here.
        if (insertSort && !selected.isEmpty()) {
            Map<Integer, ImageMediaData> old = new LinkedHashMap<>(selected);
            selected.clear();
            ImageMediaData data = items.get(id);
            if (data != null) {
                selected.put(id, data);
            }
            selected.putAll(old);
        }
    }

    public void afterSelect(int id) {
        selectItem(id);
    }

    public void beforeDeselect(int id) {
        deselectItem(id);
    }

    public void afterDeselect(int id) {
        // Clears only the original flag; removing the id from the pick is left to cancelSelected.
        cancelOriginal(id);
    }

    public void setInsertSort(boolean insertSort) {
        this.insertSort = insertSort;
    }

    public void setOriginal(int id) {
        // Per item; prepareMediaSendData sends a picture as original when either this flag or
        // originalChecked is set.
        ImageMediaData data = items.get(id);
        if (data != null) {
            data.isOriginal = true;
        }
    }

    public void cancelOriginal(int id) {
        ImageMediaData data = items.get(id);
        if (data != null) {
            data.isOriginal = false;
        }
    }

    public void setOriginalChecked(boolean checked) {
        originalChecked = checked;
    }

    public boolean isOriginalChecked() {
        return originalChecked;
    }

    // ---- the camera and where pictures are saved

    public void setCaptureUri(Uri uri) {
        captureUri = uri;
    }

    public Uri getCameraUri() {
        return captureUri;
    }

    public void addCapturedPath(String path) {
        // Empty or null paths are ignored.
        if (!TextUtils.isEmpty(path)) {
            capturedPaths.add(path);
        }
    }

    public void setSavePath(String path) {
        savePath = path;
    }

    /**
     * True only for a non-empty save path; both null and "" count as unset.
     */
    public boolean isSaveDirSet() {
        return !TextUtils.isEmpty(savePath);
    }

    public String getSaveDir() {
        return savePath;
    }

    // ---- sending

    public void setSendFinished(boolean finished) {
        sendFinished = finished;
    }

    public boolean isSendFinished() {
        return sendFinished;
    }

    /**
     * send and prepareSend both pass straight to prepareMediaSendData.
     */
    public void send(List<ImageMediaData> medias, MediaSelectCallback callback, int mode) {
        prepareMediaSendData(medias, callback, mode);
    }

    public void prepareSend(List<ImageMediaData> medias, MediaSelectCallback callback, int mode) {
        prepareMediaSendData(medias, callback, mode);
    }

    /** Makes the media ready (pictures not sent as originals are compressed) and hands them to callback. */
    public void prepareMediaSendData(final List<ImageMediaData> medias, final MediaSelectCallback callback, final int mode) {
        // Reset before the work starts, so isSendFinished is false until the result reaches the UI
        // thread.
        sendFinished = false;
        ThreadUtil.runOnWorkThread(new Runnable() {
            @Override
            public void run() {
                final List<MediaSendData> result = new ArrayList<>();
                if (medias != null) {
                    // Counts only compressed pictures, giving each compressed copy in one call its
                    // own file name: img_0_..., img_1_..., and so on.
                    int id = 0;
                    for (ImageMediaData m : medias) {
                        if (m == null) {
                            continue;
                        }
                        if (m.type == TYPE_VIDEO) {
                            // Videos are never compressed here and always go as not original; the
                            // item's picture path is passed as the second path.
                            String path = m.mVideoPath != null ? m.mVideoPath : m.mImagePath;
                            result.add(new MediaSendData(TYPE_VIDEO, path, m.mImagePath, false));
                        } else {
                            boolean hd = m.isOriginal || originalChecked;
                            // 512 * 1024 = 524288 bytes. A picture at or under that size, or one
                            // that can't be decoded, is sent from its own path but still marked
                            // not original.
                            String path = hd ? m.mImagePath : getTempCompressImg(m.mImagePath, 512 * 1024, true, id++);
                            result.add(new MediaSendData(TYPE_IMAGE, path, path, hd));
                        }
                    }
                }
                ThreadUtil.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Set before the callback, so the callback sees isSendFinished true. The
                        // result keeps the order of medias, minus null entries.
                        sendFinished = true;
                        if (callback != null) {
                            callback.onResult(mode, result);
                        }
                    }
                });
            }
        });
    }

    /** The folder compressed videos are written to. */
    public static String getCompressVideoPath() {
        Context context = ResourceUtil.appContext;
        // Falls back to the JVM temp folder when no app context is set. mkdirs runs on every call,
        // so the folder exists when it is returned.
        File dir = new File(context == null ? System.getProperty("java.io.tmpdir") : context.getCacheDir().getPath(), "video_compress");
        dir.mkdirs();
        return dir.getPath();
    }

    /** Where the compressed copy of videoPath goes. */
    public static String getCompressedPath(String videoPath) {
        String name = TextUtils.isEmpty(videoPath) ? "video" : new File(videoPath).getName();
        int dot = name.lastIndexOf('.');
        // dot > 0 keeps a leading dot, so ".mp4" stays as the name. For example, /x/clip.mov gives
        // <folder>/clip_compressed.mp4.
        if (dot > 0) {
            name = name.substring(0, dot);
        }
        return getCompressVideoPath() + File.separator + name + "_compressed.mp4";
    }

    /** A JPEG copy of the picture at path no larger than maxByte (about); path itself if it is small enough or unreadable. */
    public static String getTempCompressImg(String path, int maxByte, boolean isUpload, int id) {
        if (TextUtils.isEmpty(path)) {
            return path;
        }
        File source = new File(path);
        if (!source.exists() || source.length() <= maxByte) {
            return path;
        }
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        // Reads only the size first, to choose the sample size without decoding pixels.
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, bounds);
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 1;
        // Doubles the sample size until sampled width × height × 4 / 10 is at most maxByte. For
        // example, 4000x3000 at 524288: size 1 gives 4,800,000, size 2 gives 1,200,000, and size 4
        // gives 300,000. So inSampleSize is 4 and the bitmap is 1000x750.
        while ((long) (bounds.outWidth / options.inSampleSize) * (bounds.outHeight / options.inSampleSize) * 4 / 10 > maxByte) {
            options.inSampleSize *= 2;
        }
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            return path;
        }
        // Written to the video_compress folder using id and the source name; id 0, a.png and
        // upload give img_0_a.png.up.jpg. The size of the JPEG written is not checked against
        // maxByte.
        File out = new File(getCompressVideoPath(), "img_" + id + "_" + source.getName() + (isUpload ? ".up" : "") + ".jpg");
        FileOutputStream stream = null;
        try {
            stream = new FileOutputStream(out);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, stream);
            return out.getPath();
        } catch (Exception e) {
            Logger.w(TAG, "getTempCompressImg", e);
            return path;
        } finally {
            // The bitmap is recycled only after compress has written it, on success and on failure
            // alike.
            bitmap.recycle();
            if (stream != null) {
                try {
                    stream.close();
                } catch (Exception ignored) {
                    // nothing to do
                }
            }
        }
    }

    /** "m:ss" of a length in seconds. */
    public static String formatDuration(long seconds) {
        if (seconds < 0) {
            seconds = 0;
        }
        // Minutes are not wrapped into hours: 125 gives 2:05 and 3700 gives 61:40, while negatives
        // give 0:00.
        return String.format(Locale.US, "%d:%02d", seconds / 60, seconds % 60);
    }

    // ---- ending

    /** Drops the pick. */
    public void clear() {
        // Keeps the album, the cache and the listeners; only the pick, the item flags and the
        // original switch are reset.
        selected.clear();
        for (ImageMediaData data : items.values()) {
            data.isSelected = false;
            data.selected = false;
            data.isOriginal = false;
        }
        originalChecked = false;
    }

    /** Drops the pick, the album and the listeners when the picker closes. */
    public void release() {
        // maxCount, mode, hasCamera and sendFinished are not reset, so they carry into the next
        // use of the shared instance.
        clear();
        listeners.clear();
        items.clear();
        buckets.clear();
        capturedPaths.clear();
        // After this, getAllBucket makes a new empty all bucket, so screens holding the old one no
        // longer see reloads.
        allBucket = null;
        currentBucket = null;
        captureUri = null;
        savePath = null;
        insertSort = false;
    }
}
