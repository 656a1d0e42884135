/*
 * Screen for composing a moments post: text plus up to nine images, or one video, or a single link
 * card, together with a visible scope and an optional location, published through
 * WxTimelineService. Media from the camera, the album, two disk pickers and chat files all flows
 * into mediaItems, an ordered list that can also hold one add-button placeholder. updateList
 * rebuilds the grid adapter from that list and enables the publish button by canSubmit. Screens
 * launched for a result come back through onActivityResult, which dispatches by request code to
 * handlers that edit the media, scope, link or location. On publish, onPublishClick checks the
 * sendable status fetched in onCreate, buildPostParam turns the screen state into a PostSnsParam,
 * and submitPost compresses local images on a background thread before posting on the main thread.
 */
package com.tencent.wework.moments.controller

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.Point
import android.graphics.Rect
import android.media.MediaMetadataRetriever
import android.os.Bundle
import android.os.Parcelable
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.helper.ItemTouchHelper
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout

import com.tencent.wework.clouddisk.api.CloudDiskFragmentActivity_Params
import com.tencent.wework.clouddisk.api.ICloudDisk
import com.tencent.wework.common.controller.AbsIntentParam
import com.tencent.wework.common.controller.SuperActivity
import com.tencent.wework.common.model.UserSceneType
import com.tencent.wework.common.utils.FileUtil
import com.tencent.wework.common.views.CommonItemView
import com.tencent.wework.common.views.ConfigurableEditText
import com.tencent.wework.common.views.ConfigurableTextView
import com.tencent.wework.common.views.PhotoImageView
import com.tencent.wework.common.views.TopBarView
import com.tencent.wework.common.web.JsWebLauncher
import com.tencent.wework.contact.api.IContact
import com.tencent.wework.customerservice.api.CustomerManageDefine_Customer_keys
import com.tencent.wework.customerservice.api.ICustomerService
import com.tencent.wework.enterprisemgr.api.IEnterpriseMgr
import com.tencent.wework.foundation.callback.ICommonPbDataCallback
import com.tencent.wework.foundation.callback.IGetEnterpriseCustomerListAndSearachHintCallback
import com.tencent.wework.foundation.callback.IGetUserByIdCallback
import com.tencent.wework.foundation.logic.WxTimelineService
import com.tencent.wework.foundation.model.User
import com.tencent.wework.foundation.model.pb.WwRichmessage
import com.tencent.wework.foundation.model.pb.Wxtimeline
import com.tencent.wework.foundation.model.pb.WxtimelineModel
import com.tencent.wework.moments.api.MomentsComposeActivity_Params
import com.tencent.wework.msg.MediaSendData
import com.tencent.wework.msg.api.IFileDownload
import com.tencent.wework.msg.api.IMsg
import com.tencent.wework.msg.api.LocationDataItem
import com.tencent.wework.qydisk.api.IQyDisk
import com.tencent.wework.qydisk.api.QyDiskFragmentActivity_Params
import com.tencent.wework.statistics.SS

import java.lang.ref.WeakReference
import java.util.Collections

import unnamed.ResourceUtil
import unnamed.BitmapUtil
import unnamed.CloudDiskCallback
import unnamed.MessageItem
import unnamed.DebugFlags
import unnamed.DialogUtil
import org.jdeferred.DoneCallback
import unnamed.DownloadPathUtil
import unnamed.ErrorToastUtil
import unnamed.ImageUtils
import unnamed.ViewHolder
import unnamed.ListItemClickListener
import unnamed.ListItem
import unnamed.Logger
import unnamed.ImagePicker
import unnamed.MomentsAdapter
import unnamed.MomentsDebugConfig
import unnamed.MomentsManagerEngine
import unnamed.PathUtil
import unnamed.PreviewProtos.Preview.MediaPayload
import unnamed.QyDiskCallback
import unnamed.StatusBarUtil
import unnamed.StringUtil
import unnamed.ThreadUtil
import unnamed.ToastUtil
import unnamed.TopBarUtil
import unnamed.VideoCutLauncher
import unnamed.ViewUtils

/**
 * Declared open, with open hooks such as onPublishClick, canSubmit, updateBottomTips,
 * buildPostParam, initScopeView, initLocationView, handleCustomerResult and onSubmitSuccess, so a
 * subclass can change the publish checks, scope handling and the built post.
 */
open class MomentsComposeActivity : SuperActivity() {

  private val TAG = "MomentsComposeActivity"

  /**
   * Number of grid columns; the item decoration also uses it to find the last column and the last
   * row.
   */
  private var spanCount = 3

  /**
   * Ordered grid entries, which after updateList may end with one add-button placeholder appended
   * by fillAddButton. Drag reordering, deletion, preview results and every picker path edit this
   * list, and buildPostParam, getMediaCount and previewItem skip the placeholder through
   * isAddButton.
   */
  private var mediaItems = ArrayList<MediaItem>()

  /**
   * Request code for the camera started by openImagePicker; onActivityResult hands its result to
   * handleAlbumVideoResult.
   */
  private val requestImagePick = 100

  /**
   * Passed when the album picker starts; the album's choices reach this screen through the
   * PickerCallback set in openAlbumPicker.
   */
  private val requestAlbumPick = 101

  /**
   * True while the post is visible to all customers; false once handleCustomerResult receives a
   * non-empty customer list. canSubmit, buildPostParam and the trial-mode check in onPublishClick
   * read it.
   */
  private var isScopeAll = true

  /**
   * Whether the current media is a video; fillAddButton and openAlbumPicker then allow only one
   * item, and previewItem picks the video viewer from it.
   */
  private var isVideo = false

  /**
   * Parsed from the launch intent at the start of onCreate; being lateinit, any read before that
   * throws. type 1 fetches the sendable list and type 2 marks a post to staff.
   */
  private lateinit var param: MomentsComposeActivity_Params.Param

  /**
   * Pair of the errcode and the number of search hints from FetchMyTimelineSendableList. It starts
   * at Int.MAX_VALUE and 0, so until that callback arrives, or when it never runs because
   * param.type is not 1, neither blocking branch in onPublishClick matches.
   */
  private var sendableStatus: Pair<Int, Int> = Pair(Int.MAX_VALUE, 0)

  /**
   * Videos longer than this, 15 seconds, go to the video cutter; a 16000 ms clip needs a cut, a
   * 15000 ms one does not.
   */
  private val maxVideoDurationMs: Long = 15000L

  /**
   * Most images in one post; fillAddButton, addMediaSendData and openAlbumPicker cap at this
   * count, while the disk pickers use a literal 9.
   */
  private val max = 9


  /**
   * One grid entry: a local image or video, a file referenced by a MediaPayload from a disk or
   * chat message, or the add-button placeholder when addButton is set.
   */
  class MediaItem {

    private var path : String = ""

    /**
     * Set for files added from chat or a disk; buildPostParam then sends the payload's url, size
     * and md5 with storeType 0 instead of the local path.
     */
    private var payload : MediaPayload? = null

    private var name : String = ""

    /**
     * Marks the placeholder cell that opens the source menu; it keeps the default empty path and
     * no payload.
     */
    private var addButton = false

    /**
     * Pixel size of an image, left at 0 by 0 for videos; buildPostParam sends width and height
     * only when both are positive.
     */
    private var point : Point = Point(0, 0)

    /**
     * Orientation from isVideoVertical for videos; images keep the default true.
     */
    private var isVertical = true

    /**
     * Set for videos; buildPostParam then emits a video entry plus a thumbnail entry, and
     * handleItemClick recomputes the activity's video mode from it after a delete.
     */
    private var isVideo = false

    private var updateTime: Long = 0

    private var objectId : String = ""

    /**
     * Thumbnail file of a video; buildPostParam sends it as a separate type 3 entry and
     * previewItem passes it as the preview thumbnail.
     */
    private var thumbPath : String = ""

    fun getPath() : String = path

    fun setPath(path: String) {
      this.path = path
    }

    fun setPayload(payload: MediaPayload?) {
      this.payload = payload
    }

    fun getPayload(): MediaPayload? = payload

    fun setAddButton(addButton : Boolean) {
      this.addButton = addButton
    }

    fun isAddButton(): Boolean = addButton

    fun getPoint(): Point = point

    fun setPoint(point: Point) {
      this.point = point
    }

    fun setVertical(vertical: Boolean) {
      isVertical = vertical
    }

    fun setVideo(video: Boolean) {
      isVideo = video
    }

    fun isVertical(): Boolean = isVertical

    fun isVideo(): Boolean = isVideo

    fun setUpdateTime(updateTime: Long) {
      this.updateTime = updateTime
    }

    fun setName(name: String) {
      this.name = name
    }

    fun setObjectId(objectId: String) {
      this.objectId = objectId
    }

    fun setThumbPath(thumbPath: String) {
      this.thumbPath = thumbPath
    }

    fun getThumbPath(): String {
      return thumbPath
    }

    /**
     * Two placeholders are always equal; two items that both have a payload compare by payload
     * url, and any other pair compares by local path. mediaItems.remove in handleItemClick relies
     * on this, so of two entries with the same path the first one is removed.
     */
    override fun equals(other: Any?): Boolean {
      if (other != null && other is MediaItem) {
        if (addButton && other.addButton) {
          return true
        }
        if (payload != null && other.payload != null) {
          return TextUtils.equals(payload?.url, other.payload?.url)
        }
        return TextUtils.equals(path, other.path)
      }
      return false
    }
  }

