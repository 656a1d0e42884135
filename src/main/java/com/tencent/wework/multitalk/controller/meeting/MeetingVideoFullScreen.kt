/*
 * Shows one meeting member's video full screen, chosen by the vid in the launch intent, with name,
 * company, job line and avatar below it and, for the signed-in user, microphone and camera
 * controls. initData picks the video model, initLayout inflates the layout and the video view, and
 * initView binds the model to that view and calls updateView to fill the bottom panel from the
 * room's member list. Room changes arrive on two paths: message-center topics through onTPFEvent
 * and VoipEvents through onVoipEvent. Both return early while finishing and close the screen when
 * the member leaves or is flagged, or when the room exits.
 */
package com.tencent.wework.multitalk.controller.meeting

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout

import com.tencent.wework.R
import com.tencent.wework.common.controller.SuperActivity
import com.tencent.wework.common.views.ConfigurableTextView
import com.tencent.wework.common.views.PhotoImageView
import com.tencent.wework.common.views.WeightHLinearLayout
import com.tencent.wework.multitalk.data.IOnVoipEventLisnter
import com.tencent.wework.multitalk.data.VoipEvent
import com.tencent.wework.multitalk.view.ClickStyleLayout

import unnamed.AccountInfo
import unnamed.ActivityConfig
import unnamed.ResourceUtil
import unnamed.BitFlags
import unnamed.Bindable
import unnamed.CloudVoipRenderer
import unnamed.Logger
import unnamed.MeetingEventDispatcher
import unnamed.MeetingHost
import unnamed.MeetingRoom
import unnamed.MeetingStateListener
import unnamed.MeetingStateViewModel
import unnamed.MeetingStatReporter
import unnamed.ToastManager
import unnamed.ToastManager.ToastHost
import unnamed.VideoLayoutManager.VideoLayoutFactory
import unnamed.ViewBinder
import unnamed.VoipSdkFactory
import unnamed.CloudVoipRenderer.LocalVideoModelListener

@ActivityConfig(1)
class MeetingVideoFullScreen : SuperActivity(), IOnVoipEventLisnter, MeetingStateListener, ToastHost, MeetingHost, LocalVideoModelListener {

    /**
     * Fetched from the factory at construction; the apply block creates the state view model at
     * once, so the toast callback registered in init can already refresh it.
     */
    val voip: MeetingRoom = VoipSdkFactory.getMeetingRoom().apply {
        meetingStateViewModel = MeetingStateViewModel(this, true)
    }
    /**
     * Receives meeting-event topics in onTPFEvent and room entry in onVoipEvent, and owns the
     * toast queue handed out by getToastQueue.
     */
    private val toastManager = MeetingEventDispatcher()

    init {
        // refresh the meeting state view whenever the toast queue changes state
        toastManager.toastQueue.addCallback(object : ToastManager.StateCallback() {
            override fun onActive() {
                refreshView()
            }

            override fun onHide() {
                refreshView()
            }

            // Shared by both callbacks, so showing or hiding a toast each redraws the state view.
            private fun refreshView() {

                meetingStateViewModel.updateView()
            }

        })
    }

    /**
     * Has no initializer, so the value assigned inside voip's apply block, which runs earlier
     * during construction, is kept.
     */
    lateinit var meetingStateViewModel: MeetingStateViewModel

    private lateinit var videoView: RelativeLayout
    private lateinit var videoModel: Bindable<RelativeLayout>
    /**
     * Read on first use, once the activity holds its intent; a missing extra gives 0.
     */
    val memberVid: Long by lazy {
        intent.getLongExtra(EXTRA_MEMBER_VID, 0)
    }
    /**
     * Decides which renderer initData builds, whether updateView shows the controls, and which
     * checks in onStart and onVoipEvent can close the screen.
     */
    val isSelf: Boolean by lazy {
        memberVid == AccountInfo.getVid()
    }
    private val videoViewFactory = VideoLayoutFactory()

    /**
     * Written from the member's joined and video state in updateView and set to true in
     * onVoipEvent.
     */
    private var hasLocalVideo = false

    private lateinit var rootView: ViewGroup

