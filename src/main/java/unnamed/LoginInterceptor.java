package unnamed;

import android.content.Context;

/** Asked before the mini-program runtime opens a screen that needs a signed-in account. */
public interface LoginInterceptor {

    /** True when the open was taken over here (e.g. the sign-in screen was started instead). */
    boolean intercept(Context context, int requestCode);
}
