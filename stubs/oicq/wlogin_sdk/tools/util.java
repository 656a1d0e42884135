// Stand-in for oicq.wlogin_sdk.tools.util (the maker's wtlogin login SDK).
package oicq.wlogin_sdk.tools;

import oicq.wlogin_sdk.request.WtloginHelper;

public class util {
    /**
     * Whether a login error means the saved login must be dropped. The only error this stand-in
     * gives, WtloginHelper.E_NO_SERVICE, does not.
     */
    public static boolean shouldKick(int ret) {
        return false;
    }
}