  /**
   * Link card being composed; while it is non-null the grid is hidden, buildPostParam sends only
   * the link and its cover, and canSubmit accepts a post without text. The close button set up in
   * onCreate clears it.
   */
  private var linkMessage: WwRichmessage.LinkMessage? = null

  /**
   * Runs the checks in order and stops at the first that fails: MomentsManagerEngine.checkCanSend,
   * then a sendable status of (0, 0), then an errcode of 7702, then the trial-mode limit when the
   * post goes to all customers and more than one search hint came back. Each blocked case shows
   * its own alert or limit dialog; only after all checks pass does submit run.
   */
  open fun onPublishClick() {
    val canSend = MomentsManagerEngine.getInstance().checkCanSend(this@MomentsComposeActivity)
    if (!canSend) return

    if(sendableStatus.first == 0 && sendableStatus.second == 0) {
      DialogUtil.showAlert(this@MomentsComposeActivity, "",
          ResourceUtil.getString(2131826142), ResourceUtil.getString(2131823745), null)
      return
    }

    if(sendableStatus.first == 7702) {
      DialogUtil.showAlert(this@MomentsComposeActivity, "",
          ResourceUtil.getString(2131830183), ResourceUtil.getString(2131823745), null)
      return
    }

    if (MomentsManagerEngine.getInstance().isTrialMode() && isScopeAll
        && sendableStatus.second > 1) {
      // The trial status is fetched only in this branch, and a null response falls back to a count
      // of 1.
      val rsp = WxTimelineService.getWxTimelineService().GetMyTimelineTrialSendableStatus()
      MomentsManagerEngine.getInstance().showTrialLimit(this, rsp?.canSendCnt ?: 1)
      return
    }
    submit()
    return
  }

  /**
   * Chosen location or null; handleLocationResult sets or clears it, and buildPostParam,
   * updateLocationTitle and reportSendSuccess read it.
   */
  private var locationItem: LocationDataItem? = null

  /**
   * Whether the location picker last reported that a location should be shown; passed back to the
   * picker on its next launch.
   */
  private var showLocation = true

  /**
   * Customers picked in the scope screen; the private setter keeps writes inside this class while
   * subclasses can read it.
   */
  protected var selectedCustomers: CustomerManageDefine_Customer_keys? = null
    private set

  /**
   * Grid adapter; onMove reorders it with its own moveItem in step with mAdapterList and
   * mediaItems.
   */
  private var adapter = MomentsAdapter()

  /**
   * Shared by the cloud disk and the second disk picker; their choices come back through a
   * DoneCallback into addFiles.
   */
  private val requestCloudDisk = 102

  /**
   * Passed to VideoCutLauncher.startVideoCut; a cut result returns with this code and
   * onActivityResult hands it to handleAlbumResult.
   */
  private val requestVideoPick = 103

  /**
   * The image pager opened by previewItem returns the paths still kept with this code.
   */
  private val requestPreview = 104

  /**
   * An OK result from the video preview with this code clears all media in handleClearResult.
   */
  private val requestClear = 105

  /**
   * The link-creation page returns title, description, cover and url with this code.
   */
  private val requestCustomerService = 106

  /**
   * The location picker returns its choice with this code.
   */
  private val requestLocation = 107

  /**
   * One list item per mediaItems entry, placeholder included, rebuilt by buildList and bound to
   * the adapter; onMove keeps it in the same order as mediaItems during drags.
   */
  private  var mAdapterList: ArrayList<ListItem<*>> = ArrayList<ListItem<*>>()

  fun getSpanCount(): Int = spanCount

  /**
   * Hook called after a successful post, before the change event is sent and the activity
   * finishes.
   */
  open fun onSubmitSuccess() {
    // do nothing.
  }

  /**
   * Publishing needs a valid scope: all customers, or a non-empty picked list. With no media it
   * also needs text or a link; newlines are removed and the rest trimmed, so input made only of
   * spaces and line breaks counts as empty. With any media the text is not checked. The result
   * enables the publish button and decides whether leaving asks for confirmation.
   */
  open fun canSubmit(): Boolean {

    val canSelectScope = isScopeAll || selectedCustomers != null && selectedCustomers!!.customerIds.isNotEmpty()

    val hasLinkInfo = hasLinkInfo()

    if (getMediaCount() <= 0) {
      val input = this.findViewById<ConfigurableEditText>(2131300545)
      val contentText = input.text.toString().replace("\n", "")
      val emptyContent = contentText.trim().isEmpty()
      if (emptyContent && !hasLinkInfo) return false
    }

    return canSelectScope
  }

  /**
   * Shows the server-provided tips under the editor only when they are non-empty; otherwise the
   * view is left as it is.
   */
  open fun updateBottomTips() {
    val buf = WxTimelineService.getWxTimelineService().GetLimitLineData()
    val limitLineData = Wxtimeline.LimitLineData.parseFrom(buf)
    if (limitLineData != null && limitLineData.tips.isNotEmpty()) {
      val bottomTips = this.findViewById<ConfigurableTextView>(2131297258)
      bottomTips.setText(ResourceUtil.bytesToString(limitLineData.tips))
    }
  }

  /**
   * Turns the screen state into the post request: the editor text as UTF-8, an optional POI, then
   * either the link and its cover as the only media or the grid media, and a customer id list only
   * for a restricted, non-staff post.
   */
  open fun buildPostParam(): WxtimelineModel.PostSnsParam {
    val param = WxtimelineModel.PostSnsParam()

    val editText = this@MomentsComposeActivity.findViewById<ConfigurableEditText>(2131300545)

    param.content = StringUtil.utf8Bytes(editText.text.toString())

    val location = locationItem

    if (location != null) {
      // location info
      val poiInfo = Wxtimeline.SnsPOIInfo()

      poiInfo.city = location.city

      poiInfo.latitude = location.latitude.toString()

      poiInfo.longitude = location.longitude.toString()

      poiInfo.poiAddress = location.address

      // The shown name joins city and place with a spaced middle dot, so city A and name B give "A
      // · B"; with only one of them set, that one is used, and with neither the name stays empty.
      var locationName = ""

      if(!StringUtil.isEmpty(location.city)) {
        if(!StringUtil.isEmpty(location.name)) {
          locationName = location.city + " " + "\u00B7" + " " + location.name
        }
        else {
          locationName = location.city
        }
      }
      else {
        if(!StringUtil.isEmpty(location.name)) {
          locationName = location.name
        }
      }

      poiInfo.poiName = locationName

      // A location with a place name or address, or without a city, is sent as clickable with its
      // map id, category and zoom. A city alone, with name and address empty, takes the else
      // branch, which sends -180 coordinates and blanks the POI fields, including the name just
      // built.
      if(location.city.length == 0 || location.name.length > 0 || location.address.length > 0) {
        poiInfo.poiClickableStatus = ("0")

        // qqmap_ + poi location id
        poiInfo.poiClassifyId = ("qqmap_" + location.uid)

        // poi type id
        poiInfo.poiClassifyType = (location.catalog)

        // zoom level
        poiInfo.poiScale = (location.zoom.toString())
      }
      else {
        // only city name，so latitude and longitude set invalid
        poiInfo.latitude = ("-180")
        poiInfo.longitude = ("-180")

        poiInfo.poiClickableStatus = ("")
        poiInfo.poiClassifyId = ("")

        poiInfo.poiClassifyType = ("")
        poiInfo.poiScale = ("")

        poiInfo.poiName = ("")
      }

      param.poiInfo = poiInfo
    }

    // A link post sends one type 1 media entry whose fileid is the cover; after loadLinkImage that
    // is a local file path, so submitPost compresses it like any local image.
    if (hasLinkInfo()) {
      val linkInfo = Wxtimeline.SnsLinkInfo()

      linkInfo.title = ResourceUtil.bytesToString(linkMessage!!.title)

      linkInfo.contentUrl = ResourceUtil.bytesToString(linkMessage!!.linkUrl)

      param.linkInfo = linkInfo

      val snsMediaInfos = ArrayList<Wxtimeline.SnsMediaInfo>()

      val mediaInfo = Wxtimeline.SnsMediaInfo()
      mediaInfo.type = (1)
      mediaInfo.fileid = (linkMessage!!.imageUrl)
      mediaInfo.storeType = (1)
      snsMediaInfos.add(mediaInfo)

      param.media = snsMediaInfos.toTypedArray()
    }
    else {
      // Works on a copy without the placeholder; the real entries keep their grid order, which
      // becomes their order in the post.
      val mediaItems = ArrayList<MediaItem>()
      for (item: MediaItem in this@MomentsComposeActivity.getMediaItemsCopy()) {
        if (!item.isAddButton()) mediaItems.add(item)
      }

      // The array sized here is replaced below by the built list, which can be longer than
      // mediaItems because each video adds a thumbnail entry.
      param.media = arrayOfNulls(mediaItems.size)

      val snsMediaInfos = ArrayList<Wxtimeline.SnsMediaInfo>()
      for (item: MediaItem in mediaItems) {
        val mediaInfo = Wxtimeline.SnsMediaInfo()
        // Local files default to storeType 1 with the path as fileid; a payload below switches the
        // entry to storeType 0 with the remote url, size and md5.
        mediaInfo.fileid = StringUtil.utf8Bytes(item.getPath())
        mediaInfo.storeType = 1

        if (item.getPoint().x > 0 && item.getPoint().y > 0) {
          mediaInfo.width = item.getPoint().x
          mediaInfo.height = item.getPoint().y
        }

        if (item.getPayload() != null) {
          mediaInfo.storeType = (0)
          mediaInfo.fileid = (StringUtil.utf8Bytes(item.getPayload()?.url))
          mediaInfo.size = (item.getPayload()?.size!!.toLong())
          mediaInfo.md5 = (StringUtil.utf8Bytes(item.getPayload()?.md5))
        }

        // A video yields two entries in a row, the type 2 video with its length in ms and a type 3
        // thumbnail; one video gives media of size 2, while three images give size 3.
        if (item.isVideo()) {
          mediaInfo.type = (2)

          mediaInfo.videoLen = (getVideoDurationMs(item.getPath()))
          snsMediaInfos.add(mediaInfo)
          val thumbInfo = Wxtimeline.SnsMediaInfo()
          thumbInfo.type = (3)
          thumbInfo.fileid = (StringUtil.utf8Bytes(item.getThumbPath()))
          thumbInfo.storeType = (1)
          snsMediaInfos.add(thumbInfo)
        } else {
          mediaInfo.type = (1)
          snsMediaInfos.add(mediaInfo)
        }
      }
      param.media = snsMediaInfos.toTypedArray()
    }

    // Customer ids go into xid only for a non-staff post limited to picked customers; a post to
    // all customers, or to staff, leaves xid unset.
    if (!isSendToStaff() && !isScopeAll && selectedCustomers != null) {
      param.xid = (this.selectedCustomers!!.customerIds.toLongArray())
    }

    return param
  }

