package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Pair;
import android.widget.ImageView;

import com.google.protobuf.nano.MessageNano;
import com.tencent.wework.appstore.api.AppDetailActivity_Param;
import com.tencent.wework.appstore.api.IAppStore;
import com.tencent.wework.common.imgcache.ImageCache;
import com.tencent.wework.enterprisemgr.api.IEnterpriseMgr;
import com.tencent.wework.foundation.callback.ICommonResultCallback;
import com.tencent.wework.foundation.callback.ICommonResultDataISBsCallback;
import com.tencent.wework.foundation.logic.AppStoreService;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Two helpers under one name. Images: loads by URL into views or callbacks through ImageLoader2's
 * caches, and composes group avatars from member avatars. App store: who may manage apps, the
 * corp's licence check (always asked of the enterprise manager, never assumed), and small state of
 * the store screens.
 */
public class ImageLoader {

    private static final String TAG = "ImageLoader";
    private static final int AVATAR_SIDE = 132;
    private static final int AVATAR_GAP = 4;

    /** Hears a composed image: the room it is for (0 when none) and the bitmap, or null. */
    public interface ImageLoadCallback {
        void onImageLoaded(long roomId, Bitmap bitmap);
    }

    private static final ImageLoader INSTANCE = new ImageLoader();
    private static Object category;
    /** The url each view was last given, so a late load does not overwrite a newer one. */
    private static final Map<ImageView, String> viewUrls = Collections.synchronizedMap(new WeakHashMap<ImageView, String>());

    private ImageLoader() {
    }

    public static ImageLoader getInstance() {
        return INSTANCE;
    }

    public static ImageLoader instance() {
        return INSTANCE;
    }

    private static ImageLoader2 loader() {
        return ImageLoader2.getInstance();
    }

    // ---------------------------------------------------------------- images into views

    /** Shows the image of url in the view; the view keeps its image until the load ends. */
    public static void setImage(ImageView view, String url) {
        loadImage(view, url, null, null);
    }

    public static void load(ImageView view, String url) {
        loadImage(view, url, null, null);
    }

    public static void loadImage(ImageView view, String url) {
        loadImage(view, url, null, null);
    }

    /**
     * Shows placeholder, then the image of url once loaded (unless the view was given another url
     * meanwhile). The callback, when given, hears the load's end too.
     */
    public static void loadImage(final ImageView view, final String url, Drawable placeholder,
            final unnamed.ImageLoadCallback callback) {
        if (view == null) {
            return;
        }
        viewUrls.put(view, url);
        if (placeholder != null) {
            view.setImageDrawable(placeholder);
        }
        if (url == null || url.isEmpty()) {
            return;
        }
        BitmapDrawable cached = loader().loadImage(url, 0, null, new unnamed.ImageLoadCallback() {
            @Override
            public void onCallBack(Object key, int status, BitmapDrawable drawable) {
                if (drawable != null && url.equals(viewUrls.get(view))) {
                    view.setImageDrawable(drawable);
                }
                if (callback != null) {
                    callback.onCallBack(key, status, drawable);
                }
            }
        });
        if (cached != null) {
            view.setImageDrawable(cached);
        }
    }

    // ---------------------------------------------------------------- bitmaps bound by the caller

    /** The image of an uploaded picture, by its file id. */
    public static com.tencent.wework.appstore.controller.ResUrlOrUtils fromQBPicInfo(OpenApiProto.PaidVerifyRecord.PicInfo info) {
        return com.tencent.wework.appstore.controller.ResUrlOrUtils.fromUrl(info == null ? null : info.fileId);
    }

