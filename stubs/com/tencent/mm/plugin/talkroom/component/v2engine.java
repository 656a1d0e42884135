// Stand-in for com.tencent.mm.plugin.talkroom.component.v2engine (the maker's WeChat talk-room library):
// the voice engine's constants and the callbacks it makes.
package com.tencent.mm.plugin.talkroom.component;

public class v2engine {
    /** Voice sample rate in Hz. */
    public static final int VOICE_SAMPLERATE = 16000;
    /** Voice frame length in ms. */
    public static final int VOICE_FRAME_DURATION = 20;

    public interface ILiveConEngineCallback {
        void keep_OnOpenSuccess(boolean isIpv6);

        void keep_OnError(int error);

        void keep_OnReportEngineRecv(String msg, int rcvDatalen);

        void keep_OnReportChannel(String msg);

        void keep_OnReportEngineSend(String msg);

        void keep_OnStatusNotify(int statusType, int status, int pid);

        void keep_OnAudioStreamUpdate(long streamId, int streamType);

        void keep_OnCameraActive(String streamId, boolean active);

        void keep_OnAudioVolumeUpdate(long streamId, int vol);

        void keep_OnRecvAudio(long streamId);

        void keep_OnRecvRawData(byte[] data, int length);

        void keep_OnRecvVideo(String streamId, long uin, boolean isScreenShare);

        void keep_OnStreamActive(String streamId, long uid, boolean active);

        void keep_OnChannelSampleReport(boolean usedIpv6, int total, int newCount, int oldCount);

        void keep_OnLogEngine(String logInfo);

        void keep_OnNetworkState(long uid, int bad);

        void keep_OnNotify(int notifyKey);

        void keep_OnNetLevelChange(int memberId, int netLevel, boolean isSelfChange);

        void keep_WriteLog(String log);

        void keep_OnReport(byte[] reportData);

        void keep_OnTips(String tips);
    }
}
