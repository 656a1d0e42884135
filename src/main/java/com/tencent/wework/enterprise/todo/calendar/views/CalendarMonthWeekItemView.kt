/*
 * Renders one calendar row in a month/week list, with a title, a check icon, an optional info
 * button and a share caption. setData must run first: it stores the mode (fromType), owner account
 * and account info, builds the tinted check icons, fills the share caption through asynchronous
 * user lookups, wires the click handlers and ends by calling refresh. In folder mode the checked
 * state comes from a fetched account folder, and a tap sends a switch request whose callback calls
 * refresh again. In other modes the state is read from and written to AlarmIdStore directly. The
 * folder field links the two paths: refresh fills it and toggleCalendar reads it.
 */
package com.tencent.wework.enterprise.todo.calendar.views

import com.tencent.wework.R
import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.tencent.wework.contact.api.IUserManager
import com.tencent.wework.foundation.callback.IGetUserByIdCallback
import com.tencent.wework.foundation.callback.IGetUserCallback
import com.tencent.wework.foundation.callback.ISuccessCallback
import com.tencent.wework.foundation.logic.CalendarProtocolService
import com.tencent.wework.foundation.model.User
import com.tencent.wework.foundation.model.pb.CalendarCgi
import com.tencent.wework.foundation.model.pb.WwCalendarProtocol
import unnamed.AlarmIdStore
import unnamed.StringUtil
import unnamed.CalendarBookRepo
import unnamed.CalendarBookType
import unnamed.CalendarDetailUtil
import unnamed.CalendarItemListener
import android.support.annotation.Keep
import unnamed.ResourceUtil

@Keep
class CalendarMonthWeekItemView: RelativeLayout {

    private val TAG = "WeekDayView"

    /**
     * Holds the default mode until setData replaces it; setShareInfo, toggleCalendar and refresh
     * all branch on it.
     */
    private var fromType: Int = CalendarBookType.types.getFromDefault()
    private var listener: CalendarItemListener? = null
    /**
     * Both stay null until setData builds them, so refresh and toggleCalendar depend on setData
     * having run.
     */
    private var checkedIcon: Drawable? = null
    private var uncheckedIcon: Drawable? = null

