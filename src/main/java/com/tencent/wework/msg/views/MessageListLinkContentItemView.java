/*
 * Child layout that shows a link card as a title, a description and a thumbnail. setData stores
 * the LinkMessage and calls refreshView right away; refreshView uses the views that bindView
 * resolved. refreshView chooses between two layouts. The apply-forward layout splits the
 * description into lines and hides the thumbnail. The normal layout falls back to the link url
 * when the description is empty and loads the thumbnail through setLinkThumb. getData returns the
 * stored message to the parent item view.
 */
package com.tencent.wework.msg.views;

import com.tencent.wework.R;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.util.TypedValue;

import com.tencent.wework.common.views.BaseRelativeLayout;
import com.tencent.wework.common.views.CommonApplySubTextView;
import com.tencent.wework.common.views.PhotoImageView;
import com.tencent.wework.foundation.model.pb.WwRichmessage;

import unnamed.ResourceUtil;
import unnamed.BitmapUtil;
import unnamed.Logger;
import unnamed.MessageItem;
import unnamed.StringUtil;

public class MessageListLinkContentItemView extends BaseRelativeLayout {
    private PhotoImageView thumbView;
    private CommonApplySubTextView descView;
    private WwRichmessage.LinkMessage linkMessage;

    private TextView mTitle;

    public MessageListLinkContentItemView(Context context) {
        super(context);
    }

    public MessageListLinkContentItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Source priority: a non-empty imageUrl, then non-empty imageData bytes, then openImageUri,
     * and otherwise the placeholder mipmap, which is also the fallback when decoding the bytes
     * throws.
     */
    public static void setLinkThumb(PhotoImageView thumbView, WwRichmessage.LinkMessage lm) {
        String imageUrl = StringUtil.toSafeString(lm.imageUrl);
        if (!TextUtils.isEmpty(imageUrl)) {
            thumbView.setImage(imageUrl, R.mipmap.agw, true, null);
        } else if (lm.imageData != null && lm.imageData.length > 0) {
            try {
                thumbView.setImageDrawable(new BitmapDrawable(BitmapUtil.decodeBytes(
                        lm.imageData, 290.0F, null)));
            } catch (Throwable ex) {
                thumbView.setImageResource(R.mipmap.agw);
            }
        } else if (lm.openImageUri != null) {
            // With both aeskey and authkey present, the overload that takes md5, authkey and
            // aeskey is used; otherwise only the url and md5 are passed.
            if (!ResourceUtil.isNullOrEmpty(lm.openImageUri.aeskey) && !ResourceUtil.isNullOrEmpty(lm.openImageUri.authkey)) {
                thumbView.setImage(StringUtil.toSafeUrl(lm.openImageUri.url), R.mipmap.agw, true, true, lm.openImageUri.md5, StringUtil.toSafeUrl(lm.openImageUri.authkey), StringUtil.toSafeUrl(lm.openImageUri.aeskey));
            } else {
                thumbView.setImage(StringUtil.toSafeUrl(lm.openImageUri.url), R.mipmap.agw, lm.openImageUri.md5);
            }
        } else {
            thumbView.setImageResource(R.mipmap.agw);
        }

    }

    @Override
    public void bindView() {
        Logger.d("linkmessage", new Object[]{"bind link content"});
        this.mTitle = (TextView) this.findViewById(R.id.byo);
        this.descView = (CommonApplySubTextView) this.findViewById(2131298692);
        this.thumbView = (PhotoImageView) this.findViewById(R.id.a6s);
        this.descView.setTextSize(12.0F);
        this.descView.setTextColor(ResourceUtil.getColor(R.color.ags));
        // The title size is given explicitly in sp, while the description uses the single-argument
        // setTextSize.
        this.mTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15.0F);
    }

    public WwRichmessage.LinkMessage getData() {
        return this.linkMessage;
    }

    /**
     * The layout is inflated into this view itself, so the method returns null rather than an
     * inflated root.
     */
    public View initLayout(LayoutInflater inflater) {
        Logger.d("linkmessage", new Object[]{"inflate link content"});
        inflater.inflate(2131494987, this);
        return null;
    }

    @Override
    public void refreshView() {
        Logger.d("linkmessage", new Object[]{"refresh link content"});
        // With null data nothing is changed, so the views keep whatever the previous data showed.
        if (this.linkMessage != null) {
            String description = StringUtil.toSafeString(this.linkMessage.description);
            String title = StringUtil.toSafeString(this.linkMessage.title);
            String imageUrl = StringUtil.toSafeString(this.linkMessage.imageUrl);

            this.mTitle.setVisibility(View.VISIBLE);
            this.mTitle.setText(title);
            this.descView.setVisibility(View.VISIBLE);
            MarginLayoutParams marginLayoutParams = (MarginLayoutParams) this.descView.getLayoutParams();

            if (MessageItem.isApplyForwardMsg(linkMessage)) {
                try {
                    // Apply-forward descriptions are split on newlines and shown as multiple
                    // lines; if that throws, the whole description is shown as plain text with 3.
                    this.descView.setMultiText(description.split("\n"), 2);
                } catch (Throwable e) {
                    this.descView.setText(description, 3);
                }
                this.thumbView.setVisibility(View.GONE);
                // The thumbnail is hidden, so the left margin is cleared; the layout params are
                // re-applied only when the margin was non-zero.
                if (marginLayoutParams.leftMargin != 0) {
                    marginLayoutParams.leftMargin = 0;
                    this.descView.setLayoutParams(marginLayoutParams);
                }
            } else {

                // An empty description shows the link url instead. For example, an empty
                // description with linkUrl "a/b" displays "a/b".
                if (TextUtils.isEmpty(description)) {
                    description = StringUtil.toSafeString(this.linkMessage.linkUrl);
                }
                this.descView.setText(description, 3);
                // Made visible again because an earlier apply-forward setData on the same view
                // hides it.
                this.thumbView.setVisibility(View.VISIBLE);
                setLinkThumb(this.thumbView, this.linkMessage);
            }
        }

    }

    /**
     * Stores the data before refreshing, because refreshView reads the field rather than taking an
     * argument.
     */
    public void setData(WwRichmessage.LinkMessage linkMessage) {
        this.linkMessage = linkMessage;
        this.refreshView();
    }
}
