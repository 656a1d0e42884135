/*
 * Builds the calendar settings screen: a list of linked calendar accounts, a week/month view
 * switch, and rows for system-calendar sync, lunar days, week start, default calendar, reminder
 * options and chat pinning. Most rows read their state from AlarmIdStore and write changes back to
 * it. Some also post event-bus topics after the change. onCreate sets the layout and top bar and
 * loads the account list, and initView wires the rows. onResume refreshes the week-start and
 * reminder-duration labels from the stored settings, then refreshes the default calendar title
 * after a delay.
 */
package com.tencent.wework.enterprise.todo.calendar.setting

import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import com.google.protobuf.nano.MessageNano
import com.tencent.wework.common.controller.SuperActivity
import com.tencent.wework.common.views.CommonItemView
import com.tencent.wework.common.views.TopBarView
import com.tencent.wework.enterprise.mail.api.IMail
import com.tencent.wework.enterprise.todo.calendar.AbsCalendarFragment
import com.tencent.wework.enterprise.todo.calendar.CalendarSystemAlarmService
import com.tencent.wework.enterprise.todo.calendarbook.CalendarBookListFragment
import com.tencent.wework.foundation.callback.ICommonStringCallback
import com.tencent.wework.foundation.logic.CalendarProtocolService
import com.tencent.wework.foundation.model.pb.CalendarCgi
import com.tencent.wework.foundation.model.pb.WwCalendarProtocol
import com.tencent.wework.statistics.SS
import com.tencent.wework.statistics.SS.StatEventSender
import java.util.Locale
import unnamed.AlarmIdStore
import unnamed.StringUtil
import unnamed.CalendarBookType
import unnamed.CalendarDetailUtil
import unnamed.CalendarFeatureFlags
import unnamed.AlarmIdStore.DetailLoadedCallback
import unnamed.LocaleUtil
import unnamed.Logger
import unnamed.PermissionCallback
import unnamed.PermissionHelper
import unnamed.ResourceUtil
import unnamed.ThreadUtil
import unnamed.TitleCallback
import unnamed.TopBarStyler

class CalendarSettingActivity : SuperActivity(), TopBarView.OnTopBarButtonClickListener {

    private val TAG = "CalendarSettingActivity"
    /**
     * Both tinted icons are created when the activity object is constructed, before onCreate, and
     * the same two instances are reused by updateIcons.
     */
    private var weekIcon = ResourceUtil.getTintedDrawable(2131231429, ResourceUtil.getColor(2131100118))
    private var monthIcon = ResourceUtil.getTintedDrawable(2131231510, ResourceUtil.getColor(2131100118))

    /**
     * This runs on every return to the screen, so values changed in the week-start, duration and
     * book-list screens opened from here show up without extra wiring.
     */
    override fun onResume() {
        super.onResume()

        val weekStart = AlarmIdStore.getSettings().weekStart
        setWeekStartText(
            weekStart,
            findViewById<CommonItemView>(2131305507)
        )

        val duration = AlarmIdStore.getSettings().duration
        this.setRemindDurationText(duration)


        // The title is refreshed 100 ms after resume. A null book or a null detail leaves the
        // row's current title untouched, because bindCalendarTitle returns early.
        ThreadUtil.sHandler.postDelayed(object : Runnable {
            override fun run() {
                AlarmIdStore.loadSelectedDetail(object : DetailLoadedCallback {
                    override fun onLoaded(calendarBook: CalendarBookType?) {
                        var detail: CalendarCgi.CalendarDetail? = null
                        if (calendarBook != null) {
                            detail = calendarBook.getDetail()
                        }

                        bindCalendarTitle(detail)
                    }
                })
            }
        }, 100)
    }


    override fun onCreate(bundle: Bundle?) {
        // The content view is set before super.onCreate runs, so the views exist by the time the
        // superclass code executes.
        setContentView(2131492965)
        super.onCreate(bundle)

        this.initTopBarView()

        // The account list is built here once; onActivityResult rebuilds it after sub-screens
        // started with request code 101 return.
        this.loadAccountList()
    }

