/*
 * Shows one file post in a cloud disk feed: the creator's name and avatar, the time, optional
 * text, an info line, a file row with a thumbnail or default icon, a selection marker and a list
 * of likes. init inflates the layout once and makes this view the item listener of the like list.
 * setData stores the item, and updateView then redraws every part from it. The creator lookup and
 * the thumbnail load finish through callbacks, so the view tags itself and its file row first and
 * drops answers that no longer match. setOnClickListener hands one listener to several child views
 * and to like-list clicks.
 */
package com.tencent.wework.clouddisk.view;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.wework.R;
import com.tencent.wework.common.views.PhotoImageView;
import com.tencent.wework.contact.api.IUserManager$_CC;
import com.tencent.wework.foundation.callback.IGetUserCallback;
import com.tencent.wework.foundation.model.User;

import java.util.List;

import unnamed.CloudDiskNode;
import unnamed.CloudDiskUtil;
import unnamed.FeedTag;
import unnamed.FileItem;
import unnamed.ImageLoadCallback;
import unnamed.ImageLoader2;
import unnamed.LikeAdapter;
import unnamed.OnItemClickListener;

public class CloudDiskFeedFileView extends FrameLayout implements OnItemClickListener {
    /**
     * Set only through setOnClickListener. The child views share it, and onItemClick forwards
     * like-list clicks to it with the item view.
     */
    private OnClickListener mOnClickListener = null;

    private TextView nameView;
    private PhotoImageView avatarView;
    private TextView timeView;
    private TextView contentView;
    private View contentArea;
    private TextView infoView;
    private View selectView;
    private ImageView stateIcon;

    private FeedItemViewNormalFileView fileItemView;
    private RecyclerView listView;
    private LikeAdapter likeAdapter;
    /**
     * Item from the last setData call. updateView reads every value from it, so it must be
     * non-null before updateView runs.
     */
    private FileItem feed;

    public CloudDiskFeedFileView(Context context) {
        super(context);
        init();
    }

    public CloudDiskFeedFileView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CloudDiskFeedFileView(Context context, AttributeSet attrs, int defStyleAttrs) {
        super(context, attrs, defStyleAttrs);
        init();
    }

