package unnamed;

import android.app.Activity;

import com.tencent.wework.common.launch.CustomCameraActivity_Param;
import com.tencent.wework.msg.api.IMsg;

/**
 * Opens the camera and the video cutter for a result: both hand back the media as a
 * MediaSendData list under "album_extra_key_extra_data".
 */
public final class VideoCutLauncher {

    private VideoCutLauncher() {
    }

    /** The cutter on the video at videoPath. */
    public static void startVideoCut(Activity activity, String videoPath, int requestCode) {
        CustomCameraActivity_Param param = new CustomCameraActivity_Param();
        param.videoPath = videoPath;
        param.allowVideo = true;
        activity.startActivityForResult(IMsg.get().obtainIntent_CutVideoActivity(activity, param), requestCode);
    }

    /** The camera for photos, and for videos when allowVideo; the front camera when useFrontCamera. */
    public static void startCamera(Activity activity, int requestCode, boolean allowVideo, boolean useFrontCamera) {
        CustomCameraActivity_Param param = new CustomCameraActivity_Param();
        param.allowPhoto = true;
        param.allowVideo = allowVideo;
        param.useFrontCamera = useFrontCamera;
        activity.startActivityForResult(IMsg.get().obtainIntent_CustomCameraActivity(activity, param), requestCode);
    }
}
