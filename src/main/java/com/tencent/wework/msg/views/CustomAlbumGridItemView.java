/*
 * A square album-grid cell that shows either a photo or video thumbnail or a category tile, plus a
 * selection badge, and reports taps to an OnAlbumItemViewClickListener. The constructor inflates
 * the layout and routes clicks from the container, the photo and the category layout to
 * onPhotoClicked, and clicks from the select area to onSelectClicked. The owner sets the path,
 * position, id and type. setType reads the stored path, so setPhotoImage must come first for the
 * GIF badge to appear. Selection reads the shared MediaSelectManager singleton for the maximum
 * count, the current count and the number shown on the badge.
 */
package com.tencent.wework.msg.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.wework.R;
import com.tencent.wework.common.views.PhotoImageView;

import unnamed.Logger;
import unnamed.MediaSelectManager;
import unnamed.StringUtil;

public class CustomAlbumGridItemView extends RelativeLayout implements View.OnClickListener
{
    /**
     * Whether this cell is currently shown as selected; onSelectClicked offers the listener the
     * opposite of this value.
     */
    private boolean isSelect;
    private RelativeLayout itemContainer;
    private ImageView photoCategoryImage;
    private LinearLayout photoCategoryLayout;
    private TextView photoCategoryName;
    /**
     * Set through the overridden setId, then passed to the listener and to
     * MediaSelectManager.getSelectNumber.
     */
    private int itemId;
    private ImageView playIcon;
    private PhotoImageView photoImage;
    private TextView videoTimeText;
    private OnAlbumItemViewClickListener itemClickListener;
    private BlueSelectPoint selectPoint;
    private ImageView selectedIcon;
    private View selectArea;
    /**
     * Cell kind chosen by setType: 0 and 2 show the thumbnail, while 1, 3, 4 and 5 show the
     * category tile.
     */
    private int mType;
    private View videoMask;
    /**
     * Adapter position reported to the listener; it stays -1 until setPosition is called.
     */
    private int mPosition;

    /**
     * Last path given to setPhotoImage, reported on photo clicks and checked by setType for a GIF
     * suffix.
     */
    private String photoPath;

    public CustomAlbumGridItemView(Context context) {
        this(context, null);
    }

    public CustomAlbumGridItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        photoImage = null;
        selectArea = null;
        selectPoint = null;
        videoMask = null;
        playIcon = null;
        videoTimeText = null;
        selectedIcon = null;
        photoPath = null;
        photoCategoryLayout = null;
        photoCategoryName = null;
        photoCategoryImage = null;
        itemContainer = null;
        itemClickListener = null;
        mType = 0;
        isSelect = false;
        mPosition = -1;

        LayoutInflater.from(getContext()).inflate(R.layout.photopick_item_grid_new_layout, this, true);
        this.itemContainer = (RelativeLayout) findViewById(R.id.root_container);
        this.photoImage = (PhotoImageView)findViewById(R.id.photo_image);
        this.selectArea = findViewById(R.id.photo_select_area);
        this.selectPoint = (BlueSelectPoint)findViewById(R.id.photo_select_btn);
        this.videoMask = findViewById(R.id.video_mask);
        this.playIcon = (ImageView)findViewById(R.id.album_play_icon);
        this.videoTimeText = (TextView)findViewById(R.id.album_video_time_text);
        this.selectedIcon = (ImageView)findViewById(R.id.photo_selected_icon);
        this.photoCategoryLayout = (LinearLayout)findViewById(R.id.photo_category_layout);
        this.photoCategoryName = (TextView)findViewById(R.id.photo_category_name);
        this.photoCategoryImage = (ImageView)findViewById(R.id.photo_category_image);

