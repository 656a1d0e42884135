/*
 * Plain data describing a cast recovery, passed to recoveryCast and recovery callbacks.
 */
package com.tencent.tcd.sender;

public class TCDRecoveryInfo {
    //取消恢复采集
    public boolean cancel;
    public boolean receiverInRoom = true;

    public String receiverTcdUId;

    public String receiverNickname;

    public long lastExitTime;
}
