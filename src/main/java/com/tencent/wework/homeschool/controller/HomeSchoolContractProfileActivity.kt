/*
 * Shows one parent's contact profile from a serialized SchoolParentData passed in the launching
 * intent. initData parses those bytes, subscribes to "HOME_SCHOOL_UPDATE" events and caches the
 * parent's labels as customerTags. initView then wires the top bar and the edit button, and calls
 * refreshProfile (phones, header, tag chips) and updateBottomButtons (add or chat, chosen by admin
 * status and whether the contact is already added). An update event with code 105 carrying new
 * bytes replaces profileData and repeats both refresh steps. Admins also get a top-bar delete
 * action that, after two confirmations, removes the followed parent, broadcasts code 106 and
 * closes the page.
 */
package com.tencent.wework.homeschool.controller

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import com.tencent.wework.R
import com.tencent.wework.common.controller.CommonActivity
import com.tencent.wework.common.model.UserSceneType
import com.tencent.wework.common.views.ConfigurableTextView
import com.tencent.wework.contact.api.IContact
import com.tencent.wework.contact.api.IUserManager
import com.tencent.wework.contact.api.WechatContactInfoActivity_Params
import com.tencent.wework.customerservice.api.CustomerTagItem
import com.tencent.wework.customerservice.api.ICustomerService
import com.tencent.wework.customerservice.views.TextViewsAutoNewLineGroup
import com.tencent.wework.enterprisemgr.api.IEnterpriseMgr
import com.tencent.wework.foundation.callback.ICommonCallback
import com.tencent.wework.foundation.callback.ICommonResultCallback
import com.tencent.wework.foundation.callback.IGetUserByIdCallback
import com.tencent.wework.foundation.logic.ContactService
import com.tencent.wework.foundation.logic.HomeSchoolService
import com.tencent.wework.foundation.logic.UserLabelService
import com.tencent.wework.foundation.model.pb.Common
import com.tencent.wework.foundation.model.pb.WwHomeschool
import com.tencent.wework.foundation.model.pb.WwUser
import com.tencent.wework.foundation.model.pb.WwUserLabel
import com.tencent.wework.foundation.model.pb.WwUserLabelid
import com.tencent.wework.homeschool.views.HomeSchoolInfoProfileView
import com.tencent.wework.msg.api.IConversation
import com.tencent.wework.msg.api.IMsg
import com.tencent.wework.statistics.SS
import unnamed.CustomerTagManageHelper as CustomerTagHelper
import unnamed.DialogUtil
import unnamed.Logger
import unnamed.ResourceUtil
import unnamed.ConversationCallback
import unnamed.StringUtil
import unnamed.TagListCallback
import unnamed.ToastUtil
import unnamed.ViewUtils
import unnamed.ActionSheetBuilder

/**
 * Every later step reads profileData. refreshProfile and updateBottomButtons return early while it
 * is null, and onChatClick and confirmDelete force-unwrap it.
 */
class HomeSchoolContractProfileActivity : CommonActivity() {

    // event topics this page listens to
    private val topics = arrayOf("HOME_SCHOOL_UPDATE")

    /**
     * Null until initData parses the intent extra. It is replaced as a whole, never edited in
     * place, when a 105 update event arrives.
     */
    private var profileData: WwHomeschool.SchoolParentData? = null

    /**
     * Assigned in bindView. The tag callback in refreshProfile writes to it, so that callback must
     * not fire before bindView has run.
     */
    private lateinit var textViewsAutoNewLineGroup: TextViewsAutoNewLineGroup

    /**
     * Filled asynchronously by the label lookup in initData and only ever appended to. onAddClick
     * reads whatever has arrived by the time it runs, which may be nothing yet.
     */
    val customerTags: MutableList<CustomerTagItem> = ArrayList()

