/*
 * Shows a school's invite QR code for parents and lets the user share the rendered code through Wx
 * or QQ, save it to the album, or, when opened translucent, hand back a saved image. onCreate
 * reads the translucent and pop flags first. initData fills in the school name and loads the QR
 * image either by request or from the configured URL, and sets qrcodeUrl or qrcodeLoaded.
 * saveOrShareQrCode only runs once one of these is set. It draws the QR container into a bitmap,
 * stores it, and posts a message to MessageHandler, which does the share, toast or result on that
 * handler's looper.
 */
package com.tencent.wework.homeschool.controller

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.text.Html
import android.util.AttributeSet
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import com.tencent.tauth.IUiListener
import com.tencent.tauth.UiError
import com.tencent.wework.R
import com.tencent.wework.common.controller.CommonFloatActivity
import com.tencent.wework.common.utils.FileUtil
import com.tencent.wework.common.views.PhotoImageView
import com.tencent.wework.common.views.TopBarView
import com.tencent.wework.enterprisemgr.api.IEnterpriseMgr
import com.tencent.wework.foundation.callback.ICommonResultDataCallback
import com.tencent.wework.foundation.logic.HomeSchoolService
import com.tencent.wework.foundation.logic.NewHomeSchoolService
import com.tencent.wework.foundation.model.pb.WwHomeschool
import com.tencent.wework.msg.api.IMsg
import com.tencent.wework.statistics.SS
import unnamed.BitmapUtil
import unnamed.Logger
import unnamed.QqShareManager
import unnamed.ShareManager
import unnamed.StringUtil
import unnamed.ThreadUtil
import unnamed.ToastUtil
import unnamed.ViewUtils
import unnamed.ResourceUtil

class HomeSchoolInviteParentFocusActivity : CommonFloatActivity(), TopBarView.OnTopBarButtonClickListener {

    private val TAG: String = "HomeSchoolInviteParentFocusActivity"
    /**
     * One fixed file reused by every share and by the translucent result, so each capture
     * overwrites the image from the previous one.
     */
    private val sharedDataPath: String = FileUtil.Paths.ROOT_DIR + ".shared_data"
    /**
     * Forwards the clicked view's id, which later picks the branch in both saveOrShareQrCode and
     * MessageHandler.
     */
    private val clickListener: View.OnClickListener = View.OnClickListener { v -> saveOrShareQrCode(v?.id as Int) }

    /**
     * what codes for MessageHandler: success carries the view id in arg1 and the file path in obj;
     * failure carries nothing.
     */
    private val msgWhatSuccess: Int = 1
    private val msgWhatFailed: Int = 2

    /**
     * Parsed from the KEY_EXTRA bytes in initData; only its name and qrcodeUrl are read.
     */
    private var msgServiceConfig: WwHomeschool.MsgServiceConfig? = null
    private var qrcodeUrl: String? = null

    /**
     * Set from KEY_IS_TRANSLUCENT in onCreate; when true the screen captures the code by itself
     * with no progress dialog and the content hidden.
     */
    private var translucent: Boolean = false
    private var qrcodeLoaded: Boolean = false

    /**
     * Set from KEY_IS_POP in onCreate; picks between the base class's top bar and the TopBarView
     * in bindView and onCreate.
     */
    private var isPop: Boolean = false

    /**
     * 分享后微信的回调
     */
    private val wxShareCallback: ShareManager.WxSdkRespListener = object : ShareManager.WxSdkRespListener {
        // Type 0 counts a successful share and -100 shows a hint dialog built from an HTML string;
        // any other type is only logged.
        override fun onWxSdkRespCallback(type: Int, errStr: String?) {
            Logger.v(TAG, "onWxSdkRespCallback", type, errStr)
            when (type) {
                0 -> SS.report(SS.EmCountReportItem.JS_WXMOMENT_SHARESUC, 1)
                -100 -> {
                    val message = Html.fromHtml(ResourceUtil.getString(R.string.work_status_auth_denied_hint))
                    ShareManager.getInstance().showTipDialog(this@HomeSchoolInviteParentFocusActivity, message)
                }
            }
        }
    }
    /**
     * One listener instance is passed to every QQ share started from MessageHandler.
     */
    private val qqShareListener: QqShareListener = QqShareListener()

