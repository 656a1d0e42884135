// Stand-in for oicq.wlogin_sdk.devicelock.DevlockInfo (the maker's wtlogin login SDK):
// the SMS verification state of an account with a device lock.
package oicq.wlogin_sdk.devicelock;

public class DevlockInfo {
    public String CountryCode;
    public String Mobile;
    public int MbItemSmsCodeStatus;
    public int AvailableMsgCount;
    public int TimeLimit;
}
