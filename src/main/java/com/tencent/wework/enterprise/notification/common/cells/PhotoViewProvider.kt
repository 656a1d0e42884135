/*
 * Finds the avatar view inside a notification item view and sets up how it draws each time it is
 * asked for.
 */
package com.tencent.wework.enterprise.notification.common.cells

import android.view.View
import android.widget.ImageView
import com.tencent.wework.R
import com.tencent.wework.common.views.MaskedImageView

class PhotoViewProvider(private val itemView: View) : Function0<ImageView?> {
    public override fun invoke(): ImageView {
        // The avatar view must exist and be an ImageView, because the non-null types and the cast
        // below give no fallback.
        val findViewById: View = this.itemView.findViewById(R.id.avatar)
        val imageView: ImageView = findViewById as ImageView
        val maskedImageView: MaskedImageView? = imageView as? MaskedImageView
        // The mask type is set only on a MaskedImageView; a plain ImageView skips this step and
        // still gets the scale type.
        if (maskedImageView != null) {
            maskedImageView.setMaskType(3)
        }
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP)
        return imageView
    }
}
