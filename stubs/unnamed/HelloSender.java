/** Stand-in for the voice/video engine of the call rooms (the maker's native engine): the calls the call rooms make on it. */
package unnamed;

import com.tencent.mm.plugin.talkroom.component.v2engine;

import java.nio.ByteBuffer;
import java.util.concurrent.atomic.AtomicInteger;

import unnamed.TalkRoomProtos.MediaKeyInfo;
import unnamed.TalkRoomProtos.TouchEvent;

/**
 * The engine as the call rooms drive it. Without the native engine there is no media: the calls
 * keep the values they are given, and the media calls answer -1 (not done), as the engine does
 * when it is not open.
 */
public abstract class HelloSender {

    protected EngineConfig config;
    protected v2engine.ILiveConEngineCallback callback;
    protected int roomId;
    protected int micMemberId = -1;
    protected boolean speakerOn;
    protected boolean pstnMode;
    protected boolean audioPaused;
    protected String dumpPath;

    public int init(EngineConfig config, String from) {
        this.config = config;
        return 0;
    }

    public int initProtocol(boolean enableNoise, byte[] rnnConfig) {
        return -1;
    }

    public int openV2(v2engine.ILiveConEngineCallback callback, MediaKeyInfo keyInfo, byte[] params) {
        this.callback = callback;
        return -1;
    }

    public void setCallback(v2engine.ILiveConEngineCallback callback, String from) {
        this.callback = callback;
    }

    public int close(boolean redirect) {
        return 0;
    }

    public int release() {
        callback = null;
        return 0;
    }

    public int uninitLive() {
        return 0;
    }

    public int StartUp() {
        return -1;
    }

    public void setRoomId(int roomId) {
        this.roomId = roomId;
    }

    public void setParam(int key, int value) {
    }

    public void setDumpPath(String path) {
        this.dumpPath = path;
    }

    public void setMicMemberId(int memberId) {
        this.micMemberId = memberId;
    }

    public void setSpeakerOn(boolean on) {
        this.speakerOn = on;
    }

    public void setPstnMode(boolean on) {
        this.pstnMode = on;
    }

    public void setSvrQos(byte[] qos) {
    }

    public void onNetworkChange(int netType) {
    }

    public int updateMembers(int[] memberIds, byte[] memberList) {
        return 0;
    }

    public int blockMember(int memberId, boolean block) {
        return -1;
    }

    public byte[] getHelloData() {
        return new byte[0];
    }

    public void handleTouchEvent(TouchEvent event, int state) {
    }

    public int startAudioSend() {
        return -1;
    }

    public int startAudioRecv() {
        return -1;
    }

    public int StartAudio(byte[] params) {
        return -1;
    }

    public int pauseAudio(boolean pause) {
        this.audioPaused = pause;
        return 0;
    }

    public int sendAudio(byte[] data, short length, int delay) {
        return -1;
    }

    public int GetAudioData(byte[] data, short length, AtomicInteger talkStart, AtomicInteger playStart) {
        return -1;
    }

    public int StartOrStopSpeaker(byte[] params) {
        return -1;
    }

    public int StartVideo(byte[] params) {
        return -1;
    }

    public int StopVideo(byte[] params) {
        return -1;
    }

    public int RequestVideo(byte[] params) {
        return -1;
    }

    public int SendVideo(int format, byte[] data, int length, int width, int height, int rotation) {
        return -1;
    }

    public int SendVideoByteBuffer(int format, ByteBuffer data, int length, int width, int height, int rotation) {
        return -1;
    }

    public void reportSendVideoTime(int millis) {
    }

    public int SetFrontOrBackCamera(byte[] params) {
        return -1;
    }

    public int IsFrontCamera() {
        return -1;
    }

    public String PreviewBeforeOpen() {
        return "";
    }

    public boolean hasVideo(int memberId) {
        return false;
    }
}
