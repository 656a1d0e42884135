/*
 * Fans notices about the current call room out to two sets of listeners, each notice sent as an
 * event name plus its arguments. Room notices go through room() to each RoomEventListener; the
 * rest go through call() to each CallControllerListener. Error-style notices pass through error(),
 * which records the code in lastError before dispatch, and onStateChanged stores the state first.
 * A listener that reads getState or getLastError during dispatch therefore already sees the new
 * value.
 */
package unnamed;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import unnamed.RoomEvents.RoomEventListener;
import unnamed.TalkRoomProtos.RoomConfig;
import unnamed.TalkRoomProtos.TouchEvent;

/**
 * Tells the call screens what happens to the current call room. Room notices (ringing, busy,
 * joined, closed, live, modify failed) go to the room listeners; every other notice goes to the
 * call listeners. The controller keeps the last state, error and flags it was told.
 */
public class CallController {

    /** Hears call events: event is the notice (for example "onError"), args its values. */
    public interface CallControllerListener {
        void onCallEvent(String event, Object... args);
    }

    /**
     * Both lists are copy-on-write, so a listener that adds or removes listeners while being
     * called does not disturb the dispatch in progress; the change counts from the next notice.
     */
    private final CopyOnWriteArrayList<CallControllerListener> callListeners = new CopyOnWriteArrayList<>();
    private final CopyOnWriteArrayList<RoomEventListener> roomListeners = new CopyOnWriteArrayList<>();

    private int state;
    private int lastError;
    private boolean pendingUnmute;
    private byte[] ackBuffer;

    public void addCallListener(CallControllerListener l) {
        // Null is ignored and a listener already present is not added again, so it hears each
        // notice once.
        if (l != null && !callListeners.contains(l)) {
            callListeners.add(l);
        }
    }

    public void removeListener(CallControllerListener l) {
        callListeners.remove(l);
    }

    public void addRoomListener(RoomEventListener l) {
        if (l != null && !roomListeners.contains(l)) {
            roomListeners.add(l);
        }
    }

    public void removeRoomListener(RoomEventListener l) {
        roomListeners.remove(l);
    }

    public int getState() {
        return state;
    }

    public int getLastError() {
        return lastError;
    }

    public boolean isPendingUnmute() {
        return pendingUnmute;
    }

    public byte[] getAckBuffer() {
        return ackBuffer;
    }

    /**
     * The varargs array is passed on as is, so every listener gets the same args array; a listener
     * that throws stops the notice from reaching the listeners after it.
     */
    private void call(String event, Object... args) {
        for (CallControllerListener l : callListeners) {
            l.onCallEvent(event, args);
        }
    }

    private void room(String event, Object... args) {
        for (RoomEventListener l : roomListeners) {
            l.onRoomEvent(event, args);
        }
    }

    /**
     * The code is boxed as the notice's single argument: onError(5) sets lastError to 5, then
     * calls each call listener with ("onError", 5).
     */
    private void error(String event, int code) {
        lastError = code;
        call(event, code);
    }

    // ---- room notices ----

    public void notifyRinging(String groupId, boolean joined) {
        room("notifyRinging", groupId, joined);
    }

    public void notifyBusy(String groupId, boolean joined) {
        room("notifyBusy", groupId, joined);
    }

    public void notifyRoomJoined(String groupId, boolean joined, RoomConfig config) {
        room("notifyRoomJoined", groupId, joined, config);
    }

    public void updateMembers(String groupId, List<RoomMember> members, boolean notify) {
        room("updateMembers", groupId, members, notify);
    }

    public void onGroupClosed(String groupId, boolean needNotify) {
        room("onGroupClosed", groupId, needNotify);
    }

    public void notifyLive(String groupId, String url, int delay, int type) {
        room("notifyLive", groupId, url, delay, type);
    }

    public void notifyModifyFailed(String groupId, int errCode) {
        // Unlike error(), this records the code in lastError but tells the room listeners, not the
        // call listeners.
        lastError = errCode;
        room("notifyModifyFailed", groupId, errCode);
    }

    /** Same as notifyModifyFailed. */
    public void onModifyFailed(String groupId, int errCode) {
        notifyModifyFailed(groupId, errCode);
    }

    // ---- call notices ----

    public void finishCall(int code) {
        error("finishCall", code);
    }

    public void notifyError(int code) {
        error("notifyError", code);
    }

    public void reportError(int code) {
        error("reportError", code);
    }

    public void onError(int code) {
        error("onError", code);
    }

    public void onExit(int code) {
        error("onExit", code);
    }

    public void onCallback(int code) {
        error("onCallback", code);
    }

    /**
     * This goes through call(), not error(), so its code leaves lastError unchanged.
     */
    public void onConnectResult(int code) {
        call("onConnectResult", code);
    }

    public void onStateChanged(int state) {
        // The state is stored before dispatch so that getState already returns it inside the
        // callbacks.
        this.state = state;
        call("onStateChanged", state);
    }

    public void onInitSeccess() {
        call("onInitSeccess");
    }

    public void onFirstAudioPlayed() {
        call("onFirstAudioPlayed");
    }

    public void onHoldOnStart() {
        call("onHoldOnStart");
    }

    public void onHoldOnEnd() {
        call("onHoldOnEnd");
    }

    public void onMuteChanged(boolean mute) {
        call("onMuteChanged", mute);
    }

    public void onSpeakerStateChanged(boolean speakerOn) {
        call("onSpeakerStateChanged", speakerOn);
    }

    public void onAudioVolumeUpdate(long streamId, int volume) {
        call("onAudioVolumeUpdate", streamId, volume);
    }

    public void onRecvAudio(long streamId) {
        call("onRecvAudio", streamId);
    }

    public void onRecvVideo(String streamId, long uin, boolean isScreenShare) {
        call("onRecvVideo", streamId, uin, isScreenShare);
    }

    public void onRecvRemoteTouchEvent(TouchEvent event) {
        call("onRecvRemoteTouchEvent", event);
    }

    public void onNetworkState(long uid, int bad) {
        call("onNetworkState", uid, bad);
    }

    public void onNetLevelChange(int memberId, int netLevel, boolean isSelf) {
        call("onNetLevelChange", memberId, netLevel, isSelf);
    }

    public void setPendingUnmute(boolean pending) {
        this.pendingUnmute = pending;
    }

    public void setAckBuffer(byte[] buffer) {
        // The array is stored and later returned by reference, so the caller and the controller
        // share it.
        this.ackBuffer = buffer;
    }
}
