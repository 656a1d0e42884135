// Stand-in for oicq.wlogin_sdk.request.WUserSigInfo (the maker's wtlogin login SDK):
// the login tickets of an account; none are ever issued here.
package oicq.wlogin_sdk.request;

public class WUserSigInfo {
}
