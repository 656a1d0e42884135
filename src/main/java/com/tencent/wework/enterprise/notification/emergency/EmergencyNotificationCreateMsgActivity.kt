/*
 * Backs a screen for composing and sending an emergency notification with a title, body text,
 * image attachments and a list of receivers. The receiver list mSelectedList is filled from the
 * contact chooser through onContactsSelected. Each change to it or to the text fields re-runs
 * updateConfirmButton, so sending is possible only with text and receivers. On confirm,
 * buildEmergencyMsg and buildUserAndDeptList turn the form into protobuf messages that
 * EmergencyNotificationEngine sends. Leaving the screen asks for confirmation while a draft
 * exists.
 */
package com.tencent.wework.enterprise.notification.emergency

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.View
import com.tencent.mm.ui.UIUtils
import com.tencent.wecomponent.MK
import com.tencent.wework.R
import com.tencent.wework.choosecontact.api.CommonChooseParams
import com.tencent.wework.choosecontact.api.ContactItemChooseDataProvider_Params
import com.tencent.wework.choosecontact.api.ICommonChoose
import com.tencent.wework.common.model.ImageEncryptPack
import com.tencent.wework.common.views.ConfigurableTextView
import com.tencent.wework.common.views.TopBarView
import com.tencent.wework.contact.api.IContact
import com.tencent.wework.contact.api.IContactItem
import com.tencent.wework.customerservice.views.CustomerServiceCreateGroupSendMsgView
import com.tencent.wework.customerservice.views.CustomerServiceSelectCustomerView
import com.tencent.wework.enterprise.notification.common.CommonNotificationCreateMsgActivity
import com.tencent.wework.foundation.callback.ICommonResultDataISBsCallback
import com.tencent.wework.foundation.callback.IGetUserByIdCallback
import com.tencent.wework.foundation.logic.Application
import com.tencent.wework.foundation.model.User
import com.tencent.wework.foundation.model.pb.WwEmergency
import com.tencent.wework.login.api.IAccount
import com.tencent.wework.msg.api.IMsg
import com.tencent.wework.setting.api.ISetting
import java.util.ArrayList
import java.util.UUID
import unnamed.ChooseDataCallback
import unnamed.ContactChooseCallback
import unnamed.ContactChooseItem
import unnamed.DialogUtil
import unnamed.EmergencyNotificationEngine
import unnamed.ImagePickResult
import unnamed.MaxLengthWatcher as LengthLimitTextWatcher
import unnamed.OnImagePreviewListener
import unnamed.ResourceUtil
import unnamed.StringUtil
import unnamed.ToastUtil
import unnamed.UserInfo

/**
 * Builds on the common notification compose screen and replaces its title, receiver picker, send
 * action and exit behaviour with emergency-specific ones.
 */
class EmergencyNotificationCreateMsgActivity : CommonNotificationCreateMsgActivity() {
  /**
   * Created lazily on its first use in initUI, so the view lookup runs only once the layout holds
   * common_content_view. It caps the title at 20 characters; super runs first, so the length limit
   * is applied before the button state is recomputed.
   */
  private val mTextWatcher: TextWatcher by lazy {
    val mContentView = findViewById<CustomerServiceCreateGroupSendMsgView>(R.id.common_content_view)
    object : LengthLimitTextWatcher(20, mContentView.getTitleEdit()) {
      override fun afterTextChanged(editable: Editable?) {
        super.afterTextChanged(editable)
        updateConfirmButton()
      }
    }
  }
  /**
   * Same pattern as the title watcher, with a 4000-character cap on the body text.
   */
  private val mTextWatcher2: TextWatcher by lazy {
    val mContentView = findViewById<CustomerServiceCreateGroupSendMsgView>(R.id.common_content_view)
    object : LengthLimitTextWatcher(4000, mContentView.getContentEdit()) {
      override fun afterTextChanged(editable: Editable?) {
        super.afterTextChanged(editable)
        updateConfirmButton()
      }
    }
  }

  /**
   * Holds the receivers picked in the chooser: users (type 1) and departments (type 2). It is
   * created in initData, and any read before that throws UninitializedPropertyAccessException.
   */
  lateinit var mSelectedList: MutableList<IContactItem>