    /**
     * qq分享后的回调
     */
    private inner class QqShareListener : IUiListener {
        override fun onCancel() {
            Logger.d(TAG, "mQQSdkCallback", "onCancel")
        }

        // Shows the toast and reports success whatever the response holds.
        override fun onComplete(response: Any) {
            ToastUtil.showRes(R.string.work_status_succeed_share_to_qq_hint, Toast.LENGTH_LONG)
            SS.report(SS.EmCountReportItem.WORK_STATUS_SUCCEED_SHARE_TO_QQ, 1)
        }

        override fun onError(e: UiError) {
            Logger.d(TAG, "mQQSdkCallback", "onError", e)
            ToastUtil.show(e.errorMessage, Toast.LENGTH_LONG)
        }
    }

    /**
     * The no-argument Handler binds to the looper of the thread that builds the activity, so
     * dismissProgress, the share calls and finish run there, whichever thread ran the capture
     * runnable.
     */
    private inner class MessageHandler : Handler() {

        /**
         * arg1 is the id passed to saveOrShareQrCode; any value other than the three button ids,
         * such as 0 from initView, falls to the last branch.
         */
        override fun handleMessage(msg: Message) {
            if (msg.what == msgWhatSuccess) {
                dismissProgress()
                when {
                    msg.arg1 == R.id.share_wx -> {
                        val shareCardManager = ShareManager.getInstance()
                        shareCardManager.shareImageToWx(
                                this@HomeSchoolInviteParentFocusActivity,
                                msg.obj as String,
                                "",
                                "",
                                false,
                                wxShareCallback
                        )
                    }
                    msg.arg1 == R.id.share_qq -> {
                        val shareWorkStatusToQQ = QqShareManager.getInstance()
                        shareWorkStatusToQQ.shareImageToQq(
                                this@HomeSchoolInviteParentFocusActivity,
                                msg.obj as String,
                                qqShareListener
                        )
                    }
                    // The image already went to the album through saveToAlbum, so obj is not used
                    // here.
                    msg.arg1 == R.id.store_album -> ToastUtil.showWithIcon(ResourceUtil.getString(R.string.saved_to_album_tip), R.drawable.icon_toast_success)
                    else -> {
                        // Hands the PNG path back to the caller under translucentKey and closes,
                        // for example after initView passed id 0.
                        Logger.d(TAG, "getQrCode", sharedDataPath)
                        val result = Intent()
                        result.putExtra(translucentKey, sharedDataPath)
                        setResult(Activity.RESULT_OK, result)
                        finish()
                    }
                }
            } else if (msg.what == msgWhatFailed) {
                // Only the album branch of saveOrShareQrCode sends this code.
                ToastUtil.show(ResourceUtil.getString(R.string.save_failed_tip), Toast.LENGTH_SHORT)
                dismissProgress()
            }
        }
    }

    private val handler = MessageHandler()

