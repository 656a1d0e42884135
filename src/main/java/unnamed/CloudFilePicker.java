package unnamed;

import com.tencent.wework.R;

/**
 * Picks a file of a cloud disk or the enterprise disk as a message: the disk opens in its
 * select-file scene (CloudFileChooseMessage) and each picked file within the size limit comes
 * back; with no screen to open it from, picking reports an error (-1) to the callback.
 */
public class CloudFilePicker extends DataHolder<CloudFilePicker, MessageItem> {
    static final PickerSource<CloudFilePicker, MessageItem> CLOUD_DISK = source(ItemIds.CLOUD_DISK, R.string.cloud_disk_my_cloud_disk);
    static final PickerSource<CloudFilePicker, MessageItem> QY_DISK = source(ItemIds.QY_DISK, R.string.fileassist_cloud_disk_app_name);

    private long maxSize;
    private String overSizeText;
    private Runnable onOverSize;

    private static PickerSource<CloudFilePicker, MessageItem> source(final int id, int titleRes) {
        return new PickerSource<CloudFilePicker, MessageItem>(id, titleRes) {
            @Override
            public CloudFilePicker createData() {
                return new CloudFilePicker();
            }

            @Override
            public void load(final CloudFilePicker picker, final Completion<MessageItem> completion) {
                if (picker.host == null || picker.host.getActivity() == null) {
                    picker.fail(-1, null);
                    return;
                }
                CloudFileChooseMessage message = new CloudFileChooseMessage(id == ItemIds.QY_DISK);
                message.setActivityHolder(picker.host);
                message.setResultCallback(new ResultCallback<MessageItem>() {
                    @Override
                    public void onComplete(MessageItem file) {
                        if (file != null && picker.maxSize > 0 && file.getFileSize() > picker.maxSize) {
                            PickerSource.tellOverLimit(picker.overSizeText, picker.onOverSize);
                            return;
                        }
                        completion.onComplete(file);
                    }
                });
                message.sendToTarget();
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
