/*
 * Shows one emoji in an EmojiGifView, with a top bar, a loading spinner and a background colour.
 * initData resolves the EmojiInfo from the fragment arguments, and bindView finds the three views.
 * initView then sizes the gif view, hands it the emoji, and shows the spinner until onEmojiDecoded
 * hides it. In this class the top bar's button 32 returns the path to the calling activity as a
 * MediaSendData result and closes the screen. The popularization subclass overrides initTopBar,
 * the button handler and getBackgroundResId.
 */
package com.tencent.wework.msg.controller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;

import com.tencent.pb.emoji.storage.EmojiInfo;
import com.tencent.pb.emoji.ui.EmojiGifView;
import com.tencent.wework.R;
import com.tencent.wework.common.controller.SuperFragment;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.msg.MediaSendData;

import unnamed.EmojiFileLoadListener;
import unnamed.BitmapUtil;
import unnamed.Logger;
import unnamed.ToastUtil;
import unnamed.ViewUtils;
import unnamed.EmojiUtil;

public class ExpressionPreviewFragment extends SuperFragment implements EmojiFileLoadListener, TopBarView.OnTopBarButtonClickListener {

    private static final String TAG = "ExpressionPreviewFragment";
    private EmojiGifView emojiGifView;
    protected EmojiInfo emojiInfo;
    private String mPath;
    protected ProgressBar mLoadingView;
    protected TopBarView mTopBarView;

    /**
     * width and height are the display size. If either exceeds maxPreviewSize, the size is
     * computed with the flag true. If both are below, it is computed with the flag false. If one
     * side equals the max and neither exceeds it, the natural size is kept.
     */
    private void setPreviewSize(int width, int height) {
        Point preferImageSizeOnScreen;
        if (width > EmojiUtil.maxPreviewSize || height > EmojiUtil.maxPreviewSize) {
            preferImageSizeOnScreen = BitmapUtil.getPreferImageSizeOnScreen(width, height, EmojiUtil.maxPreviewSize, true);
        } else {
            preferImageSizeOnScreen = (width < EmojiUtil.maxPreviewSize && height < EmojiUtil.maxPreviewSize) ?
                        BitmapUtil.getPreferImageSizeOnScreen(width, height, EmojiUtil.maxPreviewSize, false) : new Point(width, height);
        }
        // A null size from BitmapUtil leaves the gif view at its layout size.
        if (preferImageSizeOnScreen != null) {
            ViewUtils.setViewSize(this.emojiGifView, preferImageSizeOnScreen.x, preferImageSizeOnScreen.y);
        }
    }

    @Override
    public void onEmojiProgress(EmojiInfo emojiInfo, int current, int total) {
    }

    @Override
    public void onEmojiDecoded(EmojiInfo emojiInfo, boolean success) {
        // The loader stays hidden once decoding finishes.
        ViewUtils.setVisibility(mLoadingView, View.GONE);
    }

    @Override
    public void bindView() {
        mTopBarView = (TopBarView) mRootView.findViewById(R.id.expression_topbar_view);
        emojiGifView = (EmojiGifView) getRootView().findViewById(R.id.preview_expression_view);
        mLoadingView = (ProgressBar) getRootView().findViewById(R.id.pb_loading);
    }

    /**
     * Read at the end of initView; the popularization subclass returns a different colour.
     */
    protected int getBackgroundResId() {
        return R.color.expression_unbind_preview_bg;
    }

    @Override
    public void initData(Context context, AttributeSet attributeSet) {
        super.initData(context, attributeSet);
        Bundle arguments = getArguments();
        // A non-empty path wins, and the emoji is loaded from that file. Otherwise the serialized
        // extra is used, which leaves emojiInfo null when it is absent. getArguments must be
        // non-null here.
        this.mPath = arguments.getString("extra_key_path", "");
        if (TextUtils.isEmpty(this.mPath)) {
            this.emojiInfo = (EmojiInfo) arguments.getSerializable("extra_key_emoji_info");
        } else {
            this.emojiInfo = EmojiUtil.loadEmojiInfo(this.mPath, true);
        }
        Logger.d(TAG, "initData", this.emojiInfo);
    }

    @Override
    public View initLayout(LayoutInflater layoutInflater) {
        return layoutInflater.inflate(R.layout.expression_preview_fragment, null);
    }

    protected void initTopBar() {
        // Button id 32 is the one onTopBarViewButtonClicked turns into a send result.
        this.mTopBarView.setDefaultStyle(R.string.delete_emoji_desc);
        this.mTopBarView.setButton(32, 0, R.string.send_emoji__btn_desc);
        this.mTopBarView.setOnButtonClickedListener(this);
    }

    @Override
    public void initView() {
        super.initView();
        initTopBar();
        // A missing emoji only shows a toast; the background colour below is still applied.
        if (this.emojiInfo == null) {
            ToastUtil.showText(R.string.delete_emoji_toast_failed);
        } else {
            // The callback is registered before setEmojiInfo, so decode reports for this emoji
            // reach onEmojiDecoded.
            this.emojiGifView.setCallback(this);
            setPreviewSize(this.emojiInfo.getDisplayWidth(), this.emojiInfo.getDisplayHeight());
            this.emojiGifView.setEmojiInfo(this.emojiInfo);
            // The spinner is shown only for an emoji that is not yet decoded. onEmojiDecoded hides
            // it whether decoding succeeded or not.
            if (!this.emojiInfo.isDecoded()) {
                ViewUtils.setVisibility(this.mLoadingView, View.VISIBLE);
            }
        }
        mRootView.setBackgroundResource(getBackgroundResId());
    }

    @Override
    public void onTopBarViewButtonClicked(View view, int buttonId) {
        // Id 1 falls through to finish without a result. Id 32 sets RESULT_OK with
        // MediaSendData(3, mPath, mPath) under "album_extra_key_extra_data" and then finishes, so
        // mPath is "" when the emoji came from the extra. Any other id is ignored.
        if (buttonId != 1) {
            switch (buttonId) {
                case 32:
                    Intent intent = new Intent();
                    intent.putExtra("album_extra_key_extra_data", new MediaSendData(3, this.mPath, this.mPath));
                    getActivity().setResult(Activity.RESULT_OK, intent);
                    finish();
                    return;
                default:
                    return;
            }
        }
        finish();
    }
}
