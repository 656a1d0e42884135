/*
 * Hosts one of three expression preview fragments, chosen by the integer extra
 * "extra_key_preview_type". The static start methods write that type, along with emoji, message
 * and path extras, into an Intent. initData reads the type back: 101 gives the popularization
 * fragment, 102 the searched one, and any other value, including the default 100, the plain
 * preview. initView then shows the chosen fragment with the launching intent, and activity results
 * are passed to that same fragment.
 */
package com.tencent.wework.msg.controller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.tencent.pb.emoji.storage.EmojiInfo;
import com.tencent.wework.R;
import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.msg.api.MessageID;

import java.io.Serializable;

import unnamed.Logger;

public class ExpressionPreviewAcitivty extends SuperActivity {

    private static final String TAG = "ExpressionPreviewAcitivty";
    /**
     * Used when the intent carries no type extra; it falls to the default branch and selects the
     * plain ExpressionPreviewFragment.
     */
    private int previewType = 100;
    private ExpressionPreviewFragment previewFragment;

    /**
     * These are protected factories, so a subclass started through the cls argument of
     * startPreview can supply its own fragment for types 101 and 102.
     */
    protected ExpressionPreviewFragment createPopularizationFragment() {
        return new ExpressionPreviewPopularizationFragment();
    }

    protected ExpressionSearchedPreviewPopularzationFragment createSearchedPopularizationFragment() {
        return new ExpressionSearchedPreviewPopularzationFragment();
    }

    @Override
    public void initData(Context context, AttributeSet attributeSet) {
        super.initData(context, attributeSet);
        previewType = getIntent().getIntExtra("extra_key_preview_type", previewType);

        switch (previewType) {
            case 101:
                previewFragment = createPopularizationFragment();
                break;
            case 102:
                previewFragment = createSearchedPopularizationFragment();
                break;
            default:
                previewFragment = new ExpressionPreviewFragment();
        }
    }

    @Override
    public View initLayout(LayoutInflater layoutInflater) {
        // Sets the content view directly and returns null instead of returning an inflated view.
        setContentView(R.layout.expression_preview);
        return null;
    }

    @Override
    public void initView() {
        super.initView();
        changeToFragment(previewFragment, getIntent());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // previewFragment is assigned only in initData, so that must have run before a result is
        // passed on here.
        previewFragment.onActivityResult(requestCode, resultCode, data);
    }

    public static void startPreview(Context context, Class<? extends ExpressionPreviewAcitivty> cls,
                                    EmojiInfo emojiInfo, MessageID messageID) {
        Logger.d(TAG, "start", "emojiInfo", emojiInfo);
        // The intent is built for this class first, then setClass swaps in cls when it is non-null
        // so callers can start a subclass. A null context skips startActivity.
        Intent intent = new Intent(context, ExpressionPreviewAcitivty.class);
        intent.setClass(context, null == cls ? ExpressionPreviewAcitivty.class : cls);
        intent.putExtra("extra_key_emoji_info", emojiInfo);
        // Type 101 makes initData pick createPopularizationFragment.
        intent.putExtra("extra_key_preview_type", 101);
        intent.putExtra("extra_key_message_id", (Serializable) messageID);
        if (context != null) {
            context.startActivity(intent);
        }
    }

    public static void startSearchedPreview(Context context, Class<? extends ExpressionPreviewAcitivty> cls,
                                            EmojiInfo emojiInfo, MessageID messageID, boolean isAdded, String searchKey) {
        Logger.d(TAG, "start", "emojiInfo", emojiInfo);
        Intent intent = new Intent(context, ExpressionPreviewAcitivty.class);
        intent.setClass(context, null == cls ? ExpressionPreviewAcitivty.class : cls);
        intent.putExtra("extra_key_emoji_info", emojiInfo);
        // Type 102 makes initData pick createSearchedPopularizationFragment; the add flag and
        // search key travel with it.
        intent.putExtra("extra_key_preview_type", 102);
        intent.putExtra("extra_key_message_id", (Serializable) messageID);
        intent.putExtra("extra_key_is_from_add", isAdded);
        intent.putExtra("extra_key_search_key", searchKey);
        if (context != null) {
            context.startActivity(intent);
        }
    }

    public static void startPreviewForResult(Context context, int requestCode, String path) {
        Logger.d(TAG, "start", "requestCode", requestCode, "path", path);
        // Type 100 falls to the default branch in initData, which is the plain preview whose send
        // button sets a result.
        startPreviewWithType(context, requestCode, path, 100);
    }

    public static void startPreviewWithType(Context context, int requestCode, String path, int type) {
        Logger.d(TAG, "start", "requestCode", requestCode, "path", path);
        // Unlike the other starters there is no class override, so this class always hosts the
        // preview.
        Intent intent = new Intent(context, ExpressionPreviewAcitivty.class);
        intent.putExtra("extra_key_path", path);
        intent.putExtra("extra_key_preview_type", type);
        if (context != null) {
            // A result is requested only when the context is an Activity and requestCode is
            // positive. For example, requestCode 0 or a non-Activity context starts the screen
            // plainly, and no result comes back.
            if (!(context instanceof Activity) || requestCode <= 0) {
                context.startActivity(intent);
            } else {
                ((Activity) context).startActivityForResult(intent, requestCode);
            }
        }
    }
}