    private fun saveOrShareQrCode(id: Int) {
        // With neither a URL nor a loaded image there is nothing to capture: no progress is shown
        // and the buttons stay visible.
        if (!hasQrCodeData()) {
            return
        }
        // Skipped when translucent, since the content layout is invisible and the screen finishes
        // by itself.
        if (!isTranslucent()) {
            showProgress(ResourceUtil.getString(R.string.loading_tip))
        }
        // Hidden while the capture runs and made visible again at the end of the runnable.
        findViewById<View>(R.id.home_school_share_container).visibility = View.INVISIBLE
        // Wait for the layout before rendering the QR code container into a bitmap
        ThreadUtil.postDelayed(Runnable {
            // The bitmap takes the container's current pixel size, at 4 bytes per pixel for
            // ARGB_8888 (600 by 800 px needs 1,920,000 bytes); Bitmap.createBitmap throws if
            // either size is 0, so the container must have been laid out by then.
            val bitmap = Bitmap.createBitmap(
                    findViewById<View>(R.id.home_school_wx_qrcode_container).width,
                    findViewById<View>(R.id.home_school_wx_qrcode_container).height,
                    Bitmap.Config.ARGB_8888
            )
            val canvas = Canvas(bitmap)
            findViewById<View>(R.id.home_school_wx_qrcode_container).draw(canvas)
            // The Wx, QQ and fallback branches write a PNG at quality 100 to sharedDataPath and
            // pass that path on; the album branch stores through saveToAlbum.
            when {
                id == R.id.share_wx -> {
                    SS.reportKv(
                            79505458,
                            "commu_notice_school_qr_wechat",
                            1
                    )
                    BitmapUtil.saveBitmap(
                            sharedDataPath,
                            Bitmap.CompressFormat.PNG,
                            100,
                            bitmap
                    )
                    // Only the file path goes to the handler, so the bitmap is not needed after
                    // saving.
                    bitmap.recycle();
                    handler.obtainMessage(msgWhatSuccess, id, 0, sharedDataPath).sendToTarget()
                }
                id == R.id.share_qq -> {
                    SS.reportKv(
                            79505458,
                            "commu_notice_school_qr_qq",
                            1
                    )
                    BitmapUtil.saveBitmap(
                            sharedDataPath,
                            Bitmap.CompressFormat.PNG,
                            100,
                            bitmap
                    )
                    handler.obtainMessage(msgWhatSuccess, id, 0, sharedDataPath).sendToTarget()
                }
                id == R.id.store_album -> {
                    SS.reportKv(
                            79505458,
                            "commu_notice_school_qr_save",
                            1
                    )
                    // result.result tells whether the album save worked and decides between the
                    // success and failure messages.
                    val result = BitmapUtil.saveToAlbum(bitmap)
                    if (result.result) {
                        handler.obtainMessage(msgWhatSuccess, id, 0, sharedDataPath).sendToTarget()
                    } else {
                        handler.obtainMessage(msgWhatFailed).sendToTarget()
                    }
                }
                else -> {
                    BitmapUtil.saveBitmap(
                            sharedDataPath,
                            Bitmap.CompressFormat.PNG,
                            100,
                            bitmap
                    )
                    handler.obtainMessage(msgWhatSuccess, id, 0, sharedDataPath).sendToTarget()
                }
            }
            // Runs after every branch, including the failed album save.
            findViewById<View>(R.id.home_school_share_container).visibility = View.VISIBLE
        }, 200)
    }

    private fun hasQrCodeData(): Boolean {
        // True once initData has either a non-empty URL from the config or an image returned by
        // GetQrCodeImage.
        return !StringUtil.isEmpty(qrcodeUrl) || qrcodeLoaded
    }

    private fun isTranslucent(): Boolean {
        return translucent
    }

    fun isPopMode(): Boolean {
        return isPop
    }

    fun isNotPopMode(): Boolean {
        return !isPop
    }

    override fun getBottomPadding(): Int {
        return R.layout.activity_home_school_invite_parent_focus
    }

