// Stand-in for oicq.wlogin_sdk.request.WUserSigInfo (Tencent wtlogin login SDK, outside SDK, not served by a
// registry): the login tickets of an account; none are ever issued here.
package oicq.wlogin_sdk.request;

public class WUserSigInfo {
}
