/*
 * Holds LiveData for a face check screen. blurImage decodes an image file in the view model's
 * coroutine scope, blurs it with radius 20 and publishes the result through blurredBitmap. Nothing
 * here writes faceCheckState.
 */
package com.tencent.wework.enterprise.attendance.controller

import android.arch.lifecycle.MutableLiveData
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import com.tencent.wework.common.mvvm.ScopeViewModel
import kotlinx.coroutines.launch
import unnamed.BlurUtil
import unnamed.ResourceUtil

class AttendanceFaceCheckViewModel : ScopeViewModel() {

    val faceCheckState = MutableLiveData<FaceCheckState>()


    val blurredBitmap = MutableLiveData<Bitmap>()

    fun blurImage(path: String) {
        launch {
            val bitmap = BitmapFactory.decodeFile(path)
            val blurredBitmap = BlurUtil.blur(ResourceUtil.appContext, bitmap, 20f)
            // postValue hands the bitmap to observers on the main thread.
            this@AttendanceFaceCheckViewModel.blurredBitmap.postValue(blurredBitmap)
        }
    }

}