    override fun bindView() {
        super.bindView()
        findViewById<TopBarView>(R.id.top_bar).setDefaultStyle(
                R.string.contacts_invite_parents_join
        )
        findViewById<TopBarView>(R.id.top_bar).setOnButtonClickedListener(this)

        findViewById<View>(R.id.share_wx).setOnClickListener(clickListener)
        findViewById<View>(R.id.share_qq).setOnClickListener(clickListener)
        findViewById<View>(R.id.store_album).setOnClickListener(clickListener)

        // Without the share feature the three actions are removed and qr_err is shown; the bottom
        // tips stay visible either way.
        if (isShareFeatureAvailable()) {
            findViewById<View>(R.id.share_wx).visibility = View.VISIBLE
            findViewById<View>(R.id.share_qq).visibility = View.VISIBLE
            findViewById<View>(R.id.store_album).visibility = View.VISIBLE
            findViewById<View>(R.id.qr_code_bottom_tips).visibility = View.VISIBLE
            findViewById<View>(R.id.qr_err).visibility = View.GONE
        } else {
            findViewById<View>(R.id.share_wx).visibility = View.GONE
            findViewById<View>(R.id.share_qq).visibility = View.GONE
            findViewById<View>(R.id.store_album).visibility = View.GONE
            findViewById<View>(R.id.qr_code_bottom_tips).visibility = View.VISIBLE
            findViewById<View>(R.id.qr_err).visibility = View.VISIBLE
        }

        val container = findViewById<RelativeLayout>(R.id.content_layout)
        if (isTranslucent()) {
            // INVISIBLE rather than GONE keeps the layout sized, so the container still has a
            // width and height for the automatic capture.
            container.visibility = View.INVISIBLE
        }
        // Pop mode hides the TopBarView and uses the base class's top bar, style 1, with the same
        // title.
        if (isPop) {
            findViewById<TopBarView>(R.id.top_bar).visibility = View.GONE
            getTopBarLayout().visibility = View.VISIBLE
            setTopBarStyle(1, ResourceUtil.getString(R.string.contacts_invite_parents_join))
        } else {
            findViewById<TopBarView>(R.id.top_bar).visibility = View.VISIBLE
            getTopBarLayout().visibility = View.GONE
        }
    }

    fun getSharedDataPathValue(): String {
        return sharedDataPath
    }

    fun isShareFeatureAvailable(): Boolean {
        // True for a corp verified for Wechat interflow, or for an education-industry corp where
        // IsOver200Member is false; for example, an education corp with more than 200 members and
        // no verification gets false.
        return IEnterpriseMgr.get().isVerifiedCorpForWechatInterflow() || (IEnterpriseMgr.get().isCurrentCorpEducationIndustry() && !IMsg.get().IsOver200Member())
    }

    override fun initData(context: Context?, attributeSet: AttributeSet?) {
        super.initData(context, attributeSet)
        val shareFeatureAvailable = isShareFeatureAvailable()
        val arg = intent?.getByteArrayExtra(KEY_EXTRA)
        // Defaults to false when the extra is absent or the intent is null.
        val isNeedRequestQrcode = intent?.getBooleanExtra(KEY_IS_NEED_REQUEST_QRCODE, false) ?: false
        Logger.d(TAG, "initData", shareFeatureAvailable, arg, isNeedRequestQrcode)
        if (null != arg) {
            // Protobuf parseFrom throws on malformed bytes rather than returning a partial config.
            msgServiceConfig = WwHomeschool.MsgServiceConfig.parseFrom(arg)
            if (null != msgServiceConfig) {
                findViewById<TextView>(R.id.home_school_name).text = msgServiceConfig?.name
                qrcodeUrl = msgServiceConfig?.qrcodeUrl
            }
        }
        if (isNeedRequestQrcode) {
            // Requested whenever the flag is set, whether or not sharing is available; a
            // successful reply replaces the name taken from the config.
            HomeSchoolService.getService().GetCacheSchoolMsgConfig(ICommonResultDataCallback { errorCode, data ->
                Logger.d(TAG, "GetSchoolMsgConfig", errorCode)
                if (errorCode == 0 && data != null) {
                    val result = WwHomeschool.GetSchoolMsgConfigDataWrap.parseFrom(data)
                    findViewById<TextView>(R.id.home_school_name).text = result?.msgServiceConfig?.name
                }
            })
        }
        // Three cases: request the image, load the configured URL, or show the placeholder. For
        // example, with the flag unset and a non-empty qrcodeUrl, the second case loads that URL.
        if (shareFeatureAvailable && isNeedRequestQrcode) {
            NewHomeSchoolService.getService().GetQrCodeImage(ICommonResultDataCallback { errorCode, data ->
                Logger.d(TAG, "GetQrCodeImage", errorCode, data)
                if (errorCode == 0 && data != null) {
                    // Set before decoding, so capture is allowed from the moment the reply
                    // arrives.
                    qrcodeLoaded = true
                    val bitmap = BitmapUtil.decodeBitmap(data, 290.0f, null)
                    findViewById<PhotoImageView>(R.id.qr_code_image).setImageBitmap(bitmap)
                }
            })
        } else if (shareFeatureAvailable && hasQrCodeData()) {
            findViewById<PhotoImageView>(R.id.qr_code_image).setContact(
                    qrcodeUrl,
                    R.drawable.qr_code_placeholder,
                    true
            )
        } else {
            // Placeholder case, used when sharing is unavailable or no code is known. The image is
            // fixed at 185dp square, which is 370 px at density 2.0, and the tips are pushed 20dp
            // down.
            findViewById<PhotoImageView>(R.id.qr_code_image).setContact(
                    "",
                    R.drawable.qr_code_placeholder,
                    true
            )
            ViewUtils.setSize(
                    findViewById<View>(R.id.qr_code_image),
                    ResourceUtil.dip2px(185.0f),
                    ResourceUtil.dip2px(185.0f)
            )
            ViewUtils.setMargins(findViewById<View>(R.id.qr_code_bottom_tips), 0,
                    ResourceUtil.dip2px(20.0f), 0, 0)
        }
    }

