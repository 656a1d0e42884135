/*
 * The activity reads a Params object from the launching intent's "params" extra and shows its
 * serial number in a text view, one character at a time with widened spaces between them. onCreate
 * inflates the layout, wires the top bar so button type 1 calls onBackClick, then passes the
 * number to showSerialNumber. A null or empty number hides the view. Otherwise a long press opens
 * a one-item list dialog that copies the number and shows a toast. Params carries the single
 * nullable string through a Parcel.
 */
package com.tencent.wework.appstore.order

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ScaleXSpan
import android.view.View
import android.widget.TextView
import com.tencent.wework.common.controller.SuperActivity
import com.tencent.wework.common.views.TopBarView
import unnamed.DialogUtil
import unnamed.ListDialog.ListItemClickListener
import unnamed.ListItem
import unnamed.ResourceUtil
import unnamed.ToastUtil

class AppSerialNumberActivity : SuperActivity() {
  companion object {}
  /**
   * Stays null until onCreate reads the extra; if the extra is absent, showSerialNumber receives
   * null and hides the view.
   */
  private var params: Params? = null

  private var serialNumberView: TextView? = null
  private var topBarView: TopBarView? = null

  private fun initTopBarView() {
    this.topBarView!!.setButton(1, 2131236417, -1)
    this.topBarView!!.setButton(2, -1, ResourceUtil.getString(2131821713))
    this.topBarView!!.setOnButtonClickedListener(object : TopBarView.OnTopBarButtonClickListener {
      override fun onTopBarViewButtonClicked(view: View, returnType: Int) {
        if (returnType == 1) {
          this@AppSerialNumberActivity.onBackClick()
        }
      }
    })
  }

  /**
   * TextUtils.isEmpty treats null and "" alike, and clearing the listener drops a copy handler
   * left by an earlier call.
   */
  private fun showSerialNumber(number: String?) {
    if (TextUtils.isEmpty(number)) {
      this.serialNumberView!!.visibility = View.GONE
      this.serialNumberView!!.setOnLongClickListener(null)
    } else {
      // Put a space between the characters and widen those spaces
      var linkNumberStr = StringBuilder()
      for (i in number!!.indices) {
        linkNumberStr.append("" + number.get(i))
        // No separator after the last character, so n characters give length 2n-1, for example
        // "AB" gives "A B" with length 3.
        if (i + 1 < number.length) {
          linkNumberStr.append(" ")
        }
      }
      val spStr = SpannableString(linkNumberStr.toString())
      // A single character has no spaces, so no span is set.
      if (linkNumberStr.toString().length > 1) {
        var i = 1
        val spacedLength = linkNumberStr.toString().length
        while (i < spacedLength) {
          // Odd indices hold the inserted spaces, so only those get widened. For example, "ABC"
          // becomes "A B C" (length 5), with spans at 1 and 3.
          spStr.setSpan(ScaleXSpan(1.3f), i, i + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
          i += 2
        }
      }
      this.serialNumberView!!.setVisibility(View.VISIBLE)
      // The SPANNABLE buffer type keeps the ScaleXSpan widths on the displayed text.
      this.serialNumberView!!.setText(spStr, TextView.BufferType.SPANNABLE)
      this.serialNumberView!!.setOnLongClickListener(object : View.OnLongClickListener {
        override fun onLongClick(v: View): Boolean {
          val items = ArrayList<ListItem<*>>()
          items.add(ListItem<Any?>(ResourceUtil.getString(2131821160), 0))
          if (items.size <= 0) {
            return false
          }
          DialogUtil.showListDialog(this@AppSerialNumberActivity, null, items, object : ListItemClickListener {
            override fun onListItemClick(item: ListItem<*>) {
              if (item.itemId == 0) {
                // Copies the number captured by the closure, not the spaced text, so the clipboard
                // gets no inserted spaces.
                ResourceUtil.copyToClipboard("message_content", number)
                ToastUtil.showToast(ResourceUtil.getString(2131821161), 2131234364)
              }
            }
          })
          // Returning true marks the long press as consumed.
          return true
        }
      })
    }
  }

  override fun finish() {
    super.finish()
    // The transition is applied after every finish call.
    overridePendingTransition(2130772063, 2130772017)
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    val convertView = layoutInflater.inflate(2131493504, null)
    this.topBarView = (convertView.findViewById(2131304652) as TopBarView)
    this.serialNumberView = (convertView.findViewById(2131297820) as TextView?)
    initTopBarView()
    // Setting a listener, even an empty one, makes the root view clickable, so it handles taps
    // itself.
    convertView.setOnClickListener { }
    setContentView(convertView)
    this.params = intent.getParcelableExtra("params")
    showSerialNumber(this.params?.serialNum)
  }

  class Params(val serialNum: String?) : Parcelable {
    /**
     * Reads back the one string that writeToParcel writes; both sides must keep the same order if
     * fields are added.
     */
    protected constructor(`in`: Parcel) : this(`in`.readString())

    /**
     * Equality rests only on serialNum, so two instances with null numbers are equal, matching
     * hashCode's 0 for null.
     */
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Params) return false
      val params = other as Params?
      if (this.serialNum == params!!.serialNum) return true
      return false
    }

    override fun hashCode(): Int {
      return if (this.serialNum != null) this.serialNum.hashCode() else 0
    }

    override fun toString(): String {
      return "Params(serialNum=$serialNum)"
    }

    override fun describeContents(): Int {
      return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
      dest.writeString(this.serialNum)
    }

    /**
     * Android looks up the static field named CREATOR to rebuild Params from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<Params> {
      private const val EXTRA_PARAMS = "params"

      override fun createFromParcel(parcel: Parcel): Params {
        return Params(parcel)
      }

      override fun newArray(size: Int): Array<Params?> {
        return arrayOfNulls(size)
      }
    }
  }
}