  /**
   * One request code, 101, serves both the image preview launch and the result check in
   * onActivityResult, so both sides must keep using this value.
   */
  object RequestCodes {
    private val REQUEST_CODE: Int = 101
    val requestCode: Int get() = REQUEST_CODE
  }

  override fun initData(context: Context?, attrs: AttributeSet?) {
    super.initData(context, attrs)
    mSelectedList = ArrayList()
  }

  override fun initTopBar() {
    super.initTopBar()

    findViewById<TopBarView>(R.id.top_bar_view).setDefaultStyle(StringUtil.getString(R.string.emergency_notification_title))
    findViewById<TopBarView>(R.id.top_bar_view).setOnButtonClickedListener(object : TopBarView.OnTopBarButtonClickListener {
      override fun onTopBarViewButtonClicked(view: View?, type: Int) {
        // Only button type 1 is handled, and it goes through the same draft check as the back key.
        if (type == 1) {
          confirmExit()
        }
      }
    })
  }

  override fun onBackClick() {
    confirmExit()
  }

  override fun onConfirm() {
    // The member count is computed here, but its return value is not used.
    countSelectedMembers()
    doConfirm()
  }

  override fun initUI() {
    super.initUI()

    findViewById<CustomerServiceSelectCustomerView>(R.id.select_customer_view).setLeftText(StringUtil.getString(R.string.emergency_notification_receivers_label))
    findViewById<CustomerServiceSelectCustomerView>(R.id.select_customer_view).setArrowVisible(true)
    findViewById<CustomerServiceSelectCustomerView>(R.id.select_customer_view).setRightTextHint(StringUtil.getString(R.string.emergency_notification_select_receivers))

    // 标题及内容容器
    findViewById<CustomerServiceCreateGroupSendMsgView>(R.id.common_content_view).setTitleVisible(true)
    // Tapping an attached image opens the image pager for a result under RequestCodes.requestCode;
    // onActivityResult reads the returned paths.
    findViewById<CustomerServiceCreateGroupSendMsgView>(R.id.common_content_view).initImagePicker(this, true, object : OnImagePreviewListener {
      override fun onPreview(ss: Array<out String>?, packs: Array<out ImageEncryptPack>?, position: Int) {
        IMsg.get().startCommonImagePagerActivity(this@EmergencyNotificationCreateMsgActivity, RequestCodes.requestCode, ss, packs, position, true, false, false)
      }
    })
    findViewById<CustomerServiceCreateGroupSendMsgView>(R.id.common_content_view).getTitleEdit().addTextChangedListener(mTextWatcher)
    findViewById<CustomerServiceCreateGroupSendMsgView>(R.id.common_content_view).getContentEdit().addTextChangedListener(mTextWatcher2)

    // The body editor's maximum height is the screen height minus the system bars and every fixed
    // block on the page. Four label frames of 16dp each and a 30dp margin are also subtracted, so
    // the editor grows only into the space left over.
    val dy90Height = ResourceUtil.getScreenHeight()
    // 导航栏高度
    val navigationBarHeight = UIUtils.getNavigationBarHeight(this)
    // 状态栏高度
    val statusBarHeight = ResourceUtil.getStatusBarHeight(this)

    val topBarHeight = ResourceUtil.getDimensionPixelSize(R.dimen.top_bar_height)
    val rubbishTipsHeight = ResourceUtil.getDimensionPixelSize(R.dimen.rubbish_tips_height)
    val listHeightWithSelected = ResourceUtil.getDimensionPixelSize(R.dimen.list_height_with_selected)
    val contentPaddingHeight = ResourceUtil.getDimensionPixelSize(R.dimen.content_padding_height)

    val titleHeight = ResourceUtil.getDimensionPixelSize(R.dimen.title_height)
    val imageViewHeight = ResourceUtil.getDimensionPixelSize(R.dimen.image_view_height)
    val attachmentHeight = ResourceUtil.getDimensionPixelSize(R.dimen.attachment_height)
    val contentHeight = ResourceUtil.getDimensionPixelSize(R.dimen.content_height)
    val buttonWrapperHeight = ResourceUtil.getDimensionPixelSize(R.dimen.button_wrapper_height)

    val labelFrameHeight = ResourceUtil.dip2px(16f)

    val freeHeight = ResourceUtil.getDimensionPixelSize(R.dimen.free_height)
    val safeAreaPadding = ResourceUtil.dip2px(30f)

    val contentEdit = findViewById<CustomerServiceCreateGroupSendMsgView>(R.id.common_content_view).getContentEdit()
    contentEdit.setMaxHeight(dy90Height - navigationBarHeight - statusBarHeight - topBarHeight - rubbishTipsHeight - listHeightWithSelected - contentPaddingHeight - titleHeight - imageViewHeight - attachmentHeight - contentHeight - buttonWrapperHeight - labelFrameHeight * 4 - freeHeight - safeAreaPadding)

    findViewById<ConfigurableTextView>(R.id.confirm_button).setText(StringUtil.getString(R.string.emergency_notification_confirm))
    findViewById<ConfigurableTextView>(R.id.tip_text).setText(StringUtil.getString(R.string.emergency_notification_tip))

    // Sets the initial disabled state. This reads mSelectedList, so initData must already have
    // run.
    updateConfirmButton()
  }

