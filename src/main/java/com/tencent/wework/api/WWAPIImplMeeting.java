/*
 * Finds and messages the target apps through URI schemes as well as package names. isAppInstalled
 * resolves a scheme probe intent and stores the first matching package in a static cache, keyed by
 * the probe's data string. sendByScheme reads that cache back, so a probe through isAppInstalled
 * with the same URI has to run before each scheme send. When the shared apiAppType is null or
 * unknown, sending tries the gov-local scheme, then the "wxwork" scheme, then the superclass; for
 * other types it follows getAppTypeId order and stops at the first send that succeeds.
 */
package com.tencent.wework.api;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;

import com.tencent.wework.api.model.BaseMessage;
import com.tencent.wework.api.model.WWAuthMessage;
import com.tencent.wework.api.util.OpenDataUtils;

import java.util.HashMap;
import java.util.List;

/**
 * 企业微信SDK接口实现类 
 * 
 */
public final class WWAPIImplMeeting extends WWAPIImpl {

    private static final String TAG = "WWAPIImplMeeting";
    private static final String CUSTOM_SCHEME = "custom_scheme";//自定义scheme

    private static final HashMap<String, String> IS_APP_INSTALLED_CACHE = new HashMap<String, String>();

    WWAPIImplMeeting(Context context) {
        super(context);
    }

    @Override
    public boolean registerApp(String appId){
        return super.registerApp(appId);
    }
    /**
     * 判断企业微信相关App是否安装
     */
    @Override
    public boolean isWWAppInstalled() {
        // The checks run left to right and stop at the first true.
        return isWWAppInstalled(IWWAPI.WWAppType.WwAppTypeWxwork) 
                || isWWAppInstalled(IWWAPI.WWAppType.WwAppTypeLocal)
                || super.isWWAppInstalled();
    }

    /**
     * 判断对应App是否安装
     *
     * @param appType WwAppTypeWxwork : 判断SaaS包、政务包或wxwork scheme是否可用
     *                WwAppTypeLocal : 判断政务包或wxworkgovuniform scheme是否可用
     *                WwAppTypeWxworkWithoutSaas : 判断政务包或wxwork scheme是否可用
     */
    @Override
    public boolean isWWAppInstalled(WWAppType appType) {
        // The default type checks only the signature of the main package and never probes a
        // scheme.
        if (appType == WWAppType.WwAppTypeDefault) {
            return isValidSignature(PKG_NAME);
        }
        if (appType == WWAppType.WwAppTypeWxwork) {
            Intent intentUniform = new Intent("com.tencent.wework.api.sharemsg", Uri.parse(SCHEME_UNIFORM_WW_LOCAL + "://jump"));
            // Either package passing the signature check is enough; only if both fail is the
            // scheme probed, and that probe also refreshes the cache entry.
            return isValidSignature(PKG_NAME) || isValidSignature(SPECIAL_PKG_NAME) || isAppInstalled(intentUniform);
        }
        if (appType == WWAppType.WwAppTypeLocal) {//判断wxworkgovuniform.是否安装
            Intent intentUniform = new Intent("com.tencent.wework.api.sharemsg", Uri.parse(SCHEME_UNIFORM_GOV_LOCAL + "://jump"));
            return isValidSignature(SPECIAL_PKG_NAME) || isAppInstalled(intentUniform);
        }
        if (appType == WWAppType.WwAppTypeWxworkWithoutSaas) {
            Intent intentUniform = new Intent("com.tencent.wework.api.sharemsg", Uri.parse(SCHEME_UNIFORM_WW_LOCAL + "://jump"));
            return isValidSignature(SPECIAL_PKG_NAME) || isAppInstalled(intentUniform);
        }
        // Types not handled above go to the superclass.
        return super.isWWAppInstalled(appType);
    }

    /**
     * Intent 是否安装，支持Scheme
     */
    @Override
    protected boolean isAppInstalled(Intent intent) {
        List acts = context.getPackageManager().queryIntentActivities(intent,
                PackageManager.MATCH_DEFAULT_ONLY);
        String packageName = "";
        if (acts.size() > 0) {
            // Only the first resolved activity counts, even when several apps handle the scheme.
            ResolveInfo resolveInfo = (ResolveInfo) acts.get(0);
            packageName = resolveInfo.activityInfo.applicationInfo.packageName;
        }
        // Stored even when nothing resolved, so a failed probe leaves "" under that URI.
        IS_APP_INSTALLED_CACHE.put(intent.getDataString(),packageName);
        return !TextUtils.isEmpty(packageName);
    }

    @Override
    public boolean sendMessage(BaseMessage message) {
        // Uses the static type shared by all instances, so a value set through any instance
        // changes where this sends.
        return sendMessage(message, apiAppType);
    }

    private boolean sendMessageDefault(BaseMessage message) {
        // The scheme route comes first; the superclass send runs only when neither scheme
        // delivers.
        if (sendMessageForTencentMeeting(message)) {
            return true;
        }

        return super.sendMessage(message);
    }

