package unnamed;

import android.content.Context;

import com.tencent.wework.msg.model.WeChatFileListManageItem;

/**
 * The backed-up files that a search found, shown like the whole list.
 */
public class FileListSearchAdapter extends FileListPresenter {

    public FileListSearchAdapter(Context context, CommonCallbackListener<WeChatFileListManageItem> listener) {
        super(context, listener);
    }
}
