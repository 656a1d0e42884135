/*
 * Shows a file-type icon and a file name, handing the name to a ConfigurableTextView as a head and
 * a tail together with that view's measured width. initView applies the icon, registers a layout
 * listener on the title view and sets the title, so bindView must already have found both views.
 * Whenever the title view's width changes, the listener recomputes the split so the current width
 * is used.
 */
package com.tencent.wework.msg.views;

import com.tencent.wework.R;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.tencent.wework.common.utils.FileUtil;
import com.tencent.wework.common.views.BaseRelativeLayout;
import com.tencent.wework.common.views.ConfigurableTextView;

import unnamed.StringUtil;

public class MessageListQuoteInnterFileView extends BaseRelativeLayout {
    private ConfigurableTextView fileTitleView;
    private ImageView fileTypeImageView;
    private CharSequence fileTitle;

    /**
     * Icon shown until setFileTypeImage replaces it.
     */
    private int fileTypeImageRes = R.drawable.zd;

    public MessageListQuoteInnterFileView(Context context) {
        super(context);
    }

    public MessageListQuoteInnterFileView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public View initLayout(LayoutInflater inflater) {
        inflater.inflate(R.layout.auh, this, true);

        return null;
    }

    @Override
    public void initView() {
        updateFileTypeImage();
        listenLayoutChange();
        updateFileTitle();
    }

    private void listenLayoutChange() {
        fileTitleView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                // Only a width change triggers a recompute, e.g. 0 to 300 after the first layout;
                // moves that keep the width are ignored.
                if (Math.abs(oldRight - oldLeft) != Math.abs(right - left)) {
                    updateTitle();
                }
            }
        });
    }

    @Override
    public void bindView() {
        fileTypeImageView = (ImageView) findViewById(R.id.big);
        fileTitleView = (ConfigurableTextView) findViewById(R.id.bii);
    }

    public void setFileTitle(CharSequence fileTitle) {
        this.fileTitle = fileTitle;

        updateFileTitle();
    }

    public void setFileTypeImage(int imgRes) {
        fileTypeImageRes = imgRes;

        updateFileTypeImage();
    }

    private void updateFileTypeImage() {
        if (fileTypeImageView != null) {
            fileTypeImageView.setImageResource(fileTypeImageRes);
        }
    }

    private void updateFileTitle() {
        if (fileTitleView == null) {
            return;
        }

        // 标题尾部（含扩展名）单独传给文本控件，前面的部分可被截断
        String title = StringUtil.emptyIfNull(fileTitle).toString();
        CharSequence tail = FileUtil.getFileExtension(title);
        // Without an extension, a name longer than two characters keeps its last character as
        // tail, e.g. notes gives s; with an extension of length n, a name longer than n + 2 keeps
        // its last n + 2 characters, e.g. n = 3 in a 10-character name gives the last 5.
        if (TextUtils.isEmpty(tail)) {
            if (StringUtil.length(title) > 2) {
                tail = title.subSequence(title.length() - 1, title.length());
            }
        } else {
            if (title.length() > tail.length() + 2) {
                tail = title.subSequence(title.length() - 2 - (tail.length()), title.length());
            }
        }

        // When tail is empty, lastIndexOf returns the title length, so head is the whole title;
        // otherwise head is everything before the last occurrence of tail.
        int tailBeginIndex = title.lastIndexOf(StringUtil.emptyIfNull(tail).toString());
        CharSequence head;
        if (tailBeginIndex >= 0) {
            head = TextUtils.concat(title.subSequence(0, tailBeginIndex));
        } else {
            head = title;
        }

        // The measured width is 0 before the first layout; the layout listener calls this again
        // once the width changes.
        fileTitleView.setText(head.toString(), tail, fileTitleView.getMeasuredWidth());
    }

    public void setTitleTextColor(int color) {
        fileTitleView.setTextColor(color);
    }

    public ImageView getFileTypeImageView() {
        return fileTypeImageView;
    }

    private void updateTitle() {
        updateFileTitle();
    }

    @Override
    public void onChildrenLayoutFinished() {
        super.onChildrenLayoutFinished();
    }
}