    /**
     * Redraws the bottom panel from the member-list entry whose vid matches. With no entry the
     * name and company are empty, a remote member's controller stays visible and no avatar promise
     * runs. It runs from initView and again from onVoipEvent, so each call replaces the click
     * listeners rather than adding more.
     */
    private fun updateView() {
        //查询成员信息
        var memberDelegate = voip.getMeetingMemberList().find { it.pvMember.vid == memberVid }

        // Left unchanged when the member is not in the list.
        memberDelegate?.let {
            hasLocalVideo = it.isJoined && it.isVideoOn
        }

        val tipsLayout = findViewById<LinearLayout>(R.id.meeting_video_full_screen_bottom_tips)
        // The tips row only appears on the signed-in user's own screen.
        tipsLayout?.visibility = if (isSelf) View.VISIBLE else View.GONE

        val controlLayout = findViewById<LinearLayout>(R.id.meeting_video_full_screen_bottom_controller)

        if (isSelf) {
            val muteMic = findViewById<ClickStyleLayout>(R.id.meeting_video_full_screen_bottom_mute_layout)
            muteMic?.let {
                // Selection mirrors isAudioOn, and the title follows it: selected shows
                // call_muted, otherwise call_unmuted.
                it.setSelected(voip.isAudioOn)
                val title = it.findViewById<ConfigurableTextView>(R.id.meeting_video_full_screen_bottom_mute_title)
                title?.let {
                    val isSelected = muteMic.isSelected
                    val string = if (isSelected) getStringRes(R.string.call_muted) else getStringRes(R.string.call_unmuted)
                    it.text = string
                }
                muteMic.setOnClickListener(View.OnClickListener {
                    // Toggles from the room's audio state rather than the view's, then pushes the
                    // new value to the room and publishes a volume topic for this vid, which
                    // onTPFEvent answers with loadAvatar.
                    muteMic.setSelected(!voip.isAudioOn)

                    voip.setAudioOn(muteMic.isSelected)

                    (ResourceUtil.getMessageCenter().publish("TOPIC_LOCAL_TALKING_VOLUME", 0, 0, 0, memberVid))

                    val title = muteMic.findViewById<ConfigurableTextView>(R.id.meeting_video_full_screen_bottom_mute_title)
                    title?.let {
                        val isSelected = muteMic.isSelected
                        val string = if (isSelected) {
                            getStringRes(R.string.call_muted)
                        } else {
                            // The stat event is reported only when the new state is unselected.
                            MeetingStatReporter.reportEvent("meeting_stop_audio")
                            getStringRes(R.string.call_unmuted)
                        }
                        it.text = string
                    }
                })
            }

            val switchCamera = findViewById<ClickStyleLayout>(R.id.meeting_video_full_screen_bottom_switch_camera_layout)

            switchCamera?.setDisabledUseAlpha(false)

            val closeCamera = findViewById<ClickStyleLayout>(R.id.meeting_video_full_screen_bottom_close_layout)
            closeCamera?.let {
                // Selection mirrors isCameraOn; while selected the controller is hidden and the
                // switch-camera group is enabled, while unselected the controller shows and the
                // group is disabled.
                it.setSelected(voip.isCameraOn)
                val title = it.findViewById<ConfigurableTextView>(R.id.meeting_video_full_screen_bottom_close_title)
                title?.let {
                    val isSelected = closeCamera.isSelected
                    val stringRes = if (isSelected) getStringRes(R.string.call_show_video) else getStringRes(R.string.call_hide_video)
                    it.text = stringRes
                }
                controlLayout?.let {
                    it.visibility = if (closeCamera.isSelected) View.GONE else View.VISIBLE
                }

                switchCamera?.let {
                    it.setGroupEnabled(closeCamera.isSelected)
                }

                closeCamera.setOnClickListener {
                    // As with the microphone, the new state is derived from the room's camera flag
                    // and then sent back to the room.
                    closeCamera.setSelected(!voip.isCameraOn)
                    voip.setCameraOn(closeCamera.isSelected)
                    if (closeCamera.isSelected) {
                        val title = closeCamera.findViewById<ConfigurableTextView>(R.id.meeting_video_full_screen_bottom_close_title)
                        title?.let {
                            it.text = getStringRes(R.string.call_show_video)
                        }
                        controlLayout?.let {
                            it.visibility = View.GONE
                        }
                        switchCamera?.let {
                            it.setGroupEnabled(true)
                        }
                    } else {
                        MeetingStatReporter.reportEvent("meeting_stop_video")
                        val title = closeCamera.findViewById<ConfigurableTextView>(R.id.meeting_video_full_screen_bottom_close_title)
                        title?.let {
                            it.text = getStringRes(R.string.call_hide_video)
                        }

                        finish()
                        switchCamera?.let {
                            it.setGroupEnabled(false)
                        }
                    }
                    // After either branch the view bundle's layout view model, if both exist, gets
                    // ACTION_LOCAL_VIDEO_SWITCH.
                    val viewBundle = voip.getViewBundle()
                    viewBundle?.layoutViewModel?.onVoipEvent(VoipEvent.ACTION_LOCAL_VIDEO_SWITCH)
                }
            }
            switchCamera?.setOnClickListener {
                // The room's implementation check chooses between flipping the front-camera flag
                // directly and dispatching ACTION_LOCAL_CAMERA_CHANGE as an event.
                if (voip.isMeetingTencentCloudImpl()) {
                    voip.setFrontCamera(!voip.isFrontCamera())
                } else {
                    voip.dispatchEvent(VoipEvent.ACTION_LOCAL_CAMERA_CHANGE)
                }
            }
        } else {
            // A missing member counts as video off, so the controller is shown.
            val isVideoOn = memberDelegate.let {
                if (it == null) false else it.isVideoOn
            }
            controlLayout?.visibility = if (isVideoOn) View.GONE else View.VISIBLE
        }

        val videoNickname = findViewById<ConfigurableTextView>(R.id.meeting_video_full_screen_bottom_nickname)
        videoNickname?.let {
            val memberDelegateNickname = memberDelegate?.displayName ?: ""
            it.text = memberDelegateNickname
        }

        val videoCorpName = findViewById<ConfigurableTextView>(R.id.meeting_video_full_screen_bottom_corpname)
        videoCorpName?.let {
            // A missing member compares against corp id 0. When the account's corp id equals the
            // member's, the text is empty and the view below is hidden; otherwise the member's
            // company name shows.
            val corpName = if (AccountInfo.getCorpId() == (memberDelegate?.pvMember?.corpid ?: 0L)) {
                ""
            } else {
                (memberDelegate?.corpName ?: "")
            }

            it.text = corpName

            it.visibility = if (it.text.isNullOrEmpty()) View.GONE else View.VISIBLE

        }

        val videoJob = findViewById<ConfigurableTextView>(R.id.meeting_video_full_screen_bottom_job)
        // Filled when corpNamePromise settles: a result "Dev" shows " | Dev", while an empty
        // result or a failure clears the text.
        videoJob?.let { jobView ->
            memberDelegate?.corpNamePromise()?.done { s ->
                if (s.isEmpty()) {
                    jobView.text = ""
                } else {
                    jobView.text = " | " + s
                }
            }?.fail { jobView.text = "" }
        }

        // Both avatar views get the member's avatar, with the default avatar drawable as fallback.
        memberDelegate?.avatarPromise()?.done { avatar ->
            var avatarWall = findViewById<PhotoImageView>(R.id.meeting_video_full_screen_avatar_wall)
            avatarWall?.let {
                it.setContact(avatar, R.drawable.meeting_member_default_avatar)
                it.findViewById<PhotoImageView>(R.id.meeting_video_full_screen_avatar_wall)
                        ?.setSrcImageWithOptimization(avatar, R.drawable.meeting_member_default_avatar, null)
            }

            var avatarView = findViewById<PhotoImageView>(R.id.meeting_video_full_screen_avatar)
            avatarView?.let {
                it.setContact(avatar, R.drawable.meeting_member_default_avatar)
            }
        }

        // Runs on every call, whether or not the member was found.
        loadAvatar()
    }

