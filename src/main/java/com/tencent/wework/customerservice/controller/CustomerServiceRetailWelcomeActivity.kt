/*
 * Shows a customer service welcome web page and lets the user forward it as a link message or
 * share it outward from a top-bar dropdown. The page address comes from the welcome URL inside the
 * launch Param, or from a fixed fallback when that is absent or empty. Web view callbacks fill the
 * favicon, title, description and image fields, which buildLinkMessage and shareLink read later.
 * Forwarding opens a selector with request code 113, and onActivityResult sends its result to
 * handleForwardResult. The base-class hooks overridden here report statistics and record, per
 * account, that the welcome was shown.
 */
package com.tencent.wework.customerservice.controller

import com.tencent.wework.R
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.AdapterView
import android.widget.LinearLayout
import android.widget.Toast
import com.tencent.smtt.export.external.interfaces.WebResourceRequest
import com.tencent.smtt.export.external.interfaces.WebResourceResponse
import com.tencent.smtt.sdk.ValueCallback
import com.tencent.smtt.sdk.WebChromeClient
import com.tencent.smtt.sdk.WebView
import com.tencent.smtt.sdk.WebViewClient
import com.tencent.wecomponent.MK
import com.tencent.wework.common.views.ConfigurableTextView
import com.tencent.wework.common.views.OfflineResourceRichWebView
import com.tencent.wework.common.views.TopBarView
import com.tencent.wework.contact.api.ISelectFactory
import com.tencent.wework.enterprisemgr.api.IEnterpriseMgr
import com.tencent.wework.foundation.logic.CustomerServiceToolService
import com.tencent.wework.foundation.model.User
import com.tencent.wework.foundation.model.pb.WwOpenapi
import com.tencent.wework.foundation.model.pb.WwRichmessage
import com.tencent.wework.login.api.IAccount
import com.tencent.wework.msg.api.IMsg
import com.tencent.wework.msg.api.SendExtraInfo
import com.tencent.wework.statistics.SS
import unnamed.ByteUtils as Base64Utils
import unnamed.BitmapUtil
import unnamed.ConfigFactory
import unnamed.DropdownMenu
import unnamed.Logger
import unnamed.ResourceUtil as ProtoBytesUtil
import unnamed.ProtobufUtil
import unnamed.ResourceUtil
import unnamed.ShareHelper
import unnamed.StringUtil
import unnamed.ThreadUtil
import unnamed.ToastUtil
import unnamed.ViewUtils
import unnamed.DropdownMenuItem

/**
 * Welcome screen built on CustomerServiceWelcomeActivity. mParam is lateinit and is set only in
 * initData, so initView, the title choice and the menu statistics all depend on that having run
 * first.
 */
class CustomerServiceRetailWelcomeActivity: CustomerServiceWelcomeActivity() {

    companion object {

        /**
         * Although named like a log tag, this is only used as the prefix of the per-account config
         * key in saveWelcomeShown.
         */
        private const val LOG_PREFIX = "CustomerServiceRetailWelcomeActivity_"

        /**
         * Launches the screen with param stored under "param", which is the extra initData reads
         * back.
         */
        @JvmStatic
        fun start(context: Context, param: Param) {
            val clz = createIntent(context,param)
            context.startActivity(clz)
        }

        private fun createIntent(context: Context, param: Param): Intent {
            val intent = Intent().apply {
                setClass(context, CustomerServiceRetailWelcomeActivity::class.java)
                putExtra("param", param)
            }
            return intent
        }

        /**
         * The key is the prefix followed by the current account's vid, so each account on the
         * device keeps its own flag.
         */
        fun saveWelcomeShown(shown: Boolean) {
            val key = LOG_PREFIX + MK.service(IAccount::class.java).vid
            val setting = ConfigFactory.getInstance()
            setting.userConfig.setBoolean(key, shown)
        }
    }

    private val TAG = "CustomerServiceRetailWelcomeActivity"

