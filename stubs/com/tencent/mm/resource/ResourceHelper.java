// Stand-in for com.tencent.mm.resource.ResourceHelper (the maker's WeChat platform SDK).
package com.tencent.mm.resource;

import android.content.Context;

public class ResourceHelper {
    public static int getDimensionPixelSize(Context context, int id) {
        return context.getResources().getDimensionPixelSize(id);
    }
}
