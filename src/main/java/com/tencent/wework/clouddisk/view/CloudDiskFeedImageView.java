/*
 * Shows one image post in a cloud disk feed: creator name and avatar, time, optional text, an info
 * line, the images, a selection marker and a list of likes. init inflates the layout once and sets
 * up two lists: an image grid and a vertical like list. Both report item clicks to this view.
 * setData stores the item, and updateView redraws everything from it. Exactly one image is shown
 * in a separate single view; any other count, including none, goes to the grid. The creator lookup
 * and every image load finish through callbacks that check a tag first, so a reused view ignores
 * answers meant for an earlier item.
 */
package com.tencent.wework.clouddisk.view;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.wework.R;
import com.tencent.wework.common.views.PhotoImageView;
import com.tencent.wework.contact.api.IUserManager$_CC;
import com.tencent.wework.foundation.callback.IGetUserCallback;
import com.tencent.wework.foundation.model.User;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseRecyclerAdapter;
import unnamed.CloudDiskNode;
import unnamed.CloudDiskUtil;
import unnamed.FeedTag;
import unnamed.FolderItem;
import unnamed.ImageLoadCallback;
import unnamed.ImageLoader2;
import unnamed.ItemViewHolder2;
import unnamed.LikeAdapter;
import unnamed.ListItem;
import unnamed.OnItemClickListener;

public class CloudDiskFeedImageView extends FrameLayout implements OnItemClickListener {
    /**
     * Set only by setOnClickListener. Besides the child views, it receives grid and like item
     * clicks through onItemClick.
     */
    private View.OnClickListener mClickListener;

    private PhotoImageView avatarView;
    private TextView mName;
    private TextView timeView;
    private TextView contentView;
    private RecyclerView imageListView;
    /**
     * Kept as a field so updateView can change the column count for each item.
     */
    private GridLayoutManager imageLayoutManager;
    private ImageAdapter imageAdapter;
    private TextView infoView;
    private ImageView stateIcon;
    private View selectView;
    private View contentArea;
    private RecyclerView likeListView;
    private LikeAdapter likeAdapter;
    /**
     * Used in place of the grid when the post has exactly one image.
     */
    private PhotoImageView singleImageView;

    /**
     * Item from the last setData call. updateView needs it to be non-null.
     */
    private FolderItem feed;

    public CloudDiskFeedImageView(Context context) {
        super(context);
        init();
    }

