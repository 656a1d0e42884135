/*
 * Base view for red-envelope message bubbles. It finds the bubble and photo views lazily, each
 * from a primary id with a fallback id, and chooses images, alpha, backgrounds and praise text
 * from the envelope type and from whether it is an enterprise envelope.
 * setRedEnvelopeMessageItemBubble drives all of this. Subclasses supply the praise TextView
 * through getPraiseInfoTextView.
 */
package com.tencent.wework.msg.views;

import com.tencent.wework.R;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.tencent.wework.common.model.ViewGroupLayoutHelper;
import com.tencent.wework.common.views.BaseRelativeLayout;
import com.tencent.wework.common.views.PhotoImageView;
import com.tencent.wework.enterprise.redenvelopes.api.IRedenvelope;
import com.tencent.wework.foundation.model.pb.WwRedenvelopes;

import unnamed.Logger;
import unnamed.StringUtil;
import unnamed.ViewUtils;
import unnamed.ResourceUtil;
import unnamed.RedEnvelopeBubbleView;

public abstract class MessageListRandomRedEnvelopeBaseView extends BaseRelativeLayout implements RedEnvelopeBubbleView {
    private View bubbleView;
    private PhotoImageView photoView;

    protected abstract TextView getPraiseInfoTextView();

    public MessageListRandomRedEnvelopeBaseView(Context context) {
        super(context);
    }

    public MessageListRandomRedEnvelopeBaseView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final View getBubbleView(boolean acquireIfNotExist) {
        // The lookup runs only when asked and not yet cached. Passing false returns the cached
        // view, or null if none was found before.
        if (bubbleView == null && acquireIfNotExist) {
            bubbleView = ViewUtils.findViewWithFallback(this, R.id.bl0, R.id.bkz);
            // The clip type is set once, when the view is first found.
            if (bubbleView instanceof ViewGroupLayoutHelper.ClipController) {
                ((ViewGroupLayoutHelper.ClipController) bubbleView).setClipType(1, false);
            }
        }
        return bubbleView;
    }

    @Override
    public final PhotoImageView getPhotoView(boolean acquireIfNotExist) {
        if (photoView == null && acquireIfNotExist) {
            photoView = (PhotoImageView) ViewUtils.findViewWithFallback(this, 2131305373, 2131302958);
            // Rounded corners are turned off on first lookup.
            if (photoView != null) {
                photoView.setRoundedCornerModeNotInvalid(false, 0f);
            }
        }
        return photoView;
    }

    @Override
    public void setRedEnvelopeMessageItemBubble(WwRedenvelopes.HongBaoMsgContent msg, boolean isOutgoing, boolean isEnterprise) {
        String bubbleURL = "";
        if (msg != null && msg.mInfo != null) {
            bubbleURL = StringUtil.bytesToString(msg.mInfo.bubbleImage);
            Logger.d("MessageListRandomRedEnvelopeBaseView", "setRedEnvelopeMessageItemBubble",
                    StringUtil.bytesToString(msg.wishing),
                    bubbleURL);
        }
        // Stays empty when msg or its info is null, which hides the photo view.
        boolean isValidBuddleUrl = !TextUtils.isEmpty(bubbleURL);

        // Enterprise envelopes use full opacity. Others use 96/255, about 0.376, and the photo
        // then gets 0.376 / 5, about 0.075.
        float defaultBgAlpha = isEnterprise ? 1.f : 96f / 255f;
        // The photo view is looked up only when a URL exists, and its shown state gates the image
        // load.
        boolean bubbleVisible = ViewUtils.setVisibleIf(getPhotoView(isValidBuddleUrl), isValidBuddleUrl);
        if (bubbleVisible) {
            getPhotoView(true).setSrcImageWithOptimization(bubbleURL,0, null);
            if (!isEnterprise) {
                getPhotoView(true).setCustomAlpha(defaultBgAlpha / 5.f);
            }
        }
        View view = getBubbleView(bubbleVisible);
        // The bubble background view is shown only for an enterprise envelope that has a bubble
        // image.
        if (ViewUtils.setVisibleIf(view, bubbleVisible && isEnterprise)) {
            getBubbleView(bubbleVisible).setBackgroundResource(R.drawable.b0o);
            getBubbleView(bubbleVisible).setAlpha(defaultBgAlpha);
        }
        // Type 5 goes to the later branches. A null msg or type 3 leaves the praise text
        // untouched. Other types show praise only for non-enterprise envelopes, and the name flag
        // is always false here because the type is not 5.
        if (msg == null || msg.hongbaotype != 5) {
            if (msg != null && msg.hongbaotype != 3) {
                if (ViewUtils.setVisibleIf(getPraiseInfoTextView(), !isEnterprise)) {
                    getPraiseInfoTextView().setText(ResourceUtil.getString(R.string.bo1, IRedenvelope.get().getItilRedEnvelopeName(msg != null && msg.hongbaotype == 5)));
                }
            }
        } else if (isEnterprise) {
            // Enterprise type 5 shows the extra wishing only when it is non-empty. Otherwise the
            // praise view is left as it is.
            if (!StringUtil.isEmpty(msg.extrawishing)) {
                ViewUtils.setVisibleIf(getPraiseInfoTextView(), true);
                getPraiseInfoTextView().setText(msg.extrawishing);
            }
        } else {
            ViewUtils.setVisibleIf(getPraiseInfoTextView(), true);
            getPraiseInfoTextView().setText(ResourceUtil.getString(R.string.bo1, IRedenvelope.get().getItilRedEnvelopeName(true)));
        }
        // Passing false avoids a new lookup, so only an already-found bubble view counts.
        // Enterprise envelopes or a visible bubble get one background, all others the other.
        setBackgroundResource((isEnterprise || ViewUtils.isViewVisible(getBubbleView(false))) ? R.drawable.b0l : R.drawable.b0n);
    }
}
