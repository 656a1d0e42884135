/*
 * Plain data encoded by SenderConfigCodec when startTCDEngine is called.
 */
package com.tencent.tcd.sender;

public class TCDSenderConfig {

    public String corpId;
    public String corpAuth;
    public String nickname;
}
