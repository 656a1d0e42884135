/*
 * Shows the detail screen for a share-apply card and lets the user act on it through the card's
 * buttons. The card arrives in the launching intent as a Param, whose protobuf is written to and
 * read from the Parcel through ProtobufUtil. onCreate sets up the top bar, then setData parses the
 * card's extra info into list rows, updateList hands them to the RecyclerView adapter, and
 * updateView fills the header and wires the action buttons. The static messageItem in the
 * companion is shared state that updateView and every button handler read: its content type picks
 * the button set, and its message is what each click report is sent against. A successful report,
 * or a card already marked finish, switches the bottom area to the finished layout through
 * updateApplyFinish.
 */
package com.tencent.wework.wedoc.tcntdoc2

import com.tencent.wework.R
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import com.tencent.wework.common.controller.SuperActivity
import com.tencent.wework.common.views.CommonExternalContactDisplayView
import com.tencent.wework.common.views.ConfigurableTextView
import com.tencent.wework.common.views.PhotoImageView
import com.tencent.wework.common.views.TopBarView
import com.tencent.wework.common.model.UserSceneType
import com.tencent.wework.contact.api.IContact
import com.tencent.wework.foundation.callback.ICommonStringCallback
import com.tencent.wework.foundation.callback.IGetUserByIdCallback
import com.tencent.wework.foundation.logic.ContactService
import com.tencent.wework.foundation.model.User
import com.tencent.wework.foundation.model.pb.WwOpenapi.ClickTaskcardBtn
import com.tencent.wework.foundation.model.pb.WwRichmessage.ShareApplyCard
import com.tencent.wework.foundation.model.pb.WwRichmessage.ShareApplyCardExtraInfo
import com.tencent.wework.login.api.IAccount
import com.tencent.wework.common.utils.NetworkUtil
import com.tencent.wework.msg.api.ConversationID
import com.tencent.wework.msg.api.IConversation
import unnamed.MessageItem
import unnamed.DialogUtil
import unnamed.ListItem
import unnamed.Logger
import unnamed.ProtobufUtil
import unnamed.StringUtil
import unnamed.ToastUtil
import unnamed.ResourceUtil

/**
 * The activity is its own top-bar listener, so initTopBar registers this and clicks arrive in
 * onTopBarViewButtonClicked.
 */
class TcntDocShareApplyDetailActivity : SuperActivity(), TopBarView.OnTopBarButtonClickListener {
    /**
     * Created once per activity; updateList attaches it to the RecyclerView and binds mData to it.
     */
    private val listAdapter = TcntShareApplyListAdapter()
    /**
     * setData clears and refills this list with one KeyValueItem per detailList entry, so a null
     * Param or an empty detailList leaves the list empty.
     */
    val mData = ArrayList<ListItem<Any>>()
    /**
     * Null when the launch intent has no Param under "data"; updateView then leaves every view as
     * the layout defines it.
     */
    var mParam: Param? = null
    /**
     * Parcelable wrapper that carries one ShareApplyCard from the caller to this activity under
     * the intent extra key "data".
     */
    class Param(var applyCard: ShareApplyCard) : Parcelable {

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Param> = object : Parcelable.Creator<Param> {
                override fun createFromParcel(source: Parcel): Param {
                    // Delegates to the Parcel constructor, so the reading format is defined in one
                    // place.
                    return Param(source)
                }

                override fun newArray(size: Int): Array<Param?> {
                    return arrayOfNulls(size)
                }
            }

            @JvmStatic
            fun parse(data: Intent): Param? {
                // Returns null when the intent carries no extra under "data".
                return data.getParcelableExtra("data")
            }
        }

        /**
         * Reads the card in the format that writeToParcel writes, so the two methods must change
         * together.
         */
        constructor(source: Parcel) : this(ProtobufUtil.createFromParcel(source, ShareApplyCard::class.java)) {

        }

