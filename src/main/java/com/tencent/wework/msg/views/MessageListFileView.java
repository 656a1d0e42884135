/*
 * Shows a file card made of a type icon, a title, a detail line, an inline download bar and a ring
 * progress view that is inflated on demand. Each setter stores its value in a field and calls an
 * update method, which does nothing while the child view is still null. initView applies all
 * stored values once bindView has found the children. The title is split so its tail stays whole,
 * and it is rebuilt whenever the title's width changes. updateDownloadProgress, called by
 * MessageListFileBaseItemView, shows or hides the ring and reports whether it is visible.
 */
package com.tencent.wework.msg.views;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.tencent.wework.R;
import com.tencent.wework.common.utils.FileUtil;
import com.tencent.wework.common.views.BaseRelativeLayout;
import com.tencent.wework.common.views.ConfigurableTextView;
import com.tencent.wework.common.views.DownloadProgressBar;

import unnamed.StringUtil;
import unnamed.ViewUtils;

public class MessageListFileView extends BaseRelativeLayout {
    private ImageView fileTypeImage;
    private ConfigurableTextView titleView;
    private ConfigurableTextView detailView;
    private DownloadProgressBar downloadProgressBar;
    private MessageListFileDownloadProgressView downloadProgressView;

    private CharSequence fileTitle;
    private CharSequence fileDetail;
    /**
     * Default icon resource, used until setFileTypeImage replaces it.
     */
    private int fileTypeImageRes = 2131234800;
    private boolean downloadMode;

    public MessageListFileView(final Context context) {
        super(context);
    }

    public MessageListFileView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    private void updateFileTypeImage() {
        if (fileTypeImage != null) {
            fileTypeImage.setImageResource(fileTypeImageRes);
        }
    }

    /**
     * Passes a head and a tail to ConfigurableTextView.setText along with the title's measured
     * width. With an extension of length e and a name longer than e + 2, the tail is the last e +
     * 2 characters. With no extension and more than two characters, the tail is the last
     * character. Otherwise the tail is the extension itself, or empty.
     */
    private void updateTitleText() {
        if (titleView != null) {
            final String textName = StringUtil.nullToEmpty(fileTitle).toString();
            CharSequence extType = FileUtil.getFileExtension(textName);

            // 标题末尾始终完整显示的部分：扩展名及其前两个字符，无扩展名时为最后一个字符
            if (TextUtils.isEmpty(extType)) {
                if (StringUtil.getLength(textName) > 2) {
                    extType = textName.subSequence(textName.length() - 1, textName.length());
                }
            } else {
                if (textName.length() > 2 + extType.length()) {
                    extType = textName.subSequence(textName.length() - 2 - extType.length(), textName.length());
                }
            }
            String fName = textName;
            // An empty tail makes lastIndexOf return the full length, so the head is the whole
            // name; for "notes" with no extension the head is "note" and the tail is "s".
            int index = textName.lastIndexOf(StringUtil.nullToEmpty(extType).toString());
            if (index >= 0) {
                CharSequence subSequence = textName.subSequence(0, index);
                fName = TextUtils.concat(subSequence).toString();
            }
            titleView.setText(fName, extType, titleView.getMeasuredWidth());
        }
    }

    private void updateDetailText() {
        if (detailView != null) {
            detailView.setText(fileDetail);
        }
    }

    private void updateDownloadMode() {
        if (downloadMode == true) {
            // INVISIBLE keeps the hidden child's layout space while the other one is shown.
            ViewUtils.setVisibility(detailView, View.INVISIBLE);
            ViewUtils.show(downloadProgressBar);
        } else {
            ViewUtils.show(detailView);
            ViewUtils.setVisibility(downloadProgressBar, View.INVISIBLE);
        }
    }

    private void addTitleLayoutListener() {
        titleView.addOnLayoutChangeListener(new OnLayoutChangeListener() {

            @Override
            public void onLayoutChange(final View v, final int left, final int top, final int right, final int bottom, final int oldLeft, final int oldTop, final int oldRight, final int oldBottom) {
                // Only width changes trigger a rebuild, because setText depends on the measured
                // width.
                if (Math.abs(oldRight - oldLeft) != Math.abs(right - left)) {
                    updateTitle();
                }
            }
        });
    }

    /**
     * Inflates the stub only when create is true; with false it can return null, and the ViewUtils
     * calls receive that null as is.
     */
    private MessageListFileDownloadProgressView ensureDownloadProgressView(final boolean create) {
        if (downloadProgressView == null && create == true) {
            downloadProgressView = (MessageListFileDownloadProgressView) ViewUtils.inflateStub(this, R.id.d0v, 2131301475);
        }
        return downloadProgressView;
    }

    private void updateTitle() {
        updateTitleText();
    }

    /**
     * A null transition hides the ring without inflating it. Otherwise the ring shows the
     * transition scaled to 0..100, so 0.424 gives 42 and any value from 1.0 up gives 100. The
     * result says whether the ring ends up visible.
     */
    public boolean updateDownloadProgress(Float transition) {
        final boolean doShow = transition == null ? false : true;
        if (ViewUtils.setVisible(ensureDownloadProgressView(doShow), doShow)) {
            ensureDownloadProgressView(true).setProgress(Math.min(Math.round(transition * 100), 100));
        }
        return ViewUtils.isVisible(ensureDownloadProgressView(doShow));
    }

    @Override
    public void bindView() {
        fileTypeImage = (ImageView) this.findViewById(R.id.avo);
        titleView = (ConfigurableTextView) this.findViewById(R.id.avq);
        detailView = (ConfigurableTextView) this.findViewById(R.id.avn);
        downloadProgressBar = (DownloadProgressBar) this.findViewById(R.id.avl);
    }

    public CharSequence getFileDetail() {
        // Never returns null; an unset detail comes back as empty.
        return StringUtil.nullToEmpty(fileDetail);
    }

    public View initLayout(final LayoutInflater layoutInflater) {
        return layoutInflater.inflate(2131494921, this, true);
    }

    @Override
    public void initView() {
        updateFileTypeImage();
        addTitleLayoutListener();
        updateTitleText();
        updateDetailText();
        updateDownloadMode();
    }

    public boolean isDownloadMode() {
        return downloadMode;
    }

    @Override
    public void onChildrenLayoutFinished() {
        super.onChildrenLayoutFinished();
    }

    /**
     * Needs bindView to have run, because detailView is not null-checked here.
     */
    public void setDetailTextColor(final int textColor) {
        detailView.setTextColor(textColor);
    }

    /**
     * Values from 0 to 1 turn download mode on and set the bar. Other values, such as -1, turn it
     * off and leave the bar's progress unchanged.
     */
    public void setDownloadMode(float transition) {
        boolean doShow = transition >= 0.0f && transition <= 1.0f;
        setDownloadMode(doShow);
        if (ViewUtils.isVisible(downloadProgressBar)) {
            downloadProgressBar.setProgress(transition);
        }
    }

    public void setDownloadMode(final boolean transition) {
        downloadMode = transition;
        updateDownloadMode();
    }

    public void setFileDetail(final CharSequence fileDetail) {
        this.fileDetail = fileDetail;
        updateDetailText();
    }

    public void setFileTitle(final CharSequence fileTitle) {
        this.fileTitle = fileTitle;
        updateTitleText();
    }

    public void setFileTypeImage(final int imageType) {
        fileTypeImageRes = imageType;
        updateFileTypeImage();
    }

    public void setTitleTextColor(final int textColor) {
        titleView.setTextColor(textColor);
    }
}