    public CloudDiskFeedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CloudDiskFeedImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    /**
     * Called once by each constructor. The grid starts with three columns, and both adapters send
     * item clicks back to this view.
     */
    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.cloud_disk_feed_image_view, this);

        avatarView = (PhotoImageView) findViewById(R.id.cloud_disk_feed_file_avatar);
        mName = (TextView) findViewById(R.id.cloud_disk_file_name);
        timeView = (TextView) findViewById(R.id.cloud_disk_feed_file_time);
        contentView = (TextView) findViewById(R.id.cloud_disk_feed_file_text);
        imageListView = (RecyclerView) findViewById(R.id.cloud_disk_feed_image_list);
        imageLayoutManager = new GridLayoutManager(getContext(), 3);
        imageListView.setLayoutManager(imageLayoutManager);
        imageAdapter = new ImageAdapter();
        imageAdapter.setListener(this);
        imageListView.setAdapter(imageAdapter);
        infoView = (TextView) findViewById(R.id.cloud_disk_feed_file_info);

        contentArea = findViewById(R.id.cloud_disk_feed_file_text_area);

        likeAdapter = new LikeAdapter();
        likeAdapter.setListener(this);
        likeListView = (RecyclerView) findViewById(R.id.cloud_disk_feed_list_view);
        likeListView.setLayoutManager(new LinearLayoutManager(getContext()));
        likeListView.setAdapter(likeAdapter);

        singleImageView = (PhotoImageView) findViewById(R.id.cloud_disk_feed_single_image);
        selectView = findViewById(R.id.cloud_disk_feed_file_select);
        stateIcon = (ImageView) findViewById(R.id.cloud_disk_file_state_icon);
    }

    /**
     * Rebinds all children to feed. Each part sets its state in both directions, so a view reused
     * for another item shows nothing left over from the previous one.
     */
    private void updateView() {
        // 预先设置一下ID，防止id问题
        this.setTag(feed.getId());
        selectView.setTag(feed.getSelectKey());
        // Non-selectable items hide the select view with INVISIBLE, which keeps its space in the
        // layout.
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

        // Stale answers are dropped when the tag no longer equals the id of the feed the lookup was
        // made for. A non-zero code or a null user leaves name and avatar unchanged.
        final String requestedId = feed.getId();
        IUserManager$_CC.get().getUserByIdWithScene(feed.getCreatorVid(), 4, 0L, new IGetUserCallback() {
            @Override
            public void onResult(int errorCode, User user) {
                final String id = (String) CloudDiskFeedImageView.this.getTag();
                if (requestedId.equals(id)){
                    if (errorCode != 0 || null == user)
                        return;

                    String name = user.getDisplayName();
                    mName.setText(name);
                    // Name and avatar each get their own FeedTag for the same user, so a click on
                    // either carries it.
                    mName.setTag(new FeedTag(0, user));
                    avatarView.setContact(user.getHeadUrl());
                    avatarView.setTag(new FeedTag(0, user));
                }
            }
        });

        timeView.setText(CloudDiskUtil.formatTime(feed.getCreateTime()));

        contentView.setText(feed.getContent());
        // TextUtils.isEmpty is true for both null and empty content, so either one hides the text.
        if (TextUtils.isEmpty(feed.getContent())) {
            contentView.setVisibility(GONE);
        } else {
            contentView.setVisibility(VISIBLE);
        }

        // Each image node is wrapped as an ImageItem of type 1, the only type for which
        // ImageAdapter inflates a layout. A null image list leaves this list empty.
        List<ImageItem> itemList = new ArrayList<>();
        if (null != feed.getImageList()) {
            for (CloudDiskNode node : feed.getImageList()) {
                itemList.add(new ImageItem(node));
            }
        }

        // Exactly one image hides the grid and uses the single view. Zero, two or more images take
        // the grid branch.
        if (itemList.size() == 1) {
            imageListView.setVisibility(GONE);
            singleImageView.setVisibility(VISIBLE);
            // The callback checks the node on this tag, so setting it before the load makes a late
            // answer for an earlier item fail the file id comparison.
            singleImageView.setTag(feed.getImageList().get(0));
            // A placeholder is set first, so while loading, a reused view does not show the
            // previous item's picture.
            singleImageView.setImageResource(R.drawable.cloud_disk_singe_image_default_bg);
            // The load is keyed by the node's file id with the "256*256" string. A non-null return
            // is applied at once below. The callback applies a drawable only while the tagged node
            // still has the same file id.
            BitmapDrawable drawable = ImageLoader2.getInstance().loadImage(
                    feed.getImageList().get(0).getFileId(),
                    "256*256",
                    new ImageLoadCallback() {
                        @Override
                        public void onCallBack(Object fileId, int status, BitmapDrawable drawable) {
                            CloudDiskNode node = (CloudDiskNode) singleImageView.getTag();
                            if (node.getFileId().equals(fileId)) {
                                if (null != drawable) {
                                    singleImageView.setImageDrawable(drawable);
                                }
                            }
                        }
                    });

            if (null != drawable) {
                singleImageView.setImageDrawable(drawable);
            }
        } else {
            imageListView.setVisibility(VISIBLE);
            singleImageView.setVisibility(GONE);

            // Four images use two columns, giving a 2 by 2 block; every other count uses three.
            // Example: five images fill one row of three and one row of two.
            if (itemList.size() == 4) {
                imageLayoutManager.setSpanCount(2);
            } else {
                imageLayoutManager.setSpanCount(3);
            }
            // The adapter gets the new list, and the whole grid is then told to rebind.
            imageAdapter.bindData(itemList);
            imageAdapter.notifyDataSetChanged();
        }

        List likeList = feed.getLikeList();
        // A null or empty like list hides the like list. Otherwise it is bound and fully redrawn.
        if (likeList == null || likeList.size() == 0) {
            likeListView.setVisibility(GONE);
        } else {
            likeListView.setVisibility(VISIBLE);
            likeAdapter.bindData(likeList);
            likeAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Clicks on grid images and on like entries both land here and go to the stored listener with
     * the item view. setOnClickListener must have been called first.
     */
    public void onItemClick(int position, View itemView, View view) {
        mClickListener.onClick(itemView);
    }

    /**
     * Long clicks are not consumed.
     */
    public boolean onItemLongClick(int position, View itemView, View view) {
        return false;
    }

    public void setData(FolderItem feed) {
        this.feed = feed;
        updateView();
    }

    @Override
    public void setOnClickListener(View.OnClickListener listener) {
        mClickListener = listener;

        avatarView.setOnClickListener(mClickListener);
        mName.setOnClickListener(mClickListener);
        contentArea.setOnClickListener(mClickListener);
        selectView.setOnClickListener(mClickListener);
        singleImageView.setOnClickListener(mClickListener);
        stateIcon.setOnClickListener(mClickListener);
    }

    /**
     * List entry wrapping one image node. Type 1 is what ImageAdapter and its holder check before
     * inflating or binding the image layout.
     */
    public static class ImageItem extends ListItem<CloudDiskNode> {
        public ImageItem(CloudDiskNode file) {
            type = 1;
            this.data = file;
        }

        public CloudDiskNode getFile() {
            return data;
        }

        @Override
        public CloudDiskNode getData() {
            return getFile();
        }

        /**
         * Returns the node's file id, which the grid holder passes to the image loader as its key.
         */
        public String getUrl() {
            return data.getFileId();
        }

    }

    /**
     * Grid adapter for image entries. It reads items from the inherited mList and creates
     * ImageViewHolders for them.
     */
    public static class ImageAdapter extends BaseRecyclerAdapter {
        @Override
        public void onBindViewHolder(ItemViewHolder2 holder, int position) {
            ImageViewHolder heh = (ImageViewHolder) holder;
            // The holder binds the item and checks the type again before it touches the image
            // view.
            ListItem item = mList.get(position);
            heh.bind(item);
        }

        @Override
        public ItemViewHolder2 onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = null;
            // Only type 1 gets a layout. It is inflated with attachToRoot false because
            // RecyclerView attaches item views itself.
            switch (viewType) {
                case 1:
                    itemView = LayoutInflater.from(parent.getContext()).inflate(
                            R.layout.cloud_disk_feed_image_item, parent, false);
                    break;
                default:
                    break;
            }

            ImageViewHolder res = new ImageViewHolder(itemView, this, viewType);
            return res;
        }

        /**
         * Holder for one grid cell. For type 1 it registers the image view id so bind can fetch
         * that view with getView.
         */
        public static class ImageViewHolder extends ItemViewHolder2 {
            public ImageViewHolder(View itemView, BaseRecyclerAdapter adapter, int type) {
                super(itemView, adapter, type);
                if (type == 1) {
                    installView(R.id.cloud_disk_feed_image_item_image);
                }
            }

            /**
             * Tags the cell with its node, shows the default background, then loads the image by
             * file id. The callback applies a result only while the tag still holds a node with
             * the reported file id, so a recycled cell now showing another image ignores it.
             */
            public void bind(final ListItem listItem) {
                if (listItem.type == 1) {
                    final PhotoImageView photoView = getView(R.id.cloud_disk_feed_image_item_image);
                    ImageItem imageItem = (ImageItem) listItem;
                    photoView.setTag(imageItem.getFile());
                    photoView.setImageResource(R.drawable.cloud_disk_set_image_default_bg);
                    BitmapDrawable drawable =
                            ImageLoader2.getInstance().loadImage(imageItem.getUrl(),
                                    "256*256",
                                    new ImageLoadCallback() {
                                        @Override
                                        public void onCallBack(Object fileId, int status, BitmapDrawable drawable) {
                                            CloudDiskNode node = (CloudDiskNode) photoView.getTag();
                                            if (node.getFileId().equals(fileId)) {
                                                if (null != drawable) {
                                                    photoView.setImageDrawable(drawable);
                                                }
                                            }
                                        }
                                    });
                    // A drawable returned straight away is set immediately.
                    if (null != drawable) {
                        photoView.setImageDrawable(drawable);
                    }
                }
            }
        }
    }
}
