/*
 * Opens a JS web page that is restricted to a visual range. newIntent builds the usual web intent
 * through JsWebLauncher, points it at this class and attaches the range. When the web context is
 * bound, the range is read back from the intent and applied through JsVisualRangeHelper.
 */
package com.tencent.wework.setting.controller;

import android.content.Context;
import android.content.Intent;

import com.tencent.wework.common.model.OpenApiEngineKey;
import com.tencent.wework.common.web.JsWebActivity;
import com.tencent.wework.common.web.JsWebLauncher;

import unnamed.JsVisualRangeHelper;
import unnamed.FilePreviewer;

public class VisualRangeWebActivity extends JsWebActivity {
    /**
     * Filled lazily from the launching intent by getVisualRange and kept for later calls.
     */
    private OpenApiEngineKey.VisualRange visualRange;

    public static Intent newIntent(Context context,
            String url, String title, OpenApiEngineKey.VisualRange visualRange) {
        Intent jsWebIntent = JsWebLauncher.buildIntent(context, url, title);
        jsWebIntent.setClass(context, VisualRangeWebActivity.class);
        jsWebIntent.putExtra("extra_key_visual_range", visualRange);
        return jsWebIntent;
    }

    @Override
    public void bindJsWebContext(FilePreviewer c) {
        super.bindJsWebContext(c);
        // The return value is ignored; the call is made for its side effect of filling the field
        // used on the next line.
        getVisualRange();
        JsVisualRangeHelper.applyVisualRange(this, c, visualRange);
    }

    private OpenApiEngineKey.VisualRange getVisualRange() {
        if (visualRange != null) {
            return visualRange;
        }
        Intent intent = getIntent();
        this.visualRange = (OpenApiEngineKey.VisualRange) intent.getParcelableExtra("extra_key_visual_range");
        return visualRange;
    }

    @Override
    public boolean isSwipeBackEnabled() {
        return false;
    }

    /**
     * Returns null when the intent is null; otherwise it returns whatever is stored under the key
     * it reads.
     */
    public static OpenApiEngineKey.VisualRange getVisualRangeFromIntent(Intent intent) {
        if (intent != null) {
            return (OpenApiEngineKey.VisualRange) intent.getParcelableExtra("extra_key_js_visual_range");
        }
        return null;
    }
}
