/*
 * Builds one moment card: title, text body, image or video grid, link preview, location, time,
 * like and comment labels, and a show-more control. The constructors inflate the layout, set up a
 * 3-column image grid and turn on auto-linking in the body text. Callers then push data through
 * the setters. setContentTv and setImageList both feed the shared lineCount, imageList and
 * expanded state into refreshShowMoreWrap2. That method decides whether the show-more bar appears,
 * and its click handler re-applies the text line limit and the image list. Grid taps come back
 * through onItemClick to a GridItemListener, which by default opens the image viewer.
 */
package com.tencent.wework.moments.views

import android.app.Activity
import android.content.Context
import android.graphics.Rect
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.util.Linkify
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams
import android.widget.RelativeLayout

import com.tencent.wework.R
import com.tencent.wework.common.views.ConfigurableTextView
import com.tencent.wework.common.views.PhotoImageView
import com.tencent.wework.common.web.JsWebLauncher
import com.tencent.wework.enterprise.attendance.api.IAttendance
import com.tencent.wework.foundation.model.User
import com.tencent.wework.foundation.model.pb.Wxtimeline
import com.tencent.wework.msg.views.MessageItemTextView

import unnamed.ActionSheetBuilder
import unnamed.ResourceUtil
import unnamed.BackClickListener
import unnamed.ItemViewHolder2
import unnamed.MomentsImageViewer
import unnamed.BaseItemAdapter
import unnamed.BytesToHex
import unnamed.DialogUtil
import unnamed.ListItem
import unnamed.Logger
import unnamed.MomentsDebugConfig
import unnamed.StringUtil
import unnamed.ToastUtil
import unnamed.ViewHolder
import unnamed.ViewUtils

class MomentContentCardItemView : RelativeLayout, BackClickListener {
    private var gridItemListener: MomentContentCardItemView.GridItemListener? = null

    private var imageList: List<MomentContentCardItemView.MomentContentCardMediaItem> = ArrayList()

    /**
     * Stays -1 until the body text has a layout. Because -1 is never above 3, the text cannot
     * trigger show-more until its real line count is measured.
     */
    private var lineCount = -1

    /**
     * Kept so the show-more click can re-apply the same text with a new maxLines.
     */
    private var contentText: CharSequence = ""

    /**
     * Flipped by each show-more click. It controls the 3-item image cap and the 3-line text cap.
     */
    private var expanded = false

    private lateinit var mImageListAdapter: MomentContentCardItemView.ImageListAdapter
    private lateinit var mImageGridLayoutManager: GridLayoutManager

    /**
     * Hides the single image view in both branches, so only the grid ever shows media here. When
     * shouldScrollToTop is set and the card is collapsed, at most the first 3 items are bound. For
     * example, 5 images collapsed bind 3, and once expanded they bind all 5.
     */
    private fun refreshImageViews(updateData: Boolean, shouldScrollToTop: Boolean) {

        if (imageList.isNotEmpty()) {
            val mPhotoImageView = findViewById(R.id.single_image_view) as PhotoImageView
            mPhotoImageView.visibility = View.GONE

            val recyclerView = findViewById(R.id.multi_image_list_view) as RecyclerView
            recyclerView.visibility = View.VISIBLE

            val visibleListItems = ArrayList<ListItem<*>>()

            for (item in imageList) {
                // 折叠状态下最多显示 3 张
                if (shouldScrollToTop && !expanded && visibleListItems.size >= 3) {
                    break
                }
                visibleListItems.add(ImageItem(item))

            }
            mImageListAdapter.bindData(visibleListItems)
            mImageListAdapter.notifyDataSetChanged()

        } else {
            val recyclerView = findViewById(R.id.multi_image_list_view) as RecyclerView
            recyclerView.visibility = View.GONE

            val mPhotoImageView = findViewById(R.id.single_image_view) as PhotoImageView
            mPhotoImageView.visibility = View.GONE

        }
    }

    /**
     * Prefers poiName, falls back to city, and returns an empty string when both are empty or the
     * info is null. setLocationData hides the label on an empty result.
     */
    private fun getLocationText(snsPoiInfo: Wxtimeline.SnsPOIInfo?): String {
        if (snsPoiInfo == null) {
            return ""
        }

        val locationText = snsPoiInfo.poiName
        if (locationText.isNotEmpty()) {
            return locationText
        }

        val cityName = snsPoiInfo.city
        if (cityName.isNotEmpty()) {
            return cityName
        }

        return ""
    }