        this.photoImage.setOnClickListener(this);
        // With a maximum of one or less, this view gives the select area no handler, so taps there
        // can't reach onSelectClicked.
        if(MediaSelectManager.getInstance().getMaxSelectCount() <= 1) {
            this.selectArea.setOnClickListener(null);
            this.selectPoint.setOnClickListener(null);
        } else {
            this.selectArea.setOnClickListener(this);
        }
        this.photoCategoryLayout.setOnClickListener(this);
        this.itemContainer.setOnClickListener(this);
        this.photoImage.setCircularMode(false);
        // Copies the press state onto the whole cell so the category tile highlights. Returning
        // false leaves the event unconsumed, so the click listener still fires.
        this.photoCategoryLayout.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch(event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        itemContainer.setPressed(true);
                        break;
                    case MotionEvent.ACTION_UP:
                        itemContainer.setPressed(false);
                        break;
                }
                return false;
            }
        });
    }

    /**
     * Matches by suffix only, and case-sensitively on the two listed spellings: "a.gif" and
     * "a.GIF" pass, "a.Gif" does not. A null or empty path returns false.
     */
    private boolean isGifPath(String path) {
        if (StringUtil.isEmpty(path)) {
            return false;
        }
        return path.endsWith("gif") || path.endsWith("GIF");
    }

    private void onPhotoClicked(View v){
        Logger.d("CustomAlbumGridItemView", new Object[] { "onAlbumItemViewClicked", 1 });
        if(this.itemClickListener != null) {
            this.itemClickListener.onPhotoClicked(v, mPosition, photoPath, mType, itemId);
        }
    }


    private void onSelectClicked(View v){
        Logger.d("CustomAlbumGridItemView", new Object[] { "onAlbumItemViewClicked", 2 });
        if(this.itemClickListener != null){
            // The listener sees the requested new state before the local one changes. The counts
            // below are read after it returns, so any change it makes to the manager is already
            // counted.
            this.itemClickListener.onSelectChanged(v, mPosition, !isSelect, this, mType, itemId);
            // Toggles unless the selection is full and this cell is unselected. With a maximum of
            // 9 and 9 selected, tapping an unselected cell leaves it unchanged, while tapping a
            // selected one still deselects it.
            if((MediaSelectManager.getInstance().getSelectCount() != MediaSelectManager.getInstance().getMaxSelectCount())||(isSelect))
                setSelect(!isSelect, MediaSelectManager.getInstance().getSelectNumber(itemId));
        }
    }

    public int getType() {
        return mType;
    }

    /**
     * The select area and the blue point always share one visibility; hidden means GONE, so they
     * take no layout space.
     */
    public void setSelectAreaVisible(boolean visible){
        int state;
        if(visible) {
            state = View.VISIBLE;
        } else {
            state = View.GONE;
        }
        selectArea.setVisibility(state);
        if(visible) {
            state = View.VISIBLE;
        } else {
            state = View.GONE;
        }
        selectPoint.setVisibility(state);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.root_container:
            case R.id.photo_category_layout:
            case R.id.photo_image:
                onPhotoClicked(view);
                break;
            case R.id.photo_select_area:
                onSelectClicked(view);
                break;
        }
    }

    // Square cell: the height follows the width spec.
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }

    @Override
    public void setId(int itemId) {
        this.itemId = itemId;
    }

    public void setOnAlbumItemViewClickListener(OnAlbumItemViewClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * Keeps the path for click reports and the GIF check, then loads it with the default chat
     * placeholder.
     */
    public void setPhotoImage(String photoPath) {
        this.photoPath = photoPath;
        photoImage.setImage(photoPath, R.drawable.chat_image_def_placeholder, null);
    }

    /**
     * Sets the bitmap directly and leaves photoPath as it was, so clicks still report the previous
     * path.
     */
    public void setPhotoImageBitmap(Bitmap bitmap){
        photoImage.setImageBitmap(bitmap);
    }

    public void setPosition(int position) {
        this.mPosition = position;
    }

    /**
     * count is the badge number and is shown only while selected, with 0 otherwise. bringToFront
     * moves the select area to the end of the child order, so it draws above the thumbnail and
     * receives touches first.
     */
    public void setSelect(boolean isSelect, int count) {
        this.isSelect = isSelect;
        this.selectPoint.setSelectNumber(this.isSelect ? count : 0);
        this.selectedIcon.setVisibility(this.isSelect ? View.VISIBLE : View.GONE);
        selectArea.bringToFront();
    }

    /**
     * Each case sets all five visibilities, so switching a recycled cell from one type to another
     * leaves no stale overlay. Types outside 0 to 5 change nothing but mType.
     */
    public void setType(int type) {
        this.mType = type;
        switch(this.mType){
            case 0:
                photoImage.setVisibility(View.VISIBLE);
                photoCategoryLayout.setVisibility(View.GONE);
                videoMask.setVisibility(View.GONE);
                playIcon.setVisibility(View.GONE);
                videoTimeText.setVisibility(View.GONE);
                // A GIF reuses the video mask and play icon with a GIF image but keeps the
                // duration text hidden.
                if  (isGifPath(photoPath)) {
                    videoMask.setVisibility(View.VISIBLE);
                    playIcon.setVisibility(View.VISIBLE);
                    playIcon.setBackgroundResource(R.drawable.album_gif_play);
                }
                break;
            // Video thumbnail: the mask, play icon and duration text are shown, and the text comes
            // from setVideoTime.
            case 2:
                photoImage.setVisibility(View.VISIBLE);
                photoCategoryLayout.setVisibility(View.GONE);
                videoMask.setVisibility(View.VISIBLE);
                playIcon.setVisibility(View.VISIBLE);
                videoTimeText.setVisibility(View.VISIBLE);
                break;
            // Cases 1, 3, 4 and 5 hide the thumbnail and show the category tile; they differ only
            // in label and icon.
            case 1:
                photoImage.setVisibility(View.GONE);
                photoCategoryLayout.setVisibility(View.VISIBLE);
                videoMask.setVisibility(View.GONE);
                playIcon.setVisibility(View.GONE);
                videoTimeText.setVisibility(View.GONE);
                photoCategoryName.setText(R.string.common_album_json_photo);
                photoCategoryImage.setBackgroundResource(R.drawable.button_album_title_photo);
                break;
            case 3:
                photoImage.setVisibility(View.GONE);
                photoCategoryLayout.setVisibility(View.VISIBLE);
                videoMask.setVisibility(View.GONE);
                playIcon.setVisibility(View.GONE);
                videoTimeText.setVisibility(View.GONE);
                photoCategoryName.setText(R.string.common_album_json_video);
                photoCategoryImage.setBackgroundResource(R.drawable.button_album_title_video);
                break;
            case 4:
                photoImage.setVisibility(View.GONE);
                photoCategoryLayout.setVisibility(View.VISIBLE);
                videoMask.setVisibility(View.GONE);
                playIcon.setVisibility(View.GONE);
                videoTimeText.setVisibility(View.GONE);
                photoCategoryName.setText(R.string.common_album_json_photo_select_title);
                photoCategoryImage.setBackgroundResource(R.drawable.button_album_title_photo);
                break;
            case 5:
                photoImage.setVisibility(View.GONE);
                photoCategoryLayout.setVisibility(View.VISIBLE);
                videoMask.setVisibility(View.GONE);
                playIcon.setVisibility(View.GONE);
                videoTimeText.setVisibility(View.GONE);
                photoCategoryName.setText(R.string.common_album_json_photo_camera_title);
                photoCategoryImage.setBackgroundResource(R.drawable.button_album_take_photo);
                break;
        }
    }

    public void setVideoTime(String time){
        videoTimeText.setText(time);
    }

    /**
     * position and id are the values set on this cell, and type is its mType.
     */
    public interface OnAlbumItemViewClickListener {
        public abstract void onPhotoClicked(View v, int position, String url, int type, int id);

        public abstract void onSelectChanged(View v, int position, boolean isSelect, View itemView,
                                             int type, int id);
    }
}