  /**
   * Opens the contact chooser with the current receivers preselected and the signed-in account's
   * vid marked as forbidden. The chooser reports back through onSelectReulst into
   * onContactsSelected.
   */
  override fun onCustomerSelectionChanged() {
    val params = CommonChooseParams()
    params.title = ResourceUtil.getString(R.string.emergency_notification_select_receivers)
    params.hasPreservedAllMember = true
    params.hasExtAddressBook = false
    params.canReplayExtContact = true
    params.leftButtonTextId = R.string.dialog_confirm
    params.acceptButtonTextId = R.string.sure
    params.selectMode = 1

    val dataProviderParams = ContactItemChooseDataProvider_Params()
    dataProviderParams.chooseParams = params
    dataProviderParams.showSearch = false
    // 添加禁选用户
    dataProviderParams.forbiddenItemIds = arrayListOf(IAccount.get().getVid())
    // 添加预选中的用户
    val list = mSelectedList.map { IContact.get().initContactChooseItemData(it) }
    dataProviderParams.selectedItems = list.toList()
    // A setting of 0 means no configured limit and falls back to 200; for example, 0 gives 200 and
    // 50 gives 50.
    val item = ISetting.get().getEmergencyNotificationSenderLimit()
    var mLimit = if (item == 0) {
      200
    } else item

    startActivity((MK.service(ICommonChoose::class.java) as ICommonChoose).obtainIntent(this,
        params,
        IContact.get().initEmergencyNotificationChooseDataProvider(this, dataProviderParams, mLimit, object : ContactChooseCallback<ContactChooseItem> {
          override fun loadDataList(parent: ContactChooseItem?, data: MutableList<ContactChooseItem>?, initialItemList: MutableList<ContactChooseItem>?, requestCode: Int, callback: ChooseDataCallback<ContactChooseItem>?) {
          }

          // Returning false for every item leaves selection decisions to the chooser itself.
          override fun onPreItemSelected(activity: Activity?, item: ContactChooseItem?, isSelect: Boolean, selectedList: MutableList<ContactChooseItem>?): Boolean = false

          override fun onSelectReulst(activity: Activity?, isFromNext: Boolean, isSelectMode: Boolean, selectedList: MutableList<ContactChooseItem>?): Boolean = onContactsSelected(isFromNext, selectedList)
        })))
  }

  /**
   * Sends the notification asynchronously. An error code of 0 shows a success toast and closes the
   * screen. Any other code shows the server message in an alert when it is non-empty, and
   * otherwise a generic failure toast; the draft stays open either way.
   */
  fun doConfirm() {
    val emergencyMsg: WwEmergency.EmergencyMsg = buildEmergencyMsg()
    val userAndDeptList: WwEmergency.UserAndDeptList = buildUserAndDeptList()

    EmergencyNotificationEngine.Sender.sendEmergencyMsg(emergencyMsg, userAndDeptList, object : ICommonResultDataISBsCallback {
      override fun onResult(error: Int, errMsg: String?, data: ByteArray?) {
        if (error == 0) {
          ToastUtil.showSuccess(StringUtil.getString(R.string.emergency_notification_send_success))
          finish()
        } else {
          if (!StringUtil.isEmpty(errMsg)) {
            DialogUtil.showAlertDialog(this@EmergencyNotificationCreateMsgActivity, null, errMsg, ResourceUtil.getString(R.string.dialog_confirm), null, null)
          } else {
            ToastUtil.showFailure(StringUtil.getString(R.string.emergency_notification_send_failed))
          }
        }
      }
    })
  }

