/*
 * Each refresh rebuilds two parallel lists, items and cell types, which stay the same length
 * because addCell is the only place either grows; getCount, getItem and getItemViewType all index
 * them by one position. getView fills a grid cell from the item, or, for a leading null entry,
 * clears it and sets only its type. Whether a picture is picked comes from MediaSelectManager's
 * select number for its image id, both when the list is built and when a cell is drawn.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.tencent.wework.common.model.AlbumBucket;
import com.tencent.wework.common.model.AlbumContentItem;
import com.tencent.wework.msg.views.CustomAlbumGridItemView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The cells of the album's grid (CustomAlbumActivity). In the bucket of all media (type 1) the
 * grid starts with a camera cell (1, or 4 to record a video in the videos-only mode 2) and a file
 * scan cell (3); then come the bucket's pictures (0) and videos (2). The item list holds null for
 * the leading cells.
 */
public class AlbumAdapter extends BaseAdapter {

    private static final int CELL_PHOTO = 0;
    private static final int CELL_CAMERA = 1;
    private static final int CELL_VIDEO = 2;
    private static final int CELL_FILE_SCAN = 3;
    private static final int CELL_RECORD_VIDEO = 4;

    /** A picture or video of the grid, and whether it is picked. */
    public static class AlbumItem {
        public final AlbumContentItem content;
        public boolean isSelect;

        public AlbumItem(AlbumContentItem content) {
            this.content = content;
        }
    }

    private final Context mContext;
    private final List<AlbumItem> mItems = new ArrayList<AlbumItem>();
    /**
     * One cell type per entry of mItems at the same index; getItemViewType reads it directly.
     */
    private final List<Integer> mCellTypes = new ArrayList<Integer>();
    private CustomAlbumGridItemView.OnAlbumItemViewClickListener mListener;
    private boolean mHasCamera;
    private boolean mHasFileScan;
    private boolean mSelectable;

    public AlbumAdapter(Context context) {
        mContext = context;
    }

    public void setItemClickListener(CustomAlbumGridItemView.OnAlbumItemViewClickListener listener) {
        mListener = listener;
    }

    /**
     * The flags take effect only at the next refresh, where the leading cells are added.
     */
    public void setOptions(boolean hasCamera, boolean hasFileScan, boolean hasContinuousCamera) {
        mHasCamera = hasCamera;
        mHasFileScan = hasFileScan;
    }

    /**
     * Shows the bucket (the manager's default one when null); selectable shows the select marks;
     * albumMode 2 keeps only videos, 3 only pictures.
     */
    public void refresh(int bucketType, AlbumBucket bucket, boolean selectable, int albumMode) {
        if (bucket == null) {
            bucket = MediaSelectManager.getInstance().getDefaultBucket();
        }
        mSelectable = selectable;
        mItems.clear();
        mCellTypes.clear();
        // The camera cell goes before the file scan cell, so with both on, positions 0 and 1 hold
        // them and the first picture is at position 2.
        if (bucketType == 1) {
            if (mHasCamera) {
                addCell(null, albumMode == MediaSelectManager.TYPE_VIDEO ? CELL_RECORD_VIDEO : CELL_CAMERA);
            }
            if (mHasFileScan) {
                addCell(null, CELL_FILE_SCAN);
            }
        }
        if (bucket != null && bucket.getImageList() != null) {
            for (AlbumContentItem item : bucket.getImageList()) {
                // The item's own bucket type decides picture or video: albumMode TYPE_IMAGE drops
                // videos, TYPE_VIDEO drops pictures, and any other mode keeps both.
                boolean video = item.getBucketType() == MediaSelectManager.TYPE_VIDEO;
                if ((albumMode == MediaSelectManager.TYPE_IMAGE && video)
                        || (albumMode == MediaSelectManager.TYPE_VIDEO && !video)) {
                    continue;
                }
                AlbumItem albumItem = new AlbumItem(item);
                // Picked when the manager reports a select number above zero, so a selection made
                // earlier still shows after a refresh.
                albumItem.isSelect = MediaSelectManager.getInstance().getSelectNumber(item.getImageId()) > 0;
                addCell(albumItem, video ? CELL_VIDEO : CELL_PHOTO);
            }
        }
        notifyDataSetChanged();
    }

    private void addCell(AlbumItem item, int type) {
        mItems.add(item);
        mCellTypes.add(type);
    }

    public List<AlbumItem> getItemList() {
        return mItems;
    }

    @Override
    public int getCount() {
        return mItems.size();
    }

    @Override
    public AlbumItem getItem(int position) {
        return mItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // Five types to match the cell values 0 to 4; every value stored in mCellTypes must stay
        // below this count.
        return 5;
    }

    @Override
    public int getItemViewType(int position) {
        return mCellTypes.get(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A convertView is reused only when it is already a grid cell; the listener and position
        // are set on each bind because a reused cell may have shown another position.
        CustomAlbumGridItemView cell = convertView instanceof CustomAlbumGridItemView
                ? (CustomAlbumGridItemView) convertView : new CustomAlbumGridItemView(mContext);
        cell.setOnAlbumItemViewClickListener(mListener);
        cell.setPosition(position);
        AlbumItem item = getItem(position);
        // A leading camera or file scan entry: no image, id 0 and no select area.
        if (item == null) {
            cell.setPhotoImage(null);
            cell.setId(0);
            cell.setSelectAreaVisible(false);
            cell.setType(getItemViewType(position));
            return cell;
        }
        AlbumContentItem content = item.content;
        cell.setPhotoImage(content.getImagePath());
        cell.setId(content.getImageId());
        cell.setSelectAreaVisible(mSelectable);
        if (mSelectable) {
            cell.setSelect(item.isSelect, MediaSelectManager.getInstance().getSelectNumber(content.getImageId()));
        }
        if (getItemViewType(position) == CELL_VIDEO) {
            // The duration is in milliseconds; for example 125000 gives 125 seconds, shown as
            // 2:05.
            long seconds = content.getDuration() / 1000;
            cell.setVideoTime(String.format(Locale.US, "%d:%02d", seconds / 60, seconds % 60));
        }
        cell.setType(getItemViewType(position));
        return cell;
    }
}
