/*
 * Shows the people in the current meeting as a list and keeps that list in step with meeting
 * events. bindData reads the members from the meeting, sorts them and splits them into in-room
 * speakers, other in-room members and members not in the room. createCells then turns those groups
 * into adapter cells. The expireTimes map is shared by createCells, the absent-member cells and
 * the host's invite button, and it holds back repeat invites to the same member. Member-change
 * events rebuild the cells and time-sync events only redraw them; both listeners are added in
 * onCreate and removed in onDestroy.
 */
package com.tencent.wework.multitalk.controller.meeting

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.tencent.wework.R
import com.tencent.wework.common.controller.SuperActivity
import com.tencent.wework.multitalk.data.IOnVoipEventLisnter
import com.tencent.wework.multitalk.data.VoipEvent
import java.util.Collections
import java.util.LinkedList
import unnamed.AccountInfo
import unnamed.ActiveMeeting
import unnamed.ActivityConfig
import unnamed.Cell
import unnamed.CellAdapter2
import unnamed.CellFactory
import unnamed.ExpireTimeUtil
import unnamed.Logger
import unnamed.MeetingHost
import unnamed.MeetingMember
import unnamed.MeetingStateListener
import unnamed.MemberCell
import unnamed.PanelController
import unnamed.PanelHost
import unnamed.PlaceholderCell
import unnamed.RecyclerRefresher
import unnamed.SelfCell
import unnamed.ThreadUtil
import unnamed.TpfEventListener
import unnamed.VoipSdkFactory
import unnamed.ResourceUtil

@ActivityConfig(1)
class MeetingCtrlActivity : SuperActivity(), IOnVoipEventLisnter, MeetingStateListener, MeetingHost {
    /**
     * Starts the screen with a custom transition; the resource id passed here as the exit
     * animation is the one finish passes as the enter animation.
     */
    companion object Launcher {
        @JvmStatic
        fun start(context: Activity) {
            ResourceUtil.startActivity(context, Intent(
                    context, MeetingCtrlActivity::class.java))
            context.overridePendingTransition(R.anim.between_1, 2130772055)
        }

    }


    /**
     * Maps a member vid to the expiry data kept by ExpireTimeUtil; a member counts as recently
     * invited while ExpireTimeUtil.isExpiring reports true for that vid.
     */
    private val expireTimes = LinkedHashMap<Long, Long>()

    private val adapter = CellAdapter2()
    private var panelController: PanelController? = null

    override fun finish() {
        super.finish()
        this.overridePendingTransition(2130772055, R.anim.between_2)
    }

    /**
     * Reacts only to the time-sync topic, and only redraws the existing cells with refreshData,
     * without reading the member list again.
     */
    private val timeSyncListener = object : TpfEventListener {
        override fun onTPFEvent(topic: String?, type: Int, arg1: Int, arg2: Int, data: Any?) {
            if ("TOPIC_MEETING_TIME_SYNC" == topic) {
                this@MeetingCtrlActivity.refreshData()
            }
        }
    }

    /**
     * Builds a panel around listView with no extra view, turns it off at once and keeps it in
     * panelController.
     */
    private fun setupOverlay() {
        PanelController.PanelBuilder.create(object : PanelHost {
            override fun getExtraView(): View? {
                return null
            }

            override fun getContentView(): View {
                return this@MeetingCtrlActivity.listView
            }
        }).also {
            it.setEnabled(false)
        }.also {
            panelController = it
        }
    }

    override fun isSwipeBackEnabled(): Boolean {
        return true
    }


    private fun setupStatusBar() {
        adjustSystemStatusBar(null, ResourceUtil.getColor(2131101677), null)
    }

    /**
     * Cell order is self, then a placeholder unless the user is the host, then the in-room
     * section, then the absent section. For example, a host with 2 spokesmen, 1 other and 3 absent
     * members gets 1 + (1 + 3) + (1 + 3) = 9 cells, and a non-host gets 10.
     */
    private fun createCells(meeting: ActiveMeeting, hostman: MeetingMember,
                            spokesmen: LinkedList<MeetingMember>, exits: LinkedList<MeetingMember>,
                            others: LinkedList<MeetingMember>): LinkedList<Cell<*>> {
        val result = LinkedList<Cell<*>>()

        val amHost = hostman.userInfo.vid == AccountInfo.getVid()

        result.add(SelfCell(amHost))

        if (!amHost) {
            result.add(PlaceholderCell())
        }

        if (spokesmen.isNotEmpty() || others.isNotEmpty()) {

            // section of members currently in the meeting
            result.add(CellFactory.createSection {
                setTitle(ResourceUtil.getString(2131833551))
                setCount(spokesmen.size + others.size)
            })

            // Spokesman cells are editable only while that member is speaking; every in-room
            // member has their expiry entry reset.
            spokesmen.forEach {
                ExpireTimeUtil.resetExpire(expireTimes, it.userInfo.vid)
                result.add(MemberCell(it, amHost, spokesman = true, editable = it.isSpeaking))
            }
            others.forEach {
                ExpireTimeUtil.resetExpire(expireTimes, it.userInfo.vid)
                result.add(MemberCell(it, amHost))
            }
        }

        if (exits.isNotEmpty()) {

            // Absent members who are still ringing are given the 45000L expiry, so the host's
            // invite action skips them.
            val unJockeyed = exits.filter { it.isRinging }

            unJockeyed.also {
                it.map {
                    it.userInfo.vid
                }.also {
                    ExpireTimeUtil.setExpire(expireTimes, it.toLongArray(), 45000L)
                }
            }


            // section of members who left the meeting
            result.add(CellFactory.createSection {
                setTitle(ResourceUtil.getString(2131833552))
                setCount(exits.size)

                if (amHost) {
                    // Invites only absent members whose vid is not expiring and marks them first,
                    // so a quick second tap sends nothing new. With 3 absent members and 1
                    // ringing, 2 are invited. Any exception is dropped.
                    setOnActionClickListener(View.OnClickListener {
                        try {
                            exits.map {
                                it.userInfo.vid
                            }.filter {
                                !ExpireTimeUtil.isExpiring(expireTimes, it)
                            }.toLongArray().also {
                                ExpireTimeUtil.setExpire(expireTimes, it, 45000L)
                                VoipSdkFactory.getMeeting()?.invite(*it)
                            }

                        } catch (e: Throwable) {
                        }
                    })
                }
            })

            exits.forEach {
                // Absent-member cells get the shared map so they can read each member's expiry
                // state.
                result.add(MemberCell(it, amHost, expireTimes))
            }
        }

        return result
    }


