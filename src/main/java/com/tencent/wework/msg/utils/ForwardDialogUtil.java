/*
 * Runs a forward-confirmation dialog screen that is opened through the static show methods, which
 * build an intent from a Param and store a ForwardCallback before starting the activity. On
 * initView, a fixed sequence of refresh methods looks up views inside the lazily inflated content
 * view and shows or hides them from forwardInfo: the target grid, the photo preview, the link
 * card, the plain text, the tip, the message input and the extra header. The order of these calls
 * matters, because the text view is shown only when the photo preview is hidden, and the extra
 * header hides the text afterwards. Thumbnails load either synchronously or through an async
 * callback that fills a soft-referenced cache and then reposts a refresh. fillMessage turns the
 * typed note into a message before the base class completes the forward result.
 */
package com.tencent.wework.msg.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputFilter;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.pb.emoji.ui.EmojiInputLayout;
import com.tencent.wework.R;
import com.tencent.wework.common.utils.CommonDialogUtil;
import com.tencent.wework.common.utils.CommonDialogUtil.Param;
import com.tencent.wework.common.utils.FileUtil;
import com.tencent.wework.common.views.ConfigurableTextView;
import com.tencent.wework.common.views.PhotoImageView;
import com.tencent.wework.statistics.SS;

import java.lang.ref.SoftReference;

import unnamed.EventRegistry;
import unnamed.StringUtil;
import unnamed.ImageLoadCallback;
import unnamed.ImageLoader2;
import unnamed.ForwardResultData;
import unnamed.ForwardCallback;
import unnamed.Logger;
import unnamed.ThreadUtil;
import unnamed.ViewUtils;
import unnamed.ResourceUtil;
import unnamed.ForwardCache;
import unnamed.MessageItem;
import unnamed.MessageManager;
import unnamed.ForwardTargetAdapter;
import unnamed.Pair2;

/**
 * Implements the keyboard listener so that each keyboard show or hide event re-evaluates the emoji
 * button icon and the visibility of the input panel.
 */
public class ForwardDialogUtil extends CommonDialogUtil implements EmojiInputLayout.KeyboardListener {

    private View mContentView;
    private EditText mEditText;
    private ForwardTargetAdapter forwardAdapter;
    private RecyclerView mRecyclerView;
    private View inputUnderline;
    private EmojiInputLayout emojiInputLayout;
    private ImageView emojiButton;
    private PhotoImageView photoImageView;
    private TextView textInfoView;
    private TextView tipTextView;
    private RelativeLayout linkLayout;
    /**
     * Soft reference to the last thumbnail bitmap, which the garbage collector may clear at any
     * time; loadThumbnailBitmap checks it for null and for recycling before reusing it.
     */
    private SoftReference<Bitmap> cachedBitmap = null;
    private ImageView thumbnailView;
    private ConfigurableTextView titleTextView;
    private RelativeLayout extraLayout;
    /** The settings the dialog was started with (the base's param). */
    private Param forwardInfo;

    @Override
    public void initData(Context context, android.util.AttributeSet attrs) {
        super.initData(context, attrs);
        // The refresh methods below read forwardInfo rather than param, so this assignment has to
        // happen once super.initData has returned.
        forwardInfo = param;
    }

    public static void show(Context activity, Param info, ForwardCallback listener) {
        Intent intent = obtainIntent(activity, ForwardDialogUtil.class, info);
        // The listener is stored before the activity starts, so the dialog can reach it as soon as
        // it opens.
        setForwardCallback(listener);
        ResourceUtil.startActivity(activity, intent);
    }

    public static void show(Fragment fragment, Param info, ForwardCallback listener) {
        Intent intent = obtainIntent(fragment.getContext(), ForwardDialogUtil.class, info);
        setForwardCallback(listener);
        ResourceUtil.startActivityFromFragment(fragment, intent);
    }

