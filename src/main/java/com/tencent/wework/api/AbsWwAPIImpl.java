/*
 * Works out which target apps are present on the device for each WWKApiAppType. getAppTypeId turns
 * a type into an ordered list of identifiers: a package name, which is checked by signature, or a
 * URI scheme, which is checked by resolving an activity. isWWAppInstalled walks that list and
 * stops at the first match. getInstalledApiAppTypes repeats that check for every enum value.
 * Subclasses supply isValidSignature and may replace isAppInstalled and the sendMessage overloads,
 * which do nothing here.
 */
package com.tencent.wework.api;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.wework.api.model.BaseMessage;

import java.util.ArrayList;
import java.util.List;

/**
 * 企业微信SDK接口实现包装抽象类 
 * 
 */
abstract class AbsWwAPIImpl implements IWWAPI {

    static final String SCHEME_UNIFORM_WW = "wxworkapi";
    static final String SCHEME_UNIFORM_WW_LOCAL = "wxwork";
    static final String SCHEME_UNIFORM_WW_LOCAL_CUSTOMIZED = "wxworkentcustomized";
    static final String SCHEME_UNIFORM_GOV_LOCAL = "wxworkgovuniform";
    static final String SCHEME_UNIFORM_GOV_LOCAL_CUSTOMIZED = "wxworkgovcustomized";

    protected static final String PKG_NAME = "com.tencent.wework";
    protected static final String LOCAL_PKG_NAME = "com.tencent.weworklocal";
    protected static final String SPECIAL_PKG_NAME = "com.tencent.wwgovernment";

    private Context context;

    /**
     * getId returns Object so both kinds of identifier fit in one list; callers cast to AppPackage
     * or AppSchema to get the String.
     */
    interface AppId {
        Object getId();
    }

    class AppPackage implements AppId {

        private String pkg;

        AppPackage(String pkg) {
            this.pkg = pkg;
        }

        @Override
        public String getId() {
            return pkg;
        }
    }

    class AppSchema implements AppId {
        private String schema;

        AppSchema(String schema) {
            this.schema = schema;
        }

        @Override
        public String getId() {
            return schema;
        }

    }

    AbsWwAPIImpl(Context context) {
        this.context = context;
    }

    /**
     * Static, so one value is shared by every instance rather than held per object; volatile makes
     * a write from one thread visible to readers on others. It stays null until setWWKApiAppType
     * is called.
     */
    static volatile WWKApiAppType apiAppType = null;

    @Override
    public void setWWKApiAppType(@Nullable WWKApiAppType apiAppType) {
        AbsWwAPIImpl.apiAppType = apiAppType;
    }

    @NonNull
    protected List<AppId> getAppTypeId(WWKApiAppType appType) {
        // A new list is built on each call; it is empty for a null type and for any constant the
        // switch does not name.
        List<AppId> appIds = new ArrayList<>();
        if (appType == null) {
            return appIds;
        }
        switch (appType) {
            case AppTypeSaaS:
                // For SaaS the package is added before the scheme, so the signature check is tried
                // first.
                appIds.add(new AppPackage(PKG_NAME));
                appIds.add(new AppSchema(SCHEME_UNIFORM_WW));
                break;
            case AppTypeEnt:
                appIds.add(new AppSchema(SCHEME_UNIFORM_WW_LOCAL));
                break;
            case AppTypeEntCustomized:
                appIds.add(new AppSchema(SCHEME_UNIFORM_WW_LOCAL_CUSTOMIZED));
                break;
            case AppTypeGov:
                appIds.add(new AppSchema(SCHEME_UNIFORM_GOV_LOCAL));
                break;
            case AppTypeGovCustomized:
                appIds.add(new AppSchema(SCHEME_UNIFORM_GOV_LOCAL_CUSTOMIZED));
                break;
        }
        return appIds;
    }

    @Override
    public boolean isWWAppInstalled(WWKApiAppType appType) {
        List<AppId> appIds = getAppTypeId(appType);
        for (AppId appId : appIds) {
            if (appId instanceof AppPackage) {
                if (isValidSignature(((AppPackage)appId).getId())) {
                    return true;
                }
            } else if (appId instanceof AppSchema) {
                // The probe pairs the share action with the scheme URI, so only activities
                // registered for both will match.
                Intent intentUniform = new Intent("com.tencent.wework.api.sharemsg", Uri.parse(((AppSchema)appId).getId() + "://jump"));
                if (isAppInstalled(intentUniform)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public List<WWKApiAppType> getInstalledApiAppTypes() {
        List<WWKApiAppType> result = new ArrayList<>();
        // Results follow enum declaration order, and each value pays for its own signature or
        // resolution checks.
        for (WWKApiAppType appType : WWKApiAppType.values()) {
            if (isWWAppInstalled(appType)) {
                result.add(appType);
            }
        }
        return result;
    }

    protected abstract boolean isValidSignature(String pkg);

    /***
     * Sends a message to the app of the given type.
     * This base implementation sends nothing.
     *
     * @param apiAppType {@link com.tencent.wework.api.IWWAPI.WWKApiAppType} the target app type
     * @return always false here
     */
    @Override
    public boolean sendMessage(BaseMessage message, WWKApiAppType apiAppType) {
        return false;
    }

    /***
     * 跳转并callback
     */
    @Override
    public boolean sendMessage(BaseMessage message, WWKApiAppType apiAppType, IWWAPIEventHandler callback) {
        return false;
    }

    protected boolean isAppInstalled(Intent intent) {
        // MATCH_DEFAULT_ONLY keeps only activities that accept CATEGORY_DEFAULT, which are the
        // ones an implicit startActivity could reach.
        List acts = context.getPackageManager().queryIntentActivities(intent,
                PackageManager.MATCH_DEFAULT_ONLY);
        if (acts.size() > 0) {
            return true;
        }

        return false;
    }
}
