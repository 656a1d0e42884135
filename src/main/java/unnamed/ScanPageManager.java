package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import com.tencent.wework.common.imgcache.ImageCache;
import com.tencent.wework.filescan.imageefect.BitmapEditActivity;
import com.tencent.wework.filescan.imagescan.ScanRegionCameraActivity;
import com.tencent.wework.msg.api.IMsg;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import moai.ocr.model.RoiBitmap;

/**
 * The pages of a document scan in progress, shared by the scan screens: captured pages, the page
 * being edited, where a new page goes, the image cache of the pages, and sending or sharing the
 * finished page images.
 */
public class ScanPageManager {

    private static final String TAG = "ScanPageManager";

    /** Pages one scan holds at most. */
    public static final int MAX = 20;

    /** Where the next captured page is inserted; -1 appends. */
    public static int insertIndex = -1;
    /** The page chosen in the editor. */
    public static int selectedIndex = 0;

    private static final ArrayList<RoiBitmap> sPages = new ArrayList<>();
    private static ImageCache sCache;

    /** A new scan: no pages, nothing chosen. */
    public static void init() {
        clearPages();
    }

    public static ArrayList<RoiBitmap> getPages() {
        return sPages;
    }

    public static ArrayList<RoiBitmap> getRoiBitmaps() {
        return sPages;
    }

    public static ArrayList<RoiBitmap> getDataList() {
        return sPages;
    }

    public static void clearPages() {
        sPages.clear();
        insertIndex = -1;
        selectedIndex = 0;
    }

    /** The chosen page, kept within the pages. */
    public static int getCurrentIndex() {
        if (selectedIndex < 0 || selectedIndex >= sPages.size()) {
            selectedIndex = sPages.isEmpty() ? 0 : sPages.size() - 1;
        }
        return selectedIndex;
    }

    /** Removes the page and returns the index of the page to show next. */
    public static int removePage(int index) {
        if (index >= 0 && index < sPages.size()) {
            sPages.remove(index);
        }
        if (sPages.isEmpty()) {
            return 0;
        }
        return Math.min(index, sPages.size() - 1);
    }

    public static boolean isUseFileScan() {
        return true;
    }

    // The image cache of the pages

    public static void attachCache(ImageCache cache) {
        sCache = cache;
    }

    public static void detachCache(ImageCache cache) {
        if (sCache == cache && cache != null) {
            cache.flush();
            sCache = null;
        }
    }

    /** Warms the cache with the pictures of the pages. */
    public static void loadCache(ImageCache cache) {
        if (cache == null) {
            return;
        }
        sCache = cache;
        for (RoiBitmap page : sPages) {
            if (cache.getBitmap(page.getCacheKey()) == null) {
                Bitmap bmp = android.graphics.BitmapFactory.decodeFile(page.getPath());
                if (bmp != null) {
                    cache.putBitmap(page.getCacheKey(), bmp);
                }
            }
        }
    }

    public static void clearCache(ImageCache cache) {
        if (cache != null) {
            cache.flush();
        }
        if (sCache == cache) {
            sCache = null;
        }
    }

    /** Writes the bitmap as dir/fileName (jpeg, compressed unless told not to); null on failure. */
    public static String saveBitmap(Bitmap bitmap, String dir, String fileName, boolean compress) {
        if (bitmap == null || dir == null || fileName == null) {
            return null;
        }
        File file = new File(dir, fileName);
        File parent = file.getParentFile();
        if (parent != null) {
            parent.mkdirs();
        }
        try {
            OutputStream out = new FileOutputStream(file);
            try {
                bitmap.compress(Bitmap.CompressFormat.JPEG, compress ? 80 : 100, out);
            } finally {
                out.close();
            }
            return file.getAbsolutePath();
        } catch (Exception e) {
            Logger.w(TAG, "saveBitmap", e);
            return null;
        }
    }

    // Starting, sending and sharing

    public static void startFileScan(Activity activity) {
        if (activity != null) {
            clearPages();
            activity.startActivity(ScanRegionCameraActivity.createIntent(activity, 0));
        }
    }

    /** Sends the page images named in the scan result to the conversation, as pictures. */
    public static void sendScanFile(long conversationId, Intent data) {
        List<String> paths = data == null ? null : data.getStringArrayListExtra(BitmapEditActivity.EXTRA_RESULT_PATHS);
        if (paths == null) {
            return;
        }
        for (String path : paths) {
            IMsg.get().sendImageMessage(ResourceUtil.appContext, conversationId, path, null);
        }
        clearPages();
    }

    /** Hands the page images to another app. */
    public static void shareImages(Context context, ArrayList<String> paths, String mimeType) {
        if (context == null || paths == null || paths.isEmpty()) {
            return;
        }
        ArrayList<Uri> uris = new ArrayList<>();
        for (String p : paths) {
            uris.add(Uri.fromFile(new File(p)));
        }
        Intent intent = new Intent(paths.size() == 1 ? Intent.ACTION_SEND : Intent.ACTION_SEND_MULTIPLE);
        intent.setType(mimeType == null ? "image/*" : mimeType);
        if (paths.size() == 1) {
            intent.putExtra(Intent.EXTRA_STREAM, uris.get(0));
        } else {
            intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
        }
        try {
            context.startActivity(Intent.createChooser(intent, null));
        } catch (Exception e) {
            Logger.w(TAG, "shareImages", e);
        }
    }
}