  fun hasLinkInfo(): Boolean = linkMessage != null

  /**
   * Switches between the link card and the media grid. With a link, the grid is hidden, the card
   * shows the cover and title, the close button appears and tapping the card opens the url in a
   * web page. Without one, the grid comes back, is rebuilt through updateList, and the bottom area
   * is laid out again 100 ms later.
   */
  fun updateLinkView() {
    if (linkMessage != null) {

      ViewUtils.setVisible(findViewById<RelativeLayout>(2131304918), true)
      ViewUtils.setVisible(findViewById<RecyclerView>(2131300984), false)

      val linkImageView = findViewById<PhotoImageView>(2131296924)
      linkImageView.setImage(
          ResourceUtil.bytesToString(linkMessage!!.imageUrl), 2131234577, true, true, null)

      val linkTitleText = findViewById<ConfigurableTextView>(2131304530)
      linkTitleText.setText(ResourceUtil.bytesToString(linkMessage!!.title))

      ViewUtils.setVisible(findViewById<ImageView>(2131298593), true)

      findViewById<RelativeLayout>(2131304918).setOnClickListener {
        JsWebLauncher.open(this@MomentsComposeActivity, "", ResourceUtil.bytesToString(linkMessage!!.linkUrl))
      }
    }

    else {
      ViewUtils.setVisible(findViewById<RecyclerView>(2131300984), true)
      ViewUtils.setVisible(findViewById<RelativeLayout>(2131304918), false)
      updateList()
      val bottomView = findViewById<LinearLayout>(2131298154)
      bottomView.postDelayed( Runnable {
        findViewById<LinearLayout>(2131298154).requestLayout()
      }, 100L)
    }
  }

  /**
   * Sets up the scope row: a tap reports a statistic, staff or customer, and opens the scope
   * screen. The title depends on whether the current corp is in the education industry. It always
   * ends by resetting the scope to all customers, so calling it again drops any picked customers.
   */
  open fun initScopeView() {

    ViewUtils.setLeftPadding(findViewById<CommonItemView>(2131298472).getTitleView(), ResourceUtil.dip2px(5.0f))

    findViewById<CommonItemView>(2131298472).setOnClickListener {
      if (isSendToStaff()) {
        SS.reportCount(SS.EmCountReportItem.CORP_MOMENTS_SEND_SCOPE, 1)
      } else {
        SS.reportKv(79503294, "moments_scope", 1)
      }

      openScopeActivity()
    }

    if(IEnterpriseMgr.get().isCurrentCorpEducationIndustry()) {
      findViewById<CommonItemView>(2131298472).setBlackTitle(ResourceUtil.getString(2131830384))
    } else {
      findViewById<CommonItemView>(2131298472).setBlackTitle(ResourceUtil.getString(2131830372))
    }

    isScopeAll = true
    findViewById<CommonItemView>(2131298472).setRightText(ResourceUtil.getString(2131830374))
    selectedCustomers = null
  }

  /**
   * The location row and one related view are shown only when MomentsDebugConfig enables H5 and
   * location; the title is kept on one line and a tap opens the picker.
   */
  open fun initLocationView() {

    ViewUtils.setVisible(findViewById<CommonItemView>(2131301082), MomentsDebugConfig.INSTANCE.enableH5AndLocation())

    ViewUtils.setVisible(findViewById<View>(2131301736), MomentsDebugConfig.INSTANCE.enableH5AndLocation())

    ViewUtils.setLeftPadding(findViewById<CommonItemView>(2131301082).getTitleView(), ResourceUtil.dip2px(5.0f))

    findViewById<CommonItemView>(2131301082).setBlackTitle(ResourceUtil.getString(2131830377))

    val locationItemView = findViewById<CommonItemView>(2131301082)
    locationItemView.getTitleView().setSingleLine(true)
    findViewById<CommonItemView>(2131301082).setOnClickListener {
      openLocationPicker()
    }
  }

  /**
   * Builds the three-column grid, its spacing and drag-to-reorder. It must run before updateList
   * so the adapter is attached; nested scrolling is off and the size is fixed.
   */
  fun initRecyclerView() {
    var recyclerView = findViewById<RecyclerView>(2131300984)
    recyclerView.layoutManager = GridLayoutManager(this, spanCount)

    recyclerView = findViewById<RecyclerView>(2131300984)
    recyclerView.isNestedScrollingEnabled = false

    findViewById<RecyclerView>(2131300984).setHasFixedSize(true)

    recyclerView = findViewById<RecyclerView>(2131300984)
    recyclerView.adapter = adapter

    findViewById<RecyclerView>(2131300984)?.addItemDecoration(object: RecyclerView.ItemDecoration() {

      private val offset = ResourceUtil.dip2px(10.0f)

      // Each cell gets the 10 dp offset on the left and top; the last column also gets it on the
      // right and the last row on the bottom. lineNumber is itemCount divided by spanCount,
      // rounded up. With 7 items in 3 columns there are 3 rows, so position 6 sits in the last
      // row, and position 2, with 2 % 3 = 2, sits in the last column.
      override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val offset = offset

        val position = parent.getChildAdapterPosition(view)
        val rightOffset = if (position % getSpanCount() == getSpanCount() - 1) this.offset else 0

        val line = position / getSpanCount()
        val lineNumber = adapter.itemCount / getSpanCount() + (if (adapter.itemCount > getSpanCount() * (adapter.itemCount / getSpanCount())) 1 else 0)
        val bottomOffset = if (line == lineNumber - 1) this.offset else 0

        outRect.set(offset, offset, rightOffset, bottomOffset)
      }
    })

