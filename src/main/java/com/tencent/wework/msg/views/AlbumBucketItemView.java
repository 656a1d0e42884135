/*
 * Renders one album bucket row: a cover image, a title, a content count, a check icon and a badge
 * icon, all inflated in the constructor and looked up once in bindView. It implements Checkable by
 * keeping the checked flag and the check icon's visibility in step, so isChecked, setChecked and
 * toggle agree with what is drawn.
 */
package com.tencent.wework.msg.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.Checkable;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.tencent.wework.R;
import com.tencent.wework.common.views.ConfigurableTextView;
import com.tencent.wework.common.views.PhotoImageView;

public class AlbumBucketItemView extends RelativeLayout implements Checkable {
    private PhotoImageView coverImage = null;
    private ConfigurableTextView titleText = null;
    private ConfigurableTextView countText = null;
    private ImageView checkIcon = null;
    private ImageView badgeIcon = null;

    /**
     * Backs Checkable; only setChecked writes it, so it cannot drift from the check icon's
     * visibility.
     */
    private boolean isSelect = false;

    public AlbumBucketItemView(Context context) {
        this(context, null);
    }

    public AlbumBucketItemView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Inflating with attach set to true must come before bindView, whose findViewById lookups
        // would otherwise find nothing.
        LayoutInflater.from(getContext()).inflate(R.layout.view_album_bucket_item, this, true);

        bindView();
    }

    private void bindView() {
        this.coverImage = (PhotoImageView) findViewById(R.id.vabi_cover_icon);
        this.titleText = (ConfigurableTextView) findViewById(R.id.vabi_title);
        this.countText = (ConfigurableTextView) findViewById(R.id.vabi_count);
        this.checkIcon = (ImageView) findViewById(R.id.vabi_check_icon);
        this.badgeIcon = (ImageView) findViewById(R.id.vabi_badge_icon);

        // Turns off the cover's circular mode so the bucket cover is not shown as a circle.
        this.coverImage.setCircularMode(false);
    }

    public boolean isChecked() {
        return this.isSelect;
    }

    public void setBadgeVisible(boolean isVisible) {
        // GONE rather than INVISIBLE, so a hidden badge or count gives its space back to the
        // layout.
        this.badgeIcon.setVisibility(isVisible ? VISIBLE : GONE);
    }

    public void setCountVisible(boolean isVisible) {
        this.countText.setVisibility(isVisible ? VISIBLE : GONE);
    }

    public void setBucketBitmap(Bitmap bitmap) {
        coverImage.setImageBitmap(bitmap);
    }

    public void setBucketIcon(String path) {
        // The path is loaded with the photo-picker default background drawable passed along with
        // it.
        coverImage.setImage(path, R.drawable.ic_photo_picker_default_bg, null);
    }

    public void setBucketTitle(String title) {
        titleText.setText(title);
    }

    public void setChecked(boolean checked) {
        isSelect = checked;
        checkIcon.setVisibility(isSelect ? VISIBLE : GONE);
    }

    public void setContentCount(String count) {
        countText.setText(count);
    }

    public void toggle() {
        // Goes through setChecked so the icon follows the flipped state.
        setChecked(!isSelect);
    }
}
