package unnamed;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A detail part inflated into a screen: it knows the screen it is shown in and the listener
 * that hears of it.
 */
public class DetailFragment extends FrameLayout {

    protected ContactDetailListener mCallback;
    protected Activity mActivity;

    public DetailFragment(Context context) {
        super(context);
    }

    public DetailFragment(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCallback(ContactDetailListener callback) {
        mCallback = callback;
    }

    public void setActivity(Activity activity) {
        mActivity = activity;
    }
}
