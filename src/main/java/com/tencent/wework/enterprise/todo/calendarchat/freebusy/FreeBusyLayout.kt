/*
 * Shows one day of attendees' busy periods as a vertical timeline with a draggable time hand,
 * inside a ScrollView that also listens for free/busy events. A caller supplies the ids (setVids
 * or setConversationId) and then calls setLayoutEventBlocks, which sets initTime and
 * dayStartSeconds through initDayBounds before loadBusyStatus fetches and draws the blocks.
 * addMoveHand relies on those same fields, so it must run after initDayBounds. Touches are routed
 * in dispatchTouchEvent: a press on the hand drives the hand, and a short tap elsewhere moves it
 * to the tapped height. Each hand move recomputes selectedTime and checks it against the loaded
 * appointmentBlocks to mark the hand busy.
 */
package com.tencent.wework.enterprise.todo.calendarchat.freebusy

import com.tencent.wework.R
import android.content.Context
import android.text.format.DateUtils
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.HorizontalScrollView
import android.widget.RelativeLayout
import android.widget.ScrollView
import unnamed.ThreadUtil
import com.tencent.wework.common.controller.SuperActivity
import com.tencent.wework.common.model.UserSceneType
import com.tencent.wework.common.views.BaseLinearLayout
import com.tencent.wework.contact.api.IContact
import com.tencent.wework.foundation.callback.IGetUserByIdCallback
import com.tencent.wework.foundation.logic.Application
import com.tencent.wework.foundation.logic.CalendarService
import com.tencent.wework.foundation.model.User
import com.tencent.wework.foundation.model.pb.CalendarCgi
import com.tencent.wework.foundation.model.pb.WwCalendar
import com.tencent.wework.login.api.IAccount
import com.tencent.wework.msg.api.IConversation
import unnamed.DateFormatter
import unnamed.Logger
import unnamed.MoveListener
import unnamed.PrimaryLayoutCal
import unnamed.ResourceUtil
import unnamed.TpfEventListener
import java.util.Calendar

class FreeBusyLayout : ScrollView, TpfEventListener {

	/**
	 * Reports no vertical scroll while the hand is held, so scrolling parents do not take over the
	 * drag.
	 */
	override fun canScrollVertically(direction: Int) = !touchingMoveHand

	/**
	 * One array is shared by register and unregister, so both cover the same topics.
	 */
	private val topics = arrayOf("event_topic_free_busy")

	private var moveHandView: MoveHandView? = null

	/**
	 * Replaced by each successful loadBusyStatus; read by updateMoveHandVisibility for the busy
	 * check.
	 */
	private val appointmentBlocks = ArrayList<WwCalendar.CalAppointmentBlock>()

	private val TAG = "FreeBusyLayout"

	//dayStart
	private var dayStartMillis = 0L
	/**
	 * Start of initTime's day in epoch seconds, truncated to the minute; base for every
	 * offset-to-time conversion.
	 */
	private var dayStartSeconds = 0L
	private var conversationId = 0L
	/**
	 * Day index, matched against the isSucceed argument of incoming events; initDayBounds
	 * multiplies it by a day's length.
	 */
	var currentDaypos = 0

	private var touchingMoveHand = false

	/**
	 * Bounds for the hand's translationY, relative to its top margin: minHandY is the day's start
	 * and maxHandY is 24.5 hour heights below it.
	 */
	private var minHandY = 0f

	private var maxHandY = 0f

	/**
	 * Epoch seconds where the hand first sits: the current time when it falls on the selected day,
	 * otherwise that day's start.
	 */
	private var initTime: Long = 0

	// pixel offset of the initial time from the top of the day
	private var topOffset = 0

	private var containerActivity: SuperActivity? = null

	/**
	 * Largest column left edge among the loaded blocks; it sets the content frame's minimum width.
	 */
	private var scrollOffset = 0f

	/**
	 * Attendee ids; setVids appends to it, while attendee events and conversation loading clear it
	 * first.
	 */
	private val vids= ArrayList<Long>()

