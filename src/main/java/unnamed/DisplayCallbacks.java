package unnamed;

/**
 * Carries results from a screen to the fragment it shows: sendResult goes to the bound fragment's
 * commonCallback; with none bound, it is dropped.
 */
public class DisplayCallbacks {

    private CommonCallback fragment;

    public void bindFragment(CommonCallback fragment) {
        this.fragment = fragment;
    }

    public void sendResult(int result, int code, int subCode, String message, Object data) {
        if (fragment != null) {
            fragment.commonCallback(result, code, subCode, message, data);
        }
    }
}
