/*
 * Shows and edits a paid-app verification record: a remark plus up to six pictures laid out in a
 * grid. onCreate parses Param from the intent and builds a blank record with status 3 when none is
 * passed. It then fetches the stored record, and the callback refills picList and the remark
 * before running updateList, hideOldFields and updateView. picList is the shared state: grid rows,
 * pickers, delete actions and the submit path all read or change it, and updateList must follow a
 * change so the grid, its height and the submit button match. Submitting runs
 * checkOrderBeforeSubmit, then uploadPendingOrSubmit, then doUpload one picture per call, and
 * finally submitVerifyRecord.
 */
package com.tencent.wework.appstore.controller

import com.tencent.wework.R
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Rect
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.Editable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.ScrollView
import com.tencent.wework.common.controller.AbsIntentParam
import com.tencent.wework.common.controller.SuperActivity
import com.tencent.wework.common.launch.CustomCameraActivity_Param
import com.tencent.wework.common.utils.FileUtil
import com.tencent.wework.common.utils.WwLinkify
import com.tencent.wework.common.views.ConfigurableEditText
import com.tencent.wework.common.views.ConfigurableTextView
import com.tencent.wework.common.views.TopBarView
import com.tencent.wework.common.web.JsWebLauncher
import com.tencent.wework.contact.api.IUserManager
import com.tencent.wework.foundation.callback.ICommonResultDataISBsCallback
import com.tencent.wework.foundation.callback.IGetUserByIdCallback
import com.tencent.wework.foundation.logic.AppStoreService
import com.tencent.wework.foundation.model.pb.WwOpenapi.GetCorpAppServiceInfoRsp
import com.tencent.wework.msg.MediaSendData
import com.tencent.wework.msg.api.IMsg
import unnamed.DateFormatter
import unnamed.DialogUtil
import unnamed.ImageLoader
import unnamed.ImagePicker
import unnamed.LinkClickListener
import unnamed.LinkMovementHelper
import unnamed.ListAdapter2
import unnamed.ListDialog.ListItemClickListener
import unnamed.ListItem
import unnamed.Logger
import unnamed.OpenApiProto.EditPaidVerifyRequest
import unnamed.OpenApiProto.EditPaidVerifyResponse
import unnamed.AppStoreProtos.GetPaidVerifyRequest
import unnamed.AppStoreProtos.GetPaidVerifyResponse
import unnamed.AppStoreProtos.PaidAppInfo
import unnamed.OpenApiProto.PaidVerifyRecord.ApplyInfo
import unnamed.OpenApiProto.PaidVerifyRecord.ApplyPicList
import unnamed.OpenApiProto.PaidVerifyRecord.PicInfo
import com.tencent.wework.foundation.model.pb.WwOpenapi.SimpleVerifyRecord
import unnamed.ProtobufUtil
import unnamed.ResourceUtil
import unnamed.StringUtil
import unnamed.ThreadUtil
import unnamed.ToastUtil
import unnamed.TopBarHelper
import unnamed.UploadManager
import unnamed.UploadManager.FileUploadListener

class AppStoreOrderCertificationInfoActivity : SuperActivity() {
  /**
   * Log tag used by every Logger.d call here.
   */
  val TAG: String = "AppStoreOrderCertificationInfoActivity"
  
  /**
   * Set in onCreate from the launching intent before any other method reads it; reading it earlier
   * throws because it is lateinit.
   */
  private lateinit var param: Param
  
  /**
   * Column count of the picture grid; also used to compute rows in updateList and cell offsets in
   * the item decoration.
   */
  var spanCount: Int = 3
    private set
  
  /**
   * Remark as last loaded from the server; written back into the remark field when the user
   * resubmits or an approved record is opened for editing.
   */
  var remarkText: String = ""
  
  /**
   * Bound to mAdapterList by updateList.
   */
  private var mAdapter: ListAdapter2<ListItem<*>> = ListAdapter2<ListItem<*>>()
  
  /**
   * Holds one PicListItem per picList entry and is rebuilt by buildList.
   */
  private var mAdapterList: ArrayList<ListItem<*>> = ArrayList<ListItem<*>>()
  
  /**
   * Pictures in grid order. Entries with addButton are the add slot; the others have picInfo once
   * uploaded or loaded, or only a local path while still waiting to upload.
   */
  private var picList: ArrayList<PicItem> = ArrayList<PicItem>()
  
  /**
   * Single picture used when editMode is true; the pickers and delete actions write here instead
   * of picList.
   */
  private var singleItem: PicItem = PicItem()
  
  /**
   * When true, the album picker allows one picture, which goes to singleItem, and delete clears
   * singleItem.
   */
  var editMode: Boolean = false
  
  /**
   * Request codes that onActivityResult uses to route camera and album results.
   */
  private val requestCameraCode: Int = 100
  
  private val requestAlbumCode: Int = 101
  
  /**
   * Intent payload: the service info if known, the app id used to build a new record, and whether
   * an approved record should open for editing.
   */
  class Param() : AbsIntentParam() {
    var serviceInfo: GetCorpAppServiceInfoRsp? = null
    
    var appId: Long = 0L
    
    var isEdit: Boolean = false
    
