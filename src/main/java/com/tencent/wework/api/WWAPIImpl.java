package com.tencent.wework.api;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;

import com.tencent.wework.api.model.BaseMessage;
import com.tencent.wework.api.util.OpenDataUtils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * The open API's implementation.
 *
 * The program is reached with the action "com.tencent.wework.api.sharemsg", by package or by
 * scheme, and only a package signed with PROGRAM_CERT_SHA256 gets a message. The program answers
 * with an intent that holds the packed response; the caller hands it to handleIntent, or the
 * program sends it to WWAPIReceiver, which does the same.
 */
public class WWAPIImpl extends AbsWwAPIImpl {

    private static final String TAG = "WWAPIImpl";

    static final String ACTION_SHARE = "com.tencent.wework.api.sharemsg";
    static final String PREFS_NAME = "wwapi";
    static final String PREF_APP_ID = "appid";
    static final String PREF_SESSION_KEY = "sk";

    /**
     * The expected signing certificate: SHA-256, in lower-case hex, of the DER certificate that
     * the program's packages are signed with.
     */
    static final String PROGRAM_CERT_SHA256 =
            "3eee422a91c7b41292011b7d20bbffb8444469eee6db9d044ac25b9d8b13b2c2";

    /**
     * Told when an answer of the program brings a new session key.
     */
    public interface SessionKeyUpdateCallback {
        void onSessionKeyUpdate(String sessionKey);
    }

    /**
     * Static like apiAppType, since answers may reach a new instance made by WWAPIReceiver. While
     * it is null, messages ask for no new session key.
     */
    static volatile SessionKeyUpdateCallback sessionKeyUpdateCallback = null;

    /**
     * The handlers of messages sent with one, by transaction, until their answer comes.
     */
    private static final Map<String, IWWAPIEventHandler> RESULT_HANDLERS = new HashMap<>();

    protected final Context context;
    protected final SharedPreferences mPreferences;
    protected final BroadcastReceiver mReciver = new WWAPIReceiver();

    private final Set<String> mTransactions = new HashSet<>();

