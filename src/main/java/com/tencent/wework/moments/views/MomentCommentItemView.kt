/*
 * Renders one moments comment row: avatar, left icon, two title texts, link-aware content text,
 * and optionally an emoji image above a bottom view. Each constructor inflates the layout into
 * this view and caches the child views. Callers then fill the row through the setters.
 * `setEmojiImage` shows the first emoji attached to the comment. It takes the bitmap from
 * `EmojiBitmapCache` under the key from `getEmojiKey2`, or downloads it through
 * `WxTimelineService` and caches it. Clicking the image opens `MomentEmojiPreviewActivity` with
 * the cached file path. Without an emoji, the image is hidden and the bottom view is placed under
 * the content text instead.
 */
package com.tencent.wework.moments.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.tencent.wework.R
import com.tencent.wework.common.views.ConfigurableTextView
import com.tencent.wework.common.views.PhotoImageView
import com.tencent.wework.foundation.callback.ICommonResultDataCallback
import com.tencent.wework.foundation.logic.WxTimelineService
import com.tencent.wework.foundation.model.pb.Wxtimeline.EmojiInfo
import com.tencent.wework.foundation.model.pb.Wxtimeline.SnsCommentInfo
import com.tencent.wework.moments.controller.MomentEmojiPreviewActivity
import unnamed.ResourceUtil
import unnamed.BitmapUtil
import unnamed.BytesToHex
import unnamed.EmojiBitmapCache
import unnamed.LinkTouchMovementMethod
import unnamed.Logger
import unnamed.ToastUtil
import unnamed.ViewUtils

class MomentCommentItemView : RelativeLayout {
    /**
     * Every constructor calls `initView`, which assigns all five of these views, so the setters
     * can be used as soon as the view is built.
     */
    private lateinit var mLeftIcon: ImageView
    private lateinit var mAvatarView: PhotoImageView
    private lateinit var mTitleLeftTv: TextView
    private lateinit var mTitleRightTv: ConfigurableTextView
    private lateinit var mContentTv: MySpannableTextView