	companion object HitTester {

		// Compares raw screen coordinates with the view's on-screen rectangle from its measured
		// size, edges included; a null view never matches.
		fun isPointInView(
			view: View?,
			rawX: Float,
			rawY: Float
		): Boolean {
			view ?: return false
			val location = IntArray(2)
			view.getLocationOnScreen(location)
			val bottom = location[1] + view.measuredHeight
			val right = location[0] + view.measuredWidth
			return rawY >= location[1] && rawY <= bottom && rawX >= location[0] && rawX <= right
		}
	}

	private var downY = 0f
	private var downX = 0f

	private var selectedTime = 0L
	private var currentTime = 0L

	/**
	 * Left edge of column pos: one block width plus a 4dp gap per column, e.g. width 100px with an
	 * 8px gap gives column 3 at 324px.
	 */
	private fun columnOffset(pos: Int) = (viewWidth + ResourceUtil.dip2px(4f)).toFloat() * pos

	constructor(context: Context) : super(context) {
		init()
	}

	constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
		init()
	}

	constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
		init()
	}

	val viewWidth = ResourceUtil.getDimensionPixelSize(R.dimen.calendar_time_block_width)

	/**
	 * Consumes nothing while the hand is held, so the ScrollView does not scroll under the drag.
	 */
	override fun onTouchEvent(ev: MotionEvent?): Boolean {
		return if (touchingMoveHand) false else super.onTouchEvent(ev)
	}

	override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
		ev?.let {
			when (it.action) {
				MotionEvent.ACTION_DOWN -> {
					// A press that starts on the hand routes the whole gesture to it until the up
					// event.
					if (HitTester.isPointInView(moveHandView, it.rawX, it.rawY)) {
						touchingMoveHand = true
					}
					downX = it.x
					downY = it.y
				}
				MotionEvent.ACTION_UP -> {
					val configuration = ViewConfiguration.get(context)
					val moveXDistance = Math.abs(it.x - downX)
					// A tap is an up event within touch slop on both axes and not on the hand; it
					// jumps the hand to the tapped height.
					if (moveXDistance < configuration.scaledTouchSlop && Math.abs(it.y - downY) < configuration.scaledTouchSlop && !touchingMoveHand) {
						// Turns the touch into content coordinates, then removes the hand's top
						// margin and the time column's top spacer, giving the hand-relative offset
						// that moveHandTo expects.
						val y = it.y + scrollY - topOffset - ResourceUtil.getDimensionPixelSize(R.dimen.calendar_hand_margin_top)
						moveHandView?.let { moveHandTo(y, dayStartSeconds) }
					}
					// The up event is forwarded to the hand before the flag is cleared.
					if (touchingMoveHand) {
						moveHandView?.dispatchTouchEvent(it)
					}
					touchingMoveHand = false
				}
			}
		}
		// While the hand is held, each event goes only to the hand and is reported as handled.
		return if (touchingMoveHand) {
			moveHandView?.dispatchTouchEvent(ev)
			true
		} else super.dispatchTouchEvent(ev)
	}

	private fun updateMoveHandVisibility(absoluteMinutes: Int) {
		// Busy when the value lies in a block's [start, stop) or one hour later lands in (start,
		// stop]; e.g. block 36000..39600 with value 34200 gives 37800, which falls inside, so the
		// hand is busy.
		val busy = appointmentBlocks.any {
            (absoluteMinutes in it.start until it.stop) ||
                    (absoluteMinutes + 3600L in (it.start + 1)..it.stop)
        }
		moveHandView?.setBusy(busy)
	}

	/**
	 * Writes a title onto the block view: the current account is dropped from the lookup and
	 * appears as the "yourself" string, while the others' names arrive asynchronously.
	 */
	private fun showAttendeeNames(vids: LongArray, view: FreeBusyExhibitionView) {
		var content = ""
		var myName = ""
		val idsWithoutMe = ArrayList<Long>().apply {
			for (id in vids) {
				if (id != IAccount.get().currentVid) {
					this.add(id)
				}
			}
		}.toLongArray()

		// Sizes differ only when the current account was among vids, i.e. it shares this block.
		val selected = vids.size != idsWithoutMe.size

		// When the block is the current account alone, no lookup is needed.
		if (idsWithoutMe.isEmpty() && selected) {
			myName = ResourceUtil.getString(R.string.appointment_yourself)
			content = ResourceUtil.getString(R.string.free_busy_title, myName)
			view.setContent(content)
			return
		}

        IContact.get().getUserByIdWithScene(idsWithoutMe, UserSceneType(0x4, 0L), IGetUserByIdCallback { errorCode, users ->
                Logger.d(TAG, "getUserByIdWithScene", errorCode, users?.size, vids.size, idsWithoutMe.size)
                // A failed or empty lookup leaves the view's existing text.
                if (ResourceUtil.isEmpty(users)) {
                    return@IGetUserByIdCallback
                }

                // One other name shown; two shown by name (or yourself plus the first, with a
                // count); more show two leading names with the count of looked-up users.
                when (users.size) {
					1 -> {
                        if (selected) {
                            myName = ResourceUtil.getString(R.string.appointment_yourself)
                            myName += "，" + users.first().displayName
                            content = ResourceUtil.getString(R.string.free_busy_title, myName)
                        } else {
                            content = ResourceUtil.getString(R.string.free_busy_title, users.first().displayName)
                        }
                    }

					2 -> {
						if (selected) {
							myName = ResourceUtil.getString(R.string.appointment_yourself)
							myName += "，" + users.first().displayName
							content = ResourceUtil.getString(R.string.free_busy_title_plural, myName, users.size)
						} else {
							content = ResourceUtil.getString(R.string.free_busy_title, users.first().displayName + "，" + users.last().displayName)
						}
					}

					else -> {
						if (selected) {
							myName = ResourceUtil.getString(R.string.appointment_yourself)
							myName += "，" + users.first().displayName
							content = ResourceUtil.getString(R.string.free_busy_title_plural, myName, users.size)
						} else {
							content = ResourceUtil.getString(R.string.free_busy_title_plural, users.first().displayName + "，" + users[1].displayName, users.size)
						}
					}
				}
				view.setContent(content)
		})
	}

	/**
	 * Block height is the pixel distance between the start and stop offsets; the view is placed by
	 * translation, shifted down by the same top spacer as the time column, and returned so names
	 * can be filled later.
	 */
	fun addBlockView(start: Int, stop: Int, content: String, dayPos: Int, index: Int): FreeBusyExhibitionView {
		val startLocation = PrimaryLayoutCal.secondsToOffset(start)
		val stopLocation = PrimaryLayoutCal.secondsToOffset(stop)
		val locationLeft = columnOffset(index)
		val topMargin = ResourceUtil.getDimensionPixelSize(R.dimen.calendar_hand_margin_top)

		val view = FreeBusyExhibitionView(context)

		view.setContent(content)

		val height = (stopLocation - startLocation).toInt()

		view.setMaxLine(height)

		val layoutParams = FrameLayout.LayoutParams(viewWidth, height)

		findViewById<FrameLayout>(R.id.contentFrameLayout).addView(view, layoutParams)

		view.run {
            translationY = startLocation + topMargin
            translationX = locationLeft
        }

		// Logs the frame height after a delay, once layout has run.
		unnamed.ThreadUtil.sHandler.postDelayed({
			Logger.d(TAG, "#############locationLeft: $locationLeft locationTop: $startLocation locationBottom: $stopLocation viewWidth: $viewWidth " + "height: ${findViewById<FrameLayout>(R.id.contentFrameLayout).height}"
			)
		}, 100)

		return view
	}

	/**
	 * Clears the old blocks right away, so they are not shown while the new request is pending.
	 */
	private fun reloadBusyStatus(vids: LongArray) {
		findViewById<FrameLayout>(R.id.contentFrameLayout).run {
			removeAllViews()
		}
		loadBusyStatus(vids)
	}

	/**
	 * The spacer goes first so hour sections line up with blocks and the hand, which share that
	 * top margin; one section is added per time range, in order.
	 */
	fun addTimeColumns() {
		val placeHolder = AppointmentPlaceHolderView(context)
		val layoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, ResourceUtil.getDimensionPixelSize(R.dimen.calendar_hand_margin_top))
		findViewById<BaseLinearLayout>(R.id.time_column).addView(placeHolder, layoutParams)
		val values = AppointmentTimeSection.accessTimeRanges()
		for (i in 0 until values.size) {
			val section = AppointmentTimeSection(context).apply {
				this.setSectionMode(i)
			}
			findViewById<BaseLinearLayout>(R.id.time_column).addView(section)
		}
	}

	/**
	 * The top margin puts the hand at initTime, so its translationY measures movement from the
	 * initial time rather than from the day's start.
	 */
	fun addMoveHand() {
		val params = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, ResourceUtil.getDimensionPixelSize(R.dimen.calendar_time_others_height))
		params.leftMargin = ResourceUtil.getDimensionPixelSize(R.dimen.calendar_list_hand_margin_left)
		dayStartSeconds = truncateToMinute(DateFormatter.getDayBounds(initTime * 1000L)[0]) / 1000L
		val offset = (initTime - dayStartSeconds).toInt()
		topOffset =  PrimaryLayoutCal.secondsToOffset(offset).toInt()
		params.topMargin = topOffset
		moveHandView = MoveHandView(context)
		// Lets the hand travel up to the day's start and down to 24.5 hour heights from it.
		minHandY = -topOffset.toFloat()
		maxHandY = (ResourceUtil.getDimensionPixelSize(R.dimen.calendar_time_hour_height).toFloat() * 24.5f) - topOffset
		Logger.d(TAG, "addMoveView", topOffset, initTime)
		moveHandView?.run {
			// Dragging and releasing both go through moveHandTo, so selectedTime and the busy
			// state follow every move.
			setMoveTimeLisener(object : MoveListener {

				override fun onMoveEnd(offset: Float) {
					moveHandTo(offset, dayStartSeconds)
				}

				override fun onMove(offset: Float) {
					moveHandTo(offset, dayStartSeconds)
				}
			})
			setTimeMillis(selectedTime)
		}
		findViewById<RelativeLayout>(R.id.moving_hand).addView(moveHandView, params)
	}

	/**
	 * Clamps the offset, snaps the hand by converting to seconds and back, stores the time for the
	 * corrected offset, and rechecks busy status at the hand's day-relative position.
	 */
	private fun moveHandTo(offset: Float, dayStart : Long) {
		if (moveHandView == null) return
		val clampedOffset = clampHandY(offset)
		moveHandView?.translationY = PrimaryLayoutCal.secondsToOffset(PrimaryLayoutCal.offsetToSeconds(clampedOffset.toInt()))
		selectedTime = timeAtOffset(dayStart,calcHandOffset(clampedOffset))
		moveHandView?.setTimeMillis(selectedTime)
		updateMoveHandVisibility(PrimaryLayoutCal.offsetToSeconds((moveHandView!!.translationY + topOffset).toInt()))
	}
	/**
	 * Adds the spacing difference for every hour boundary crossed from the initial time.
	 */
	private fun calcHandOffset(clampedOffset :Float) : Float{
		// Counts whole-hour boundaries between the initial time and the hand's time, e.g. initial
		// 34200s and hand +3600s gives 37800/3600 - 34200/3600 = 10 - 9 = 1.
		val secondOffsetRef: Long = PrimaryLayoutCal.offsetToSeconds(clampedOffset.toInt()).toLong()
		val iOffsetRef = PrimaryLayoutCal.secondsToOffset(secondOffsetRef.toInt())
		val dayDistance = (initTime - dayStartSeconds + secondOffsetRef) / 3600L - (initTime - dayStartSeconds) / 3600L
		// Keeps the sign of dayDistance, so each crossing subtracts when the hand moves upward.
		val actualDistance = ((ResourceUtil.getDimensionPixelSize(R.dimen.calendar_time_hour_height) - (ResourceUtil.getDimensionPixelSize(R.dimen.calendar_hand_margin_top) * 4)) * dayDistance).toFloat()
		// Each crossing adds one hour height less four top spacers, e.g. 120 - 4*10 = 80px.
		return iOffsetRef + actualDistance
	}

	/**
	 * Without a hand the offset passes unchanged; the lower limit subtracts the hand's height so
	 * its bottom stays within the day.
	 */
	private fun clampHandY(y: Float): Float {
		val handView = moveHandView ?: return y
		if (y < minHandY) return minHandY
		if (y > maxHandY - handView.height) return maxHandY - handView.height
		return y
	}

	private fun timeAtOffset(dayStart : Long, offset: Float): Long {
		// Adding topOffset turns the hand-relative offset back into an offset from the day's start
		// before converting it to seconds.
		return dayStart + PrimaryLayoutCal.offsetToSeconds((offset + topOffset).toInt())
	}

	private fun initDayBounds() {
		// Day index times the day length in seconds, e.g. 2 gives 172800.
		dayStartMillis = currentDaypos * DateUtils.DAY_IN_MILLIS / 1000L
		initTime = currentTime
		// When the current time is on another day, the hand starts at that day's start instead.
		if (!(DateFormatter.isSameDay(dayStartMillis * 1000L, currentTime * 1000L))) {
			initTime = dayStartMillis
		}
		selectedTime = initTime
		dayStartSeconds = truncateToMinute(DateFormatter.getDayBounds(initTime * 1000L)[0]) / 1000L
	}

	/** Zero out seconds and milliseconds */
	private fun truncateToMinute(epochMillis: Long): Long {
		// Uses the default time zone, so the day's bounds follow the device's zone.
		val cal = Calendar.getInstance()
		cal.timeInMillis = epochMillis
		cal.set(Calendar.SECOND, 0)
		cal.set(Calendar.MILLISECOND, 0)
		return cal.timeInMillis
	}

	private fun init() {
		// Inflates the container into this view; the hand is not added here because it needs
		// initTime.
		View.inflate(context, R.layout.free_busy_layout_container, this)

		layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
		isFillViewport = true

		clipChildren = false
		clipToPadding = false

		addTimeColumns()
	}

	fun scrollToCurrentTime() {
		val startOfDay = truncateToMinute(DateFormatter.getDayBounds(initTime * 1000L)[0]) / 1000L
		val offset = (initTime - startOfDay).toInt()
		// Leaves three hour heights above the initial time; an early time gives a negative
		// distance and no scroll.
		val distance = PrimaryLayoutCal.secondsToOffset(offset).toInt() - (ResourceUtil.getDimensionPixelSize(R.dimen.calendar_time_hour_height) * 3)
		if (distance >0){
			scrollTo(0,distance)
		}
	}

	override fun onAttachedToWindow() {
		super.onAttachedToWindow()

		// Event registration follows window attachment, so detached views stop receiving topics.
		ResourceUtil.getEventCenter().addEventListener(this, topics)
	}

	override fun onDetachedFromWindow() {
		ResourceUtil.getEventCenter().removeEventListener(this, topics)
		super.onDetachedFromWindow()
	}

	override fun onTPFEvent(s: String, what: Int, isSucceed: Int, previousState: Int, data: Any?) {
		Logger.d(TAG, "onTPFEvent", s, what)
		when {
            // Type 1 for this day carries the attendee list; a value that is not a user list
            // clears vids without reloading.
            s.startsWith("event_topic_free_busy") && what == 1 && isSucceed == currentDaypos -> {
                data ?: return
                val attendees = data as? ArrayList<User>
                vids.clear()
				attendees?.let {
					for (user in it) {
						vids.add(user.remoteId)
					}
					reloadBusyStatus(vids.toLongArray())
				}
			}

			// Type 2 for this day passes the hand's time to the container activity.
			s.startsWith("event_topic_free_busy") && what == 2 && isSucceed == currentDaypos -> {
				(containerActivity as? AppointmentFreeBusyActivity)?.setChosenTime(selectedTime)
			}

            // Type 3 applies to every day: it switches the day index, recomputes bounds, rebuilds
            // the hand only if one existed, and reloads with the current ids.
            s.startsWith("event_topic_free_busy") && what == 3 -> {
                currentDaypos = isSucceed
                setCurrentDayTimeStamp(currentTime)
                initDayBounds()
                moveHandView?.let {
                    findViewById<RelativeLayout>(R.id.moving_hand).removeView(it)
                    addMoveHand()
                }
                reloadBusyStatus(vids.toLongArray())
            }
        }
    }

	/**
	 * Fetches busy status for initTime's whole day; on success it rebuilds the block views, and on
	 * error it keeps the existing ones.
	 */
	private fun loadBusyStatus(vids: LongArray) {
		val dayBounds = DateFormatter.getDayBounds(initTime * 1000L)
		val startOfDay = truncateToMinute(dayBounds[0]) / 1000L
		val endOfDay = truncateToMinute(dayBounds[1]) / 1000L

		CalendarService.getService().GetBusyStatus(vids, startOfDay, endOfDay, object : CalendarService.GetBusyStatusCallback {
            override fun onLoaded(errorCode: Int, rsp: CalendarCgi.GetBusyStatusRsp?) {
                Logger.d(TAG, "GetBusyStatus", errorCode, rsp?.status?.size, vids.size)
                if (errorCode != 0) return
                scrollOffset = 0f
				findViewById<FrameLayout>(R.id.contentFrameLayout).removeAllViews()
				val currentProfile = Application.getInstance().GetProfileManager().GetCurrentProfile()
				val starVids = currentProfile.settings.contactStarList
				// Priority per id, in vids order: 2 for the current account, 1 for starred
				// contacts, 0 otherwise.
				val priorities = ArrayList<Int>().run {
					for (i in vids) {
						if (i == IAccount.get().currentVid) {
							this@run.add(2)
						} else {
							if (starVids.contains(i)) {
								this@run.add(1)
							} else {
								this@run.add(0)
							}
						}
					}
					this
				}.toIntArray()

				// A null layout result leaves the previous blocks in appointmentBlocks.
				val iConflictLayoutResultRef = CalendarService.getService().GetLayoutEventBlocksWithPriorities(rsp, startOfDay, vids, priorities)
				if (iConflictLayoutResultRef != null) {
					appointmentBlocks.clear()
					this@FreeBusyLayout.appointmentBlocks.addAll(iConflictLayoutResultRef.blocks)
					iConflictLayoutResultRef.blocks.forEach {
						val offset = columnOffset(it.index)
						if (offset > scrollOffset) {
							scrollOffset = offset
						}
					}
					this@FreeBusyLayout.findViewById<FrameLayout>(R.id.contentFrameLayout).run {
						// Wide enough for the rightmost column, so horizontal scrolling reaches
						// it.
						this.minimumWidth = scrollOffset.toInt() + viewWidth
						Logger.d(TAG, "$$$$ left + width: ${scrollOffset.toInt() + viewWidth} view width:  ${this@FreeBusyLayout.findViewById<FrameLayout>(R.id.contentFrameLayout).width}")
						ThreadUtil.runOnUiThread(object : Runnable {
							override fun run() {
								Logger.d(TAG, " ^^^^^ view width:  ${this@FreeBusyLayout.findViewById<FrameLayout>(R.id.contentFrameLayout).width} + horizontalScrollView: ${this@FreeBusyLayout.findViewById<HorizontalScrollView>(R.id.horizontalScrollView).width}")
								iConflictLayoutResultRef.blocks.forEach {
									// Block times are converted for layout before drawing; each
									// view is then titled with its attendees.
									val addBusyView = addBlockView(PrimaryLayoutCal.toLayoutSeconds(it.start), PrimaryLayoutCal.toLayoutSeconds(it.stop), "", it.columns, it.index)
									showAttendeeNames(it.vids, addBusyView)
								}
							}
						})
					}
				}
				// Checks the initial time's busy state even when no layout was returned.
				updateMoveHandVisibility((initTime - startOfDay).toInt())
			}
		})
	}

	fun setContainerActivity(containerActivity: SuperActivity) {
		this.containerActivity = containerActivity
	}

	fun setConversationId(conversationId: Long) {
		this.conversationId = conversationId
	}

	fun setCurrentDayTimeStamp(timeStamp: Long) {
		currentTime = timeStamp
	}

	/**
	 * Entry point for a day: sets bounds, then loads either the given ids or, when none are set,
	 * the conversation's members; an unknown conversation loads nothing.
	 */
	fun setLayoutEventBlocks(currentTime : Long) {
		Logger.d(TAG, "currentTime: $currentTime")
		setCurrentDayTimeStamp(currentTime)
		initDayBounds()
		if (ResourceUtil.isEmpty(vids)){
			val item = IConversation.get().getConversationItem(conversationId)
			item?.let {
				vids.clear()
				for (id in item.getMemberVids()) {
					vids.add(id)
				}
				loadBusyStatus(vids.toLongArray())
			}
		}else{
			loadBusyStatus(vids.toLongArray())
		}
	}

	/**
	 * Appends without clearing, so repeated calls accumulate duplicates.
	 */
	fun setVids(array: LongArray) {
		array.forEach {
			vids.add(it)
		}
	}

}