  override fun onResume() {
    super.onResume()
  }

  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    super.onActivityResult(requestCode, resultCode, data)

    // Only a successful result for RequestCodes.requestCode is handled; other codes and cancelled
    // results are left to the base class.
    if (RequestCodes.requestCode == requestCode && Activity.RESULT_OK == resultCode) {
      val selectedIndices = ImagePickResult.getImagePaths(data)

      // A null path list leaves the current attachments untouched. A non-null one replaces them,
      // then the button state and the empty hint are refreshed.
      if (selectedIndices != null) {
        findViewById<CustomerServiceCreateGroupSendMsgView>(R.id.common_content_view).setAttachments(ResourceUtil.asList(selectedIndices))

        updateConfirmButton()
        clearAttachments()
      }
    }
  }

  /**
   * Closes at once when title and body are both blank and there are no attachments. Otherwise it
   * asks first, and only the positive button closes the screen. A title of spaces alone counts as
   * blank.
   */
  fun confirmExit() {
    val hasTitle: Boolean = findViewById<CustomerServiceCreateGroupSendMsgView>(R.id.common_content_view).getTitleEdit().getText().toString().isNotBlank()
    val hasContent: Boolean = findViewById<CustomerServiceCreateGroupSendMsgView>(R.id.common_content_view).getContentEdit().getText().toString().isNotBlank()
    val hasAttachment: Boolean = findViewById<CustomerServiceCreateGroupSendMsgView>(R.id.common_content_view).getAttachmentDataSize() > 0

    if (!(hasTitle || hasContent) && !hasAttachment) {
      finish()
    } else {
      DialogUtil.showConfirmDialog(this@EmergencyNotificationCreateMsgActivity, null, ResourceUtil.getString(R.string.emergency_notification_exit_tip), ResourceUtil.getString(R.string.dialog_confirm), ResourceUtil.getString(R.string.dialog_cancel),
          DialogInterface.OnClickListener { dialog, which ->
            if (which == DialogInterface.BUTTON_POSITIVE) {
              finish()
            }
          })
    }
  }

  /**
   * Despite its name, this only asks the content view to refresh its empty-state hint; the
   * attachments themselves stay.
   */
  fun clearAttachments() {
    findViewById<CustomerServiceCreateGroupSendMsgView>(R.id.common_content_view).updateEmptyHint()
  }

  /**
   * Title and body are sent as bytes, and each attachment byte array is wrapped in its own
   * Attachment. appinfo gets a fresh random UUID on every call, so two sends of the same draft
   * carry different values.
   */
  fun buildEmergencyMsg(): WwEmergency.EmergencyMsg {
    val emergencyMsg: WwEmergency.EmergencyMsg = WwEmergency.EmergencyMsg()
    emergencyMsg.title = StringUtil.toBytes(findViewById<CustomerServiceCreateGroupSendMsgView>(R.id.common_content_view).getTitleEdit().getText().toString())
    emergencyMsg.content = StringUtil.toBytes(findViewById<CustomerServiceCreateGroupSendMsgView>(R.id.common_content_view).getContentEdit().getText().toString())
    var attachments = findViewById<CustomerServiceCreateGroupSendMsgView>(R.id.common_content_view).getAttachmentBytesList()
        .map {
          val attachment = WwEmergency.Attachment()
          attachment.data = it
          attachment
        }.toList()
    emergencyMsg.files = attachments.toTypedArray()
    emergencyMsg.appinfo = UUID.randomUUID().toString()

    return emergencyMsg
  }

  /**
   * Splits the receivers by type: type 1 item ids go to vids, type 2 item ids go to partyids, and
   * any other type is dropped. For example, two users and one department give two vids and one
   * partyid.
   */
  fun buildUserAndDeptList(): WwEmergency.UserAndDeptList {
    val userAndDeptList: WwEmergency.UserAndDeptList = WwEmergency.UserAndDeptList()

    var vids: MutableList<Long> = ArrayList<Long>()
    var partyids: MutableList<Long> = ArrayList<Long>()
    mSelectedList.forEach {
      if (1 == it.type) {
        vids.add(it.itemId)
      } else if (2 == it.type) {
        partyids.add(it.itemId)
      }
    }
    userAndDeptList.vids = vids.toLongArray()
    userAndDeptList.partyids = partyids.toLongArray()

    return userAndDeptList
  }

  /**
   * Sending needs a non-blank title, a non-blank body and at least one receiver. For example,
   * title "a" with a body of only spaces keeps the button disabled.
   */
  fun updateConfirmButton() {
    val hasValidInput: Boolean = findViewById<CustomerServiceCreateGroupSendMsgView>(R.id.common_content_view).getTitleEdit().getText().toString().isNotBlank() && findViewById<CustomerServiceCreateGroupSendMsgView>(R.id.common_content_view).getContentEdit().getText().toString().isNotBlank()
    findViewById<ConfigurableTextView>(R.id.confirm_button).setEnabled(hasValidInput && !mSelectedList.isEmpty())
  }

  /**
   * Builds the receiver summary text. User names are joined with the name separator first. Member
   * names of the chosen departments are fetched only when the user names so far are shorter than
   * 20 characters.
   */
  fun refreshSelectedNames() {
    val sb: StringBuilder = StringBuilder()
    val departmentIds: MutableList<Long> = ArrayList<Long>()

    mSelectedList.forEach {
      if (1 == it.type) {
        if (sb.length > 0) {
          sb.append(StringUtil.getString(R.string.name_separator))
        }

        sb.append(it.user.displayName)
      } else if (2 == it.type) {
        departmentIds.add(it.itemId)
      }
    }

    if (departmentIds.size > 0 && sb.length < 20) {
      // The department lookup is asynchronous, so the callback appends to the same builder and
      // sets the text itself. The else branch sets the text directly when no lookup is made.
      Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager().GetDepartmentService().GetDepartmentUserMap(departmentIds.toLongArray(), object : IGetUserByIdCallback {
        override fun onResult(retCode: Int, `object`: Array<out User>?) {
          `object`?.forEach {
            if (sb.length > 0) {
              sb.append(StringUtil.getString(R.string.name_separator))
            }

            sb.append(it.displayName)
          }

          findViewById<CustomerServiceSelectCustomerView>(R.id.select_customer_view).setRightText(sb.toString())
        }
      })
    } else {
      findViewById<CustomerServiceSelectCustomerView>(R.id.select_customer_view).setRightText(sb.toString())
    }

    // The black colour is applied only if the builder already holds text at this point; names
    // added later by the callback are not checked here.
    if (sb.length > 0) {
      findViewById<CustomerServiceSelectCustomerView>(R.id.select_customer_view).setRightTextColor(Color.BLACK)
    }
  }

  /**
   * Takes the chooser's result only when it is not a "next" step and the list is non-empty. In
   * that case it replaces mSelectedList entirely and refreshes the summary and button. A null or
   * empty list keeps the previous receivers, and the method returns false in every case.
   */
  fun onContactsSelected(isFromNext: Boolean, selectedList: MutableList<ContactChooseItem>?): Boolean {
    if (!isFromNext && (selectedList?.size ?: 0) > 0) {
      mSelectedList.clear()

      selectedList?.forEach {
        var item = it.getItemData()
        mSelectedList.add(item as IContactItem)
      }

      refreshSelectedNames()
      updateConfirmButton()
    }

    return false
  }

  /**
   * Users count as one each, and departments add the size of their member id list. For example,
   * two users plus a five-member department give 7. The !! throws NullPointerException if a
   * department's member list comes back null.
   */
  fun countSelectedMembers(): Int {
    var count: Int = 0
    mSelectedList.forEach {
      if (1 == it.type) {
        ++count
      } else if (2 == it.type) {
        count += UserInfo.getDepartmentUserIds(it.itemId)!!.size
      }
    }

    return count
  }

  companion object {
    fun createIntent(context: Context): Intent {
      return Intent(context, EmergencyNotificationCreateMsgActivity::class.java)
    }
  }
}