    /**
     * Write order must match the read order in the Parcel constructor: service info, app id, then
     * isEdit as 1 or 0.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
      ProtobufUtil.write(parcel, serviceInfo)
      parcel.writeLong(appId)
      parcel.writeInt(if (isEdit) 1 else 0)
    }
    
    constructor(parcel: Parcel) : this() {
      serviceInfo = ProtobufUtil.read(parcel, GetCorpAppServiceInfoRsp::class.java)
      appId = parcel.readLong()
      // Any positive int reads as true, so the 1 written above restores isEdit.
      isEdit = if (parcel.readInt() > 0) true else false
    }
    
    /**
     * Parcelable creator; rebuilds a Param through the Parcel constructor.
     */
    companion object CREATOR : Parcelable.Creator<Param> {
      override fun createFromParcel(parcel: Parcel): Param {
        return Param(parcel)
      }
      
      override fun newArray(size: Int): Array<Param?> {
        return arrayOfNulls(size)
      }
    }
  }
  
  /**
   * One grid cell. addButton marks the add slot; otherwise picInfo is set after an upload or load,
   * and path holds a local file that has not been uploaded.
   */
  class PicItem() {
    var picInfo: PicInfo? = null
    
    var addButton: Boolean = false
    
    var path: String = ""
  }
  
  companion object {
    /**
     * Builds an explicit intent for this activity with param stored by putIntent; onCreate reads
     * it back with AbsIntentParam.parse.
     */
    fun newIntent(context: Context, param: Param): Intent {
      val intent = Intent()
      intent.setClass(context, AppStoreOrderCertificationInfoActivity::class.java)
      param.putIntent(intent)
      return intent
    }
  }
  