    /**
     * Returns the text unchanged unless the color is s1 or mu. For s1 it appends a space and the
     * ci4 string and colors three characters starting at the first occurrence of ci4. For mu it
     * appends the cro string plus the highlight and colors highlight length + 1 characters from
     * where that suffix starts. For example, with text "Hi" and highlight "abc", the span starts
     * at the index of cro+"abc" and covers 4 characters; 0x21 is SPAN_EXCLUSIVE_EXCLUSIVE.
     */
    private SpannableString buildSpannableText(String text, int textColor) {
        SpannableString spanableInfo = new SpannableString(text);
        if (textColor == R.color.s1) {
            String textString = text + " " + ResourceUtil.getString(R.string.ci4);
            spanableInfo = new SpannableString(textString);
            spanableInfo.setSpan(new ForegroundColorSpan(ResourceUtil.getColor(textColor)), textString.indexOf(ResourceUtil.getString(R.string.ci4)), textString.indexOf(ResourceUtil.getString(R.string.ci4)) + 3, 0x21);
        } else if (textColor == R.color.mu) {
            String textString = text + " " + ResourceUtil.getString(R.string.cro) + forwardInfo.getHighlightText();
            spanableInfo = new SpannableString(textString);
            spanableInfo.setSpan(new ForegroundColorSpan(ResourceUtil.getColor(textColor)), textString.indexOf(ResourceUtil.getString(R.string.cro) + forwardInfo.getHighlightText()), textString.indexOf(ResourceUtil.getString(R.string.cro) + forwardInfo.getHighlightText()) + forwardInfo.getHighlightText().length() + 1, 0x21);
        }
        return spanableInfo;
    }

    /**
     * Clears the image when no bitmap is available, so a stale thumbnail never stays on screen.
     */
    private void refreshThumbnail() {
        if (thumbnailView != null) {
            Bitmap thumb = loadThumbnailBitmap();
            if (thumb == null) {
                thumbnailView.setImageDrawable(null);
            } else {
                thumbnailView.setImageBitmap(thumb);
                thumbnailView.setScaleType(ImageView.ScaleType.FIT_START);
            }
        }
    }

    /**
     * Returns the cached bitmap if it is still alive and not recycled. Otherwise it tries the
     * thumbnail URL (an http prefix, or a local file that exists), then the thumbnail key with its
     * width and height, and caches any bitmap that comes back synchronously. A null result means
     * the image may still arrive through the callback.
     */
    private Bitmap loadThumbnailBitmap() {
        if (cachedBitmap != null && cachedBitmap.get() != null) {
            Bitmap cachedBitmapRef = cachedBitmap.get();
            if (!cachedBitmapRef.isRecycled()) {
                return cachedBitmapRef;
            }
        }
        // Holds the key of the latest requested image so that the async callback only accepts a matching result
        final Object[] extraHolder = new Object[1];
        ImageLoadCallback listener = new ImageLoadCallback() {
            @Override
            public void onCallBack(Object passedVar, int loadType, BitmapDrawable drawable) {
                try {
                    // A prefix match against the most recently requested URL or key filters out
                    // results for earlier requests. The posted refreshThumbnail calls
                    // loadThumbnailBitmap again, and that call now hits the cache, so no second
                    // load starts. Any exception here, such as a null drawable, is swallowed.
                    if (((String) passedVar).startsWith((String) extraHolder[0])) {
                        cachedBitmap = new SoftReference<Bitmap>(drawable.getBitmap());
                        ThreadUtil.post(new Runnable() {
                            @Override
                            public void run() {
                                refreshThumbnail();
                            }
                        });
                    }
                } catch (Exception e) {
                }
            }
        };
        try {
            BitmapDrawable thumbImage = null;
            if (!StringUtil.isBlank(forwardInfo.getThumbnailUrl())) {
                extraHolder[0] = forwardInfo.getThumbnailUrl();
                // Lowercases at most the first five characters, so "HTTP:" and "https" both match;
                // the Math.min keeps substring from throwing on shorter strings such as "img".
                String testString = forwardInfo.getThumbnailUrl().substring(0, Math.min(5, forwardInfo.getThumbnailUrl().length())).toLowerCase();
                if (testString.startsWith("http")) {
                    thumbImage = ImageLoader2.getInstance().load(forwardInfo.getThumbnailUrl(), 3, null, listener);
                } else {
                    if (FileUtil.isFileExist(forwardInfo.getThumbnailUrl())) {
                        thumbImage = ImageLoader2.getInstance().load(forwardInfo.getThumbnailUrl(), 3, null, listener);
                    }
                }
            }
            // The key is tried only when the URL path produced nothing synchronously. Overwriting
            // the holder makes later callbacks match the key rather than the URL.
            if (thumbImage == null && !StringUtil.isBlankOrNull(forwardInfo.getThumbnailKey())) {
                int width = forwardInfo.getThumbnailWidth();
                int height = forwardInfo.getThumbnailHeight();
                extraHolder[0] = forwardInfo.getThumbnailKey();
                thumbImage = ImageLoader2.getInstance().load(forwardInfo.getThumbnailKey(), width, height, 3, null, null, null, null, listener);
            }
            if (thumbImage != null && thumbImage.getBitmap() != null) {
                cachedBitmap = new SoftReference<Bitmap>(thumbImage.getBitmap());
            }
            if (cachedBitmap != null) {
                return cachedBitmap.get();
            }
        } catch (Exception e) {
            // Any failure while loading leaves the thumbnail empty instead of crashing the dialog.
            return null;
        }
        return null;
    }

