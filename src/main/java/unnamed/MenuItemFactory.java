package unnamed;

/**
 * Menu rows for the file actions that carry their own work: a click makes the action's params,
 * hands them to the callback to fill in, and the callback's sendToTarget runs the action. Forward
 * gets RequestParams, favorite ForwardRequestParams, saving to the cloud disk SendMessageParams and
 * to the enterprise disk SaveMessageParams. The row ids are the action values.
 */
public final class MenuItemFactory {
    public static final int ACTION_FORWARD = 1;
    public static final int ACTION_FAVORITE = 2;
    public static final int ACTION_SAVE_TO_CLOUD_DISK = 3;
    public static final int ACTION_SAVE_TO_QY_DISK = 4;

    private MenuItemFactory() {
    }

    public static <T extends RequestParams> DropdownMenuItem create(final int action, final ResultCallback<T> callback) {
        Runnable onClick = new Runnable() {
            @Override
            @SuppressWarnings("unchecked")
            public void run() {
                if (callback != null) {
                    callback.onResult((T) newParams(action));
                }
            }
        };
        switch (action) {
            case ACTION_FAVORITE:
                return new DropdownMenuItem(2131232235, ResourceUtil.getString(2131829754), action, onClick);
            case ACTION_SAVE_TO_CLOUD_DISK:
                return new DropdownMenuItem(2131232222, ResourceUtil.getString(2131823514), action, onClick);
            case ACTION_SAVE_TO_QY_DISK:
                return new DropdownMenuItem(2131232284, ResourceUtil.getString(2131831146), action, onClick);
            case ACTION_FORWARD:
            default:
                return new DropdownMenuItem(2131232239, ResourceUtil.getString(2131827057), action, onClick);
        }
    }

    private static RequestParams newParams(int action) {
        switch (action) {
            case ACTION_FAVORITE:
                return new ForwardRequestParams();
            case ACTION_SAVE_TO_CLOUD_DISK:
                return new SendMessageParams();
            case ACTION_SAVE_TO_QY_DISK:
                return new SaveMessageParams();
            case ACTION_FORWARD:
            default:
                return new RequestParams();
        }
    }
}