    /**
     * Loads the image, scaled down to fit maxWidth x maxHeight, and hands the bitmap to the
     * callback on the main thread (a bitmap from the memory cache is shared: cannotReuseSrcBitmap
     * is said first). A failed load reports the loader's status. The flag of the callers' form is
     * not needed by this loader.
     */
    public static void loadWithUrl(com.tencent.wework.appstore.controller.ResUrlOrUtils source, final int maxWidth,
            final int maxHeight, boolean flag, final com.tencent.wework.appstore.controller.BindImageCallback callback) {
        if (source != null && source.getDrawableRes() != 0) {
            Context context = ResourceUtil.getAppContext();
            Bitmap bitmap = context == null ? null
                    : android.graphics.BitmapFactory.decodeResource(context.getResources(), source.getDrawableRes());
            if (bitmap == null) {
                callback.imageLoadFailed(ImageLoader2.STATUS_FAILED);
            } else {
                callback.readyToBindBitmap(fit(bitmap, maxWidth, maxHeight));
            }
            return;
        }
        String url = source == null ? null : source.getUrl();
        if (url == null || url.isEmpty()) {
            callback.imageLoadFailed(ImageLoader2.STATUS_FAILED);
            return;
        }
        BitmapDrawable cached = loader().loadImage(url, 0, null, new unnamed.ImageLoadCallback() {
            @Override
            public void onCallBack(Object key, int status, BitmapDrawable drawable) {
                if (status == ImageLoader2.STATUS_OK && drawable != null && drawable.getBitmap() != null) {
                    callback.readyToBindBitmap(fit(drawable.getBitmap(), maxWidth, maxHeight));
                } else {
                    callback.imageLoadFailed(status);
                }
            }
        });
        if (cached != null && cached.getBitmap() != null) {
            callback.cannotReuseSrcBitmap();
            callback.readyToBindBitmap(fit(cached.getBitmap(), maxWidth, maxHeight));
        }
    }

