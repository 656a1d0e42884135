package com.tencent.wework.appstore.order

import android.content.DialogInterface
import android.graphics.Rect
import android.support.v7.widget.RecyclerView
import android.text.InputType
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import com.tencent.wework.common.views.PhotoImageView
import kotlin.jvm.internal.Ref
import unnamed.ImageLoader
import unnamed.ListItem4
import unnamed.ResourceUtil
import unnamed.ThreadUtil
import unnamed.ViewHolder

// Order Submit View
class SolutionOrderSubmitFragment {

    class TipRow(
            /* 是否使用紧凑布局. */
            private val compact: Boolean,

            /* 小标题文案. */
            private val subtitle: CharSequence?,

            private val hint: Runnable?,

            /* 要触发的onClick事件. */
            private val onClick: Runnable?,

            private val label: CharSequence?,

            private val value: CharSequence?) : ListItem4<Any>() {

        /**
         * Each instance returns its own hash as view type, so holders are never shared between
         * rows, and compact and regular layouts never mix.
         */
        override fun getViewType() = hashCode()

        override fun onBindData(holder: ViewHolder?, prevItem: ListItem4<*>?, nextItem: ListItem4<*>?, payloads: ListItem4<*>?) {
            val tvLabel = holder?.itemView?.findViewById<TextView>(R.id.mv)
            val tvValue = holder?.itemView?.findViewById<TextView>(R.id.am7)
            val tvSubTitle = holder?.itemView?.findViewById<TextView>(R.id.cz)
            val ivHint = holder?.itemView?.findViewById<View>(R.id.bw4)
            val vOnClick = holder?.itemView?.findViewById<View>(R.id.bw6)

            // A null or empty subtitle hides the subtitle view entirely, leaving no blank line.
            if (subtitle.isNullOrEmpty()) {
                tvSubTitle?.setVisibility(View.GONE)
            } else {
                tvSubTitle?.setVisibility(View.VISIBLE)
                tvSubTitle?.setText(subtitle)
            }

            // hide this view in ui.
            if (hint == null) {
                ivHint?.setVisibility(View.GONE)
            } else {
                ivHint?.setVisibility(View.GONE)
            }

            // Without an action the click target is hidden rather than left tappable.
            if (onClick == null) {
                vOnClick?.setVisibility(View.GONE)
            } else {
                vOnClick?.setVisibility(View.VISIBLE)
                vOnClick?.setOnClickListener({ onClick.run() })
            }

            tvLabel?.text = label
            tvValue?.text = value
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            // attachToRoot is false because the RecyclerView attaches the row itself.
            return ViewHolder(LayoutInflater.from(parent.context).inflate(
                    if (compact) R.layout.appstore_order_price_info_list_item_compact else R.layout.appstore_order_price_info_list_item,
                    parent, false), viewType)
        }
    }

