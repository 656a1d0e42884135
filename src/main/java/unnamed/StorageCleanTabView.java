package unnamed;

import android.content.Context;

import com.tencent.wework.common.views.FileTitleTabView;

/** A tab (files, pictures) of the storage cleaning list of a conversation. */
public class StorageCleanTabView extends FileTitleTabView {

    public StorageCleanTabView(Context context) {
        super(context);
    }
}
