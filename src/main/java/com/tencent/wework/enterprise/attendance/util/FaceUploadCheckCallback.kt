package com.tencent.wework.enterprise.attendance.util

/**
 * Stateless callback that accepts a face image id and discards it.
 */
object FaceUploadCheckCallback : (Int) -> Unit {
  override fun invoke(faceImgId: Int) {
    // The result is ignored.
  }
}
