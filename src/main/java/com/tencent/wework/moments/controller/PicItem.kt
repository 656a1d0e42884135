/*
 * Binds one media entry of the compose activity's list into a draggable grid cell. The entry is
 * taken from the activity's media list by index when the item is built. onBindData first resets
 * the cell, then picks one image source in order: the add-button drawable, a thumbnail path, a
 * file path, or a remote payload loaded by URL. The cell's size depends on whether the entry is a
 * video and on its orientation. Taps on the picture go to PicClickListener and taps on the
 * selection mark go to PicSelectListener.
 */
package com.tencent.wework.moments.controller

import com.tencent.wework.R
import com.tencent.wework.moments.controller.MomentsComposeActivity.MediaItem
import com.tencent.wework.moments.controller.MomentsComposeActivity.DragViewHolder
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.tencent.wework.common.views.PhotoImageView
import unnamed.ListItem
import unnamed.ResourceUtil
import unnamed.ImageLoader2
import unnamed.ViewHolder
import unnamed.StringUtil

class PicItem(activityParam: MomentsComposeActivity, index: Int) : ListItem<Any?>() {

    /**
     * This is read once at construction, so a later replacement at that index in the activity's
     * list is not seen here.
     */
    val picItem: MediaItem = MomentsComposeActivity.getMediaItems(activityParam)[index]

    val activity: MomentsComposeActivity = activityParam

    override fun getViewType(): Int {
        return 1
    }

    override fun onBindData(viewHolder: ViewHolder?, item: ListItem<*>?, allItem: ListItem<*>?, adapterItem: ListItem<*>?) {
        val holder = viewHolder as DragViewHolder
        val view = holder.itemView

        val pvPic = view?.findViewById<PhotoImageView>(R.id.d8_)
        val vSelected = view?.findViewById<View>(R.id.bzt)
        val ivType = view?.findViewById<View>(R.id.aq6)

        // The add button shows no selection mark, and only videos show the type icon.
        vSelected?.visibility = if(picItem.isAddButton()) View.GONE else View.VISIBLE
        ivType?.visibility = if(picItem.isVideo()) View.VISIBLE else View.GONE

        // The tag and image are cleared first so a recycled cell shows no leftover picture and
        // PhotoLoadCallback ignores loads started for its old entry.
        pvPic?.tag = ""
        pvPic?.setImageDrawable(null)
        pvPic?.setMaskType(3)

        // Every item can be dragged and dropped by default, and the add-button branch below turns
        // both off.
        holder.setCanDrag(true)
        holder.setCanDrop(true)

        if(picItem.isAddButton()) {
            holder.setCanDrag(false)
            holder.setCanDrop(false)
            pvPic?.setImageResource(R.drawable.bie)
        }else if (!TextUtils.isEmpty(picItem.getThumbPath())) {
            pvPic?.setContact(picItem.getThumbPath(), PhotoImageView.DEFAULT_PLACEHOLDER, true)
        } else if(!TextUtils.isEmpty(picItem.getPath())) {
            pvPic?.setImage(picItem.getPath(), PhotoImageView.DEFAULT_PLACEHOLDER, true, true, null)
        } else if(picItem.getPayload() != null) {
            val picInfo = picItem.getPayload()
            pvPic?.tag = picInfo?.url

            val imgLoader = ImageLoader2.getInstance()
            val bd = imgLoader.loadImage(picInfo?.url, "256*256", PhotoLoadCallback(pvPic))
            if(bd != null && pvPic != null) {
                pvPic.setImageDrawable(bd)
            }

            // The same image is also requested by file id, with the payload's size and its md5
            // passed as UTF-8 bytes.
            pvPic?.setImageByFileId(picInfo?.url,
                    picInfo?.size!!.toLong(),
                    picInfo?.aesKey,
                    0,
                    null,
                    null,
                    null,
                    StringUtil.utf8Bytes(picInfo?.md5))
        }

        // A video is 170 by 226 dp when vertical and 226 by 170 dp otherwise, and other items are
        // 98 dp square; for example, a vertical video gets width dip2px(170f) and height
        // dip2px(226f).
        var viewParams = holder.itemView?.layoutParams as RecyclerView.LayoutParams
        if(picItem.isVideo()) {
            viewParams.width = ResourceUtil.dip2px(if (picItem.isVertical()) 170f else 226f)
            viewParams.height = ResourceUtil.dip2px(if (picItem.isVertical()) 226f else 170f)
        } else {
            viewParams.width = ResourceUtil.dip2px(98f)
            viewParams.height = ResourceUtil.dip2px(98f)
        }

        holder.itemView?.layoutParams = viewParams

        pvPic?.setOnClickListener(PicClickListener(this))

        vSelected?.setOnClickListener(PicSelectListener(this))
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup?, index: Int): ViewHolder {
        // attachToRoot is false so that the RecyclerView attaches the view itself.
        val itemView = LayoutInflater.from(activity).inflate(R.layout.a08, viewGroup, false)
        val holder = DragViewHolder(itemView, index)
        return holder
    }

}
