package unnamed

import android.app.Activity
import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import android.support.v4.app.Fragment
import com.tencent.wework.common.controller.SuperActivity
import com.tencent.wework.enterprise.attendance.viewmodel.FaceViewModel
import com.tencent.wework.login.api.IAccount
import java.io.File

/**
 * Takes a photo of the user's face with the camera and enrols it (adds it, or replaces the one
 * on record). The callback hears one FaceStatus code per attempt: uploaded, canceled or failed.
 */
class FaceHelper(
    private val activity: SuperActivity,
    private val fragment: Fragment,
    private val vid: Long,
    private val isAddFace: Boolean,
    private val callback: (Int) -> Unit
) {

    companion object {
        private const val TAG = "FaceHelper"
        private const val REQUEST_CODE_CAMERA = 0x0e40
        private const val KEY_ADD_FACE = "face_is_add"

        /** The code a caller answers by taking the photo again. */
        @JvmStatic
        fun retryResultCode(): Int = FaceStatus.CODE_RETRY

        /** The argument that tells whether the face is new (true) or replaces one. */
        @JvmStatic
        fun addFaceKey(): String = KEY_ADD_FACE
    }

    private var photoPath: String? = null

    private var observing = false

    /** Opens the camera; without a camera app the attempt fails at once. */
    fun startDetect() {
        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        if (intent.resolveActivity(activity.packageManager) == null) {
            Logger.w(TAG, "startDetect", "no camera")
            callback(FaceStatus.CODE_FAILED)
            return
        }
        val file = File(activity.externalCacheDir, "face_" + System.currentTimeMillis() + ".jpg")
        photoPath = file.absolutePath
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file))
        fragment.startActivityForResult(intent, REQUEST_CODE_CAMERA)
    }

    /** Takes the camera's answer; other requests are not this helper's. */
    fun handleActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode != REQUEST_CODE_CAMERA) {
            return
        }
        val path = photoPath
        if (resultCode != Activity.RESULT_OK || path == null || !File(path).exists()) {
            callback(FaceStatus.CODE_CANCELED)
            return
        }
        val viewModel = ViewModelProviders.of(activity).get(FaceViewModel::class.java)
        if (!observing) {
            observing = true
            if (isAddFace) {
                viewModel.addUserFaceResult.observe(fragment, Observer {
                    callback(if (it != null && it.ret == 0) FaceStatus.CODE_UPLOADED else FaceStatus.CODE_FAILED)
                })
            } else {
                viewModel.updateUserFaceResult.observe(fragment, Observer {
                    callback(if (it != null && it.ret == 0) FaceStatus.CODE_UPLOADED else FaceStatus.CODE_FAILED)
                })
            }
        }
        viewModel.addUserFace(path, vid, IAccount.get().corpId, !isAddFace)
    }
}
