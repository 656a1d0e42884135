/*
 * Builds the running-cast screen, wires its buttons to listener objects, and reacts to cast events
 * that BaseFragment delivers on the main thread through dispatchMessage. The casting flag is this
 * screen's own record of whether the cast is running. setCastingState is the one place that
 * changes it and tells the sender engine, and updateView mirrors it onto the action button's
 * selected state. User changes are answered by posting a CastingUpdateRunnable. State text, a
 * stopped cast and a kick-out are handled in place.
 */
package com.tencent.wework.wecast.activity

import android.os.Bundle
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.tencent.tcd.sender.TCDEngineSender
import com.tencent.wework.R
import unnamed.BackPressHandler
import unnamed.CastStateChangedEvent
import unnamed.CastStoppedEvent
import unnamed.KickOutEvent
import unnamed.UserChangedEvent

/**
 * The running cast: its state and users; pause and resume it, add a receiver, minimize the screen
 * or stop the cast. Back minimizes, as the cast goes on without this screen.
 */
class CastingFragment : BaseFragment(), BackPressHandler {
    /**
     * Starts true because this screen replaces MainFragment only after a cast has started.
     */
    private var casting = true
    private var stateView: TextView? = null
    private var usersView: TextView? = null
    private var actionButton: TextView? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val root = inflater.inflate(R.layout.wecast_casting_fragment, container, false)
        stateView = root.findViewById(R.id.wecast_casting_state) as TextView
        usersView = root.findViewById(R.id.wecast_casting_users) as TextView
        actionButton = root.findViewById(R.id.wecast_casting_action) as TextView
        actionButton?.setOnClickListener(CastingActionClickListener(this))
        root.findViewById<View>(R.id.wecast_casting_pause).setOnClickListener(ToggleCastingClickListener(this))
        root.findViewById<View>(R.id.wecast_casting_add).setOnClickListener(AddCastClickListener(this))
        root.findViewById<View>(R.id.wecast_casting_minimize).setOnClickListener(MinimizeClickListener(this))
        root.findViewById<View>(R.id.wecast_casting_stop).setOnClickListener(StopCastClickListener)
        // Runs after actionButton is assigned, so the button starts selected.
        updateView()
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The handler exists here because onCreate runs before onViewCreated. Posting defers the
        // update until this callback has returned.
        handler?.post(CastingUpdateRunnable(this))
    }

    /** Pauses a running cast, resumes a paused one. */
    fun onCastingAction() {
        setCastingState(!casting)
    }

    fun setCastingState(casting: Boolean) {
        // The engine is told only on a real change, and with the inverse flag: casting false sends
        // pauseCast(true). A repeated call just refreshes the button.
        if (this.casting != casting) {
            this.casting = casting
            TCDEngineSender.getInstance().pauseCast(!casting)
        }
        updateView()
    }

    /** Shows the nicknames of all users of the cast. */
    fun updateUsers(event: UserChangedEvent?) {
        // A null event or a null list leaves the view as it was. A null nickname becomes an empty
        // line, so users "A" and null give "A\n".
        val users = event?.totalList ?: return
        usersView?.text = users.joinToString("\n") { it.nickName ?: "" }
    }

    private fun updateView() {
        actionButton?.isSelected = casting
    }

    override fun onBackPressed(): Boolean {
        // Back runs the same path as the minimize button, with a null view, and reports true
        // whatever that path does.
        MinimizeClickListener(this).onClick(null)
        return true
    }

    override fun dispatchMessage(msg: Message) {
        // msg.obj is the event from BaseFragment.onEvent, and events of any other type are
        // ignored. activity is null once the fragment is detached, and then nothing finishes.
        when (val event = msg.obj) {
            is UserChangedEvent -> handler?.post(CastingUpdateRunnable(this))
            is CastStateChangedEvent -> stateView?.text = event.castState.toString()
            is CastStoppedEvent, is KickOutEvent -> activity?.finish()
        }
    }
}
