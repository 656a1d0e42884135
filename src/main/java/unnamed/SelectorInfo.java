package unnamed;

/** A request to pick local files (pictures, videos, other files); the picked paths go to the callback. */
public class SelectorInfo extends ActionRequest {

    public boolean singleSelect;
    /** The picker's compress mode. */
    public int selectType;
    public boolean showPreview;
    public boolean showCamera;
    public boolean showVideo;
    public boolean compress;
    /** The largest file that may be picked, in bytes; 0 for no limit. */
    public long maxFileSize;
    public int maxCount;
    /** Whether customTitle and customTip replace the picker's own texts. */
    public boolean useCustomText;
    public String customTitle;
    public String customTip;
    private CompleteCallback<ItemPaths[]> callback;

    public void setCallback(CompleteCallback<ItemPaths[]> callback) {
        this.callback = callback;
    }

    @Override
    public void sendToTarget() {
        android.app.Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        ImagePicker.pickFiles(activity, singleSelect ? 1 : maxCount, selectType, showVideo, showCamera, true,
                maxFileSize, false, false, false, useCustomText ? customTitle : null,
                useCustomText ? customTip : null, null, new ImagePicker.Callback() {
                    @Override
                    public void onResult(Object[] results) {
                        if (callback == null) {
                            return;
                        }
                        ItemPaths[] items = new ItemPaths[results == null ? 0 : results.length];
                        for (int i = 0; i < items.length; i++) {
                            items[i] = new ItemPaths(results[i] == null ? null : String.valueOf(results[i]));
                        }
                        callback.onComplete(items);
                    }
                });
    }
}
