/*
 * Shows one calendar-book share entry, lets the user switch its permission or remove it, and opens
 * the sharer's contact page. readIntentExtras fills calendarDetail, shareInfo and fromType from
 * the intent that ShareIntentFactory builds. initView then wires the rows and calls bindShareInfo,
 * which refreshes the marks and the user header. When fromType is 0, changes go through
 * CalendarService.ModifyCalendar and event 101 is posted on success. Otherwise nothing is sent to
 * the server, and events 104 or 105 on the calendar-book topic carry the permission or the vid
 * instead.
 */
package com.tencent.wework.enterprise.todo.calendarbook

import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.TextView

import com.tencent.wework.R
import com.tencent.wework.common.controller.SuperActivity
import com.tencent.wework.common.model.FriendAddType
import com.tencent.wework.common.model.UserSceneType
import com.tencent.wework.common.utils.NetworkUtil
import com.tencent.wework.common.views.BaseLinearLayout
import com.tencent.wework.common.views.BaseRelativeLayout
import com.tencent.wework.common.views.CommonItemView
import com.tencent.wework.common.views.TopBarView
import com.tencent.wework.contact.api.ContactDetailActivity_Params
import com.tencent.wework.contact.api.IContact
import com.tencent.wework.enterprise.todo.calendarbook.views.CalendarBookSampleView
import com.tencent.wework.foundation.callback.IGetUserByIdCallback
import com.tencent.wework.foundation.logic.CalendarService
import com.tencent.wework.foundation.model.User
import com.tencent.wework.foundation.model.pb.CalendarCgi
import com.tencent.wework.msg.api.IConversation
import com.tencent.wework.msg.views.MessageItemTextView

import unnamed.IntentSpanClickListener
import unnamed.ResourceUtil
import unnamed.ThemeColors
import unnamed.TextFormatter
import unnamed.ToastUtil
import unnamed.TopBarStyler

class CalendarBookShareActivity : SuperActivity(), View.OnClickListener, TopBarView.OnTopBarButtonClickListener {
    private val TAG: String = "CalendarBookShareActivity"

    /**
     * Stays 0 until readIntentExtras runs. A value of 0 sends edits to the server, 1 and 2 only
     * post events, and 1 also hides the delete row.
     */
    private var fromType: Int? = 0
    private var shareInfo: CalendarCgi.ShareInfo? = null
    private var calendarDetail: CalendarCgi.CalendarDetail? = null

    /**
     * Resets the right icons of both permission rows, then marks one. Permission 1 or 3 marks the
     * fp row and shows ado, while 2 marks the mf row and hides ado. Any other value leaves both
     * rows unmarked and ado as it was. The gq toggle is checked only for 3, and a null shareInfo
     * does nothing.
     */
    private fun bindShareInfo(shareInfo: CalendarCgi.ShareInfo?) {
        if (shareInfo != null) {
            // Clearing both icons first keeps an old mark from staying when this is called again
            // after a permission change.
            findViewById<CommonItemView>(R.id.fp).setRightIconDrawable(null)
            findViewById<CommonItemView>(R.id.mf).setRightIconDrawable(null)

            val view = findViewById<CommonItemView>(R.id.gq)
            view.setChecked(shareInfo.permission == 3)

            when (shareInfo.permission) {
                1, 3 -> {
                    findViewById<CommonItemView>(R.id.fp).setRightIconResource(R.drawable.b95)
                    findViewById<BaseRelativeLayout>(R.id.ado).visibility = View.VISIBLE
                }
                2 -> {
                    findViewById<CommonItemView>(R.id.mf).setRightIconResource(R.drawable.b95)
                    findViewById<BaseRelativeLayout>(R.id.ado).visibility = View.GONE
                }
            }

            // The user header is filled from cache right away, then filled again by the callback
            // once updateUsers has refreshed that vid, so a cache miss is corrected later.
            val userRunnable = UserInfoBinder(shareInfo, this@CalendarBookShareActivity)
            userRunnable.run()
            IConversation.get().updateUsers(listOf(shareInfo.vid), UserSceneType(4, 0L), RunOnResultCallbackAlt(userRunnable))
        }
    }

