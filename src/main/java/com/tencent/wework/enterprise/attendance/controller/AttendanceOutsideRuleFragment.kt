/*
 * Shows and edits the random check-in rule: a push time plus linked switches for requiring a
 * photo, photo-only capture and face check-in, and an entry to face management. onCreate asks
 * AttendanceService for the stored rule and copies it into hour, minute and the switches.
 * onViewCreated wires the host activity's time picker and the switch clicks. Every accepted change
 * goes through saveRandomRule, which reads all switch states back from the views, so dependent
 * switches must be set before it runs; refreshCheckStates then restyles which switches look
 * enabled.
 */
package com.tencent.wework.enterprise.attendance.controller

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.tencent.wework.R
import com.tencent.wework.common.controller.SuperFragment
import com.tencent.wework.common.views.CommonItemView
import com.tencent.wework.common.views.SpecialCustomerServiceScrollView
import com.tencent.wework.enterprise.attendance.view.AttendanceTimePickerView
import com.tencent.wework.foundation.logic.AttendanceService
import com.tencent.wework.foundation.model.pb.WwAttendanceCommon
import com.tencent.wework.foundation.model.pb.WwAttendanceModel
import unnamed.Logger
import unnamed.ResourceUtil
import unnamed.ScrollHelper
import unnamed.StringUtil
import unnamed.ToastUtil

class AttendanceOutsideRuleFragment : SuperFragment() {

    /**
     * The push time of day is 10:00 until the fetched rule or the picker replaces it.
     * updateTimeText, saveRandomRule and the time row's click handler all read these two fields.
     */
    var hour: Int = 10
    var minute: Int = 0