    fun getStringRes(resId: Int): String {
        return (ResourceUtil.getString(resId))
    }

    /**
     * Must run before initView, which binds videoModel. A remote member always gets a new
     * CloudVoipRenderer; the signed-in user gets one only when the room's implementation check
     * passes, otherwise the view bundle's capture model, which the !! requires to exist.
     */
    override fun initData(context: Context?, attributeSet: AttributeSet?) {
        super.initData(context, attributeSet)
        if (isSelf) {
            if (voip.isMeetingTencentCloudImpl()) {
                val renderer = CloudVoipRenderer(voip)
                renderer.setShowLocalVideo(true)
                videoModel = renderer
            } else {
                videoModel = voip.getViewBundle()!!.captureViewModel
            }
        } else {
            val renderer = CloudVoipRenderer(voip)
            renderer.setShowLocalVideo(true)
            renderer.setMirrored(true)
            videoModel = renderer
        }
    }

    override fun initLayout(inflater: LayoutInflater?): View? {
        // Inflated without a parent and used directly as the content view, so the findViewById
        // calls elsewhere search this tree.
        rootView = inflater!!.inflate(R.layout.meeting_video_full_screen_layout, null) as ViewGroup
        setContentView(rootView)

        // The factory builds the video container for this member's vid.
        videoView = videoViewFactory.inflateLayout(rootView.context, memberVid, 0, 0, null)


        // Fills the wrapper completely, so the video covers the wrapper's area.
        rootView.findViewById<RelativeLayout>(R.id.meeting_video_full_screen_view_wrapper).addView(videoView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        return rootView
    }

    /**
     * Relies on videoModel from initData and on videoView and rootView from initLayout; calling it
     * before either throws on the lateinit fields.
     */
    override fun initView() {
        adjustSystemStatusBar(null, ResourceUtil.getColor(R.color.status_color_meeting_video_full_screen), null)
        videoModel.bindView(videoView)
        ViewBinder.bind(rootView, meetingStateViewModel, R.id.meeting_video_full_screen_svolume)

        // A tap anywhere on the video closes the screen.
        videoView.setOnClickListener { finish() }

        val layout = findViewById<WeightHLinearLayout>(R.id.id_channel_member_profile)
        // The profile row opens the member's profile for the shown vid.
        if (layout != null) layout.setOnClickListener {
            MeetingStatReporter.openMemberProfile(it.context, memberVid)
        }

        updateView()
    }

    override fun isClickable(): Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Paired with the unsubscribe in onDestroy, which lists the same two topics.
        ResourceUtil.getMessageCenter().subscribe(this, arrayOf("TOPIC_LOCAL_TALKING_VOLUME", "topic_meeting_event"))

        // The room is looked up again through the factory; with no view bundle, no VoipEvents
        // reach onVoipEvent.
        var vc = VoipSdkFactory.getMeetingRoom().getViewBundle()
        vc?.addVoipEventListener(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        ResourceUtil.getMessageCenter().unsubscribe(this, arrayOf("TOPIC_LOCAL_TALKING_VOLUME", "topic_meeting_event"))
        var vc = VoipSdkFactory.getMeetingRoom().getViewBundle()
        vc?.removeVoipEventListener(this)
    }

    override fun onPause() {
        super.onPause()

        // The member's video is marked visible only between onResume and onPause.
        voip.setMemberVideoVisible(this.memberVid, false)
    }

    override fun onResume() {
        super.onResume()

        voip.setMemberVideoVisible(this.memberVid, true)
    }

    override fun onStart() {
        super.onStart()
        // A remote member must still be in the list and joined each time the screen starts; the
        // signed-in user's screen is never closed here.
        if (!isSelf) {
            val findMember = voip.getMeetingMemberList().find { it.pvMember.vid == memberVid && it.isJoined }
            if (findMember == null) {
                finish()
            }
        }
    }

    override fun onTPFEvent(topic: String?, param1: Int, param2: Int, param3: Int, param4: Any?) {
        super.onTPFEvent(topic, param1, param2, param3, param4)

        if (isFinishing) {
            return
        }

        // Volume changes refresh the talking indicator only on the signed-in user's screen.
        if (isSelf && "TOPIC_LOCAL_TALKING_VOLUME".equals(topic)) {
            loadAvatar()
        }

        if ("topic_meeting_event".equals(topic)) {
            // The toast manager sees every meeting event before the checks below.
            toastManager.dispatch(topic, param1, param2, param3, param4)
            var vspk = 0L
            // The last parameter may be a Long or an Int: an Int 7 becomes 7L, while null or any
            // other type leaves 0, which matches only when the launch had no vid extra.
            if (param4 != null) {
                if (param4 is Long) {
                    vspk = param4 as Long
                } else if (param4 is Int) {
                    vspk = (param4 as Int).toLong()
                }
            }

            // Event code 4 closes the screen only when it names the shown member; other codes only
            // reach the toast manager.
            when (param1) {
                4 -> {
                    if (memberVid == vspk) {
                        Logger.log("MeetingVideoFullScreen", "onTPFEvent finish", topic, param1)
                        finish()
                    }
                }
            }
        }
    }

    /**
     * Any Throwable from the load is swallowed, so failures stay silent for every event handler
     * that calls this.
     */
    fun loadAvatar() {
        try {
            MeetingStatReporter.loadMemberAvatar(memberVid, findViewById<ImageView>(R.id.meeting_video_full_screen_sturn_talking), true)
        } catch (t: Throwable) {
        }
    }

    override fun onVoipEvent(event: VoipEvent?) {
        if (isFinishing) {
            return
        }

        // Room entry is passed to the toast manager before the other checks.
        if (VoipEvent.STATE_ENTER_ROOM.equals(event)) {
            toastManager.onEnterRoom()
        }

        try {
            // Every event is forwarded when the model is a renderer. The type check reads
            // videoModel inside the try, so an event that arrives before initData is swallowed
            // along with renderer errors.
            if (videoModel is CloudVoipRenderer) {
                (videoModel as CloudVoipRenderer).onVoipEvent(event)
            }
        } catch (e: Throwable) {
        }
        if (VoipEvent.STATE_EXIT_ROOM.equals(event)) {
            Logger.log("MeetingVideoFullScreen", "onVoipEvent STATE_EXIT_ROOM, finish")
            finish()
        } else if (VoipEvent.STATE_PHONE_CALL_CHANGE.equals(event)) {
            // Closes only when bit 32 of the room flags is set.
            if (BitFlags.hasFlag(voip.getRoomFlags(), 32)) {
                Logger.log("MeetingVideoFullScreen", "onVoipEvent STATE_PHONE_CALL_CHANGE, finish")
                finish()
            }
        } else if (VoipEvent.STATE_REMOTE_PHONE_CALL_CHANGE.equals(event)) {
            // Closes only when bit 8 of the shown member's flags is set.
            if (BitFlags.hasFlag(voip.getMemberFlags(memberVid), 8)) {
                Logger.log("MeetingVideoFullScreen", "onVoipEvent STATE_REMOTE_PHONE_CALL_CHANGE, finish")
                finish()
            }
        } else if (VoipEvent.STATE_MEMBER_CHANGE.equals(event)) {
            if (BitFlags.hasFlag(voip.getMemberFlags(memberVid), 8)) { //对方被挂起
                Logger.log("MeetingVideoFullScreen", "onVoipEvent member FLAG_MEMBER_STATE_HOLD_ON, finish")
                finish()
            } else {
                // A member that cannot be found leaves the screen open and only reloads the
                // avatar.
                var member = voip.findMember(memberVid)
                if (member != null) {
                    // Both branches close on the same joined and in-room test; only the remote
                    // branch also resyncs the controller.
                    if (this.isSelf) {
                        if (!member.isJoined || !member.isInRoom) {
                            Logger.log("MeetingVideoFullScreen", "onVoipEvent finish", member.isInRoom, member.isJoined, member.isVideoOn)
                            finish()
                        }
                    } else {
                        if (!member.isJoined || !member.isInRoom) {
                            Logger.log("MeetingVideoFullScreen", "onVoipEvent finish", member.isInRoom, member.isJoined, member.isVideoOn)
                            finish()
                        } else {
                            this.hasLocalVideo = true

                            val controlLayout = findViewById<LinearLayout>(R.id.meeting_video_full_screen_bottom_controller)
                            // The controller is GONE while the member's video is on. A hidden
                            // or missing controller therefore means video on. For example, GONE
                            // gives true, and VISIBLE gives false.
                            val videoOn = View.VISIBLE != (controlLayout?.visibility ?: View.GONE)

                            // For example, a member whose video is on while the controller is
                            // VISIBLE gives videoOn false, so updateView redraws the panel.
                            if (member.isVideoOn != videoOn) {
                                Logger.log("MeetingVideoFullScreen", "onVoipEvent refresh", member.isInRoom, member.isJoined, member.isVideoOn, videoOn)
                                updateView()
                            }
                        }
                    }
                }

                // Runs whenever the member is not flagged, found or not.
                loadAvatar()
            }
        } else if (VoipEvent.STATE_MEMBER_TALK_CHANGE.equals(event)) {
            loadAvatar()
        }
    }

    /**
     * Toasts shown on this screen come from the same queue whose callbacks refresh the state view.
     */
    override fun getToastQueue(): ToastManager.ToastQueue = toastManager.getToastQueue()

    override fun isToastEnabled(): Boolean = true

    /**
     * Reports false from the moment finish is called, as well as after destruction.
     */
    override fun isActivityAlive(): Boolean {
        return !isFinishing && !isDestroyed
    }

    companion object {
        private const val EXTRA_MEMBER_VID = "extra_member_vid"

        @JvmStatic
        fun launch(activity: Activity, memberVid: Long) {
            var context = activity as Context
            val intent = Intent(context, MeetingVideoFullScreen::class.java)
            intent.putExtra(EXTRA_MEMBER_VID, memberVid)
            ResourceUtil.startActivity(context, intent)
        }
    }
}