    /**
     * Resolves the profile's label ids through the label cache and reports the names of usable
     * tags. It returns without ever invoking the callback when protoInfo or its labelId is null.
     * Only items with bDeleted <= 0 and dataType == 1 are kept. Example: items (bDeleted 0, type
     * 1), (1, 1) and (0, 2) yield just the first item's name.
     */
    private fun loadLabelInfo(protoInfo: WwHomeschool.SchoolParentData?, callback: TagListCallback?) {
        val tagList = ArrayList<String>()
        val labelId = protoInfo?.labelId ?: return

        val labelIds = mutableListOf<WwUserLabelid.ContactCustomerLabelId>()
        labelIds.addAll(labelId)

        UserLabelService.getService().GetCacheLabelFullInfoById(labelId.map { it.labelId }.toLongArray(), object : ICommonCallback {
            override fun call(errorCode: Int, seq: Long, logid: Long, data: ByteArray?) {
                // With no callback there is nobody to report to, so the returned data is not even
                // parsed.
                callback ?: return
                val list = ArrayList<CustomerTagItem?>()
                // A parse or conversion failure is swallowed. Items already added to list still go
                // through the filter below, so the caller receives a partial tag list rather than
                // an error.
                try {
                    if (data != null && data.isNotEmpty()) {
                        val tag = WwUserLabel.WWContactCustomerLabelFullInfoList.parseFrom(data)
                        if (tag?.fullinfoList != null && tag.fullinfoList.size > 0) {
                            for (info in tag.fullinfoList) {
                                val tagItem = ICustomerService.get().convertToTagItem(info)
                                list.add(tagItem)
                            }
                        }
                    }
                } catch (e: java.lang.Exception) {
                    // keep the tags converted so far
                }
                // The list holds nullable items, so null conversions are skipped here rather than
                // failing the filter.
                list.forEach {
                    if (it != null && it.bDeleted <= 0 && it.dataType == 1) {
                        tagList.add(it.mTagName)
                    }
                }
                Logger.debug(CustomerTagHelper.TAG, "getTagList", tagList)
                // The callback always fires once the lookup returns, even with an empty list, so
                // the caller can show its empty-state placeholder.
                callback.onTagsLoaded(protoInfo?.xid, tagList)
            }
        })
    }

    /**
     * Chooses the bottom action from two layouts. Admins keep bottom_left_button inside
     * btn_add_or_chat_container. Everyone else has bottom_left_button and the edit container
     * hidden, the chat container shown, and uses teacher_bottom_text. In both layouts the
     * container's click goes to onAddClick while IsContactAdded(xid) is false and to onChatClick
     * once it is true. The method is re-run after updates because xid may change.
     */
    private fun updateBottomButtons() {
        val profile = profileData ?: return
        if (IEnterpriseMgr.get().isCurrentEnterpriseAdmin()) {
            if (!ContactService.getService().IsContactAdded(profile.xid)) {
                findViewById<ConfigurableTextView>(R.id.bottom_left_button).text = ResourceUtil.getString(2131824403)
                findViewById<ConfigurableTextView>(R.id.bottom_left_button).setCompoundDrawablesWithIntrinsicBounds(ResourceUtil.getDrawable(2131230871), null, null, null)
                findViewById<FrameLayout>(R.id.btn_add_or_chat_container).setOnClickListener { onAddClick() }
            } else {
                findViewById<ConfigurableTextView>(R.id.bottom_left_button).setCompoundDrawablesWithIntrinsicBounds(ResourceUtil.getDrawable(2131234758), null, null, null)
                findViewById<FrameLayout>(R.id.btn_add_or_chat_container).setOnClickListener {
                    findViewById<ConfigurableTextView>(R.id.bottom_left_button).text = ResourceUtil.getString(2131832094)
                    onChatClick()
                }
            }
        } else {
            ViewUtils.setVisible(findViewById<ConfigurableTextView>(R.id.bottom_left_button), false)
            // Hiding the edit container means only admins can reach the edit screen wired in
            // initView.
            ViewUtils.setVisible(findViewById<FrameLayout>(R.id.btn_edit_container), false)
            ViewUtils.setVisible(findViewById<FrameLayout>(R.id.btn_chat_container), true)
            if (ContactService.getService().IsContactAdded(profile.xid)) {
                findViewById<ConfigurableTextView>(R.id.teacher_bottom_text).text = ResourceUtil.getString(2131832094)
                findViewById<ConfigurableTextView>(R.id.teacher_bottom_text).setCompoundDrawablesWithIntrinsicBounds(ResourceUtil.getDrawable(2131234758), null, null, null)
                findViewById<FrameLayout>(R.id.btn_add_or_chat_container).setOnClickListener { onChatClick() }
            } else {
                findViewById<ConfigurableTextView>(R.id.teacher_bottom_text).text = ResourceUtil.getString(2131824403)
                findViewById<ConfigurableTextView>(R.id.teacher_bottom_text).setCompoundDrawablesWithIntrinsicBounds(ResourceUtil.getDrawable(2131230871), null, null, null)
                findViewById<FrameLayout>(R.id.btn_add_or_chat_container).setOnClickListener { onAddClick() }
            }
        }
    }

