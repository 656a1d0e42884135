/*
 * Renders one row of the moments notification list: a text area with clickable spans, a time
 * description on the right, an optional emoji image and a top divider. Every constructor inflates
 * the row layout into this view. Callers then fill the row through setContent, setRightDescText,
 * setEmojiImage and setTopDividerVisible, and each of these looks up its child view by id when
 * called. Emoji bitmaps are read from a shared cache under the key from buildEmojiKey. On a miss
 * they are downloaded, decoded, shown and stored under that same key.
 */
package com.tencent.wework.moments.views

import com.tencent.wework.R
import android.content.Context
import android.text.SpannableStringBuilder
import android.util.AttributeSet
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import com.tencent.wework.common.views.ConfigurableTextView
import com.tencent.wework.common.views.PhotoImageView
import com.tencent.wework.foundation.callback.ICommonResultDataCallback
import com.tencent.wework.foundation.logic.WxTimelineService
import com.tencent.wework.foundation.model.pb.Wxtimeline
import unnamed.BitmapUtil
import unnamed.BytesToHex
import unnamed.ResourceUtil
import unnamed.EmojiBitmapCache
import unnamed.LinkTouchMovementMethod
import unnamed.Logger
import unnamed.StringUtil
import unnamed.ToastUtil

class MomentsFeedsListItemView : RelativeLayout {

    constructor(context: Context?) : super(context) {
        init()
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        init()
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        init()
    }

    private fun init() {
        // Inflation attaches the layout's children to this view, so every findViewById below
        // depends on this having run in each constructor.
        inflate(context, R.layout.moments_feeds_list_item_view_layout, this)
    }

    fun buildEmojiKey(emojiInfo: Wxtimeline.EmojiInfo): String {
        val stringBuilder = StringBuilder()
        // The key is the converted aesKey followed by the converted encryptUrl, so two emojis
        // share a cache entry only when both fields convert to the same text.
        stringBuilder.append(BytesToHex.convert(emojiInfo.aesKey))
        stringBuilder.append(BytesToHex.convert(emojiInfo.encryptUrl))
        return stringBuilder.toString()
    }

    fun getContentView(): TextView {
        return findViewById<MySpannableTextView>(R.id.content_tv)
    }

    fun setEmojiImage(commentInfo: Wxtimeline.SnsCommentInfo) {
        // An empty emoji list hides the image, which also clears an emoji left over when a
        // recycled row now shows a comment without one.
        if (commentInfo.emojiInfo.size == 0) {
            val emojiImageView = findViewById<PhotoImageView>(R.id.emoji_image)
            emojiImageView.visibility = View.GONE
            return
        }

        val emojiImageView = findViewById<PhotoImageView>(R.id.emoji_image)
        emojiImageView.visibility = View.VISIBLE
        // Only the first emoji of the comment is shown, and any others are ignored.
        val emojiInfo: Wxtimeline.EmojiInfo = commentInfo.emojiInfo[0]
        val emojiRender = EmojiBitmapCache.getInstance().getBitmap(buildEmojiKey(emojiInfo))
        if (emojiRender == null) {
            // On a cache miss the download starts and the method returns at once, so the image
            // appears only if the callback later succeeds.
            WxTimelineService.getWxTimelineService().DownloadEmotionWithUrl(BytesToHex.convert(emojiInfo.encryptUrl), BytesToHex.convert(emojiInfo.aesKey), emojiInfo.md5, object : ICommonResultDataCallback {
                override fun onResult(errCode: Int, data: ByteArray?) {
                    if (errCode == 0 && data != null) {
                        try {
                            // The bitmap is decoded with 120 dp converted to pixels as its size
                            // argument, then shown and cached, and an exception here is only
                            // logged.
                            val emojiRender = BitmapUtil.decodeBitmap(data, ResourceUtil.dip2px(120.0f), null)

                            val emojiImageView = findViewById<PhotoImageView>(R.id.emoji_image)
                            emojiImageView.setImageBitmap(emojiRender)

                            EmojiBitmapCache.getInstance().putBitmap(emojiRender, buildEmojiKey(emojiInfo))
                        } catch (e: Exception) {
                            Logger.v("MomentsFeedsListItemView", "DownloadEmotionWithUrl onresult ", e)
                        }
                        return
                    }
                    // A non-zero errCode or null data shows a toast and leaves the image view
                    // unchanged.
                    ToastUtil.showToast("失败")
                }
            })
            return
        }
        val cachedEmojiView = findViewById<PhotoImageView>(R.id.emoji_image)
        cachedEmojiView.setImageBitmap(emojiRender)
    }

    fun setContent(content: CharSequence, isSpecialCase: Boolean) {
        // The icon is appended after a space only for the special case with non-empty content, so
        // an empty name never shows a lone icon.
        if (isSpecialCase && !StringUtil.isEmpty(content)) {
            val spanString = StringUtil.iconText(R.mipmap.moments_content_like_icon, "MOMENT_LIKE_ICON", 1)
            val contentBuilder = SpannableStringBuilder()
            contentBuilder.append(content)
            contentBuilder.append(" ")
            contentBuilder.append(spanString)
            getContentView().text = contentBuilder
        }else {
            getContentView().text = content
        }
        // The same LinkTouchMovementMethod instance goes to the custom text view and to
        // movementMethod, because a TextView needs a movement method before ClickableSpan taps,
        // such as those on user names, reach onClick.
        val linkTouchMovementMethod = LinkTouchMovementMethod()
        findViewById<MySpannableTextView>(R.id.content_tv).setLinkTouchMovementMethod(linkTouchMovementMethod)
        getContentView().movementMethod = linkTouchMovementMethod
    }

    fun setRightDescText(text: CharSequence) {
        findViewById<ConfigurableTextView>(R.id.msg_item_desc_text).text = text
    }

    fun setTopDividerVisible(isVisible: Boolean) {
        findViewById<View>(R.id.divider_top).visibility = if (isVisible) View.VISIBLE else View.GONE
    }

}