  /**
   * Submit is enabled only when canSubmit allows it, here and in updateList.
   */
  private fun updateView() {
    // Runs on every call, even before the status switch below.
    findViewById<ConfigurableTextView>(R.id.submit).setEnabled(canSubmit())
    
    // The status picks the layout. 0 and -1 show an editable remark and the submit button. 1, 2
    // and any other value show the review panel, lock the remark and hide submit. Only 2 reveals
    // submit2_ly and the verifiedBy text. onCreate always fills serviceInfo before this runs.
    param.serviceInfo?.let { serviceInfo ->
      when(serviceInfo.simpleVerifyRecord.verifyStatus) {
        0 -> {
          findViewById<LinearLayout>(R.id.verifing).setVisibility(View.GONE)
          findViewById<ConfigurableEditText>(R.id.remark).setEnabled(true)
          findViewById<ConfigurableTextView>(R.id.submit).setVisibility(View.VISIBLE)
          findViewById<ConfigurableTextView>(R.id.submit).setText(2131821571)
          findViewById<ConfigurableTextView>(R.id.submit_desc).setVisibility(View.VISIBLE)
          findViewById<TopBarView>(R.id.topBarView).setButton(2, 0, ResourceUtil.getString(2131821572))
        }
        
        -1 -> {
          findViewById<LinearLayout>(R.id.verifing).setVisibility(View.GONE)
          findViewById<ConfigurableEditText>(R.id.remark).setEnabled(true)
          findViewById<RelativeLayout>(R.id.submit2_ly).setVisibility(View.GONE)
          findViewById<ConfigurableTextView>(R.id.submit).setVisibility(View.VISIBLE)
          findViewById<ConfigurableTextView>(R.id.submit).setText(2131821574)
          findViewById<ConfigurableTextView>(R.id.submit_desc).setVisibility(View.VISIBLE)
          findViewById<TopBarView>(R.id.topBarView).setButton(2, 0, ResourceUtil.getString(2131821584))
        }
        
        1 -> {
          findViewById<LinearLayout>(R.id.verifing).setVisibility(View.VISIBLE)
          findViewById<ConfigurableTextView>(R.id.submit).setVisibility(View.GONE)
          findViewById<ConfigurableTextView>(R.id.submit_desc).setVisibility(View.GONE)
          findViewById<ConfigurableEditText>(R.id.remark).setEnabled(false)
          findViewById<ImageView>(2131304979).setImageResource(2131231117)
          findViewById<ConfigurableTextView>(2131304980).setText(2131821589)
          findViewById<TopBarView>(R.id.topBarView).setButton(2, 0, ResourceUtil.getString(2131821573))
        }
        
        2 -> {
          findViewById<LinearLayout>(R.id.verifing).setVisibility(View.VISIBLE)
          findViewById<ConfigurableTextView>(R.id.submit).setVisibility(View.GONE)
          findViewById<RelativeLayout>(R.id.submit2_ly).setVisibility(View.VISIBLE)
          findViewById<ConfigurableTextView>(R.id.submit_desc).setVisibility(View.GONE)
          findViewById<ConfigurableEditText>(R.id.remark).setEnabled(false)
          findViewById<ImageView>(2131304979).setImageResource(2131231093)
          findViewById<ConfigurableTextView>(2131304980).setText(2131821585)
          // Status 2 shows the reviewer text stored in the record; for status 1, onCreate fills
          // this view from a user lookup instead.
          findViewById<ConfigurableTextView>(R.id.verified_by).setText(param.serviceInfo?.simpleVerifyRecord?.verifiedBy)
          findViewById<TopBarView>(R.id.topBarView).setButton(2, 0, ResourceUtil.getString(2131821573))
        }
        
        else -> {
          findViewById<LinearLayout>(R.id.verifing).setVisibility(View.VISIBLE)
          findViewById<ConfigurableTextView>(R.id.submit).setVisibility(View.GONE)
          findViewById<ConfigurableTextView>(R.id.submit_desc).setVisibility(View.GONE)
          findViewById<ConfigurableEditText>(R.id.remark).setEnabled(false)
          findViewById<ImageView>(2131304979).setImageResource(2131231117)
          findViewById<ConfigurableTextView>(2131304980).setText(2131821589)
          findViewById<TopBarView>(R.id.topBarView).setButton(2, 0, ResourceUtil.getString(2131821573))
        }
      }
      
      // Listeners are set again on every updateView call; setOnClickListener replaces the previous
      // one, so they do not stack.
      findViewById<ConfigurableTextView>(R.id.submit).setOnClickListener {
        //提交
        checkOrderBeforeSubmit()
      }
      
      // Resubmit sets status -1, which makes isVerifyNeeded true. updateList can then add an add
      // slot, the restored remark becomes editable, and updateView switches to the submit layout.
      // Scrolling to 0,0 brings the top of the form into view.
      findViewById<ConfigurableTextView>(2131304092).setOnClickListener {
        //重新提交
        param.serviceInfo?.simpleVerifyRecord?.verifyStatus = -1
        findViewById<ConfigurableEditText>(R.id.remark).setText(remarkText)
        updateList()
        hideOldFields()
        updateView()
        findViewById<ScrollView>(2131303281).scrollTo(0, 0)
      }
      
      // Editable statuses show the edit_a and edit_c views; the others show the read-only view_a
      // and view_c. The b group stays hidden either way.
      if (isVerifyNeeded()) {
        findViewById<ConfigurableTextView>(R.id.edit_a).setVisibility(View.VISIBLE)
        findViewById<ConfigurableTextView>(R.id.edit_a_desc).setVisibility(View.VISIBLE)
        findViewById<ConfigurableTextView>(R.id.view_a).setVisibility(View.GONE)
        findViewById<ConfigurableTextView>(R.id.edit_b).setVisibility(View.GONE)
        findViewById<ConfigurableTextView>(R.id.edit_b_desc).setVisibility(View.GONE)
        findViewById<ConfigurableTextView>(R.id.view_b).setVisibility(View.GONE)
        findViewById<ConfigurableTextView>(R.id.edit_c).setVisibility(View.VISIBLE)
        findViewById<ConfigurableTextView>(R.id.view_c).setVisibility(View.GONE)
      } else {
        findViewById<ConfigurableTextView>(R.id.edit_a).setVisibility(View.GONE)
        findViewById<ConfigurableTextView>(R.id.edit_a_desc).setVisibility(View.GONE)
        findViewById<ConfigurableTextView>(R.id.view_a).setVisibility(View.VISIBLE)
        findViewById<ConfigurableTextView>(R.id.edit_b).setVisibility(View.GONE)
        findViewById<ConfigurableTextView>(R.id.edit_b_desc).setVisibility(View.GONE)
        findViewById<ConfigurableTextView>(R.id.view_b).setVisibility(View.GONE)
        findViewById<ConfigurableTextView>(R.id.edit_c).setVisibility(View.GONE)
        findViewById<ConfigurableTextView>(R.id.view_c).setVisibility(View.VISIBLE)
      }
    }
    // Both description views end with a tappable link built by getLinkSpan. The LinkMovementHelper
    // movement method is what lets the span receive taps.
    findViewById<ConfigurableTextView>(R.id.edit_a_desc).apply {
      this.setMovementMethod(LinkMovementHelper.getInstance())
      val stringBuilder = SpannableStringBuilder(ResourceUtil.getString(2131821556))
      val linkSpan = getLinkSpan(ResourceUtil.getString(2131821557), object: LinkClickListener {
        // Returning false leaves intent links unhandled here.
        override fun onIntentClick(intent: Intent, s: String): Boolean {
          return false
        }
        
        // Opens a fixed web page in the in-app web view with the more menu hidden, and returns
        // true to mark the click handled.
        override fun onUrlClick(s: String): Boolean {
          val params = JsWebLauncher.WebLaunchParam()
          params.url = "https://docs.example/manual/index?t=orderAgreement"
          params.hideMore = true
          val intent = JsWebLauncher.buildWebIntent(this@AppStoreOrderCertificationInfoActivity, params)
          ResourceUtil.startActivity(this@AppStoreOrderCertificationInfoActivity, intent)
          return true
        }
      })
      stringBuilder.append(linkSpan)
      this.setText(stringBuilder)
    }
    findViewById<ConfigurableTextView>(R.id.edit_b_desc).apply {
      this.setMovementMethod(LinkMovementHelper.getInstance())
      val stringBuilder = SpannableStringBuilder(ResourceUtil.getString(2131821555))
      val linkSpan = getLinkSpan(ResourceUtil.getString(2131821557), object: LinkClickListener {
        override fun onIntentClick(intent: Intent, s: String): Boolean {
          return false
        }
        
        override fun onUrlClick(s: String): Boolean {
          val params = JsWebLauncher.WebLaunchParam()
          params.url = "https://docs.example/manual/index?t=orderInvoice"
          params.hideMore = true
          val intent = JsWebLauncher.buildWebIntent(this@AppStoreOrderCertificationInfoActivity, params)
          ResourceUtil.startActivity(this@AppStoreOrderCertificationInfoActivity, intent)
          return true
        }
      })
      stringBuilder.append(linkSpan)
      this.setText(stringBuilder)
    }
  }
  
