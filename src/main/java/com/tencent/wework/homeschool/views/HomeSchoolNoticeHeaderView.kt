/*
 * Renders the header of a home-school notice: sender name and send time, the recipient range, the
 * rich-text body, and either a column of image thumbnails or a list of attachment rows. setContent
 * stores the WebMsg and the confirm count, then runs the update steps in a fixed order, beginning
 * with the multi-attachment flag that the later steps read. The fields detailExpanded,
 * hasMultiAttach and confirmed are shared by updateContentText, updateDetailButton and
 * updateDetailList. While confirmation is needed and detailExpanded is true, they cut the body to
 * two lines and show only the first attachment. Thumbnail taps arrive through onItemClick, and
 * attachment-row taps come back through handleAttach to a file, video, image or link opener.
 */
package com.tencent.wework.homeschool.views

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.support.v7.widget.DefaultItemAnimator
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.tencent.wework.R
import com.tencent.wework.common.views.BaseFrameLayout
import com.tencent.wework.common.views.BaseRelativeLayout
import com.tencent.wework.common.views.ConfigurableTextView
import com.tencent.wework.common.views.PhotoImageView
import com.tencent.wework.common.web.JsWebLauncher
import com.tencent.wework.contact.api.IUserManager
import com.tencent.wework.foundation.callback.IGetUserCallback
import com.tencent.wework.foundation.model.User
import com.tencent.wework.foundation.model.pb.WwOpenapi.FtnFileMsg
import com.tencent.wework.foundation.model.pb.WwOpenapi.FtnVideoMsg
import com.tencent.wework.foundation.model.pb.WwOpenapi.RichTextMsgAttach
import com.tencent.wework.foundation.model.pb.WwRichmessage
import com.tencent.wework.foundation.model.pb.WwWebmsg.WebMsg
import com.tencent.wework.msg.api.IFileDownload
import com.tencent.wework.msg.api.IMsg
import com.tencent.wework.statistics.SS

import unnamed.CommonRecordSwitch
import unnamed.DateFormatter
import unnamed.HomeSchoolManager
import unnamed.ItemAdapter
import unnamed.ItemClickListener
import unnamed.ListItem
import unnamed.ResourceUtil
import unnamed.ShowImageData
import unnamed.StringUtil
import unnamed.TimeFormatter
import unnamed.ToastUtil
import unnamed.ViewHolder
import unnamed.ViewUtils

class HomeSchoolNoticeHeaderView : BaseRelativeLayout, ItemClickListener {
  private var mContext: Context? = null
  /**
   * Set only by setContent. The update methods that use !! on it must therefore run after
   * setContent.
   */
  private var webMsg: WebMsg? = null
  private var mAdapter: ItemAdapter? = null
  /**
   * Starts true and is recomputed only when the attachment list is non-null, so a message without
   * a list keeps the previous value.
   */
  private var hasMultiAttach = true
  /**
   * While this is true and isNeedConfirm() holds, the body is limited to two lines and the
   * attachment list to its first item. Each view_detail click flips it.
   */
  private var detailExpanded = true
  /**
   * Filled only on the rich-text image path of updateDetailImages. onItemClick indexes into it.
   */
  private var picUrls: List<String>? = null

  /**
   * Only whether this is above zero matters, through isNeedConfirm().
   */
  private var needConfirmCount = 0

  /**
   * Set to true only by the two-line ellipsize callback and never reset in this class. Once set,
   * it keeps the detail button visible even with a single attachment.
   */
  private var confirmed = false

  constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)

  /**
   * The stored context builds the layout manager and launches every activity this view opens.
   */
  public override fun initData(context: Context?, attrs: AttributeSet?) {
    super.initData(context, attrs)
    this.mContext = context
  }

  public override fun initLayout(inflater: LayoutInflater?): View {
    // Inflates with this view as the root and returns the result, so the layout's children become
    // children of this view.
    return inflater?.inflate(R.layout.home_school_notice_header_view, this)!!
  }

  public override fun initView() {
    super.initView()
    this.mAdapter = ItemAdapter()
    // Orientation 1 is LinearLayoutManager.VERTICAL, so thumbnails and attachment rows stack in
    // one column.
    this.findViewById<RecyclerView>(R.id.photo_grid).layoutManager = LinearLayoutManager(this.mContext!!, 1, false)
    this.findViewById<RecyclerView>(R.id.photo_grid).itemAnimator = DefaultItemAnimator()
    this.findViewById<RecyclerView>(R.id.photo_grid).adapter = this.mAdapter
    // Adapter item clicks come back to this view's onItemClick.
    this.mAdapter?.setItemClickListener(this)
    // Acts only when hasMultiAttach is set: it switches to the unlimited body and re-binds the
    // toggle. updateContentText hides content_more again on every pass.
    this.findViewById<FrameLayout>(R.id.content_more).setOnClickListener {
      if (hasMultiAttach) {
        detailExpanded = false
        updateContentText()
        bindDetailToggle()
      }
    }
  }

  /**
   * The position is used directly as the start index into picUrls, so it must line up with the
   * thumbnails bound in updateDetailImages. Nothing happens while picUrls is null.
   */
  override fun onItemClick(position: Int, viewType: Int, view: View?, itemView: View?,
      holder: ViewHolder?, item: ListItem<*>?) {
    picUrls?.let {
      val intent = IMsg.get()
          .obtainIntentByImagePath(it.toTypedArray(), position, 0)
      intent.putExtra("extra_show_long_click_menu", false)
      ResourceUtil.startActivity(this.mContext, intent)
    }
  }

  override fun onItemLongClick(position: Int, viewType: Int, view: View?, itemView: View?,
      holder: ViewHolder?, item: ListItem<*>?): Boolean {
    // Returning false leaves long presses unconsumed.
    return false
  }

  /**
   * The !! on webMsg throws on null. The order matters because updateMultiAttachFlag sets
   * hasMultiAttach, which bindDetailToggle and updateDetailButton read next.
   */
  fun setContent(webMsg: WebMsg?, needConfirmCount: Int) {
    this.webMsg = webMsg!!
    this.needConfirmCount = needConfirmCount
    updateMultiAttachFlag()
    updateTopTexts()
    updateRangeView()
    updateContentText()
    bindDetailToggle()
    updateDetailImages()
  }

  private fun updateMultiAttachFlag() {
    // Example: two attachments give true and one gives false. A null list leaves the flag as it
    // was.
    webMsg?.msg?.richText?.attach?.let { hasMultiAttach = it.size > 1 }
  }

  /**
   * Both conditions must hold. For example, bNeedConfirm 1 with needConfirmCount 0 gives false,
   * and a null webMsg also gives false.
   */
  private fun isNeedConfirm(): Boolean {
    return webMsg?.let {
      it.bNeedConfirm == 1 && needConfirmCount > 0
    } ?: false
  }

  /**
   * Each click flips detailExpanded, relabels the button (true shows the show_more text) and
   * re-renders the body and attachments. Because setOnClickListener replaces the old listener,
   * repeated setContent calls do not stack handlers.
   */
  private fun bindDetailToggle() {
    findViewById<ConfigurableTextView>(R.id.view_detail).setOnClickListener {
      detailExpanded = !detailExpanded
      if (detailExpanded) {
        findViewById<ConfigurableTextView>(R.id.view_detail).text = ResourceUtil.getString(R.string.home_school_notice_show_more)
      } else {
        findViewById<ConfigurableTextView>(R.id.view_detail).text = ResourceUtil.getString(R.string.home_school_notice_show_less)
      }
      updateContentText()
      updateDetailImages()
    }
    updateDetailButton()
  }

  private fun updateDetailButton() {
    // Example: confirmation needed, one attachment and a body that fits in two lines gives GONE.
    // The same case with a body that overflows becomes VISIBLE once confirmed is set.
    if (isNeedConfirm() && (hasMultiAttach || confirmed)) {
      findViewById<ConfigurableTextView>(R.id.view_detail).visibility = View.VISIBLE
    } else {
      findViewById<ConfigurableTextView>(R.id.view_detail).visibility = View.GONE
    }
    // The label follows detailExpanded the same way the click handler sets it, so a re-render
    // keeps it in step with the state.
    if (findViewById<ConfigurableTextView>(R.id.view_detail).visibility == View.VISIBLE) {
      if (detailExpanded) {
        findViewById<ConfigurableTextView>(R.id.view_detail).text = ResourceUtil.getString(R.string.home_school_notice_show_more)
      } else {
        findViewById<ConfigurableTextView>(R.id.view_detail).text = ResourceUtil.getString(R.string.home_school_notice_show_less)
      }
    }
  }

  private fun updateTopTexts() {
    // The locally resolved display name is used when it is non-empty. Otherwise the user is looked
    // up asynchronously and the callback fills the same text view later.
    val senderVid = webMsg!!.from
    val senderDisplayName = HomeSchoolManager.getInstance()
        .getUserDisplayNameByVid(senderVid)
    if (!StringUtil.isEmpty(senderDisplayName)) {
      findViewById<ConfigurableTextView>(R.id.top_left_text_view).text = senderDisplayName
    } else {
      IUserManager.get()
          .getUserByIdWithScene(senderVid, 4, 0, object : IGetUserCallback {
            // errorCode is not consulted, and the callback writes whatever user it receives.
            override fun onResult(errorCode: Int, user: User) {
              findViewById<ConfigurableTextView>(R.id.top_left_text_view).text = user.displayName
            }
          })
    }
    val timeSeconds = webMsg!!.realsendtime
    val now = TimeFormatter.currentTime().toMillis(true)
    // realsendtime is in seconds, and multiplying by 1000L moves the arithmetic to Long
    // milliseconds to match now. Example: 90 s becomes 90,000 ms.
    val timeMs = timeSeconds * 1000L
    // Only a strictly earlier time uses the past format. A time equal to or after now uses the
    // future format.
    if (timeMs < now) {
      findViewById<ConfigurableTextView>(R.id.top_right_text_view).text =
          DateFormatter.format(ResourceUtil.getString(R.string.home_school_notice_time_past), timeMs)
    } else {
      findViewById<ConfigurableTextView>(R.id.top_right_text_view).text =
          DateFormatter.format(ResourceUtil.getString(R.string.home_school_notice_time_future), timeMs)
    }
  }

  /**
   * There are four outcomes. With a brief string, the brief text is shown with an icon and one tap
   * expands it. With only a full string, that string is shown. With neither, or with a null
   * receiver, the range layout is hidden.
   */
  private fun updateRangeView() {
    if (webMsg!!.receiver != null) {
      val fullText = StringUtil.getString(R.string.home_school_notice_range_title) +
          StringUtil.getString(R.string.home_school_notice_range_title_suffix)
      findViewById<ConfigurableTextView>(R.id.range_title_text).text = fullText
      val briefString = getSendRangeBriefStr()
      val fullRangeStr = getSendRangeFullStr()
      // The brief string is non-empty only when there are at least two recipient entries in total
      // and the first chosen name is non-empty.
      if (briefString.length > 0) {
        ViewUtils.setVisible(findViewById<RelativeLayout>(R.id.range_layout), true)
        val briefText = ViewUtils.appendIcon(briefString, R.drawable.home_school_range_more)
        findViewById<ConfigurableTextView>(R.id.range_content_text).text = briefText
        findViewById<ConfigurableTextView>(R.id.range_content_text).setOnClickListener {
          // The report fires before the swap. Removing the listener right after means later taps
          // neither report again nor re-set the text.
          SS.report(SS.EmCountReportItem.CLICK_FOLDED_SEND_SCOPE, 1)
          findViewById<ConfigurableTextView>(R.id.range_content_text).text = fullRangeStr
          findViewById<ConfigurableTextView>(R.id.range_content_text).setOnClickListener(null)
        }
      } else if (fullRangeStr.length > 0) {
        ViewUtils.setVisible(findViewById<RelativeLayout>(R.id.range_layout), true)
        findViewById<ConfigurableTextView>(R.id.range_content_text).text = fullRangeStr
      } else {
        ViewUtils.setVisible(findViewById<RelativeLayout>(R.id.range_layout), false)
      }
    } else {
      ViewUtils.setVisible(findViewById<RelativeLayout>(R.id.range_layout), false)
    }
  }

  /**
   * Copies the body text captured at creation. Returning true consumes the long press.
   */
  private class LongClickCopyListener(private val text: String) :
      View.OnLongClickListener {

    override fun onLongClick(view: View?): Boolean {
      ResourceUtil.copyToClipboard("home_school_content", text)
      ToastUtil.show(R.string.home_school_content_copied, 0, 1, null)
      return true
    }
  }

  /**
   * A no-op listener for the unlimited-lines path, where overflow needs no reaction.
   */
  private object EmptyClickCallback : ViewUtils.OnEllipsizeListener {
    override fun onEllipsize(ellipsized: Boolean) {}
  }

  /**
   * An empty body hides the view and returns early, leaving its old long-click listener and
   * content_more untouched. Otherwise the two-line path runs when detailExpanded and confirmation
   * are both on, and the unlimited path runs in every other case.
   */
  private fun updateContentText() {
    val content = StringUtil.utf8String(webMsg?.msg
        ?.richText
        ?.content)
    if (StringUtil.isEmpty(content)) {
      findViewById<ConfigurableTextView>(R.id.header_content_text_view).visibility = View.GONE
      return
    }
    // A new listener is set on each pass, so the copied text always matches the current body.
    findViewById<ConfigurableTextView>(R.id.header_content_text_view).setOnLongClickListener(
        LongClickCopyListener(content))
    findViewById<ConfigurableTextView>(R.id.header_content_text_view).visibility = View.VISIBLE
    findViewById<ConfigurableTextView>(R.id.header_content_text_view).text = content
    if (detailExpanded && isNeedConfirm()) {
      ViewUtils.setTextWithMaxLines(findViewById<ConfigurableTextView>(R.id.header_content_text_view),
          null, 2, content, object : ViewUtils.OnEllipsizeListener {
        // The !confirmed guard stops a loop: the recursive updateContentText would ellipsize
        // again, but the callback then does nothing.
        override fun onEllipsize(ellipsized: Boolean) {
          // The text did not fit into two lines, so the toggle button is needed
          if (ellipsized && !confirmed) {
            confirmed = true
            updateDetailButton()
            updateContentText()
          }
        }
      })
    } else {
      // Int.MAX_VALUE lines means no limit, so the full body is shown.
      ViewUtils.setTextWithMaxLines(findViewById<ConfigurableTextView>(R.id.header_content_text_view),
          null, Int.MAX_VALUE, content, EmptyClickCallback)
    }
    findViewById<FrameLayout>(R.id.content_more).visibility = View.GONE
    // A relayout is requested so the changed line limit takes effect.
    findViewById<ConfigurableTextView>(R.id.header_content_text_view).requestLayout()
  }

  /**
   * Attachments take precedence, and rich-text images are used only when the attachment list is
   * null or empty. Example: images "a", "", "b" decode to two thumbnails, and taps at positions 0
   * and 1 open "a" and "b".
   */
  private fun updateDetailImages() {
    if (hasAttachments()) {
      updateDetailList()
    } else {
      val dataList = mutableListOf<ListItem<*>>()
      picUrls = webMsg?.msg
          ?.richText
          ?.images
          ?.map { StringUtil.utf8String(it) }
          ?.filter { it.isNotEmpty() }
      if (picUrls?.isNotEmpty() == true) {
        findViewById<BaseFrameLayout>(R.id.header_detail_container_view).visibility = View.VISIBLE
        picUrls?.let {
          it.map { ImageItem(it) }
              .forEach {
                dataList.add(it)
              }
        }

        mAdapter?.bindData(dataList)
        mAdapter?.notifyDataSetChanged()
      } else {
        findViewById<BaseFrameLayout>(R.id.header_detail_container_view).visibility = View.GONE
      }
    }
  }

  /**
   * Each attachment becomes one row. Example: three attachments with confirmation needed and
   * detailExpanded true bind one row, and after a toggle all three rows are bound.
   */
  private fun updateDetailList() {
    val dataList = mutableListOf<ListItem<*>>()
    webMsg?.msg?.richText?.attach?.map { attach ->
      RichAttachItem(attach, attach, this, dataList)
    }?.forEach { dataList.add(it) }
    if (dataList.size > 0) {
      findViewById<BaseFrameLayout>(R.id.header_detail_container_view).visibility = View.VISIBLE
      if (isNeedConfirm() && detailExpanded) {
        // subList(0, 1) cannot go out of range here because dataList.size > 0 was checked above.
        val head = dataList.subList(0, 1)
        mAdapter?.bindData(head)
        mAdapter?.notifyDataSetChanged()
      } else {
        mAdapter?.bindData(dataList)
        mAdapter?.notifyDataSetChanged()
      }
    } else {
      findViewById<BaseFrameLayout>(R.id.header_detail_container_view).visibility = View.GONE
    }
    findViewById<BaseFrameLayout>(R.id.header_detail_container_view).requestLayout()
  }

  /**
   * A fixed 50dp square photo view. The holder itself is registered as the view's click listener.
   */
  private class ImageItem(val kix: String) : ListItem<String>(kix) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
      val view = PhotoImageView(parent.context)
      view.layoutParams = RecyclerView.LayoutParams(ResourceUtil.dpToPx(50.0f),
          ResourceUtil.dpToPx(50.0f))
      return ViewHolder(view, viewType).also { view.setOnClickListener(it) }
    }

    override fun onBindData(holder: ViewHolder?, item1: ListItem<*>?,
        item2: ListItem<*>?, item3: ListItem<*>?) {
      // The cast holds because onCreateViewHolder always creates a PhotoImageView. The URL is read
      // from item2's data.
      val photoView = holder?.itemView as PhotoImageView
      photoView.setImage(item2?.data as String, null)
    }
  }

  /**
   * True only for a non-null, non-empty attachment list.
   */
  private fun hasAttachments(): Boolean {
    return webMsg?.msg?.richText?.attach?.isNotEmpty() == true
  }

  /**
   * Collects, in attachment order, the decoded image string for type 2 entries and the video
   * fileId for type 30 entries. Other types are skipped.
   */
  private fun getAllImgOrVideoUrlList(): MutableList<String> {
    val out = mutableListOf<String>()
    webMsg?.msg?.richText?.attach
        ?.filter { it.type == 30 || it.type == 2 }
        ?.forEach {
          when (it.type) {
            2 -> {
              out.add(StringUtil.utf8String(it.image))
            }
            30 -> {
              out.add(StringUtil.utf8String(it.ftnvideo.fileId))
            }
          }
        }
    return out
  }

  /**
   * Builds viewer entries in attachment order from the same two types as above. Type 30 entries
   * are wrapped in a VideoMessage carrying the fileId, thumbnail URL and size, and type 2 entries
   * are built from the decoded image path.
   */
  private fun getPreviewVideoAndImgList(): ArrayList<ShowImageData> {
    val data = ArrayList<ShowImageData>()
    webMsg?.msg?.richText?.attach
        ?.filter { it.type == 30 || it.type == 2 }
        ?.forEach {
          when (it.type) {
            30 -> {
              val info = WwRichmessage.VideoMessage()
              info.videoId = it.ftnvideo.fileId

              info.previewImgUrl = it.ftnvideo.thumbPicUrl
              info.size = it.ftnvideo.size.toLong()

              data.add(IMsg.get().initVideoMessageShowImageData(info, 18, 22))
            }
            2 -> {
              data.add(IMsg.get().initPathShowImageData(StringUtil.utf8String(it.image), 0L, 0L, 0L, 0L, 18))
            }
          }
        }
    return data
  }

  /**
   * A linear scan that returns the first index whose path matches. With no match or a null list it
   * returns 0, so the viewer opens at the first entry. Example: paths x, y, z with y chosen gives
   * 1.
   */
  private fun indexOfPath(list: ArrayList<ShowImageData>?, path: String): Int {
    list?.forEachIndexed { index: Int, elem: ShowImageData ->
      if (StringUtil.equals(elem.path, path)) {
        return index
      }
    }
    return 0
  }

  /**
   * Returns "" when the three recipient lists hold at most one entry in total, which leaves a
   * single recipient to the full string. The shown name comes from the first non-empty list in the
   * order party, student, parents. The count argument is the receiver's toStudentCnt, not sumCnt.
   * Example: two parties and one student give sumCnt 3 and the first party's name.
   */
  private fun getSendRangeBriefStr(): String {
    val webMsgReceiver = webMsg!!.receiver?.toschool ?: return ""

    val toPartCnt = webMsgReceiver.topartyParents.size
    val toStudentCnt = webMsgReceiver.tostudentParents.size
    val toParentCnt = webMsgReceiver.toparents.size
    val sumCnt = toPartCnt + toStudentCnt + toParentCnt
    if (sumCnt <= 1) {
      return ""
    }

    var briefNameStr = ""

    if (webMsgReceiver.topartyParents.isNotEmpty()) {
      briefNameStr = StringUtil.utf8String(webMsgReceiver.topartyParents[0].partyname)
    } else if (webMsgReceiver.tostudentParents.isNotEmpty()) {
      briefNameStr = StringUtil.utf8String(webMsgReceiver.tostudentParents[0].username)
    } else if (webMsgReceiver.toparents.isNotEmpty()) {
      briefNameStr = StringUtil.utf8String(webMsgReceiver.toparents[0].username)
    }

    // If the chosen first name is empty, the result is "" even when names in other lists are not.
    if (briefNameStr.isEmpty()) {
      return ""
    }

    return ResourceUtil.getString(
        R.string.home_school_notice_range_brief, briefNameStr, webMsgReceiver.toStudentCnt)
  }

  /**
   * Joins every name in the order party, student, parent, with a separator character between names
   * and none before the first. Example: party A and students B and C give A, separator, B,
   * separator, C.
   */
  private fun getSendRangeFullStr(): String {
    val webMsgReceiver = webMsg!!.receiver?.toschool ?: return ""

    val fullNameStrSum = StringBuilder()
    for (item in webMsgReceiver.topartyParents) {
      // The separator is added only when text already exists, so a leading empty name adds none.
      // Example: names "" and "B" give just "B".
      if (fullNameStrSum.length > 0) {
        fullNameStrSum.append("\u3001")
      }
      fullNameStrSum.append(StringUtil.utf8String(item.partyname))
    }

    for (item in webMsgReceiver.tostudentParents) {
      if (fullNameStrSum.length > 0) {
        fullNameStrSum.append("\u3001")
      }
      fullNameStrSum.append(StringUtil.utf8String(item.username))
    }

    for (item in webMsgReceiver.toparents) {
      if (fullNameStrSum.length > 0) {
        fullNameStrSum.append("\u3001")
      }
      fullNameStrSum.append(StringUtil.utf8String(item.username))
    }

    if (fullNameStrSum.isEmpty()) {
      return ""
    }

    val tmp = fullNameStrSum.toString()
    return ResourceUtil.getString(
        R.string.home_school_notice_range_full, tmp, webMsgReceiver.toStudentCnt)
  }

  /**
   * Reached from attachment-row taps through RichAttachItem. A null attachment, or a type other
   * than the four listed, does nothing.
   */
  private fun handleAttach(attach: RichTextMsgAttach?) {
    if (attach != null) {
      when (attach.type) {
        29 -> openFileMessage(attach.ftnfile)
        30 -> openVideoMessage(attach.ftnvideo)
        2 -> previewImage(StringUtil.utf8String(attach.image))
        7 -> openLink(StringUtil.utf8String(attach.link.url))
      }
    }
  }

  private fun openLink(url: String) {
    JsWebLauncher.open(this.mContext, "", url)
  }

  /**
   * Rebuilds the viewer list from the current attachments on each call and locates the chosen
   * entry in it. Images and videos are passed together in attachment order.
   */
  private fun previewImage(chosenImgPathOrFtnId: String?) {
    if (chosenImgPathOrFtnId != null) {
      val currImageList = getPreviewVideoAndImgList()
      val currIndex = indexOfPath(currImageList, chosenImgPathOrFtnId)
      val intent = IMsg.get().obtainIntentByImagePathOrVideoId(
          currImageList, currIndex, 18)
      intent.putExtra("extra_show_long_click_menu", false)
      ResourceUtil.startActivity(this.mContext, intent)
    }
  }

  private fun openVideoMessage(video: FtnVideoMsg) {
    // A video opens the shared image and video viewer, positioned by its file id.
    previewImage(StringUtil.utf8String(video.fileId))
  }

  private fun openFileMessage(file: FtnFileMsg) {
    // When the view's context is not an Activity, the cast gives null and nothing opens.
    val context = this.context as? Activity
    context?.let {
      // The extras repeat the file fields that are also passed as direct arguments, with the same
      // size used for both the plain and the encrypted size.
      val extras = Intent()

      extras.putExtra("extra_key_file_name", StringUtil.utf8String(file.fileName))
      extras.putExtra("extra_key_file_size", file.size.toLong())
      extras.putExtra("extra_key_file_id", StringUtil.utf8String(file.fileId))
      extras.putExtra("extra_key_encrypt_file_size", file.size.toLong())
      extras.putExtra("extra_key_file_md5", StringUtil.utf8String(file.md5))
      extras.putExtra("extra_key_msg_type", 20)

      IFileDownload.get().startFileDownloadPreviewActivity(
          context, StringUtil.utf8String(file.fileName), StringUtil.utf8String(file.fileId), file.size.toLong(),
          file.size.toLong(), "", null, null,
          13, 20, extras)
    }
  }

  /**
   * One attachment row. The owner reference routes taps back to the header's handleAttach.
   * onBindData reads the inherited data property rather than the attach field.
   */
  private class RichAttachItem(private val attach: RichTextMsgAttach,
      originData: Any, private val owner: HomeSchoolNoticeHeaderView,
      private val list: List<ListItem<*>>) : ListItem<RichTextMsgAttach>(originData) {

    override fun onCreateViewHolder(group: ViewGroup?, viewType: Int): ViewHolder {
      return ViewHolder(LayoutInflater.from(group?.context)
          .inflate(R.layout.home_school_notice_attach_item, group, false)
          , viewType)
    }

    override fun onBindData(holder: ViewHolder?, item1: ListItem<*>?,
        item2: ListItem<*>?, item3: ListItem<*>?) {
      val imgView = holder?.itemView?.findViewById<PhotoImageView>(R.id.attach_image)
      val title = holder?.itemView?.findViewById<TextView>(R.id.attach_title)
      val subtitle = holder?.itemView?.findViewById<TextView>(R.id.attach_subtitle)
      val playView = holder?.itemView?.findViewById<ImageView>(R.id.attach_play_icon)
      // Because RecyclerView reuses holders, the play icon and scale type are reset on every bind
      // before the branch for this type changes them.
      playView?.visibility = View.GONE
      imgView?.scaleType = ImageView.ScaleType.CENTER_CROP
      when (data.type) {
        29 -> {
          // The icon resource is picked by CommonRecordSwitch from the file name.
          imgView?.setImageResource(CommonRecordSwitch.getFileTypeImageResource(StringUtil.utf8String(data.ftnfile.fileName)))
          title?.text = StringUtil.utf8String(data.ftnfile.fileName)
          subtitle?.visibility = View.GONE
        }
        30 -> {
          imgView?.setImage(StringUtil.utf8String(data.ftnvideo.thumbPicUrl), null)
          title?.text = ResourceUtil.getString(R.string.home_school_notice_video)
          subtitle?.visibility = View.GONE
          playView?.visibility = View.VISIBLE
        }
        7 -> {
          // Only this branch switches to CENTER_INSIDE and passes a default drawable along with
          // the picture URL.
          imgView?.scaleType = ImageView.ScaleType.CENTER_INSIDE
          imgView?.setImage(StringUtil.utf8String(data.link.picurl), R.drawable.home_school_link_default, null)
          title?.text = StringUtil.utf8String(data.link.title)
          subtitle?.visibility = View.VISIBLE
          subtitle?.text = StringUtil.utf8String(data.link.description)
        }
        2 -> {
          imgView?.setImage(StringUtil.utf8String(data.image), null)
          title?.text = ResourceUtil.getString(R.string.home_school_notice_image)
          subtitle?.visibility = View.GONE
        }
      }
      // The listener is replaced on each bind, so a reused row always opens the attachment it
      // currently shows.
      holder?.itemView?.setOnClickListener {
        owner.handleAttach(data)
      }
    }
  }
}
