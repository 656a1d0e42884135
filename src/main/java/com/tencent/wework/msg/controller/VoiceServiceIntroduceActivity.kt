/*
 * Shows an introduction screen for a voice customer service and lets the user place a call to it.
 * On creation it builds the top bar and the scroll helper, then asks the profile's PvMerge service
 * for the customer info. The response fills in the avatar and name and sets vid and fwid, and vid
 * in turn enables or disables the call button. Pressing call checks several conditions, refreshes
 * the info, marks callInitiated so that closing uses the call transition, finishes, and after a
 * delay starts the outgoing call with the stored fwid and vid.
 */
package com.tencent.wework.msg.controller

import com.tencent.wework.R
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.support.v7.widget.AppCompatButton
import android.view.View
import android.widget.ScrollView
import com.tencent.wework.common.controller.SuperActivity
import com.tencent.wework.common.views.ConfigurableTextView
import com.tencent.wework.common.views.PhotoImageView
import com.tencent.wework.common.views.TopBarView
import com.tencent.wework.foundation.callback.CgiError
import com.tencent.wework.foundation.logic.Application
import com.tencent.wework.foundation.model.pb.WwPvmerge.GetWWCustomerServiceRsp
import com.tencent.wework.launch.api.ILaunch
import com.tencent.wework.voip.api.IVoip
import com.tencent.wework.voip.api.VoipUtil_EmRemoteCtrl
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty
import org.jdeferred.DoneCallback
import org.jdeferred.FailCallback
import unnamed.ResourceUtil
import unnamed.DialogUtil
import unnamed.Logger
import unnamed.PanelController
import unnamed.PanelHost
import unnamed.StringUtil
import unnamed.ThreadUtil
import unnamed.ResourceUtil.toLongList

class VoiceServiceIntroduceActivity : SuperActivity(), TopBarView.OnTopBarButtonClickListener {

    companion object {
        /**
         * Delay in milliseconds between finishing this screen and starting the outgoing call, read
         * from resources on first access.
         */
        val VOIP_WINDOW_MINI_SCALE_DURATION by lazy { ResourceUtil.getLong(2131361815) }

        /**
         * The context only resolves the target class here; the activity is started through
         * ResourceUtil.
         */
        fun launch(vid: Long, context: Context) {
            val intent = Intent(context, VoiceServiceIntroduceActivity::class.java)
            intent.putExtra("VID", vid)

            ResourceUtil.startActivity(intent)
        }
    }

    // The call button is only enabled while a customer service vid is known
    private val vidDelegate = object : ObservableProperty<Long>(0L) {
        // Runs on every assignment, even when the value does not change, but not for the initial
        // 0L, so the button keeps its layout state until the first response or failure. The safe
        // call skips the update if the view is not found.
        override fun afterChange(property: KProperty<*>, oldValue: Long, newValue: Long) {
            findViewById<AppCompatButton>(R.id.a8u)?.let { it.isEnabled = newValue != 0L }
        }
    }

    private var vid by vidDelegate

    private var fwid = 0L

    private var callInitiated = false

    private var topBarScrollHelper: PanelController? = null

    /**
     * Holds the activity so the asynchronous response can write its fields and views; onDone only
     * forwards to applyCustomerInfo.
     */
    private class CustomerInfoCallback(private val activity: VoiceServiceIntroduceActivity) : DoneCallback<GetWWCustomerServiceRsp> {
        override fun onDone(result: GetWWCustomerServiceRsp) {
            this.applyCustomerInfo(result)
        }

        fun applyCustomerInfo(rsp: GetWWCustomerServiceRsp) {
            activity.vid = rsp.vid
            activity.fwid = rsp.fwid

            // An empty byte array becomes null, so an empty face URL leaves the avatar view
            // untouched rather than loading an empty address.
            val rspAvatarUrl = rsp.faceUrl?.let { activity.bytesToString(it) }
            if (rspAvatarUrl != null) {
                activity.findViewById<PhotoImageView>(R.id.b8h)!!.apply {
                    setOnUrlLoadListener(object : PhotoImageView.OnUrlLoadListener {
                        override fun onImageReset() {
                        }

                        override fun onLoadFinished(result: Boolean) {
                            if (!result) {
                                // If loading the URL fails, the same URL is handed to setContact
                                // with the placeholder resource as the fallback.
                                activity.findViewById<PhotoImageView>(R.id.b8h)!!.setContact(rspAvatarUrl, 2131231295)
                            }
                        }
                    })

                    setImage(rspAvatarUrl, 2131231295, true, null)
                }
            }

            // The name follows the same rule: empty bytes leave the existing text in place.
            val rspNickname = rsp.name?.let { activity.bytesToString(it) }
            if (rspNickname != null) {
                activity.findViewById<ConfigurableTextView>(R.id.ba8)!!.apply {
                    text = rspNickname
                }
            }
        }
    }

