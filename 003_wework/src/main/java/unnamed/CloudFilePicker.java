package unnamed;

import com.tencent.wework.R;

/**
 * Picks a file of a cloud disk as a message. This build has no disk chooser to open, so picking
 * reports an error (-1) to the callback.
 */
public class CloudFilePicker extends DataHolder<CloudFilePicker, MessageItem2> {
    static final PickerSource<CloudFilePicker, MessageItem2> CLOUD_DISK = source(ItemIds.CLOUD_DISK, R.string.cloud_disk_my_cloud_disk);
    static final PickerSource<CloudFilePicker, MessageItem2> QY_DISK = source(ItemIds.QY_DISK, R.string.fileassist_cloud_disk_app_name);

    private long maxSize;
    private String overSizeText;
    private Runnable onOverSize;

    private static PickerSource<CloudFilePicker, MessageItem2> source(int id, int titleRes) {
        return new PickerSource<CloudFilePicker, MessageItem2>(id, titleRes) {
            @Override
            public CloudFilePicker createData() {
                return new CloudFilePicker();
            }

            @Override
            public void load(CloudFilePicker picker, Completion<MessageItem2> completion) {
                picker.fail(-1, null);
            }
        };
    }

    public void setMaxSize(long maxSize) {
        this.maxSize = maxSize;
    }

    public void setOverSizeText(String overSizeText) {
        this.overSizeText = overSizeText;
    }

    public void setOnOverSize(Runnable onOverSize) {
        this.onOverSize = onOverSize;
    }
}
