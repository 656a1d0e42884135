package unnamed;

import com.tencent.wework.R;

/**
 * Picks a saved favorite as a message. This build has no favorites chooser to open, so picking
 * reports an error (-1) to the callback.
 */
public class FavoritePicker extends DataHolder<FavoritePicker, MessageItem2> {
    static final PickerSource<FavoritePicker, MessageItem2> SOURCE =
            new PickerSource<FavoritePicker, MessageItem2>(ItemIds.FAVORITE, R.string.file_type_collection) {
                @Override
                public FavoritePicker createData() {
                    return new FavoritePicker();
                }

                @Override
                public void load(FavoritePicker picker, Completion<MessageItem2> completion) {
                    picker.fail(-1, null);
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