    /**
     * Does nothing when there is no message item. Otherwise it tries image sources in a fixed
     * priority and hides the preview if none applies.
     */
    private void refreshPhotoPreview() {
        if (photoImageView == null) {
            photoImageView = (PhotoImageView) getContentView().findViewById(R.id.b5b);
        }
        if (forwardInfo.getMessageItem() != null) {
            ViewUtils.show(photoImageView);
            boolean photoVisible = true;
            String imagePath = "";
            // Image messages with a valid value load straight from it, and WeChat images are then
            // loaded again with their source, key and AES key.
            if (MessageItem.isImageMessage(forwardInfo.getMessageItem().mResourceType) && ResourceUtil.isValidValue(forwardInfo.getMessageItem().mValue)) {
                photoImageView.setImage(forwardInfo.getMessageItem().mValue, null);
                if (MessageItem.isWechatImage(forwardInfo.getMessageItem().mResourceType)) {
                    photoImageView.setImage(forwardInfo.getMessageItem().mValue, 0, true, true, forwardInfo.getMessageItem().imageSource, StringUtil.orDefault(forwardInfo.getMessageItem().imageKey), forwardInfo.getMessageItem().mAesKey);
                }
            } else {
                imagePath = forwardInfo.getPath();
                // The value may hold "fileId,aesKey"; when both halves are present, the preview
                // downloads by file id with the message's keys.
                Pair2<String, String> tv = getFileIdAndAesKey(forwardInfo.getMessageItem().mValue);
                if (!TextUtils.isEmpty(tv.first) && !TextUtils.isEmpty(tv.second)) {
                    photoImageView.setImageByFileId(tv.first, forwardInfo.getMessageItem().mSize, tv.second, 2, forwardInfo.getMessageItem().mEncryptKey, forwardInfo.getMessageItem().mRandomKey, forwardInfo.getMessageItem().mSessionId, null);
                } else if (MessageItem.isImageMessage(forwardInfo.getMessageItem().mResourceType) && FileUtil.isFileExist(imagePath)) {
                    photoImageView.setImage(imagePath, null);
                } else if (FileUtil.isFileExist(forwardInfo.getMessageItem().mValue) && FileUtil.isImageFile(forwardInfo.getMessageItem().mValue) && FileUtil.isFileExist(forwardInfo.getMessageItem().mValue)) {
                    photoImageView.setImage(forwardInfo.getMessageItem().mValue, null);
                } else if (FileUtil.isFileExist(imagePath) && FileUtil.isImageFile(imagePath)) {
                    photoImageView.setImage(imagePath, null);
                } else if (!TextUtils.isEmpty(forwardInfo.getMessageItem().mValue) && (!TextUtils.isEmpty(forwardInfo.getMessageItem().mAesKey) || !ResourceUtil.isEmptyValue(forwardInfo.getMessageItem().mEncryptKey))) {
                    photoImageView.setImageByFileId(StringUtil.orEmpty(forwardInfo.getMessageItem().mValue),
                            forwardInfo.getMessageItem().mSize, StringUtil.orEmpty(forwardInfo.getMessageItem().mAesKey),
                            2, StringUtil.copyBytes(forwardInfo.getMessageItem().mEncryptKey),
                            StringUtil.copyBytes(forwardInfo.getMessageItem().mRandomKey), StringUtil.copyBytes(forwardInfo.getMessageItem().mSessionId),
                            StringUtil.copyBytes(null));
                } else {
                    // With no usable source, the preview is hidden, which lets refreshTextInfo
                    // show the text instead.
                    photoVisible = false;
                }
            }
            ViewUtils.setVisibleIf(photoImageView, photoVisible);
            if (photoVisible) {
                ViewUtils.hide(textInfoView);
            }
        }
    }

