// Stand-in for com.tencent.mm.sdk.platformtools.LocaleUtil (the maker's WeChat platform SDK):
// the app language the runtime uses.
package com.tencent.mm.sdk.platformtools;

import android.content.Context;
import android.content.SharedPreferences;

public class LocaleUtil {
    private static final String KEY_LANGUAGE = "language_key";

    public static void saveApplicationLanguage(SharedPreferences prefs, Context context, String language) {
        prefs.edit().putString(KEY_LANGUAGE, language).apply();
    }
}
