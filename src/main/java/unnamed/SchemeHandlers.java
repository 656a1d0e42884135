package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import com.tencent.wework.api.model.WWMediaMessage;
import com.tencent.wework.contact.api.IContactItem;
import com.tencent.wework.foundation.callback.IGetUserByIdCallback;
import com.tencent.wework.foundation.logic.ContactService;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.launch.AppSchemeLaunchActivity;
import com.tencent.wework.login.api.IAccount;
import com.tencent.wework.msg.api.IFileDownload;
import com.tencent.wework.msg.api.IMsg;

/**
 * Routes the program's own schemes (wework://, wxwork://) to the screens they name, and holds
 * what another app shared into this one until it is sent, saved or dropped.
 */
public class SchemeHandlers {
    private static final String TAG = "SchemeHandlers";
    private static final SchemeHandlers INSTANCE = new SchemeHandlers();

    private LaunchShare.SharedItem sharedItem;
    private boolean hasFrom;

    public static SchemeHandlers getInstance() {
        return INSTANCE;
    }

    private static boolean isOwnScheme(Uri uri) {
        return uri != null && ("wework".equalsIgnoreCase(uri.getScheme()) || "wxwork".equalsIgnoreCase(uri.getScheme()));
    }

    private static Uri parse(String url) {
        return TextUtils.isEmpty(url) ? null : Uri.parse(url);
    }