    /**
     * Logs a statistic whose key depends on admin status, then resolves the user for xid with
     * scene type 6 and opens that user's message list. The page closes only when the conversation
     * result code is 0 or 6. Other codes are left to checkConversationErrorCode and the page stays
     * open. Its only callers are listeners installed after updateBottomButtons' null check, which
     * makes the profileData!! safe in practice.
     */
    private fun onChatClick() {
        if (IEnterpriseMgr.get().isCurrentEnterpriseAdmin()) {
            SS.e(79505458, "commu_notice_school_follow_detail_talk", 1)
        } else {
            SS.e(79505458, "commu_notice_school_inform_detail_talk", 1)
        }
        IUserManager.get().getUserByIdWithScene(
                longArrayOf(profileData!!.xid), UserSceneType(6, 0L),
                IGetUserByIdCallback { i, users ->
                    if (i == 0 && users != null && users[0] != null) {
                        IMsg.get().startActivityByUser_MessageListActivity(users[0], object : ConversationCallback() {
                            override fun onResult(code: Int, errMsg: String) {
                                IConversation.get().checkConversationErrorCode(this@HomeSchoolContractProfileActivity, code, errMsg, false, arrayOf(users[0]!!))
                                if (code == 0 ||
                                        code == 6) {
                                    finish()
                                }
                            }
                        }, false, 1)
                    } else {
                        // Reached when the lookup code is non-zero, the array is null, or its
                        // first entry is null.
                        Logger.warn(TAG, "WechatInfo get user")
                    }
                })
    }

    /**
     * The statistic is logged before the null check, so a click is counted even if nothing opens
     * afterwards. The method resolves the user for xid with scene type 24, attaches a contact-info
     * user built from the school profile (avatar, name, remark, labels, phones) and opens the
     * contact info screen with that user.
     */
    private fun onAddClick() {
        if (IEnterpriseMgr.get().isCurrentEnterpriseAdmin()) {
            SS.e(79505458, "commu_notice_school_follow_detail_add", 1)
        } else {
            SS.e(79505458, "commu_notice_school_inform_detail_add", 1)
        }
        val profile = profileData ?: return
        IContact.get().getUserByIdWithScene(longArrayOf(profile.xid), UserSceneType(24, 0L), IGetUserByIdCallback { i, users ->
            users ?: return@IGetUserByIdCallback
            if (users.isEmpty()) {
                return@IGetUserByIdCallback
            }
            val user = users[0]
            // Holds the school-side data shown on the contact info screen. It is attached to the
            // looked-up user's extras further down.
            val wechatContactInfoUser = WwUser.User().apply {
                avatorUrl = StringUtil.utf8String(profile.headUrl)
                name = StringUtil.utf8String(profile.name)
            }
            wechatContactInfoUser.extras = WwUser.UserExtras().apply {
                realRemark = profileData?.remark
            }
            // Labels already on the looked-up user come first, followed by each cached customerTag
            // converted back into a label id with the same id, corpOrVid and groupId.
            val labelIds = mutableListOf<WwUserLabelid.ContactCustomerLabelId>()
            user?.info?.extras?.labelIds?.forEach {
                labelIds.add(it)
            }
            customerTags.forEach { tagItem ->
                val labelId = WwUserLabelid.ContactCustomerLabelId()
                labelId.labelId = tagItem.id
                labelId.corpOrVid = tagItem.corpOrVid
                labelId.groupId = tagItem.groupId
                labelIds.add(labelId)
            }
            wechatContactInfoUser.extras.labelIds = labelIds.toTypedArray()

            // Phones are merged using the UTF-8 string as the key. The user's existing remark
            // phones come first; each profile phone not seen yet is added as a new editable entry
            // (isNotEdit = false). Example: user has "a" and profile has "a" and "b", so the
            // result is the user's own "a" entry followed by a new "b" entry.
            val phoneSet = hashSetOf<String>()
            val remarkPhone = mutableListOf<Common.RemarkPhoneInfo>()
            user?.info?.extras?.remarkPhone?.forEach { phone ->
                if (!phoneSet.contains(StringUtil.utf8String(phone.phone))) {
                    remarkPhone.add(phone)
                    phoneSet.add(StringUtil.utf8String(phone.phone))
                }
            }
            profileData?.phone?.forEach { phone ->
                if (!phoneSet.contains(StringUtil.utf8String(phone))) {
                    val remarkPhoneInfo = Common.RemarkPhoneInfo()
                    remarkPhoneInfo.phone = phone
                    remarkPhoneInfo.isNotEdit = false
                    remarkPhone.add(remarkPhoneInfo)
                    phoneSet.add(StringUtil.utf8String(phone))
                }
            }
            wechatContactInfoUser.extras.remarkPhone = remarkPhone.toTypedArray()

            // The same user object is modified and then passed into the intent, so its info
            // carries the profile's openid and the built contact-info user.
            val info = user!!.info
            info.extras.openid = profile.openid
            info.extras.contactInfoWx = wechatContactInfoUser
            user.info = info

            val params = WechatContactInfoActivity_Params().apply {
                mSourceType = 131
            }
            ResourceUtil.startActivity(IContact.get().obtainIntent_WechatContactInfoActivity(this@HomeSchoolContractProfileActivity, params, user))
        })
    }

