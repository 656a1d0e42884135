/*
 * Describes one remote user, with role and platform holding the same integer codes as
 * TCDConstants.Role and TCDConstants.Platform. toString quotes the string fields and prints any
 * unset one as null.
 */
package com.tencent.tcd.bean;

/*
* 远端用户信息
* */
public class TCDUser {

    // 在会议中的均衡员工id
    public String corpId;

    // 会议中的用户昵称
    public String nickName;

    // 在整个系统中用户的唯一标识
    public String tcdUId;

    // 0-发送端； 1-接收端
    public int role;

    // NONE = 0; WINDOWS = 1; MACOS = 2; IOS = 3; ANDROID = 4;
    public int platform;

    public String discoveryInfo;

    @Override
    public String toString() {
        return "TCDUser{" +
                "corpId='" + corpId + '\'' +
                ", nickName='" + nickName + '\'' +
                ", tcdUId='" + tcdUId + '\'' +
                ", role=" + role +
                ", platform=" + platform +
                ", discoveryInfo='" + discoveryInfo + '\'' +
                '}';
    }
}
