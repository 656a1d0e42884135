// Stand-in for oicq.wlogin_sdk.tools.ErrMsg (the maker's wtlogin login SDK): the message of a login error.
package oicq.wlogin_sdk.tools;

public class ErrMsg {
    private final String mMessage;

    public ErrMsg(String message) {
        mMessage = message;
    }

    public String getMessage() {
        return mMessage;
    }

    @Override
    public String toString() {
        return mMessage;
    }
}
