/*
 * Lets the user edit the photo and face-recognition check-in settings of an attendance Rule that
 * arrives in the launching intent. launch puts the rule into the start intent, and onViewCreated
 * reads it back into the shared rule field. onViewCreated then shows or hides rows by the
 * face-detect switch and the check-in type, and wires toggles that change rule and call
 * updateFaceViews to restyle the rows. Back writes the edited rule into a result intent with
 * RESULT_OK and finishes the activity. The companion functions build a title and a summary string
 * from the same switches.
 */
package com.tencent.wework.enterprise.attendance.controller

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.tencent.wework.R
import com.tencent.wework.common.controller.SuperFragment
import com.tencent.wework.common.list.BaseContentActivity
import com.tencent.wework.common.views.CommonItemView
import com.tencent.wework.common.views.TopBarView
import com.tencent.wework.enterprise.attendance.model.Rule
import unnamed.Logger
import unnamed.ResourceUtil
import unnamed.ToastUtil

class AttendanceTakePhotoConfigFragment : SuperFragment() {
    /**
     * Assigned in onViewCreated, so any code that reads it must run after the view is created.
     * Every toggle handler and handleBackKeyClicked read and change this one instance.
     */
    lateinit var rule: Rule

    /**
     * With permission, needTakePhoto is always styled enabled. faceCheckIn is enabled only when a
     * photo is required, and faceManage only when photo and face detect are both on.
     * picOnlyTakePhoto is enabled only while no photo is required. For example, isNeedPhoto=true
     * and isUseFaceDetect=false enable faceCheckIn but disable faceManage and picOnlyTakePhoto.
     * Without permission all four rows are styled disabled.
     */
    private fun updateFaceViews(hasPermission: Boolean) {
        if (hasPermission) {
            Attendances.itemViewStyler.setEnabledStyle(requireView().findViewById<CommonItemView>(R.id.needTakePhoto), true)
            Attendances.itemViewStyler.setEnabledStyle(requireView().findViewById(R.id.faceCheckIn), rule.isNeedPhoto)
            Attendances.itemViewStyler.setEnabledStyle(requireView().findViewById<CommonItemView>(R.id.faceManage), rule.isNeedPhoto && rule.isUseFaceDetect)
            // Only faceManage has its click disabled, because its listener does no checks of its
            // own. The toggle rows instead re-check the rule inside their handlers.
            requireView().findViewById<CommonItemView>(R.id.faceManage).isEnabled = rule.isNeedPhoto && rule.isUseFaceDetect
            Attendances.itemViewStyler.setEnabledStyle(requireView().findViewById<CommonItemView>(R.id.picOnlyTakePhoto), !rule.isNeedPhoto)

        } else {
            Attendances.itemViewStyler.setEnabledStyle(requireView().findViewById<CommonItemView>(R.id.needTakePhoto), false)
            Attendances.itemViewStyler.setEnabledStyle(requireView().findViewById<CommonItemView>(R.id.faceCheckIn), false)
            Attendances.itemViewStyler.setEnabledStyle(requireView().findViewById<CommonItemView>(R.id.faceManage), false)
            Attendances.itemViewStyler.setEnabledStyle(requireView().findViewById<CommonItemView>(R.id.picOnlyTakePhoto), false)
            requireView().findViewById<CommonItemView>(R.id.faceManage).isEnabled = false
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_attendance_take_photo_config, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Button id 1 shows the back icon and id 2 shows the title text. The listener reacts only
        // to id 1.
        requireView().findViewById<TopBarView>(R.id.topBar).setButton(1, R.drawable.icon_back, 0)
        requireView().findViewById<TopBarView>(R.id.topBar).setButton(2, 0, getTitle())
        requireView().findViewById<TopBarView>(R.id.topBar).setOnButtonClickedListener(object : TopBarView.OnTopBarButtonClickListener {
            override fun onTopBarViewButtonClicked(v: View?, buttonId: Int) {
                if (buttonId == 1) {
                    handleBackKeyClicked()
                }
            }
        })
        // Falls back to a default Rule when the intent carries none, so the rest of the setup
        // never deals with a null rule.
        rule = Rule.getRuleFromIntent(activity?.intent) ?: Rule()
        val isOpenFaceDetect = Attendances.isOpenFaceDetect()
        Logger.v("AttendanceTakePhotoConfigFragment", "is_open_face_detect:$isOpenFaceDetect")
        if (isOpenFaceDetect) {
            requireView().findViewById<CommonItemView>(R.id.faceCheckIn).visibility = View.VISIBLE
            requireView().findViewById<CommonItemView>(R.id.faceManage).visibility = View.VISIBLE
        } else {
            requireView().findViewById<CommonItemView>(R.id.faceCheckIn).visibility = View.GONE
            requireView().findViewById<CommonItemView>(R.id.faceManage).visibility = View.GONE
        }
        // The photo options are only shown for check-in types 0 and 3
        if (rule.checkinType == 0 || rule.checkinType == 3) {
            requireView().findViewById<CommonItemView>(R.id.needTakePhoto).visibility = View.VISIBLE
            requireView().findViewById<CommonItemView>(R.id.picOnlyTakePhoto).visibility = View.VISIBLE
        } else {
            requireView().findViewById<CommonItemView>(R.id.needTakePhoto).visibility = View.GONE
            requireView().findViewById<CommonItemView>(R.id.picOnlyTakePhoto).visibility = View.GONE
        }
        // Read once and reused by every later updateFaceViews call. The handlers below query
        // rule.hasPermission(32L) again before changing anything.
        val hasPermission = rule.hasPermission(32L)
        requireView().findViewById<CommonItemView>(R.id.needTakePhoto).apply {
            // Turning the photo requirement on also forbids local pictures and checks the
            // picOnlyTakePhoto row. Turning it off clears face detection and unchecks faceCheckIn,
            // so isUseFaceDetect never stays true without a required photo.
            setAccessoryChecked(rule.isNeedPhoto) {
                if (!rule.hasPermission(32L)) return@setAccessoryChecked
                rule.isNeedPhoto = !rule.isNeedPhoto
                requireView().findViewById<CommonItemView>(R.id.needTakePhoto).setChecked(rule.isNeedPhoto)
                if (rule.isNeedPhoto) {
                    rule.setLocalPicForbidden(true)
                    requireView().findViewById<CommonItemView>(R.id.picOnlyTakePhoto).setChecked(true)
                } else {
                    requireView().findViewById<CommonItemView>(R.id.faceCheckIn).setChecked(false)
                    rule.isUseFaceDetect = false
                }
                updateFaceViews(hasPermission)
            }
            Attendances.itemViewStyler.setEnabledStyle(requireView().findViewById(R.id.needTakePhoto), rule.hasPermission(32L))
        }
        requireView().findViewById<CommonItemView>(R.id.faceCheckIn).apply {
            setAccessoryChecked(rule.isUseFaceDetect) {
                // Ignored unless the user has permission and a photo is already required, which
                // matches the disabled style that updateFaceViews gives this row.
                if (!rule.hasPermission(32L) || !rule.isNeedPhoto) return@setAccessoryChecked
                rule.isUseFaceDetect = !rule.isUseFaceDetect
                requireView().findViewById<CommonItemView>(R.id.faceCheckIn).setChecked(rule.isUseFaceDetect)

                updateFaceViews(hasPermission)
            }
        }
        // Opens the face list for the rule's range. A null range is only logged and nothing opens.
        requireView().findViewById<CommonItemView>(R.id.faceManage).setOnClickListener {
            val range = rule.range
            if (range == null) {
                Logger.e("AttendanceTakePhotoConfigFragment", "range is null!")
            } else {
                AttendanceFaceListFragment.start(requireActivity(), range, true, false)
            }
        }
        requireView().findViewById<CommonItemView>(R.id.picOnlyTakePhoto).apply {
            // When no photo is required, the click flips the forbidden flag, and the check mark is
            // then set from canUseLocalPic. When a photo is required, the click only shows a tip,
            // because requiring a photo already forbids local pictures.
            setAccessoryChecked(rule.canUseLocalPic()) {
                if (!rule.hasPermission(32L)) return@setAccessoryChecked
                if (!rule.isNeedPhoto) {
                    rule.setLocalPicForbidden(!rule.canUseLocalPic())
                    requireView().findViewById<CommonItemView>(R.id.picOnlyTakePhoto).setChecked(rule.canUseLocalPic())
                } else {
                    ToastUtil.show(R.string.attendance_pic_only_required_tip, 0)
                }
            }

        }
        // Applies the initial enabled styles after every row's state and listener are set.
        updateFaceViews(hasPermission)
    }

    /**
     * Hands the possibly edited rule back to the caller as RESULT_OK. Returning true marks the
     * back press as handled.
     */
    override fun handleBackKeyClicked(): Boolean {
        val intent = Intent()
        Rule.putRuleIntoIntent(intent, rule)
        activity?.setResult(Activity.RESULT_OK, intent)
        activity?.finish()
        return true
    }

    companion object {

        /**
         * The rule travels in the start intent and is read back in onViewCreated. The caller
         * receives the edited rule under requestCode.
         */
        fun launch(activity: Activity, rule: Rule, requestCode: Int) {
            BaseContentActivity.startFragmentForResult(
                    activity,
                    AttendanceTakePhotoConfigFragment::class.java.name,
                    requestCode) {
                Rule.putRuleIntoIntent(this, rule)
            }
        }

        /**
         * Picks the face-photo title when face detection is switched on globally, otherwise the
         * plain take-photo title.
         */
        fun getTitle(): String {
            val isOpenFaceDetect = Attendances.isOpenFaceDetect()
            Logger.d("AttendanceTakePhotoConfigFragment", "isOpenFaceDetect:$isOpenFaceDetect")
            return if (isOpenFaceDetect) ResourceUtil.getString(R.string.attendance_face_photo_title) else ResourceUtil.getString(R.string.attendance_take_photo_title)
        }


        /**
         * Checks in priority order: face, then required photo, then local-picture state, else off.
         * A null rule also gives off. Face counts only when the global switch is on. For example,
         * with isNeedPhoto=true and isUseFaceDetect=true but the switch off, the required-photo
         * summary is returned.
         */
        fun getSummary(rule: Rule?): String {
            if (rule == null) {
                return ResourceUtil.getString(R.string.attendance_take_photo_summary_off)
            } else {
                val isOpenFaceDetect = Attendances.isOpenFaceDetect()
                val faceSwitch = isOpenFaceDetect && rule.isUseFaceDetect
                val takePhotoSwitch = rule.isNeedPhoto
                val picOnlyTakePhoto = rule.canUseLocalPic()

                Logger.d("AttendanceTakePhotoConfigFragment", "isOpenFaceDetect:$isOpenFaceDetect faceSwitch:$faceSwitch takePhotoSwitch:$takePhotoSwitch picOnlyTakePhoto:$picOnlyTakePhoto")

                return when {
                    faceSwitch -> ResourceUtil.getString(R.string.attendance_take_photo_summary_face)
                    takePhotoSwitch -> ResourceUtil.getString(R.string.attendance_take_photo_summary_need_photo)
                    picOnlyTakePhoto -> ResourceUtil.getString(R.string.attendance_take_photo_summary_pic_only)
                    else -> ResourceUtil.getString(R.string.attendance_take_photo_summary_off)
                }
            }
        }
    }


}
