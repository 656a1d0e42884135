package unnamed;

import android.content.Context;

import com.tencent.wework.clouddisk.controller.CloudDiskCommentActivity;

/**
 * Opens the file a message card names on its detail page (the file with its comments).
 */
public class FileJumpStrategy extends DefaultJumpStrategy {

    public FileJumpStrategy(Context context, MessageEntry info) {
        super(context, info);
    }

    @Override
    public void jump() {
        CloudObjectId id = objectId();
        if (id == null || StringUtil.isEmpty(id.objectid)) {
            super.jump();
            return;
        }
        start(CloudDiskCommentActivity.newIntent(context, id, 0L, 1));
    }
}