    /** The bitmap scaled down, keeping its shape, to fit the box; as it is when it fits. */
    private static Bitmap fit(Bitmap bitmap, int maxWidth, int maxHeight) {
        if (maxWidth <= 0 || maxHeight <= 0 || (bitmap.getWidth() <= maxWidth && bitmap.getHeight() <= maxHeight)) {
            return bitmap;
        }
        float scale = Math.min((float) maxWidth / bitmap.getWidth(), (float) maxHeight / bitmap.getHeight());
        return Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)),
                Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
    }

    // ---------------------------------------------------------------- loads with callbacks

    /** The cache key of a picture composed of several images: their urls joined by "|". */
    public static String getKeyFromUrls(List<String> urls) {
        return urls == null ? "" : TextUtils.join("|", urls);
    }

    /**
     * The image of url when it is in memory, else null, loading it and calling back (key url,
     * status 0 or -1, drawable). The flags and extra data of the callers' forms are not needed
     * by this loader.
     */
    public BitmapDrawable loadImage(String url, boolean flag1, boolean flag2, Object extra,
            unnamed.ImageLoadCallback callback) {
        return loader().loadImage(url, 0, null, callback);
    }

    public BitmapDrawable loadImage(String url, boolean flag1, boolean flag2, boolean flag3, Object extra,
            unnamed.ImageLoadCallback callback) {
        return loader().loadImage(url, 0, null, callback);
    }

    public BitmapDrawable loadImage(String url, Object extra, unnamed.ImageLoadCallback callback) {
        return loader().loadImage(url, 0, null, callback);
    }

    /** Size type: 0 original, 1 thumbnail, 2 middle, 3 display size. */
    public BitmapDrawable loadImage(String url, int sizeType, byte[] md5, unnamed.ImageLoadCallback callback) {
        return loader().loadImage(url, sizeType, md5, callback);
    }

    public BitmapDrawable loadDrawable(String url, int sizeType, byte[] md5, unnamed.ImageLoadCallback callback) {
        return loader().loadDrawable(url, sizeType, md5, callback);
    }

    public BitmapDrawable loadDrawable(String url, boolean flag1, boolean flag2, Object extra,
            unnamed.ImageLoadCallback callback) {
        return loader().loadImage(url, 0, null, callback);
    }

    /** The key a load of url is reported under (the url itself). */
    public String getCacheKey(String url) {
        return url;
    }

    /** The url to load for the size type; this loader sizes by type, so it is the url itself. */
    public String buildUrl(String url, int sizeType, boolean flag) {
        return url;
    }

    /** Drops every image held in memory and on disk. */
    public void clearDiskCache() {
        loader().getMemoryCache().clear();
        deleteFiles(ImageCache.getDiskCacheDir("imagecache"));
    }

    /**
     * Loads the images of the urls, then composes them (see loadBitmap) and hands the result to
     * the callback on the main thread.
     */
    public void loadImages(final List<String> urls, final ImageLoadCallback callback) {
        final List<String> list = urls == null ? new ArrayList<String>() : new ArrayList<>(urls);
        if (list.isEmpty()) {
            callback.onImageLoaded(0, null);
            return;
        }
        final AtomicInteger pending = new AtomicInteger(list.size());
        for (String url : list) {
            BitmapDrawable hit = loader().loadImage(url, 0, null, new unnamed.ImageLoadCallback() {
                @Override
                public void onCallBack(Object key, int status, BitmapDrawable drawable) {
                    if (pending.decrementAndGet() == 0) {
                        finishLoadImages(list, callback);
                    }
                }
            });
            if (hit != null && pending.decrementAndGet() == 0) {
                finishLoadImages(list, callback);
            }
        }
    }

    private void finishLoadImages(final List<String> urls, final ImageLoadCallback callback) {
        ThreadUtil.runInBackground(new Runnable() {
            @Override
            public void run() {
                final Bitmap bitmap = loadBitmap(urls);
                ThreadUtil.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        callback.onImageLoaded(0, bitmap);
                    }
                });
            }
        });
    }

    /**
     * A group avatar from the local images of up to nine urls: one image as it is, more in a grid
     * of two or three columns; images not on the device are grey squares. Null for no urls.
     */
    public Bitmap loadBitmap(List<String> urls) {
        if (urls == null || urls.isEmpty()) {
            return null;
        }
        int count = Math.min(urls.size(), 9);
        int columns = count == 1 ? 1 : (count <= 4 ? 2 : 3);
        int rows = (count + columns - 1) / columns;
        int cell = (AVATAR_SIDE - AVATAR_GAP * (columns + 1)) / columns;
        if (count == 1) {
            cell = AVATAR_SIDE;
        }
        Bitmap out = Bitmap.createBitmap(AVATAR_SIDE, AVATAR_SIDE, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(out);
        canvas.drawColor(Color.rgb(0xdd, 0xde, 0xe0));
        int top = count == 1 ? 0 : (AVATAR_SIDE - rows * cell - (rows - 1) * AVATAR_GAP) / 2;
        for (int i = 0; i < count; i++) {
            int row = i / columns;
            int inRow = row == rows - 1 ? count - row * columns : columns;
            int left = count == 1 ? 0 : (AVATAR_SIDE - inRow * cell - (inRow - 1) * AVATAR_GAP) / 2;
            int x = left + (i % columns) * (cell + AVATAR_GAP);
            int y = top + row * (cell + AVATAR_GAP);
            Rect dst = new Rect(x, y, x + cell, y + cell);
            String path = loader().getLocalPath(urls.get(i), 0, false);
            Bitmap member = path != null && new File(path).isFile() ? BitmapUtil.decodeFile(path, cell, null) : null;
            if (member != null) {
                canvas.drawBitmap(member, null, dst, null);
                member.recycle();
            } else {
                canvas.save();
                canvas.clipRect(dst);
                canvas.drawColor(Color.rgb(0xc4, 0xc6, 0xca));
                canvas.restore();
            }
        }
        return out;
    }

    private static void deleteFiles(File dir) {
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null) {
            return;
        }
        for (File f : files) {
            if (f.isDirectory()) {
                deleteFiles(f);
            }
            if (!f.delete()) {
                Logger.w(TAG, "clearDiskCache: not deleted", f);
            }
        }
    }

    // ---------------------------------------------------------------- app store

    /** The user manages the corp's apps (a corp admin). */
    public static boolean isAdmin() {
        return IEnterpriseMgr.get().isCurrentEnterpriseAdmin();
    }

    /** The user's own app orders can be listed. */
    public static boolean isMyOrderEnabled() {
        return true;
    }

    /** The corp's app orders can be listed: only for the admin who manages the corp's apps. */
    public static boolean isCorpOrderEnabled() {
        return isAdmin();
    }

    /** The user may only look at the store, not add apps. */
    public static boolean isViewOnly() {
        return !isAdmin();
    }

    /** Whether an edition can be bought: state 1, as SolutionOrderActivity checks a picked edition. */
    public static boolean isAvailable(AppStoreProtos.Edition edition) {
        return edition != null && edition.state == 1;
    }

    // ---------------------------------------------------------------- install selections

    /**
     * What an app is installed for: its id and the members, departments and tags picked (other
     * kinds of entries are left out). The info and the code go with the request, not the item.
     */
    public static AppStoreProtos.InstallItem buildInstallItem(String thirdappId,
            com.tencent.wework.appstore.view.InstallAppSelectViewAbstract.Data[] selected,
            com.tencent.wework.appstore.api.AppStoreInstallInfo info, String code, int codeType) {
        List<Long> vids = new ArrayList<>();
        List<Long> partyIds = new ArrayList<>();
        List<Long> tagIds = new ArrayList<>();
        if (selected != null) {
            for (com.tencent.wework.appstore.view.InstallAppSelectViewAbstract.Data data : selected) {
                if (data == null || data.getType() == null) {
                    continue;
                }
                switch (data.getType()) {
                    case USER_TYPE:
                        vids.add(data.getId());
                        break;
                    case DEPARTMENT_TYPE:
                        partyIds.add(data.getId());
                        break;
                    case TAG_TYPE:
                        tagIds.add(data.getId());
                        break;
                    default:
                        break;
                }
            }
        }
        AppStoreProtos.InstallItem item = new AppStoreProtos.InstallItem();
        item.thirdappId = thirdappId == null ? "" : thirdappId;
        item.vids = toLongs(vids);
        item.partyIds = toLongs(partyIds);
        item.tagIds = toLongs(tagIds);
        return item;
    }

    /** One install item per app of the map (app id to its picked entries and info), in order. */
    public static AppStoreProtos.InstallItem[] buildSelections(
            Map<String, ? extends Pair<com.tencent.wework.appstore.view.InstallAppSelectViewAbstract.Data[], ?>> selections,
            String code, int codeType) {
        List<AppStoreProtos.InstallItem> items = new ArrayList<>();
        if (selections != null) {
            for (Map.Entry<String, ? extends Pair<com.tencent.wework.appstore.view.InstallAppSelectViewAbstract.Data[], ?>> e
                    : selections.entrySet()) {
                Pair<com.tencent.wework.appstore.view.InstallAppSelectViewAbstract.Data[], ?> pair = e.getValue();
                Object info = pair == null ? null : pair.second;
                items.add(buildInstallItem(e.getKey(), pair == null ? null : pair.first,
                        info instanceof com.tencent.wework.appstore.api.AppStoreInstallInfo
                                ? (com.tencent.wework.appstore.api.AppStoreInstallInfo) info : null,
                        code, codeType));
            }
        }
        return items.toArray(new AppStoreProtos.InstallItem[0]);
    }

    public static AppStoreProtos.InstallItem[] buildSelectionMap(
            Map<String, ? extends Pair<com.tencent.wework.appstore.view.InstallAppSelectViewAbstract.Data[], ?>> selections,
            String code, int codeType) {
        return buildSelections(selections, code, codeType);
    }

    /** The picked entries as a list; empty for none. */
    public static List<com.tencent.wework.appstore.view.InstallAppSelectViewAbstract.Data> toSelectedList(
            com.tencent.wework.appstore.view.InstallAppSelectViewAbstract.Data[] selected) {
        List<com.tencent.wework.appstore.view.InstallAppSelectViewAbstract.Data> out = new ArrayList<>();
        if (selected != null) {
            for (com.tencent.wework.appstore.view.InstallAppSelectViewAbstract.Data data : selected) {
                if (data != null) {
                    out.add(data);
                }
            }
        }
        return out;
    }

    public static List<com.tencent.wework.appstore.view.InstallAppSelectViewAbstract.Data> toSelectedItems(
            com.tencent.wework.appstore.view.InstallAppSelectViewAbstract.Data[] selected) {
        return toSelectedList(selected);
    }

    public static List<com.tencent.wework.appstore.view.InstallAppSelectViewAbstract.Data> toSelectionList(
            com.tencent.wework.appstore.view.InstallAppSelectViewAbstract.Data[] selected) {
        return toSelectedList(selected);
    }

    /** The names of the picked entries, joined by "、". */
    public static String formatSelection(com.tencent.wework.appstore.view.InstallAppSelectViewAbstract.Data[] selected) {
        StringBuilder names = new StringBuilder();
        for (com.tencent.wework.appstore.view.InstallAppSelectViewAbstract.Data data : toSelectedList(selected)) {
            if (names.length() > 0) {
                names.append("、");
            }
            names.append(data.getDisplayName(null));
        }
        return names.toString();
    }

    private static long[] toLongs(List<Long> values) {
        long[] out = new long[values.size()];
        for (int i = 0; i < out.length; i++) {
            out[i] = values.get(i);
        }
        return out;
    }

    /** The app was bought: its paid status is 1. */
    public static boolean isPurchased(AppStoreProtos.PaidAppInfo info) {
        return info != null && info.status == 1;
    }

    /** An edition of the app was bought: the app was bought and names its paid edition. */
    public static boolean isEditionPurchased(AppStoreProtos.PaidAppInfo info) {
        return isPurchased(info) && info.paidEditionId != 0;
    }

    /** An invoice that can be shown: one of an order. */
    public static boolean isValid(AppStoreProtos.Invoice invoice) {
        return invoice != null && !TextUtils.isEmpty(invoice.openOrderid);
    }

    /** Whether the corp holds the licence (verification) adding apps needs; the enterprise manager answers. */
    public static boolean isCurrentCorpAuthLicence() {
        return IEnterpriseMgr.get().isCurrentCorpAuthLicence();
    }

    /** Opens the corp verification page for the entry scene; the callback is not needed. */
    public static void showCertifiedCorpInfoActivity(Activity activity, int scene, Object callback) {
        IEnterpriseMgr.get().gotoNewAuthH5Page(activity, scene);
    }

    public static void showLicenceDialog(Activity activity, int scene, Object callback) {
        showCertifiedCorpInfoActivity(activity, scene, callback);
    }

    public static void showLicenceTip(Activity activity, int scene, Object callback) {
        showCertifiedCorpInfoActivity(activity, scene, callback);
    }

    /**
     * Handles an install error itself where it can: without the corp licence it opens the
     * verification page (true). Other errors are left to the caller (false).
     */
    public static boolean tryHandleError(Activity activity, int errorCode, String errMsg) {
        if (!isCurrentCorpAuthLicence()) {
            Logger.w(TAG, "tryHandleError: no licence", errorCode, errMsg);
            showCertifiedCorpInfoActivity(activity, 3, null);
            return true;
        }
        return false;
    }

    /** Keeps the category a category page opens with (it does not travel in the intent). */
    public static void setCategory(Object value) {
        category = value;
    }

    @SuppressWarnings("unchecked")
    public static <T> T getCategory() {
        return (T) category;
    }

    public static void clearCategory() {
        category = null;
    }

    /** How many apps have a selection (a non-empty choice array). */
    public static int countSelected(Map<?, ? extends Pair<? extends Object[], ?>> selections) {
        int count = 0;
        if (selections != null) {
            for (Pair<? extends Object[], ?> pair : selections.values()) {
                if (pair != null && pair.first != null && pair.first.length > 0) {
                    count++;
                }
            }
        }
        return count;
    }

    /** The unpaid order an app's extra info carries, or null. */
    public static AppStoreProtos.ThirdAppOrder getOrder(AppStoreProtos.AppInfoExtra extra) {
        return extra == null ? null : extra.unpaidOrder;
    }

    /**
     * The message that an unpaid order blocks a new one, or "" when there is none. Takes the
     * app's extra info (AppInfoExtra).
     */
    public static CharSequence getBlockOrderErrStr(Object extra) {
        if (extra instanceof AppStoreProtos.AppInfoExtra) {
            AppStoreProtos.ThirdAppOrder order = getOrder((AppStoreProtos.AppInfoExtra) extra);
            if (order != null && !TextUtils.isEmpty(order.orderId)) {
                return ((AppStoreProtos.AppInfoExtra) extra).tipMessage;
            }
        }
        return "";
    }

    /** Hands the number of the corp's app orders to the callback (0 on error). */
    public static void isOrderExist(final ICommonResultCallback callback) {
        AppStoreService.getService().GetThirdAppOrderList(new AppStoreProtos.ThirdAppOrderListRequest(), new ICommonResultDataISBsCallback() {
            @Override
            public void onResult(int errCode, String errMsg, byte[] data) {
                int count = 0;
                if (errCode == 0 && data != null) {
                    try {
                        AppStoreProtos.ThirdAppOrderListResponse rsp =
                                MessageNano.mergeFrom(new AppStoreProtos.ThirdAppOrderListResponse(), data);
                        AppStoreProtos.ThirdAppOrderList list = rsp.orderList != null ? rsp.orderList : rsp.result;
                        if (list != null && list.orders != null) {
                            count = list.orders.length;
                        }
                    } catch (Exception e) {
                        Logger.w(TAG, "isOrderExist parse", e);
                    }
                }
                callback.onResult(count);
            }
        });
    }

    /** Opens an order; the app store service does it. */
    public static void openOrder(Context context, Object orderId, Object appIdOrScene, Object order, int from) {
        IAppStore.get().openOrder(context, orderId, appIdOrScene, order, from);
    }

    /** The vendor's apps as the app store's app models, each knowing the vendor. */
    public static java.util.List<com.tencent.wework.appstore.model.App> buildRecommendData(
            AppStoreProtos.VendorInfo vendor, java.util.List<AppStoreProtos.AppInfo> apps) {
        java.util.List<com.tencent.wework.appstore.model.App> list = new java.util.ArrayList<>();
        if (apps != null) {
            for (AppStoreProtos.AppInfo app : apps) {
                list.add(new com.tencent.wework.appstore.model.App(app, null, vendor));
            }
        }
        return list;
    }

    /** The button of a recommended app: opens its detail page, where it is added or recommended. */
    public static void handleAppClick(Activity activity, com.tencent.wework.appstore.model.App app, int scene) {
        if (activity == null || app == null) {
            return;
        }
        AppDetailActivity_Param param = new AppDetailActivity_Param();
        param.appId = app.getAppId();
        param.source = scene;
        activity.startActivity(IAppStore.get().obtainIntent_AppDetailActivity(activity, param));
    }

    public static void addOrRecommendApp(Activity activity, com.tencent.wework.appstore.model.App app, int scene) { handleAppClick(activity, app, scene); }

    /** Retry from an install failure: back to the install page in front, to try again. */
    public static void handleRetry() {
        Activity activity = ResourceUtil.getTopActivity();
        if (activity != null) {
            activity.onBackPressed();
        }
    }

    /** The names of the apps as one title, in list order ("" for none). */
    public static String buildAppsTitle(java.util.List<com.tencent.wework.appstore.model.App> apps) {
        java.util.List<String> names = new java.util.ArrayList<>();
        if (apps != null) {
            for (com.tencent.wework.appstore.model.App app : apps) {
                names.add(app.getName());
            }
        }
        return new ListJoiner.Builder().skipNulls().skipEmpty().join(names.toArray());
    }

    /**
     * Recommends the app to an admin: the user picks one of the corp's admins, and the chat with
     * that admin opens for the recommendation. Each step is reported to the callback.
     */
    public static void recommendToAdmin(com.tencent.wework.common.controller.SuperActivity activity,
                                        final com.tencent.wework.appstore.model.App app, final AdminSelectCallback callback) {
        Logger.d(TAG, "recommendToAdmin", app == null ? null : app.getAppId());
        IAppStore.get().openSelectOneAdminAndDoSomething(activity, callback,
                new BiResultCallback<com.tencent.wework.contact.api.IContactItem, Activity>() {
                    @Override
                    public boolean call(com.tencent.wework.contact.api.IContactItem admin, Activity from) {
                        callback.onSendStart();
                        boolean opened = admin != null && admin.getUser() != null
                                && com.tencent.wework.msg.api.IMsg.get().startActivityByUser_MessageListActivity(
                                        admin.getUser(), null, false, 0);
                        if (opened) {
                            callback.onRecommendSucc();
                        }
                        callback.onComplete();
                        return opened;
                    }
                });
    }

    public static void showRecommendDialog(com.tencent.wework.common.controller.SuperActivity activity, final com.tencent.wework.appstore.model.App app, final AdminSelectCallback callback) { recommendToAdmin(activity, app, callback); }

    /** Opens the detail page of a listed app; position is its place in the list. */
    public static void openAppDetail(Context context, AppItem app, int position) {
        Logger.d(TAG, "openAppDetail", app.getAppId(), position);
        AppDetailActivity_Param param = new AppDetailActivity_Param();
        param.appId = app.getAppId();
        context.startActivity(IAppStore.get().obtainIntent_AppDetailActivity(context, param));
    }
}
