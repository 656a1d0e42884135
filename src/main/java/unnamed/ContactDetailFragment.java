package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * The detail part of the contact detail screen: the contact shown and the login user it is
 * seen by; each change redraws it.
 */
public class ContactDetailFragment extends DetailFragment {

    private UserInfo mLoginUserInfo;
    private boolean mWeixinXidUser;
    private UserInfo mContactInfo;

    public ContactDetailFragment(Context context) {
        super(context);
    }

    public ContactDetailFragment(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The login user, and whether the contact shown is a WeChat user. */
    public void setLoginUserInfo(UserInfo loginUserInfo, boolean isWeixinXidUser) {
        mLoginUserInfo = loginUserInfo;
        mWeixinXidUser = isWeixinXidUser;
        invalidate();
    }

    public void setContactInfo(UserInfo contactInfo) {
        mContactInfo = contactInfo;
        invalidate();
    }

    public View getView() {
        return this;
    }

    /** Hides the part; it shows again when made visible. */
    public void close() {
        setVisibility(View.GONE);
    }
}
