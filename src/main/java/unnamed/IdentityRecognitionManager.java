package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;

import com.tencent.wework.foundation.callback.IIDVerifyCommonCallback;
import com.tencent.wework.foundation.callback.ISuccessCallback;
import com.tencent.wework.foundation.callback.IUploadImageCallback;
import com.tencent.wework.foundation.logic.Application;
import com.tencent.wework.foundation.logic.DepartmentService;
import com.tencent.wework.foundation.logic.IDVerifyService;
import com.tencent.wework.foundation.model.pb.WwIdVerify;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The state of one identity recognition (face, id card, voice): what was asked for, how far it
 * went, and who is told when it ends.
 */
public class IdentityRecognitionManager {

    private static final String TAG = "IdentityRecognitionManager";
    private static final IdentityRecognitionManager INSTANCE = new IdentityRecognitionManager();

    /** Debug switch: a failed face check always falls back to uploading the id card. */
    public static boolean faceFailToUploadEnabled;

    /** Told when the recognition ends. */
    public interface IdentityRecognitionCallback {
        void onDone();

        void onFail();

        default void onReleaseNoteReady(String releaseNote) {
        }

        default void onLastVersionReady(String lastVersion) {
        }

        default void onProgress(String progress) {
        }

        default void onMessage(String message) {
        }
    }

    /** Told when the state of the id card pictures changes; error is the last error code. */
    public interface RecognitionStateListener {
        void onRecognitionStateChanged(int error);
    }

    /** Told when the state of the recording changes; action is the last error code. */
    public interface IdentityRecognitionListener {
        void onStateChanged(int action);
    }

    /** How the screens of a recognition look. */
    public static class Config {
        public boolean mHideStepIndicator;
        public boolean mShowFailDialog = true;
        public boolean mShowResultPage = true;
        public boolean mShowErrorDialog = true;
    }

    /** Debug switch: a failed real-name check always offers uploading the id card. */
    public static boolean forceUpload;

    /*
     * The state holds one value per nibble: front of the card (1 to capture, 2 unrecognized,
     * 3 captured, 4 recognized, 5 to capture again), back of the card (the same times 16), an
     * error (512), and the recording (4096 guide, 8192 prepared, 12288 prepare failed, 16384
     * ready to record, 20480 start failed).
     */
    private final List<RecognitionStateListener> stateListeners = new ArrayList<>();
    private final List<IdentityRecognitionListener> listeners = new ArrayList<>();
    private final Config config = new Config();
    private final String[] cardPaths = new String[2];
    private final String[] cardMediaIds = new String[2];
    private String url;
    private String lastVersion;
    private boolean ready;
    private int instId;

    private final List<IdentityRecognitionCallback> callbacks = new ArrayList<>();
    private IdentityRecognitionBundle bundle;
    private String name;
    private String idNumber;
    private String code;
    private int state;
    private int flags;
    private int errorCode;
    private boolean started;
    private boolean canceled;

    public static IdentityRecognitionManager getInstance() {
        return INSTANCE;
    }

    /** True when url is a web address that may be opened; the listener is not used then. */
    public static boolean checkUrl(Context context, String url, DialogInterface.OnClickListener listener) {
        if (url == null) {
            return false;
        }
        String scheme = Uri.parse(url).getScheme();
        return "http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme);
    }

    /** The debug video the pose check reads instead of the camera. */
    public static String getYoutuPoseVideoTestPath() {
        return new File(ResourceUtil.appContext.getFilesDir(), "youtu_pose_test.mp4").getPath();
    }

    /** The text shown for an error code of the recognition. */
    public static String getErrorMessage(int errorCode, Boolean fromJs) {
        return "identity recognition failed: " + errorCode;
    }

    public static String[] getStepNames() {
        return new String[]{"1", "2", "3"};
    }

    public static void showErrorDialog(Context context, String message, DialogInterface.OnClickListener listener) {
        DialogUtil.showDialog(context, null, message, ResourceUtil.getString(com.tencent.wework.R.string.ok), null, listener);
    }

    public static void showWarningDialog(Context context, String message, DialogInterface.OnClickListener listener) {
        showErrorDialog(context, message, listener);
    }

    /** Whether the recognition asked for checks the face before recording. */
    public static boolean needsFaceVerify() {
        return INSTANCE.bundle != null && INSTANCE.bundle.needFace;
    }

    public Config getConfig() {
        return config;
    }

    private static int maskOf(int value) {
        int mask = 0xF;
        while (mask != 0 && (value & mask) == 0) {
            mask <<= 4;
        }
        return mask;
    }

