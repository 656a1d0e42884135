package com.tencent.wework.api.util;

import android.content.Context;
import android.content.pm.ProviderInfo;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

/**
 * Hands a message's bundle to the receiving app's store, a content provider of that app under
 * the authority "<package>" + AUTHORITY_SUFFIX, so that only an id travels in the intent.
 */
public final class OpenDataUtils {

    private static final String TAG = "OpenDataUtils";

    public static final String AUTHORITY_SUFFIX = ".wwapi.opendata";
    public static final String METHOD_ADD_BUNDLE = "addBundle";
    public static final String KEY_DATA_ID = "data_id";

    private OpenDataUtils() {
    }

    /**
     * Stores the bundle in toPkg's store, arg naming the sender fromPkg.
     *
     * @return the id the store gave the bundle, or -1 when toPkg has no store or it refused
     */
    public static long addBundle(Context context, String fromPkg, String toPkg, Bundle bundle) {
        if (context == null || TextUtils.isEmpty(toPkg) || bundle == null) {
            return -1;
        }
        String authority = toPkg + AUTHORITY_SUFFIX;
        // The store must belong to toPkg itself, not to another app that took the authority.
        ProviderInfo provider = context.getPackageManager().resolveContentProvider(authority, 0);
        if (provider == null || !toPkg.equals(provider.packageName)) {
            return -1;
        }
        try {
            Bundle result = context.getContentResolver().call(Uri.parse("content://" + authority),
                    METHOD_ADD_BUNDLE, fromPkg, bundle);
            return result == null ? -1 : result.getLong(KEY_DATA_ID, -1);
        } catch (RuntimeException e) {
            Log.w(TAG, "addBundle failed, pkg: " + toPkg, e);
            return -1;
        }
    }
}