    /**
     * Looks only at the first media entry and returns true when its type is 2 or 3. It returns
     * false for null or empty media.
     */
    private fun hasVideoMedia(snsInfo: Wxtimeline.SnsInfo?): Boolean {
        return if (snsInfo != null && snsInfo.media != null && snsInfo.media.size > 0) {
            val mediaItem = snsInfo.media[0]
            mediaItem.type == 2 || mediaItem.type == 3
        } else false


    }

    /**
     * Copies the media item's type into the list item's type, so the adapter receives TYPE_IMAGE
     * or TYPE_VIDEO as the view type.
     */
    inner class ImageItem(data: MomentContentCardItemView.MomentContentCardMediaItem) : ListItem<MomentContentCardItemView.MomentContentCardMediaItem>() {
        val mediaItem: MomentContentCardItemView.MomentContentCardMediaItem
            get() = data
        init {
            type = data.type
            this.data = data
        }

        override fun getData(): MomentContentCardItemView.MomentContentCardMediaItem {
            return mediaItem
        }
    }

    interface GridItemListener {
        fun onGridItemClick(position: Int, type: Int, itemView: View?, item: MomentContentCardItemView.MomentContentCardMediaItem)
    }

    /**
     * For images, videoMediaInfo is an empty SnsMediaInfo. For video, imageMediaInfo holds the
     * entry of type 3 and videoMediaInfo the entry of type 2.
     */
    data class MomentContentCardMediaItem(val type: Int,
            val imageMediaInfo: Wxtimeline.SnsMediaInfo,
            val videoMediaInfo: Wxtimeline.SnsMediaInfo
    )

    inner class ImageListAdapter : BaseItemAdapter() {
        private val LOG_TAG = "ImageListAdapter"

        inner class ImageViewHolder(itemView: View, adapter: BaseItemAdapter, imageType: Int) : ItemViewHolder2(itemView, adapter, imageType) {

            /**
             * The view's tag is set to the media item. Both types load imageMediaInfo.fileid:
             * storeType 1 goes through setImage with a URL, and any other storeType loads a
             * 256*256 thumbnail by file id. Only video adds the type icon. Items of any other type
             * draw nothing.
             */
            override fun setData(lastItem: ListItem<*>?, currentItem: ListItem<*>?, nextItem: ListItem<*>?) {
                if (currentItem == null) {
                    return
                }
                when (currentItem.type) {
                    TYPE_IMAGE -> {
                        val view = itemView as MomentsSquareImageItemView
                        val item = currentItem as ImageItem

                        view.tag = item.mediaItem

                        if (item.mediaItem.imageMediaInfo.storeType == 1) {
                            view.imageView.setImage(StringUtil.toUrl(item.mediaItem.imageMediaInfo.fileid), R.drawable.moments_image_default, true, true, null)
                        } else {
                            view.imageView.setImageThumbByFileId(R.drawable.moments_image_default, StringUtil.toUrl(item.mediaItem.imageMediaInfo.fileid), "256*256")
                        }
                    }
                    TYPE_VIDEO -> {
                        val view = itemView as MomentsSquareImageItemView
                        val item = currentItem as ImageItem
                        view.tag = item.mediaItem

                        if (item.mediaItem.imageMediaInfo.storeType == 1) {
                            view.imageView.setImage(StringUtil.toUrl(item.mediaItem.imageMediaInfo.fileid), R.drawable.moments_image_default, true, true, null)
                        } else {
                            view.imageView.setImageThumbByFileId(R.drawable.moments_image_default, StringUtil.toUrl(item.mediaItem.imageMediaInfo.fileid), "256*256")
                        }
                        view.setTypeIcon(R.drawable.moments_video_type_icon)
                    }
                }


            }
        }


        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            super.onBindViewHolder(holder, position)
        }

