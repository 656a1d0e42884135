/*
 * Wires the favorites source into the picker. SOURCE creates FavoritePicker holders and, on load,
 * opens the favorites through a FileChooseMessage bound to the picker's host. The setters store
 * the size limit, its notice text and its runnable, which the load's result callback reads when a
 * file comes back.
 */
package unnamed;

import com.tencent.wework.R;
import com.tencent.wework.common.controller.SuperActivity;

/**
 * Picks a saved favorite file as a message: the favorites open in select mode
 * (FileChooseMessage) and the picked file within the size limit comes back; with no screen to open
 * them from, picking reports an error (-1) to the callback.
 */
public class FavoritePicker extends DataHolder<FavoritePicker, MessageItem> {
    static final PickerSource<FavoritePicker, MessageItem> SOURCE =
            new PickerSource<FavoritePicker, MessageItem>(ItemIds.FAVORITE, R.string.file_type_collection) {
                @Override
                public FavoritePicker createData() {
                    return new FavoritePicker();
                }

                @Override
                public void load(final FavoritePicker picker, final Completion<MessageItem> completion) {
                    // Without a host whose activity is a SuperActivity there is nothing to open
                    // the favorites from. The load then ends through fail(-1, null), and the
                    // completion is not called.
                    if (!(picker.host != null && picker.host.getActivity() instanceof SuperActivity)) {
                        picker.fail(-1, null);
                        return;
                    }
                    FileChooseMessage message = new FileChooseMessage();
                    message.setActivityHolder(picker.host);
                    message.setResultCallback(new ResultCallback<MessageItem>() {
                        @Override
                        public void onComplete(MessageItem file) {
                            // The size check applies only when maxSize is positive, so zero, the
                            // default, means no limit. A file over the limit is not passed on: the
                            // notice text and runnable go to tellOverLimit, and the completion
                            // stays uncalled.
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

    private long maxSize;
    private String overSizeText;
    private Runnable onOverSize;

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
