/*
 * Lists the cleaning scan's files of the file message type, one row each; accept filters them when
 * the base model takes new data. Each row gets the whole item to show, its position, and its check
 * state from the base selection.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.wework.msg.api.IMsg;
import com.tencent.wework.setting.views.SettingStorageCleanFileListItemView;

import unnamed.CleanManager.CleanItem;

/** The files of a storage cleaning list that are no pictures or videos, one row each. */
public class CleanListAdapter extends CleanListModel<CleanItem> {

    public CleanListAdapter(Context context, CommonCallbackListener listener) {
        super(context, listener);
    }

    @Override
    protected boolean accept(CleanItem item) {
        return IMsg.get().isFileMessage(item.getMessageType());
    }

    @Override
    @SuppressWarnings("unchecked")
    public View getView(int position, View convertView, ViewGroup parent) {
        // A convertView of any other class is not reused; a new row is made instead.
        SettingStorageCleanFileListItemView view = convertView instanceof SettingStorageCleanFileListItemView
                ? (SettingStorageCleanFileListItemView) convertView : new SettingStorageCleanFileListItemView(parent.getContext());
        view.setCallback(listener);
        view.setPosition(position);
        view.setData(getItem(position));
        view.setChecked(isSelected(position));
        return view;
    }
}
