/*
 * Contact header row that inflates a fixed layout into itself and binds its avatar, title,
 * subtitle, top title, arrow and star views. Styling comes from a static AvatarHost, which must be
 * set through setFriendsAvatarInfo before any instance is built, because the constructor's
 * initView calls it. The text setters hide their TextView when given null or empty text. Setting a
 * photo URL also makes the avatar, once the host allows it, start CommonShowHeadActivity with the
 * current head text and URL.
 */
package com.tencent.wework.common.views;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.wework.R;
import com.tencent.wework.common.controller.CommonShowHeadActivity;

import unnamed.AvatarHost;
import unnamed.Logger;
import unnamed.ResourceUtil;

public class FriendsAvatarInfo extends RelativeLayout {

    private TextView mTitleTextView = null;
    private TextView topTitleView = null;

    private TextView subTitle1View = null;
    private TextView subTitle2View = null;

    private RelativeLayout arrowView;
    private ImageView starIcon;

    private String headUrl = null;

    private String headText = null;
    private PhotoImageView avatarView = null;
    /**
     * Static, so one host serves every instance.
     */
    private static AvatarHost avatarHost;

    public FriendsAvatarInfo(Context context) {
        // Delegates so both constructors run the same inflate, bind and style sequence.
        this(context, null);

    }

    public FriendsAvatarInfo(Context context, AttributeSet attrs) {
        super(context, attrs);
        initData(context, attrs);
        // The order matters: bindView's lookups find views only after inflation, and initView
        // needs the bound title and avatar views.
        initLayout(null);
        bindView();
        initView();
    }

    public void bindView() {
        this.avatarView = (PhotoImageView) this.findViewById(R.id.photo_image);
        this.mTitleTextView = (TextView) this.findViewById(R.id.title_text);
        this.subTitle1View = (TextView) this.findViewById(R.id.sub_text_title_1);
        this.subTitle2View = (TextView) this.findViewById(R.id.sub_text_title_2);
        this.arrowView = (RelativeLayout) this.findViewById(R.id.mm_arrow_right1);
        this.starIcon = (ImageView) this.findViewById(R.id.item_handle_contact_image_star);
        this.topTitleView = (TextView) this.findViewById(R.id.top_title_text);

    }

    public void initData(Context context, AttributeSet attrs) {

    }

    /**
     * The argument is replaced with the context's inflater and the method always returns null. The
     * layout is inflated with this view as root, so its views become direct children.
     */
    public View initLayout(LayoutInflater inflater) {
        inflater = LayoutInflater.from(getContext());
        inflater.inflate(R.layout.item_handle_contact, this);
        return null;
    }

    public static void setFriendsAvatarInfo(AvatarHost mAvatarHost) {
        avatarHost = mAvatarHost;
    }

    public void initView() {
        // Throws if no AvatarHost has been set yet.
        mTitleTextView.setTextSize(avatarHost.getTextSize());
        setBackgroundColor(ResourceUtil.getColor(R.color.common_bg));
        avatarHost.initPhotoImage(avatarView);
    }

    /**
     * Despite its name, this replaces the background with a Drawable; it is not the int-color
     * setBackgroundColor.
     */
    public void setBackGroundColor(Drawable background) {
        setBackgroundDrawable(background);
    }

    /**
     * Skips silently when the view is missing from the layout. Shows the view for non-empty text
     * and hides it with GONE for null or empty text, so the row collapses.
     */
    private static void setText(TextView tv, String text) {
        if (tv != null) {
            tv.setText(text);
            if (text != null && text.length() > 0) {
                tv.setVisibility(View.VISIBLE);
            } else {
                tv.setVisibility(View.GONE);
            }
        }
    }

    private static void setTextFromResource(TextView tv, int resId) {
        setText(tv, ResourceUtil.getString(resId));
    }

    public void setTitle(String title) {
        Logger.d("FriendsAvatarInfo", "setTitle", title);
        setText(mTitleTextView, title);
    }

    public void setGender(boolean bIsMan) {
        // Puts the male or female icon at the title's right end and clears the other three
        // compound drawable slots.
        mTitleTextView.setCompoundDrawablesWithIntrinsicBounds(0, 0, bIsMan ? R.drawable.feeds_common_social_male_image : R.drawable.feeds_common_social_female_image, 0);
    }

    public void setTitle(int resId) {
        setTextFromResource(mTitleTextView, resId);
    }

    public void setSubTitle1(String subtext) {
        Logger.d("FriendsAvatarInfo", "setSubTitle1", subtext);
        setText(subTitle1View, subtext);
    }

    public void setSubTitle1(int resId) {
        setTextFromResource(subTitle1View, resId);
    }

    /**
     * headText is also stored so the avatar click can pass it to the head activity.
     */
    public void setPhotoImage(String headText) {
        Logger.d("FriendsAvatarInfo", "setPhotoImage", headText);
        this.headText = headText;
        avatarView.setText(headText);
    }

    /**
     * The click handler reads headText and headUrl when clicked, so a later setPhotoImage(String)
     * still reaches the activity. The context must be an Activity because of the cast.
     */
    public void setPhotoImage(final String photoUrl, int gender) {
        Logger.d("FriendsAvatarInfo", "setPhotoImage", photoUrl);
        this.headUrl = photoUrl;
        avatarView.setContact(photoUrl, gender);
        avatarView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (!avatarHost.canShowHead((Activity) getContext(), ResourceUtil.getString(R.string.feeds_avatarhost_no_limit))) {
                    return;
                }
                Intent intent = new Intent(getContext(), CommonShowHeadActivity.class);
                intent.putExtra("popupAnimation", true);
                intent.putExtra("extra_key_head_txt", headText);
                intent.putExtra("extra_key_head_url", headUrl);
                getContext().startActivity(intent);
            }
        });
    }

    public void setSubTitle2(int resId) {
        setTextFromResource(subTitle2View, resId);
    }

    public void setSubTitle2(String subtext) {
        Logger.d("FriendsAvatarInfo", "setSubTitle2", subtext);
        setText(subTitle2View, subtext);
    }

    /**
     * Makes the arrow visible. The listener receives this whole row rather than the arrow view,
     * and must be non-null because it is called on click.
     */
    public void setRightArrowListener(final OnClickListener listener) {
        arrowView.setVisibility(View.VISIBLE);
        arrowView.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                listener.onClick(FriendsAvatarInfo.this);
            }
        });
    }

    public void setTopTitle(int resId) {
        setTextFromResource(topTitleView, resId);
    }

    public void setTopTitle(String title) {
        Logger.d("FriendsAvatarInfo", "setTopTitle", title);
        setText(topTitleView, title);
    }

    public void setPhotoImageState(int round) {
        avatarView.setImageStatus(round);
    }

    /**
     * When starred, the small-font flag only swaps in a different icon; a false flag leaves
     * whatever image the star view already shows.
     */
    public void setStarContact(boolean isStarContact, boolean isSmallFont) {
        if (starIcon != null) {
            if (isStarContact) {
                starIcon.setVisibility(VISIBLE);
                if (isSmallFont) {
                    starIcon.setImageResource(R.drawable.icon_star_2);
                }
            } else {
                starIcon.setVisibility(GONE);
            }
        }

    }

}
