/*
 * Manages face enrollment for attendance: it compresses and uploads a photo, then adds or updates
 * the user's face, and it can also delete faces and query them by vid. Each result is posted to a
 * LiveData that observers watch. addUserFace runs in a coroutine and waits on a local Mutex until
 * the upload callback unlocks it. Only then does it send the add or update request with the
 * returned file id. The companion faceFileId is shared by all instances and is set only after a
 * successful add.
 */
package com.tencent.wework.enterprise.attendance.viewmodel

import android.annotation.SuppressLint
import android.arch.lifecycle.MutableLiveData
import com.tencent.wework.common.mvvm.ScopeViewModel
import com.tencent.wework.enterprise.attendance.controller.Attendances
import com.tencent.wework.foundation.callback.ICommonResultDataCallback
import com.tencent.wework.foundation.callback.ICommonStringArrayCallback
import com.tencent.wework.foundation.callback.ICommonStringCallback
import com.tencent.wework.foundation.logic.AttendanceService
import com.tencent.wework.foundation.model.pb.WwAttendanceFaceRecg.AddUserFaceRsp
import com.tencent.wework.foundation.model.pb.WwAttendanceFaceRecg.UpdateUserFaceRsp
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import java.io.File
import unnamed.Logger

class FaceViewModel : ScopeViewModel() {

    companion object {
        /**
         * Reset to null at the start of every addUserFace and assigned only when a non-update add
         * returns errorCode 0, so an update or a failed run leaves it null.
         */
        var faceFileId: String? = null
    }

    val TAG = "FaceViewModel"
    val addUserFaceResult = MutableLiveData<AddUserFaceRsp>()
    val updateUserFaceResult = MutableLiveData<UpdateUserFaceRsp>()
    /**
     * The setter is private because getUserFace2 can swap in a new instance; observers attached to
     * the old instance then stop receiving maps.
     */
    var userFaceMap = MutableLiveData<HashMap<Long, String>>()
        private set
    val deleteUserFaceResult = MutableLiveData<Int>()

    fun deleteUserFace2(corpId: Long, vid: Long) {
        AttendanceService.getService().deleteUserFace(corpId, vid, object : ICommonResultDataCallback {
            override fun onResult(errorCode: Int, body: ByteArray?) {
                Logger.v(TAG, "deleteUserFace,errorCode:$errorCode")
                // The raw error code is posted whether the delete succeeded or not; observers must
                // interpret it themselves.
                deleteUserFaceResult.postValue(errorCode)
            }
        })
    }

