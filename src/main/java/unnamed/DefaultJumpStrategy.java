package unnamed;

import android.content.Context;
import android.content.Intent;

import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.tencent.wework.clouddisk.controller.CloudDiskFragmentActivity;

/**
 * Opens the cloud disk object a message card names (its extra holds the object id) in the
 * folder view; a card without a readable id opens the disk's main page.
 */
public class DefaultJumpStrategy implements JumpStrategy {

    protected final Context context;
    protected final MessageEntry info;

    public DefaultJumpStrategy(Context context, MessageEntry info) {
        this.context = context;
        this.info = info;
    }

    /** The object id in the card's extra, or null. */
    protected CloudObjectId objectId() {
        if (info == null || info.extra == null || info.extra.length == 0) {
            return null;
        }
        try {
            return CloudObjectId.parseFrom(info.extra);
        } catch (InvalidProtocolBufferNanoException e) {
            Logger.w("DefaultJumpStrategy", "objectId", e);
            return null;
        }
    }

    protected void start(Intent intent) {
        if (context == null || intent == null) {
            return;
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ResourceUtil.startActivitySafely(context, intent);
    }

    @Override
    public void jump() {
        CloudObjectId id = objectId();
        if (id == null || StringUtil.isEmpty(id.objectid)) {
            start(CloudDiskFragmentActivity.createDefaultIntent());
            return;
        }
        String top = StringUtil.isEmpty(id.spaceid) ? id.ownerId : id.spaceid;
        start(CloudDiskFragmentActivity.createIntentWithObjectIds(top, id.objectid, "", null, 0));
    }
}