    /**
     * Called once by each constructor. It inflates the layout into this frame and looks up the
     * children. The like list gets a vertical LinearLayoutManager and an adapter whose item clicks
     * come back to this view.
     */
    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.cloud_disk_feed_file_view, this);

        nameView = (TextView) this.findViewById(R.id.cloud_disk_file_name);
        avatarView = (PhotoImageView) this.findViewById(R.id.cloud_disk_feed_file_avatar);
        timeView = (TextView) this.findViewById(R.id.cloud_disk_feed_file_time);
        contentView = (TextView) this.findViewById(R.id.cloud_disk_feed_file_text);
        contentArea = this.findViewById(R.id.cloud_disk_feed_file_text_area);
        infoView = (TextView) this.findViewById(R.id.cloud_disk_feed_file_info);

        fileItemView = (FeedItemViewNormalFileView) this.findViewById(R.id.cloud_disk_feed_file);

        listView = (RecyclerView) this.findViewById(R.id.cloud_disk_feed_list_view);
        listView.setLayoutManager(new LinearLayoutManager(getContext()));
        likeAdapter = new LikeAdapter();
        likeAdapter.setListener(this);
        listView.setAdapter(likeAdapter);

        selectView = this.findViewById(R.id.cloud_disk_feed_file_select);
        stateIcon = (ImageView) this.findViewById(R.id.cloud_disk_file_state_icon);
    }

    /**
     * Rebinds every child to feed. Each part sets its state both ways, so a reused view keeps
     * nothing from the last item. Example: an item with empty content hides the text, and the next
     * item with text shows it again.
     */
    private void updateView() {
        // 预先设置一下ID，防止id问题
        this.setTag(feed.getId());
        selectView.setTag(feed.getSelectKey());
        // Non-selectable items hide the select view with INVISIBLE rather than GONE, so it still
        // takes its space in the layout.
        if (feed.isSelectable()) {
            selectView.setVisibility(View.VISIBLE);
        } else {
            selectView.setVisibility(View.INVISIBLE);
        }

        if (feed.isSelected()) {
            stateIcon.setImageResource(R.drawable.cloud_disk_file_selected);
        } else {
            stateIcon.setImageResource(R.drawable.cloud_disk_file_not_select);
        }

        infoView.setText(feed.getInfoText());

        // The user lookup answers through a callback. If this view has been bound to another feed
        // by then, the tag no longer matches the feed id the lookup was made for and the result is
        // dropped. A non-zero result code or a null user leaves the name and avatar as they were.
        final String requestFeedId = feed.getId();
        IUserManager$_CC.get().getUserByIdWithScene(feed.getCreatorVid(), 4, 0L, new IGetUserCallback() {
            @Override
            public void onResult(int errorCode, User user) {
                final String id = (String) CloudDiskFeedFileView.this.getTag();
                if (requestFeedId.equals(id)) {
                    if (errorCode != 0 || null == user)
                        return;

                    String name = user.getDisplayName();

                    // One FeedTag instance goes on both the name and the avatar, so a click on
                    // either carries the same user.
                    FeedTag tag = new FeedTag(0, user);
                    nameView.setText(name);
                    nameView.setTag(tag);
                    avatarView.setContact(user.getHeadUrl());
                    avatarView.setTag(tag);
                }
            }
        });



        timeView.setText(CloudDiskUtil.formatTime(feed.getCreateTime()));

        contentView.setText(feed.getContent());
        // setText runs first so a reused view also drops its old text. TextUtils.isEmpty is true
        // for null as well as "", so both hide the view.
        if (TextUtils.isEmpty(feed.getContent())) {
            contentView.setVisibility(View.GONE);
        } else {
            contentView.setVisibility(View.VISIBLE);
        }

        // The file row is tagged with the select key. The thumbnail callback casts that tag to
        // CloudDiskNode and applies a drawable only when the node's file id equals the reported
        // one, so a row rebound to another item ignores a late image.
        fileItemView.setTag(feed.getSelectKey());
        if(feed.hasThumbnail()){
            BitmapDrawable drawable = ImageLoader2.getInstance().loadImage(feed.getThumbnailUrl(), "64*64", new ImageLoadCallback() {
                @Override
                public void onCallBack(Object fileId, final int defaultIcon, final BitmapDrawable drawable) {
                    final CloudDiskNode node = (CloudDiskNode) fileItemView.getTag();
                    if (node.getFileId().equals(fileId)) {
                        if (null != drawable) {
                            fileItemView.setIcon(drawable);
                        }
                    }
                }
            });
            // A drawable returned straight away is set at once. A null return leaves the icon as
            // it was.
            if (null != drawable) {
                fileItemView.setIcon(drawable);
            }
        }else{
            // Without a thumbnail, the item's own default icon is shown.
            fileItemView.setIcon(feed.getDefaultIcon());
        }

        fileItemView.setMainText(feed.getFileName());
        fileItemView.setSubText(feed.getSubText());

        List likeList = feed.getLikeList();
        // A null or empty like list hides the list. Otherwise the adapter gets the list and the
        // whole data set is redrawn.
        if (likeList != null && likeList.size() != 0) {
            listView.setVisibility(VISIBLE);
            likeAdapter.bindData(likeList);
            likeAdapter.notifyDataSetChanged();
        } else {
            listView.setVisibility(GONE);
        }
    }

    /**
     * Like-list item clicks reach the stored listener with the item view, not this view.
     * setOnClickListener must have been called before any click arrives.
     */
    public void onItemClick(int position, View itemView, View view) {
        mOnClickListener.onClick(itemView);
    }

    /**
     * Long clicks are not consumed.
     */
    public boolean onItemLongClick(int position, View itemView, View view) {
        return false;
    }

    /**
     * Each call redraws all parts, including a fresh creator lookup.
     */
    public void setData(FileItem feed) {
        this.feed = feed;
        updateView();
    }

    @Override
    public void setOnClickListener(View.OnClickListener listener) {
        mOnClickListener = listener;

        nameView.setOnClickListener(mOnClickListener);
        avatarView.setOnClickListener(mOnClickListener);
        contentArea.setOnClickListener(mOnClickListener);
        selectView.setOnClickListener(mOnClickListener);
        fileItemView.setOnClickListener(mOnClickListener);
        stateIcon.setOnClickListener(mOnClickListener);
    }
}