    /**
     * Fallback page, loaded by initView when the Param carries no usable welcome URL.
     */
    private val URL =
        "https://intro.example/wework_admin/industry/retail/customerIntro?_offid=5d9eceded00ba30e9cce9e4b"
    /**
     * Filled asynchronously by the JavaScript in fetchPageInfo. It stays null until a non-empty
     * result arrives, and getImageUrl turns null into "".
     */
    private var pageImageUrl: String? = null
    /**
     * Set by onReceivedIcon. It is used as the share thumbnail and as PNG image data when no page
     * image URL is known.
     */
    private var favicon: Bitmap? = null
    /**
     * Second choice in getPageDescription's fallback chain, filled by the description script.
     */
    private var pageDescription: String? = null
    private lateinit var mParam: Param
    private var mDropdownMenu: DropdownMenu? = null
    /**
     * Latest title reported by onReceivedTitle. It is empty until the page reports one, and
     * openForwardSelect then falls back to the web view title.
     */
    private var mTitle = ""

    /**
     * Address passed to loadUrl in initView. shareLink and buildLinkMessage send this value, not
     * the web view's current URL.
     */
    private var mUrl = ""

    /**
     * The link title shown in the selector is the share prefix string followed by the page title.
     * Request code 113 must match the case in onActivityResult, or the selection result is
     * ignored.
     */
    private fun openForwardSelect() {
        val retailShare: String = ResourceUtil.getString(R.string.retail_page_share)
        val title = if (TextUtils.isEmpty(mTitle)) {
            StringUtil.toDisplayText(getPageTitle())
        } else {
            mTitle
        }
        val linkTitle = TextUtils.concat(retailShare, title)
        ISelectFactory.get().openSelectForMsgForwardSurpportMulti(
            this,
            113,
            1,
            0L,
            1,
            null,
            "",
            linkTitle, null
        )
    }

    /**
     * Returns "" when the view is missing or has no title yet.
     */
    private fun getPageTitle(): String {
        val mWebView = findViewById<OfflineResourceRichWebView>(R.id.web_view)
        return mWebView?.title ?: ""
    }

    /**
     * Falls back from the view's contentDescription to the script result and then to the page URL,
     * and keeps at most the first 50 characters. For example, an 80-character URL is cut to 50
     * characters, while a 20-character description passes through whole.
     */
    private fun getPageDescription(): String {
        var description = ""
        val mWebView = findViewById<OfflineResourceRichWebView>(R.id.web_view)
        if (mWebView != null && !TextUtils.isEmpty(mWebView.contentDescription)) {
            description = mWebView.contentDescription.toString()
        }
        if (StringUtil.isEmpty(description)) {
            description = pageDescription ?: ""
        }
        if (StringUtil.isEmpty(description)) {
            description = getPageUrl()
        }
        return description.substring(0, if (description.length > 50) 50 else description.length)
    }

    /**
     * Prefers the URL the web view currently shows, and falls back to mUrl before anything has
     * loaded.
     */
    private fun getPageUrl(): String {
        val mWebView = findViewById<OfflineResourceRichWebView>(R.id.web_view)
        return if (mWebView == null || TextUtils.isEmpty(mWebView.url)) mUrl else mWebView.url
    }

    /**
     * Builds one link message and sends it to every selected target. Items of type 1 are collected
     * as users and sent in a single batch after the loop, while items of type 3 are forwarded one
     * by one by itemId.
     */
    private fun handleForwardResult(data: Intent?) {
        if (data == null) {
            return
        }
        val linkMessage: WwRichmessage.LinkMessage = buildLinkMessage()
        val items = ISelectFactory.get().getSelectedResultFromIntent(data)
        val sendItem = IMsg.get().initMsgItem()
        sendItem.setContentType(13)
        sendItem.setLinkMessage(linkMessage)
        val sendToUsers: MutableList<User> = ArrayList()
        var isSuccess = false
        val extraInfo = SendExtraInfo(IMsg.get().parseRichMessage(data))
        for (item in items) {
            when (item.type) {
                1 -> {
                    sendToUsers.add(item.user)
                }
                3 -> {
                    // When checkSelfExit returns true, the whole method returns at once. Type-3
                    // items already handled stay sent, but the collected users receive nothing and
                    // no toast appears.
                    if (IMsg.get().checkSelfExit(this, item.itemId)) {
                        return
                    }
                    val s = IMsg.get().forwardMessage(
                        this,
                        item.itemId,
                        sendItem,
                        -1L,
                        extraInfo,
                        null
                    )
                    // Results are ORed, so the success toast appears if at least one forward
                    // succeeded.
                    isSuccess = isSuccess || s
                }
            }
        }
        if (!ResourceUtil.isEmpty(sendToUsers)) {
            val s = IMsg.get().forwardMessage(
                this, sendToUsers.toTypedArray(), sendItem,
                extraInfo, null
            )
            isSuccess = isSuccess || s
        }
        if (isSuccess) {
            ToastUtil.show(
                R.string.retail_page_share_succeed,
                Toast.LENGTH_LONG
            )
        }

    }

