/*
 * Shows a row of user avatars in an eight-column grid, with an icon on the left whose image and
 * visibility callers set. Every constructor inflates the layout and wires a GridLayoutManager, an
 * ImageListAdapter and a spacing decoration to the multi_image_list_view RecyclerView.
 * setImageList wraps each User in an ImageItem, binds the list to the adapter and refreshes it.
 * The adapter's view holders then load each user's headUrl into a square, round-cornered image
 * view.
 */
package com.tencent.wework.moments.views

import android.content.Context
import android.graphics.Rect
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import com.tencent.wework.R
import com.tencent.wework.foundation.model.User
import android.widget.ImageView
import unnamed.ResourceUtil
import unnamed.BackClickListener
import unnamed.BaseItemAdapter
import unnamed.ListItem
import unnamed.ViewHolder
import unnamed.ItemViewHolder2

class MomentsLikeListItemView : RelativeLayout, BackClickListener {

    /**
     * Set in setupRecyclerView, which every constructor reaches through init, so later calls such
     * as setImageList find them ready.
     */
    private lateinit var mImageGridLayoutManager: GridLayoutManager
    private lateinit var mImageListAdapter: ImageListAdapter

    constructor(context: Context?) : super(context) {
        init()
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        init()
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init()
    }

    private fun setupRecyclerView() {
        mImageGridLayoutManager = GridLayoutManager(context, 8)
        findViewById<RecyclerView>(R.id.multi_image_list_view).layoutManager = mImageGridLayoutManager
        mImageListAdapter = ImageListAdapter()
        // The view passes itself as the adapter's listener; its click handlers below do nothing,
        // and long clicks return false.
        mImageListAdapter.setListener(this)
        findViewById<RecyclerView>(R.id.multi_image_list_view).adapter = mImageListAdapter
        // The span count must stay equal to the layout manager's 8 so that the column maths in the
        // decoration matches the grid.
        findViewById<RecyclerView>(R.id.multi_image_list_view)?.addItemDecoration(GridSpacingItemDecoration(8))
    }

    /**
     * Spreads horizontalSpacing across the columns so that each pair of neighbours is one full
     * spacing apart and the outer edges get none. Rows after the first get a top gap.
     */
    class GridSpacingItemDecoration(private val spanCount: Int) : RecyclerView.ItemDecoration() {
        private val horizontalSpacing = ResourceUtil.dp2px(5f)
        private val verticalSpacing = ResourceUtil.dp2px(5f)

        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            val position = parent.getChildAdapterPosition(view)
            val column = position % spanCount
            // Worked example with spanCount 8 and a spacing of 16 px. Column 0 gets left 0 and
            // right 14. Column 3 gets left 6 and right 8. Column 7 gets left 14 and right 0. Each
            // column's right plus the next column's left is always 16.
            outRect.left = column * horizontalSpacing / spanCount
            outRect.right = horizontalSpacing - (column + 1) * horizontalSpacing / spanCount
            // Positions 0 to spanCount-1 make up the first row, so only later rows get a top
            // offset.
            if (position >= spanCount) {
                outRect.top = verticalSpacing
            }
        }
    }

    private fun init() {
        layoutParams = LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        gravity = Gravity.CENTER_VERTICAL
        // The layout must be inflated into this view before setupRecyclerView, since that method
        // looks up multi_image_list_view among the inflated children.
        inflate(context, R.layout.moments_basecell_image_list, this)
        setupRecyclerView()
    }

    inner class ImageItem(data: User) : ListItem<User>() {

        init {
            // Every item uses type 1, so the adapter builds one kind of holder for all of them.
            type = 1
            this.data = data
        }

        fun getUser(): User {
            return data
        }
    }

    inner class ImageListAdapter : BaseItemAdapter() {

        private val LOG_TAG = "ImageListAdapter"

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            super.onBindViewHolder(holder, position)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val itemView = MomentsSquareImageItemView(parent.context)
            itemView.imageView.setRoundedCornerMode(true, ResourceUtil.dp2px(3f).toFloat())
            return ImageViewHolder(itemView, this, viewType)
        }

        inner class ImageViewHolder(itemView: View, listener: BaseItemAdapter, viewType: Int) : ItemViewHolder2(itemView, listener, viewType) {

            /**
             * The ImageItem arrives in the second argument, not the first. A null there leaves the
             * view unchanged.
             */
            override fun setData(data: ListItem<*>?, dataList: ListItem<*>?, params: ListItem<*>?) {
                if (dataList == null) {
                    return
                }
                val view = itemView as MomentsSquareImageItemView
                val item = dataList as ImageItem
                // The User is stored as the view's tag, so code that handles this view can get
                // back the user it shows.
                view.tag = item.getUser()
                val url = item.getUser().headUrl
                // nameheader_icon_empty is passed together with the head URL to setImageUrl.
                view.setImageUrl(url, R.drawable.nameheader_icon_empty)
            }
        }
    }

    override fun onItemLongClick(position: Int, clickItem: View?, dataItem: View?): Boolean {
        return false
    }

    override fun onItemClick(position: Int, clickItem: View?, dataItem: View?) {

    }

    /**
     * An empty list only hides the grid; the adapter keeps whatever it was last bound to.
     */
    fun setImageList(users: List<User>) {
        val size = users.size

        if (size > 0) {
            findViewById<RecyclerView>(R.id.multi_image_list_view).visibility = View.VISIBLE

            val itemList = mutableListOf<ListItem<*>>()

            users.forEach { element ->
                itemList.add(ImageItem(element))
            }

            mImageListAdapter.bindData(itemList)
            mImageListAdapter.notifyDataSetChanged()

        } else {
            findViewById<RecyclerView>(R.id.multi_image_list_view).visibility = View.GONE
        }
    }

    fun setLeftIcon(resId: Int, visibility: Int) {
        findViewById<ImageView>(R.id.left_icon).setImageResource(resId)
        findViewById<ImageView>(R.id.left_icon).visibility = visibility
    }
}
