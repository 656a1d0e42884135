/*
 * Collects the statistics of one call in a shared instance. Public fields and setters record ids,
 * times, flags, reasons and error codes as the call goes on, while recordEvent and reportError
 * append to event and code lists. toReportString joins all of this into one comma-separated line.
 * reset returns every field and list to zero, null or empty; without it, values from the previous
 * call stay in the next report. The static setters write into sharedInstance, while report,
 * reportChannel, reportEngineRecv and reportEngineSend only log their line under the class tag.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import unnamed.TalkRoomProtos.MediaHeader;

/**
 * Statistics of the current call: the steps and events it went through, its exit and end
 * reasons and the error codes met, written out as one report line when the call is released.
 * The static setters record into the shared instance.
 */
public class CallStats {

    private static final String TAG = "CallStats";

    /**
     * The instance that all the static setters and the error recorders write to.
     */
    public static final CallStats sharedInstance = new CallStats();

    public String groupId;
    public String clientGroupId;
    public int roomId;
    public long roomKey;
    public int memberId;
    public int errorCode;
    public int errorFlags;
    public int failureFlags;
    public int lastStep;
    public int connectState;
    public int notifyReceived;
    public int openSuccess;
    public int uninitFlag;
    public long callTime;

    private long beginTime;
    private long startTime;
    private long enterStartTime;
    private long sceneStartTime;
    private boolean busy;
    private int redirectCount;
    private int exitReason;
    private int exitStatus;
    private int endReason;
    private int endType;
    private int failReason;
    private boolean single2Multi;
    private MediaHeader single2MultiInfo;
    /**
     * Entries keep their arrival order, duplicates included, until reset. In the report they print
     * as bracketed lists such as [3, 7], whose own commas sit among the line's separators.
     */
    private final List<Integer> events = new ArrayList<>();
    private final List<Integer> codes = new ArrayList<>();

    private int lastError;
    private int ackError;
    private int rejectError;
    private int inviteError;
    private int initError;
    private int engineError;
    private int playerError;
    private int joinError;
    private int localError;

    /**
     * Runs under the instance lock, the same lock that recordEvent, toReportString and the static
     * reportError take, so the lists are not cleared in the middle of an append or a report.
     */
    public synchronized void reset() {
        groupId = null;
        clientGroupId = null;
        roomId = 0;
        roomKey = 0L;
        memberId = 0;
        errorCode = 0;
        errorFlags = 0;
        failureFlags = 0;
        lastStep = 0;
        connectState = 0;
        notifyReceived = 0;
        openSuccess = 0;
        uninitFlag = 0;
        callTime = 0L;
        beginTime = 0L;
        startTime = 0L;
        enterStartTime = 0L;
        sceneStartTime = 0L;
        busy = false;
        redirectCount = 0;
        exitReason = 0;
        exitStatus = 0;
        endReason = 0;
        endType = 0;
        failReason = 0;
        single2Multi = false;
        single2MultiInfo = null;
        events.clear();
        codes.clear();
        lastError = 0;
        ackError = 0;
        rejectError = 0;
        inviteError = 0;
        initError = 0;
        engineError = 0;
        playerError = 0;
        joinError = 0;
        localError = 0;
    }

    public void begin() {
        // The time is in wall-clock milliseconds, printed raw in the report; it stays 0 when not
        // marked since reset.
        beginTime = System.currentTimeMillis();
    }

    public void markStart() {
        startTime = System.currentTimeMillis();
    }

    public void markBusy() {
        busy = true;
    }

    public void markStep(int step) {
        lastStep = step;
    }

    public void onEnterStart() {
        enterStartTime = System.currentTimeMillis();
    }

    public void onSceneStart() {
        sceneStartTime = System.currentTimeMillis();
    }

    public void onRedirect() {
        // Counts every redirect since reset, starting from 0.
        redirectCount++;
    }

    public synchronized void recordEvent(int event) {
        events.add(event);
    }

    public void reportNotify() {
        // Flags are kept as 0 or 1 ints so they print as digits in the report.
        notifyReceived = 1;
    }

    public void reportOpenSuccess() {
        openSuccess = 1;
    }

    public void setExitReason(int reason) {
        exitReason = reason;
    }

