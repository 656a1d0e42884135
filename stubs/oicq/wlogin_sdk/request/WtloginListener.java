// Stand-in for oicq.wlogin_sdk.request.WtloginListener (the maker's wtlogin login SDK):
// hears the results of the login requests.
package oicq.wlogin_sdk.request;

import oicq.wlogin_sdk.tools.ErrMsg;

public abstract class WtloginListener {
    public void OnGetStWithPasswd(String userAccount, long appId, int subAppId, long mainSigMap, String password,
            WUserSigInfo userSigInfo, int ret, ErrMsg errMsg) {
    }

    public void OnRefreshPictureData(String userAccount, WUserSigInfo userSigInfo, byte[] pictureData, int ret,
            ErrMsg errMsg) {
    }

    public void OnCheckPictureAndGetSt(String userAccount, byte[] code, WUserSigInfo userSigInfo, int ret,
            ErrMsg errMsg) {
    }

    public void OnRefreshSMSData(String userAccount, long smsAppId, WUserSigInfo userSigInfo, int remainMsgCount,
            int timeLimit, int ret, ErrMsg errMsg) {
    }

    public void OnCheckSMSAndGetSt(String userAccount, byte[] code, WUserSigInfo userSigInfo, int ret, ErrMsg errMsg) {
    }

    public void onQuickLogin(String userAccount, WtloginHelper.QuickLoginParam param, int ret, ErrMsg errMsg) {
    }

    public void OnException(ErrMsg errMsg, int type, WUserSigInfo userSigInfo) {
    }
}