    /**
     * Shares the originally loaded mUrl together with the current title, the truncated description
     * and the favicon as thumbnail.
     */
    private fun shareLink() {
        ShareHelper.shareWebPage(
            this, mUrl, getPageTitle(),
            getPageDescription(), null, favicon, false,
            null
        )
    }

    // Reads the page's meta description and first large image through JavaScript.
    private fun fetchPageInfo() {
        // Returns early when the view already has a contentDescription, since getPageDescription
        // uses that first and the script result would never be read.
        val mWebView = findViewById<OfflineResourceRichWebView>(R.id.web_view)
        val description = mWebView.contentDescription
        if (description != null && description.isNotEmpty()) return
        try {
            // The script returns the content of the first element named "description", or the text
            // of the whole document when there is none.
            findViewById<OfflineResourceRichWebView>(R.id.web_view).evaluateJavascript(
                "var getDescription = function(){var nodeList = document.getElementsByName(\"description\"); if(nodeList.length > 0) return nodeList[0].getAttribute(\"content\");  else return   document.documentElement.innerText;}; getDescription()",
                object : ValueCallback<String> {
                    override fun onReceiveValue(s: String) {
                        if (!StringUtil.isEmpty(s)) {
                            // Quoted results are unwrapped before use.
                            if (s.startsWith("\"")) {
                                try {
                                    // Splits on quotes and takes the second piece, then trims it
                                    // and turns literal backslash-n sequences into spaces. For
                                    // example, "\"Hi there\"" gives ["", "Hi there"] and keeps "Hi
                                    // there". A value with inner quotes keeps only the text before
                                    // the first inner quote. An empty quoted result "\"\"" leaves
                                    // no pieces after dropLastWhile, so indexing throws, the error
                                    // is swallowed and pageDescription stays unchanged.
                                    pageDescription =
                                        s.split("\"".toRegex()).dropLastWhile { it.isEmpty() }
                                            .toTypedArray()[1].trim { it <= ' ' }.replace("\\n", " ")
                                } catch (throwable: Throwable) {
                                }
                            } else {
                                pageDescription = s
                            }
                        }
                    }
                })
            // The script returns the src of the first image whose natural width is at least 320
            // pixels, or an empty string when none qualifies.
            findViewById<OfflineResourceRichWebView>(R.id.web_view).evaluateJavascript(
                "var getImageUrl = function(){ var nodeList = document.getElementsByTagName(\"img\");for (var i = 0; i < nodeList.length; i++) { if (nodeList[i].naturalWidth >= 320) return nodeList[i].src; } return \"\";}; getImageUrl()",
                object : ValueCallback<String> {

                    override fun onReceiveValue(s: String) {
                        if (!StringUtil.isEmpty(s)) {
                            if (s.startsWith("\"")) {
                                try {
                                    // Uses the same quote-splitting unwrap as the description. An
                                    // empty quoted result throws here and leaves pageImageUrl
                                    // unchanged.
                                    pageImageUrl = s.split("\"".toRegex())
                                        .dropLastWhile { it.isEmpty() }.toTypedArray()[1].trim { it <= ' ' }
                                } catch (throwable: Throwable) {
                                }
                            } else {
                                pageImageUrl = s
                            }
                        }
                    }
                })
        } catch (throwable: Throwable) {
        }

    }

