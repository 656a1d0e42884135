package unnamed;

import android.app.Activity;

/**
 * The screen that opened a mail, told of a sender the user acted on (e.g. blocked): its name and
 * address. A screen given it through an intent calls onCallback with {name, address}.
 */
public interface CallingActivityInfo {

    void onResult(String name, String address);

    default void onCallback(Activity activity, Object[] args) {
        onResult(args != null && args.length > 0 ? (String) args[0] : null,
                args != null && args.length > 1 ? (String) args[1] : null);
    }
}
