package unnamed;

/** Hears that the quick-reply data changed; true when the list must be loaded again. */
public interface RefreshDataListener {
    void onRefreshData(boolean needRefresh);
}