    /**
     * The menu and its listener are built once and reused on later taps. Each item's third
     * argument is the string resource id that the click listener matches against the row id.
     */
    private fun showDropdownMenu(anchor: View) {
        if (mDropdownMenu == null) {
            mDropdownMenu =
                DropdownMenu(this, ResourceUtil.dpToPx(192f))
            val data = ArrayList<DropdownMenuItem>()
            data.add(
                DropdownMenuItem(
                    R.drawable.icon_menu_forward,
                    ResourceUtil.getString(R.string.retail_page_turn_to_menu_text),
                    R.string.retail_page_turn_to_menu_text
                )
            )
            data.add(
                DropdownMenuItem(
                    R.drawable.icon_menu_share_wechat,
                    ResourceUtil.getString(R.string.retail_page_share_to_wechat_menu_text),
                    R.string.retail_page_share_to_wechat_menu_text
                )
            )
            mDropdownMenu?.data = data
            mDropdownMenu?.onItemClickListener =
                AdapterView.OnItemClickListener { parent, view, position, id ->
                    Logger.u(TAG, "DropdownMenu onItemClick", position, id)
                    // Each action first records a statistic whose key depends on mParam.isRetail,
                    // then performs the action.
                    when (id.toInt()) {
                        R.string.retail_page_turn_to_menu_text -> {
                            if (mParam.isRetail){
                                SS.f(79503205, "retail_dot_transfer", 1)
                            }else{
                                SS.f(
                                    79503205,
                                    "customer_contact_top_menu_retail_transfer",
                                    1
                                )
                            }
                            openForwardSelect()
                        }
                        R.string.retail_page_share_to_wechat_menu_text -> {

                            if (mParam.isRetail){
                                SS.f(79503205, "retail_dot_transfer_to_wechat", 1)
                            }else{
                                SS.f(
                                    79503205,
                                    "customer_contact_top_menu_retail_transfer_to_wechat",
                                    1
                                )
                            }

                            shareLink()
                        }
                    }
                }
        }

        mDropdownMenu?.show(anchor)

    }

    /**
     * Every field is stored as UTF-8 bytes. For the image, the script-found image URL wins;
     * otherwise the favicon is compressed to PNG bytes; otherwise no image is set. Any exception
     * is logged and the partly filled message is still returned.
     */
    fun buildLinkMessage(): WwRichmessage.LinkMessage {
        val linkMessage = WwRichmessage.LinkMessage()
        try {
            linkMessage.title = getPageTitle().toByteArray()
            linkMessage.linkUrl = mUrl.toByteArray()
            linkMessage.description = getPageDescription().toByteArray()
            if (!TextUtils.isEmpty(getImageUrl())) {
                linkMessage.imageUrl = getImageUrl().toByteArray()
            } else if (favicon != null) {
                linkMessage.imageData = BitmapUtil.compressToBytes(Bitmap.CompressFormat.PNG, favicon)
            }
        } catch (e: Exception) {
            Logger.e(TAG, "linkMsgBuilder err", e)
        }
        return linkMessage
    }

    private fun getImageUrl(): String {
        return pageImageUrl ?: ""
    }

    /**
     * Button 1 closes the screen and button 8 opens the dropdown anchored at the tapped view,
     * which must be non-null. For the title, the education-industry check takes priority over the
     * retail flag.
     */
    private fun initTopBarView() {
        topBarView = findViewById(R.id.top_bar_view)
        topBarView.setOnButtonClickedListener(object : TopBarView.OnTopBarButtonClickListener {
            override fun onTopBarViewButtonClicked(view: View?, buttonId: Int) {
                when (buttonId) {
                    1 -> finish()
                    8 -> showDropdownMenu(view!!)
                }
            }

        })
        topBarView.setButton(
            1,
            R.drawable.top_bar_back, 0
        )
        val titleResId =
            if (IEnterpriseMgr.get().isCurrentCorpEducationIndustry()) {
                R.string.customer_service_education_title
            } else {
                if (mParam.isRetail) {
                    R.string.customer_service_retail_title
                } else {
                    R.string.customer_service_title
                }
            }
        topBarView.setButton(
            2,
            0, ProtoBytesUtil.getString(titleResId)
        )
        topBarView.setButton(
            8,
            R.drawable.top_bar_more, 0
        )
    }

