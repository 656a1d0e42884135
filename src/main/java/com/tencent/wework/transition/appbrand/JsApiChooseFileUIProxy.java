/*
 * Lets a mini-program pick a file from the user's favorites. onTransition returns the
 * favorites-picker intent, limited to file messages. onComplete reads the entry the picker left
 * selected in the collection-file service and returns it as a one-element tempFilePaths list, with
 * a matching tempFileSizes array.
 */
package com.tencent.wework.transition.appbrand;

import android.app.Activity;
import android.content.Intent;

import com.tencent.mm.api.ActivityTransition;
import com.tencent.pb.collectionfile.api.ICollectionFile;
import com.tencent.wework.R;

import java.util.ArrayList;

import unnamed.ResourceUtil;
import unnamed.MessageItem;
import unnamed.CollectionEntity;
import unnamed.FileInfoFactory;

public class JsApiChooseFileUIProxy extends ActivityTransition {
    @Override
    public Intent onTransition(Intent intent) {
        String title = ResourceUtil.getString(R.string.jsapi_choose_file_select_activity_title);
        String succButtonMessage = ResourceUtil.getString(R.string.jsapi_choose_file_select_activity_button_msg);
        String contentHint = ResourceUtil.getString(R.string.jsapi_choose_file_select_activity_content_hint);
        boolean enableAttachOperation = true;
        long defaultFolderItemId = 0L;
        boolean needCheckLicense = false;
        // The locals above name positional arguments: attach operation on, default folder 0, no
        // license check.
        return ICollectionFile.get().obtainIntent_MyFavoriteActivity(this, MessageItem.TYPE_FILE, title, succButtonMessage, enableAttachOperation, defaultFolderItemId, contentHint, ResourceUtil.getString(R.string.app_got_it_btn), -1, 0, needCheckLicense, 0L);
    }

    @Override
    public void onComplete(Intent transitionResult) {
        // The selection is read from the collection-file service; transitionResult is not
        // consulted.
        CollectionEntity selected = ICollectionFile.get().getSelectedMessageEntity();
        MessageItem item = null == selected ? null : selected.getMessageItem();
        // No selected entry, or an entry without a message item, ends with RESULT_CANCELED.
        if (null == item) {
            setResult(Activity.RESULT_CANCELED);
            return;
        }

        Intent _transition = new Intent();
        ArrayList<Object> tempFilePaths = new ArrayList<Object>();
        tempFilePaths.add(FileInfoFactory.create(item.getContentType(), item.getFileId(), item.getName(), item.getFileSize(), item.getMd5()));
        // Index 0 of the sizes array pairs with index 0 of tempFilePaths.
        long[] fileSizes = new long[]{item.getFileSize()};
        _transition.putExtra("tempFilePaths", tempFilePaths);
        _transition.putExtra("tempFileSizes", fileSizes);
        setResult(Activity.RESULT_OK, _transition);
    }

}