    /**
     * Deletion needs two steps. First the action sheet's single item, then the positive button of
     * a message dialog. Only then is DelFollowParent called. The dialog is dismissed whatever
     * button was pressed.
     */
    private fun confirmDelete() {
        val actionSheetBuilder = ActionSheetBuilder()
        actionSheetBuilder.addItem(ResourceUtil.getString(2131828705), Runnable {
            DialogUtil.showMessageDialog(this@HomeSchoolContractProfileActivity, null,
                    ResourceUtil.format(ResourceUtil.getString(2131828706)),
                    ResourceUtil.getString(2131828191),
                    ResourceUtil.getString(2131828190),
                    DialogInterface.OnClickListener { dialog, which ->
                        if (which == DialogInterface.BUTTON_POSITIVE) {
                            HomeSchoolService.getService().DelFollowParent(profileData!!.xid, ICommonResultCallback { errorCode ->
                                if (errorCode == 0) {
                                    // Broadcasts code 106 with the xid so other listeners can
                                    // react to the removal. This page ignores it, since onTPFEvent
                                    // only handles 105, and it closes itself right after.
                                    ResourceUtil.getEventCenter().sendEvent("HOME_SCHOOL_UPDATE", 106, 0, 0, profileData?.xid)
                                    SS.e(79505458, "commu_notice_school_follow_detail_more_delete", 1)
                                    finish()
                                } else {
                                    // On failure the page stays open and only a toast is shown.
                                    ToastUtil.show(ResourceUtil.getString(2131823828))
                                }
                            })
                        }
                        dialog.dismiss()
                    })
        })
        // The sheet reports the tapped index, and the builder runs the Runnable registered at that
        // position. Index 0 is the delete item added above.
        DialogUtil.showActionSheet(this, null, actionSheetBuilder.buildItems(), DialogInterface.OnClickListener { _, which ->
            actionSheetBuilder.onItemClick(which)
        })
    }