        /**
         * Every view type gets the same square item view. The view type is passed to the holder,
         * so setData branches on the item's own type.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val itemView = MomentsSquareImageItemView(parent.context)
            val holder = ImageViewHolder(itemView, this, viewType)
            holder.installView<View>(R.id.square_image_view)
            return holder
        }
    }

    /**
     * Splits the horizontal spacing so that every column loses the same total width. With spacing
     * 30px and 3 columns: column 0 gets left 0 and right 20, column 1 gets left 10 and right 10,
     * and column 2 gets left 20 and right 0. Each column totals 20.
     */
    private class GridSpacingDecoration(private val spanCount: Int) : RecyclerView.ItemDecoration() {

        private val horizontalSpacing = unnamed.ResourceUtil.dpToPx(10f)
        private val verticalSpacing = unnamed.ResourceUtil.dpToPx(10f)

        override fun getItemOffsets(outRect: Rect, view: View,
                                    parent: RecyclerView, state: RecyclerView.State) {
            val position = parent.getChildAdapterPosition(view)
            val column = position % spanCount
            outRect.left = horizontalSpacing * column / spanCount
            outRect.right = horizontalSpacing - (column + 1) * horizontalSpacing / spanCount
            // Only rows after the first get top spacing, so the grid has no gap above its first
            // row.
            if (position >= spanCount) {
                outRect.top = verticalSpacing
            }

        }
    }


    private class OpenLinkClickListener(private val context: Context, private val snsInfo: Wxtimeline.SnsInfo) : View.OnClickListener {

        override fun onClick(v: View) {

            // Opens the link's contentUrl with an empty title in the in-app web launcher.
            JsWebLauncher.open(this.context, "", snsInfo.linkInfo.contentUrl)
        }
    }

    /**
     * Ignores the clicked view and the item. It opens the viewer at the tapped position over the
     * whole list it was built with, and that list must be non-null.
     */
    private class GridItemClickListener(private val context: Context, private val mediaList: List<MomentContentCardItemView.MomentContentCardMediaItem>?) : MomentContentCardItemView.GridItemListener {

        override fun onGridItemClick(position: Int, type: Int,
                                     itemView: View?, item: MomentContentCardItemView.MomentContentCardMediaItem) {
            MomentsImageViewer.showImages(this.context, position, mediaList!!)
        }

    }