    override fun initLayout(inflater: LayoutInflater?): View? {
        setContentView(R.layout.lt)
        return null
    }

    /**
     * Tapping the gq row flips its checked state and then requests permission 3.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.gq -> {
                findViewById<CommonItemView>(R.id.gq).isChecked = !findViewById<CommonItemView>(R.id.gq).isChecked
                changePermission(3)
            }
        }
    }

    override fun initView() {
        super.initView()
        initTopBarView()

        findViewById<MessageItemTextView>(R.id.gr).apply {
            setAutoLinkMaskCompat(256)
            setLinkColor(ResourceUtil.getColor(R.color.ad7), ThemeColors.linkColor)
            text = (ResourceUtil.getString(R.string.dz1) + TextFormatter.format(ResourceUtil.getString(R.string.dz2)))
        }

        val sampleView = CalendarBookSampleView(this@CalendarBookShareActivity)
        // Any intent span click opens the sample view over contentLayout and returns true to
        // report the click as handled.
        findViewById<MessageItemTextView>(R.id.gr).setOnMessageIntentSpanLisener(object : IntentSpanClickListener {
            override fun onIntentSpanClicked(startIntent: Intent?, launcherItem: String?): Boolean {
                sampleView.show(this@CalendarBookShareActivity, findViewById<LinearLayout>(R.id.contentLayout))
                return true
            }
        })

        // For fromType 1 or 2 the contact row anv is hidden, and ahx shows the sharer's name, read
        // from cache now and again after updateUsers answers.
        if (fromType == 1 || fromType == 2) {
            if (fromType == 1) {
                findViewById<BaseLinearLayout>(R.id.to).visibility = View.GONE
            }
            findViewById<BaseRelativeLayout>(R.id.anv).visibility = View.GONE
            val userRunnable = object : Runnable {
                override fun run() {
                    // A null shareInfo or vid is looked up as vid 0.
                    val abstracts = IConversation.get().getUserAbstractFromCache(this@CalendarBookShareActivity.shareInfo?.vid ?: 0L)
                    if (abstracts != null) {
                        findViewById<TextView>(R.id.ahx).text = ResourceUtil.getString(R.string.dzd, abstracts.displayName)
                    }
                }
            }
            userRunnable.run()
            IConversation.get().updateUsers(listOf(this@CalendarBookShareActivity.shareInfo?.vid), UserSceneType(4, 0L), RunOnResultCallback(userRunnable))
        }

        // On a cache hit the contact page opens at once. On a miss the user is fetched first, and
        // the page opens only if the cache holds the user after the callback; otherwise the tap
        // does nothing.
        findViewById<BaseRelativeLayout>(R.id.anv).setOnClickListener {
            val abstracts = IConversation.get().getUserAbstractFromCache(this@CalendarBookShareActivity.shareInfo?.vid ?: 0L)
            if (abstracts != null) {
                this@CalendarBookShareActivity.openContactDetail(abstracts.user)
            } else {
                IConversation.get().updateUsers(listOf(this@CalendarBookShareActivity.shareInfo?.vid), UserSceneType(4, 0L), object : IGetUserByIdCallback {

                    override fun onResult(errorCode: Int, users: Array<out User>?) {
                        val updatedAbstracts = IConversation.get().getUserAbstractFromCache(this@CalendarBookShareActivity.shareInfo?.vid ?: 0L)
                        if (updatedAbstracts != null) {
                            this@CalendarBookShareActivity.openContactDetail(updatedAbstracts.user)
                        }
                    }
                })
            }
        }

        findViewById<CommonItemView>(R.id.fp).setContentInfo(ResourceUtil.getString(R.string.dzh))
        findViewById<CommonItemView>(R.id.fp).setShowArrow(true)
        findViewById<CommonItemView>(R.id.fp).setTopDividerType(0)
        findViewById<CommonItemView>(R.id.fp).setBottomDividerType(1)
        findViewById<CommonItemView>(R.id.fp).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                this@CalendarBookShareActivity.changePermission(1)
            }
        })

        findViewById<CommonItemView>(R.id.mf).setContentInfo(ResourceUtil.getString(R.string.dzl))
        findViewById<CommonItemView>(R.id.mf).setBottomDividerType(0)
        findViewById<CommonItemView>(R.id.mf).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                this@CalendarBookShareActivity.changePermission(2)
            }
        })

        //accesspory view
        findViewById<CommonItemView>(R.id.gq).setContentInfo(ResourceUtil.getString(R.string.dzg))
        findViewById<CommonItemView>(R.id.gq).setShowArrow(true)
        findViewById<CommonItemView>(R.id.gq).setTopDividerType(0)
        findViewById<CommonItemView>(R.id.gq).setBottomDividerType(0)
        // The accessory's first state comes from permission 3. At click time a checked toggle
        // requests 1 and an unchecked one requests 3, so the request depends on the state the
        // toggle holds when this listener runs.
        findViewById<CommonItemView>(R.id.gq).setAccessoryChecked(this@CalendarBookShareActivity.shareInfo?.permission == 3, object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (findViewById<CommonItemView>(R.id.gq).isChecked) {
                    this@CalendarBookShareActivity.changePermission(1)
                } else {
                    this@CalendarBookShareActivity.changePermission(3)
                }
            }
        })

        //delete
        findViewById<BaseLinearLayout>(R.id.to).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // For fromType 2 the removal is only reported: event 105 with the vid is posted
                // and the screen closes without contacting the server.
                if (this@CalendarBookShareActivity.fromType == 2) {
                    ResourceUtil.getEventCenter().postEvent("event_topic_calendar_book_event", 105, 0, 0, this@CalendarBookShareActivity.shareInfo?.vid)
                    finish()
                    return
                }

                // Every share with the same vid is dropped from calendarDetail, which is then
                // saved. The screen closes and event 101 is posted only when a non-null detail
                // comes back. With no shares list the tap does nothing.
                if (this@CalendarBookShareActivity.calendarDetail?.shares != null) {
                    this@CalendarBookShareActivity.calendarDetail!!.shares = this@CalendarBookShareActivity.calendarDetail!!.shares.filter {
                        it.vid != this@CalendarBookShareActivity.shareInfo?.vid
                    }.toTypedArray()

                    CalendarService.getService().ModifyCalendar(calendarDetail, object : CalendarService.ICalendarCallback {
                        override fun onGetCalendar(detail: CalendarCgi.CalendarDetail?) {
                            if (detail != null) {
                                ResourceUtil.getEventCenter().postEvent("event_topic_calendar_book_event", 101, 0, 0, null)
                                this@CalendarBookShareActivity.finish()
                            }
                        }
                    })
                }
            }
        })

        // Binding runs last, after every row has its content and listeners.
        bindShareInfo(this@CalendarBookShareActivity.shareInfo)
    }

    private fun initTopBarView() {
        // Any non-zero fromType uses the dz0 title, and 0 uses mt.
        if (this@CalendarBookShareActivity.fromType != 0) {
            this@CalendarBookShareActivity.findViewById<TopBarView>(R.id.bch).setDefaultStyle(R.string.dz0)
        } else {
            this@CalendarBookShareActivity.findViewById<TopBarView>(R.id.bch).setDefaultStyle(R.string.mt)
        }

        TopBarStyler.applyStyle(findViewById<TopBarView>(R.id.bch), this@CalendarBookShareActivity)
        findViewById<TopBarView>(R.id.bch).setOnButtonClickedListener(this)
    }

    /**
     * Extras are read before the base initData runs, so fromType, shareInfo and calendarDetail are
     * already set for the view setup that branches on them.
     */
    override fun initData(context: Context?, attributeSet: AttributeSet?) {
        readIntentExtras()
        super.initData(context, attributeSet)
    }

