/*
 * Shows the comment and photo area of an attendance record and forwards taps on it to a
 * CommentListener. Each constructor inflates the layout and binds the child views, so the lateinit
 * fields are ready as soon as the view exists. updateForFragment then reads the fragment's mode,
 * comment text and image list to decide which parts are shown, and fills in the text, the photo
 * count and the last photo.
 */
package com.tencent.wework.enterprise.attendance.view

import com.tencent.wework.R
import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import com.tencent.wework.common.views.ConfigurableTextView
import com.tencent.wework.common.views.PhotoImageView
import com.tencent.wework.enterprise.attendance.controller.AttendanceFragment

class AttendanceOutsideAddCommentView : FrameLayout {
  /**
   * 添加备注按钮
   */
  lateinit var addCommentBtn: ConfigurableTextView
  /**
   * 备注+照片layout
   */
  lateinit var commentAndImageContainer: View
  /**
   * 备注+照片备注
   */
  lateinit var comment: TextView
  /**
   * 备注+照片，照片里显示的图片
   */
  lateinit var commentImage: PhotoImageView
  /**
   * 备注+照片，照片里的数字(表示有几张照片)
   */
  lateinit var commentImageCount: TextView
  /**
   * 备注+照片，照片layout
   */
  lateinit var commentImageContainer: View

  /**
   * 监听
   */
  var listener: CommentListener? = null

  /**
   * The owner implements this to react to the two clickable areas. When no listener is set, taps
   * on either area do nothing.
   */
  interface CommentListener {
    /**
     * 处理 "添加备注" 的点击事件
     */
    fun onAddCommentClick()

    /**
     * 处理 备注+照片区域 的点击事件
     */
    fun onCommentAreaClick()
  }

  constructor(context: Context) : super(context) {
    init()
  }

  constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
    init()
  }

  constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
    init()
  }

  /**
   * Inflating with attachToRoot set to true makes this FrameLayout the parent, so the findViewById
   * calls below find the inflated children.
   */
  private fun init() {
    LayoutInflater.from(context).inflate(R.layout.inflate_attendance_outside_add_comment, this, true)

    addCommentBtn = findViewById<View>(R.id.add_comment_btn) as ConfigurableTextView
    addCommentBtn.setOnClickListener(View.OnClickListener {
      listener?.onAddCommentClick()
    })

    commentAndImageContainer = findViewById(R.id.comment_and_image_container)
    commentAndImageContainer.setOnClickListener(View.OnClickListener {
      listener?.onCommentAreaClick()
    })

    comment = findViewById(R.id.comment)
    commentImage = findViewById(R.id.comment_image)
    commentImageCount = findViewById(R.id.comment_image_count)
    commentImageContainer = findViewById(R.id.comment_image_container)
  }

  /**
   * 根据Fragment的数据更新View
   */
  fun updateForFragment(fragment: AttendanceFragment) {
    // Mode 1 hides the whole view and mode 2 shows it. Any other mode leaves this view and all its
    // children as they were.
    when (fragment.mode.mode) {
      1 -> visibility = View.GONE

      2 -> {
        visibility = View.VISIBLE
        // 更新出勤备注两个label
        if (!TextUtils.isEmpty(fragment.data.comment) ||
            (fragment.data.commentImageList != null && fragment.data.commentImageList.isNotEmpty())) {
          // The add button is shown only when there is neither comment text nor any image, so it
          // is never visible together with the comment area.
          addCommentBtn.visibility = View.GONE
        } else {
          addCommentBtn.visibility = View.VISIBLE
        }
        if ((fragment.data.comment == null || fragment.data.comment == "") &&
            (fragment.data.commentImageList == null || fragment.data.commentImageList.isEmpty())) {
          // When there is nothing to show, the comment area is made INVISIBLE rather than GONE, so
          // it still takes up its space in the layout.
          commentAndImageContainer.visibility = View.INVISIBLE
        } else {
          commentAndImageContainer.visibility = View.VISIBLE
        }
        if (fragment.data.commentImageList == null || fragment.data.commentImageList.isEmpty()) {
          commentImageContainer.visibility = View.GONE
        } else {
          commentImageContainer.visibility = View.VISIBLE
        }
        if (fragment.data.comment == null || fragment.data.comment == "") {
          comment.visibility = View.GONE
        } else {
          comment.visibility = View.VISIBLE
          comment.text = fragment.data.comment
        }
        if (fragment.data.commentImageList != null && fragment.data.commentImageList.isNotEmpty()) {
          commentImageCount.text = fragment.data.commentImageList.size.toString()
        }
        if (fragment.data.commentImageList != null && fragment.data.commentImageList.isNotEmpty()) {
          // The photo shown is the last image in the list, while the count gives how many images
          // there are. With an empty list, both keep their earlier values, but their container is
          // hidden.
          commentImage.setImage(fragment.data.commentImageList[fragment.data.commentImageList.size - 1], null)
        }
      }
    }
  }
}