  /**
   * Wraps the whole text in a StyleableURLSpan bound to listener; an empty text yields an empty
   * string, so nothing clickable is appended.
   */
  private fun getLinkSpan(text: String, listener: LinkClickListener): CharSequence {
    if (StringUtil.isEmpty(text)) {
      return ""
    } else {
      val spanableString = SpannableString(text)
      val linkSpan = WwLinkify.StyleableURLSpan(text, listener)
      // With INCLUSIVE_EXCLUSIVE, text inserted at the start joins the span and text inserted at
      // the end does not.
      spanableString.setSpan(linkSpan, 0, text.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
      return spanableString
    }
  }
  
  /**
   * Refreshes the grid after a picList change. It appends an add slot if allowed, rebuilds the
   * rows, rebinds the adapter, re-evaluates submit and sizes the list by row count.
   */
  private fun updateList() {
    addEmptyPicSlot()
    buildList()
    mAdapter.bindData(mAdapterList)
    mAdapter.notifyDataSetChanged()
    
    findViewById<ConfigurableTextView>(R.id.submit).setEnabled(canSubmit())
    
    // Ceiling division by spanCount. With 3 columns, 4 entries give 4/3 = 1, then 4 > 3 raises it
    // to 2 rows; 3 entries stay at exactly 1 row.
    var row = picList.size / spanCount
    if (picList.size > spanCount * row) {
      row += 1
    }
    
    // The cast requires the RecyclerView to sit in a LinearLayout. One row gets 160dp; two or more
    // rows get 310dp.
    val rlp = findViewById<RecyclerView>(R.id.listView).layoutParams
    (rlp as LinearLayout.LayoutParams).let {
      if (row > 1) {
        rlp.height = ResourceUtil.dpToPx(310f)
      } else {
        rlp.height = ResourceUtil.dpToPx(160f)
      }
    }
    // Assigning layoutParams again makes the view lay out with the new height.
    findViewById<RecyclerView>(R.id.listView).layoutParams = rlp
  }
  
  /**
   * Each row keeps the activity and its index, and PicListItem reads picList[index] when it is
   * built, so rows must be rebuilt whenever picList changes.
   */
  private fun buildList() {
    mAdapterList.clear()
    for (i in 0 until picList.size) {
      // 图片列表
      mAdapterList.add(PicListItem(this, i))
    }
  }
  
  /**
   * Adds an add slot only while the record is editable and holds fewer than six entries; at six
   * entries no slot is added.
   */
  private fun addEmptyPicSlot() {
    if (isVerifyNeeded()) {
      if (picList.size < 6) {
        val picItem = PicItem()
        picItem.addButton = true
        picList.add(picItem)
      }
    }
  }
  
  /**
   * Counts real pictures, uploaded or not, and skips add slots.
   */
  private fun countUploadablePics(): Int {
    return picList.count { 
      !it.addButton
    }
  }
  
  /**
   * isFormValid returns true, so this depends only on having at least one real picture.
   */
  private fun canSubmit(): Boolean {
    // 有图片才可提交
    return countUploadablePics() > 0 && isFormValid()
  }
  
  private fun isFormValid(): Boolean {
    // 预留
    return true
  }
  
  /**
   * Shallow copy: the list is new but the PicItem objects are shared, so setting picInfo on an
   * item found in the copy also updates picList.
   */
  private fun copyPicList(): ArrayList<PicItem> {
    return ArrayList(picList)
  }
  
  /**
   * isCanAddOrderInfo is turned into a message by ImageLoader.getBlockOrderErrStr. A non-empty
   * message shows a confirm dialog, and only its positive button continues to upload and submit.
   * An empty message continues at once.
   */
  private fun checkOrderBeforeSubmit() {
    val corpAppServiceInfoRsp = param.serviceInfo
    val orderErrCode = corpAppServiceInfoRsp?.isCanAddOrderInfo
    val msg = ImageLoader.getBlockOrderErrStr(orderErrCode)
    if (!TextUtils.isEmpty(msg)) {
      Logger.d(TAG, arrayOf("GetAppInfo unpaid order"))
      
      DialogUtil.showAlertDialog(this, null, ResourceUtil.getString(2131821517), ResourceUtil.getString(2131823994),
              ResourceUtil.getString(2131823783), DialogInterface.OnClickListener { dialog, which ->
        when(which) {
          DialogInterface.BUTTON_POSITIVE -> {
            // 可提交了
            uploadPendingOrSubmit();
          }
        }
      })
    } else {
      uploadPendingOrSubmit();
    }
  }
  
  /**
   * Looks for a real picture that has a local path but no picInfo yet. The progress shown here is
   * dismissed by submitVerifyRecord's callback or by a failed upload.
   */
  private fun uploadPendingOrSubmit() {
    // 有待上传的图片
    val pendingPic = copyPicList().find { 
      !it.addButton && it.picInfo == null
    }
    showProgress("")
    // doUpload repeats the same search, so this check only decides whether uploads are needed
    // before submitting.
    if (pendingPic == null) {
      // 已经上传完毕了
      submitVerifyRecord()
    } else {
      // 去上传
      doUpload()
    }
  }
  
  /**
   * Hides the b container and its views. It is called after each state change because updateView
   * hides edit_b and view_b but never the container b.
   */
  private fun hideOldFields() {
    findViewById<RelativeLayout>(R.id.b).setVisibility(View.GONE)
    findViewById<ConfigurableTextView>(R.id.edit_b).setVisibility(View.GONE)
    findViewById<ConfigurableTextView>(R.id.edit_b_desc).setVisibility(View.GONE)
    findViewById<ConfigurableTextView>(R.id.view_b).setVisibility(View.GONE)
  }
  
  /**
   * Builds an EditPaidVerifyRequest from the remark text and the uploaded pictures. The !! on
   * appId throws if serviceInfo or paidAppInfo is null; onCreate fills both for a new record.
   */
  private fun submitVerifyRecord() {
    val editPaidVerifyRequest = EditPaidVerifyRequest()
    editPaidVerifyRequest.appId = param.serviceInfo?.paidAppInfo?.appId!!
    val remark = findViewById<ConfigurableEditText>(R.id.remark)
    val applyInfo = ApplyInfo()
    editPaidVerifyRequest.applyInfo = applyInfo
    applyInfo.remarks = remark.text.toString()
    editPaidVerifyRequest.applyInfo.picList = ApplyPicList()
    // Sized by the count of real pictures and filled at their picList positions. addEmptyPicSlot
    // appends the add slot last, so the real pictures sit at the front. Example: two pictures plus
    // the slot give size 2 with indices 0 and 1 filled, and index 2 is skipped.
    val picInfos = arrayOfNulls<PicInfo>(countUploadablePics())
    editPaidVerifyRequest.applyInfo.picList.picInfos = picInfos
    for (i in 0 until picList.size) {
      if (!picList.get(i).addButton) {
        picInfos.set(i, picList.get(i).picInfo)
      }
    }
    // On success the result page opens, and this activity returns RESULT_OK and finishes 50ms
    // later. Meanwhile the response is parsed to refresh the remark and status. On failure only a
    // toast shows, and the form stays as it was.
    AppStoreService.getService().EditAppPaidVerifyRecord(editPaidVerifyRequest, object: ICommonResultDataISBsCallback {
      override fun onResult(result: Int, timeCost: String?, data: ByteArray?) {
        dismissProgress()
        Logger.d(TAG, *arrayOf<Any?>("EditAppPaidVerifyRecord", result, timeCost))
        if (result == 0) {
          // 上传成功，跳转结果页
          val result = OrderUpgradeResultActivity.Param()
          result.info = param.serviceInfo!!
          startActivity(OrderUpgradeResultActivity.Companion.buildIntent(this@AppStoreOrderCertificationInfoActivity, result))
          // Delayed so the result page is started before this activity finishes.
          ThreadUtil.runDelayed(Runnable {
            setResult(RESULT_OK)
            finish()
          }, 50)
          
          // 刷新本页
          try {
            // A parse failure is only logged; the result page has already been started.
            val response = EditPaidVerifyResponse.parseFrom(data)
            findViewById<ConfigurableEditText>(R.id.remark).setText(response.record.applyInfo.remarks)
            param.serviceInfo?.simpleVerifyRecord?.verifyStatus = response.record.verifyStatus
            param.serviceInfo?.simpleVerifyRecord?.verifiedBy = response.record.verifyRecord.verifiedBy
          } catch (e: Throwable) {
            Logger.d(TAG, arrayOf("EditAppPaidVerifyRecord", e))
          }
        } else {
          // 提交失败
          ToastUtil.showToast(2131823869)
        }
      }
    })
  }
  
  /**
   * Uploads one pending picture per call. Each successful completion stores picInfo on that shared
   * PicItem and calls doUpload again, until none is left and submitVerifyRecord runs. A failure
   * stops the chain, and a later submit resumes from the first picture still lacking picInfo.
   */
  private fun doUpload() {
    val pendingPic = copyPicList().find {
      !it.addButton && it.picInfo == null
    }
    if (pendingPic == null) {
      // 上传完毕
      submitVerifyRecord()
    } else {
      // 没上传完，再去上传
      UploadManager.getInstance().upload(1, pendingPic.path, object : FileUploadListener {
        override fun onProgressChanged(ratio: Int, rate: Int) {
        
        }
        
        // Progress callbacks are ignored; only completion drives the chain.
        override fun onUploadCompleted(errorCode: Int, fileId: String, aesKey: String, md5: String) {
          Logger.d(TAG, *arrayOf<Any?>("onUploadCompleted", errorCode))
          if (errorCode == 0) {
            // 上传图片成功
            pendingPic.picInfo = PicInfo()
            pendingPic.picInfo?.fileId = fileId
            // The file size is read from the local path and narrowed to Int.
            pendingPic.picInfo?.fileSize = FileUtil.getFileSize(pendingPic.path).toInt()
            pendingPic.picInfo?.aesKey = aesKey
            pendingPic.picInfo?.md5 = md5
            doUpload()
          } else {
            // 上传失败
            dismissProgress()
            ToastUtil.showToast(2131823869)
          }
        }
      })
    }
  }
  
  /**
   * Builds the list for the image viewer. Uploaded pictures get idx 0 with their server info;
   * local ones get idx 1 with the path in fileId. In editMode only singleItem is shown and the
   * position stays 0. Otherwise add slots are skipped, and currentPos is the tapped item's
   * position, matched by fileId or by path. Example: for entries uploaded A, local B and the add
   * slot, tapping B gives infos A, B and currentPos 1.
   */
  private fun showImageViewer(picItem: PicItem) {
    val infos = ArrayList<PicInfo?>()
    var currentPos = 0
    if (editMode) {
      if (singleItem.picInfo != null) {
        singleItem.picInfo?.idx = 0
        infos.add(singleItem.picInfo)
      } else {
        val picInfo = PicInfo()
        picInfo.idx = 1
        picInfo.fileId = singleItem.path
        infos.add(picInfo)
      }
    } else {
      var posIndex = 0
      picList.forEach { 
        if (it.addButton) {
          return@forEach
        } 
        if (it.picInfo != null) {
          it.picInfo?.idx = 0
          infos.add(it.picInfo)
        } else {
          val picInfo = PicInfo()
          picInfo.idx = 1
          picInfo.fileId = it.path
          infos.add(picInfo)
        }
        if(picItem.picInfo != null && TextUtils.equals(it.picInfo?.fileId, picItem.picInfo?.fileId)) {
          currentPos = posIndex
        }
        if(!TextUtils.isEmpty(picItem.path) && TextUtils.equals(picItem.path, it.path)) {
          currentPos = posIndex
        }
        posIndex++
      }
    }
    
    IMsg.get().startShowImageControllerForAppstore(this, infos, 11, currentPos)
  }
  
  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState);
    // Param must be parsed before anything else here reads param.
    this.param = AbsIntentParam.parse<Param>(getIntent())
    setContentView(2131493455)
    
