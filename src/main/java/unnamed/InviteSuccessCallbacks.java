/*
 * Logs the error code of an invite of unjoined parents, then shows a success toast for code 0 and
 * an error toast for any other code. The single shared instance keeps no state.
 */
package unnamed;

import com.tencent.wework.foundation.callback.ISuccessCallback;

/** Tells the user whether inviting the parents who have not joined went through. */
public final class InviteSuccessCallbacks implements ISuccessCallback {

    public static final InviteSuccessCallbacks INSTANCE = new InviteSuccessCallbacks();

    private InviteSuccessCallbacks() {
    }

    @Override
    public void onResult(int errorCode) {
        Logger.d("InviteSuccessCallbacks", "InviteUnjoinedParents()->onResult:", errorCode);
        if (errorCode == 0) {
            ToastUtil.showSuccess(ResourceUtil.getString(2131823804));
        } else {
            ToastUtil.showError(ResourceUtil.getString(2131823869));
        }
    }
}
