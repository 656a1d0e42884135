package unnamed;

import android.app.Activity;

import java.util.List;

/**
 * A choose list's callback that also takes the finished selection; it answers through the holder.
 */
public interface ChooseSubmitCallback<T extends ChooseItem> extends ChooseCallback<T> {

    void submit(Activity activity, T parentItem, List<T> selectedList, ChooseHolder<T> holder);
}
