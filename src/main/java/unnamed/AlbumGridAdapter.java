/*
 * Turns a media bucket into picker grid cells, optionally led by one camera cell. Call setOptions
 * before loadBucket, because loadBucket decides whether the camera cell shows and refills the item
 * list. getCount and getItem then shift positions by one while the camera cell shows, and getView
 * binds each position to a CustomAlbumGridItemView. For selectable grids, getView reads each
 * item's selection number from the MediaSelectManager singleton.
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
 * The cells of a picture picker's grid: the pictures and videos of a bucket, after a camera cell
 * in mode 1 when the picker has a camera.
 */
public class AlbumGridAdapter extends BaseAdapter {

    private static final int CELL_PHOTO = 0;
    private static final int CELL_VIDEO = 2;
    private static final int CELL_CAMERA = 5;

    private final Context mContext;
    private final List<AlbumContentItem> mItems = new ArrayList<>();
    private CustomAlbumGridItemView.OnAlbumItemViewClickListener mListener;
    private boolean mHasCamera;
    private boolean mShowCamera;
    private boolean mSelectable;

    public AlbumGridAdapter(Context context) {
        mContext = context;
    }

    public void setListener(CustomAlbumGridItemView.OnAlbumItemViewClickListener listener) {
        mListener = listener;
    }

    /** hasCamera: mode 1 starts with a camera cell; the file-scan and continuous-camera cells are not offered here. */
    public void setOptions(boolean hasCamera, boolean hasFileScan, boolean hasContinuousCamera) {
        // Only hasCamera is stored, and it takes effect at the next loadBucket, where mShowCamera
        // is worked out.
        mHasCamera = hasCamera;
    }

    /**
     * Shows the bucket (the manager's default one when null): mode 1 with the camera cell;
     * selectable shows the select marks; mediaType 3 keeps only pictures, 2 only videos.
     */
    public void loadBucket(int mode, AlbumBucket bucket, boolean selectable, int mediaType) {
        if (bucket == null) {
            bucket = MediaSelectManager.getInstance().getDefaultBucket();
        }
        // Both conditions are needed: with hasCamera true but mode 2, no camera cell shows.
        mShowCamera = mHasCamera && mode == 1;
        mSelectable = selectable;
        mItems.clear();
        // When the default bucket is also null, the list stays empty and the grid shows only the
        // camera cell, or nothing.
        if (bucket != null && bucket.getImageList() != null) {
            for (AlbumContentItem item : bucket.getImageList()) {
                boolean video = item.getBucketType() == MediaSelectManager.TYPE_VIDEO;
                // Any mediaType other than the picture or video type keeps every item.
                if ((mediaType == MediaSelectManager.TYPE_IMAGE && video)
                        || (mediaType == MediaSelectManager.TYPE_VIDEO && !video)) {
                    continue;
                }
                mItems.add(item);
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // For example, 10 items with the camera cell give a count of 11.
        return mItems.size() + (mShowCamera ? 1 : 0);
    }

    @Override
    public Object getItem(int position) {
        int index = mShowCamera ? position - 1 : position;
        // With the camera cell, position 0 maps to index -1 and returns null, which getView takes
        // as the camera cell. Position 3 maps to item 2.
        return index < 0 ? null : mItems.get(index);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view is reused only when it is already a grid cell.
        CustomAlbumGridItemView cell = convertView instanceof CustomAlbumGridItemView
                ? (CustomAlbumGridItemView) convertView : new CustomAlbumGridItemView(mContext);
        // The listener and position are set on every bind because a recycled cell still carries
        // the values of its previous position.
        cell.setOnAlbumItemViewClickListener(mListener);
        cell.setPosition(position);
        AlbumContentItem item = (AlbumContentItem) getItem(position);
        // The image, id and select area are cleared so that a recycled photo cell does not show
        // its old content as the camera cell.
        if (item == null) {
            cell.setPhotoImage(null);
            cell.setId(0);
            cell.setSelectAreaVisible(false);
            cell.setType(CELL_CAMERA);
            return cell;
        }
        cell.setPhotoImage(item.getImagePath());
        cell.setId(item.getImageId());
        cell.setSelectAreaVisible(mSelectable);
        if (mSelectable) {
            int number = MediaSelectManager.getInstance().getSelectNumber(item.getImageId());
            // A number of 0 or less shows the cell as unselected.
            cell.setSelect(number > 0, number);
        }
        if (item.getBucketType() == MediaSelectManager.TYPE_VIDEO) {
            // The duration is in milliseconds and is shown as minutes and seconds, so 125000
            // becomes "2:05". Minutes are not folded into hours: 3700 seconds shows as "61:40".
            // Locale.US keeps the digits ASCII.
            long seconds = item.getDuration() / 1000;
            cell.setVideoTime(String.format(Locale.US, "%d:%02d", seconds / 60, seconds % 60));
            cell.setType(CELL_VIDEO);
        } else {
            cell.setType(CELL_PHOTO);
        }
        return cell;
    }
}
