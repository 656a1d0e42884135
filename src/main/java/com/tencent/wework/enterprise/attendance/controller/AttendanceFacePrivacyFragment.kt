/*
 * Shows a full-screen consent dialog for face check-in and hands control to FaceHelper once
 * consent exists. show() stores the vid and the add-face flag in the arguments and wraps the
 * caller's callback. onViewCreated builds the FaceHelper from those values. It then either skips
 * the page, when consent for that vid is already stored, or builds the agreement text, checkbox
 * and next button. Consent is kept in preferences under a key per vid, written by the next button
 * and read by hasAgreed(), and activity results are forwarded to the helper, which reports
 * outcomes through the wrapped callback.
 */
package com.tencent.wework.enterprise.attendance.controller

import android.content.Intent
import android.os.Bundle
import android.support.v4.app.FragmentActivity
import android.text.SpannableString
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import com.tencent.wework.R
import com.tencent.wework.common.controller.SuperActivity
import com.tencent.wework.common.utils.WwLinkify
import com.tencent.wework.common.views.ConfigurableTextView
import com.tencent.wework.common.views.TopBarView
import com.tencent.wework.common.views.dialog.FullScreenDialogFragment
import com.tencent.wework.statistics.SS
import unnamed.ConfigFactory
import unnamed.FaceHelper
import unnamed.LinkConstants
import unnamed.LinkMovementHelper
import unnamed.ResourceFormatter
import unnamed.ResourceUtil
import unnamed.ToastUtil
import com.tencent.wework.common.web.JsWebLauncher

class AttendanceFacePrivacyFragment : FullScreenDialogFragment() {

    companion object {
        private const val TAG = "AttendanceFacePrivacyFragment"
        private const val REQUEST_CODE = 0x0e3f
        private const val AGREED_KEY = "face_agreed"

        fun show(
                activity: FragmentActivity,
                vid: Long,
                isAddFace: Boolean,
                cb: (Int) -> Unit
        ) {
            // The callback is assigned before show() so it is ready when onViewCreated passes it
            // into FaceHelper; since it is lateinit, reading it before assignment would throw.
            val fragment = AttendanceFacePrivacyFragment().apply {
                // Any result other than the retry code closes the dialog
                this.callback = { result ->
                    cb(result)
                    if (result == FaceHelper.retryResultCode()) {
                        // On the retry code the dialog stays open and detection restarts on the
                        // same helper instance.
                        faceHelper.startDetect()
                    } else {
                        dismiss()
                    }
                }
            }
            val args = Bundle().apply {
                putLong("vid", vid)
                putBoolean(FaceHelper.addFaceKey(), isAddFace)
            }
            fragment.arguments = args
            fragment.show(activity.supportFragmentManager, TAG)
        }

        /**
         * Reads the flag the next button writes; the key is the prefix followed by the vid, so vid
         * 42 uses "face_agreed42", and a vid with no stored consent returns false.
         */
        fun hasAgreed(vid: Long): Boolean {
            val sp = ConfigFactory.getInstance().preferences
            return sp.getBoolean("$AGREED_KEY$vid", false)
        }
    }

    /**
     * Lazy, so arguments are read only on first use, after show() has set them; with no arguments
     * or no key the value falls back to 0.
     */
    private val vid: Long by lazy {
        val arguments = arguments
        arguments?.getLong("vid", 0L) ?: 0L
    }

    private lateinit var callback: (Int) -> Unit
    private lateinit var faceHelper: FaceHelper

    private fun initTopBar() {
        requireView().findViewById<TopBarView>(R.id.topbar).setButton(1, R.drawable.topbar_back, 0)
        requireView().findViewById<TopBarView>(R.id.topbar).setButton(2, 0, ResourceUtil.getString(R.string.face_privacy_topbar_text))
        // This listener dismisses whichever top bar button is clicked, ignoring the type, and
        // sends nothing through the callback itself.
        requireView().findViewById<TopBarView>(R.id.topbar).setOnButtonClickedListener(object : TopBarView.OnTopBarButtonClickListener {
            override fun onTopBarViewButtonClicked(view: View, type: Int) {
                dismiss()
            }

        })
    }

    private fun initView() {
        initTopBar()
        val privacyStr = ResourceFormatter.getString(R.string.face_privacy_link)
        val links = SpannableString(ResourceFormatter.getString(R.string.face_privacy_agree_format, privacyStr))
        // pos is where the link text starts inside the formatted sentence and linkLength is the
        // whole sentence's length, both passed to addClickSpan; e.g. a 20-character sentence whose
        // link starts at index 12 gives 12 and 20.
        val pos = links.indexOf(privacyStr)
        val linkLength = links.length
        val agreeTxt = requireView().findViewById<ConfigurableTextView>(R.id.agreeTxt)
        agreeTxt.movementMethod = LinkMovementHelper.getInstance()
        agreeTxt.text = WwLinkify.addClickSpan(
                links,
                pos,
                linkLength,
                LinkConstants.LINK_COLOR,
                LinkConstants.LINK_PRESSED_COLOR,
                PrivacyLinkClickListener
        )
        val checkBox = requireView().findViewById<CheckBox>(R.id.agreeCheckBox)
        // The next button's enabled state follows the checkbox on every change.
        checkBox.setOnCheckedChangeListener { buttonView, isChecked ->
            val btn = requireView().findViewById<ConfigurableTextView>(R.id.nextTxt)
            btn.isEnabled = isChecked
        }
        val btn = requireView().findViewById<ConfigurableTextView>(R.id.nextTxt)
        btn.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                SS.report(78502610, "checkin_app_face_contract_agree", 1)
                val sp = ConfigFactory.getInstance().preferences
                // Consent for this vid is stored before detection starts, so later openings for
                // the same vid skip this page.
                sp.setBoolean("$AGREED_KEY$vid", true)
                faceHelper.startDetect()
            }
        })
    }

    object PrivacyLinkClickListener : View.OnClickListener {
        override fun onClick(view: View) {
            JsWebLauncher.launch(
                    ResourceFormatter.getString(R.string.face_privacy_doc_title),
                    "https://docs.example/readDocument/20466",
                    0L,
                    0L,
                    0,
                    0L,
                    -1,
                    0,
                    false
            )
            ToastUtil.showToast("跳转协议", 0)
        }

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results from activities the helper launched arrive at this fragment and are handed to
        // the helper unchanged.
        faceHelper.handleActivityResult(requestCode, resultCode, data)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.attendance_face_privacy_fragment, container, false)
        return view
    }


    override fun onStart() {
        super.onStart()
        // Window settings are applied in onStart, when the dialog window exists; dimAmount 0
        // leaves the content behind undimmed, and attributes are reassigned so the change takes
        // effect.
        dialog?.window?.apply {
            setWindowAnimations(R.style.utility_fast_right)
            val attr = attributes.apply {
                dimAmount = 0.0f
            }
            attributes = attr
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Requires the host activity to be a SuperActivity and the arguments to be set, as show()
        // does; the add-face flag defaults to false.
        faceHelper = FaceHelper(activity!! as SuperActivity, this, vid, arguments!!.getBoolean(FaceHelper.addFaceKey(), false), callback)

        // With stored consent the layout is hidden and detection starts at once, so initView and
        // the show report are both skipped.
        if (hasAgreed(vid)) {
            view.visibility = View.GONE
            faceHelper.startDetect()
        } else {
            initView()
            SS.report(78502610, "checkin_app_face_contract_show", 1)
        }
    }
}
