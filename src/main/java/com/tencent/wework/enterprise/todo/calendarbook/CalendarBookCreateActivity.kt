/*
 * Lets the user create a shared calendar by entering a name and description, picking one of eight
 * colors and choosing members to share with, then submits it through CalendarService. The name and
 * description are capped both by input filters and by validateLength, which shows a warning
 * dialog. Picked contacts become ShareMember entries in shareUsers, which feeds the member
 * adapter, the picker's preselection through selectUserHelper, and the submitted share list.
 * Events on the calendar book topic update a member's permission or remove a member while the
 * screen is open.
 */
package com.tencent.wework.enterprise.todo.calendarbook

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.SimpleItemAnimator
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout

import com.rockerhieu.emojicon.EmojiconEditText
import com.tencent.wecomponent.MK
import com.tencent.wework.R
import com.tencent.wework.common.controller.SuperActivity
import com.tencent.wework.common.utils.NetworkUtil
import com.tencent.wework.common.views.BaseLinearLayout
import com.tencent.wework.common.views.TopBarView
import com.tencent.wework.contact.api.CommonSelectFragment_CommonSelectParams
import com.tencent.wework.contact.api.IContact
import com.tencent.wework.contact.api.IContactItem
import com.tencent.wework.contact.api.ISelectFactory
import com.tencent.wework.contact.api.SelectFactoryConstant
import com.tencent.wework.enterprise.todo.calendar.views.CalendarColorView
import com.tencent.wework.enterprise.todo.controller.ToDoSelectUserHelper
import com.tencent.wework.foundation.logic.CalendarService
import com.tencent.wework.foundation.model.User
import com.tencent.wework.foundation.model.pb.CalendarCgi
import com.tencent.wework.login.api.IAccount

import unnamed.ContactConverters
import unnamed.DialogUtil
import unnamed.CalendarShareMemberAdapter
import unnamed.RandomHolder
import unnamed.ResourceUtil
import unnamed.ShareMember
import unnamed.StringUtil
import unnamed.TopBarStyler
import unnamed.ToastUtil

class CalendarBookCreateActivity : SuperActivity(), TopBarView.OnTopBarButtonClickListener {

    /**
     * Holds a resolved color value, not a resource id; it starts as a random palette color and is
     * written into the submitted detail.
     */
    private var selectedColor: Int = 0
    private var layoutManager: LinearLayoutManager? = null
    /**
     * The same array is used to register in onCreate and unregister in onDestroy, so both calls
     * cover the same topics.
     */
    private val topicNames: Array<String> = arrayOf("event_topic_calendar_book_event")
    private var selectItems: Array<IContactItem>? = null
    private val selectUserHelper = ToDoSelectUserHelper()
    /**
     * Stays null until the first non-cancelled contact selection; every reader checks for null or
     * uses safe calls.
     */
    private var shareUsers: ArrayList<ShareMember>? = null
    private val memberAdapter = CalendarShareMemberAdapter()
    /**
     * Eight palette entries; initColorPicker adds one swatch per entry, so the picker row grows or
     * shrinks with this list.
     */
    private val colorResIds = intArrayOf(
        R.color.v10, R.color.v11, R.color.v12, R.color.v13,
        R.color.v14, R.color.v15, R.color.v16, R.color.v17
    )

    companion object {
        // Enforced twice: as an InputFilter on the name field and by validateLength before
        // submitting.
        private const val MAX_NAME_LENGTH = 128
        private const val MAX_CONTENT_LENGTH = 512

        fun createIntent(context: Context): Intent {
            val intent = Intent()
            intent.setClass(context, CalendarBookCreateActivity::class.java)
            return intent
        }

        fun getNameLimit(): Int {
            return MAX_NAME_LENGTH
        }

        fun getContentLimit(): Int {
            return MAX_CONTENT_LENGTH
        }

        // Shows a warning dialog and returns true when the text is longer than allowed
        fun validateLength(
                context: Context, text: String, maxLength: Int
        ): Boolean {
            if (text.length > maxLength) {
                DialogUtil.showDialog(
                        context,
                        null,
                        ResourceUtil.getString(R.string.b5s, maxLength),
                        ResourceUtil.getString(R.string.bdw),
                        null,
                        null
                )
                return true
            }
            return false
        }
    }

