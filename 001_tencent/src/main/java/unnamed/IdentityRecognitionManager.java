package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;

import com.tencent.wework.foundation.callback.IIDVerifyCommonCallback;
import com.tencent.wework.foundation.callback.ISuccessCallback;
import com.tencent.wework.foundation.logic.Application;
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
    }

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
