/*
 * Lists the cleaning scan's image and video files as cells; accept drops every other kind before
 * the base model stores them. Each cell shows the file at its path, with the overlay when the type
 * is video, and takes its check state from the base selection. Taps go to the shared listener with
 * the cell's position.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.wework.msg.api.IMsg;
import com.tencent.wework.setting.views.SettingStorageCleanImageListItemView;

import unnamed.CleanManager.CleanItem;

/** The pictures and videos of a storage cleaning list, one cell each; videos show the overlay. */
public class CleanImageAdapter extends CleanListModel<CleanItem> {

    public CleanImageAdapter(Context context, CommonCallbackListener listener) {
        super(context, listener);
    }

    @Override
    protected boolean accept(CleanItem item) {
        return IMsg.get().isImageMessage(item.getMessageType()) || IMsg.get().isVideoMessage(item.getMessageType());
    }

    @Override
    @SuppressWarnings("unchecked")
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses the recycled view only if it is a cell of this kind.
        SettingStorageCleanImageListItemView view = convertView instanceof SettingStorageCleanImageListItemView
                ? (SettingStorageCleanImageListItemView) convertView : new SettingStorageCleanImageListItemView(parent.getContext());
        CleanItem item = getItem(position);
        view.setCallback(listener);
        view.setPosition(position);
        view.setPhoto(item.getContentPath());
        view.setOverlayVisible(IMsg.get().isVideoMessage(item.getMessageType()));
        view.setChecked(isSelected(position));
        return view;
    }
}