    // Only long-press drags are handled; swipes are off because the swipe flags are 0 and onSwiped
    // does nothing.
    ItemTouchHelper(object : ItemTouchHelper.Callback() {

      private var currentView: View? = null

      // Adjacent positions are swapped, others are moved.
      private fun <T> moveItem(list: ArrayList<T>, fromIndex: Int, targetIndex: Int) {
        // Indices outside the list are ignored. Moving 0 to 2 in [A, B, C, D] removes A, giving
        // [B, C, D], then inserts it at 2, giving [B, C, A, D]; moving 1 to 2 swaps them into [A,
        // C, B, D].
        val range = 0..list.size - 1
        if (range.contains(fromIndex) && range.contains(targetIndex)) {
          if (Math.abs(fromIndex - targetIndex) == 1) {
            Collections.swap(list, fromIndex, targetIndex)
          } else {
            list.add(targetIndex, list.removeAt(fromIndex))
          }
        }
      }

      override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
        // 15 combines ItemTouchHelper's UP, DOWN, LEFT and RIGHT flags, so a draggable holder
        // moves in any direction; a holder that is not a DragViewHolder, or has canDrag false,
        // gets no movement.
        val canDrag = if (viewHolder is DragViewHolder && viewHolder.getCanDrag()) 15 else 0
        return ItemTouchHelper.Callback.makeMovementFlags(canDrag, 0)
      }

      // Long-press dragging is enabled only while at least two real media exist, so a lone item
      // next to the placeholder never starts a drag.
      override fun isLongPressDragEnabled(): Boolean = getMediaCount() > 1

      override fun canDropOver(recyclerView: RecyclerView, current: RecyclerView.ViewHolder,
                               target: RecyclerView.ViewHolder): Boolean {
        // A drop is allowed only over a DragViewHolder that allows drops.
        return if (target is DragViewHolder) target.getCanDrop() else false
      }

      // Applies the same move to the adapter, mAdapterList and mediaItems by the same indices so
      // all three stay aligned; returning true tells ItemTouchHelper the move took place.
      override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean {

        val fromIndex = viewHolder.adapterPosition

        val targetIndex = target.adapterPosition

        adapter.moveItem(fromIndex, targetIndex)

        moveItem(mAdapterList, fromIndex, targetIndex)

        moveItem(mediaItems, fromIndex, targetIndex)

        adapter.notifyItemMoved(fromIndex, targetIndex)

        return true
      }

      override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {

      }

      // On drag start the item is enlarged by 10% and faded to 80% opacity; when the gesture ends
      // the remembered view is restored and forgotten.
      override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
        super.onSelectedChanged(viewHolder, actionState)
        when(actionState) {
          ItemTouchHelper.ACTION_STATE_IDLE -> {
            currentView?.run {
              alpha = 1f
              scaleX = 1f
              scaleY = 1f
              currentView = null
            }
          }
          ItemTouchHelper.ACTION_STATE_DRAG -> {
            currentView = viewHolder?.run {
              itemView.apply {
                alpha = 0.8f
                scaleX = 1.10f
                scaleY = 1.10f
              }
            }
          }
        }
      }

    }).attachToRecyclerView(findViewById<RecyclerView>(2131300984))
  }

  /**
   * Reads the cutter's result from the same extra key the album uses; a non-empty list goes to
   * addMediaSendData.
   */
  private fun handleAlbumResult(intent: Intent?) {
    if (intent == null) return

    val resultImages = intent.getSerializableExtra("album_extra_key_extra_data")
    val mediaList = resultImages as List<MediaSendData>

    if (mediaList.size > 0) {
      addMediaSendData(mediaList)
    }
  }

  /**
   * Handles the camera result. Entries are checked until one ends the loop: a video while
   * mediaItems is empty goes to the cutter if it is over 15 s or larger than 20 MB, and otherwise
   * the loop moves on; a video while mediaItems holds more than one entry shows a toast and
   * nothing is added; anything else ends the check and the list is added. These size tests count
   * the placeholder too.
   */
  private fun handleAlbumVideoResult(intent: Intent?) {
    if (intent == null) return

    val resultImages = intent.getSerializableExtra("album_extra_key_extra_data")
    val mediaList = resultImages as List<MediaSendData>

    if (mediaList.size > 0) {

      for (sendData in mediaList) {
        if (sendData.type == 2 && mediaItems.size == 0) {
          // A 10 s, 12 MB clip passes here and is added as is; a 10 s, 25 MB clip goes to the
          // cutter, as does any clip over 15 s.
          if (!isVideoNeedCut(sendData.contentPath) && FileUtil.getFileSize(sendData.contentPath) <= 20 * 1024 * 1024) {
            continue
          }
          VideoCutLauncher.startVideoCut(this, sendData.contentPath, requestVideoPick)
          return
        }
        if (sendData.type == 2 && mediaItems.size > 1) {
          ToastUtil.showToast(2131830337, 0)
          return
        }
        break
      }

      addMediaSendData(mediaList)
    }
  }

  /**
   * Empties the grid and leaves video mode; updateList then puts the placeholder back.
   */
  private fun handleClearResult(intent: Intent?) {
    mediaItems.clear()
    isVideo = false
    updateList()
  }

  /**
   * The pager returns the paths still kept. If none were dropped nothing changes; otherwise every
   * entry whose path is missing from them is removed, which can include the placeholder, and
   * updateList adds a placeholder back when there is room. With A, B, C and the reply A, C, entry
   * B is removed.
   */
  private fun handlePreviewResult(intent: Intent?) {
    if (intent == null) return
    val remainMediaList = intent.getStringArrayExtra("extra_key_image_urls")
        ?: return

    if (remainMediaList.size >= getMediaCount()) return

    val remainMediaSet = HashSet<String>()

    remainMediaSet.addAll(remainMediaList)

    mediaItems.removeAll { !remainMediaSet.contains(it.getPath()) }

    updateList()
  }

  /**
   * Sets the scope from the scope screen. No intent, no CUSTOMER_IDS or an empty id list means all
   * customers. A non-empty list restricts the scope and looks the users up; the row then shows the
   * single user's name, or a formatted text with the first user's name and the total count. That
   * text is set in the lookup callback, which can arrive after updateTopBarView below has run.
   */
  protected open fun handleCustomerResult(intent: Intent?) {
    if (intent == null || intent.getParcelableExtra<Parcelable>("CUSTOMER_IDS") == null) {
      isScopeAll = true

      findViewById<CommonItemView>(2131298472).setRightText(ResourceUtil.getString(2131830374))
      selectedCustomers = null
    } else {
      selectedCustomers = intent.getParcelableExtra("CUSTOMER_IDS")

      if (selectedCustomers == null) {
        isScopeAll = true
        findViewById<CommonItemView>(2131298472).setRightText(ResourceUtil.getString(2131830374))
      } else {
        if (selectedCustomers?.customerIds?.size!! > 0) {
          isScopeAll = false

          IContact.get().getUserByIdWithScene(
              selectedCustomers!!.customerIds.toLongArray(), UserSceneType(6, 0L),
              object : IGetUserByIdCallback {
                override fun onResult(i: Int, users: Array<User?>?) {
                  if (users?.size!! == 1) {
                    findViewById<CommonItemView>(2131298472).setRightText(users?.get(0)?.getDisplayName())
                  } else {
                    findViewById<CommonItemView>(2131298472).setRightText(
                        ResourceUtil.getString(2131830382, users?.get(0)?.getDisplayName(),
                            selectedCustomers?.customerIds?.size.toString()))
                  }
                }
              })
        } else {
          isScopeAll = true
          findViewById<CommonItemView>(2131298472).setRightText(ResourceUtil.getString(2131830374))
        }
      }
    }

    updateTopBarView()
  }

  /**
   * With a result, stores the parsed location, or clears it when the picker reports none is
   * needed, then refreshes the row title; a null intent changes nothing.
   */
  private fun handleLocationResult(intent: Intent?) {
    if (intent != null) {
      showLocation = MomentsSelectLocationActivity.isNeedLocation(intent)
      if (showLocation) {
        locationItem = MomentsSelectLocationActivity.parseLocationData(intent)
        Logger.v(TAG, "onAddLocation", locationItem.toString())
      } else {
        locationItem = null
      }
      updateLocationTitle()
    }
  }

  /**
   * Adds each chat or disk file in order, then refreshes the top bar once; a null list only
   * refreshes it.
   */
  private fun addFiles(items: List<MessageItem<*>?>?) {
    if (items != null) for (fileItem: MessageItem<*>? in items) addFileMessage(fileItem)
    updateTopBarView()
  }

  /**
   * Entries that are not file messages are ignored. Names not ending in .mp4, case ignored, go
   * straight to addDownloadedFile. An mp4 already on disk is added, or sent to the cutter when
   * over 15 s or above 4 MB; in other cases the user is asked whether to download it.
   */
  private fun addFileMessage(fileItem: MessageItem<*>?) {
    if (fileItem == null || !fileItem.isFileMessage()) return

    val name = fileItem.getName()
    val isVideo = name?.lowercase()?.endsWith(".mp4") ?: false
    Logger.d(TAG, "onAddPics", name, isVideo, fileItem.getFileId())

    if (!isVideo) {
      addDownloadedFile(fileItem, "")
      return
    }

    val fileMessage: WwRichmessage.FileMessage? = fileItem.getFileMessage()
    if (fileMessage != null) {
      Logger.d(TAG, "onAddPics video. ", name, StringUtil.utf8String(fileMessage.extra),
          fileItem.getFileId())
      val fileState: Int = IFileDownload.get().getFileState(StringUtil.utf8String(fileMessage.extra),
          fileItem.getName(), fileItem.getFileSize(), fileItem.getAesKey())
      // Only state 257 leads to the local lookup below; any other state falls through to the
      // download dialog.
      if (fileState == 257) {
        val path = IFileDownload.get().getDownloadFilePath(
            StringUtil.utf8String(fileMessage.extra), fileItem.getName())
        // A state of 257 with no file at the path ends here, with no dialog and no message.
        if (!FileUtil.isFileExist(path)) return
        val isMp4 = fileItem.getName()?.lowercase()?.endsWith(".mp4") ?: false
        if (isMp4) {
          if (isVideoNeedCut(path) || FileUtil.getFileSize(path) > 4 * 1024 * 1024) {
            VideoCutLauncher.startVideoCut(this@MomentsComposeActivity, path, requestVideoPick)
            return
          }
        }
        if (FileUtil.isFileExist(path)) {
          addDownloadedFile(fileItem, path)
          return
        }
      }
    }

    // The download starts only on the positive button. When it finishes with errcode 0 and the
    // file exists, the file is added; any other outcome shows a toast. The progress dialog shown
    // before starting is dismissed on every finish.
    DialogUtil.showDialog(this@MomentsComposeActivity, null, ResourceUtil.getString(2131830224),
        ResourceUtil.getString(2131830223), ResourceUtil.getString(2131823783),
        DialogInterface.OnClickListener { _, which ->
          if (which == DialogInterface.BUTTON_POSITIVE) {
            showProgress("")
            IFileDownload.get().downloadFile(fileItem.getFileId(), fileItem.getName(),
                DownloadPathUtil.getFileType(fileItem.getContentType()), fileItem.getFileSize(),
                "", StringUtil.utf8Bytes(fileItem.getAesKey()), fileItem.getMd5(), fileItem.getFileMessage().extra,
                "", "", object : DownloadPathUtil.FileDownloadCallback {
              override fun onProgressChanged(fileId: String, finished: Int, total: Int) {
              }

              override fun onDownloadFinish(fileId: String, errCode: Int) {
                Logger.d(this@MomentsComposeActivity.getTAG(),
                    "downloadFavaAtts", fileId, errCode)
                dismissProgress()
                if (errCode == 0) {
                  val path = IFileDownload.get().getDownloadFilePath(fileItem.getFileId(),
                      fileItem.getName())
                  if (FileUtil.isFileExist(path)) {
                    addDownloadedFile(fileItem, path)
                    return
                  }
                }

                ToastUtil.showShortToast(2131827046)
              }
            })
          }
        })
  }

  /**
   * Builds a payload item from a file message. The local path is looked up from the message extra
   * and name, not from the path argument, and if no file exists there nothing is added. A video
   * gets its thumbnail and orientation and turns video mode on; an image gets its pixel size and
   * turns it off. The placeholder is removed first so the new file lands before the placeholder
   * that updateList adds back.
   */
  private fun addDownloadedFile(fileItem: MessageItem<*>?, path: String) {
    if (fileItem == null || !fileItem.isFileMessage()) return

    val fileMessage = fileItem.getFileMessage()
    val item = MediaItem()
    val name = fileItem.getName()
    // A null name counts as not a video.
    val isVideo: Boolean? = name?.lowercase()?.endsWith(".mp4")

    if (isVideo == null) {
      item.setVideo(false)
    } else {
      item.setVideo(isVideo)
    }

    item.setPayload(MediaPayload())
    item.getPayload()?.url = fileItem.getFileId()
    item.getPayload()?.aesKey = fileItem.getAesKey()
    item.getPayload()?.md5 = StringUtil.utf8String(fileItem.getMd5())
    item.getPayload()?.size = (fileItem.getFileSize().toInt())

    val videoPath =
        IFileDownload.get().getDownloadFilePath(StringUtil.utf8String(fileItem.getFileMessage().extra),
            fileItem.getName())

    Logger.d(TAG, "onAddPics() Image.", FileUtil.isFileExist(videoPath),
        videoPath, StringUtil.utf8String(fileItem.getFileMessage().extra), fileItem.getName())
    if (!FileUtil.isFileExist(videoPath)) return

    item.setPath(videoPath)
    item.setUpdateTime(fileItem.getSendTime())
    item.setObjectId(StringUtil.utf8String(fileMessage.extra))
    item.setName(name)

    if (item.isVideo()) {
      this.isVideo = true

      item.setPath(videoPath)

      item.setThumbPath(
          IMsg.get().getVideoThumbnailPath(StringUtil.utf8String(fileMessage.fileId), videoPath))
      item.setVertical(isVideoVertical(videoPath))
    } else {
      val point = BitmapUtil.getImageSize(videoPath)
      item.setPoint(point)
      this.isVideo = false
    }

    mediaItems.removeAll { it.isAddButton() }

    mediaItems.add(item)
    updateList()
  }

  /**
   * Adds album, camera or cutter results after removing the placeholder. Type 3 entries become
   * images with their pixel size, type 2 entries become videos with thumbnail and orientation, and
   * other types are skipped. isVideo follows the last entry added.
   */
  private fun addMediaSendData(mediaList: List<MediaSendData>) {

    if (mediaList.size <= 0) {
      return
    }

    mediaItems.removeAll { it.isAddButton() }

    for (data in mediaList) {
      // At max entries the method returns here, before updateList and updateTopBarView at its end.
      if (mediaItems.size >= max) return
      if (data.type == 3) {
        val item = MediaItem()
        item.setPath(data.contentPath)
        val point = BitmapUtil.getImageSize(data.contentPath)
        item.setPoint(point)
        mediaItems.add(item)
        isVideo = false
      } else if (data.type == 2) {

        val item = MediaItem()
        item.setVideo(true)
        item.setThumbPath(data.thumbnailPath)
        item.setPath(data.contentPath)
        item.setVertical(isVideoVertical(data.contentPath))
        mediaItems.add(item)
        isVideo = true
      }
    }

    updateList()
    updateTopBarView()
  }

  /**
   * Refresh sequence after an edit to mediaItems: ensure the placeholder, rebuild mAdapterList,
   * rebind and redraw the grid, then enable the publish button by canSubmit. Button colors change
   * only in updateTopBarView.
   */
  private fun updateList() {
    fillAddButton()

    buildList()

    adapter.bindData(mAdapterList)

    adapter.notifyDataSetChanged()

    findViewById<TopBarView>(2131304610).setButtonEnabled(128, canSubmit())

    val lineCount = mediaItems.size / spanCount
  }

  /**
   * Appends one placeholder when none exists and there is room: below 9 entries for images, below
   * 1 for a video. 3 images give 4 entries; 9 images, or one video, give no placeholder.
   */
  private fun fillAddButton() {
    if (canAddButton()) {
      val addItems = ArrayList<MediaItem>()
      for (item : MediaItem in mediaItems) {
        if (item.isAddButton()) {
          addItems.add(item)
        }
      }
      if (addItems.isEmpty()) {
        val size = mediaItems.size
        val maxCount = try {
          if (!isVideo) max else 1
        } catch (e: Throwable) {
          max
        }
        if (size < maxCount) {
          val item = MediaItem()
          item.setAddButton(true)

          mediaItems.add(item)
        }
      }
    }
  }

  /**
   * Shallow copy: a new list holding the same MediaItem objects.
   */
  private fun getMediaItemsCopy(): ArrayList<MediaItem> {
    val mediaItems = ArrayList<MediaItem>()
    mediaItems.addAll(this.mediaItems)
    return mediaItems
  }

  private fun canAddButton(): Boolean {
    return true
  }

  /**
   * Applies the top bar's background, back button and publish button; the publish button is
   * enabled and drawn in full blue only when canSubmit holds, otherwise in the same blue with a
   * lower alpha. It runs after every change that can affect canSubmit, including each text edit.
   */
  protected fun updateTopBarView() {
    val topBarView = findViewById<TopBarView>(2131304610)

    topBarView.setButtonColor(128, Color.parseColor("#2570B5"))
    topBarView.setBackgroundColor(getTopBarBackgroundColor())
    topBarView.setButton(1, 2131230836, 0)
    topBarView.setButtonEnabled(128, canSubmit())
    if (canSubmit()) {
      topBarView.setButtonColor(128, Color.parseColor("#2570B5"))
    } else {
      topBarView.setButtonColor(128, Color.parseColor("#662570B5"))
    }
  }

  /**
   * One PicItem per mediaItems entry, placeholder included, created with its index, so
   * mAdapterList and mediaItems have equal length and order.
   */
  private fun buildList() {
    mAdapterList.clear()
    for (i in 0 until mediaItems.size) {
      val item = PicItem(this, i)
      mAdapterList.add(item as ListItem<*>)
    }
  }

  /**
   * Only posts of type 1 ask for the sendable list; the callback stores the errcode and the hint
   * count in sendableStatus for onPublishClick.
   */
  private fun fetchSendableList() {
    if (param.type == 1) {
      WxTimelineService.getWxTimelineService().FetchMyTimelineSendableList(
          object : IGetEnterpriseCustomerListAndSearachHintCallback {
            override fun onResult(errcode: Int, customerLen: Array<LongArray?>?,
                                  searchHints: Array<ByteArray?>?, packRequestData: ByteArray?) {
              Logger.v(getTAG(), "FetchMyTimelineSendableList onResult ",
                  errcode, searchHints?.size)
              sendableStatus = Pair(errcode, searchHints?.size ?: 0)
            }
          })
    }
  }

  private fun isSendToStaff(): Boolean {
    return param.type == 2
  }

  /**
   * A delete drops the placeholder and the item, recomputes video mode from what remains and
   * rebuilds. A tap on the placeholder offers the media sources; a tap on media opens the preview.
   */
  private fun handleItemClick(item: MediaItem, isDelete: Boolean) {

    if (isDelete) {
      mediaItems.removeAll { it.isAddButton() }
      mediaItems.remove(item)
      val video = mediaItems.any { it.isVideo() }
      isVideo = video
      updateList()
      updateTopBarView()
    } else {
      val picCount = getMediaCount()

      if (item.isAddButton()) {

        if (isSendToStaff()) {
          SS.reportCount(SS.EmCountReportItem.CORP_MOMENTS_SEND_PLUS, 1)
        } else {
          SS.reportKv(79503294, "moments_plus", 1)
        }

        val items = ArrayList<ListItem<Any?>>()

        // The first option's text and subtitle differ while the grid is still empty.
        val content: CharSequence = ResourceUtil.getString(if (picCount == 0) 2131830315 else 2131824093)
        val sub = if (picCount == 0) ResourceUtil.getString(2131830316) else ""
        items.add(ListItem(content, sub, 1))
        items.add(ListItem(ResourceUtil.getString(2131824008), 2))

        // Cloud disk, the second disk and the link option are listed only when their feature
        // checks pass; camera and album are always listed.
        val enabled = ICloudDisk.get().isCloudDiskAppEnabled()
        if (enabled) {
          items.add(ListItem(ResourceUtil.getString(2131830336), 3))
        }

        if (DebugFlags.qyDiskEnabled) {
          val qyDiskEnabled = IQyDisk.get().isCloudDiskAppEnabled()
          if (qyDiskEnabled) {
            items.add(ListItem(ResourceUtil.getString(2131830339), 4))
          }
        }

        if (MomentsDebugConfig.INSTANCE.enableH5AndLocation()) {
          items.add(ListItem(ResourceUtil.getString(2131830152), 5))
        }

        DialogUtil.showListDialog(this@MomentsComposeActivity, "", "",
            1, 2,
            items, ListItemClickListener { clickedItem ->
          when (clickedItem.itemId) {
            1 -> {
              openImagePicker()

              if (isSendToStaff()) {
                SS.reportCount(SS.EmCountReportItem.CORP_MOMENTS_SEND_PLUS_CAMERA, 1)
              } else {
                SS.reportKv(79503294, "moments_plus_camera", 1)
              }
            }
            2 -> {
              openAlbumPicker()
              if (isSendToStaff()) {
                SS.reportCount(SS.EmCountReportItem.CORP_MOMENTS_SEND_PLUS_LIBRARY, 1)
              } else {
                SS.reportKv(79503294, "moments_plus_fromphoto", 1)
              }
            }
            3 -> {
              openCloudDiskPicker()
              if (isSendToStaff()) {
                SS.reportCount(SS.EmCountReportItem.CORP_MOMENTS_SEND_PLUS_FILES, 1)
              } else {
                SS.reportKv(79503294, "moments_plus_file", 1)
              }
            }
            4 -> {
              openQyDiskPicker()
              if (isSendToStaff()) {
                SS.reportCount(SS.EmCountReportItem.CORP_MOMENTS_FILE, 1)
              } else {
                SS.reportCount(SS.EmCountReportItem.STAFF_MOMENTS_PLUE_FILE, 1)
              }
            }
            5 -> {
              // A link can be created only while no media is present; otherwise a toast is shown.
              // The statistic is reported either way.
              if (getMediaCount() != 0) {
                ToastUtil.show(2131830182, 0, 1, null)
              } else {
                openCustomerServiceGroup()
              }

              if (isSendToStaff()) {
                SS.reportCount(SS.EmCountReportItem.CORP_MOMENTS_PLUE_URL, 1)
              } else {
                SS.reportCount(SS.EmCountReportItem.STAFF_MOMENTS_PLUS_URL, 1)
              }
            }
            else -> DialogUtil.dismiss()
          }
        }, null)
      } else {
        this.previewItem(item)
      }
    }
  }

  /**
   * isOriginal is true only for the first media; the camera result returns with requestImagePick.
   */
  private fun openImagePicker() {
    val isOriginal = getMediaCount() == 0
    VideoCutLauncher.startCamera(this, requestImagePick, isOriginal, false)
  }

  /**
   * Video mode limits the album to one pick, otherwise to the free slots below max, so 4 images
   * leave 5. Videos are selectable only while the grid is empty, GIFs are excluded and the size
   * limit is 1048576000 bytes.
   */
  private fun openAlbumPicker() {
    val data = ImagePicker.PickerParams()

    val maxSelectCount = if (isVideo) 1 else max - this@MomentsComposeActivity.getMediaCount()

    data.maxCount = (maxSelectCount)

    data.minCount = (0)

    data.singleSelect = (false)

    data.allowVideo = (getMediaCount() == 0)

    data.allowGif = false

    data.maxFileSize = 1048576000L

    data.showOriginalOption = (false)

    data.enablePreview = true

    data.mode = (2)

    data.callback = object : ImagePicker.PickerCallback {
      override fun onPathsSelected(items: Array<String>) {
        // do nothing.
      }

      // Checks the picks until an image is met. A video over 15 s or above 4 MB goes to the
      // cutter, the picker is closed 200 ms later, and the method returns whether the picker still
      // exists. Otherwise all picks are added after a 5 ms delay and false is returned.
      override fun onSelected(self: WeakReference<Activity>, dataList: List<MediaSendData>): Boolean {
        if (dataList.size <= 0) {
          return false
        }

        for (item: MediaSendData in dataList) {
          if (item.type == 3) {
            break
          }
          if (item.type == 2) {
            if (!isVideoNeedCut(item.contentPath) && FileUtil.getFileSize(item.contentPath) <= 4 * 1024 * 1024) {
              continue
            }
            VideoCutLauncher.startVideoCut(this@MomentsComposeActivity, item.contentPath, requestVideoPick)
            ThreadUtil.postDelayed(Runnable { self.get()?.finish() }, 200L)
            return self.get() != null
          }
        }

        ThreadUtil.postDelayed(Runnable { addMediaSendData(dataList) }, 5L)
        return false
      }
    }

    val albumIntent = ImagePicker.createIntent(this, data)
    startActivityForResult(albumIntent, requestAlbumPick)
  }

  /**
   * Opens the second disk picker for png, jpg, jpeg and mp4 files up to 1 GB each. mp4 is disabled
   * once any media exists, and at most 9 minus the current count can be picked; 2 images leave 7.
   * Picked files come back through the DoneCallback into addFiles.
   */
  private fun openQyDiskPicker() {
    val builder = QyDiskFragmentActivity_Params()

    val accepts = "png/jpg/jpeg/mp4"

    val attachSuffixes : Array<String> = if (getMediaCount() == 0) arrayOf() else arrayOf("mp4")

    val remainSize = 9 - getMediaCount()

    builder.filterSupportFileType = accepts

    builder.disabledTypes = attachSuffixes

    builder.maxCount = remainSize

    builder.multiSelect = true

    builder.maxSizeBytes = 1024 * 1024 * 1024

    builder.sizeLimitTips = ResourceUtil.getString(2131830287)

    val callback = QyDiskCallback()

    callback.done(DoneCallback<List<MessageItem<*>>> { cloudDiskMessageItems ->
      if (ResourceUtil.sizeOf(cloudDiskMessageItems) > 0) {
        addFiles(cloudDiskMessageItems)
      }
    })

    val data = IQyDisk.get().obtainIntentForResult_QyDiskFragmentActivity(
        10, callback, builder)

    startActivityForResult(data, requestCloudDisk)
  }

  /**
   * Same setup as openQyDiskPicker, for the cloud disk.
   */
  private fun openCloudDiskPicker() {
    val builder = CloudDiskFragmentActivity_Params()

    val accepts = "png/jpg/jpeg/mp4"

    val attachSuffixes: Array<String> = if (getMediaCount() == 0) arrayOf() else arrayOf("mp4")

    val remainSize = 9 - getMediaCount()

    builder.fileTypes = accepts

    builder.disabledTypes = attachSuffixes

    builder.maxCount = remainSize

    builder.multiSelect = (true)

    builder.maxFileSize = 1024 * 1024 * 1024

    builder.sizeLimitTips = (ResourceUtil.getString(2131830287))

    val callback = CloudDiskCallback()

    callback.done(DoneCallback<List<MessageItem<*>>> { cloudDiskMessageItems ->
      if (ResourceUtil.sizeOf(cloudDiskMessageItems) > 0) {
        addFiles(cloudDiskMessageItems)
      }
    })

    val data = ICloudDisk.get().obtainIntentForResult_CloudDiskFragmentActivity(
        10, callback , builder)

    startActivityForResult(data, requestCloudDisk)
  }

  private fun openCustomerServiceGroup() {
    ICustomerService.get().startCustomerServiceGroupSendCreateWebActivity(this,
        requestCustomerService, ResourceUtil.getString(2131830153))
  }

  /**
   * Gives linkMessage a local cover file, so linkMessage must be set first. An empty url saves the
   * default cover drawable into the cache dir and uses that file; a failed save shows a toast and
   * keeps the old value. Otherwise the image is downloaded under a progress dialog and, on
   * success, imageUrl switches to the downloaded path and the views refresh.
   */
  private fun loadLinkImage(imageUrl: String) {

    if (imageUrl.length <= 0) {

      val defaultBmp = BitmapFactory.decodeResource(resources, 2131234577)
      val fileName = StringBuilder().also { it.append(FileUtil.Dirs.CACHE_PATH).append("moments_link_default.png") }.toString()

      val done = BitmapUtil.saveBitmap(defaultBmp, Bitmap.CompressFormat.JPEG, 100, fileName)
      if (done) {
        linkMessage!!.imageUrl = (StringUtil.toBytes(fileName))
      } else {
        ToastUtil.showStringToast(ResourceUtil.getString(2131830543), 0)
      }

      return
    }

    showProgress("")
    DownloadPathUtil.getInstance().download(imageUrl, PathUtil.getDownloadDir(),
        object : DownloadPathUtil.DownloadListener {
          override fun onDownloadFailed(canceled: Boolean, e: Throwable) {
            ToastUtil.showStringToast(ResourceUtil.getString(2131830543), 0)
            dismissProgress()
          }

          override fun onDownloadSuccess(filePath: String) {
            linkMessage!!.imageUrl = StringUtil.toBytes(filePath)
            updateLinkView()
            updateTopBarView()
            dismissProgress()
          }

          override fun onProgress(progress: Int) {}
        })
  }

  /**
   * Reads the duration in ms from the file's metadata; any failure, such as missing metadata or an
   * unreadable file, yields 0, and the retriever is released in every case.
   */
  private fun getVideoDurationMs(path: String): Int {
    var duration = 0

    val retriever = MediaMetadataRetriever()

    try {
      retriever.setDataSource(path)
      duration = Integer.parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION))
    } catch (e: Exception) {
      Logger.e(TAG, "retrieve video information failed. ", path)
    } finally {
      retriever.release()
    }

    return duration
  }

  /**
   * A duration of 0 from an unreadable file means no cut.
   */
  private fun isVideoNeedCut(path: String): Boolean {
    Logger.d(TAG, "isVideoNeedCut", path, getVideoDurationMs(path), maxVideoDurationMs)
    val duration = getVideoDurationMs(path)
    return duration > maxVideoDurationMs
  }

  /**
   * Returns true for an upright video. Width and height are swapped into rw and rh unless the
   * rotation is 90 or 270, and rw > rh means vertical. 720 by 1280 at rotation 0 gives rw 1280 and
   * rh 720, so true; 1280 by 720 at rotation 0 gives false. Missing or unparsable metadata returns
   * true.
   */
  private fun isVideoVertical(path: String): Boolean {

    var w = 0
    var h = 0
    var dg = 0

    val retriever = MediaMetadataRetriever()
    try {
      try {
        retriever.setDataSource(path)
        val durationSec = Integer.parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)) / 1000
        w = Integer.parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH))
        h = Integer.parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT))
        dg = Integer.parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION))
      } catch (e: Exception) {
        Logger.e(TAG, "retrieve video information failed. ", path)
        return true
      }

      val rw: Int
      val rh: Int
      if (90 == dg || 270 == dg) {
        rw = w
        rh = h
      } else {
        rw = h
        rh = w
      }

      val isVerticalPic = rw > rh

      return isVerticalPic
    } finally {
      retriever.release()
    }
  }

  /**
   * Opens the picker with the current location, or an empty LocationDataItem, and the last
   * showLocation flag.
   */
  private fun openLocationPicker() {
    SS.reportCount(SS.EmCountReportItem.STAFF_MOMENTS_LOCATION, 1)
    MomentsSelectLocationActivity.launch(this,
        requestLocation, if (locationItem != null) locationItem!! else LocationDataItem(), showLocation)
  }

  /**
   * Shows the default title without a location, else city and name joined by an unspaced middle
   * dot, like A·B, or just the non-empty one.
   */
  private fun updateLocationTitle() {
    if (locationItem == null) {
      findViewById<CommonItemView>(2131301082).setBlackTitle(ResourceUtil.getString(2131830377))
    } else {
      val location = StringBuilder()
      if (locationItem!!.city.length > 0) {
        location.append(locationItem!!.city)
      }
      if (locationItem!!.name.length > 0) {
        if (location.length > 0) {
          location.append("·")
        }
        location.append(locationItem!!.name)
      }
      findViewById<CommonItemView>(2131301082).setBlackTitle(location.toString())
    }
  }

  /**
   * True when the launch param carries a link url, which makes onCreate start in link mode.
   */
  private fun hasLinkUrl(): Boolean {
    val linkInfo = param.linkMsg
    return linkInfo.linkUrl.isNotEmpty()
  }


  /**
   * View holder carrying the drag and drop flags read by the ItemTouchHelper callback; both start
   * false, so a holder neither drags nor accepts drops until set.
   */
  class DragViewHolder(itemView: View, layoutId: Int) : ViewHolder(itemView, layoutId) {

    private var canDrag: Boolean = false

    private var canDrop: Boolean = false

    fun setCanDrag(canDrag: Boolean) {
      this.canDrag = canDrag
    }

    fun setCanDrop(canDrop: Boolean) {
      this.canDrop = canDrop
    }

    fun getCanDrag(): Boolean {
      return canDrag
    }

    fun getCanDrop(): Boolean {
      return canDrop
    }
  }

  fun getTAG(): String {
      return TAG
  }

  /**
   * Builds linkMessage from the four extras, each trimmed, then loads the cover and refreshes;
   * loadLinkImage can replace imageUrl again once its download finishes.
   */
  private fun handleLinkResult(intent: Intent?) {
    if (intent != null) {
      var title = intent.getStringExtra(ICustomerService.get().get_RESULT_EXTRA_TITLE_STR_CustomerServiceGroupSendCreateWebActivity())
      title = title.trim()

      var description = intent.getStringExtra(ICustomerService.get().get_RESULT_EXTRA_DESC_STR_CustomerServiceGroupSendCreateWebActivity())
      description = description.trim()

      var cover = intent.getStringExtra(ICustomerService.get().get_RESULT_EXTRA_IMAGE_STR_CustomerServiceGroupSendCreateWebActivity())
      cover = cover.trim()

      var link = intent.getStringExtra(ICustomerService.get().get_RESULT_EXTRA_URL_STR_CustomerServiceGroupSendCreateWebActivity())
      link = link.trim()

      linkMessage = WwRichmessage.LinkMessage()
      linkMessage!!.linkUrl = StringUtil.toBytes(link)
      linkMessage!!.title = StringUtil.toBytes(title)
      linkMessage!!.imageUrl = StringUtil.toBytes(cover)
      loadLinkImage(cover)
      updateLinkView()
      updateTopBarView()
    }
  }

  override fun getTopBarBackgroundColor() : Int {
    return ResourceUtil.getColor(2131100846)
  }

  /**
   * Non-OK results, such as a cancel, change nothing, so a cancelled scope screen keeps the
   * previous scope. A cut video comes back under requestVideoPick and is handled like album data,
   * and the camera comes back under requestImagePick.
   */
  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    super.onActivityResult(requestCode, resultCode, data)

    if (resultCode != RESULT_OK) {
      return
    }

    when (requestCode) {
      requestVideoPick -> handleAlbumResult(data)
      requestImagePick -> handleAlbumVideoResult(data)
      requestPreview -> handlePreviewResult(data)
      requestClear -> handleClearResult(data)
      17 -> handleCustomerResult(data)
      requestCustomerService -> handleLinkResult(data)
      requestLocation -> handleLocationResult(data)
    }

  }

  /**
   * Hides the keyboard, then asks for confirmation only when the draft could be published; in that
   * case the activity closes only on the dialog's negative button.
   */
  override fun onBackClick() {
    ResourceUtil.hideSoftInput(this@MomentsComposeActivity)

    if (canSubmit()) {
      DialogUtil.showDialog(this@MomentsComposeActivity, null,
          ResourceUtil.getString(2131830289), ResourceUtil.getString(2131830291),
          ResourceUtil.getString(2131823994), DialogInterface.OnClickListener(
          fun(_: DialogInterface, which: Int) {
            if (which == DialogInterface.BUTTON_NEGATIVE) finish()
          }
      ))
    } else {
      finish()
    }
  }

  /**
   * Order matters: param is parsed first because hasLinkUrl, the scope and fetchSendableList read
   * it; setContentView comes before any findViewById; initRecyclerView attaches the adapter before
   * updateList binds it.
   */
  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    param = AbsIntentParam.parse<MomentsComposeActivity_Params.Param>(getIntent())
    setContentView(2131495195)

    val topBar = findViewById<TopBarView>(2131304610)
    // Top bar flag 1 is back and 128 is publish, the same ids used for the buttons in
    // updateTopBarView.
    TopBarUtil.setup(topBar, "") { _, flag ->
      if (flag == 1) {
        onBackClick()
      } else if (flag == 128) {
        onPublishClick()
      }
      Unit
    }

    findViewById<TopBarView>(2131304610).setButton(128, -1, ResourceUtil.getString(2131830317))

    StatusBarUtil.apply(this)

    updateBottomTips()

    // A link passed at launch puts the screen in link mode before the grid is built.
    if (hasLinkUrl()) {
      linkMessage = param.linkMsg
      loadLinkImage(ResourceUtil.bytesToString(linkMessage!!.imageUrl))
      updateLinkView()
    }

    initRecyclerView()

    updateList()

    val closeImageButton = findViewById<ImageView>(2131298593)

    closeImageButton.setOnClickListener {
      linkMessage = null
      updateLinkView()
      updateTopBarView()
    }

    initScopeView()

    initLocationView()

    fetchSendableList()

    updateTopBarView()

    val contentEditText = findViewById<ConfigurableEditText>(2131300545)

    // Each text change refreshes the publish button, since canSubmit reads the text when there is
    // no media.
    contentEditText.addTextChangedListener(object : TextWatcher {
      override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

      override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

      override fun afterTextChanged(s: Editable?) {
        updateTopBarView()
      }
    })
  }

  /**
   * Reports the tap, stops on over-long text, then builds and sends the post.
   */
  protected fun submit() {
    ResourceUtil.hideSoftInput(this@MomentsComposeActivity)

    if (isSendToStaff()) {
      SS.reportCount(SS.EmCountReportItem.CORP_MOMENTS_SEND_PUSH2STAFF, 1)
    } else {
      SS.reportKv(79503294, "moments_publish", 1)
    }

    if (isTextTooLong()) return

    val postParam = buildPostParam()

    submitPost(postParam)
  }

  /**
   * Text of 2000 characters or more shows a dialog and blocks sending.
   */
  private fun isTextTooLong(): Boolean {
    val input = findViewById<ConfigurableEditText>(2131300545)
    val isTooLong = input.text?.length!! >= 2000

    if (isTooLong) {
      DialogUtil.showDialog(this@MomentsComposeActivity, null, ResourceUtil.getString(2131830292),
          ResourceUtil.getString(2131823745), null, DialogInterface.OnClickListener { _, _ ->
            // do nothing.
          })
      return true
    } else {
      return false
    }
  }

  /**
   * On a background thread, every entry with storeType 1 and type 1, which covers local images and
   * the link cover, has its fileid rewritten in place to a compressed temp copy from IMsg; payload
   * entries, videos and thumbnails are left alone. The post is then created on the main thread.
   */
  private fun submitPost(postParam: WxtimelineModel.PostSnsParam) {
    Logger.v(TAG, "doSubmit", postParam)
    showProgress("")

    ThreadUtil.runInBackground(Runnable {
      for (media in postParam.media) {
        if (media.storeType == 1 && media.type == 1) {
          val tempImagePath = IMsg.get().getTempCompressImg(StringUtil.utf8String(media.fileid),
              1080, false, 95)

          media.fileid = StringUtil.utf8Bytes(tempImagePath)
        }
      }

      ThreadUtil.runOnMainThread(Runnable {
        WxTimelineService.getWxTimelineService().CreateOneTimeline(postParam,
            ICommonPbDataCallback { errcode, errmsg, resp ->
              Logger.d(getTAG(), "CreateOneTimeline", errcode, errmsg)
              dismissProgress()
              try {
                WxtimelineModel.SnsInfoL.parseFrom(resp)
              } catch (t: Throwable) {
                // the parsed result is not used
              }
              // On success the hook runs, the moments-changed event is sent, the activity finishes
              // and the statistic is reported; on failure a toast is shown and the draft stays.
              if (errcode == 0) {
                onSubmitSuccess()
                ResourceUtil.getEventCenter().sendEvent("event_topic_moments_changed", 3, 0, 0, null)
                finish()
                if (isSendToStaff()) {
                  reportSendSuccess(postParam, true)
                } else {
                  reportSendSuccess(postParam, false)
                }
              } else {
                ToastUtil.show(2131832092, 0, 1, null)
              }
            })
      })
    })
  }

  /**
   * Picks one category by the first matching branch, from whether there is text, a link, and the
   * type of the first media entry. Text plus two images counts as text-photo; a link post carries
   * one type 1 entry, which the photo branches exclude through hasLinkInfo. Non-staff photo
   * categories report the media count as the value, and a location is reported only for non-staff
   * posts.
   */
  private fun reportSendSuccess(postParam: WxtimelineModel.PostSnsParam, isStaff: Boolean) {

    val hasContent = !ResourceUtil.isEmpty(postParam.content)

    val hasLinkInfo = linkMessage != null

    if (isStaff) {
      if (hasContent && postParam.media.isEmpty() && !hasLinkInfo) {
        SS.reportCount(SS.EmCountReportItem.CORP_MOMENTS_SEND_TEXT, 1)
      } else if (!hasContent && postParam.media.isNotEmpty() && postParam.media[0].type == 2) {
        SS.reportCount(SS.EmCountReportItem.CORP_MOMENTS_SEND_VIDEO, 1)
      } else if (!hasContent && postParam.media.isNotEmpty() && postParam.media[0].type == 1
          && !hasLinkInfo) {
        SS.reportCount(SS.EmCountReportItem.CORP_MOMENTS_SEND_PHOTO, 1)
      } else if (hasContent && postParam.media.isNotEmpty() && postParam.media[0].type == 1
          && !hasLinkInfo) {
        SS.reportCount(SS.EmCountReportItem.CORP_MOMENTS_SEND_TEXT_PHOTO, 1)
      } else if (hasContent && postParam.media.isNotEmpty() && postParam.media[0].type == 2) {
        SS.reportCount(SS.EmCountReportItem.CORP_MOMENTS_SEND_TEXT_VIDEO, 1)
      } else if (hasContent && hasLinkInfo) {
        SS.reportCount(SS.EmCountReportItem.CORP_MOMENTS_CONTENT_TEXT_URL, 1)
      } else if (!hasContent && hasLinkInfo) {
        SS.reportCount(SS.EmCountReportItem.CORP_MOMENTS_CONTENT_URL_ONLY, 1)
      }
    } else {
      if (hasContent && postParam.media.isEmpty() && !hasLinkInfo) {
        SS.reportKv(79503294, "moments_only_txt", 1)
      } else if (!hasContent && postParam.media.isNotEmpty() && postParam.media[0].type == 2) {
        SS.reportKv(79503294, "moments_only_video", 1)
      } else if (!hasContent && postParam.media.isNotEmpty() && postParam.media[0].type == 1
          && !hasLinkInfo) {
        SS.reportKv(79503294, "moments_only_photo", postParam.media.size)
      } else if (hasContent && postParam.media.isNotEmpty() && postParam.media[0].type == 1
          && !hasLinkInfo) {
        SS.reportKv(79503294, "moments_txt_photo", postParam.media.size)
      } else if (hasContent && postParam.media.isNotEmpty() && postParam.media[0].type == 2) {
        SS.reportKv(79503294, "moments_txt_video", 1)
      } else if (hasContent && hasLinkInfo) {
        SS.reportCount(SS.EmCountReportItem.STAFF_MOMENTS_CONTENT_TXT_URL, 1)
      } else if (!hasContent && hasLinkInfo) {
        SS.reportCount(SS.EmCountReportItem.STAFF_MOMENTS_CONTENT_URL_ONLY, 1)
      }

      if (locationItem != null) {
        SS.reportCount(SS.EmCountReportItem.STAFF_MOMENTS_LOCATION_SEND, 1)
      }
    }
  }

  /**
   * Also clears the scope screen's static selection, so the next compose does not start with it.
   */
  override fun finish() {
    super.finish()
    MomentsVisibleScopeActivity.setSelectedKeys(null)
    ResourceUtil.hideSoftInput(this@MomentsComposeActivity)
  }

  companion object {

    /** A tap on the item's picture (false) or on its selection mark (true). */
    internal fun toggleItem(activity: MomentsComposeActivity, item: MediaItem, isDelete: Boolean) {
      activity.handleItemClick(item, isDelete)
    }

    /** The activity's media items, the add button included; a grid item reads its entry here. */
    fun getMediaItems(activity: MomentsComposeActivity): ArrayList<MediaItem> = activity.mediaItems

    /**
     * Writes the params into the intent so onCreate can parse them back.
     */
    fun createIntent(context: Context, param: MomentsComposeActivity_Params.Param): Intent {
      val intent = Intent()
      intent.setClass(context, MomentsComposeActivity::class.java)
      param.putIntent(intent)
      return intent
    }
  }

  /**
   * Count of real media, the placeholder excluded.
   */
  protected fun getMediaCount(): Int {
    var count = 0
    for (item in mediaItems) {
      if (!item.isAddButton()) count++
    }
    return count
  }

  /**
   * Video preview: one payload with idx 2 whose url is the video path and whose md5 field carries
   * the thumbnail path; the result returns with requestClear. Image preview: every real media path
   * in grid order with idx 1, opened at the tapped item's index and returning with requestPreview.
   * The viewer is chosen by the activity's isVideo flag.
   */
  private fun previewItem(item: MomentsComposeActivity.MediaItem) {
    val previewData = ArrayList<MediaPayload?>()

    var index = 0

    if (item.isVideo()) {

      val picItem = getMediaItemsCopy().find { it.isVideo() }

      val data = MediaPayload()
      data.idx = 2
      data.url = picItem?.getPath()
      data.md5 = picItem?.getThumbPath()

      previewData.add(data)
      index = 0
    } else {
      var i = 0
      for (data in this@MomentsComposeActivity.mediaItems) {
        if (data.isAddButton()) {
          continue
        }

        val payload = MediaPayload()

        payload.idx = 1

        payload.url = data.getPath()

        previewData.add(payload)

        // The tapped item is matched by payload url when it has a payload, otherwise by non-empty
        // path; entries A, B and the placeholder with a tap on B give index 1.
        if (item.getPayload() != null && TextUtils.equals(data.getPayload()?.url, item.getPayload()?.url)) {
          index = i
        } else if (!TextUtils.isEmpty(item.getPath()) && TextUtils.equals(item.getPath(), data.getPath())) {
          index = i
        }

        ++i
      }
    }

    if (isVideo) {

      val videoMessage = IMsg.get().buildVideoMessage(previewData[0]?.url, previewData[0]?.md5)

      IMsg.get().previewVideoForCollection(
          this@MomentsComposeActivity,
          videoMessage,
          3,
          22,
          false,
          previewData[0]?.md5,
          null,
          previewData[0]?.url,
          previewData[0]?.md5,
          null, true,
          requestClear)

    } else {
      val urls = ArrayList<String?>(previewData.size)
      for (data in previewData) {
        urls.add(data?.url)
      }

      IMsg.get().startCommonImagePagerActivity(
          this@MomentsComposeActivity,
          requestPreview,
          urls.toTypedArray(),
          null,
          index,
          true,
          Bundle())
    }
  }

  /**
   * Opens the scope screen with the current customer selection.
   */
  private fun openScopeActivity() {
    MomentsVisibleScopeActivity.companion.start(this, selectedCustomers)
  }

  /**
   * Sets video mode only; the grid is not rebuilt here.
   */
  fun setVideo(isVideo: Boolean) {
    this.isVideo = isVideo
  }
}