    private fun initTopBarView() {
        val topBarView = findViewById<TopBarView>(2131304652)
        topBarView.setDefaultStyle(2131822953)
        topBarView.setOnButtonClickedListener(this)
        TopBarStyler.applyStyle(topBarView, this)
    }

    override fun onTopBarViewButtonClicked(view: View?, buttonId: Int) {
        // Only top-bar button id 1 is handled; it closes the screen, and any other id is ignored.
        if (buttonId == 1) {
            this.finish()
        }
    }

    override fun initView() {
        updateIcons()

        // Selecting this container turns week mode on. The icons are then swapped, and a
        // week/month switch topic is posted on the event bus with all-zero arguments.
        findViewById<LinearLayout>(2131301886)
            .setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View?) {
                    AlarmIdStore.setWeekMode(true)
                    updateIcons()
                    postWeekMonthSwitch()
                }
            })

        findViewById<LinearLayout>(2131305505)
            .setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View?) {
                    // The stat is sent only if week mode was on before this click, that is, when
                    // the click actually switches away from week mode.
                    if (AlarmIdStore.isWeekMode()) {
                        StatEventSender.sendEvent("cal_view_week")
                    }

                    AlarmIdStore.setWeekMode(false)
                    updateIcons()

                    postWeekMonthSwitch()
                }
            })

        findViewById<CommonItemView>(2131296381).setContentInfo(
            ResourceUtil.getString(2131822884)
        )
        findViewById<CommonItemView>(2131296381).setContentTextColor(
            ResourceUtil.getColor(2131100142)
        )
        findViewById<CommonItemView>(2131296381).setSwitchVisible(true)
        findViewById<CommonItemView>(2131296381).setArrowVisible(false)
        // Opens the account verification screen with request code 101, so onActivityResult reloads
        // the account list when it returns.
        findViewById<CommonItemView>(2131296381).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                SS.record(79503251, "cal_account_add_click", 1)
                IMail.get()
                    .startCalendarAccountVerifyActivity(this@CalendarSettingActivity, 101)
            }
        })

        findViewById<CommonItemView>(2131298977).setContentInfo(
            ResourceUtil.getString(2131823020)
        )
        findViewById<CommonItemView>(2131298977).setAccessoryEnabled(true)
        findViewById<CommonItemView>(2131298977).setSwitchVisible(true)
        findViewById<CommonItemView>(2131298977).setBottomDividerType(1)

        // Called during setup and again after every sync toggle. It always makes the
        // default-calendar row visible and adjusts the top divider of the next row.
        showDefaultCalendarItem()

        findViewById<CommonItemView>(2131298977).setAccessoryChecked(
            CalendarFeatureFlags.isSyncEnabled(),
            object : View.OnClickListener {
                override fun onClick(view: View?) {
                    val v =
                        findViewById<CommonItemView>(2131298977)
                    // The checked state is read before anything changes it, so this stat fires
                    // only when the user is turning the switch on.
                    if (!v.isChecked()) {
                        StatEventSender.sendEvent("cal_event_settings_openlocalcal")
                    }

                    // Which branch runs depends on the stored flag, not on the view's checked
                    // state. Turning off clears the system calendar and unchecks the row
                    // immediately.
                    val enabled: kotlin.Boolean =
                        AlarmIdStore.isSystemCalendarEnabled()
                    if (enabled) {
                        AlarmIdStore.setSystemCalendarEnabled(false)
                        AlarmIdStore.clearSystemCalendar()
                        val localCalendarItem =
                            findViewById<CommonItemView>(2131298977)
                        localCalendarItem.setChecked(false)
                        showDefaultCalendarItem()
                    } else {
                        // Turning on has two paths. If request returns true, the enable steps
                        // below run at once. Otherwise they run only if the callback later reports
                        // the permission as granted. A denial changes nothing.
                        val ret: kotlin.Boolean = PermissionHelper.request(
                            ResourceUtil.currentActivity, true,
                            object : PermissionCallback {
                                override fun onPermissionResult(granted: kotlin.Boolean) {
                                    if (granted) {
                                        AlarmIdStore
                                            .setSystemCalendarEnabled(true)
                                        // startCalendarSync only starts a sync when
                                        // CalendarFeatureFlags.isSyncEnabled is true.
                                        // CalendarBookSyncCallback then registers each listed
                                        // calendar's ID.
                                        startCalendarSync()
                                        val localCalendarItem =
                                            findViewById<CommonItemView>(2131298977)
                                        localCalendarItem.setChecked(true)

                                        startAlarmService()
                                        StatEventSender.sendEvent("cal_event_settings_openlocalcal_succ")
                                        showDefaultCalendarItem()
                                    }
                                }
                            })
                        if (ret) {
                            startAlarmService()
                            StatEventSender.sendEvent("cal_event_settings_openlocalcal_succ")
                            AlarmIdStore.setSystemCalendarEnabled(true)
                            startCalendarSync()
                            val localCalendarItem =
                                findViewById<CommonItemView>(2131298977)
                            localCalendarItem.setChecked(true)
                            showDefaultCalendarItem()
                        }
                    }
                }
            })


        // Locale.ENGLISH has no country, so a locale such as en_US compares unequal to it and
        // still shows the lunar row; only a plain English locale hides it.
        if (LocaleUtil.getLocale() != Locale.ENGLISH) {
            findViewById<CommonItemView>(2131303791).setVisibility(View.VISIBLE)
            findViewById<CommonItemView>(2131303791).setContentInfo(
                ResourceUtil.getString(2131823156)
            )
            findViewById<CommonItemView>(2131303791).setTopDividerType(1)
            findViewById<CommonItemView>(2131303791).setAccessoryChecked(
                AlarmIdStore.isLunarDayShown(),
                object : View.OnClickListener {
                    override fun onClick(view: View?) {
                        // Flips the stored lunar flag and the row's check mark together. It then
                        // posts the setting-modified topic with
                        // AbsCalendarFragment.settingModifiedCode so listeners can redraw.
                        if (!AlarmIdStore.isLunarDayShown()) {
                            AlarmIdStore.setLunarDayShown(true)
                            findViewById<CommonItemView>(2131303791)
                                .setChecked(true)
                        } else {
                            AlarmIdStore.setLunarDayShown(false)
                            findViewById<CommonItemView>(2131303791)
                                .setChecked(false)
                        }
                        ResourceUtil.getEventBus().post(
                            "EVENT_TOPIC_CALENDAR_SETTING_MODIFIED",
                            AbsCalendarFragment.settingModifiedCode,
                            0,
                            0,
                            0
                        )
                    }
                })
        } else {
            findViewById<CommonItemView>(2131303791).setVisibility(View.GONE)
        }

        findViewById<CommonItemView>(2131303787).setContentInfo(
            ResourceUtil.getString(2131823155)
        )
        findViewById<CommonItemView>(2131303787).setArrowVisible(true)
        findViewById<CommonItemView>(2131303787).setAccessoryEnabled(true)
        findViewById<CommonItemView>(2131303787).setTopDividerType(0)
        findViewById<CommonItemView>(2131303787).setBottomDividerType(1)
        // The click handler is attached, but the row is set to GONE right after setup, so it
        // cannot be tapped unless something makes it visible again.
        findViewById<CommonItemView>(2131303787).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                startActivity(
                    CalendarShowConfigActivity
                        .createIntent(
                            this@CalendarSettingActivity
                        )
                )
            }
        })

        findViewById<CommonItemView>(2131303787).setVisibility(View.GONE)

        findViewById<CommonItemView>(2131305507).setContentInfo(
            ResourceUtil.getString(2131823180)
        )
        findViewById<CommonItemView>(2131305507).setArrowVisible(true)
        findViewById<CommonItemView>(2131305507).setBottomDividerType(1)
        // Opens the week-start picker. onResume later re-reads weekStart and updates this row's
        // label via setWeekStartText.
        findViewById<CommonItemView>(2131305507).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                startActivity(
                    CalendarWeekStartConfigActivity.companion.createIntent(
                        this@CalendarSettingActivity
                    )
                )
            }
        })

        findViewById<CommonItemView>(2131298569).setContentInfo(
            ResourceUtil.getString(2131822899)
        )
        findViewById<CommonItemView>(2131298569).setTopDivider(0)
        findViewById<CommonItemView>(2131298569).setBottomDividerType(1)
        findViewById<CommonItemView>(2131298569).setButtonTwoMaxWidth(
            ResourceUtil.dpToPx(200f)
        )
        findViewById<CommonItemView>(2131298569).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                // The selected calendar is loaded on each tap. If none is found, nothing opens.
                // Otherwise the book list is opened with that book's source type, detail, account
                // id and mail name.
                AlarmIdStore
                    .loadSelectedDetail(object : DetailLoadedCallback {
                        override fun onLoaded(calendarBook: CalendarBookType?) {
                            if (calendarBook != null) {
                                startActivity(
                                    CalendarBookListFragment.createIntent(
                                        this@CalendarSettingActivity,
                                        0,
                                        calendarBook.getFromType(),
                                        calendarBook.getDetail(),
                                        false,
                                        calendarBook.getAccountId(),
                                        calendarBook.getMailName(),
                                        -1,
                                        0
                                    )
                                )
                            }
                        }
                    })
            }
        })

        findViewById<CommonItemView>(2131303044).setContentInfo(
            ResourceUtil.getString(2131823084)
        )
        findViewById<CommonItemView>(2131303044).setBottomDividerType(1)
        findViewById<CommonItemView>(2131303044).setArrowVisible(true)
        findViewById<CommonItemView>(2131303044)
            .setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View?) {
                    startActivity(
                        CalendarRemindTimeConfigActivity.companion.createIntent(
                            this@CalendarSettingActivity
                        )
                    )
                }
            })

        findViewById<CommonItemView>(2131303042).setContentInfo(
            ResourceUtil.getString(2131823083)
        )
        findViewById<CommonItemView>(2131303042).setBottomDividerType(1)
        findViewById<CommonItemView>(2131303042).setArrowVisible(true)
        // Opens the duration picker. The label shown here is refreshed in onResume by
        // setRemindDurationText, which matches only four known durations.
        findViewById<CommonItemView>(2131303042).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                startActivity(
                    CalendarRemindDurationConfigActivity.companion.createIntent(
                        this@CalendarSettingActivity
                    )
                )
            }
        })

        findViewById<CommonItemView>(2131298571).setContentInfo(
            ResourceUtil.getString(2131823082)
        )
        findViewById<CommonItemView>(2131298571).setBottomDividerType(0)
        findViewById<CommonItemView>(2131298571).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: android.view.View?) {
                val intent = android.content.Intent(
                    this@CalendarSettingActivity,
                    DefaultRemindTimeStartTimeSettingActivity::class.java
                )
                this@CalendarSettingActivity.startActivity(intent)
            }
        })

        findViewById<CommonItemView>(2131304611).setContentInfo(
            ResourceUtil.getString(2131823143)
        )
        findViewById<CommonItemView>(2131304611).setAccessoryEnabled(true)
        findViewById<CommonItemView>(2131304611).setTopDividerType(0)
        findViewById<CommonItemView>(2131304611).setAccessoryChecked(
            AlarmIdStore.getSettings().topInChat, object : View.OnClickListener {
                override fun onClick(view: View?) {
                    val v =
                        findViewById<CommonItemView>(2131304611)
                    // The row is toggled first, and then its new checked state is sent to
                    // AlarmIdStore. The result callback ignores the code and data, so the row
                    // keeps the new state whatever the outcome.
                    v.setChecked(
                        !findViewById<CommonItemView>(2131304611)
                            .isChecked()
                    )
                    AlarmIdStore.setTopConversation(
                        findViewById<CommonItemView>(2131304611)
                            .isChecked(),
                        object : ICommonStringCallback {
                            public override fun onResult(code: Int, data: String) {
                            }
                        })
                }
            })
    }

    /**
     * The two image views swap drawables by mode. In week mode the first view shows weekIcon and
     * the second shows monthIcon; otherwise the assignment is reversed.
     */
    private fun updateIcons() {
        if (AlarmIdStore.isWeekMode()) {
            findViewById<ImageView>(2131301884)
                .setImageDrawable(this.weekIcon)
            findViewById<ImageView>(2131305502)
                .setImageDrawable(this.monthIcon)
            return
        }
        findViewById<ImageView>(2131301884)
            .setImageDrawable(this.monthIcon)
        findViewById<ImageView>(2131305502)
            .setImageDrawable(this.weekIcon)
    }

    private fun postWeekMonthSwitch() {
        ResourceUtil.getEventBus().post("EVENT_TOPIC_CALENDAR_WEEK_MONTH_SWITCH", 0, 0, 0, 0)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Every result is logged. Only request code 101 reloads the accounts, whatever the result
        // code; both the add-account screen and the account-detail screen use that code.
        Logger.d(this.TAG, "onActivityResult: " + requestCode + '-' + resultCode)
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 101) {
            this.loadAccountList()
        }
    }


    private fun loadAccountList() {
        CalendarProtocolService.getService().GetAllProfile(
            object : CalendarProtocolService.AllProfileCallback {
                override fun onGetAllProfile(infos: Array<WwCalendarProtocol.CalendarAccountInfo?>?) {
                    val container =
                        findViewById<LinearLayout>(2131297427)
                    // The container is emptied before refilling so a reload does not duplicate
                    // rows. A null array leaves the list empty.
                    container.removeAllViews()

                    if (infos != null) {
                        // Array elements are expected to be non-null; info!! throws on a null
                        // element.
                        for (info in infos) {
                            Logger.d(this@CalendarSettingActivity.TAG, "user: " + StringUtil.toStr(
                                info!!.username
                            ) + '}')
                            val view = createAccountItem(info)
                            val accountContainer =
                                findViewById<LinearLayout>(2131297427)
                            accountContainer.addView(view)
                        }
                    }
                }
            })
    }

    private fun createAccountItem(info: WwCalendarProtocol.CalendarAccountInfo): CommonItemView {
        val v = CommonItemView(this)

        // The label prefers the CalDAV description when CalDAV info exists and its description is
        // non-empty. Otherwise it falls back to the username.
        var desc: kotlin.String? = ""
        val caldavInfo = info.caldavInfo
        if (caldavInfo != null) {
            if (!TextUtils.isEmpty(StringUtil.toStr(info.caldavInfo.description))) {
                desc = StringUtil.toStr(info.caldavInfo.description)
            } else {
                desc = StringUtil.toStr(info.username)
            }
        } else {
            desc = StringUtil.toStr(info.username)
        }

        v.setContentInfo(desc)

        // The icon is shown for any account status other than 0 or 2. For status 0 or 2 it is
        // shown only for a mail-sourced account with an empty host. For example, status 2 from
        // mail with host "" gets the icon, while status 0 not from mail gets an empty button text.
        if (info.accountStatus == 0 || info.accountStatus == 2) {
            if (info.isFromMail) {
                if (TextUtils.isEmpty(StringUtil.toStr(info.host))) {
                    v.setButtonTwo(ResourceUtil.getDrawable(2131231421))
                } else {
                    v.setButtonTwo("")
                }
            } else {
                v.setButtonTwo("")
            }
        } else {
            v.setButtonTwo(ResourceUtil.getDrawable(2131231421))
        }

        v.setArrowVisible(true)
        v.setAccessoryEnabled(false)
        v.setBottomDividerType(1)
        // The detail screen receives the account as serialized protobuf bytes and uses request
        // code 101, so returning from it reloads the list.
        v.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                IMail
                    .get()
                    .startCalendarAccountDetailActivity(
                        this@CalendarSettingActivity,
                        MessageNano.toByteArray(info),
                        101
                    )
            }
        })

        return v
    }

    private fun startCalendarSync() {
        if (CalendarFeatureFlags.isSyncEnabled()) {
            CalendarFeatureFlags.startSync(CalendarBookSyncCallback())
        }
    }

    private fun startAlarmService() {
        startService(Intent(this, CalendarSystemAlarmService::class.java))
    }

    private fun showDefaultCalendarItem() {
        val view =
            findViewById<CommonItemView>(2131298569)
        view.setVisibility(View.VISIBLE)

        findViewById<CommonItemView>(2131303044).setTopDividerType(1)
    }

    private fun setRemindDurationText(duration: Int) {
        // Only the four durations defined in CalendarRemindDurationConfigActivity set a label. Any
        // other stored value leaves the button text as it was.
        if (duration == CalendarRemindDurationConfigActivity.companion.getDuration30Min()) {
            findViewById<CommonItemView>(2131303042)
                .setButtonTwo(ResourceUtil.getString(2131822859))
        } else if (duration == CalendarRemindDurationConfigActivity.companion.getDuration1Hour()) {
            findViewById<CommonItemView>(2131303042)
                .setButtonTwo(ResourceUtil.getString(2131822857))
        } else if (duration == CalendarRemindDurationConfigActivity.companion.getDuration2Hours()) {
            findViewById<CommonItemView>(2131303042)
                .setButtonTwo(ResourceUtil.getString(2131822858))
        } else if (duration == CalendarRemindDurationConfigActivity.companion.getDuration3Hours()) {
            findViewById<CommonItemView>(2131303042)
                .setButtonTwo(ResourceUtil.getString(2131822860))
        }
    }

    private fun setWeekStartText(week: Int, view: CommonItemView) {
        // The stored day is reduced modulo 7, so 7 maps to the same label as 0. Only the Sunday,
        // Monday and Saturday constants produce a label; other days leave the text unchanged.
        val on: kotlin.Int = week % 7
        if (on == AlarmIdStore.weekStartSunday()) {
            view.setButtonTwo(ResourceUtil.getString(2131830390))
        } else if (on == AlarmIdStore.weekStartMonday()) {
            view.setButtonTwo(ResourceUtil.getString(2131831811))
        } else if (on == AlarmIdStore.weekStartSaturday()) {
            view.setButtonTwo(ResourceUtil.getString(2131832808))
        }
    }

    private fun bindCalendarTitle(calendarDetail: CalendarCgi.CalendarDetail?) {
        if (calendarDetail == null) {
            return
        }

        // The title arrives through a callback. When it does, the row's right text is set along
        // with a small colour swatch built from the same detail.
        CalendarDetailUtil.loadTitle(
            calendarDetail,
            object : TitleCallback {
                public override fun onGetTitle(title: String) {
                    findViewById<CommonItemView>(2131298569)
                        .setRightText(title)
                    findViewById<CommonItemView>(2131298569)
                        .setRightTextDrawable(
                            createColorDrawable(calendarDetail),
                            true
                        )
                }
            })
    }

    private fun createColorDrawable(detail: CalendarCgi.CalendarDetail): Drawable {
        val drawable =
            ResourceUtil.getDrawable(2131231428) as GradientDrawable
        // The swatch is 5 dp wide with zero height in its bounds.
        drawable.setBounds(0, 0, ResourceUtil.dpToPx(5f), 0)

        // In an ARGB int, any colour with alpha of 0x80 or more, such as opaque 0xFF336699, is
        // negative and used as given. Zero and other non-negative values fall back to the resource
        // colour.
        if (detail.color < 0) {
            drawable.setColor(detail.color)
        } else {
            drawable.setColor(ResourceUtil.getColor(2131100126))
        }
        return drawable
    }

    companion object {
        /**
         * Builds an explicit intent for this activity with no extras; the screen reads all its
         * state from AlarmIdStore and the profile service.
         */
        fun createIntent(context: Context): Intent {
            val intent = Intent()
            intent.setClass(context, CalendarSettingActivity::class.java)
            return intent
        }

    }
}