    private fun bindCallButton() {
        this.findViewById<AppCompatButton>(R.id.a8u)!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                this@VoiceServiceIntroduceActivity.startOutCall()
            }
        })
        val profileManager = Application.getInstance().GetProfileManager()
        val profile = profileManager.GetCurrentProfile()
        // Argument 0 here, while startOutCall refreshes with 100; both responses write vid and
        // fwid.
        val promise = profile.getServiceManager().GetPvMergeService().getVoipCustomerInfo(0)
        promise.done(CustomerInfoCallback(this))
        promise.fail(object : FailCallback<CgiError> {
            override fun onFail(error: CgiError?) {
                // Assigning 0 fires the observer, so a failed request disables the call button.
                vid = 0L
            }
        })
    }

    private fun bytesToString(bs: ByteArray): String? {
        return if (bs.isNotEmpty()) {
            StringUtil.fromBytes(bs)
        } else {
            null
        }
    }

    private fun overrideTransitionAnim() {
        // callInitiated is set only in startOutCall, so a plain close uses the same transition
        // pair that onCreate opens with.
        if (this.callInitiated) {
            this.overridePendingTransition(2130772055, 2130772118)
        } else {
            this.overridePendingTransition(2130772011, 2130772012)
        }
    }

    override fun finish() {
        super.finish()

        // Both finish and onPause call this, so the chosen transition is applied whichever path
        // ends the screen.
        this.overrideTransitionAnim()
    }

    override fun isSwipeBackSupported(): Boolean {
        // 禁止滑动返回

        return false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        this.setContentView(2131495899)
        this.initTopBar()

        this.initScrollHelper()

        this.bindCallButton()

        this.overridePendingTransition(2130772011, 2130772012)
    }

    override fun onPause() {
        super.onPause()

        if (this.isFinishing) {
            this.overrideTransitionAnim()
        }
    }

    override fun onTopBarViewButtonClicked(view: View, buttonSide: Int) {
        when (buttonSide) {
            // Side 1 is the icon button set in initTopBar; other sides, including the text button
            // on side 2, do nothing here.
            1 -> {
                this.finish()
            }

            else -> {
            }
        }
    }

    private fun initScrollHelper() {
        // The host gives the helper the scroll view and the top bar it coordinates; both views
        // must already exist, so this runs after setContentView.
        this.topBarScrollHelper = PanelController.PanelBuilder.create(object : PanelHost {
            override fun getContentView(): View {
                return this@VoiceServiceIntroduceActivity.findViewById<ScrollView>(R.id.bbv)!!
            }

            override fun getTopBarView(): View {
                return this@VoiceServiceIntroduceActivity.findViewById<TopBarView>(R.id.a6f)!!
            }
        })
    }

    private fun startOutCall() {
        val launch = ILaunch.get()
        // Checks run in this order, so the closed-service dialog appears even when no vid is known
        // yet.
        if (launch.isFinancialVoipClose) {
            DialogUtil.showDialog(this@VoiceServiceIntroduceActivity,
                    ResourceUtil.getString(2131827107), null,
                    ResourceUtil.getString(2131823994), null,
                    null)
            return
        }
        if (IVoip.get().shouldExceptionInterruptOutCall(this)) {
            return
        }

        // A zero vid means no customer service was resolved, so there is no one to call.
        if (0L == this.vid) {
            return
        }
        // If the lock cannot be taken, nothing changes: callInitiated stays false and the screen
        // stays open.
        if (!IVoip.get().acquireLocked(4)) {
            return
        }

        Application.getInstance().run {
            this.GetProfileManager().GetCurrentProfile()
                    .getServiceManager().GetPvMergeService()
                    .getVoipCustomerInfo(100).done(object : DoneCallback<GetWWCustomerServiceRsp> {
                        override fun onDone(rsp: GetWWCustomerServiceRsp) {
                            Logger.log("VoiceServiceIntroduceActivity", "getVoipCustomerInfo(100) done, vid: $vid >> ${rsp.vid}")
                            vid = rsp.vid
                            fwid = rsp.fwid
                        }
                    })
        }
        // Must be set before finish so overrideTransitionAnim chooses the call transition.
        this.callInitiated = true
        this.finish()
        // The runnable reads fwid and vid when it runs, so a refresh response that arrives within
        // the delay changes the call target. For example, a vid of 5 replaced by 7 within the
        // delay means 7 is called.
        ThreadUtil.postDelayed(Runnable {
            val voip = IVoip.get()
            voip.outCall(this@VoiceServiceIntroduceActivity, fwid, IVoip.get().genInviteType(false, false, VoipUtil_EmRemoteCtrl.NO), false, toLongList(longArrayOf(vid)))
        }, VOIP_WINDOW_MINI_SCALE_DURATION)
    }

    private fun initTopBar() {
        // Side 2 gets a text label and side 1 an icon; the click listener dispatches on these side
        // values.
        this.findViewById<TopBarView>(R.id.a6f)!!.setButton(2, 0, ResourceUtil.getString(2131830451))
        this.findViewById<TopBarView>(R.id.a6f)!!.setButton(1, 2131235904, 0)
        this.findViewById<TopBarView>(R.id.a6f)!!.setOnButtonClickedListener(this)

        this.findViewById<TopBarView>(R.id.a6f)!!.setTitleColor(Color.parseColor("#000000"));
        this.findViewById<TopBarView>(R.id.a6f)!!.setBackgroundColor(Color.parseColor("#f1f1f1"));
        // The status bar uses the same color as the top bar background, so the two form one band.
        this.adjustSystemStatusBar(null, Color.parseColor("#f1f1f1"), true)
    }

}
