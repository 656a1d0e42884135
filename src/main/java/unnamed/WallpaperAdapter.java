package unnamed;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import java.util.List;

/**
 * The grid of background pictures. A picture on the device shows itself; the chosen one is
 * drawn selected.
 */
public class WallpaperAdapter extends BaseAdapter {

    private final Context mContext;
    private final List<WallpaperItem> mItems;

    /** The adapter shows the list itself, so changes to it show after notifyDataSetChanged. */
    public WallpaperAdapter(Context context, List<WallpaperItem> items) {
        mContext = context;
        mItems = items;
    }

    @Override
    public int getCount() {
        return mItems == null ? 0 : mItems.size();
    }

    @Override
    public Object getItem(int position) {
        return mItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView view = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(mContext);
        view.setScaleType(ImageView.ScaleType.CENTER_CROP);
        WallpaperItem item = mItems.get(position);
        view.setImageDrawable(null);
        if (!item.isDefault && item.status >= 3 && item.wallpaperPic != null) {
            String path = ConversationBackgroundManager.getBgDir()
                    + ConversationBackgroundManager.getFileName(StringUtil.asString(item.wallpaperPic.wallpaperUrl));
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = 4;
            view.setImageBitmap(BitmapFactory.decodeFile(path, options));
        }
        view.setSelected(item.status == 4);
        return view;
    }
}