    @Override
    public boolean sendMessage(BaseMessage message, WWKApiAppType appType) {
        // Only null and AppTypeUnUnknown take the default route; any other type never falls back
        // to the superclass.
        if (appType == null || appType == WWKApiAppType.AppTypeUnUnknown) {
            return sendMessageDefault(message);
        }
        List<AbsWwAPIImpl.AppId> appIds = getAppTypeId(appType);
        for (AbsWwAPIImpl.AppId appId : appIds) {
            if (appId instanceof AbsWwAPIImpl.AppPackage) {
                if (sendMessageByPkg(message, ((AppPackage)appId).getId())) {
                    return true;
                }
            } else if (appId instanceof AbsWwAPIImpl.AppSchema) {
                Intent detectIntent = new Intent("com.tencent.wework.api.sharemsg", Uri.parse(((AppSchema)appId).getId() + "://jump"));
                // The probe has to come before sendByScheme because it writes the package that
                // sendByScheme looks up.
                if (isAppInstalled(detectIntent)) {
                    if (sendByScheme(message, detectIntent)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    //腾讯会议相关
    private boolean sendMessageForTencentMeeting(BaseMessage message) {
        //政务&本地安装吧
        Intent detectLocalIntent = new Intent("com.tencent.wework.api.sharemsg", Uri.parse(SCHEME_UNIFORM_GOV_LOCAL + "://jump"));
        // If the gov-local send fails, control falls through and tries the "wxwork" scheme.
        boolean applocalInstalled = isAppInstalled(detectLocalIntent);
        if (applocalInstalled) {
            boolean result = sendByScheme(message, detectLocalIntent);
            if (result) {
                return true;
            }
        }
        Intent detectSaasIntent = new Intent("com.tencent.wework.api.sharemsg",
                Uri.parse(SCHEME_UNIFORM_WW_LOCAL + "://jump"));
        boolean saasInstalled = isAppInstalled(detectSaasIntent);
        if (saasInstalled) {
          // The result of this second attempt is returned as is, with no further fallback.
          return sendByScheme(message, detectSaasIntent);
        }
        return false;
    }


    private boolean sendByScheme(BaseMessage message,Intent detectIntent){
        final String UNIFORM_JUMP = "://jump";
        // The session key comes from the stored "sk" preference, or "" when it is missing.
        message.setsKey(mPreferences.getString("sk", ""));
        // The package comes from the cache entry written by the last isAppInstalled call with the
        // same URI; the send goes ahead only if that package passes the signature check.
        String appPackageName = IS_APP_INSTALLED_CACHE.get(detectIntent.getDataString());
        if (!isValidSignature(appPackageName)) {
            return false;
        }
        String scheme = detectIntent.getScheme();
        // A session update is requested only when a callback is registered.
        message.setNeedUpdateSession(sessionKeyUpdateCallback != null);
        Uri data = Uri.parse(scheme + UNIFORM_JUMP);
        Intent intent = new Intent("com.tencent.wework.api.sharemsg", data);
        // NEW_TASK is required when the context is not an Activity; MULTIPLE_TASK and
        // EXCLUDE_FROM_RECENTS open a separate task that stays out of the recents list.
        int flag = Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_MULTIPLE_TASK
                | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS;
        intent.addFlags(flag);

        try {
            message.setDestPkg(appPackageName);
            message.setContext(context);
            Bundle bundle = BaseMessage.pack(message);
            // A positive id means the bundle was stored for the target, so the intent carries only
            // the id and the sender package; otherwise the whole bundle goes as extras.
            long dataId = OpenDataUtils.addBundle(context, context.getPackageName(), appPackageName, bundle);
            if (dataId > 0) {
                intent.putExtra("data_id", dataId);
                intent.putExtra("data_pkg", context.getPackageName());
            } else {
                intent.putExtras(bundle);
            }

            // The broadcast targets the class of mReciver. FLAG_IMMUTABLE stops the receiving app
            // from changing it, and UPDATE_CURRENT reuses any existing request-code-0
            // PendingIntent and replaces its extras.
            intent.putExtra("PendingIntent",
                    PendingIntent.getBroadcast(context, 0, new Intent(context,mReciver.getClass()), PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT));
            message.adjustIntent(intent, appPackageName);
            context.startActivity(intent);

            Log.i(TAG, "sendMessage, start WWAPIActivity, pkg: " + appPackageName + ",scheme:"+scheme);
            return true;
        } catch (Throwable t) {
            Log.w(TAG, "sendMessage failed, pkg: " + appPackageName + ",scheme:"+scheme, t);
            return false;
        }
    }

    @Override
    protected boolean sendMsgWithIntent(@NonNull final BaseMessage msg) {
        // True only for WWAuthMessage.Req; any other message, and null, gives false.
        return msg instanceof WWAuthMessage.Req;
    }
}
