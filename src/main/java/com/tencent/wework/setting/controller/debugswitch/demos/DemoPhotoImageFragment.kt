/*
 * Drives five PhotoImageViews from one edit field in a debug demo. initView marks the fifth image
 * uncolored and hooks a TextWatcher whose onTextChanged calls refreshView. It then calls
 * refreshView once, so the images load before any typing. refreshView reloads all five with the
 * trimmed field text, the same mask type, two true flags and an empty byte array.
 */
package com.tencent.wework.setting.controller.debugswitch.demos

import android.support.annotation.IdRes
import android.text.Editable
import android.text.TextWatcher
import android.widget.TextView
import com.tencent.wework.R
import com.tencent.wework.common.views.PhotoImageView

class DemoPhotoImageFragment : DemoBaseFragment() {
    /**
     * Returns null when no view has this id; a view of another type makes the cast throw.
     */
    private fun findPhotoImageView(@IdRes viewId: Int): PhotoImageView? {
        return findViewById(viewId) as PhotoImageView?
    }

    private fun findTextView(@IdRes viewId: Int): TextView? {
        return findViewById(viewId) as TextView?
    }

    override fun baseContentLayout(): Int {
        return R.layout.demo_fragment_photo_image
    }

    override fun initView() {
        super.initView()

        findPhotoImageView(R.id.demo_photo_image_view_5)?.setUncolored(true)
        findTextView(R.id.demo_photo_text_view_edit)?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            // Fires on every edit, including each keystroke, so all five images are reloaded each
            // time.
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                refreshView()
            }

            override fun afterTextChanged(s: Editable) {

            }
        })

        refreshView()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun refreshView() {
        super.refreshView()

        // The text is read and trimmed again for each call, so " abc " becomes "abc"; if the edit
        // field is missing, null is passed and the image call still runs.
        findPhotoImageView(R.id.demo_photo_image_view_1)?.setImage(findTextView(R.id.demo_photo_text_view_edit)?.text?.toString()?.trim(),
                PhotoImageView.MASK_TYPE_SHARE_COVER_CROP_21D9,
                true, true, ByteArray(0))

        findPhotoImageView(R.id.demo_photo_image_view_2)?.setImage(findTextView(R.id.demo_photo_text_view_edit)?.text?.toString()?.trim(),
                PhotoImageView.MASK_TYPE_SHARE_COVER_CROP_21D9,
                true, true, ByteArray(0))

        findPhotoImageView(R.id.demo_photo_image_view_3)?.setImage(findTextView(R.id.demo_photo_text_view_edit)?.text?.toString()?.trim(),
                PhotoImageView.MASK_TYPE_SHARE_COVER_CROP_21D9,
                true, true, ByteArray(0))

        findPhotoImageView(R.id.demo_photo_image_view_4)?.setImage(findTextView(R.id.demo_photo_text_view_edit)?.text?.toString()?.trim(),
                PhotoImageView.MASK_TYPE_SHARE_COVER_CROP_21D9,
                true, true, ByteArray(0))

        findPhotoImageView(R.id.demo_photo_image_view_5)?.setImage(findTextView(R.id.demo_photo_text_view_edit)?.text?.toString()?.trim(),
                PhotoImageView.MASK_TYPE_SHARE_COVER_CROP_21D9,
                true, true, ByteArray(0))
    }
}