    private val LOG_TAG: String = "AttendanceOutsideRuleFragment"
    companion object {
        fun newInstance(): AttendanceOutsideRuleFragment =
                AttendanceOutsideRuleFragment()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        //      获取数据,显示设置信息
        AttendanceService.getService().FetchRandomRule(object : AttendanceService.IFetchRandomRule {
            override fun onResult(setting: WwAttendanceModel.RamdonCheckinSetting?) {
                Logger.v(LOG_TAG, "err", setting?.retcode, "time", StringUtil.utf8String(setting?.pushtime), "noteCanUseLocalPic", setting?.noteCanUseLocalPic, "needPhoto", setting?.needPhoto, "useFaceDetect", setting?.useFaceDetect)
                // Only a non-null setting with retcode 0 is applied. Any other result leaves the
                // defaults and the switches as they are.
                if (setting != null && setting.retcode == 0){
                    var hour = StringUtil.utf8String(setting.pushtime)
                    // pushtime is split on colons, so "09:30:00" gives ["09", "30", "00"] and sets
                    // hour 9 and minute 30. The seconds part is ignored.
                    val min = hour.split(":")

                    // Each field falls back on its own when its part is missing or not a number.
                    // For "abc", hour becomes 10 because the parse fails, and minute becomes 0
                    // because index 1 is absent.
                    this@AttendanceOutsideRuleFragment.hour = runCatching { min[0].toInt() }.getOrDefault(10)
                    this@AttendanceOutsideRuleFragment.minute = runCatching { min[1].toInt() }.getOrDefault(0)
                    // The callback may arrive when there is no view. hour and minute are stored
                    // above either way, but the switches are only touched when a view exists.
                    if (view == null) return
                    updateTimeText()

                    requireView().findViewById<CommonItemView>(R.id.picOnlyTakePhoto).run {
                        // This switch means the opposite of noteCanUseLocalPic: checked means
                        // local pictures are not allowed. saveRandomRule negates it again, so a
                        // load followed by a save keeps the value.
                        this?.setChecked(!setting.noteCanUseLocalPic)
                    }

                    requireView().findViewById<CommonItemView>(R.id.needTakePhoto).run {
                        this?.setChecked(setting.needPhoto)
                    }

//                    人脸识别优先级最高,开启时强制更新其余两个状态

                    if (setting.useFaceDetect){
                        requireView().findViewById<CommonItemView>(R.id.faceCheckIn).run {
                            setChecked(true)
                        }

                        requireView().findViewById<CommonItemView>(R.id.picOnlyTakePhoto).run {
                            this?.setChecked(true)
                        }
                        requireView().findViewById<CommonItemView>(R.id.needTakePhoto).run {
                            this?.setChecked(true)
                        }

                    }else{
                        requireView().findViewById<CommonItemView>(R.id.faceCheckIn).setChecked(false)

                    }


                    // This runs after all switch states are set, because the enabled styling is
                    // computed from needTakePhoto and faceCheckIn.
                    refreshCheckStates()

                }

            }
        })
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.activity_attendance_outside_rules_config, null)
    }




    /**
     * 重新切换到此界面时，需要重置界面滚动位置
     */

    private fun resetScrollPosition(){
        ScrollHelper(requireView().findViewById<SpecialCustomerServiceScrollView>(R.id.outsideRuleScrollView)).scrollTo(1, false)
    }


    private fun saveRandomRule(){

        // Seconds are fixed at zero and both fields are zero-padded, so hour 9 and minute 5 become
        // "09:05:00".
        val time = String.format("%02d:%02d:00", hour, minute)
        // The value is inverted to match the noteCanUseLocalPic meaning applied on load.
        val only_pic = !requireView().findViewById<CommonItemView>(R.id.picOnlyTakePhoto).isChecked
        val need_photo = requireView().findViewById<CommonItemView>(R.id.needTakePhoto).isChecked
        val use_detect = requireView().findViewById<CommonItemView>(R.id.faceCheckIn).isChecked
        Logger.v(LOG_TAG, "requestModify", time, only_pic, need_photo, use_detect)

        // The whole rule is sent from the current view states, not just the field that changed.
        AttendanceService.getService().SetRandomRule(time, only_pic, need_photo, use_detect)

        // The event is posted after every save request; nothing returned by SetRandomRule is
        // checked first.
        ResourceUtil.getEventBus().postEvent("event_topic_attendance", 4, 0, 0, null)

    }

    /**
     * This mostly changes styling; only faceManage also gets its real isEnabled flag set. The
     * other rows keep accepting clicks, so their click handlers enforce the same rules themselves.
     */
    private fun refreshCheckStates() {
//        拍照项始终可用
        requireView().findViewById<CommonItemView>(R.id.needTakePhoto).run {
            Attendances.ItemViewStyler.applyEnabledStyle(this, true)

        }
//        人脸打卡:需要先开启拍照
        requireView().findViewById<CommonItemView>(R.id.faceCheckIn).run {
            var isEnabled = requireView().findViewById<CommonItemView>(R.id.needTakePhoto).isChecked
            Attendances.ItemViewStyler.applyEnabledStyle(this, isEnabled)

        }

//        人脸管理:需要同时开启拍照和人脸打卡
        requireView().findViewById<CommonItemView>(R.id.faceManage).run {
            var isEnabled = requireView().findViewById<CommonItemView>(R.id.needTakePhoto).isChecked &&
                    requireView().findViewById<CommonItemView>(R.id.faceCheckIn).isChecked
            Attendances.ItemViewStyler.applyEnabledStyle(this, isEnabled)
        }
        requireView().findViewById<CommonItemView>(R.id.faceManage).isEnabled =
                requireView().findViewById<CommonItemView>(R.id.needTakePhoto).isChecked &&
                requireView().findViewById<CommonItemView>(R.id.faceCheckIn).isChecked

//        仅拍照:开启拍照后不可修改
        requireView().findViewById<CommonItemView>(R.id.picOnlyTakePhoto).run {
            // Photo-only is styled disabled whenever photos are required, because turning the
            // photo switch on locks photo-only on.
            var isEnabled = !requireView().findViewById<CommonItemView>(R.id.needTakePhoto).isChecked
            Attendances.ItemViewStyler.applyEnabledStyle(this, isEnabled)
        }
    }


    /**
     * 获取宿主Activity中的时间选择器
     */
    private fun findTimePicker(): AttendanceTimePickerView? {
        // The picker belongs to the host activity, and this cast succeeds only when that host is
        // an AttendanceActivity2. The property can still be null.
        return (activity as AttendanceActivity2).timePickerView
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // If no picker is found, no listener is set, and tapping the time row has no effect.
        findTimePicker()?.run {
            setListener(object : AttendanceTimePickerView.OnTimeChangeListener {
                // A confirmed time is stored and shown and the picker is hidden before saving, so
                // saveRandomRule formats the new time.
                override fun onTimeSelected(hour: Int, minute: Int) {
                    Logger.v(LOG_TAG, "onConfirmButtonClicked", hour, minute)
                    this@AttendanceOutsideRuleFragment.hour = hour
                    this@AttendanceOutsideRuleFragment.minute = minute
                    updateTimeText()
                    findTimePicker()?.run {
                        hide()
                    }
                    saveRandomRule()


                }

                // Cancel only hides the picker; hour, minute and the saved rule stay unchanged.
                override fun onCancel() {
                    findTimePicker()?.run {
                        hide()
                    }
                }
            })
        }

        // This shows whatever hour and minute hold now: the defaults, or the fetched values if the
        // fetch finished first.
        updateTimeText()
        requireView().findViewById<CommonItemView>(R.id.checkinTime).run {
            setBlackTitle(ResourceUtil.getString(R.string.attendance_random_rule_time_title))
        }

        requireView().findViewById<CommonItemView>(R.id.checkinTime).run {
            setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    // The picker takes seconds since midnight, so 9:30 gives 9*3600 + 30*60 =
                    // 34200.
                    val times = hour * 60 * 60 + minute * 60

                    findTimePicker()?.setTime(times)

                }
            })
        }


        // When face detection is unsupported, the face rows are hidden, but refreshCheckStates
        // still reads their checked states and saveRandomRule still sends them.
        val is_support = Attendances.isOpenFaceDetect()
        Logger.v("AttendanceTakePhotoConfigFragment", "is_open_face_detect:$is_support")
        if (is_support) {
            requireView().findViewById<CommonItemView>(R.id.faceCheckIn).run {
                setVisibility(View.VISIBLE)
            }


            requireView().findViewById<CommonItemView>(R.id.faceManage).run {
                setVisibility(View.VISIBLE)
            }
        } else {
            requireView().findViewById<CommonItemView>(R.id.faceCheckIn).run {
                setVisibility(View.GONE)
            }
            requireView().findViewById<CommonItemView>(R.id.faceManage).run {
                setVisibility(View.GONE)

            }
        }


        requireView().findViewById<CommonItemView>(R.id.needTakePhoto).run {
            // The accessory starts with the row's current state. The fetched rule may change it
            // later through setChecked.
            setAccessoryChecked(requireView().findViewById<CommonItemView>(R.id.needTakePhoto).isChecked, object : View.OnClickListener {
                override fun onClick(v: View?) {

                    requireView().findViewById<CommonItemView>(R.id.needTakePhoto).run {
                        setChecked(!isChecked)
                    }
                    // Dependent switches are adjusted before saving because saveRandomRule reads
                    // every switch. Turning photo off also clears face check-in, which makes the
                    // refresh below disable face management.
                    if (requireView().findViewById<CommonItemView>(R.id.needTakePhoto).isChecked){
//                        开启拍照时,自动勾选仅拍照
                        requireView().findViewById<CommonItemView>(R.id.picOnlyTakePhoto).run {
                            setChecked(true)
                        }

                    }else{
//                        关闭拍照时,同时关闭人脸打卡
                        requireView().findViewById<CommonItemView>(R.id.faceCheckIn).run {
                            setChecked(false)
                        }
                    }

                    saveRandomRule()
                    refreshCheckStates()

                }
            })
        }



        requireView().findViewById<CommonItemView>(R.id.faceCheckIn).run {
            setAccessoryChecked(requireView().findViewById<CommonItemView>(R.id.faceCheckIn).isChecked, object : View.OnClickListener {
                override fun onClick(v: View?) {
                    // Clicks are ignored while photo is off, matching the disabled style from
                    // refreshCheckStates.
                    if (!requireView().findViewById<CommonItemView>(R.id.needTakePhoto).isChecked){
                        return
                    }
                    requireView().findViewById<CommonItemView>(R.id.faceCheckIn).run {
                        setChecked(!isChecked)
                    }



                    saveRandomRule()
                    refreshCheckStates()

                }
            })
        }



        requireView().findViewById<CommonItemView>(R.id.faceManage).run {
            setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {

                    // This opens the face list with a newly constructed CheckinRange and both
                    // flags false.
                    AttendanceFaceListFragment.start(activity!!, WwAttendanceCommon.CheckinRange(), false, false)

                }
            })
        }


        requireView().findViewById<CommonItemView>(R.id.picOnlyTakePhoto).run {
            setAccessoryChecked(requireView().findViewById<CommonItemView>(R.id.picOnlyTakePhoto).isChecked, object : View.OnClickListener {
                override fun onClick(v: View?) {
                    // While photo is required, photo-only is locked on and a click only shows a
                    // tip; otherwise it toggles and saves. No refresh follows, since
                    // refreshCheckStates does not read this switch.
                    if (requireView().findViewById<CommonItemView>(R.id.needTakePhoto).isChecked){
                        ToastUtil.showToast(R.string.attendance_pic_only_take_photo_tip, 0)
                    }else{

                        requireView().findViewById<CommonItemView>(R.id.picOnlyTakePhoto).run {
                            setChecked(!isChecked)
                        }

                        saveRandomRule()
                    }



                }
            })
        }


    }

    fun updateTimeText() {
        // The text omits seconds, so hour 9 and minute 5 show "09:05". requireView throws without
        // a view, which is why the fetch callback checks for one before calling this.
        requireView().findViewById<CommonItemView>(R.id.checkinTime)?.run {
            val time =String.format("%02d:%02d",hour,minute)
            setRightText(time)
        }



    }

    /**
     * This is called only when show or hide changes the hidden state, not on the first display, so
     * the scroll reset happens only when returning to this screen.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)

        if (!hidden) {
            resetScrollPosition()
        }
    }
}