    private static long parseLong(String value) {
        try {
            return value == null ? 0 : Long.parseLong(value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public LaunchShare.SharedItem getSharedItem() {
        return sharedItem;
    }

    public void clearShareItem() {
        sharedItem = null;
        hasFrom = false;
    }

    /** Whether the pending share names the app it came from (so the user can be sent back). */
    public boolean isHasFrom() {
        return hasFrom;
    }

    /** Takes a share from another app as the pending item; false when there is nothing to take. */
    public boolean updateShareItemFromIntent(WWMediaMessage item, String appId, String appName) {
        if (item == null) {
            return false;
        }
        LaunchShare.SharedItem shared = new LaunchShare.SharedItem();
        shared.mTitle = appName;
        sharedItem = shared;
        hasFrom = !TextUtils.isEmpty(appId) || !TextUtils.isEmpty(appName);
        return true;
    }

    public boolean canShareToCloudDisk(WWMediaMessage item, String appId, String appName) {
        return item != null;
    }

    /** The local file path a shared uri points at: file uris directly, content uris by their data column. */
    public static String getRealSharePath(Uri uri) {
        if (uri == null) {
            return null;
        }
        if (uri.getScheme() == null || "file".equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }
        if ("content".equalsIgnoreCase(uri.getScheme())) {
            Cursor cursor = null;
            try {
                cursor = ResourceUtil.appContext.getContentResolver().query(uri, new String[]{"_data"}, null, null, null);
                if (cursor != null && cursor.moveToFirst()) {
                    return cursor.getString(0);
                }
            } catch (Exception e) {
                Logger.e(TAG, "getRealSharePath", uri, e);
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
        return null;
    }

    /**
     * Opens the conversation the pending share goes to (when an id is given) and, if asked,
     * closes the calling screen. False when nothing is pending.
     */
    public static boolean shareContent2Conversation(Context context, long conversationId, boolean finish) throws Throwable {
        if (INSTANCE.sharedItem == null) {
            return false;
        }
        if (conversationId > 0) {
            IMsg.get().startActivityByConversation_MessageListActivity(context, conversationId, true);
            if (finish && context instanceof Activity) {
                ((Activity) context).finish();
            }
        }
        return true;
    }

    public void doshare(Activity activity, long conversationId, boolean confirm) {
        if (confirm) {
            showShareConfirmTips(activity, conversationId);
            return;
        }
        try {
            shareContent2Conversation(activity, conversationId, true);
        } catch (Throwable e) {
            Logger.e(TAG, "doshare", e);
        }
    }

    public void showShareConfirmTips(final Activity activity, final long conversationId) {
        if (activity == null || sharedItem == null) {
            return;
        }
        DialogUtil.showConfirmDialog(activity, null, sharedItem.mTitle, ResourceUtil.getString(android.R.string.ok),
                ResourceUtil.getString(android.R.string.cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (which == DialogInterface.BUTTON_POSITIVE) {
                            doshare(activity, conversationId, false);
                        }
                    }
                });
    }

    /** Asks the user to confirm the share to the picked targets through the forward dialog. */
    public boolean handleThirdShareSelectConfirm(Activity activity, int type, IContactItem[] selected, final ShareConfirmCallback callback) {
        if (activity == null || selected == null || selected.length == 0) {
            return false;
        }
        return IMsg.get().handleThirdShareSelectConfirmNew(activity, sharedItem, selected, type, new ShareResultCallback() {
            @Override
            public void onResult(boolean confirmed, ForwardResultData result) {
                if (callback == null) {
                    return;
                }
                DialogEvent event = new DialogEvent();
                if (result != null) {
                    event.buttonId = result.which;
                    event.inputText = result.getInputText();
                }
                callback.onDialogResult(confirmed, event);
            }
        });
    }

    /** The share to the picked targets is confirmed: tells the busy callback it went through. */
    public void handleThirdShareSelect(Intent intent, CommonCallback busyCallback, Activity activity, DialogEvent event, int type) {
        Logger.d(TAG, "handleThirdShareSelect", type, event == null ? null : event.getInputText());
        if (busyCallback != null) {
            busyCallback.commonCallback(sharedItem == null ? -1 : 0, type, 0, event == null ? null : event.getInputText(), intent);
        }
    }

    public void handleThirdShareAddTodoSelect(Activity activity) {
        Logger.d(TAG, "handleThirdShareAddTodoSelect", sharedItem != null);
    }

    public void handleThirdShareToBBSSelect(Activity activity) {
        Logger.d(TAG, "handleThirdShareToBBSSelect", sharedItem != null);
    }

    /** Another screen finished what the share or scheme asked of it: the pending share is done. */
    public void handleAppInteraction(Activity activity, int requestCode, Intent data) {
        Logger.d(TAG, "handleAppInteraction", requestCode);
        clearShareItem();
    }

    /** Asks whether to go back to the sharing app (true) or stay here (false). */
    public void showForceCloseAppDialog(Activity activity, String message, boolean cancelable, final ForceCloseCallback callback) {
        if (activity == null) {
            return;
        }
        CommonDialog dialog = DialogUtil.showConfirmDialog(activity, null, message, ResourceUtil.getString(android.R.string.ok),
                ResourceUtil.getString(android.R.string.cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (callback != null) {
                            callback.onResult(which == DialogInterface.BUTTON_POSITIVE);
                        }
                    }
                });
        if (dialog != null) {
            dialog.setCancelable(cancelable);
        }
    }

    /** Hands a scheme url to the scheme launcher screen. */
    public static boolean handleSchemeJumpTo(Context context, String url) {
        Uri uri = parse(url);
        if (uri == null) {
            return false;
        }
        return ResourceUtil.startActivity(context, AppSchemeLaunchActivity.newIntent(uri));
    }

    public static boolean parseAndJump(Context context, String url) { return handleSchemeJumpTo(context, url); }

    /** A url a web page opens: the program's own schemes go to the scheme launcher, file links to the preview. */
    public static boolean handleUrlAction(Activity activity, String url) {
        if (isOwnScheme(parse(url))) {
            return handleSchemeJumpTo(activity, url);
        }
        return handleFilePreviewFirst(activity, url);
    }

    public static boolean open(Activity activity, String url) { return handleUrlAction(activity, url); }

    /** A fuli (welfare) page link of the program's own scheme is opened by the scheme launcher. */
    public static boolean checkFuliUrlAndReflex(Context context, String url) {
        Uri uri = parse(url);
        if (!isOwnScheme(uri) || uri.getHost() == null || !uri.getHost().toLowerCase().contains("fuli")) {
            return false;
        }
        return handleSchemeJumpTo(context, url);
    }

    public static boolean handleAddFriend(String url, Runnable onLaunched) {
        return handleAddFriend(parse(url), onLaunched);
    }

    /**
     * An add-friend link (host addfriend, with the user's code): the user is looked up by the code
     * (ContactService.GetContactByCode) and their page opens (a friend's detail, else the page that
     * asks to add them); then onLaunched runs. False for any other link, or with no one signed in.
     */
    public static boolean handleAddFriend(Uri uri, final Runnable onLaunched) {
        String code = uri == null || !"addfriend".equalsIgnoreCase(uri.getHost()) ? null : uri.getQueryParameter("code");
        if (TextUtils.isEmpty(code) || !IAccount.get().isProfileExist()) {
            return false;
        }
        ContactService.getService().GetContactByCode(0, code, new IGetUserByIdCallback() {
            @Override
            public void onResult(int errorCode, User[] users) {
                Logger.d(TAG, "handleAddFriend", errorCode, users == null ? 0 : users.length);
                if (errorCode != 0 || users == null || users.length == 0 || users[0] == null) {
                    ToastUtil.showResource(2131829080, 0);
                    return;
                }
                Activity top = ResourceUtil.getTopActivity();
                AddFriendRouter.openUserPage(top != null ? top : ResourceUtil.appContext, "", users[0]);
                if (onLaunched != null) {
                    onLaunched.run();
                }
            }
        });
        return true;
    }

    public static boolean handleConvScheme(String url) {
        return handleConvScheme(parse(url));
    }

    /** wework://conv?id=... opens that conversation. */
    public static boolean handleConvScheme(Uri uri) {
        if (!isOwnScheme(uri) || !"conv".equalsIgnoreCase(uri.getHost())) {
            return false;
        }
        long conversationId = parseLong(uri.getQueryParameter("id"));
        if (conversationId <= 0) {
            return false;
        }
        IMsg.get().startActivityByConversation_MessageListActivity(ResourceUtil.appContext, conversationId, true);
        return true;
    }

    /** An app store link of the program's own scheme is opened by the scheme launcher. */
    public static boolean handleAppstoreScheme(String url) {
        Uri uri = parse(url);
        if (!isOwnScheme(uri) || !("weworkappstore".equalsIgnoreCase(uri.getHost()) || "wxworkappstore".equalsIgnoreCase(uri.getHost()))) {
            return false;
        }
        return ResourceUtil.startActivity(AppSchemeLaunchActivity.newIntent(uri));
    }

    public static void startFilePreview(Activity activity, String fileName, String url, long fileSize, String fileId, String referer) {
        IFileDownload.get().startFileDownloadPreviewActivity(activity, fileId, fileName, fileSize,
                System.currentTimeMillis() / 1000, url, null, null, 0, 0);
    }

    /** A file-preview link (host file-preview, with url, name and size) opens the file preview. */
    public static boolean handleFilePreviewFirst(Activity activity, String url) {
        Uri uri = parse(url);
        if (uri == null || !"file-preview".equalsIgnoreCase(uri.getHost())) {
            return false;
        }
        String fileUrl = uri.getQueryParameter("url");
        if (TextUtils.isEmpty(fileUrl)) {
            return false;
        }
        startFilePreview(activity, uri.getQueryParameter("name"), fileUrl, parseLong(uri.getQueryParameter("size")), fileUrl, null);
        return true;
    }

    private static boolean isOwnHost(Uri uri, String host) {
        return isOwnScheme(uri) && host.equalsIgnoreCase(uri.getHost());
    }

    /** An outside app's share (send / send-multiple). */
    public static boolean isShareIntent(Intent intent) {
        return intent != null && (Intent.ACTION_SEND.equals(intent.getAction()) || Intent.ACTION_SEND_MULTIPLE.equals(intent.getAction()));
    }

    /** Takes a share that carries text or a file as the pending item; false when there is nothing to share. */
    public boolean checkShareRequest(Intent intent, String callingPackage) {
        if (!isShareIntent(intent) || (!intent.hasExtra(Intent.EXTRA_STREAM) && !intent.hasExtra(Intent.EXTRA_TEXT))) {
            return false;
        }
        LaunchShare.SharedItem shared = new LaunchShare.SharedItem();
        shared.mTitle = intent.getStringExtra(Intent.EXTRA_SUBJECT);
        shared.text = intent.getStringExtra(Intent.EXTRA_TEXT);
        sharedItem = shared;
        hasFrom = !TextUtils.isEmpty(callingPackage);
        return true;
    }

    /** The feedback link opens the feedback conversation. */
    public static void handleFeedbackScheme(int source) {
        Logger.d(TAG, "handleFeedbackScheme", source);
        IMsg.get().startFeedbackConversation_MessageListActivity();
    }

    /** wework://wxsso opens the sign-in through the user's WeChat account. */
    public static boolean handleWxSsoScheme(Uri uri) {
        if (!isOwnHost(uri, "wxsso")) {
            return false;
        }
        return ResourceUtil.startActivity(IAccount.get().obtainIntent_SimpleWxAuthActivity(ResourceUtil.appContext, false));
    }

    /** wework://switchcorp?corpid=... for the corp already in use opens the main screen; no other corp is switched to here. */
    public static boolean handleSwitchCorpScheme(Activity activity, Uri uri) {
        if (!isOwnHost(uri, "switchcorp") || parseLong(uri.getQueryParameter("corpid")) != IAccount.get().getCorpId()) {
            return false;
        }
        return ResourceUtil.startActivity(activity, ChatIntentFactory.createMainIntent(false, false));
    }

    /** wework://page?path=... opens the screen the path names, where other apps may open it (exported). */
    public static boolean handlePageScheme(Activity activity, Uri uri) {
        String path = isOwnHost(uri, "page") ? uri.getQueryParameter("path") : null;
        return NavigationHandler.isExported(activity, path) && NavigationHandler.navigateTo(activity, path, 1);
    }

    /** wework://action?name=... runs the native route of that name. */
    public static boolean handleActionScheme(Activity activity, Uri uri) {
        String name = isOwnHost(uri, "action") ? uri.getQueryParameter("name") : null;
        if (!NativeSchemeRouter.accept(name)) {
            return false;
        }
        NativeSchemeRouter.route(name, uri);
        return true;
    }

    public static boolean isJumpEmptyScheme(Uri uri) {
        return isOwnHost(uri, "jumpempty");
    }

    /** wework://open brings up the main screen. */
    public static boolean handleOpenScheme(Uri uri) {
        return isOwnHost(uri, "open") && ResourceUtil.startActivity(ChatIntentFactory.createMainIntent(false, false));
    }
}