    inner class AppCountRow(private val index: Int, data: Any?) : ListItem4<Any>(data) {

        override fun getViewType() = R.layout.appcix

        override fun onBindData(holder: ViewHolder?, prevItem: ListItem4<*>?, nextItem: ListItem4<*>?, payloads: ListItem4<*>?) {

            // The index is kept in a mutable ref because the touch listener reads it later, when
            // its delayed runnable runs.
            val ind = Ref.IntRef()
            // data must be an Int index into both appCountList and the selected SKU's apps; any
            // other type throws ClassCastException.
            ind.element = data as Int
            val appCount = appCountList[ind.element]

            // Throws NullPointerException if params, the selected SKU or its app list is null.
            val priceInfo = params?.selectedSku?.apps!![ind.element]

            val priceInfoMap = this@SolutionOrderSubmitFragment.priceInfoMap
            val appLimit = priceInfoMap[priceInfo?.id]

            val ivIcon = holder?.itemView?.findViewById<PhotoImageView>(R.id.b41)
            val tvName = holder?.itemView?.findViewById<TextView>(R.id.bia)
            val tvCount = holder?.itemView?.findViewById<View>(R.id.bbg)
            val tvUnit = holder?.itemView?.findViewById<TextView>(R.id.bbe)
            val tvNum = holder?.itemView?.findViewById<TextView>(R.id.vt)
            val vDivider = holder?.itemView?.findViewById<View>(R.id.bbc)
            val etNum = holder?.itemView?.findViewById<EditText>(R.id.vr)
            val tvAsterisk = holder?.itemView?.findViewById<TextView>(R.id.bb9)
            val tvHint = holder?.itemView?.findViewById<TextView>(R.id.bb_)

            ImageLoader.setImage(ivIcon, priceInfo?.iconUrl)
            tvName?.text = priceInfo?.appName

            // Type 1 shows the limit and an editable count, type 2 shows only the limit, and any
            // other type shows only the input.
            when {
                params?.type == 1 -> {
                    tvAsterisk?.visibility = View.VISIBLE
                    etNum?.visibility = View.VISIBLE
                    vDivider?.visibility = View.VISIBLE
                    tvUnit?.visibility = View.VISIBLE
                    tvNum?.visibility = View.VISIBLE
                    tvCount?.visibility = View.VISIBLE

                    // With no limit entry for this app, appLimit is null and the text reads
                    // "null".
                    tvNum?.text = appLimit?.maxCount.toString()
                    tvUnit?.text = ResourceUtil.getString(R.string.fu)
                    tvAsterisk?.text = ResourceUtil.getString(R.string.a8s)
                    etNum?.setHint(R.string.fi)
                }
                params?.type == 2 -> {
                    tvAsterisk?.visibility = View.GONE
                    etNum?.visibility = View.GONE
                    vDivider?.visibility = View.GONE
                    tvUnit?.visibility = View.VISIBLE
                    tvNum?.visibility = View.VISIBLE
                    tvCount?.visibility = View.VISIBLE

                    tvNum?.text = appLimit?.maxCount.toString()
                    tvUnit?.text = ResourceUtil.getString(R.string.ft)
                }
                else -> {
                    tvUnit?.visibility = View.GONE
                    tvNum?.visibility = View.GONE
                    tvCount?.visibility = View.GONE

                    tvAsterisk?.visibility = View.VISIBLE
                    etNum?.visibility = View.VISIBLE
                    vDivider?.visibility = View.VISIBLE

                    tvAsterisk?.text = ResourceUtil.getString(R.string.a8y)
                    etNum?.setHint(R.string.a8r)
                }
            }

            // The signed flag lets a minus sign be typed.
            etNum?.inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_SIGNED
            // A count of zero or less shows an empty field, so the hint text appears instead of
            // "0".
            etNum?.setText(if (appCount.userCount > 0) appCount.userCount.toString() else "")
            etNum?.setOnTouchListener(EditTextTouchListener(etNum, ind))
            updatePriceHint(etNum, tvHint, priceInfo, appLimit)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            return ViewHolder(LayoutInflater.from(parent.context).inflate(
                    R.layout.appcix, parent, false), viewType)
        }

        inner class EditTextTouchListener(
                /**
                 * 整数的输入框
                 */
                private val etNum: EditText,

                /**
                 * 当前索引.
                 */
                private val position: Ref.IntRef) : View.OnTouchListener {

            override fun onTouch(v: View?, event: MotionEvent?): Boolean {
                // Returning false while touch is locked leaves the event to the EditText's default
                // handling.
                if (ResourceUtil.isTouchLocked) {
                    return false
                }

                // Throws if the text is null; the caret is moved to the end of any existing
                // digits.
                val textLen = etNum.text?.length!!
                if (textLen > 0) {
                    etNum.setSelection(textLen)
                }

                // The list jumps to the top first; after 5 ms the keyboard is hidden, and after
                // 500 ms the field and row index are recorded.
                listView?.scrollToPosition(0)

                ThreadUtil.postDelayed(HideKeyboardRunnable(v), 5)

                ThreadUtil.postDelayed(ScrollToIndexRunnable(), 500)

                // The touch is consumed, so the EditText does not handle it itself.
                return true
            }

            private inner class HideKeyboardRunnable(private val holderItemV: View?) : Runnable {

                override fun run() {
                    ResourceUtil.hideKeyboard(holderItemV)
                }
            }

            private inner class ScrollToIndexRunnable : Runnable {

                override fun run() {
                    setCountEditText(etNum)
                    setCurrentIndex(position.element)
                }
            }
        }
    }

    private object DismissDialogClickListener : DialogInterface.OnClickListener {

        /**
         * No-op listener; a dialog button given it runs no action of its own.
         */
        override fun onClick(arg0: DialogInterface?, arg1: Int) {
            // 什么都不做
        }
    }

    class EmptyDialogClickListener : DialogInterface.OnClickListener {

        override fun onClick(arg0: DialogInterface?, arg1: Int) {
            // 什么都不做
        }
    }

    class SpacingItemDecoration : RecyclerView.ItemDecoration() {

        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            // Adds 15 dp on the left and right of every item; top and bottom stay zero.
            outRect.left = ResourceUtil.dp(15.0f)
            outRect.right = ResourceUtil.dp(15.0f)
        }
    }

}