    val topBarView = findViewById<TopBarView>(R.id.topBarView)
    val title = ResourceUtil.getString(2131821572)
    TopBarHelper.setup(topBarView, title) { view, index ->
      if (index == 1) {
        finish()
      }
    }
    
    // The grid uses spanCount columns. Nested scrolling is turned off so the outer ScrollView does
    // the scrolling. Fixed size is set because updateList changes the height through layoutParams.
    findViewById<RecyclerView>(R.id.listView).setLayoutManager(GridLayoutManager(this, spanCount));
    findViewById<RecyclerView>(R.id.listView).isNestedScrollingEnabled = false
    findViewById<RecyclerView>(R.id.listView).setHasFixedSize(true)
    findViewById<RecyclerView>(R.id.listView).adapter = mAdapter
    findViewById<RecyclerView>(R.id.listView)?.addItemDecoration(object : RecyclerView.ItemDecoration() {
      private val spacing: Int = ResourceUtil.dpToPx(10f)
      
      // Every cell gets spacing on its left and top; only the last column adds right spacing and
      // only the last row adds bottom spacing, so inner gaps stay single. Example with 3 columns
      // and 4 items: position 3 is column 0 in row 1, the last of 2 rows, so it gets left, top and
      // bottom.
      override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val pos = parent.getChildAdapterPosition(view)
        var column = pos % spanCount
        var row = pos / spanCount
        var totalRow = mAdapter.getItemCount() / spanCount
        if (mAdapter.getItemCount() > spanCount * totalRow) {
          totalRow++
        }
        outRect.left = spacing
        outRect.right = if (column == spanCount - 1) spacing else 0;
        outRect.top = spacing;
        outRect.bottom = if (row == totalRow - 1) spacing else 0;
      }
    })
    
    // With no service info passed in, a blank record is built from param.appId with status 3.
    // isVerifyNeeded treats status 3 as not editable until the server replies.
    if (param.serviceInfo == null) {
      //新增
      param.serviceInfo = GetCorpAppServiceInfoRsp()
      param.serviceInfo?.paidAppInfo = PaidAppInfo()
      param.serviceInfo?.paidAppInfo?.appId = param.appId
      param.serviceInfo?.simpleVerifyRecord = SimpleVerifyRecord()
      param.serviceInfo?.simpleVerifyRecord?.verifyStatus = 3
    }
    
    val request = GetPaidVerifyRequest()
    request.appId = param.serviceInfo?.paidAppInfo?.appId!!
    // The callback replaces picList and the remark with the server's values and adopts its status.
    // It always ends with updateList, hideOldFields and updateView, even when parsing fails.
    AppStoreService.getService().GetAppPaidVerifyRecord(request, object: ICommonResultDataISBsCallback {
      override fun onResult(result: Int, timeCost: String?, data: ByteArray?) {
        dismissProgress()
        Logger.d(TAG, *arrayOf<Any?>("GetAppPaidVerifyRecord", result, timeCost))
        // Cleared before parsing, so a failed parse leaves an empty grid instead of the old
        // pictures.
        picList.clear()
        try {
          val getPaidVerifyResponse = GetPaidVerifyResponse.parseFrom(data)
          param.serviceInfo?.simpleVerifyRecord?.verifyStatus = getPaidVerifyResponse.record.verifyStatus
          param.serviceInfo?.simpleVerifyRecord?.verifiedBy = getPaidVerifyResponse.record.verifyRecord.verifiedBy
          val picInfos = getPaidVerifyResponse.record.applyInfo.picList.picInfos
          for (picInfo in picInfos) {
            val picItem = PicItem()
            picItem.picInfo = picInfo
            picList.add(picItem)
          }
          remarkText = getPaidVerifyResponse.record.applyInfo.remarks
          // A read-only record with no remark shows fixed placeholder text.
          if (!isVerifyNeeded() && TextUtils.isEmpty(getPaidVerifyResponse.record.applyInfo.remarks)) {
            findViewById<ConfigurableEditText>(R.id.remark).setText(2131821639)
          } else {
            findViewById<ConfigurableEditText>(R.id.remark).setText(getPaidVerifyResponse.record.applyInfo
                    .remarks)
          }
          // For status 1, the applicant is looked up by customVid and shown with the apply date;
          // applyTime is multiplied by 1000, so it is held in seconds.
          if (getPaidVerifyResponse.record.verifyStatus == 1) {
            IUserManager.get().getUserByIdWithScene(longArrayOf(getPaidVerifyResponse.record.customVid), null, IGetUserByIdCallback { errorCode, userList ->
              if (errorCode == 0 && !ResourceUtil.isEmptyArray(userList)) {
                findViewById<ConfigurableTextView>(R.id.verified_by).setText(
                        ResourceUtil.getString(2131821590, *arrayOf(userList[0].displayName, 
                        DateFormatter.format("yyyy-MM-dd", getPaidVerifyResponse.record.applyTime * 1000L))))
              }
            })
          } else if (getPaidVerifyResponse.record.verifyStatus == 2 && param.isEdit) {
            // An approved record opened with isEdit switches to status -1 so it loads as editable,
            // with the stored remark put back.
            param.serviceInfo?.simpleVerifyRecord?.verifyStatus = -1
            findViewById<ConfigurableEditText>(R.id.remark).setText(remarkText)
          }
        } catch (e: Throwable) {
          Logger.d(TAG, arrayOf("GetAppPaidVerifyRecord", e))
        }
        updateList()
        hideOldFields()
        updateView()
      }
    })
    // If status 0 was passed in, the grid and its add slot are shown before the server replies.
    if (param.serviceInfo?.simpleVerifyRecord?.verifyStatus == 0) {
      updateList()
    }
    
    // RemarkWatcher's callbacks are empty, so typing does not change the submit state.
    findViewById<ConfigurableEditText>(R.id.remark).addTextChangedListener(RemarkWatcher())
  }
  
  /**
   * Cancelled results are ignored; otherwise the request code picks the album or camera handler.
   */
  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    super.onActivityResult(requestCode, resultCode, data)
    if (resultCode != RESULT_OK) {
      return
    }
    
    if (requestCode == requestAlbumCode) {
      onAlbumResult(data)
    } else if (requestCode == requestCameraCode) {
      onCameraResult(data)
    }
  }
  
  private fun onCameraResult(data: Intent?) {
    if (data == null) {
      return
    }
    
    // Both pickers return a MediaSendData list under the same extra; only type 3 entries whose
    // file exists are kept.
    val dataList = data.getSerializableExtra("album_extra_key_extra_data") as List<MediaSendData>
    if (dataList.isNotEmpty()) {
      val photoPaths = ArrayList<String>()
      for (mediaSendData in dataList) {
        if (mediaSendData.type == 3) {
          if(FileUtil.isFileExist(mediaSendData.contentPath)) {
            photoPaths.add(mediaSendData.contentPath)
          }
        }
      }
      addPicPaths(photoPaths)
    }
  }
  
  /**
   * Album limit: 1 in editMode, otherwise the room left up to six. With four real pictures it
   * allows 2.
   */
  private fun openAlbumPicker() {
    ImagePicker.openPicker(this, requestAlbumCode, if (editMode) 1 else 6 - countUploadablePics(),
            2, false, false, false, 0)
  }
  
  /**
   * Camera opens with only the flash button; the record, switch and filter buttons are hidden.
   */
  private fun openCamera() {
    val param = CustomCameraActivity_Param()
    param.showFlashButton = true
    param.showRecordButton = false
    param.showSwitchCameraButton = false
    param.showFilterButton = false
    startActivityForResult(IMsg.get().obtainIntent_CustomCameraActivity(this, param), requestCameraCode)
  }
  
  private fun onAlbumResult(data: Intent?) {
    if (data == null) {
      return;
    }
    
    val contextMediaDataList = data.getSerializableExtra("album_extra_key_extra_data") as List<MediaSendData>
    val photoPaths = ArrayList<String>()
    for (mediaSendData in contextMediaDataList) {
      if (mediaSendData.type == 3 && FileUtil.isFileExist(mediaSendData.contentPath)) {
        photoPaths.add(mediaSendData.contentPath)
      }
    }
    
    addPicPaths(photoPaths)
  }
  
  /**
   * Empty input is ignored. In editMode only the first path goes to singleItem. Otherwise add
   * slots are dropped and paths are appended while picList holds fewer than six entries. Example:
   * 5 pictures plus 3 new paths keep only the first path.
   */
  private fun addPicPaths(paths: ArrayList<String>) {
    if (paths.size <= 0) {
      return
    }
    if (editMode) {
      singleItem.path = paths[0]
      hideOldFields()
      return
    }
    picList.removeAll { it.addButton }
    for (path in paths) {
      if (picList.size >= 6) {
        return
      }
      val item = PicItem()
      item.path = path
      picList.add(item)
    }
    updateList()
  }
  
  /**
   * Editable only for status 0 and -1; false when serviceInfo is null.
   */
  private fun isVerifyNeeded(): Boolean {
    return param.serviceInfo?.let {
      it.simpleVerifyRecord.verifyStatus == 0 || it.simpleVerifyRecord.verifyStatus == -1 
    }?:false
  }
  
  /**
   * A grid cell bound to picList[index] when it is built. An add slot shows the add drawable; a
   * picture loads from its server info or its local path. A tap on either goes to showPicOptions.
   */
  class PicListItem : ListItem<PicListItem> {
    lateinit var activity: AppStoreOrderCertificationInfoActivity
    
    private var index: Int = 0
    
    private var item: PicItem? = null
    
    constructor(ac: AppStoreOrderCertificationInfoActivity, index: Int) : super() {
      this.activity = ac
      this.index = index
      this.item = ac.picList[index]
    }
    
    override fun getViewLayout(): Int {
      return R.layout.a6j
    }
    
    override fun getViewItemId(): Int {
      return -1
    }
    
    override fun onViewCreated(view: View?) {
      super.onViewCreated(view)
      
      // 最大边长为90dp
      val maxLength = ResourceUtil.dpToPx(90f)
      // Both branches load into fj1 bounded to the 90dp square.
      if (item?.addButton == true){
        val url = ResUrlOrUtils.fromDrawableResource(R.drawable.bl0)
        ImageLoader.loadWithUrl(url, maxLength, maxLength, false, object : BindImageCallback() {
          override fun cannotReuseSrcBitmap() {}
          
          override fun readyToBindBitmap(bitmap: Bitmap?) {
            val imgAdd = view?.findViewById<ImageView>(R.id.fj1)
            imgAdd?.setBackgroundColor(AppStoreConstant.getContext().resources.getColor(R.color.a17))
            imgAdd?.setImageBitmap(bitmap)
          }
          
          override fun imageLoadFailed(imageLoadFailReason: Int) {}
        })
        
        // The all tag carries the picture's fileId or path; the add slot clears it.
        view?.setTag(R.id.all, null)
        
        // 添加的按钮点击后打开相机或者相册
        view?.setOnClickListener {
          activity.showPicOptions(item!!)
        }
      } else {
        val url: ResUrlOrUtils
        if (item?.picInfo != null) {
          url = ImageLoader.fromQBPicInfo(item?.picInfo!!)
          view?.setTag(R.id.all, item?.picInfo?.fileId)
        } else {
          url = ResUrlOrUtils.fromAdapterLocalPath(item?.path)
          view?.setTag(R.id.all, item?.path)
        }
        ImageLoader.loadWithUrl(url, maxLength, maxLength, false, object : BindImageCallback() {
          override fun cannotReuseSrcBitmap() {}
          
          override fun readyToBindBitmap(bitmap: Bitmap?) {
            val imgAdd = view?.findViewById<ImageView>(R.id.fj1)
            imgAdd?.setBackgroundColor(AppStoreConstant.getContext().resources.getColor(R.color.a17))
            imgAdd?.setImageBitmap(bitmap)
          }
          
          override fun imageLoadFailed(imageLoadFailReason: Int) {}
        })
        
        view?.setOnClickListener {
          activity.showPicOptions(item!!)
        }
      }
      updateDeleteView(view)
    }
    
    /**
     * The delete button is hidden for the add slot and for read-only records. In editMode,
     * deleting clears singleItem. Otherwise it removes this item and the add slots, then
     * updateList rebuilds the grid.
     */
    private fun updateDeleteView(view: View?) {
      val remove = view?.findViewById<ImageButton>(R.id.fj6)
      if (item?.addButton == true) {
        remove?.visibility = View.GONE
        remove?.setOnClickListener(null)
        return
      }
      remove?.visibility = if (activity.isVerifyNeeded()) {
        View.VISIBLE 
      } else {
        View.GONE
      }
      var clickListener = View.OnClickListener {
        // Add slots are removed first, so updateList appends a single fresh one afterwards.
        activity.picList.removeAll { it.addButton }
        activity.picList.remove(item!!)
        activity.updateList()
      }
      if (activity.editMode) {
        clickListener = View.OnClickListener {
          activity.singleItem.picInfo = null
          activity.singleItem.path = ""
          activity.hideOldFields()
        }
      }
      remove?.setOnClickListener(clickListener)
    }
  }
  
  /**
   * The add slot offers camera (id 1) or album (id 2). A picture offers view and delete while the
   * record is editable; on a read-only record it opens the viewer at once. Any other id dismisses
   * the dialog.
   */
  private fun showPicOptions(item: PicItem) {
    if (item.addButton) {
      // 加号按钮
      val listItems = ArrayList<ListItem<*>>()
      listItems.add(ListItem<Any>(ResourceUtil.getString(2131824093), 1))
      listItems.add(ListItem<Any>(ResourceUtil.getString(2131824008), 2))
      DialogUtil.showListDialog(this, "", "", 1, 2, listItems, object: ListItemClickListener {
        override fun onListItemClick(listItem: ListItem<*>) {
          when(listItem.id) {
            1 -> openCamera()
            2 -> openAlbumPicker()
            else -> DialogUtil.dismiss()
          }
        }
      }, null)
    } else {
      // 图片
      if (isVerifyNeeded()) {
        val listItems = ArrayList<ListItem<*>>()
        listItems.add(ListItem<Any>(ResourceUtil.getString(2131821793), 1))
        if (isVerifyNeeded()) {
          listItems.add(ListItem<Any>(ResourceUtil.getString(2131823825), 2))
        }
        DialogUtil.showListDialog(this, "", "", 1, 2, listItems, object : ListItemClickListener {
          override fun onListItemClick(listItem: ListItem<*>) {
            when (listItem.id) {
              1 -> showImageViewer(item)
              2 -> {
                if (editMode) {
                  singleItem.picInfo = null
                  singleItem.path = ""
                  hideOldFields()
                } else {
                  // Same removal order as the delete button: add slots first, then the item, then
                  // a rebuild.
                  picList.removeAll { it.addButton }
                  picList.remove(item)
                  updateList()
                }
              }
              else -> DialogUtil.dismiss()
            }
          }
        }, null)
      } else {
        showImageViewer(item)
      }
    }
  }
  
  /**
   * All three callbacks are empty, so attaching it leaves the form unchanged.
   */
  class RemarkWatcher : TextWatcher {
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }
  
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }
  
    override fun afterTextChanged(s: Editable?) {
    }
  }
}