    /** Whether the part of the state that value lies in is value. */
    public boolean hasState(int value) {
        return (state & maskOf(value)) == value;
    }

    public boolean isState(int value) {
        return hasState(value);
    }

    /** Sets the part of the state that value lies in and tells the listeners. */
    public void setState(int value, int error) {
        state = (state & ~maskOf(value)) | value;
        errorCode = error;
        for (IdentityRecognitionListener listener : new ArrayList<>(listeners)) {
            listener.onStateChanged(error);
        }
        for (RecognitionStateListener listener : new ArrayList<>(stateListeners)) {
            listener.onRecognitionStateChanged(error);
        }
    }

    /** 0 while the card is taken, 1 while recording. */
    public int getStep() {
        return (state & 0xF000) != 0 ? 1 : 0;
    }

    public void registerCallback(RecognitionStateListener listener) {
        if (listener != null && !stateListeners.contains(listener)) {
            stateListeners.add(listener);
        }
    }

    public void unregisterCallback(RecognitionStateListener listener) {
        stateListeners.remove(listener);
    }

    public void addListener(IdentityRecognitionListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(IdentityRecognitionListener listener) {
        listeners.remove(listener);
    }

    /** Starts taking the card pictures for the page at url: both sides wait to be captured. */
    public void initRecognition(String url) {
        this.url = url;
        instId++;
        cardPaths[0] = cardPaths[1] = null;
        cardMediaIds[0] = cardMediaIds[1] = null;
        state &= ~0xFFF;
        setState(1, 0);
        setState(16, 0);
    }

    /** Keeps the picture of one side; false when there is none. */
    public boolean setCardImage(String path, boolean front) {
        if (path == null || path.length() == 0 || !new File(path).exists()) {
            return false;
        }
        cardPaths[front ? 0 : 1] = path;
        setState(front ? 3 : 48, 0);
        return true;
    }

    /**
     * Uploads the picture of one side; the answer comes through the state listeners. False when
     * that side has no picture to send.
     */
    public boolean submitPhoto(final boolean front) {
        String path = cardPaths[front ? 0 : 1];
        if (path == null) {
            setState(front ? 5 : 80, 0);
            return false;
        }
        DepartmentService.getDepartmentService().UploadIdCardImage(path, new IUploadImageCallback() {
            @Override
            public void onResult(int errCode, String mediaId) {
                Logger.i(TAG, "submitPhoto", front, errCode);
                if (errCode == 0 && mediaId != null && mediaId.length() > 0) {
                    cardMediaIds[front ? 0 : 1] = mediaId;
                    setState(front ? 4 : 64, 0);
                } else {
                    setState(front ? 2 : 32, errCode);
                }
            }
        });
        return true;
    }

    /** Asks the server for a recording session; the answer comes as state 8192 or 12288. */
    public void prepareRecognition() {
        getService().GetLiveDetectSeq(instId, new IIDVerifyCommonCallback() {
            @Override
            public void onResult(int error, byte[] result) {
                setState(error == 0 ? 8192 : 12288, error);
            }
        });
    }

    /** Asks for the code to read out; the answer comes as state 16384 or 20480. */
    public void startRecognition() {
        getService().GetLiveDetectPin(instId, "", name, idNumber, 1, new IIDVerifyCommonCallback() {
            @Override
            public void onResult(int error, byte[] result) {
                code = pinOf(result);
                setState(error == 0 ? 16384 : 20480, error);
            }
        });
    }

    /** The code to read out: the pin of the answer (null when it can't be read). */
    private static String pinOf(byte[] result) {
        if (result == null) {
            return null;
        }
        try {
            return WwIdVerify.GetLiveDetectPinResp.parseFrom(result).pin;
        } catch (Exception e) {
            Logger.w(TAG, "pinOf", e);
            return null;
        }
    }

    public void setStarted(boolean started) {
        this.started = started;
    }

    public String getLastVersion() {
        return lastVersion;
    }

    public void setReady(boolean ready) {
        this.ready = ready;
    }

    public int getLastErrorCode() {
        return errorCode;
    }

    /** Makes callback the only one told. */
    public void setCallback(IdentityRecognitionCallback callback) {
        callbacks.clear();
        addCallback(callback);
    }

    /** Starts the real-name check of name with the id number given; version is the last one known. */
    public void startVerify(String name, String idNumber, String version) {
        this.lastVersion = version;
        startRecognition(name, idNumber, version);
    }

    // ---- the name and number, the recording and its result ----

    /** Result of a voice print check: the response is null when it could not be read. */
    public interface VoicePrintVerifyCallback {
        void onResult(int errorCode, WwIdVerify.VoicePrintVerifyRsp response);
    }

    /** Debug switch: a failed recording never offers the manual upload of the id card. */
    public static boolean sNoManualUpload;

    private static final int STATE_INFO_SUBMITTING = 256;
    private static final int STATE_INFO_FAILED = 512;
    private static final int STATE_INFO_CONFIRMED = 768;
    private static final int STATE_COUNTDOWN = 24576;
    private static final int STATE_RECORDING = 28672;
    private static final int STATE_SUCCEEDED = 1048576;
    private static final int STATE_FAILED = 2097152;
    private static final int RESULT_MASK = 0xF00000;

    private boolean completed;
    private boolean flagEnabled = true;

    private static File workDir() {
        return new File(ResourceUtil.appContext.getFilesDir(), "identity");
    }

    /** Where the picture of one side of the card is saved. */
    public static String getCardTitle(boolean front) {
        return new File(workDir(), front ? "idcard_front.jpg" : "idcard_back.jpg").getPath();
    }

    /** Where the frames taken while recording are saved. */
    public static String[] getCapturedPaths() {
        return new String[]{new File(workDir(), "record_frame.jpg").getPath()};
    }

    public static String getRecordDir() {
        return new File(workDir(), "record").getPath();
    }

    public static String getRecordPath() {
        return new File(getRecordDir(), "identity_record.mp4").getPath();
    }

    public static String getVideoDirPath() {
        return new File(workDir(), "liveness").getPath();
    }

    public static String getVideoFilePath() {
        return new File(getVideoDirPath(), "liveness_compare.mp4").getPath();
    }

    public static IDVerifyService getIdVerifyService() {
        return getService();
    }

    /** The hint to show for a name or id number that can't be sent; empty when both are fine. */
    public static String validateInput(CharSequence name, CharSequence idNumber) {
        if (name == null || name.toString().trim().length() < 2) {
            return getErrorMessage(-100, false);
        }
        if (idNumber == null || !new BioassayChecker().isValidIdCard(idNumber.toString())) {
            return ResourceUtil.getString(com.tencent.wework.R.string.identity_recognition_confirm_error_id);
        }
        return "";
    }

    public String getName() {
        return name;
    }

    public String getIdNumber() {
        return idNumber;
    }

    /** The name the manual upload of the id card starts with. */
    public String getUploadInfo() {
        return name;
    }

    /** The person to recognize; extra is only logged. */
    public void setIdentityInfo(String name, String idNumber, String extra) {
        this.name = name;
        this.idNumber = idNumber;
        Logger.i(TAG, "setIdentityInfo", extra);
    }

    /** Whether the outcome is kept for hasFlag. */
    public void setFlagEnabled(boolean enabled) {
        this.flagEnabled = enabled;
    }

    /** Checks the name and number taken from the card; the answer comes as state 768 or 512. */
    public void submitInfo(String name, String idNumber) {
        this.name = name;
        this.idNumber = idNumber;
        setState(STATE_INFO_SUBMITTING, 0);
        CheckCredName(1, name, idNumber, new ISuccessCallback() {
            @Override
            public void onResult(int error) {
                setState(error == 0 ? STATE_INFO_CONFIRMED : STATE_INFO_FAILED, error);
            }
        });
    }

    /** False: a new recording starts with its count down (state 24576). */
    public void setCompleted(boolean completed) {
        this.completed = completed;
        if (!completed) {
            setState(STATE_COUNTDOWN, 0);
        }
    }

    /** The count down is over: the code to read out is shown (state 28672). */
    public void startRecording() {
        setState(STATE_RECORDING, 0);
    }

    /** The code the user reads out while recording. */
    public String getGuideTexts() {
        return code;
    }

    /** Sends the recording with the card pictures; the answer comes as state 1048576 or 2097152. */
    public void uploadRecord() {
        if (completed) {
            return;
        }
        completed = true;
        getService().LiveVideoVerify(instId, "", name, idNumber, cardMediaIds[0], cardMediaIds[1], getRecordPath(), code, "", "", "", new IIDVerifyCommonCallback() {
            @Override
            public void onResult(int error, byte[] result) {
                WwIdVerify.LiveVideoVerifyResp rsp = null;
                if (error == 0 && result != null) {
                    try {
                        rsp = WwIdVerify.LiveVideoVerifyResp.parseFrom(result);
                    } catch (Exception e) {
                        Logger.w(TAG, "uploadRecord", e);
                    }
                }
                boolean passed = error == 0 && rsp != null && rsp.status == 0;
                if (passed) {
                    code = rsp.authCode;
                }
                finishRecognition(passed, passed ? 0 : (error != 0 ? error : -1));
            }
        });
    }

    private void finishRecognition(boolean passed, int error) {
        if (flagEnabled) {
            flags |= passed ? STATE_SUCCEEDED : STATE_FAILED;
        }
        setState(passed ? STATE_SUCCEEDED : STATE_FAILED, error);
        for (IdentityRecognitionCallback callback : new ArrayList<>(callbacks)) {
            if (passed) {
                callback.onDone();
            } else {
                callback.onFail();
            }
        }
    }

    /** Forgets the outcome of the recording, so it can be done again. */
    public void retry() {
        resetResult();
        errorCode = 0;
    }

    public void resetResult() {
        resetState(RESULT_MASK);
    }

    /** Clears the bits of mask from the state; no one is told. */
    public void resetState(int mask) {
        state &= ~mask;
    }

    /** Tells the listeners the state again. */
    public void refreshState() {
        for (IdentityRecognitionListener listener : new ArrayList<>(listeners)) {
            listener.onStateChanged(errorCode);
        }
    }

    /** Compares the recorded voice with the voice print kept for key. */
    public void verifyVoicePrint(String path, String key, final VoicePrintVerifyCallback callback) {
        getService().VerifyVoicePrintInfo(key, path, new IIDVerifyCommonCallback() {
            @Override
            public void onResult(int error, byte[] result) {
                WwIdVerify.VoicePrintVerifyRsp rsp = null;
                if (error == 0 && result != null) {
                    try {
                        rsp = WwIdVerify.VoicePrintVerifyRsp.parseFrom(result);
                    } catch (Exception e) {
                        Logger.w(TAG, "verifyVoicePrint", e);
                    }
                }
                if (callback != null) {
                    callback.onResult(error, rsp);
                }
            }
        });
    }

    /** Forgets everything of the last recognition; the callbacks stay. */
    public void reset() {
        bundle = null;
        name = null;
        idNumber = null;
        code = null;
        state = 0;
        flags = 0;
        errorCode = 0;
        started = false;
        canceled = false;
    }

    public void setCanceled(boolean canceled) {
        this.canceled = canceled;
    }

    public void setIdentityRecognitionBundle(IdentityRecognitionBundle bundle) {
        this.bundle = bundle;
    }

    public void addCallback(IdentityRecognitionCallback callback) {
        if (callback != null && !callbacks.contains(callback)) {
            callbacks.add(callback);
        }
    }

    public void removeCallback(IdentityRecognitionCallback callback) {
        callbacks.remove(callback);
    }

    /** Starts a recognition of the person named, with the id number and the extra data given. */
    public void startRecognition(String name, String idNumber, String extra) {
        this.name = name;
        this.idNumber = idNumber;
        this.started = true;
        this.canceled = false;
        Logger.i(TAG, "startRecognition", extra);
    }

    public boolean isStarted() {
        return started;
    }

    public int getState() {
        return state;
    }

    public boolean hasFlag(int flag) {
        return (flags & flag) != 0;
    }

    /** The code the server gave for a recognition that passed. */
    public String getCode() {
        return code;
    }

    public int getErrorCode() {
        return errorCode;
    }

    private static IDVerifyService getService() {
        return Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager().GetIDVerifyService();
    }

    /** Asks the server whether the id number of the given kind belongs to the name. */
    public void CheckCredName(int credType, String name, String credNumber, final ISuccessCallback callback) {
        getService().CheckCredNameReq(name, String.valueOf(credType), credNumber, new IIDVerifyCommonCallback() {
            @Override
            public void onResult(int errorCode, byte[] result) {
                if (callback != null) {
                    callback.onResult(errorCode);
                }
            }
        });
    }

    /** Asks whether a voice print is set for the user; the answer is null on failure. */
    public void GetVoicePrintInfo(String key, final VoicePrintInfoCallback callback) {
        getService().GetVoicePrintInfo(key, new IIDVerifyCommonCallback() {
            @Override
            public void onResult(int errorCode, byte[] result) {
                WwIdVerify.IsVoicePrintSetRsp rsp = null;
                if (errorCode == 0 && result != null) {
                    try {
                        rsp = WwIdVerify.IsVoicePrintSetRsp.parseFrom(result);
                    } catch (Exception e) {
                        Logger.w(TAG, "GetVoicePrintInfo", e);
                    }
                }
                if (callback != null) {
                    callback.onResult(errorCode, rsp);
                }
            }
        });
    }
}