    constructor(context: Context) :
            super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?) :
            super(context, attrs) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) :
            super(context, attrs, defStyle) {
        init()
    }

    /**
     * Must run after the layout is inflated, since it looks up the RecyclerView. The adapter's
     * item clicks come back to this view's onItemClick. The decoration is added once here, and its
     * span of 3 must match the layout manager's span.
     */
    private fun setupImageList() {
        mImageGridLayoutManager = MomentsImageGridLayoutManager(context, 3)

        val recyclerView = findViewById(R.id.multi_image_list_view) as RecyclerView
        recyclerView.layoutManager = mImageGridLayoutManager

        mImageListAdapter = ImageListAdapter()
        mImageListAdapter.setListener(this)

        (findViewById(R.id.multi_image_list_view) as RecyclerView).adapter = mImageListAdapter

        (findViewById(R.id.multi_image_list_view) as RecyclerView?)?.addItemDecoration(GridSpacingDecoration(3))
    }

    /**
     * Order matters: the layout params and the inflate come first, because setupImageList and the
     * text view lookup need the inflated children.
     */
    private fun init() {


        layoutParams = RelativeLayout.LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT)
        gravity = Gravity.CENTER_VERTICAL

        View.inflate(context, R.layout.moment_content_card_item_view, this)


        setupImageList()

        val contentTv = findViewById(R.id.card_content_tv) as MessageItemTextView
        contentTv.setAutoLinkMaskCompat(Linkify.WEB_URLS or Linkify.PHONE_NUMBERS or Linkify.EMAIL_ADDRESSES) // 添加URL,APhone,email,点击链接
    }

    /**
     * Clicks are dropped when no listener is set or the position is outside imageList. The
     * RecyclerView argument is forwarded as the itemView parameter.
     */
    override fun onItemClick(position: Int, itemView: View?, recyclerView: View?) {

        if (gridItemListener == null) {
            return
        }

        val item = imageList.getOrNull(position) ?: return

        gridItemListener?.onGridItemClick(position, item.type, recyclerView, item)


    }

    override fun onItemLongClick(position: Int, itemView: View?, recyclerView: View?): Boolean {
        return false
    }

    /**
     * The bar shows only when updateData is true and there are more than 3 images or more than 3
     * text lines. Its label reads collapse or show more depending on expanded. Each call replaces
     * the click listener. That listener toggles expanded, re-applies the text with no line cap or
     * a cap of 3, rebuilds the grid, and then calls this method again so the label follows the new
     * state.
     */
    fun refreshShowMoreWrap2(updateData: Boolean) {

        Logger.debug("MomentContentCardItemView", "refreshShowMoreWrap()", updateData, expanded, unnamed.ResourceUtil.size(imageList), lineCount)

        if (updateData) {

            if (imageList.size > 3 || lineCount > 3) {
                findViewById<View>(R.id.show_more_wrap).visibility = View.VISIBLE

                if (expanded) {

                    (findViewById(R.id.show_more_tv) as ConfigurableTextView).setText(R.string.moments_collapse)
                } else {
                    (findViewById(R.id.show_more_tv) as ConfigurableTextView).setText(R.string.moments_show_more)
                }

            } else {
                findViewById<View>(R.id.show_more_wrap).visibility = View.GONE
            }
        } else {
            findViewById<View>(R.id.show_more_wrap).visibility = View.GONE
        }

        findViewById<View>(R.id.show_more_wrap).setOnClickListener { view ->

            expanded = !expanded
            // setContentTv also calls this method with true, but the call on the next line runs
            // afterwards with updateData, so the bar's final visibility follows updateData.
            setContentTv(contentText, if (expanded) Integer.MAX_VALUE else 3)
            refreshImageViews(true, updateData)

            refreshShowMoreWrap2(updateData)
        }
    }


    /**
     * The like and comment label setters below only write text, click listeners, enabled or
     * selected state to their label views. They keep no state in this class.
     */
    fun setCommentCount(commentCount: Int) {
        (findViewById(R.id.comments_label_tv) as ConfigurableTextView).setText(commentCount.toString())
    }

    fun setCommentLabelClickListener(l: View.OnClickListener) {
        (findViewById(R.id.comments_label_tv) as ConfigurableTextView).setOnClickListener(l)
    }

    fun setCommentLabelEnable(enable: Boolean) {
        (findViewById(R.id.comments_label_tv) as ConfigurableTextView).isEnabled = enable
    }

    /**
     * The text is stored first so later show-more toggles can reuse it. An empty text hides the
     * view.
     */
    fun setContentTv(mText: CharSequence, maxLines: Int) {

        contentText = mText

        val contentTv = findViewById(R.id.card_content_tv) as MessageItemTextView
        contentTv.text = mText

        if (StringUtil.isEmpty(mText)) {
            (findViewById(R.id.card_content_tv) as MessageItemTextView).visibility = View.GONE
        } else {
            (findViewById(R.id.card_content_tv) as MessageItemTextView).visibility = View.VISIBLE
        }

        // If the view has not been laid out yet, a layout-change listener reads the line count
        // once layout exists. It then posts a show-more refresh 100 ms later, so the bar updates
        // from the measured value and not from the initial -1.
        if ((findViewById(R.id.card_content_tv) as MessageItemTextView).layout != null) {
            lineCount = (findViewById(R.id.card_content_tv) as MessageItemTextView).layout.lineCount
        } else {
            (findViewById(R.id.card_content_tv) as MessageItemTextView).addOnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->

                lineCount = (findViewById(R.id.card_content_tv) as MessageItemTextView).layout.lineCount
                (findViewById(R.id.card_content_tv) as MessageItemTextView).postDelayed({ refreshShowMoreWrap2(true) }, 100)
            }
        }

        (findViewById(R.id.card_content_tv) as MessageItemTextView).maxLines = maxLines
        (findViewById(R.id.card_content_tv) as MessageItemTextView).setOnLongClickListener {

            // A long press offers a single copy action. It copies the text captured for this call
            // and shows a toast.
            val builder = unnamed.ActionSheetBuilder()
            builder.addItem(unnamed.ResourceUtil.getString(R.string.moments_copy)) {

                unnamed.ResourceUtil.copyToClipboard("moments_content_mine", mText.toString())

                unnamed.ToastUtil.showToast(R.string.moments_copied)
            }
            DialogUtil.showActionSheet(context, null, builder)
            // Returning false leaves the long press unconsumed.
            return@setOnLongClickListener false
        }


        // Runs with the line count known at this point. A count measured later arrives through the
        // posted refresh above.
        refreshShowMoreWrap2(true)

    }

    fun setGridItemListener(gridItemListener: MomentContentCardItemView.GridItemListener) {
        this.gridItemListener = gridItemListener
    }

    /**
     * A link with a non-empty contentUrl takes the preview branch. This branch shows the title and
     * a thumbnail keyed from the first media fileid (or an empty key when there is no media). It
     * does not touch the image list or the grid listener.
     */
    fun setImageDataAndLinkData(snsInfo: Wxtimeline.SnsInfo, context: Context) {

        if (snsInfo.linkInfo != null && snsInfo.linkInfo.contentUrl.isNotEmpty()) {
            ViewUtils.setVisible(findViewById<View>(R.id.url_wrap), true)
            (findViewById(R.id.url_title) as ConfigurableTextView).text = snsInfo.linkInfo.title
            (findViewById(R.id.url_image) as PhotoImageView).setImageThumbByFileId(R.drawable.moments_link_thumb_default,
                    if (snsInfo.media.size != 0)
                        BytesToHex.toFileKey(snsInfo.media[0].fileid)
                    else
                        "", "256*256")

            findViewById<View>(R.id.url_wrap).setOnClickListener(OpenLinkClickListener(context, snsInfo))
        } else {
            val mediaItemList = ArrayList<MomentContentCardMediaItem>()

            // When the first media entry has type 2 or 3, an item is produced only for exactly two
            // entries with one of type 3 and one of type 2, in either order. That item is a single
            // TYPE_VIDEO entry. Any other mix leaves the list empty.
            if (hasVideoMedia(snsInfo)) {
                if (snsInfo.media.size == 2) {
                    val infoA = snsInfo.media[0]
                    val infoB = snsInfo.media[1]

                    if (infoA.type == 3 && infoB.type == 2) {
                        mediaItemList.add(MomentContentCardItemView.MomentContentCardMediaItem(TYPE_VIDEO, infoA, infoB))
                    } else if (infoB.type == 3 && infoA.type == 2) {
                        mediaItemList.add(MomentContentCardItemView.MomentContentCardMediaItem(TYPE_VIDEO, infoB, infoA))
                    }
                }
            } else {
                // Otherwise every media entry becomes a TYPE_IMAGE item with an empty video info.
                for (info in snsInfo.media) {
                    mediaItemList.add(MomentContentCardItemView.MomentContentCardMediaItem(TYPE_IMAGE, info, Wxtimeline.SnsMediaInfo()))
                }
            }

            // The click listener shares the same list that setImageList stores, so positions in
            // the viewer line up with grid positions.
            setGridItemListener(MomentContentCardItemView.GridItemClickListener(context, mediaItemList))
            setImageList(mediaItemList, true)
        }
    }

    /**
     * An empty list hides the whole image container and skips the grid refresh. Otherwise
     * scrollToTop both enables the 3-item cap and lets the show-more bar appear.
     */
    fun setImageList(mediaList: List<MomentContentCardItemView.MomentContentCardMediaItem>, scrollToTop: Boolean) {
        this.imageList = mediaList

        if (imageList.isNotEmpty()) {
            findViewById<View>(R.id.image_container).visibility = View.VISIBLE

            refreshImageViews(false, scrollToTop)
            refreshShowMoreWrap2(scrollToTop)
        } else {
            findViewById<View>(R.id.image_container).visibility = View.GONE
        }


    }

    fun setLikeCount(likeCount: Int) {
        (findViewById(R.id.like_label_tv) as ConfigurableTextView).setText(likeCount.toString())
    }

    fun setLikeLabelClickListener(l: View.OnClickListener) {
        (findViewById(R.id.like_label_tv) as ConfigurableTextView).setOnClickListener(l)
    }

    fun setLikeLabelEnable(enable: Boolean) {
        (findViewById(R.id.like_label_tv) as ConfigurableTextView).isEnabled = enable
    }

    fun setLikeLabelState(state: Boolean) {
        (findViewById(R.id.like_label_tv) as ConfigurableTextView).isSelected = state
    }

    /**
     * Throws NullPointerException when the list is null. The count icon is shown only when
     * likeCount is above 0. The like row is hidden when the list is empty.
     */
    fun setLikeUserList(likeUserList: List<User>?, likeCount: Int) {

        if (likeUserList!!.size > 0) {
            (findViewById<View>(R.id.moments_like_item) as MomentsLikeListItemView).setImageList(likeUserList)
            (findViewById<View>(R.id.moments_like_item) as MomentsLikeListItemView).setLeftIcon(likeCount, if (likeCount > 0) View.VISIBLE else View.GONE)
            (findViewById<View>(R.id.moments_like_item) as MomentsLikeListItemView).visibility = View.VISIBLE
        } else {
            (findViewById<View>(R.id.moments_like_item) as MomentsLikeListItemView).setImageList(ArrayList())
            (findViewById<View>(R.id.moments_like_item) as MomentsLikeListItemView).visibility = View.GONE
        }
    }

    /**
     * The label is shown whenever some name or city exists. It becomes a clickable link-colored
     * label only when latitude and longitude are non-empty, poiName or poiAddress is non-empty,
     * and city differs from poiName. For example, an empty poiName with city set shows the city,
     * and it can still link if the address and coordinates exist.
     */
    fun setLocationData(activity: Activity, locationInfo: Wxtimeline.SnsPOIInfo?) {
        val locationText = getLocationText(locationInfo)
        if (locationText.isNotEmpty()) {
            ViewUtils.setVisible(this.findViewById(R.id.location_text), true)
            (findViewById(R.id.location_text) as ConfigurableTextView).text = locationText

            if (locationInfo!!.latitude.isNotEmpty() && locationInfo.longitude.isNotEmpty() && (locationInfo.poiName.isNotEmpty() || locationInfo.poiAddress.isNotEmpty())) {

                if (locationInfo.city != locationInfo.poiName) {

                    try {

                        (findViewById(R.id.location_text) as ConfigurableTextView).setOnClickListener(ShowLocationClickListener(activity, locationInfo))
                        (findViewById(R.id.location_text) as ConfigurableTextView).setTextColor(unnamed.ResourceUtil.getColor(R.color.link_head_color))
                    } catch (ex: Exception) {
                        // Exceptions raised while attaching the listener or color are logged at
                        // verbose level, and the label keeps whatever state it had.
                        Logger.verbose("MomentContentCardItemView", "setLocationData", ex)
                    }

                } else {
                    (findViewById(R.id.location_text) as ConfigurableTextView).setTextColor(unnamed.ResourceUtil.getColor(R.color.location_text_color))
                }
            } else {
                (findViewById(R.id.location_text) as ConfigurableTextView).setTextColor(unnamed.ResourceUtil.getColor(R.color.location_text_color))
            }

        } else {
            ViewUtils.setVisible(this.findViewById(R.id.location_text), false)
        }
    }

    fun setMomentsTimeText(timeText: CharSequence) {
        (findViewById(R.id.moments_time_tv) as ConfigurableTextView).setText(timeText)
    }

    fun setOperateContainerVisable(visable: Boolean) {
        ViewUtils.setVisible(this.findViewById(R.id.operate_container), visable)
    }

    fun setOperationRightText(rightText: CharSequence) {
        (findViewById(R.id.operation_right_text) as ConfigurableTextView).setText(rightText)
    }

    fun setOperationRightTextVisable(visable: Boolean) {
        ViewUtils.setVisible(this.findViewById(R.id.operation_right_text), visable)
    }

    fun setTitleText(title: CharSequence) {
        (findViewById(R.id.card_title_tv) as ConfigurableTextView).setText(title)
    }

    private class ShowLocationClickListener(private val activity: Activity, private val locationInfo: Wxtimeline.SnsPOIInfo) : View.OnClickListener {

        override fun onClick(v: View) {
            val name = locationInfo.poiName
            val address = locationInfo.poiAddress
            val latitude = locationInfo.latitude.toDouble()
            val longitude = locationInfo.longitude.toDouble()

            val intent = IAttendance.get().obtainIntent_ShowLocationActivity(activity, name, address, latitude, longitude)
            unnamed.ResourceUtil.startActivity(activity, intent)
        }
    }

    /**
     * These values serve both as media types read from snsInfo.media and as RecyclerView view
     * types.
     */
    companion object {
        private const val TYPE_IMAGE = 2
        private const val TYPE_VIDEO = 3
    }
}
