package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.wework.common.utils.FileUtil;
import com.tencent.wework.setting.views.SettingStorageCleanMainListItemView;

/** The rows of the storage cleaning list: per conversation, the space its files take. */
public class CleanMainListAdapter extends CleanListModel<CleanFileInfo> {

    public CleanMainListAdapter(Context context, CommonCallbackListener listener) {
        super(context, listener);
    }

    @Override
    @SuppressWarnings("unchecked")
    public View getView(int position, View convertView, ViewGroup parent) {
        SettingStorageCleanMainListItemView view = convertView instanceof SettingStorageCleanMainListItemView
                ? (SettingStorageCleanMainListItemView) convertView : new SettingStorageCleanMainListItemView(parent.getContext());
        CleanFileInfo info = getItem(position);
        view.setCallback(listener);
        view.setPosition(position);
        // The files found are the downloaded ones, which the file tab's title names.
        view.setMainTitle(ResourceUtil.getString(2131823870));
        view.setPhoto(FileTypeUtil.getFileIconRes(0));
        view.setSubTitle(FileUtil.getFileSizeDesc(info.getSize()));
        view.setChecked(isSelected(position));
        return view;
    }
}