    override fun initView() {
        super.initView()
        if (isTranslucent()) {
            // 0 matches none of the button ids, so the capture takes the fallback branch and the
            // handler returns the path and finishes.
            saveOrShareQrCode(0)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Read before super.onCreate so setTheme can apply the translucent theme, since Android
        // requires the theme before views are created.
        translucent = intent.getBooleanExtra(KEY_IS_TRANSLUCENT, false)
        isPop = intent.getBooleanExtra(KEY_IS_POP, false)
        Logger.d(TAG, "initLayout", translucent)
        if (isTranslucent()) {
            setTheme(R.style.TranslucentTheme)
        }
        super.onCreate(savedInstanceState)
        // Pop mode tints the float content area; otherwise the screen uses the enter/exit
        // animations and colours the status bar to match the top bar.
        if (isPop) {
            findViewById<View>(R.id.common_float_activity_content_part).setBackgroundColor(ResourceUtil.getColor(R.color.float_background))
        } else {
            overridePendingTransition(
                    R.anim.enter_anim,
                    R.anim.exit_anim
            )
            adjustSystemStatusBar(null, topBarBackgroundColor)
        }
        findViewById<View>(R.id.root_view).setBackgroundColor(ResourceUtil.getColor(R.color.float_background))
    }

    override fun onTopBarViewButtonClicked(view: View?, i: Int) {
        // Only button index 1 closes the screen; other indexes are ignored.
        if (i == 1) {
            finish()
        }
    }

    companion object {
        /**
         * Holds a serialized MsgServiceConfig, read in initData.
         */
        const val KEY_EXTRA = "key_extra"

        /**
         * When true, initData fetches the school config and, if sharing is available, the QR image
         * from the services.
         */
        const val KEY_IS_NEED_REQUEST_QRCODE = "key_is_need_request_qrcode"

        /** Set when the screen is opened from the contact list. */
        const val KEY_FROM_CONTACT_LIST = "key_from_contact_list"

        /**
         * Private, but readable through translucentKey; the same string also keys the path in the
         * result Intent.
         */
        private val KEY_IS_TRANSLUCENT = "key_is_translucent"

        private val KEY_IS_POP = "key_is_pop"

        @JvmStatic
        fun createIntent(context: Context?): Intent {
            return Intent(context, HomeSchoolInviteParentFocusActivity::class.java)
        }

        /**
         * Sets only the pop flag, so the screen opens neither translucent nor with config bytes or
         * a fetch request.
         */
        fun createPopIntent(context: Context, pop: Boolean): Intent {
            val intent = Intent(context, HomeSchoolInviteParentFocusActivity::class.java)
                    .putExtra(popKey, pop)
            return intent
        }

        val translucentKey: String
            get() = KEY_IS_TRANSLUCENT

        val popKey: String
            get() = KEY_IS_POP
    }
}