    /**
     * Does nothing when there is no meeting. Sorting comes before grouping, so each group keeps
     * the order of DEFAULT_COMPARATOR.
     */
    private fun bindData() {
        VoipSdkFactory.getMeeting()?.also { meeting ->

            val members = meeting.getMeetingMemberList()

            Collections.sort(members, MeetingMember.DEFAULT_COMPARATOR)

            var hostman: MeetingMember? = null

            val spokesmen = LinkedList<MeetingMember>()
            val miniProgramers = LinkedList<MeetingMember>()
            val others = LinkedList<MeetingMember>()

            members.forEach {
                // If more than one member is flagged as host, the last one in sorted order wins.
                // The host is also placed in a group like anyone else.
                if (it.isHostman) {
                    hostman = it
                }

                // Members who are not in the room go to the absent group even if they are speaking
                // or are spokesmen.
                if (!it.isInRoom) {
                    miniProgramers.add(it)
                } else if (it.isSpokesman || it.isSpeaking) {
                    spokesmen.add(it)
                } else {
                    others.add(it)
                }
            }


            // With no host found, the adapter keeps its previous cells.
            if (hostman == null) {
                Logger.log("MeetingCtrlActivity", "bindData wtf null hostman")
            } else {
                adapter.setCells(createCells(meeting, hostman!!, spokesmen, miniProgramers, others), true)
            }
        }

    }

    private fun setupLayoutManager() {
        this.listView.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
    }


    override fun initLayout(layoutInflater: LayoutInflater?): View {
        this.rootView = layoutInflater!!.inflate(2131495913, null) as ViewGroup
        setContentView(this.rootView)
        return this.rootView
    }

    override fun bindView() {
        super.bindView()
        listView = rootView.findViewById(R.id.listview)
    }

    /**
     * setupLayoutManager and setupOverlay both read listView, so they fail unless bindView has
     * already set it.
     */
    override fun initView() {
        super.initView()
        setupStatusBar()
        setupLayoutManager()
        setupOverlay()
    }

    override fun initData(context: Context?, bundle: AttributeSet?) {
        super.initData(context, bundle)
        // The adapter is attached before the first bindData, so the first cells go straight into
        // the list.
        this.listView.adapter = adapter
        bindData()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ResourceUtil.getEventCenter().register(timeSyncListener, arrayOf("TOPIC_MEETING_TIME_SYNC"))
        VoipSdkFactory.getMeeting().getEventDispatcher()?.addListener(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        ResourceUtil.getEventCenter().unregister(timeSyncListener, arrayOf("TOPIC_MEETING_TIME_SYNC"))
        VoipSdkFactory.getMeeting().getEventDispatcher()?.removeListener(this)
    }

    /**
     * Any error thrown while redrawing is dropped.
     */
    private fun refreshData() {
        try {
            RecyclerRefresher.refresh(this.listView)
        } catch (e: Throwable) {
        }
    }

    /**
     * Leaving the room closes the screen at once. ACTION_MINI closes it through ThreadUtil.post,
     * after the current dispatch.
     */
    override fun onVoipEvent(event: VoipEvent) {
        when (event) {
            VoipEvent.STATE_EXIT_ROOM -> finish()
            VoipEvent.ACTION_MINI -> ThreadUtil.post(Runnable {
                finish()
            })
            VoipEvent.STATE_MEMBER_CHANGE -> {
                // The cells are rebuilt from the current member list and then redrawn.
                bindData()
                refreshData()
            }
            else -> {}
        }
    }

    /**
     * Reading these before initLayout or bindView has set them throws.
     */
    private lateinit var rootView: ViewGroup
    private lateinit var listView: RecyclerView

}
