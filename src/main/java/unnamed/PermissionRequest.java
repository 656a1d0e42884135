package unnamed;

/**
 * Hears the result of a permission request.
 */
public interface PermissionRequest {

    void onGranted(PermissionCallback callback);

    void onDenied(PermissionCallback callback);
}