        fun putIntent(data: Intent?): Intent? {
            // Yields null only when data is null; otherwise putExtra returns the same intent with
            // this Param attached.
            return data?.putExtra("data", this)
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            // The card is the only state written, and flags are ignored.
            ProtobufUtil.writeToParcel(dest, applyCard)
        }

    }
    private fun doBack(){
        finish()
    }
    private fun initTopBar() {
        // Index 1 gets an icon and index 2 gets a text label; only index 1 is handled in
        // onTopBarViewButtonClicked.
        findViewById<TopBarView>(R.id.emc).setButton(1, R.drawable.buo, 0)
        findViewById<TopBarView>(R.id.emc).setButton(2, 0, R.string.oe)
        findViewById<TopBarView>(R.id.emc).setOnButtonClickedListener(this)
    }

    private fun setData(){
        mParam= Param.parse(intent)
        mData.clear()
        mParam?.let {
            // extraInfo holds a serialized ShareApplyCardExtraInfo. parseFrom is not guarded here,
            // so anything it throws on a bad blob propagates out of onCreate.
            val cardInfo=ShareApplyCardExtraInfo.parseFrom(it.applyCard.extraInfo)
            for(item in cardInfo.detailList){
                mData.add(KeyValueItem(item))
            }
        }

    }

    private fun updateList() {
        // The adapter and layout manager are set on every call; onCreate is the only caller.
        findViewById<RecyclerView>(R.id.list).setAdapter(listAdapter)
        findViewById<RecyclerView>(R.id.list).setLayoutManager(LinearLayoutManager(this))
        // bindData swaps in the rows and the notify call makes the adapter redraw with them.
        listAdapter.bindData(mData)
        listAdapter.notifyDataSetChanged()
    }

    /**
     * Hides the action buttons and perm_tips and shows the result text in the finished layout.
     * Every successful report calls this, and so does updateView when the card is already
     * finished; nothing in this class switches back.
     */
    fun updateApplyFinish(result:String){
        findViewById<LinearLayout>(R.id.bottom_layout_finish).visibility=View.VISIBLE
        findViewById<LinearLayout>(R.id.bottom_layout).visibility=View.GONE
        findViewById<ConfigurableTextView>(R.id.apply_result).text=result
        findViewById<ConfigurableTextView>(R.id.perm_tips).visibility=View.GONE
    }
    private fun updateView(){
        mParam?.let {
            // The extra info is parsed again here rather than kept from setData.
            val cardInfo=ShareApplyCardExtraInfo.parseFrom(it.applyCard.extraInfo)
            findViewById<PhotoImageView>(R.id.ka).setContact(StringUtil.utf8String(it.applyCard.imageUrl))
            findViewById<PhotoImageView>(R.id.ka).setOnClickListener {
                // Taps are ignored when applyVid is a Weixin xid user who is not yet an added
                // contact.
                if(User.isWeixinXidUser(cardInfo.applyVid) && !ContactService.getService()!!.IsContactAdded(cardInfo.applyVid)){
                    return@setOnClickListener
                }
                // Looks the user up with UserSceneType(25, 0L). Only the first returned user is
                // opened; a nonzero error code or an empty array does nothing.
                IContact.get().getUserByIdWithScene(longArrayOf(cardInfo.applyVid), UserSceneType(25, 0L), object :IGetUserByIdCallback{
                    override fun onResult(errorCode: Int, users: Array<out User>?) {
                        if (errorCode == 0) {
                            if (users!!.isNotEmpty()) {
                                IContact.get().startByFriendType_ContactDetailActivity(this@TcntDocShareApplyDetailActivity, users[0], 0)
                            }
                        }
                    }
                })
            }
            findViewById<ConfigurableTextView>(R.id.perm_tips).text=ResourceUtil.getString(R.string.cte, StringUtil.utf8String(it.applyCard.title))

            // The first branch wins whenever the corp ids match, even for an xid user. Different
            // corp and not xid: title plus R.string.cpy and applyCorpName, colored a12. Different
            // corp and xid: title plus R.string.cpy and resource 2131824121, colored ayq.
            if(IAccount.get().corpId==cardInfo.applyCorpId){
                findViewById<CommonExternalContactDisplayView>(R.id.name).setText(StringUtil.utf8String(it.applyCard.title))
            }else if(IAccount.get().corpId!=cardInfo.applyCorpId && !User.isWeixinXidUser(cardInfo.applyVid)){
                var raw: CharSequence = TextUtils.concat(ResourceUtil.getString(R.string.cpy), StringUtil.utf8String(cardInfo.applyCorpName))
                findViewById<CommonExternalContactDisplayView>(R.id.name).setText(StringUtil.utf8String(it.applyCard.title),raw)
                findViewById<CommonExternalContactDisplayView>(R.id.name).setRightTextColor(ResourceUtil.getColor(R.color.a12))
            }else if(User.isWeixinXidUser(cardInfo.applyVid)){
                var raw: CharSequence = TextUtils.concat(ResourceUtil.getString(R.string.cpy), ResourceUtil.getString(2131824121))
                findViewById<CommonExternalContactDisplayView>(R.id.name).setText(StringUtil.utf8String(it.applyCard.title),raw)
                findViewById<CommonExternalContactDisplayView>(R.id.name).setRightTextColor(ResourceUtil.getColor(R.color.ayq))
            }
            // Applies after whichever branch above ran.
            findViewById<CommonExternalContactDisplayView>(R.id.name).setRightTextMaxWidth(ResourceUtil.dip2px(140f))

            //根据消息类型区分展示的操作按钮
            var type=if(messageItem!=null)messageItem!!.contentType else 0
            // For content type 530, buttons[0] drives modify and buttons[1] drives hs5, and browse
            // is hidden. With fewer than two buttons, nothing is relabeled and no listener is
            // wired.
            if(type==530){
                if(it.applyCard.buttons.size>=2){
                    findViewById<LinearLayout>(R.id.browse).visibility=View.GONE
                    findViewById<ConfigurableTextView>(R.id.modify_text).text= StringUtil.utf8String(it.applyCard.buttons[0].mobileName)
                    findViewById<ConfigurableTextView>(R.id.reject_text).text=StringUtil.utf8String(it.applyCard.buttons[1].mobileName)
                    // Each handler builds a ClickTaskcardBtn from the card's taskId and one button
                    // key, then reports it with ReportStateAppTask1 against messageItem's message.
                    // On errorCode 0 it shows the finished layout; otherwise it toasts the server
                    // message.
                    findViewById<LinearLayout>(R.id.modify).setOnClickListener { _ ->
                        if (!NetworkUtil.isNetworkConnected()) {
                            DialogUtil.showAlert(this@TcntDocShareApplyDetailActivity, null, ResourceUtil.getString(R.string.cy2), ResourceUtil.getString(R.string.ewp), null, null)
                            return@setOnClickListener
                        }
                        var clickTaskcardBtn=ClickTaskcardBtn()
                        clickTaskcardBtn.taskId=it.applyCard.taskId.toByteArray()
                        clickTaskcardBtn.buttonKey=it.applyCard.buttons[0].key
                        IConversation.get().ReportStateAppTask1(ConversationID.obtainFromMessageModel(messageItem?.message),
                                clickTaskcardBtn, messageItem?.message, object : ICommonStringCallback {
                            override fun onResult(errorCode: Int, errorMessage: String?) {
                                Logger.d(TAG, "error code ", errorCode, "errmsg ", errorMessage)
                                if (errorCode != 0) {
                                    ToastUtil.showToast(errorMessage, 0)
                                } else {
                                    updateApplyFinish(ResourceUtil.getString(R.string.cte2))
                                }
                            }
                        })
                    }
                    findViewById<LinearLayout>(R.id.hs5).setOnClickListener { _ ->
                        if (!NetworkUtil.isNetworkConnected()) {
                            DialogUtil.showAlert(this@TcntDocShareApplyDetailActivity, null, ResourceUtil.getString(R.string.cy2), ResourceUtil.getString(R.string.ewp), null, null)
                            return@setOnClickListener
                        }
                        var clickTaskcardBtn=ClickTaskcardBtn()
                        clickTaskcardBtn.taskId=it.applyCard.taskId.toByteArray()
                        clickTaskcardBtn.buttonKey=it.applyCard.buttons[1].key
                        IConversation.get().ReportStateAppTask1(ConversationID.obtainFromMessageModel(messageItem?.message),
                                clickTaskcardBtn, messageItem?.message, object : ICommonStringCallback {
                            override fun onResult(errorCode: Int, errorMessage: String?) {
                                Logger.d(TAG, "error code ", errorCode, "errmsg ", errorMessage)
                                if (errorCode != 0) {
                                    ToastUtil.showToast(errorMessage, 0)
                                } else {
                                    updateApplyFinish(ResourceUtil.getString(R.string.zu))
                                }
                            }
                        })
                    }
                }
            }else{
                // For other types, menu entries drive the buttons: menu[0] on modify and menu[1]
                // on browse. For example, with three menu entries only entries 0 and 1 are used.
                if(it.applyCard.menu.size>1){
                    findViewById<LinearLayout>(R.id.modify).isEnabled=true
                    findViewById<ConfigurableTextView>(R.id.modify_text).text=StringUtil.utf8String(it.applyCard.menu[0].text)
                    findViewById<ConfigurableTextView>(R.id.browse_text).text=StringUtil.utf8String(it.applyCard.menu[1].text)
                    findViewById<LinearLayout>(R.id.modify).setOnClickListener { _ ->
                        var clickTaskcardBtn=ClickTaskcardBtn()
                        clickTaskcardBtn.taskId=it.applyCard.taskId.toByteArray()
                        clickTaskcardBtn.buttonKey=it.applyCard.menu[0].key
                        IConversation.get().ReportStateAppTask1(ConversationID.obtainFromMessageModel(messageItem?.message),
                                clickTaskcardBtn, messageItem?.message, object : ICommonStringCallback {
                            override fun onResult(errorCode: Int, errorMessage: String?) {
                                Logger.d(TAG, "error code ", errorCode, "errmsg ", errorMessage)
                                if (errorCode != 0) {
                                    ToastUtil.showToast(errorMessage, 0)
                                } else {
                                    updateApplyFinish(ResourceUtil.getString(R.string.zt))
                                }
                            }
                        })
                    }
                    findViewById<LinearLayout>(R.id.browse).setOnClickListener { _ ->
                        var clickTaskcardBtn=ClickTaskcardBtn()
                        clickTaskcardBtn.taskId=it.applyCard.taskId.toByteArray()
                        clickTaskcardBtn.buttonKey=it.applyCard.menu[1].key
                        IConversation.get().ReportStateAppTask1(ConversationID.obtainFromMessageModel(messageItem?.message),
                                clickTaskcardBtn, messageItem?.message, object : ICommonStringCallback {
                            override fun onResult(errorCode: Int, errorMessage: String?) {
                                Logger.d(TAG, "error code ", errorCode, "errmsg ", errorMessage)
                                if (errorCode != 0) {
                                    ToastUtil.showToast(errorMessage, 0)
                                } else {
                                    updateApplyFinish(ResourceUtil.getString(R.string.zv))
                                }
                            }
                        })
                    }
                }else {
                    // With at most one menu entry, modify is disabled and dimmed to half alpha.
                    // browse_text keeps its layout text, and browse reports menu[0] when one
                    // exists.
                    findViewById<LinearLayout>(R.id.modify).isEnabled = false
                    findViewById<LinearLayout>(R.id.modify).isClickable=false
                    findViewById<LinearLayout>(R.id.modify).alpha=0.5f
                    findViewById<LinearLayout>(R.id.browse).setOnClickListener { _ ->
                        if (it.applyCard.menu.isEmpty()) return@setOnClickListener
                        var clickTaskcardBtn=ClickTaskcardBtn()
                        clickTaskcardBtn.taskId=it.applyCard.taskId.toByteArray()
                        clickTaskcardBtn.buttonKey=it.applyCard.menu[0].key
                        IConversation.get().ReportStateAppTask1(ConversationID.obtainFromMessageModel(messageItem?.message),
                                clickTaskcardBtn, messageItem?.message, object : ICommonStringCallback {
                            override fun onResult(errorCode: Int, errorMessage: String?) {
                                Logger.d(TAG, "error code ", errorCode, "errmsg ", errorMessage)
                                if (errorCode != 0) {
                                    ToastUtil.showToast(errorMessage, 0)
                                } else {
                                    updateApplyFinish(ResourceUtil.getString(R.string.zv))
                                }
                            }
                        })

                    }
                }

                // In the non-530 case hs5 uses buttons[2], so the card needs at least three
                // buttons. With two buttons, a tap is ignored.
                findViewById<LinearLayout>(R.id.hs5).setOnClickListener { _ ->
                    if (it.applyCard.buttons.size < 3) return@setOnClickListener
                    var clickTaskcardBtn=ClickTaskcardBtn()
                    clickTaskcardBtn.taskId=it.applyCard.taskId.toByteArray()
                    clickTaskcardBtn.buttonKey=it.applyCard.buttons[2].key
                    IConversation.get().ReportStateAppTask1(ConversationID.obtainFromMessageModel(messageItem?.message),
                            clickTaskcardBtn, messageItem?.message, object : ICommonStringCallback {
                        override fun onResult(errorCode: Int, errorMessage: String?) {
                            Logger.d(TAG, "error code ", errorCode, "errmsg ", errorMessage)
                            if (errorCode != 0) {
                                ToastUtil.showToast(errorMessage, 0)
                            } else {
                                updateApplyFinish(ResourceUtil.getString(R.string.zu))
                            }
                        }
                    })
                }

            }

            // For a finished card the buttons wired above stay attached, but they are no longer
            // reachable because updateApplyFinish hides bottom_layout.
            if(it.applyCard.finish){
                var fr=StringUtil.utf8String(it.applyCard.finishInfo)
                updateApplyFinish(fr)
            }else{
                findViewById<LinearLayout>(R.id.bottom_layout_finish).visibility=View.GONE
                findViewById<LinearLayout>(R.id.bottom_layout).visibility=View.VISIBLE
                // The type is read again here; perm_tips is shown only for types other than 530,
                // including when messageItem is null.
                var cc=if(messageItem!=null)messageItem!!.contentType else 0
                if(cc==530){
                    findViewById<ConfigurableTextView>(R.id.perm_tips).visibility=View.GONE
                }else{
                    findViewById<ConfigurableTextView>(R.id.perm_tips).visibility=View.VISIBLE
                }
            }

        }
    }

    override fun onBackClick() {
        doBack()
    }

    /**
     * setContentView must come before any findViewById. setData must run before updateList and
     * updateView because both of them read mData or mParam.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.as_)
        initTopBar()
        setData()
        updateList()
        updateView()
    }

    override fun onTopBarViewButtonClicked(view: View?, index: Int) {
        // Only index 1 (back) is handled; a tap on the index-2 text button does nothing.
        when (index) {
            1 -> doBack()
        }
    }
    companion object{
        const val TAG="TcntDocShareApplyDetailActivity"
        @JvmField
        var messageItem: MessageItem<*>?=null
        @JvmStatic
        fun obtainIntent(param: Param?, context: Context): Intent {
            // The let block yields whatever putIntent returns, or the bare intent when param is
            // null. putExtra returns the same intent, so a non-null param yields the intent with
            // the extra attached.
            return Intent().let {
                it.setClass(context, TcntDocShareApplyDetailActivity::class.java)
                param?.putIntent(it) ?: it
            }!!
        }
    }
}