    constructor(context: Context) : super(context) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
        initView()
    }

    private fun initView() {
        // Attaching to `this` makes the inflated views children of this row, which is why later
        // setters can look them up with `findViewById` on the row itself.
        val contentView = LayoutInflater.from(context).inflate(R.layout.ajp, this, true)

        mLeftIcon = contentView.findViewById(R.id.ec8) as ImageView
        mAvatarView = contentView.findViewById(R.id.uc) as PhotoImageView
        mTitleLeftTv = contentView.findViewById(R.id.em0) as TextView
        mTitleRightTv = contentView.findViewById(R.id.em3) as ConfigurableTextView
        mContentTv = contentView.findViewById(R.id.r4) as MySpannableTextView

    }

    // Cache key of an emoji: hex of its AES key followed by hex of its encrypted URL.
    fun getEmojiKey2(emoji: EmojiInfo) : String {
        val s = StringBuilder()
        s.apply {
            // The same key is used for the cache lookup, the cache store and the preview path
            // lookup, so all three must build it through this method.
            append(BytesToHex.toHex(emoji.aesKey))
            append(BytesToHex.toHex(emoji.encryptUrl))
        }
        return s.toString()
    }


    fun setAvatarClickListener(listener: View.OnClickListener) {
            mAvatarView.setOnClickListener(listener)
    }

    fun setAvator(url: String, type: Int) {
        mAvatarView.setContact(url, type)
    }




    fun setBottomDivShow(visible: Boolean) {
        // Only visibility changes here. Its position and top padding are set by `setEmojiImage`.
        findViewById<View>(R.id.bv2).let {
            ViewUtils.setVisible(it, visible)
        }
    }

    fun setContentClickListener(listener: View.OnClickListener) {
        // If the layout has no `R.id.n2` view, the `?.` call sets no listener.
        findViewById<RelativeLayout>(R.id.n2)
            ?.setOnClickListener(listener)
    }

    fun setContentText(text: CharSequence) {
        mContentTv.let{
            it.text = text
            // The same `LinkTouchMovementMethod` object is given to the view twice, through its
            // own setter and as its `movementMethod`, so taps on link spans are handled.
            val linkMovement = LinkTouchMovementMethod()
            it.setLinkTouchMovementMethod(linkMovement)
            it.movementMethod = linkMovement
        }
    }

    fun setEmojiImage(c: Context, ci: SnsCommentInfo) {
        findViewById<View>(R.id.bv2).let{ bv ->
            val bl = bv.layoutParams as RelativeLayout.LayoutParams
            // Only the first emoji of the comment is shown.
            if(ci.emojiInfo.isNotEmpty()){
                val e = ci.emojiInfo[0]
                findViewById<PhotoImageView>(R.id.e9w).let{ pv ->
                    bl.addRule(RelativeLayout.BELOW, pv.id)
                    ViewUtils.setTopPadding(bv, ResourceUtil.dp2px(16f))
                    pv.visibility = VISIBLE
                    val l = getEmojiKey2(e)
                    val bitmap = EmojiBitmapCache.getInstance().getBitmap(l)
                    if(bitmap == null){
                        //拉取保存
                        val u = BytesToHex.toHex(e.encryptUrl);
                        val aesKeyHex = BytesToHex.toHex(e.aesKey)
                        WxTimelineService.getWxTimelineService().DownloadEmotionWithUrl(u, aesKeyHex, e.md5,
                        object : ICommonResultDataCallback{
                            override fun onResult(errorCode: Int, data: ByteArray?) {
                                if(errorCode == 0 && data != null){
                                    try{
                                        // The image is decoded with sampling against a 120dp size,
                                        // then shown and cached under the same key, so the next
                                        // bind of this emoji hits the cache.
                                        val bms = BitmapUtil.decodeSampled(data, ResourceUtil.dp2px(120f), null);
                                        findViewById<PhotoImageView>(R.id.e9w).setImageBitmap(bms);
                                        EmojiBitmapCache.getInstance().putBitmap(bms, getEmojiKey2(e));
                                        findViewById<PhotoImageView>(R.id.e9w).setOnClickListener(
                                            object : OnClickListener{
                                                override fun onClick(v: View?) {
                                                    var param = MomentEmojiPreviewActivity.Param();
                                                    // The click resolves the preview path from the cache
                                                    // at click time, using the same key.
                                                    param.path = EmojiBitmapCache.getInstance().getEmojiPath(getEmojiKey2(e));
                                                    MomentEmojiPreviewActivity.companion.start(c, param);
                                                }
                                            }
                                        )
                                    }catch ( ex : Exception){
                                        // A decode or cache failure is only logged, and the image
                                        // keeps its previous content and listener.
                                        Logger.v("MomentCommentItemView", "DownloadEmotionWithUrl onresult ", ex)
                                    }
                                }else{
                                    // An empty listener replaces any earlier one, so a failed
                                    // image no longer opens a preview. A short toast is shown.
                                    findViewById<PhotoImageView>(R.id.e9w).setOnClickListener { }
                                    ToastUtil.show("失败");
                                }
                            }
                        });
                    }else{
                        // A cache hit gets the same click behavior as a fresh download, without
                        // any network call.
                        findViewById<PhotoImageView>(R.id.e9w).let{
                            it.setImageBitmap(bitmap)
                            it.setOnClickListener(
                                object : OnClickListener{
                                    override fun onClick(v: View?) {
                                        var param = MomentEmojiPreviewActivity.Param();
                                        param.path = EmojiBitmapCache.getInstance().getEmojiPath(getEmojiKey2(e));
                                        MomentEmojiPreviewActivity.companion.start(c, param);
                                    }
                                }
                            )
                        }
                    }
                }
            }else{
                // No emoji: the top padding is removed, the bottom view is placed under the
                // content text, and the image is taken out of the layout.
                ViewUtils.setTopPadding(bv, 0)
                findViewById<MySpannableTextView>(R.id.r4).let{
                    bl.addRule(RelativeLayout.BELOW, it.id)
                }
                findViewById<PhotoImageView>(R.id.e9w).let{
                    it.visibility = View.GONE
                }
            }
        }
    }

    fun setLeftIcon(res: Int, visible: Int) {
        mLeftIcon.apply {
            setImageResource(res)
            // `visible` is assigned as-is, so callers pass a `View` visibility constant.
            visibility = visible
        }
    }

    fun setTitleLeftClickListener(listener: View.OnClickListener) {
        mTitleLeftTv.setOnClickListener(listener)
    }

    fun setTitleLeftText(text: CharSequence, extraText: CharSequence, i: Int) {
        mTitleLeftTv.text = text
    }

    fun setTitleRightText(text: CharSequence) {
        mTitleRightTv.text = text
    }
}
