/*
 * Callbacks for the sender engine, registered through TCDEngineSender.setListener, which keeps the
 * object in its ListenerBridge and tells the native side only whether a listener is present. Most
 * results arrive as int codes, beside data objects such as cast configs, users, ping tasks and
 * recovery info.
 */
package com.tencent.tcd.sender;

import com.tencent.tcd.bean.PingTask;
import com.tencent.tcd.bean.TCDUser;

import java.util.List;

public interface TCDSenderListener {

    void onAuthInfoExpired();

    void onCastAdded(int code, TCDCastConfig cast);

    void onCastStarted(int code);

    void onCastStateChanged(int type, int code);

    void onCastStopped(int code);

    void onEngineStarted(int code, TCDUser user);

    void onKickOut();

    void onNetStateChanged(boolean valid);

    void onNetworkCheckFinished(List<PingTask> tasks);

    void onNetworkCheckProgress(String url, String ip, int now, int total);

    void onRecoveryCompleted(int code, TCDRecoveryInfo recoveryInfo);

    void onRecoveryNotify(TCDRecoveryInfo recoveryInfo);

    void onStreamInfoUpdated();

    void onTipsUpdated(String name);

    void onUserChanged(int type, List<TCDUser> added, List<TCDUser> deleted);

}
