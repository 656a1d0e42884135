package unnamed;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * A set of sources to choose attachments from (ChooserFactory). Shown as a sheet, or, with one
 * source, opened at once.
 */
public class ChooserBuilder {

    private final List<Integer> types = new ArrayList<>();
    private final List<MessageCallback<? extends UiMessage>> callbacks = new ArrayList<>();

    public <T extends UiMessage> ChooserBuilder addChooser(int type, MessageCallback<T> callback) {
        types.add(type);
        callbacks.add(callback);
        return this;
    }

    public int getCount() {
        return types.size();
    }

    /** Opens the first source, without a sheet. */
    public void showDirectly() {
        if (!types.isEmpty()) {
            open(0);
        }
    }

    /** A sheet of the sources on activity; picking one opens it. */
    public void show(Activity activity) {
        ActionSheetBuilder builder = new ActionSheetBuilder();
        for (int i = 0; i < types.size(); i++) {
            final int index = i;
            builder.addItem(ChooserFactory.labelOf(types.get(i)), new Runnable() {
                @Override
                public void run() {
                    open(index);
                }
            });
        }
        DialogUtil.showActionSheet(activity, null, builder);
    }

    @SuppressWarnings("unchecked")
    private void open(int index) {
        MessageCallback<UiMessage> callback = (MessageCallback<UiMessage>) callbacks.get(index);
        if (callback != null) {
            callback.onMessage(ChooserFactory.createMessage(types.get(index)));
        }
    }
}
