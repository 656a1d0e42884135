/*
 * Puts one permission question through PermissionHelper from the application context and turns the
 * answer into onGranted or onDenied on the given request.
 */
package unnamed;

/**
 * Asks for one runtime permission for the call rooms, through PermissionHelper.
 */
public class PermissionManager {

    private static final PermissionManager sInstance = new PermissionManager();

    public static PermissionManager getInstance() {
        return sInstance;
    }

    public void request(String permission, final PermissionRequest request) {
        PermissionHelper.request(ResourceUtil.appContext, new String[]{permission}, new PermissionCallback() {
            @Override
            public void onResult(boolean granted) {
                if (granted) {
                    // The callback object itself is passed along to the request.
                    request.onGranted(this);
                } else {
                    request.onDenied(this);
                }
            }
        });
    }
}