    /**
     * Runs its setup only once, guarded by mEditText being null. It relies on bindView having
     * already set emojiInputLayout.
     */
    private void setupEditText() {
        if (mEditText == null) {
            emojiInputLayout.setKeyBordListener(this);
            if (forwardInfo.isInputEnabled()) {
                ViewUtils.show(getContentView().findViewById(R.id.b5e));
            } else {
                ViewUtils.hide(getContentView().findViewById(R.id.b5e));
            }
            mEditText = (EditText) getContentView().findViewById(R.id.b5f);
            mEditText.setText(forwardInfo.getInputText());
            if (!TextUtils.isEmpty(forwardInfo.getHintText())) {
                mEditText.setHint(forwardInfo.getHintText());
            }
            inputUnderline = getContentView().findViewById(R.id.b5g);
            // Caps the note at 4000 characters.
            mEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(4000)});
            emojiButton = (ImageView) getInputPanel().findViewById(R.id.b5d);
            emojiInputLayout.setInputText(mEditText);
            emojiInputLayout.setEmojiButton(emojiButton);
            mEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    // The underline's selected state follows the input focus.
                    inputUnderline.setSelected(hasFocus);
                }
            });
        }
    }

    /**
     * Shows the text only when the photo preview is hidden, the text is non-empty and the content
     * is not a link. When the extra header is visible, the text is not set here, and
     * refreshHeaderViews hides the view later.
     */
    private void refreshTextInfo() {
        if (textInfoView == null) {
            textInfoView = (TextView) getContentView().findViewById(R.id.b5c);
        }
        Logger.d(TAG, "initTetxtInfoView", ViewUtils.isShown(photoImageView), TextUtils.isEmpty(forwardInfo.getText()), forwardInfo.isLinkContent());
        if (ViewUtils.setVisibleIf(textInfoView, !ViewUtils.isShown(photoImageView) && !TextUtils.isEmpty(forwardInfo.getText()) && !forwardInfo.isLinkContent())) {
            if (!forwardInfo.isExtraVisible()) {
                textInfoView.setText(forwardInfo.getText());
                if (!StringUtil.isEmpty(forwardInfo.getHighlightText())) {
                    // A non-empty highlight replaces the plain text with the colored version from
                    // buildSpannableText.
                    textInfoView.setText(buildSpannableText(forwardInfo.getText(), forwardInfo.getTextColorId()));
                }
                textInfoView.setCompoundDrawablesWithIntrinsicBounds(0, 0, forwardInfo.getTextDrawable(), 0);
            }
        }
    }

    private void refreshTipText() {
        if (tipTextView == null) {
            tipTextView = (TextView) getContentView().findViewById(R.id.b5h);
        }
        // The tip comes from the shared ForwardCache summary, which onRelease resets to empty.
        CharSequence tipText = ForwardCache.getInstance().getSummary();
        if (ViewUtils.setVisibleIf(tipTextView, !TextUtils.isEmpty(tipText) && !forwardInfo.isLinkContent() && !forwardInfo.isExtraVisible())) {
            tipTextView.setText(tipText);
        }
    }

    private void refreshThumbnailSection() {
        if (thumbnailView == null) {
            thumbnailView = (ImageView) getContentView().findViewById(R.id.b5k);
        }
        // The thumbnail is hidden only when both sources are null; empty strings still count as
        // present and reach refreshThumbnail.
        if (forwardInfo.getThumbnailUrl() == null && forwardInfo.getThumbnailKey() == null) {
            ViewUtils.setVisibleIf(thumbnailView, false);
        } else {
            ViewUtils.setVisibleIf(thumbnailView, true);
            refreshThumbnail();
        }
    }

    private void refreshTitleText() {
        if (titleTextView == null) {
            titleTextView = (ConfigurableTextView) getContentView().findViewById(R.id.b5i);
        }
        titleTextView.setText(forwardInfo.getTitle());
    }

    /**
     * The link card, with its thumbnail and title, is filled only for link content; otherwise the
     * whole layout is hidden.
     */
    private void refreshLinkSection() {
        if (linkLayout == null) {
            linkLayout = (RelativeLayout) getContentView().findViewById(R.id.b5j);
        }
        if (forwardInfo.isLinkContent()) {
            ViewUtils.setVisibleIf(linkLayout, true);
            refreshThumbnailSection();
            refreshTitleText();
        } else {
            ViewUtils.setVisibleIf(linkLayout, false);
        }
    }

    /**
     * Looks up the extra views again on every call and sets both texts before deciding whether the
     * extra layout is visible. A visible extra header suppresses the plain text view.
     */
    private void refreshHeaderViews() {
        extraLayout = (RelativeLayout) getContentView().findViewById(R.id.v3);
        TextView receiptSubtiteView = (TextView) getContentView().findViewById(R.id.c8n);
        TextView receiptSumView = (TextView) getContentView().findViewById(R.id.glz);
        receiptSubtiteView.setText(forwardInfo.getExtraTitle());
        receiptSumView.setText(forwardInfo.getExtraSubtitle());
        if (forwardInfo != null && forwardInfo.isExtraVisible()) {
            extraLayout.setVisibility(View.VISIBLE);
            ViewUtils.hide(textInfoView);
        } else {
            extraLayout.setVisibility(View.GONE);
        }
    }

    /**
     * The icon reflects whether the emoji panel is open. The input panel stays visible while
     * either the emoji panel or the soft keyboard is showing.
     */
    private void refreshEmojiButton() {
        if (emojiInputLayout.isEmojiPanelShowing()) {
            emojiButton.setImageResource(R.drawable.bcc);
        } else {
            emojiButton.setImageResource(R.drawable.bca);
        }
        ViewUtils.setVisibleIf(getInputPanel(), emojiInputLayout.isEmojiPanelShowing() || emojiInputLayout.isKeyboardShowing());
    }

    /**
     * Inflates or finds the content layout once and then caches it, so every lookup in the refresh
     * methods searches the same view tree.
     */
    private View getContentView() {
        if (mContentView == null) {
            mContentView = ViewUtils.inflateOrFind(getBaseContentView(), 2131305358, R.id.bph, R.layout.qp);
        }
        return mContentView;
    }

    /**
     * Splits on commas and keeps the first two parts. "abc,def" gives ("abc","def"), "abc" gives
     * ("abc",""), "a,b,c" drops "c", and null becomes "" and gives ("","").
     */
    public static Pair2<String, String> getFileIdAndAesKey(String fileAndAeskey) {
        String fileId = "";
        String aesKey = "";
        String[] strings = StringUtil.orEmpty(fileAndAeskey).split(",");
        if (ResourceUtil.lengthOf(strings) > 0) {
            fileId = StringUtil.orEmpty(strings[0]);
        }
        if (ResourceUtil.lengthOf(strings) > 1) {
            aesKey = StringUtil.orEmpty(strings[1]);
        }
        return new Pair2(fileId, aesKey);
    }

    /**
     * Builds a 5-column grid and its adapter only once, but refreshes the items on every call, and
     * hides the grid when there are no targets.
     */
    private void initRecyclerView() {
        if (mRecyclerView == null) {
            mRecyclerView = (RecyclerView) getContentView().findViewById(R.id.b5a);
            GridLayoutManager manager = new GridLayoutManager(this, 5);
            manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // A single target takes the whole row
                    int spanCount = forwardInfo.getSize() < 2 ? 5 : 1;
                    return spanCount;
                }
            });
            mRecyclerView.setLayoutManager(manager);
            forwardAdapter = new ForwardTargetAdapter(this);
            mRecyclerView.setAdapter(forwardAdapter);
        }
        if (ViewUtils.setVisibleIf(mRecyclerView, forwardInfo.getSize() > 0)) {
            forwardAdapter.setItems(forwardInfo.getPhotoImageKeys());
        }
    }

    /**
     * Requires setupEditText to have run, since mEditText is dereferenced. The with-message count
     * is reported only for a non-empty note, while the forward event is always reported. The text
     * message is added before the base class fills the rest of the result.
     */
    @Override
    public ForwardResultData fillMessage(ForwardResultData outBound) {
        Editable ed = mEditText.getText();
        if (!TextUtils.isEmpty(ed)) {
            SS.reportCount(SS.EmCountReportItem.FORWARD_INDEED_WITH_MESSAGE, 1);
        }
        SS.reportEvent(78502618, "forward_indeed", 1);
        outBound.addMessage(MessageManager.buildTextualMessage(ed));
        return super.fillMessage(outBound);
    }

    @Override
    public int getInputPanelLayoutId() {
        return R.layout.qq;
    }

    @Override
    public void bindView() {
        super.bindView();
        // The root layout is the emoji input layout, and setupEditText registers the keyboard
        // listener on it.
        emojiInputLayout = (EmojiInputLayout) getRootLayout();
    }

    @Override
    public void onKeyBoardShow(boolean isLoadEmoji) {
        refreshEmojiButton();
    }

    @Override
    public void onKeyBoardHide(boolean removeEmoji) {
        refreshEmojiButton();
    }

    @Override
    public void initView() {
        super.initView();
        EventRegistry.register(this);
        // Counts each opening of the forward dialog.
        SS.reportCount(SS.EmCountReportItem.FORWARD_DIALOG, 1);
        // The order matters: photo preview before text info, and the header after text info,
        // because each later step reads or overrides visibility set by an earlier one.
        initRecyclerView();
        refreshPhotoPreview();
        refreshLinkSection();
        refreshTextInfo();
        refreshTipText();
        setupEditText();
        refreshHeaderViews();
        // Tints the status bar with the dialog's g9 color.
        adjustSystemStatusBar(null, ResourceUtil.getColor(R.color.g9), null);
    }

    @Override
    public String logTag() {
        return "ForwardDialogUtil";
    }

    @Override
    public void onRelease() {
        super.onRelease();
        // Clears the shared summary so that the next forward dialog does not show this tip again.
        ForwardCache.getInstance().setSummary("");
    }

}