    public void setExitStatus(int status) {
        exitStatus = status;
    }

    public void setEndReason(int reason) {
        endReason = reason;
    }

    public void setEndType(int type) {
        endType = type;
    }

    public void setFailReason(int reason) {
        failReason = reason;
    }

    public void setSingle2MultiInfo(MediaHeader info, boolean single2Multi) {
        this.single2MultiInfo = info;
        this.single2Multi = single2Multi;
    }

    /** The call's statistics as one comma-separated line. */
    public synchronized String toReportString() {
        StringBuilder sb = new StringBuilder();
        // The order of the appends fixes the report's column order. A null groupId prints as
        // "null", and the booleans print as 1 or 0, so busy true with single2Multi false gives
        // "...,1,0,...".
        sb.append(groupId).append(',').append(clientGroupId).append(',').append(roomId).append(',').append(roomKey)
                .append(',').append(memberId).append(',').append(beginTime).append(',').append(startTime)
                .append(',').append(enterStartTime).append(',').append(sceneStartTime).append(',').append(callTime)
                .append(',').append(busy ? 1 : 0).append(',').append(single2Multi ? 1 : 0).append(',')
                .append(redirectCount).append(',').append(exitReason).append(',').append(exitStatus).append(',')
                .append(endReason).append(',').append(endType).append(',').append(failReason).append(',')
                .append(errorCode).append(',').append(errorFlags).append(',').append(failureFlags).append(',')
                .append(lastStep).append(',').append(connectState).append(',').append(notifyReceived).append(',')
                .append(openSuccess).append(',').append(uninitFlag).append(',').append(lastError).append(',')
                .append(ackError).append(',').append(rejectError).append(',').append(inviteError).append(',')
                .append(initError).append(',').append(engineError).append(',').append(playerError).append(',')
                .append(joinError).append(',').append(localError).append(',').append(events).append(',')
                .append(codes);
        return sb.toString();
    }

    // ---- static recorders on the shared instance ----

    public static void report(String line) {
        // Only logs the line; nothing is stored in sharedInstance.
        Logger.i(TAG, "report", line);
    }

    public static void reportChannel(String line) {
        Logger.i(TAG, "channel", line);
    }

    public static void reportEngineRecv(String line) {
        Logger.i(TAG, "engineRecv", line);
    }

    public static void reportEngineSend(String line) {
        Logger.i(TAG, "engineSend", line);
    }

    public static void reportError(int code) {
        // Locks the same monitor as the synchronized instance methods, so the append cannot
        // interleave with reset or toReportString.
        synchronized (sharedInstance) {
            sharedInstance.codes.add(code);
        }
    }

    /** Same as reportError. */
    public static void reportCode(int code) {
        reportError(code);
    }

    /** Same as reportError. */
    public static void reportCallError(int code) {
        reportError(code);
    }

    public static void setLastError(int code) {
        // The code lands both in the last-error column and in the codes list: setLastError(7) then
        // setLastError(9) leaves lastError 9 and codes [7, 9].
        sharedInstance.lastError = code;
        reportError(code);
    }

    public static void setErrorCode(int code) {
        // A plain overwrite: a later call replaces the earlier code, and nothing is added to the
        // codes list.
        sharedInstance.errorCode = code;
    }

    public static void setAckErrorCode(int code) {
        sharedInstance.ackError = code;
    }

    public static void setRejectErrorCode(int code) {
        sharedInstance.rejectError = code;
    }

    public static void setInviteError(int code) {
        sharedInstance.inviteError = code;
    }

    public static void setInitErrorCode(int code) {
        sharedInstance.initError = code;
    }

    public static void setEngineErrorCode(int code) {
        sharedInstance.engineError = code;
    }

    /** Same as setEngineErrorCode. */
    public static void setEngineError(int code) {
        setEngineErrorCode(code);
    }

    public static void setPlayerError(int code) {
        sharedInstance.playerError = code;
    }

    public static void reportJoinError(int code) {
        // Each call overwrites the last, so the report carries only the most recent join error.
        sharedInstance.joinError = code;
    }

    public static void reportLocalError(int code) {
        sharedInstance.localError = code;
    }
}
