package unnamed;

/**
 * A row view of a list with several kinds of rows: it takes its data, its position and its view
 * type from the adapter, and reports clicks through the callback.
 */
public interface MultiTypeItemView<T extends BaseItemData> {
    void setCallback(CommonCallbackListener<T> callback);

    void setPosition(int position);

    void setData(T data);

    int getViewType();

    void setViewType(int viewType);
}
