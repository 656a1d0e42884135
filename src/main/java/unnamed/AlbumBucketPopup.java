/*
 * Binds a private adapter, and itself as click handler, to the given ListView and starts it
 * hidden. setShowing(true) copies the manager's buckets into mBuckets, which the adapter reads, so
 * the list only changes when it is shown again. A click records the marked position, redraws the
 * rows and passes the bucket to whichever of the two listeners are set. release unbinds the list
 * and drops both listeners and the copied buckets.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.tencent.wework.common.model.AlbumBucket;
import com.tencent.wework.msg.views.AlbumBucketItemView;

import java.util.ArrayList;
import java.util.List;

/**
 * The drop-down list of album buckets over a picture picker: it lists the buckets the
 * MediaSelectManager read, marks the one picked and tells the listener.
 */
public class AlbumBucketPopup implements AdapterView.OnItemClickListener {

    public interface OnAlbumBucketChangedListener {
        void onAlbumBucketChanged(int position, AlbumBucket bucket);
    }

    public interface OnBucketItemSelectedListener {
        void onBucketItemSelected(int position, AlbumBucket bucket);
    }

    private final Context mContext;
    private final ListView mListView;
    private final int mMode;
    private final List<AlbumBucket> mBuckets = new ArrayList<>();
    private final BucketAdapter mAdapter = new BucketAdapter();
    /**
     * Position of the marked row; it starts at 0, so the first bucket is marked until a click, and
     * reloading the list does not reset it.
     */
    private int mChecked;
    private OnAlbumBucketChangedListener mChangedListener;
    private OnBucketItemSelectedListener mSelectedListener;

    /** mode: the MediaSelectManager mode the buckets are listed for (3: pictures, 2: videos). */
    public AlbumBucketPopup(Context context, ListView listView, int mode) {
        mContext = context;
        mListView = listView;
        mMode = mode;
        // With a null list view nothing is bound, and setShowing and release skip the view.
        if (mListView != null) {
            mListView.setAdapter(mAdapter);
            mListView.setOnItemClickListener(this);
            mListView.setVisibility(View.GONE);
        }
    }

    /**
     * The two listener kinds are kept apart, so both may be set at once; each call replaces only
     * its own kind.
     */
    public void setListener(OnAlbumBucketChangedListener listener) {
        mChangedListener = listener;
    }

    public void setListener(OnBucketItemSelectedListener listener) {
        mSelectedListener = listener;
    }

    /** Shows the list, read afresh from the manager, or hides it. */
    public void setShowing(boolean show) {
        if (mListView == null) {
            return;
        }
        if (show) {
            mBuckets.clear();
            mBuckets.addAll(MediaSelectManager.getInstance().getBuckets());
            mAdapter.notifyDataSetChanged();
        }
        mListView.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public void setVisible(boolean visible) {
        setShowing(visible);
    }

    public void release() {
        if (mListView != null) {
            mListView.setOnItemClickListener(null);
            mListView.setAdapter(null);
        }
        mBuckets.clear();
        mChangedListener = null;
        mSelectedListener = null;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Ignores any position outside the copied list, so mBuckets.get below cannot throw.
        if (position < 0 || position >= mBuckets.size()) {
            return;
        }
        mChecked = position;
        mAdapter.notifyDataSetChanged();
        AlbumBucket bucket = mBuckets.get(position);
        Logger.d("AlbumBucketPopup", "onItemClick", position, mMode);
        // Both listeners get the same position and bucket, the changed listener first.
        if (mChangedListener != null) {
            mChangedListener.onAlbumBucketChanged(position, bucket);
        }
        if (mSelectedListener != null) {
            mSelectedListener.onBucketItemSelected(position, bucket);
        }
    }

    private final class BucketAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return mBuckets.size();
        }

        @Override
        public Object getItem(int position) {
            return mBuckets.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            AlbumBucketItemView item = convertView instanceof AlbumBucketItemView
                    ? (AlbumBucketItemView) convertView : new AlbumBucketItemView(mContext);
            AlbumBucket bucket = mBuckets.get(position);
            item.setBucketTitle(bucket.getBucketName());
            item.setContentCount(String.valueOf(bucket.getCount()));
            List<?> images = bucket.getImageList();
            // The first item of the bucket serves as its icon; a null or empty list sets no icon.
            if (images != null && !images.isEmpty()) {
                item.setBucketIcon(((com.tencent.wework.common.model.AlbumContentItem) images.get(0)).getImagePath());
            }
            // Only the row at mChecked shows the mark, so a click's notifyDataSetChanged moves it.
            item.setChecked(position == mChecked);
            return item;
        }
    }
}