    /**
     * Applies the same transition pair on closing that onCreate applies on opening.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(
                R.anim.bm, R.anim.bn
        )
    }

    override fun onCreate(bundle: Bundle?) {
        setContentView(R.layout.afi)
        // The layout is inflated before super.onCreate runs, so the views already exist for the
        // init calls that follow.
        super.onCreate(bundle)
        initTopBarView()
        initViews()
        ResourceUtil.getEventCenter().addEventListener(this, topicNames)
        overridePendingTransition(R.anim.bm, R.anim.bn)
    }

    override fun onDestroy() {
        super.onDestroy()
        ResourceUtil.getEventCenter().removeEventListener(topicNames, this)
    }

    override fun onPause() {
        super.onPause()
        // Balances the showSoftInput call in initViews so the keyboard does not stay up when the
        // screen leaves the foreground.
        ResourceUtil.hideSoftInput(findViewById<View>(R.id.e1m) as EmojiconEditText)
    }

    override fun onTPFEvent(topic: String?, eventType: Int, result: Int, requestType: Int, data: Any?) {
        // Only the calendar book topic is handled; a null topic also returns here.
        if (!topic.equals("event_topic_calendar_book_event")) {
            return
        }
        when (eventType) {
            // Event 104 carries a member's vid in data and the new permission in result; a
            // non-Long payload is ignored.
            104 -> {
                val vid = data as? Long ?: return
                shareUsers?.forEachIndexed { index, member ->
                    if (member.getUser().remoteId == vid) {
                        member.getShareInfo().permission = result
                        memberAdapter.notifyItemChanged(index)
                        // forEachIndexed is inline, so this returns from onTPFEvent and stops
                        // after the first matching member.
                        return
                    }
                }
            }
            // Event 105 removes the first member whose vid matches the payload, passing its
            // current index so the adapter can animate that row.
            105 -> {
                val vid = data as? Long ?: return
                shareUsers?.withIndex()?.find { it.value.getUser().remoteId == vid }?.let { removeMember(it.value, it.index) }
            }
        }
    }

    override fun onTopBarViewButtonClicked(view: View?, button: Int) {
        // Button 2 is the one labelled with R.string.ag1 in initTopBarView; other buttons are
        // ignored.
        if (button == 2) {
            finish()
        }
    }

    private fun initTopBarView() {
        (findViewById<View>(R.id.ec4) as TopBarView).setOnButtonClickedListener(this)
        TopBarStyler.applyStyle(findViewById<View>(R.id.ec4) as TopBarView, this, ResourceUtil.getColor(R.color.zh))
        (findViewById<View>(R.id.ec4) as TopBarView).setButton(
            1,
            -1,
            0
        )
        (findViewById<View>(R.id.ec4) as TopBarView).setButton(
            2,
            -1,
            R.string.ag1
        )
    }

    private fun initViews() {
        initColorPicker()
        initMemberList()
        (findViewById<View>(R.id.cip) as LinearLayout).setOnClickListener {
            selectUsers()
        }
        (findViewById<View>(R.id.eak) as Button).setOnClickListener {
            createCalendar()
        }
        // The keyboard opens on the name field as soon as the views are set up; onPause hides it
        // again.
        ResourceUtil.showSoftInput(findViewById<View>(R.id.e1m) as EmojiconEditText)
        (findViewById<View>(R.id.e1m) as EmojiconEditText).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable?) {
                // Re-evaluated on every name edit so the create button follows whether the name is
                // empty.
                updateSubmitState()
                // The result is ignored here; only the warning dialog matters while typing, and
                // createCalendar checks again before submitting.
                validateLength(this@CalendarBookCreateActivity, editable.toString().trim(), getNameLimit())
            }

            override fun beforeTextChanged(charSequence: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {}
        })
        (findViewById<View>(R.id.dqv) as EmojiconEditText).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable?) {
                validateLength(this@CalendarBookCreateActivity, editable.toString().trim(), getContentLimit())
            }

            override fun beforeTextChanged(charSequence: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {}
        })
        (findViewById<View>(R.id.e1m) as EmojiconEditText).filters = arrayOf<InputFilter>(
            InputFilter.LengthFilter(MAX_NAME_LENGTH)
        )
        (findViewById<View>(R.id.dqv) as EmojiconEditText).filters = arrayOf<InputFilter>(
            InputFilter.LengthFilter(MAX_CONTENT_LENGTH)
        )
    }

    private fun initColorPicker() {
        // The starting color is random on each launch, and selectedColor is set before the
        // swatches are built so one of them can be marked as selected.
        val randomIndex = RandomHolder.DEFAULT.nextInt(colorResIds.size)
        selectedColor = ResourceUtil.getColor(colorResIds[randomIndex])
        (findViewById<View>(R.id.d59) as ImageView).setImageDrawable(makeColorDrawable())
        (findViewById<View>(R.id.d59) as ImageView).setOnClickListener {
            // Tapping the preview swatch toggles the palette row open or closed.
            if ((findViewById<View>(R.id.chd) as BaseLinearLayout).visibility == View.VISIBLE) {
                (findViewById<View>(R.id.chd) as BaseLinearLayout).visibility = View.GONE
            } else {
                (findViewById<View>(R.id.chd) as BaseLinearLayout).visibility = View.VISIBLE
            }
        }
        for (colorRes in colorResIds) {
            val colorView = CalendarColorView(this)
            val color = ResourceUtil.getColor(colorRes)
            // Zero width with weight 1 gives each swatch an equal share of the row, at 60dp tall.
            colorView.layoutParams = LinearLayout.LayoutParams(0, ResourceUtil.dip2px(60.0f), 1.0f)
            colorView.setColor(color)
            // Selection is matched by color value, not by index, so the swatch whose resolved
            // color equals selectedColor is marked.
            colorView.setSelect(color == selectedColor)
            (findViewById<View>(R.id.chd) as BaseLinearLayout).addView(colorView)
            colorView.setOnClickListener {
                // Every swatch is cleared first so only the tapped one stays marked, then the row
                // closes and the preview is redrawn in the new color.
                resetColorSelection()
                colorView.setSelect(true)
                selectedColor = color
                (findViewById<View>(R.id.chd) as BaseLinearLayout).visibility = View.GONE
                (findViewById<View>(R.id.d59) as ImageView).setImageDrawable(makeColorDrawable())
            }
        }
    }

    private fun resetColorSelection() {
        val childCount = (findViewById<View>(R.id.chd) as BaseLinearLayout).childCount
        if (childCount >= 0) {
            for (index in 0..childCount) {
                val childAt = (findViewById<View>(R.id.chd) as BaseLinearLayout).getChildAt(index)
                // The type check skips any child that is not a color swatch, including null from
                // getChildAt.
                if (childAt is CalendarColorView) {
                    childAt.setSelect(false)
                }
            }
        }
    }

    private fun initMemberList() {
        (findViewById<View>(R.id.dt6) as RecyclerView).setNestedScrollingEnabled(false)
        layoutManager = LinearLayoutManager(this)
        layoutManager!!.orientation = RecyclerView.VERTICAL
        (findViewById<View>(R.id.dt6) as RecyclerView).setLayoutManager(layoutManager)
        (findViewById<View>(R.id.dt6) as RecyclerView).adapter = memberAdapter
        val animator = (findViewById<View>(R.id.dt6) as RecyclerView).getItemAnimator()
        if (animator != null) {
            // All animation durations are zero and change animations are off, so notifyItemChanged
            // and notifyItemRemoved update rows at once with no fade.
            animator.addDuration = 0L
            animator.changeDuration = 0L
            animator.moveDuration = 0L
            animator.removeDuration = 0L
            (animator as SimpleItemAnimator).supportsChangeAnimations = false
        }
    }

    private fun makeColorDrawable(): Drawable {
        // The drawable's fill is set to selectedColor, so each call picks up the latest selection.
        val drawable = ResourceUtil.getDrawable(R.drawable.dmh) as GradientDrawable
        drawable.setBounds(0, 0, ResourceUtil.dip2px(5.0f), 0)
        drawable.setColor(selectedColor)
        return drawable
    }

    private fun selectUsers() {
        val factory = ISelectFactory.get()
        val intent = factory.obtainIntent(this, buildSelectParams(), object : SelectFactoryConstant.SelectCallback() {
            override fun onSelectReulst(resultHost: Activity, cancelled: Boolean, contacts: Array<IContactItem>?) {
                // Stored before the cancel check, so it also holds the result of a cancelled
                // selection.
                selectItems = contacts
                if (cancelled) return

                val users = ArrayList<User>()
                if (!ResourceUtil.isEmpty(contacts)) {
                    val contactArray = IContact.get().toArray_ContactItem(
                            contacts,
                        ContactConverters.CONTACT_ITEM_TO_USER
                    )
                    for (contact in contactArray) {
                        // The current account is skipped so the creator is never added as a share
                        // member.
                        if (contact.getRemoteId() == (MK.service(IAccount::class.java) as IAccount).getCurrentVid()) {
                            continue
                        }
                        users.add(contact)
                    }
                }
                if (shareUsers == null) {
                    shareUsers = ArrayList()
                }
                for (user in users) {
                    // Picked users are appended to the existing list; each new member starts with
                    // the default permission from createShareInfo.
                    shareUsers!!.add(ShareMember(
                            createShareInfo(user.getRemoteId()),
                            user.getDisplayName(),
                            user.getHeadUrl(),
                            user.getJob(),
                            user
                    ))
                }
                refreshMemberList()
            }
        })
        startActivity(intent)
    }

    private fun buildSelectParams(): CommonSelectFragment_CommonSelectParams {
        // One extra slot holds the current account's vid. For example, with two selected users the
        // array is [u1, u2, self].
        val ids = LongArray(selectUserHelper.selectedUsers.size + 1)
        ids[ids.size - 1] = (MK.service(IAccount::class.java) as IAccount).getCurrentVid()
        var index = 0
        for (user in selectUserHelper.selectedUsers) {
            ids[index] = user.remoteId
            index++
        }
        // The ids come from selectUserHelper, which refreshMemberList and removeMember keep in
        // step with shareUsers.
        return ToDoSelectUserHelper.buildSelectParamsWithIds(-1L, null, true, 10001, ids)
    }

    private fun refreshMemberList() {
        val users = ArrayList<User>()
        shareUsers?.forEach {
            users.add(it.getUser())
        }
        // Keeps the helper in step with the member list so the next picker run starts from the
        // current members.
        selectUserHelper.setSelectedUsers(users)
        memberAdapter.setData(shareUsers)
        // The adapter gets a fresh detail built from the current share infos whenever the list
        // changes.
        memberAdapter.setCalendarDetail(buildCalendarDetail())
        memberAdapter.notifyDataSetChanged()
    }

    private fun buildCalendarDetail(): CalendarCgi.CalendarDetail {
        val detail = CalendarCgi.CalendarDetail()
        // With no members yet, shares is left at its default from the CalendarDetail constructor.
        if (shareUsers != null) {
            detail.shares = shareUsers!!.map { it.getShareInfo() }.toTypedArray()
        }
        return detail
    }

    private fun removeMember(member: ShareMember, position: Int) {
        val users = ArrayList<User>()
        // The position passed in is the member's index before removal, which is what
        // notifyItemRemoved expects.
        shareUsers?.remove(member)
        shareUsers?.forEach {
            users.add(it.getUser())
        }
        selectUserHelper.setSelectedUsers(users)
        memberAdapter.setCalendarDetail(buildCalendarDetail())
        memberAdapter.notifyItemRemoved(position)
    }

    private fun updateSubmitState() {
        val button = findViewById<View>(R.id.eak) as Button
        val nameText = (findViewById<View>(R.id.e1m) as EmojiconEditText).getText().toString()
        // The button is enabled only while the raw name text is not empty by StringUtil.isEmpty.
        button.setEnabled(!StringUtil.isEmpty(nameText))
    }

    private fun createCalendar() {
        // Steps run in order: hide the keyboard, check the network, then build the detail; any
        // failed check returns before the progress dialog is shown.
        ResourceUtil.hideSoftInput(findViewById<View>(R.id.e1m) as EmojiconEditText)
        if (!NetworkUtil.isNetworkConnected()) {
            ToastUtil.show(R.string.b8w, 0)
            return
        }
        val detail = CalendarCgi.CalendarDetail()
        detail.createVid = (MK.service(IAccount::class.java) as IAccount).getCurrentVid()
        // The name is normalized before its length check and before being stored as bytes, but the
        // description is checked and stored as typed.
        val nameValue = StringUtil.normalize((findViewById<View>(R.id.e1m) as EmojiconEditText).getText().toString())
        if (validateLength(this, nameValue, getNameLimit())) {
            return
        }
        detail.title = StringUtil.toBytes(nameValue)
        val contentValue = (findViewById<View>(R.id.dqv) as EmojiconEditText).getText().toString()
        if (validateLength(this, contentValue, getContentLimit())) {
            return
        }
        detail.describe = StringUtil.toBytes(contentValue)
        detail.color = selectedColor
        if (shareUsers != null) {
            // Built from the same share infos that event 104 updates, so permission changes made
            // while editing are submitted.
            detail.shares = shareUsers!!.map { it.getShareInfo() }.toTypedArray()
        }
        showProgress(ResourceUtil.getString(R.string.d0h))
        CalendarService.getService().AddCalendar(detail, object : CalendarService.ICalendarCallback {
            // Whatever detail comes back, including null, the progress dialog is dismissed and the
            // screen closes.
            override fun onGetCalendar(calendarDetail: CalendarCgi.CalendarDetail?) {
                dismissProgress()
                finish()
            }
        })
    }

    private fun createShareInfo(vid: Long): CalendarCgi.ShareInfo {
        val shareInfo = CalendarCgi.ShareInfo()
        shareInfo.vid = vid
        // New members start with permission 1; event 104 can replace it later with the event's
        // result value.
        shareInfo.permission = 1
        return shareInfo
    }
}
