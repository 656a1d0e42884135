// Stand-in for com.tencent.mm.opensdk.modelpay.PayReq (the maker's WeChat open SDK):
// the payment request handed to WeChat.
package com.tencent.mm.opensdk.modelpay;

public class PayReq {
    public String transaction;
    public String appId;
    public String partnerId;
    public String prepayId;
    public String nonceStr;
    public String timeStamp;
    public String packageValue;
    public String sign;
    public String signType;
    public String openId;
}
