/*
 * Shows three storage figures (free, total and used) read from FileListDataManager's storage info,
 * each formatted with ImagePathResolver.formatSize, under a header built from resource strings and
 * a formatted nickname. initView builds the header, fills the figures once, then registers a
 * storage listener that calls refreshView on every change. onDestroy removes that same listener,
 * so updates arrive only between those two calls. Companion builds launch intents for this
 * activity or a subclass.
 */
package com.tencent.wework.msg.controller;

import com.tencent.wework.R;
import android.content.Context;
import android.content.Intent;

import com.tencent.wework.common.controller.CommonActivity;
import com.tencent.wework.common.views.ConfigurableTextView;
import com.tencent.wework.msg.views.MessageItemTextView;

import kotlin.NoWhenBranchMatchedException;

import unnamed.ResourceUtil;
import kotlin.jvm.internal.DefaultConstructorMarker;
import unnamed.ImagePathResolver;
import android.support.annotation.Keep;
import unnamed.TextFormatter;
import unnamed.FileListDataManager;

@Keep
public class WeChatFileListManageCapacityActivity extends CommonActivity {
    /**
     * Returns CommonActivity.TAG, so MessageIntentSpanClickListener logs under this activity's
     * tag.
     */
    public static final String getActivityTag() {
        return CommonActivity.TAG;
    }

    /**
     * Static forwarder so Java callers need not go through Companion.
     */
    public static final <T extends WeChatFileListManageCapacityActivity> Intent createIntent(Context context, Class<T> cls) {
        return Companion.createIntent(context, cls);
    }

    /**
     * Companion holds no state, so this one shared instance serves every createIntent call; the
     * null argument only selects the public constructor.
     */
    public static final Companion Companion = new Companion(null);

    /**
     * Kept in a field so onDestroy can remove the exact object initView added; it stays null until
     * initView runs.
     */
    private FileListDataManager.StorageChangeListener storageChangeListener;

    public int baseContentLayout() {
        return 2131495984;
    }

    @Override
    public void initView() {
        super.initView();
        getTopBar().setDefaultStyle(2131833948);
        ((MessageItemTextView) findViewById(R.id.bi5)).addAutoLinkMask(256);
        // The same bi5 view is looked up by id for each use instead of being kept in a local.
        MessageItemTextView messageItemTextView = (MessageItemTextView) findViewById(R.id.bi5);
        // The template is filled with 2 and 1; a single space then separates it from the formatted
        // nickname text.
        String text = ResourceUtil.getString(2131833946, Integer.valueOf(2), Integer.valueOf(1));
        StringBuilder sb = new StringBuilder();
        sb.append(text);
        sb.append(" ");
        String prefix = sb.toString();
        StringBuilder fullText = new StringBuilder();
        fullText.append(prefix);
        fullText.append(TextFormatter.formatNickname(ResourceUtil.getString(2131824181)));
        messageItemTextView.setText((CharSequence) fullText.toString());
        ((MessageItemTextView) findViewById(R.id.bi5)).setOnMessageIntentSpanLisener(MessageIntentSpanClickListener.INSTANCE);
        // The first fill happens here because the listener below only fires on later storage
        // changes.
        refreshView();
        // The anonymous listener captures this activity, so the manager keeps the activity
        // reachable until the listener is removed.
        storageChangeListener = new FileListDataManager.StorageChangeListener() {
            @Override
            public final void onStorageChanged(int code, long total, long used, long free) {
                // The code, total, used and free values passed in are ignored; refreshView reads
                // getStorageInfo() again.
                WeChatFileListManageCapacityActivity.this.refreshView();
            }
        };
        // Registering after the first refreshView means a change that lands between the two calls
        // shows only on the next change.
        FileListDataManager.getInstance().addListener(storageChangeListener);
    }

    @Override
    public void onDestroy() {
        // Removal pairs with addListener in initView; without it the manager would keep calling
        // refreshView on a destroyed activity.
        FileListDataManager.getInstance().removeListener(storageChangeListener);
        super.onDestroy();
    }

    @Keep
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        /**
         * A null class falls back to this activity; otherwise the intent targets cls. i is only
         * ever 0 or 1, so the exception branch never runs.
         */
        public final <T extends WeChatFileListManageCapacityActivity> Intent createIntent(Context context, Class<T> cls) {
            Intent intent = null;
            // For example, createIntent(ctx, null) gives i = 1 and an intent for this class, while
            // a subclass gives i = 0 and targets that subclass.
            int i = cls == null ? 1 : 0;
            if (i == 0) {
                intent = new Intent(context, (Class<?>) cls);
            } else if (i != 1) {
                throw new NoWhenBranchMatchedException();
            } else {
                intent = new Intent(context, WeChatFileListManageCapacityActivity.class);
            }
            return intent;
        }
    }

    /**
     * The literal class name is returned here, unlike getActivityTag, which returns
     * CommonActivity.TAG.
     */
    public String logTag() {
        return "WeChatFileListManageCapacityActivity";
    }

    @Override
    public void refreshView() {
        // The base refresh runs first, then the three figures are overwritten.
        super.refreshView();
        ConfigurableTextView freeSizeView = (ConfigurableTextView) findViewById(R.id.bi6);
        // Each figure calls getStorageInfo() separately, so the three values come from three reads
        // and can differ if the info changes in between.
        FileListDataManager managerForFree = FileListDataManager.getInstance();
        // The free size is shown as the bare formatted string.
        freeSizeView.setText((CharSequence) ImagePathResolver.formatSize(managerForFree.getStorageInfo().freeSize));
        ConfigurableTextView totalSizeView = (ConfigurableTextView) findViewById(R.id.bi7);
        FileListDataManager managerForTotal = FileListDataManager.getInstance();
        // The total and used sizes are instead passed as the single argument of their format
        // templates.
        totalSizeView.setText(ResourceUtil.getString(2131833949, new Object[]{ImagePathResolver.formatSize(managerForTotal.getStorageInfo().total)}));
        ConfigurableTextView usedSizeView = (ConfigurableTextView) findViewById(R.id.bi8);
        FileListDataManager managerForUsed = FileListDataManager.getInstance();
        usedSizeView.setText(ResourceUtil.getString(2131833950, new Object[]{ImagePathResolver.formatSize(managerForUsed.getStorageInfo().used)}));
    }
}
