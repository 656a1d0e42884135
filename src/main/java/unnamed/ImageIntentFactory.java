/*
 * Collects the viewer's settings on a params object, then builds the launch intent only when
 * launch or start is called. Building the intent first stores imageDataList in ImageDataManager
 * under launchActionType, and the intent carries that same number, so the viewer can read the
 * pages back. Subclasses call the base build first and then add their own extras. Every launch
 * builds again, which stores the list again.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.tencent.wework.msg.controller.ShowImageController;

import java.util.List;

/**
 * Starts the image viewer: the caller fills the params, and their launcher stores the pages in
 * ImageDataManager under the launch action type and starts ShowImageController with the extras.
 */
public class ImageIntentFactory {

    /** Params of the viewer started on one picture (a cloud disk or feed file). */
    public static SingleParams createSingle(Context context, int launchActionType) {
        // Single params take their launch type from the caller; list params keep the default of 2.
        SingleParams params = new SingleParams(context);
        params.launchActionType = launchActionType;
        return params;
    }

    /** Params of the viewer started on a list of pictures. */
    public static ListParams createList(Context context) {
        return new ListParams(context);
    }

    public static class Params {
        final Context context;
        int launchActionType = 2;
        public int fromType;
        public boolean hasTopBar;
        public boolean isSingle;
        public int animateType;
        public List<ShowImageData> imageDataList;

        Params(Context context) {
            this.context = context;
        }

        Intent buildIntent() {
            // Overwrites whatever is kept under this type; a null list is kept as an empty one.
            ImageDataManager.getInstance().updateImageDataList(imageDataList, launchActionType);
            Intent intent = new Intent(context, ShowImageController.class);
            intent.putExtra("launch_action_type", launchActionType);
            intent.putExtra("image_message_from_type", fromType);
            intent.putExtra("has_top_bar", hasTopBar);
            intent.putExtra("animate_type", animateType);
            intent.putExtra("is_single", isSingle);
            return intent;
        }

        public Launcher getLauncher() {
            return new Launcher(this);
        }
    }

    public static class SingleParams extends Params {
        /** 1 when the picture comes from the cloud disk. */
        public int fromCloudDisk;
        public String fileKey;
        public boolean showExtraOptions;
        public String mObjectId;

        SingleParams(Context context) {
            super(context);
        }

        @Override
        Intent buildIntent() {
            // Calling the base first stores the pages and the shared extras before the
            // single-picture extras are added.
            Intent intent = super.buildIntent();
            intent.putExtra("from_cloud_disk", fromCloudDisk);
            intent.putExtra("file_key", fileKey);
            intent.putExtra("show_extra_options", showExtraOptions);
            intent.putExtra("object_id", mObjectId);
            return intent;
        }
    }

    public static class ListParams extends Params {
        public int sourceType;
        public long corpId;
        public long msgId;
        public long seqId;
        public int position;
        public boolean isFromCache;

        ListParams(Context context) {
            super(context);
        }

        @Override
        Intent buildIntent() {
            Intent intent = super.buildIntent();
            intent.putExtra("source_type", sourceType);
            intent.putExtra("corp_id", corpId);
            intent.putExtra("image_message_id", msgId);
            intent.putExtra("seq_id", seqId);
            // The page the viewer opens on, as an index into imageDataList.
            intent.putExtra("image_url_array_init_index", position);
            intent.putExtra("is_from_cache", isFromCache);
            return intent;
        }
    }

    public static class Launcher {
        private final Params params;

        Launcher(Params params) {
            this.params = params;
        }

        /** Starts the viewer for a result (requestCode), from an activity. */
        public void launch(int requestCode) {
            Intent intent = params.buildIntent();
            // A result can only come back to an Activity; from any other context the viewer is
            // started plainly and requestCode is not used.
            if (params.context instanceof Activity) {
                ((Activity) params.context).startActivityForResult(intent, requestCode);
            } else {
                start(intent);
            }
        }

        public void start() {
            start(params.buildIntent());
        }

        private void start(Intent intent) {
            ResourceUtil.startActivity(params.context, intent);
        }
    }
}
