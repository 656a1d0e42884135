/*
 * Shows a profile header with avatar, display name, a second name line, position, description, a
 * real-name marker and a red point, all found by id in the inflated layout. Tapping the QR code
 * area reports a statistics event and opens the QR code card through IFriends. Most text setters
 * show their view when StringUtil.isEmpty reports the text non-empty and hide it otherwise; the
 * combined setters swap the two name lines when only the second name is given.
 */
package com.tencent.wework.setting.views;

import com.tencent.wework.R;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.wework.common.views.PhotoImageView;
import com.tencent.wework.common.views.RedPoint;
import com.tencent.wework.friends.api.IFriends;
import com.tencent.wework.statistics.SS;

import unnamed.AppContext;
import unnamed.ResourceUtil;
import unnamed.PhotoImageViewHelper;
import unnamed.StringUtil;

public class BriefInfoView extends RelativeLayout {
    private PhotoImageView headPortrait;
    private TextView mName;
    private RedPoint redPoint;
    private TextView engNameText;
    private TextView positionText;
    private TextView realNameText;
    private TextView descriptionText;
    private View divider;

    public BriefInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // attachToRoot is true, so the inflated views become children of this layout and the
        // findViewById calls below can reach them.
        LayoutInflater.from(getContext()).inflate(R.layout.brief_info_layout, this, true);

        headPortrait = (PhotoImageView) this.findViewById(R.id.b7m);
        mName = (TextView) this.findViewById(R.id.b7b);
        engNameText = (TextView) this.findViewById(R.id.b79);
        positionText = (TextView) this.findViewById(R.id.b7_);
        descriptionText = (TextView) this.findViewById(R.id.b78);
        divider = this.findViewById(R.id.c1s);
        realNameText = (TextView) this.findViewById(R.id.b7a);
        redPoint = (RedPoint) this.findViewById(R.id.b46);

        // The helper instance is not kept in any field.
        new PhotoImageViewHelper(headPortrait);


        // The layout must contain this id, or the setOnClickListener call below throws a
        // NullPointerException.
        View qrCodeBrief  = findViewById(R.id.b_d);

        qrCodeBrief.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                SS.report(78502730, "ExternalContact_QRCode_me", 1);
                // Uses the context passed to the constructor, captured by the listener.
                IFriends.get().showQRCodeCard(context);

            }
        });

    }

    /**
     * Hiding leaves the previous text in the view.
     */
    public void setDescription(String description) {
        if (!StringUtil.isEmpty(description)) {
            descriptionText.setText(description);
            descriptionText.setVisibility(View.VISIBLE);
        } else {
            descriptionText.setVisibility(View.GONE);
        }
    }

    /**
     * leftOrRight 1 puts the icon on the right; any other value puts it on the left. Example:
     * resid 5 with leftOrRight 1 gives drawables (0, 0, 5, 0). A resid of 0 or less hides the
     * whole description, text included.
     */
    public void setDescriptionIcon(final int resid, final int leftOrRight) {
        if (resid > 0) {
            final int leftResId = leftOrRight == 1 ? 0 : resid;
            final int rightResId = leftOrRight == 1 ? resid : 0;
            descriptionText.setCompoundDrawablesWithIntrinsicBounds(leftResId, 0, rightResId, 0);
            descriptionText.setVisibility(View.VISIBLE);
        } else {
            descriptionText.setVisibility(View.GONE);
        }
    }

    /**
     * Visibility follows the text through setDescription; unlike setDescriptionIcon, a resid of 0
     * or less neither hides the view nor removes an icon already set.
     */
    public void setDescriptionWithIcon(String description, final int resid, final int leftOrRight) {
        setDescription(description);
        if (resid > 0) {
            final int leftResId = leftOrRight == 1 ? 0 : resid;
            final int rightResId = leftOrRight == 1 ? resid : 0;
            descriptionText.setCompoundDrawablesWithIntrinsicBounds(leftResId, 0, rightResId, 0);
        }
    }


    public void setEngName(String engName) {
        if (!StringUtil.isEmpty(engName)) {
            engNameText.setVisibility(View.VISIBLE);
            engNameText.setText(engName);
        } else {
            engNameText.setVisibility(View.GONE);
        }
    }

    public void setHeadPortrait(String singleId) {
        headPortrait.setContact(singleId);
    }

    /**
     * When name is empty but engName is not, engName becomes the main name and the empty name goes
     * to setEngName, which hides the second line. The main name is 17 in English-name mode and 16
     * otherwise, in the scaled-pixel unit TextView.setTextSize(float) uses.
     */
    public void setHeadPortraitAndNameAndEngNameAndPositon(String singleId, String name, String engName, String po) {
        setHeadPortrait(singleId);
        if(StringUtil.isEmpty(name) && !StringUtil.isEmpty(engName)) {
            setName(engName);
            setEngName(name);
        } else {
            setName(name);
            setEngName(engName);
        }
        setPositon(po);
        mName.setTextSize(AppContext.getInstance().isEngNameMode() ? 17 : 16);
    }

    public void setHeadPortraitAndNameAndEngNameAndPositon(final String singleId, final String name, final String engName, final String po, final boolean showRealName) {
        setHeadPortrait(singleId);
        if(StringUtil.isEmpty(name) && !StringUtil.isEmpty(engName)) {
            setName(engName);
            // The flag is inverted: showRealName true hides the real-name view and false shows it.
            setNameRealVisible(!showRealName);
            setEngName(name);
        } else {
            setName(name);
            setNameRealVisible(!showRealName);
            setEngName(engName);
        }
        setPositon(po);
        mName.setTextSize(AppContext.getInstance().isEngNameMode() ? 17 : 16);
    }

    public void setName(String name) {
        mName.setText(name);
    }

    public void setNameRealVisible(final boolean visible) {
        if (visible) {
            realNameText.setVisibility(VISIBLE);
        } else {
            realNameText.setVisibility(View.GONE);
        }
    }

    /**
     * A gender of 2 picks one drawable and any other value the other; the icon goes to the right
     * of the name.
     */
    public void setNameWithGender(final String name, final int gender) {
        final int resId = gender == 2 ? R.drawable.bi8 : R.drawable.bib;
        setName(name);
        mName.setCompoundDrawablesWithIntrinsicBounds(0, 0, resId, 0);
        mName.setTextSize(AppContext.getInstance().isEngNameMode() ? 17 : 16);
    }

    public void setPositon(String po) {
        if (!StringUtil.isEmpty(po)) {
            positionText.setVisibility(View.VISIBLE);
            positionText.setText(po);
        } else {
            positionText.setVisibility(View.GONE);
        }
    }

    /**
     * The flags go by the arguments: hasEngName tests subtitle and hasName tests engName. With
     * both present, the R.string.emp format receives subtitle then engName; with neither, the text
     * and visibility stay unchanged.
     */
    public void setSubTitle(final String subtitle, final String engName) {
        final boolean hasEngName = subtitle != null && !subtitle.isEmpty();
        final boolean hasName = engName != null && !engName.isEmpty();
        if (hasEngName && hasName) {
            engNameText.setText(String.format(ResourceUtil.getString(R.string.emp), subtitle, engName));
        } else if (hasEngName && !hasName) {
            engNameText.setText(subtitle);
        } else if (!hasEngName && hasName) {
            engNameText.setText(engName);
        }
    }

    public void setSubtitleColor(final int color) { engNameText.setTextColor(color); }

    public void setTitleColor(final int color) { mName.setTextColor(color); }
}