    /**
     * Installs a chrome client that captures the icon and title into fields, and a client that
     * runs fetchPageInfo 1000 ms after each page finishes, so it repeats on every navigation.
     */
    private fun initWebView() {
        var mWebView = findViewById<OfflineResourceRichWebView>(R.id.web_view)
        mWebView.setWebChromeClient(object : WebChromeClient() {
            override fun onReceivedIcon(view: WebView, icon: Bitmap) {
                super.onReceivedIcon(view, icon)
                favicon = icon
            }

            override fun onReceivedTitle(view: WebView?, title: String) {
                super.onReceivedTitle(view, title)
                mTitle = title
            }
        })
        mWebView = findViewById(R.id.web_view)
        mWebView.setWebViewClient(object : WebViewClient() {
            override fun onPageFinished(view: WebView, url: String) {
                super.onPageFinished(view, url)
                ThreadUtil.postDelayed({ fetchPageInfo() }, 1000L)
            }

            override fun shouldInterceptRequest(
                view: WebView,
                request: WebResourceRequest
            ): WebResourceResponse? {
                // A null response lets the web view fetch the resource normally. A non-null one
                // serves it from OfflineResourceRichWebView.
                val response: WebResourceResponse? = OfflineResourceRichWebView.interceptRequest(view, request)
                Logger.d(TAG, "shouldInterceptRequest ${response != null}", request.url.toString())
                return response
            }

            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                Logger.v(TAG, "shouldOverrideUrlLoading", url)
                // Returning true means the web view does not load the URL itself.
                return OfflineResourceRichWebView.handleWxworkUrl(view, url)
            }
        })

    }

    /**
     * Reports one of six statistic keys. Admins are split by isNewCorp: new corps are checked with
     * hasCustomerServiceStaff, other corps by whether the current user is staff. Non-admins are
     * checked only by whether they are staff.
     */
    override fun onServerListLoaded() {
        if (MK.service(IAccount::class.java).isCurrentUserEnterpriseAdmin) {
            if (isNewCorp()) {
                if (hasCustomerServiceStaff) {
                    SS.f(79503205, "retail_admin_new_yes_server", 1)
                } else {
                    SS.f(79503205, "retail_admin_new_no_server", 1)
                }
            } else {
                if (CustomerServiceToolService.getService()!!.isCustomerServiceStaff) {
                    SS.f(79503205, "retail_admin_old_self_yes_server", 1)
                } else {
                    SS.f(79503205, "retail_admin_old_self_no_server", 1)
                }
            }
        } else {
            if (CustomerServiceToolService.getService()!!.isCustomerServiceStaff) {
                SS.f(79503205, "retail_member_self_yes_server", 1)
            } else {
                SS.f(79503205, "retail_member_self_no_server", 1)
            }
        }
    }

    /**
     * Reports only when the welcome has been shown before and reports nothing otherwise.
     */
    override fun reportPageShow() {
        if (hasShownWelcome()) {
            SS.f(79503205, "retail_already", 1)
        }
    }

    /**
     * Uses the same branching as onServerListLoaded with "_click" keys, so the two reports pair up
     * case by case.
     */
    override fun reportClick() {
        if (MK.service(IAccount::class.java).isCurrentUserEnterpriseAdmin) {
            if (isNewCorp()) {
                if (hasCustomerServiceStaff) {
                    SS.f(79503205, "retail_admin_new_yes_server_click", 1)
                } else {
                    SS.f(79503205, "retail_admin_new_no_server_click", 1)
                }
            } else {
                if (CustomerServiceToolService.getService()!!.isCustomerServiceStaff) {
                    SS.f(79503205, "retail_admin_old_self_yes_server_click", 1)
                } else {
                    SS.f(79503205, "retail_admin_old_self_no_server_click", 1)
                }
            }
        } else {
            if (CustomerServiceToolService.getService()!!.isCustomerServiceStaff) {
                SS.f(79503205, "retail_member_self_yes_server_click", 1)
            } else {
                SS.f(79503205, "retail_member_self_no_server_click", 1)
            }
        }
    }

    /**
     * Persists the flag under the current account's key.
     */
    override fun markWelcomeShown() {
        saveWelcomeShown(true)
    }

    override fun bindView() {

    }

    /**
     * The launch intent must carry a Param under "param", as start puts it there. The page-view
     * statistic is recorded on every creation.
     */
    override fun initData(c: Context?, attrs: AttributeSet?) {
        super.initData(c, attrs)
        if (intent != null) {
            mParam = intent.getParcelableExtra<Parcelable>("param") as Param
        }
        SS.f(79503205, "retail_offline_pv", 1)

    }

    /**
     * Sets the content view directly and returns null instead of a view.
     */
    override fun initLayout(inflater: LayoutInflater?): View? {
        setContentView(R.layout.customer_service_retail_welcome_activity)
        return null
    }

    /**
     * The bottom bar is shown only for retail. Its button gets RetailWelcomeClickListener if the
     * welcome was already shown, and the base actionClickListener otherwise.
     */
    override fun initView() {
        initTopBarView()
        initWebView()
        val bottomBar = findViewById<LinearLayout>(R.id.bottom_bar)
        if (ViewUtils.setVisible(bottomBar, mParam.isRetail)) {
            if (hasShownWelcome()) {
                findViewById<ConfigurableTextView>(R.id.action_button).setOnClickListener(
                    RetailWelcomeClickListener(
                        this
                    )
                )
            } else {
                findViewById<ConfigurableTextView>(R.id.action_button)
                    .setOnClickListener(actionClickListener)
            }
        }
        val detail = mParam.corpAppDetail
        // The welcome URL bytes are converted to a string. An absent or empty value falls back to
        // URL.
        val baseUrl = detail.appExtraInfo?.welcomeUrl?.let {
            Base64Utils.bytesToString(it)
        }
        val url = if (baseUrl != null && !StringUtil.isEmpty(baseUrl)) {
            baseUrl
        } else {
            URL
        }
        mUrl = url
        Logger.v(TAG, "loadUrl ", url)
        findViewById<OfflineResourceRichWebView>(R.id.web_view).loadUrl(url)
    }

    /**
     * Only request 113 with RESULT_OK and non-null data is handled. Cancelled selections are
     * ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            113 -> {
                if (data != null && resultCode == Activity.RESULT_OK) {
                    handleForwardResult(data)
                }
            }
        }
    }

    override fun onDestroy() {
        Logger.t(TAG, "onDestroy")
        // The web view is destroyed before the base teardown runs.
        findViewById<OfflineResourceRichWebView>(R.id.web_view)?.destroy()
        super.onDestroy()
    }

    /**
     * Five error-like scenes share one button label and the offline scene gets another. Any other
     * scene leaves the current text as it is.
     */
    override fun updateView() {
        val curScene = scene
        Logger.v(TAG, "updateView", "scene", curScene)
        when (curScene) {
            Scene.SCENE_CONSTRUCTION, Scene.SCENE_NONSUPPORT,
            Scene.SCENE_NO_PERMISSION, Scene.SCENE_NONE_CUSTOMER_SERVER, Scene.SCENE_NETWORK_ERROR ->
                findViewById<ConfigurableTextView>(R.id.action_button).setText(R.string.customer_service_scene_button_text)
            Scene.SCENE_OFFLINE -> findViewById<ConfigurableTextView>(R.id.action_button).setText(R.string.customer_service_offline_button_text)
            else -> {}
        }
    }


    /**
     * Launch arguments sent through the intent. The retail flag defaults to true and the app
     * detail defaults to an empty message.
     */
    class Param : Parcelable {
        var corpAppDetail = WwOpenapi.WSNewCorpAppDetail()
            private set
        var isRetail = true

        constructor()
        constructor(src: Parcel) {
            // Reads the flag byte before the proto, matching the order writeToParcel writes them.
            // Changing one order without the other corrupts the data.
            isRetail = src.readByte().toInt() != 0
            corpAppDetail = ProtobufUtil.createFromParcel(
                src,
                WwOpenapi.WSNewCorpAppDetail::class.java
            ) as WwOpenapi.WSNewCorpAppDetail
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeByte((if (isRetail) 1 else 0).toByte())
            ProtobufUtil.writeToParcel(dest, corpAppDetail)
        }

        companion object {
            @JvmField
            val CREATOR =
                (object : Parcelable.Creator<Param> {
                    override fun createFromParcel(src: Parcel): Param {
                        return Param(
                            src
                        )
                    }

                    override fun newArray(size: Int): Array<Param?> {
                        return arrayOfNulls(size)
                    }
                })
        }
    }


}