    /**
     * Uploads the image at [filePath], waits for the upload to finish, then adds
     * or updates the user's face with the returned file id.
     */
    fun addUserFace(filePath: String, vid: Long, corpId: Long, isUpdate: Boolean) {
        Logger.v(TAG, "addUserFace,filePath:$filePath,vid:$vid,corpId:$corpId,isUpdate:$isUpdate")
        faceFileId = null
        launch {
            val file = File(filePath)
            val size = file.length()
            // Compresses over the source path, so file.length() now returns the compressed size,
            // while size still holds the original size for the before/after log.
            Attendances.compressPhoto(filePath, filePath)
            Logger.v(TAG, "addUserFace,size:$size ==> " + file.length())
            // These locals are written in the upload callback and read only after the join below;
            // the unlock/lock pair on the mutex orders those reads after the writes.
            var uploadErrorCode = 0
            var fileIdStr: String? = null
            val uploadMutex = Mutex()
            // Locking here means the later lock() cannot succeed until the upload callback calls
            // unlock.
            uploadMutex.lock()
            launch(Dispatchers.Main) {
                AttendanceService.getService().uploadImages(arrayOf(filePath), true, object : ICommonStringArrayCallback {
                    override fun onResult(errorCode: Int, errStr: String?, strArray: Array<String>?) {
                        Logger.v(TAG, "addUserFace,uploadImages,errorCode:$errorCode,errStr:$errStr,strArray:${strArray?.contentToString()}")
                        uploadErrorCode = errorCode
                        // Only the first returned id is kept; a null or empty array leaves
                        // fileIdStr null.
                        fileIdStr = strArray?.firstOrNull()
                        uploadMutex.unlock()
                    }
                })
            }
            // Blocks until the upload callback releases the mutex
            launch {
                // The child coroutine suspends here until the callback unlocks, and join makes the
                // outer coroutine wait for it; the mutex then stays held, which is harmless
                // because it is local to this call.
                uploadMutex.lock()
            }.join()
            Logger.v(TAG, "addUserFace,图片上传完成")

            launch(Dispatchers.Main) {
                // A nonzero upload code skips the service call and posts a default response with
                // ret = -1 to whichever LiveData matches isUpdate.
                if (uploadErrorCode != 0) {
                    Logger.v(TAG, "addUserFace,图片上传失败,uploadErrorCode:$uploadErrorCode")
                    if (isUpdate)
                        updateUserFaceResult.postValue(UpdateUserFaceRsp().apply { ret = -1 })
                    else
                        addUserFaceResult.postValue(AddUserFaceRsp().apply { ret = -1 })
                    return@launch
                }
                if (isUpdate) {
                    AttendanceService.getService().updateUserFace(fileIdStr, vid, corpId, object : ICommonResultDataCallback {
                        override fun onResult(errorCode: Int, body: ByteArray?) {
                            Logger.v(TAG, "addUserFace,update,errorCode:$errorCode")
                            // An unparsable body falls back to an empty response, and any nonzero
                            // errorCode forces ret to -1 even if parsing worked, so observers can
                            // rely on ret alone.
                            val resp: UpdateUserFaceRsp = try {
                                UpdateUserFaceRsp.parseFrom(body)
                            } catch (e: Exception) {
                                Logger.e(TAG, e)
                                UpdateUserFaceRsp()
                            }
                            if (errorCode != 0) {
                                resp.ret = -1
                            }
                            Logger.v(TAG, "addUserFace,update,resp:${resp.ret}")
                            updateUserFaceResult.postValue(resp)
                        }
                    })
                } else {
                    AttendanceService.getService().addUserFace(fileIdStr, vid, corpId, object : ICommonResultDataCallback {
                        override fun onResult(errorCode: Int, body: ByteArray?) {
                            Logger.v(TAG, "addUserFace,errorCode:$errorCode")
                            val resp: AddUserFaceRsp = try {
                                AddUserFaceRsp.parseFrom(body)
                            } catch (e: Exception) {
                                Logger.e(TAG, e)
                                AddUserFaceRsp()
                            }
                            if (errorCode != 0) {
                                resp.ret = -1
                            }
                            Logger.v(TAG, "addUserFace,resp:${resp.ret},${resp.vid}")
                            addUserFaceResult.postValue(resp)
                            // Only this add path records faceFileId; the update path never sets
                            // it.
                            if (errorCode == 0)
                                faceFileId = fileIdStr
                        }
                    })
                }
            }
        }
    }

    /**
     * Queries the faces of [vids] and posts a map of vid to file id,
     * parsed from a "vid:fileId,vid:fileId" response string.
     */
    @SuppressLint("UseSparseArrays")
    fun getUserFace2(vids: LongArray, corpId: Long, isBatch: Boolean = false, isDelete: Boolean = false) {
        // With isDelete, a fresh LiveData replaces the old one before the query, so the new map
        // goes to an instance that holds no earlier value.
        if (isDelete)
            userFaceMap = MutableLiveData()
        AttendanceService.getService().getUserFace(vids, corpId, isBatch, object : ICommonStringCallback {
            override fun onResult(errorCode: Int, response: String?) {
                Logger.v(TAG, "getUserFace,errorCode:$errorCode,str:$response")
                val map = HashMap<Long, String>()
                // Example: "12:abc,,34:def" splits into three parts; the empty part is dropped,
                // giving {12="abc", 34="def"}. A null or empty response, whatever the errorCode,
                // posts an empty map.
                if (!response.isNullOrEmpty()) {
                    val pairs: List<String> = response
                            .split(",")
                            .filter { it.isNotEmpty() }
                    for (pair in pairs) {
                        val split = pair.split(":")
                        // Entries without exactly one colon, such as "5" or "5:a:b", are skipped;
                        // if a vid repeats, the later pair overwrites the earlier one.
                        if (split.size == 2) {
                            val k = split[0].toLong()
                            val v = split[1]
                            map[k] = v
                        }
                    }
                }
                userFaceMap.postValue(map)
            }
        })
    }
}
