/*
 * A share card for a job summary with a title area, an optional wording block, a circular avatar,
 * six numbered content lines and a QR-code image. It overrides BaseLinearLayout's initLayout,
 * bindView and initView to inflate the layout, look up the children and style them. initView and
 * every setter use fields that bindView sets, so bindView must run before them. Callers fill the
 * card through the setters, choosing content lines by a 1-to-6 index.
 */
package com.tencent.wework.fuli.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.pb.adaptation.phone.IssueSettings;
import com.tencent.wework.common.views.BaseLinearLayout;
import com.tencent.wework.common.views.PhotoImageView;

import unnamed.Logger;
import unnamed.ResourceUtil;
import unnamed.StringUtil;

public class JobSummaryWxShareView extends BaseLinearLayout {
    private PhotoImageView avatarView;
    private TextView contentView1;
    private TextView contentView2;
    private TextView contentView3;
    private TextView contentView4;
    private TextView contentView5;
    private TextView contentView6;
    private ImageView qrCodeView;
    private TextView tinyTitleView;
    private TextView wordingView;
    private TextView mTitle;
    private View titleContainer;
    private View wordingContainer;

    public JobSummaryWxShareView(Context context) {
        this(context, null);
    }

    public JobSummaryWxShareView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void bindView() {
        super.bindView();
        titleContainer = findViewById(2131301598);
        tinyTitleView = findViewById(2131301597);
        wordingContainer = findViewById(2131301600);
        wordingView = findViewById(2131301601);
        mTitle = findViewById(2131301599);
        avatarView = findViewById(2131301585);
        contentView1 = findViewById(2131301586);
        contentView2 = findViewById(2131301587);
        contentView3 = findViewById(2131301588);
        contentView4 = findViewById(2131301589);
        contentView5 = findViewById(2131301590);
        contentView6 = findViewById(2131301591);
        qrCodeView = findViewById(2131300793);
    }

    @Override
    public void initData(Context context, AttributeSet attrs) {
        super.initData(context, attrs);
    }

    /**
     * Because a non-null root is passed, inflate attaches the layout to this view and returns this
     * view, not the inflated child.
     */
    public View initLayout(LayoutInflater inflater) {
        return inflater.inflate(2131494708, this);
    }

    @Override
    public void initView() {
        super.initView();
        avatarView.setCircularMode(true);
        // When IssueSettings.needAdjustMargin is set, the title block gets 28dp above and 24dp
        // below. Any exception, such as layout params that are not MarginLayoutParams, is logged
        // instead of failing initView.
        try {
            if (IssueSettings.needAdjustMargin) {
                MarginLayoutParams layoutParams = (MarginLayoutParams) titleContainer.getLayoutParams();
                layoutParams.topMargin = ResourceUtil.dipToPx(28.0f);
                layoutParams.bottomMargin = ResourceUtil.dipToPx(24.0f);
            }
        } catch (Exception e) {
            Logger.error("JobSummaryWxShareView", new Object[]{e});
        }
    }

    public void setAvatar(String avatarUrl) {
        avatarView.setContact(avatarUrl);
    }

    /**
     * index picks contentView1 to contentView6. Any value outside 1..6 is ignored without error.
     */
    public void setContent(int index, CharSequence content) {
        switch (index) {
            case 1: {
                contentView1.setText(content);
                break;
            }
            case 2: {
                contentView2.setText(content);
                break;
            }
            case 3: {
                contentView3.setText(content);
                break;
            }
            case 4: {
                contentView4.setText(content);
                break;
            }
            case 5: {
                contentView5.setText(content);
                break;
            }
            case 6: {
                contentView6.setText(content);
                break;
            }
        }
    }

    /**
     * Uses the same 1..6 numbering as setContent. Hidden lines use GONE, so they take no space;
     * other positions are ignored.
     */
    public void setContentVisibility(int position, boolean visible) {
        switch (position) {
            case 1: {
                contentView1.setVisibility(visible ? View.VISIBLE : View.GONE);
                break;
            }
            case 2: {
                contentView2.setVisibility(visible ? View.VISIBLE : View.GONE);
                break;
            }
            case 3: {
                contentView3.setVisibility(visible ? View.VISIBLE : View.GONE);
                break;
            }
            case 4: {
                contentView4.setVisibility(visible ? View.VISIBLE : View.GONE);
                break;
            }
            case 5: {
                contentView5.setVisibility(visible ? View.VISIBLE : View.GONE);
                break;
            }
            case 6: {
                contentView6.setVisibility(visible ? View.VISIBLE : View.GONE);
                break;
            }
        }
    }

    /**
     * A null bitmap keeps whatever image was shown before.
     */
    public void setQrCode(Bitmap bitmap) {
        if (bitmap != null) {
            qrCodeView.setImageBitmap(bitmap);
        }
    }

    public void setTinyTitle(CharSequence title) {
        tinyTitleView.setText(title);
    }

    public void setTitle(CharSequence title) {
        mTitle.setText(title);
    }

    /**
     * Empty wording hides the whole container rather than leaving a blank line. Non-empty wording
     * makes it visible again, so a later call undoes an earlier hide.
     */
    public void setWording(CharSequence wording) {
        if (StringUtil.isEmpty(wording)) {
            wordingContainer.setVisibility(View.GONE);
        } else {
            wordingContainer.setVisibility(View.VISIBLE);
            wordingView.setText(wording);
        }
    }
}
