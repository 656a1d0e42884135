package unnamed;

import android.view.View;
import android.widget.BaseAdapter;

/**
 * A grid of a setting screen: member tiles, then a tile to add and a tile to remove members.
 * The taps go to the screen's GroupSettingGridListener.
 */
public abstract class SettingGridAdapter extends BaseAdapter {

    /** Hears the taps on the tiles; dataId is the remote id of the member tapped, 0 for the others. */
    public interface GroupSettingGridListener {
        void onItemClick(View v, int position, long dataId);

        void onDeleteIconClick(View v, long dataId);

        void onAddItemClick(View v, int position, long dataId);

        void onDeleteItemClick(View v, int position, long dataId);
    }

    protected GroupSettingGridListener mListener;

    public void setMemberGridListener(GroupSettingGridListener listener) {
        mListener = listener;
    }
}