    /**
     * Rebuilds the phone rows, header and tag chips from the current profileData. Empty phone
     * entries are skipped: for example, phones ["a", ""] produce a single row.
     */
    private fun refreshProfile() {
        profileData ?: return
        val contactPhoneList: Array<ByteArray> = profileData?.phone!!

        val phoneList = ArrayList<String>()

        for (i in contactPhoneList.indices) {
            val phone = contactPhoneList.get(i)
            if (phone.isNotEmpty()) {
                phoneList.add(StringUtil.utf8String(phone))
            }
        }

        fillTagList(phoneList)
        findViewById<HomeSchoolInfoProfileView>(R.id.head_view).setContact(StringUtil.utf8String(profileData?.headUrl))
        // With no remark, the header shows the name and clears the secondary WeChat name. With a
        // remark, the remark becomes the main text and the name moves to the secondary line.
        if (profileData?.remark!!.isEmpty()) {
            findViewById<HomeSchoolInfoProfileView>(R.id.head_view).setContentInfo(StringUtil.utf8String(profileData?.name), HomeSchoolInfoProfileView.Companion.INSTANCE.common, ResourceUtil.getString(2131824121), profileData!!.gender)
            findViewById<HomeSchoolInfoProfileView>(R.id.head_view).setWeChatName(null)
        } else {
            findViewById<HomeSchoolInfoProfileView>(R.id.head_view).setContentInfo(StringUtil.utf8String(profileData?.remark), HomeSchoolInfoProfileView.Companion.INSTANCE.common, ResourceUtil.getString(2131824121), profileData!!.gender)
            findViewById<HomeSchoolInfoProfileView>(R.id.head_view).setWeChatName(StringUtil.utf8String(profileData?.name))
        }

        // Tags arrive asynchronously. Each callback replaces the chips, and when no tag passes the
        // filter a placeholder text view with a 64dp start margin is appended. When labelId is
        // null, loadLabelInfo never calls back and the chips are left as they were.
        loadLabelInfo(profileData!!, object : TagListCallback {
            override fun onTagsLoaded(xid: Long?, tagList: ArrayList<String>?) {
                textViewsAutoNewLineGroup.setTextViews(tagList!!)
                if (ResourceUtil.isEmpty(tagList)) {
                    val textView = ConfigurableTextView(this@HomeSchoolContractProfileActivity)
                    textView.text = ResourceUtil.getString(2131823987)
                    textView.setTextColor(ResourceUtil.getColor(2131100803))
                    val layoutParams = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT)
                    layoutParams.marginStart = ResourceUtil.dip2px(64f)
                    textView.layoutParams = layoutParams
                    textViewsAutoNewLineGroup.addView(textView)
                }
            }
        })
    }

    /**
     * Renders the phone rows. It first clears ll_phone_list so repeated refreshes don't stack
     * rows. An empty list gives a single placeholder row in a muted colour. Otherwise each phone
     * becomes a clickable row, with dividers between rows; for example, three distinct phones give
     * three rows and two dividers.
     */
    private fun fillTagList(phoneList: List<String>) {
        findViewById<LinearLayout>(R.id.ll_phone_list).removeAllViews()
        ViewUtils.setVisible(findViewById<View>(R.id.tv_title), true)
        if (phoneList.isEmpty()) {
            val phoneView = ConfigurableTextView(this)
            phoneView.setTextColor(ResourceUtil.getColor(2131100803))
            phoneView.gravity = Gravity.CENTER_VERTICAL
            val layout = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ResourceUtil.getDimensionPixelSize(2131165877))
            phoneView.layoutParams = layout
            phoneView.text = ResourceUtil.getString(2131823987)
            phoneView.background = ResourceUtil.getDrawable(2131231825)
            findViewById<LinearLayout>(R.id.ll_phone_list).addView(phoneView)
        }
        phoneList.forEach {
            val phoneView = ConfigurableTextView(this)
            phoneView.setTextColor(ResourceUtil.getColor(2131100159))
            phoneView.gravity = Gravity.CENTER_VERTICAL
            val layout = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ResourceUtil.getDimensionPixelSize(2131165877))
            phoneView.layoutParams = layout
            phoneView.text = it
            phoneView.background = ResourceUtil.getDrawable(2131231825)
            findViewById<LinearLayout>(R.id.ll_phone_list).addView(phoneView)
            if (it != phoneList.last()) {
                val divider = View(this)
                val dividerParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ResourceUtil.getDimensionPixelSize(2131165876))
                divider.setBackgroundColor(ResourceUtil.getColor(2131100814))
                divider.layoutParams = dividerParams
                findViewById<LinearLayout>(R.id.ll_phone_list).addView(divider)
            }
            phoneView.setOnClickListener {
                // The row's own text is handed to the call dialog, so the dialog always shows the
                // number that was tapped.
                IContact.get().showCallDialog(this, UserSceneType(0L), phoneView.text.toString())
            }
        }
    }

    override fun baseContentLayout(): Int {
        return 2131493089
    }

    /**
     * Binds the tag container once the base class has set up its views, before any tag callback
     * can write to it.
     */
    override fun bindView() {
        super.bindView()
        textViewsAutoNewLineGroup = findViewById(R.id.custom_tag_list_container)
    }

    /**
     * Registers for update events, then parses the intent bytes under "extra_key_param", the key
     * written by start. It then looks up the label details so customerTags is ready for
     * onAddClick. As in loadLabelInfo, a failed parse keeps the items converted before the
     * exception.
     */
    override fun initData(context: Context, attributeSet: AttributeSet?) {
        super.initData(context, attributeSet)
        ResourceUtil.getEventCenter().addListener(this, topics)
        this.profileData = WwHomeschool.SchoolParentData.parseFrom(intent.getByteArrayExtra("extra_key_param"))
        UserLabelService.getService().GetCacheLabelFullInfoById(profileData?.labelId?.run { map { it.labelId }.toLongArray() }, object : ICommonCallback {
            override fun call(errorCode: Int, seq: Long, logid: Long, data: ByteArray?) {
                if (data != null && data.size > 0) {
                    try {
                        val tag = WwUserLabel.WWContactCustomerLabelFullInfoList.parseFrom(data)
                        if (tag != null && tag.fullinfoList != null && tag.fullinfoList.size > 0) {
                            for (info in tag.fullinfoList) {
                                val tagItem = ICustomerService.get().convertToTagItem(info)
                                customerTags.add(tagItem)
                            }
                        }
                    } catch (e: java.lang.Exception) {
                        // keep the tags converted so far
                    }
                }
            }
        });
    }

    /**
     * Hides the arrow icon and sets top-bar button 2. Only admins get button 8, which
     * onTopBarViewButtonClicked maps to confirmDelete. The edit button passes the current
     * profileData as bytes to the edit screen. The first render happens here through
     * refreshProfile and updateBottomButtons.
     */
    override fun initView() {
        super.initView()
        findViewById<ImageView>(R.id.arrrow_icon).visibility = View.GONE
        topBar.setButton(2, 0, ResourceUtil.getString(2131828843))
        if (IEnterpriseMgr.get().isCurrentEnterpriseAdmin()) {
            topBar.setButton(8, 2131236441, 0)
        }

        findViewById<FrameLayout>(R.id.btn_edit_container).setOnClickListener {
            SS.e(79505458, "commu_notice_school_follow_detail_edit", 1)
            ResourceUtil.startActivity(HomeSchoolParentInfoEditActivity.createIntent(this, WwHomeschool.MsgServiceConfig.toByteArray(profileData)))
        }

        refreshProfile()
        updateBottomButtons()
    }

    override fun logTag(): String {
        return "HomeSchoolContractProfileActivity"
    }

    /**
     * Unsubscribes before the base teardown, so no update event can call refreshProfile on a
     * destroyed page.
     */
    override fun onDestroy() {
        ResourceUtil.getEventCenter().removeListener(this, topics)
        super.onDestroy()
    }

    /**
     * Reacts only to topic "HOME_SCHOOL_UPDATE" with what == 105 and a ByteArray payload. Anything
     * else is ignored, including a null id, which compares false with equals. The payload replaces
     * profileData, and both the profile and the bottom buttons are redrawn.
     */
    override fun onTPFEvent(id: String?, what: Int, arg1: Int, arg2: Int, obj: Any?) {
        super.onTPFEvent(id, what, arg1, arg2, obj)
        if (id.equals("HOME_SCHOOL_UPDATE")) {
            if (what == 105) {
                if (obj == null) {
                    return
                }
                if (obj !is ByteArray) {
                    return
                }
                val profileBytes = obj as ByteArray

                profileData = WwHomeschool.SchoolParentData.parseFrom(profileBytes)
                refreshProfile()
                updateBottomButtons()
            }
        }
    }

    override fun onTopBarViewButtonClicked(button: View, which: Int) {
        super.onTopBarViewButtonClicked(button, which)
        // 8 is the id of the admin-only button added in initView.
        if (which == 8) {
            confirmDelete()
        }
    }

    companion object Launcher {

        /**
         * Stores the serialized profile under "extra_key_param", the key initData reads back. The
         * caller must pass bytes that parse as SchoolParentData.
         */
        fun start(context: Context, data: ByteArray) {
            val starter = Intent(context, HomeSchoolContractProfileActivity::class.java).apply {
                putExtra("extra_key_param", data)
            }
            context.startActivity(starter)
        }
    }
}
