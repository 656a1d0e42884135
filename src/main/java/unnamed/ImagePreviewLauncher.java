/*
 * Callers set the Builder's public fields directly, and build passes that same Builder to the
 * launcher without copying it. start then reads it once to choose an intent and launches it, so
 * any change made to the Builder before start still takes effect.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.tencent.wework.msg.controller.ShowImageController;

import java.util.List;

/**
 * Opens the image viewer on a message's picture. With preview items the viewer pages through
 * them, starting at the message's own page; without, it shows the message by its ids.
 */
public class ImagePreviewLauncher {

    public static Builder newBuilder(Context context) {
        return new Builder(context);
    }

    public static class Builder {
        private final Context context;
        public int previewType;
        public int sourceType;
        public boolean enableEdit;
        public boolean enableGallery;
        public int selectMode;
        public long conversationLocalId;
        public long messageLocalId;
        public long messageRemoteId;
        public long subId;
        public boolean fullScreen;
        public int contentType;
        public List<ShowImageData> previewItems;

        Builder(Context context) {
            this.context = context;
        }

        public ImagePreviewLauncher build() {
            return new ImagePreviewLauncher(this);
        }
    }

    private final Builder params;

    private ImagePreviewLauncher(Builder params) {
        this.params = params;
    }

    public void start() {
        Intent intent = null;
        if (params.previewItems != null && !params.previewItems.isEmpty()) {
            // The first item matching both the local message id and subId sets the starting page.
            // With no match the viewer opens at page 0; for example, three items with none
            // matching open on the first.
            int index = 0;
            for (int i = 0; i < params.previewItems.size(); i++) {
                ShowImageData item = params.previewItems.get(i);
                if (item.getMessageId() == params.messageLocalId && item.getSubMessageId() == params.subId) {
                    index = i;
                    break;
                }
            }
            intent = ShowImageController.obtainIntentByImagePathOrVideoId(params.previewItems, index, params.sourceType);
        }
        // The id-based intent is used when there are no preview items, and also when the
        // path-based call returns null.
        if (intent == null) {
            intent = ShowImageController.obtainIntentByImageMsgId(params.conversationLocalId, params.messageLocalId,
                    params.messageRemoteId, params.subId, params.sourceType);
        }
        // Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK, because
        // there is no task to join.
        if (!(params.context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        ResourceUtil.startActivitySafely(params.context, intent);
    }
}