    /**
     * The dim-behind window flag is cleared before the base back handling runs.
     */
    override fun onBackClick() {
        window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        super.onBackClick()
    }

    /**
     * Only button id 1 is handled, and it closes the screen.
     */
    override fun onTopBarViewButtonClicked(v: View?, buttonId: Int) {
        when (buttonId) {
            1 -> {
                finish()
            }
        }
    }

    /**
     * The keys match those ShareIntentFactory writes. A missing byte-array extra leaves its field
     * null, and a missing from_type gives 0.
     */
    private fun readIntentExtras() {
        this.calendarDetail = intent?.getByteArrayExtra("calendar_detail_data")?.let {
            CalendarCgi.CalendarDetail.parseFrom(it)
        }
        this.shareInfo = intent?.getByteArrayExtra("share_info_data")?.let {
            CalendarCgi.ShareInfo.parseFrom(it)
        }
        this.fromType = intent?.getIntExtra("from_type", 0)
    }

    /**
     * Without a network connection a toast is shown and nothing changes, neither local state nor
     * the server.
     */
    private fun changePermission(permission: Int) {
        val isNetIsConnected = NetworkUtil.isNetworkConnected()
        if (!isNetIsConnected) {
            ToastUtil.show(R.string.dhn, 0)
            return
        }

        // update the matching share entry of the calendar detail
        if (this@CalendarBookShareActivity.calendarDetail != null && this@CalendarBookShareActivity.calendarDetail?.shares != null) {
            for (item in this@CalendarBookShareActivity.calendarDetail?.shares!!) {
                if (item.vid == this@CalendarBookShareActivity.shareInfo?.vid) {
                    item.permission = permission
                    this@CalendarBookShareActivity.shareInfo?.permission = permission
                    break
                }
            }
        }

        // For a non-zero fromType, shareInfo is set again here, which covers the case where no
        // matching share was found. The change is then reported as event 104 and the server call
        // below is skipped. Example: changePermission(2) posts 104 with argument 2 and the vid,
        // and the mf row gets the mark.
        if (this@CalendarBookShareActivity.fromType != 0) {
            this@CalendarBookShareActivity.shareInfo?.permission = permission
            bindShareInfo(shareInfo)
            ResourceUtil.getEventCenter().postEvent("event_topic_calendar_book_event", 104, permission, 0, this@CalendarBookShareActivity.shareInfo?.vid)
            return
        }

        // modify the calendar on the server
        CalendarService.getService().ModifyCalendar(calendarDetail, object : CalendarService.ICalendarCallback {
            override fun onGetCalendar(detail: CalendarCgi.CalendarDetail?) {
                if (detail != null) {
                    bindShareInfo(shareInfo)
                    ResourceUtil.getEventCenter().postEvent("event_topic_calendar_book_event", 101, 0, 0, null)
                }
            }
        })
    }

    /**
     * Opens the contact page from the application context, passing add type 0, -1 and scene (4, 0)
     * as fixed arguments.
     */
    private fun openContactDetail(user: User) {
        IContact.get().startByFriendType_ContactDetailActivity(ResourceUtil.appContext, user, FriendAddType(0), -1, null, UserSceneType(4, 0L), ContactDetailActivity_Params())
    }

    companion object ShareIntentFactory {
        /**
         * Serializes both messages into byte-array extras under the keys readIntentExtras reads;
         * calendarDetail may be null here.
         */
        fun createIntent(context: Context, fromType: Int, shareInfo: CalendarCgi.ShareInfo, calendarDetail: CalendarCgi.CalendarDetail?) = Intent().apply {
            setClass(context, CalendarBookShareActivity::class.java)
            putExtra("from_type", fromType)
            putExtra("share_info_data", CalendarCgi.ShareInfo.toByteArray(shareInfo))
            putExtra("calendar_detail_data", CalendarCgi.CalendarDetail.toByteArray(calendarDetail))
        }
    }
}