    private var ownerAccount: String? = null
    private var accountInfo: WwCalendarProtocol.CalendarAccountInfo? = null
    /**
     * Holds the last folder returned by refresh, or null if none came back; toggleCalendar reads
     * it to pick the request.
     */
    private var folder: WwCalendarProtocol.CalendarFolder? = null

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
     * Gives the row a full-width, 45dp-high layout and inflates the item layout into this view, so
     * the later findViewById lookups find its children.
     */
    private fun init() {
        this.layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ResourceUtil.dp(45f))
        inflate(context, R.layout.calendar_month_week_day_list_item, this)
        setBackground(ResourceUtil.getDrawable(R.drawable.shape_bottom_divider_white_bg))
    }

    private fun setShareInfo(detail: CalendarCgi.CalendarDetail?) {
        // Reads fromType, which is why setData stores the mode before calling this.
        if (fromType == CalendarBookType.types.getFromShare() || detail == null) return
        if (CalendarDetailUtil.isShared(detail)) {
            // Looks up only the creator's vid; the caption is shown only if a user comes back, and
            // a null user leaves it unchanged.
            IUserManager.get().getUserByIdWithScene(detail.createVid, 4, 0, object : IGetUserCallback {
                override fun onResult(errCode: Int, user: User?) {
                    if (user != null) {
                        val shareTips = findViewById<TextView>(R.id.shareInfoTxt)
                        shareTips.setVisibility(View.VISIBLE)
                        findViewById<TextView>(R.id.shareInfoTxt).setText(ResourceUtil.getString(R.string.c_calendar_fmt_shared_by, arrayOf<Any>(user.getDisplayName())))
                    }
                }
            })
        } else {
            // 通过共享邀请的日程
            if (detail.shares == null) return
            // Copies every share's vid into one array so all invitees are fetched in a single
            // request.
            val shareVids = LongArray(detail.shares.size)
            for (i in detail.shares.indices) {
                shareVids[i] = detail.shares[i].vid
            }
            IUserManager.get().getUserByIdWithScene(shareVids, 4, 0, object : IGetUserByIdCallback {
                override fun onResult(errCode: Int, users: Array<User>) {
                    if (ResourceUtil.isEmptyArray(users)) return

                    val shareTips = findViewById<TextView>(R.id.shareInfoTxt)
                    shareTips.setVisibility(View.VISIBLE)
                    // For 1 or 2 users their names are shown; for 3 or more, only the first two
                    // names plus the total count, so 5 users give users[0], users[1] and 5.
                    when (users.size) {
                        1 -> findViewById<TextView>(R.id.shareInfoTxt).setText(ResourceUtil.getString(R.string.c_calendar_fmt_share_to_single, arrayOf<Any>(users[0].getDisplayName())))
                        2 -> findViewById<TextView>(R.id.shareInfoTxt).setText(ResourceUtil.getString(R.string.c_calendar_fmt_share_to_two, arrayOf<Any>(users[0].getDisplayName(), users[1].getDisplayName())))
                        else -> findViewById<TextView>(R.id.shareInfoTxt).setText(ResourceUtil.getString(R.string.c_calendar_fmt_share_to_multi, arrayOf<Any>(users[0].getDisplayName(), users[1].getDisplayName(), users.size)))
                    }
                }
            })
        }
    }

    /**
     * Folder mode asks the server to change the folder and lets refresh redraw the icon when the
     * result arrives. Other modes flip the local AlarmIdStore state and swap the icon at once.
     */
    private fun toggleCalendar(id: String, shared: Boolean) {
        if (fromType == CalendarBookType.types.getFromFolder()) {
            val currentAccountInfo = accountInfo
            val currentFolder = folder
            val calendarProtocolService = CalendarProtocolService.getService()
            val onResult = object : ISuccessCallback {
                override fun onResult(errorCode: Int) {
                    refresh()
                }
            }
            // A missing or shielded folder puts the id in the first list and an unshielded one
            // puts it in the second, so each tap requests the opposite of the state last fetched.
            if (currentFolder == null || currentFolder.isShielded) {
                calendarProtocolService.SetProfileCalendarSwitch(currentAccountInfo, arrayOf(id), arrayOf<String>(), onResult)
            } else {
                calendarProtocolService.SetProfileCalendarSwitch(currentAccountInfo, arrayOf<String>(), arrayOf(id), onResult)
            }
            // Runs right after the request is sent, without waiting for its callback.
            AlarmIdStore.store.sync()
        } else {
            if (AlarmIdStore.store.isChecked(id, shared)) {
                findViewById<ImageView>(R.id.checkedIcon).setImageDrawable(uncheckedIcon)
                AlarmIdStore.store.uncheck(id, shared)
            } else {
                AlarmIdStore.store.check(id, shared)
                findViewById<ImageView>(R.id.checkedIcon).setImageDrawable(checkedIcon)
            }
        }
    }

    fun refresh() {
        // Does nothing until setData has stored an owner account.
        val id = ownerAccount?: return

        if (fromType == CalendarBookType.types.getFromFolder()) {
            // Folder mode cannot fetch without account info, so the icon keeps its current image.
            val accInfo = accountInfo ?: return
            CalendarBookRepo.fetchAccountFolder(StringUtil.bytesToString(accInfo.accountId), id, object : CalendarBookRepo.RepoHelper.AccountFolderCallback {
                override fun onResult(accountInfo: WwCalendarProtocol.CalendarAccountInfo, newFolder: WwCalendarProtocol.CalendarFolder?) {
                    // Stored even when null, so a later toggle treats a missing folder like a
                    // shielded one.
                    folder = newFolder
                    newFolder?.let {
                        if (newFolder!!.isShielded) {
                            findViewById<ImageView>(R.id.checkedIcon).setImageDrawable(uncheckedIcon)
                        } else {
                            findViewById<ImageView>(R.id.checkedIcon).setImageDrawable(checkedIcon)
                        }
                    }?: findViewById<ImageView>(R.id.checkedIcon).setImageDrawable(uncheckedIcon)
                }
            })

        }else {
            // The shared flag passed to AlarmIdStore is true only in share mode, matching the flag
            // toggleCalendar receives.
            val checkable =  fromType == CalendarBookType.types.getFromShare()
            if (AlarmIdStore.store.isChecked(id, checkable)) {
                findViewById<ImageView>(R.id.checkedIcon).setImageDrawable(checkedIcon)
            } else {
                findViewById<ImageView>(R.id.checkedIcon).setImageDrawable(uncheckedIcon)
            }
        }
    }

    fun setData(ownerAccount: String, accountName: String, tint: Int, detail: CalendarCgi.CalendarDetail?, fromType: Int, accountInfo: WwCalendarProtocol.CalendarAccountInfo? = null) {
        // Share mode hides the info button and skips the info click handler; both modes toggle on
        // a row tap.
        val actionAble = fromType != CalendarBookType.types.getFromShare()
        val checkable = fromType == CalendarBookType.types.getFromShare()
        this.fromType = fromType

        var textColor = tint
        // A non-negative Int is a color with alpha below 0x80, such as 0, and is replaced by the
        // hint color. Opaque ARGB colors like 0xFF2196F3 are negative Ints and are kept.
        if (textColor >= 0) {
            textColor = ResourceUtil.getColor(R.color.wecalendar_calendar_texthint)
        }
        setShareInfo(detail)
        // Must be set before refresh runs at the end of this method, because folder mode needs it
        // to fetch.
        this.accountInfo = accountInfo

        findViewById<ImageView>(R.id.infoImg).setVisibility(if (actionAble) View.VISIBLE else View.GONE)
        this.ownerAccount = ownerAccount
        // The icons are built before refresh, which draws one of them.
        checkedIcon = ResourceUtil.getTintedDrawable(R.drawable.wecalendar_ic_checkedbox, textColor)
        uncheckedIcon = ResourceUtil.getTintedDrawable(R.drawable.wecalendar_ic_uncheckbox, textColor)

        if (actionAble) {
            this.setOnClickListener(object: OnClickListener {
                override fun onClick(v: View?) {
                    toggleCalendar(ownerAccount, checkable)
                }
            })

            findViewById<LinearLayout>(R.id.infoContainer).setOnClickListener(object : OnClickListener {
                override fun onClick(view: View?) {
                    // Passes the detail captured in this call; a null listener means the click
                    // does nothing.
                    listener?.onMoreClick(detail)
                }
            })
        }else {
            this.setOnClickListener(object: OnClickListener {
                override fun onClick(v: View?) {
                    toggleCalendar(ownerAccount, checkable)
                }
            })
        }


        findViewById<TextView>(R.id.titleTxt).setText(accountName)
        // Runs last so every field it reads is already set.
        refresh()
    }

    /**
     * Only the info container's click calls this listener, and that handler is attached only
     * outside share mode.
     */
    fun setMoreListener(listener: CalendarItemListener?) {
        this.listener = listener
    }
}