    /**
     * Receives the program's answers when they come as a broadcast. The calling app declares it
     * in its manifest; the PendingIntent that goes with every message names it.
     */
    public static class WWAPIReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            new WWAPIImpl(context).handleIntent(intent, null);
        }
    }

    WWAPIImpl(Context context) {
        super(context);
        this.context = context;
        this.mPreferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public void setSessionKeyUpdateCallback(SessionKeyUpdateCallback callback) {
        sessionKeyUpdateCallback = callback;
    }

    /**
     * Keeps the app id that messages carry. A session key belongs to the app id it was issued
     * for, so registering another id drops it.
     */
    @Override
    public boolean registerApp(String appId) {
        if (TextUtils.isEmpty(appId)) {
            return false;
        }
        SharedPreferences.Editor editor = mPreferences.edit();
        if (!appId.equals(mPreferences.getString(PREF_APP_ID, null))) {
            editor.remove(PREF_SESSION_KEY);
        }
        editor.putString(PREF_APP_ID, appId).apply();
        return true;
    }

    @Override
    public void unregisterApp() {
        mPreferences.edit().remove(PREF_APP_ID).remove(PREF_SESSION_KEY).apply();
    }

    /**
     * Drops the handlers of this instance's messages whose answer has not come yet.
     */
    @Override
    public void detach() {
        synchronized (RESULT_HANDLERS) {
            for (String transaction : mTransactions) {
                RESULT_HANDLERS.remove(transaction);
            }
            mTransactions.clear();
        }
    }

    @Override
    protected boolean isValidSignature(String pkg) {
        if (TextUtils.isEmpty(pkg)) {
            return false;
        }
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(pkg, PackageManager.GET_SIGNATURES);
            if (info.signatures == null) {
                return false;
            }
            for (Signature signature : info.signatures) {
                if (PROGRAM_CERT_SHA256.equals(sha256(signature.toByteArray()))) {
                    return true;
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
        return false;
    }

    private static String sha256(byte[] data) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-256").digest(data)) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            return "";
        }
    }

    @Override
    public boolean isWWAppInstalled() {
        return isWWAppInstalled(WWAppType.WwAppTypeDefault);
    }

    @Override
    public boolean isWWAppInstalled(WWAppType appType) {
        if (appType == null) {
            return false;
        }
        switch (appType) {
            case WwAppTypeDefault:
                return isValidSignature(PKG_NAME);
            case WwAppTypeWxwork:
                return !getInstalledApiAppTypes().isEmpty();
            case WwAppTypeLocal:
                return isValidSignature(LOCAL_PKG_NAME);
            case WwAppTypeWxworkWithoutSaas:
                List<WWKApiAppType> types = getInstalledApiAppTypes();
                types.remove(WWKApiAppType.AppTypeSaaS);
                return !types.isEmpty();
        }
        return false;
    }

    /**
     * The version code of the signed SaaS program, which is the API level it answers; 0 when it
     * is not installed.
     */
    @Override
    public int getWWAppSupportAPI() {
        if (!isValidSignature(PKG_NAME)) {
            return 0;
        }
        try {
            return context.getPackageManager().getPackageInfo(PKG_NAME, 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    @Override
    public boolean isWWAppSupportAPI() {
        // Every version of the program answers the open API.
        return getWWAppSupportAPI() > 0;
    }

    /**
     * Starts the first signed program found: the SaaS package, then the local and the
     * government one.
     */
    @Override
    public boolean openWWApp() {
        for (String pkg : new String[] {PKG_NAME, LOCAL_PKG_NAME, SPECIAL_PKG_NAME}) {
            if (!isValidSignature(pkg)) {
                continue;
            }
            Intent intent = context.getPackageManager().getLaunchIntentForPackage(pkg);
            if (intent == null) {
                continue;
            }
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                context.startActivity(intent);
                return true;
            } catch (Throwable t) {
                Log.w(TAG, "openWWApp failed, pkg: " + pkg, t);
            }
        }
        return false;
    }

    /**
     * With no type chosen, the message goes to the SaaS program by package.
     */
    @Override
    public boolean sendMessage(BaseMessage message) {
        WWKApiAppType appType = apiAppType;
        if (appType == null || appType == WWKApiAppType.AppTypeUnUnknown) {
            return sendMessageByPkg(message, PKG_NAME);
        }
        return sendMessageByType(message, appType);
    }

    @Override
    public boolean sendMessage(BaseMessage message, IWWAPIEventHandler eventHandler) {
        return sendMessage(message, apiAppType, eventHandler);
    }

    @Override
    public boolean sendMessage(BaseMessage message, WWKApiAppType appType) {
        if (appType == null || appType == WWKApiAppType.AppTypeUnUnknown) {
            return sendMessageByPkg(message, PKG_NAME);
        }
        return sendMessageByType(message, appType);
    }

    /**
     * The handler is kept under the message's transaction until handleIntent gets the answer,
     * or detach drops it. A message that is not sent keeps no handler.
     */
    @Override
    public boolean sendMessage(BaseMessage message, WWKApiAppType appType, IWWAPIEventHandler eventHandler) {
        if (TextUtils.isEmpty(message.transaction)) {
            message.transaction = UUID.randomUUID().toString();
        }
        String transaction = message.transaction;
        if (eventHandler != null) {
            synchronized (RESULT_HANDLERS) {
                RESULT_HANDLERS.put(transaction, eventHandler);
                mTransactions.add(transaction);
            }
        }
        boolean sent = sendMessage(message, appType);
        if (!sent && eventHandler != null) {
            synchronized (RESULT_HANDLERS) {
                RESULT_HANDLERS.remove(transaction);
                mTransactions.remove(transaction);
            }
        }
        return sent;
    }

    private boolean sendMessageByType(BaseMessage message, WWKApiAppType appType) {
        for (AppId appId : getAppTypeId(appType)) {
            if (appId instanceof AppPackage) {
                if (sendMessageByPkg(message, ((AppPackage) appId).getId())) {
                    return true;
                }
            } else if (appId instanceof AppSchema) {
                if (sendMessageByScheme(message, ((AppSchema) appId).getId())) {
                    return true;
                }
            }
        }
        return false;
    }

    protected boolean sendMessageByPkg(BaseMessage message, String pkg) {
        if (!isValidSignature(pkg)) {
            return false;
        }
        return startWithMessage(message, new Intent(ACTION_SHARE), pkg);
    }

    /**
     * The apps that handle "<scheme>://jump" are tried in order; the first signed one gets the
     * message.
     */
    private boolean sendMessageByScheme(BaseMessage message, String scheme) {
        Intent intent = new Intent(ACTION_SHARE, Uri.parse(scheme + "://jump"));
        List<ResolveInfo> acts = context.getPackageManager().queryIntentActivities(intent,
                PackageManager.MATCH_DEFAULT_ONLY);
        for (ResolveInfo act : acts) {
            String pkg = act.activityInfo.packageName;
            if (isValidSignature(pkg)) {
                return startWithMessage(message, intent, pkg);
            }
        }
        return false;
    }

    /**
     * Whether the message travels whole in the intent's extras rather than through the
     * receiving app's store (OpenDataUtils).
     */
    protected boolean sendMsgWithIntent(@NonNull final BaseMessage msg) {
        return false;
    }

    private boolean startWithMessage(BaseMessage message, Intent intent, String pkg) {
        message.appId = mPreferences.getString(PREF_APP_ID, null);
        message.setsKey(mPreferences.getString(PREF_SESSION_KEY, ""));
        message.setNeedUpdateSession(sessionKeyUpdateCallback != null);
        message.setDestPkg(pkg);
        message.setContext(context);
        // FLAG_ACTIVITY_NEW_TASK is needed because context need not be an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_MULTIPLE_TASK
                | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
        try {
            Bundle bundle = BaseMessage.pack(message);
            long dataId = sendMsgWithIntent(message) ? -1
                    : OpenDataUtils.addBundle(context, context.getPackageName(), pkg, bundle);
            if (dataId > 0) {
                intent.putExtra("data_id", dataId);
                intent.putExtra("data_pkg", context.getPackageName());
            } else {
                intent.putExtras(bundle);
            }
            // The program learns the sender from the PendingIntent's creator, which no app can
            // fake.
            intent.putExtra("PendingIntent",
                    PendingIntent.getBroadcast(context, 0, new Intent(context, mReciver.getClass()), PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT));
            message.adjustIntent(intent, pkg);
            context.startActivity(intent);
            Log.i(TAG, "sendMessage, pkg: " + pkg);
            return true;
        } catch (Throwable t) {
            Log.w(TAG, "sendMessage failed, pkg: " + pkg, t);
            return false;
        }
    }

    /**
     * Reads an answer of the program. A new session key in it is stored under "sk". The answer
     * goes to the handler its message was sent with, else to eventHandler.
     *
     * @return false when the intent holds no answer or nobody takes it
     */
    @Override
    public boolean handleIntent(Intent intent, IWWAPIEventHandler eventHandler) {
        Bundle extras = intent == null ? null : intent.getExtras();
        BaseMessage resp = BaseMessage.unpack(extras);
        if (resp == null) {
            return false;
        }
        String sessionKey = resp.getsKey();
        if (!TextUtils.isEmpty(sessionKey) && !sessionKey.equals(mPreferences.getString(PREF_SESSION_KEY, ""))) {
            mPreferences.edit().putString(PREF_SESSION_KEY, sessionKey).apply();
            SessionKeyUpdateCallback callback = sessionKeyUpdateCallback;
            if (callback != null) {
                callback.onSessionKeyUpdate(sessionKey);
            }
        }
        IWWAPIEventHandler handler = null;
        if (resp.transaction != null) {
            synchronized (RESULT_HANDLERS) {
                handler = RESULT_HANDLERS.remove(resp.transaction);
                mTransactions.remove(resp.transaction);
            }
        }
        if (handler == null) {
            handler = eventHandler;
        }
        if (handler == null) {
            return false;
        }
        handler.handleResp(resp);
        return true;
    }
}
