/*
 * Shows one person's attendance face record. Admins can delete it or ask the person to enroll, and
 * the person can record or re-record it. start() packs the person id, face file id and admin flag
 * into the intent, and initData reads them back. initData then loads the user and calls
 * bindUserInfo, which resets the face area and calls requestFaceInfo. The view model's userFaceMap
 * answers through the observer set in initData, which calls updateFaceView. The shared fields
 * faceUrl and isAdmin decide which buttons updateFaceView shows and what onClick does with them.
 */
package com.tencent.wework.enterprise.attendance.controller

import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import com.rockerhieu.emojicon.EmojiconTextView
import com.tencent.wework.common.controller.SuperActivity
import com.tencent.wework.common.model.UserSceneType
import com.tencent.wework.common.views.ConfigurableTextView
import com.tencent.wework.common.views.PhotoImageView
import com.tencent.wework.common.views.TopBarView
import com.tencent.wework.contact.api.ContactListActivity_Params
import com.tencent.wework.contact.api.IContact
import com.tencent.wework.contact.api.IUserManager
import com.tencent.wework.enterprise.attendance.viewmodel.FaceViewModel
import com.tencent.wework.foundation.callback.ICommonStringCallback
import com.tencent.wework.foundation.logic.AttendanceService
import com.tencent.wework.login.api.IAccount
import com.tencent.wework.msg.api.IMsg
import com.tencent.wework.setting.views.CommonItemButton
import com.tencent.wework.statistics.SS
import unnamed.AttendanceFaceRouter
import unnamed.AttendanceManager
import unnamed.UserInfo
import unnamed.DialogUtil
import unnamed.FaceStatus
import unnamed.FontSizeManager
import unnamed.LiveDataUtil
import unnamed.Logger
import unnamed.ProtoBytesUtil
import unnamed.ResourceUtil
import unnamed.ResultCallback2
import unnamed.ToastUtil

/**
 * 考勤人脸详情
 */
class AttendanceFaceDetailActivity : SuperActivity(), View.OnClickListener {

    /**
     * Intent extra keys shared by start() and initData(); renaming a key on one side only makes
     * initData fall back to its defaults of 0, null and false.
     */
    companion object {
        const val TAG = "AttendanceFaceDetailActivity"
        private const val REQUEST_CODE_FACE = 123
        private const val EXTRA_VID = "vid"
        private const val EXTRA_FACE_URL = "face"
        private const val EXTRA_IS_ADMIN = "admin"

        /**
         * The tracking call below runs only when isAdmin is exactly true, so null and false both
         * skip it.
         */
        fun start(context: Context, vid: Long, face: String?, isAdmin: Boolean? = true) {
            val intent = Intent(context, AttendanceFaceDetailActivity::class.java)
            intent.putExtra(EXTRA_VID, vid)
            intent.putExtra(EXTRA_FACE_URL, face)
            intent.putExtra(EXTRA_IS_ADMIN, isAdmin)

            context.startActivity(intent)

            if (isAdmin == true) {
                SS.f(78502610, "checkin_app_face_rule_profile_view", 1)
            }
        }
    }

    /**
     * Id of the person whose face is shown; it keys both the userFaceMap lookup and the delete,
     * fetch and notify requests.
     */
    private var vid = 0L
    /**
     * A file id rather than a plain URL: setImageByFileId draws it and the image click turns it
     * into a download URL. Null or empty means no face is recorded, and updateFaceView and the
     * first button in onClick branch on that.
     */
    private var faceUrl: String? = null
    private var isAdmin: Boolean = false

    /**
     * 人脸数据管理
     */
    private val faceViewModel: FaceViewModel by lazy {
        ViewModelProviders.of(this).get(FaceViewModel::class.java)
    }

    override fun bindView() {
        super.bindView()
        setContentView(2131493542)
    }

    override fun initData(context: Context?, intent: AttributeSet?) {
        super.initData(context, intent)

        // Missing extras give vid 0, a null face id and a non-admin view.
        vid = getIntent().getLongExtra(EXTRA_VID, 0L)
        faceUrl = getIntent().getStringExtra(EXTRA_FACE_URL)
        isAdmin = getIntent().getBooleanExtra(EXTRA_IS_ADMIN, false)

        Logger.v(TAG, "vid:$vid")

        /**
         * 获取uid详细信息
         */
        IUserManager.get().getUserByIdWithScene(vid, 4, 0L) { errorCode, user ->
            Logger.v(TAG, "getUserByIdWithScene,errorCode:$errorCode,user:${user.getNameOrEngName()}")

            // bindUserInfo can run twice, once for each lookup below, the first without a scene
            // and the second with UserSceneType(4, 0L). Each run hides the buttons and refetches
            // the face, so it must stay repeatable.
            if (errorCode == 0) {
                UserInfo.getUserInfoFromUser(user) { errorCode, userInfo ->
                    runOnUiThread {
                        Logger.v(TAG, "getUserInfoFromUser,本地,errorCode:$errorCode,userInfo:$userInfo")
                        bindUserInfo(userInfo)
                    }
                }
                UserInfo.getUserInfoFromUser(user, { errorCode, userInfo ->
                    runOnUiThread {
                        Logger.v(TAG, "getUserInfoFromUser,网络,errorCode:$errorCode,userInfo:$userInfo")
                        bindUserInfo(userInfo)
                    }
                }, UserSceneType(4, 0L))
            } else {
                ToastUtil.showToast(2131830589, 0)
            }
        }

        /**
         * 初始化TopBar
         */
        val topBar = findViewById<TopBarView>(2131304610)
        // Only button 1 is handled; button 2 is given just a title string.
        initTopBar(topBar)

        /**
         * 获取人脸信息
         */
        faceViewModel.userFaceMap.observe(this, Observer {
            // A null map or a map without this vid sets faceUrl to null, which draws the no-face
            // state.
            faceUrl = it?.get(vid)
            Logger.v(TAG, "getFaceData,observe,url:$faceUrl , vid:$vid")
            updateFaceView()
        })
    }

    fun initTopBar(topBarView: TopBarView) {
        topBarView.setButton(1, 2131236417, null)
        topBarView.setButton(2, -1, ResourceUtil.getString(2131822206))
        topBarView.setOnButtonClickedListener { _, id ->
            if (id == 1) {
                onBackClick()
            }
        }
    }

    private fun updateFaceView() {
        // With a face, the first button shows the photo and becomes delete for admins or re-record
        // for others, and the notify button is hidden. Without a face, the first button offers
        // recording and the notify button appears only for admins.
        if (faceUrl?.isNotEmpty() == true) {
            AttendanceManager.setImageByFileId(faceUrl, findViewById<PhotoImageView>(2131299489))
            Logger.v(TAG, "setImageByFileId,url:$faceUrl")
            findViewById<CommonItemButton>(2131299486).setTextColorType(if (isAdmin) 1 else 0)
            findViewById<CommonItemButton>(2131299486).setText(if (isAdmin) 2131822198 else 2131822202)
            findViewById<CommonItemButton>(2131299486).visibility = View.VISIBLE
            findViewById<CommonItemButton>(2131299487).visibility = View.GONE
            findViewById<LinearLayout>(2131299490).visibility = View.VISIBLE
            findViewById<ConfigurableTextView>(2131304252).setText(ProtoBytesUtil.getString(2131822204))
            findViewById<ConfigurableTextView>(2131304252).visibility = View.VISIBLE
        } else {
            findViewById<CommonItemButton>(2131299486).setTextColorType(0)
            findViewById<CommonItemButton>(2131299486).setText(2131822197)
            findViewById<CommonItemButton>(2131299486).visibility = View.VISIBLE
            findViewById<CommonItemButton>(2131299487).visibility = if (isAdmin) View.VISIBLE else View.GONE
            findViewById<LinearLayout>(2131299490).visibility = View.GONE
            findViewById<ConfigurableTextView>(2131304252).setText(ProtoBytesUtil.getString(2131822195))
            findViewById<ConfigurableTextView>(2131304252).visibility = View.VISIBLE
        }
    }

    /**
     * Only the positive button starts the delete; the dialog is dismissed whatever the choice.
     */
    private fun showDeleteFaceDialog() {
        DialogUtil.showWarningDialog(
            this,
            ProtoBytesUtil.getString(2131822198),
            ProtoBytesUtil.getString(2131822199),
            ProtoBytesUtil.getString(2131824036),
            ProtoBytesUtil.getString(2131823783)
        ) { dialog, which ->
            if (which == DialogInterface.BUTTON_POSITIVE) {
                deleteFaceData()
            }
            dialog.dismiss()
        }
    }

    private fun deleteFaceData() {
        // The observer is registered before deleteUserFace2 is sent, so the result is not missed.
        // A null or non-zero code shows a failure toast, while 0 clears faceUrl; either way the
        // view is redrawn.
        LiveDataUtil.observe(
            faceViewModel.deleteUserFaceResult,
            this,
            Observer<Int> {
                Logger.v(TAG, "deleteFaceData,observe,err:$it")
                if (it == null || it != 0) {
                    ToastUtil.showToast(2131822449, 0)
                } else {
                    ToastUtil.showToast(2131822200, 0)
                    faceUrl = null
                    SS.f(78502610, "checkin_app_face_mnger_remove_face", 1)
                }

                updateFaceView()
            }
        )

        faceViewModel.deleteUserFace2(vid, IAccount.get().corpId)
    }

    /**
     * 录入人脸
     */
    private fun recordFace() {
        // The event name tells the admin upload apart from the person's own re-upload.
        SS.f(78502610, if (isAdmin) "checkin_app_face_mnger_upload_click" else "checkin_app_face_setting_reupload_click", 1)

        AttendanceFacePrivacyFragment.show(this, vid, isAdmin) {
            // Only the status equal to FaceStatus.getFaceBlue() triggers a refetch; any other
            // status leaves the view as it is.
            if (it == FaceStatus.getFaceBlue()) {
                requestFaceInfo()
            }
        }
    }

    /**
     * 通知录入
     */
    private fun notifyRecordFace() {
        Logger.v(TAG, "notifyRecordFace,vid:$vid")

        // The user is looked up again so a contact item can be built as the target of the
        // notification card.
        IUserManager.get().getUserByIdWithScene(vid, 4, 0L) { errCode, user ->
            Logger.v(TAG, "notifyRecordFace,errcode:$errCode")

            val item = IContact.get().initContactItem(1, user, false)
            AttendanceFaceRouter.sendNotification(
                item,
                this,
                ProtoBytesUtil.getString(2131822186),
                ProtoBytesUtil.getString(2131822192),
                "https://attendance.example/admin/attendance/h5/support/face",
                ProtoBytesUtil.getString(2131822192),
                ProtoBytesUtil.getString(2131822191),
                "http://static.example/icon/live_compare_guide_head_w.png",
                ResultCallback2<Boolean> { success ->
                    ToastUtil.showToast(2131828134, 0)
                    Logger.v(TAG, "success:$success")
                    SS.f(78502610, "checkin_app_face_mnger_card_upload", 1)
                    // The callback returns true after the toast and the tracking call.
                    true
                }
            )
        }
    }

    private fun requestFaceInfo() {
        Logger.v(TAG, "requestFaceInfo,faceUrl:$faceUrl")

        // A known id, such as one passed to start(), is drawn at once. A null or empty id skips
        // this, so the buttons hidden by bindUserInfo stay hidden until userFaceMap answers.
        if (faceUrl?.isEmpty() == false) {
            updateFaceView()
        }

        // The request covers only this vid; its reply comes back through the userFaceMap observer
        // in initData.
        faceViewModel.getUserFace2(longArrayOf(vid), IAccount.get().corpId, false)
    }

    /**
     * 获取部门信息视图
     */
    private fun showDepartInfo(userInfo: UserInfo, isFoldView: Boolean = false) {
        // The first call uses isFoldView false and fills the existing row with department 0.
        // Tapping the expand row calls again with true, which refills row 0 and appends one new
        // FaceListItemView for each further department.
        var detailView = findViewById<FaceListItemView>(2131298634)
        val departs = userInfo.getDepartments(0)

        Logger.v(TAG, "showDepartInfo,size:${departs.size}")

        if (departs.isEmpty()) {
            detailView.visibility = View.GONE
            findViewById<LinearLayout>(2131303792).visibility = View.GONE
            return
        }

        detailView.visibility = View.VISIBLE
        // For example, with 3 departments the unfolded view shows the expand row, and the loop
        // stops at index 1. The expanded call hides that row and adds 2 new rows for indexes 1 and
        // 2.
        findViewById<LinearLayout>(2131303792).visibility = if (isFoldView || departs.size <= 1) View.GONE else View.VISIBLE

        findViewById<LinearLayout>(2131303792).setOnClickListener {
            showDepartInfo(userInfo, true)
        }

        departs.forEachIndexed { index, departmentEntry ->
            if (index > 0) {
                // forEachIndexed is inline, so this return leaves showDepartInfo itself and every
                // later department is skipped.
                if (!isFoldView) return
                else {
                    detailView = FaceListItemView(findViewById<FaceListItemView>(2131298634).context)
                    findViewById<LinearLayout>(2131298635).addView(detailView, findViewById<LinearLayout>(2131298635).childCount)
                }
            }
            // Only the first row carries the label; later rows pass empty text.
            detailView.setMainInfoOrEmpty(if (index == 0) ResourceUtil.getString(2131824177) else "", "")
            detailView.setContentInfo(departmentEntry.getContentInfo())
            detailView.setDetailInfo(departmentEntry.getDetailInfo(), 32767)
            detailView.setTopDividerVisible(true)
            detailView.setBottomDividerVisible(true)
            detailView.setRightIconVisibility(View.GONE)
            // Only the last row gets a zero divider margin, which closes the list flush.
            detailView.setBottomDividerMargin(if (index == departs.size - 1) 0 else ProtoBytesUtil.getDimensionPixelSize(2131166263))
            // Each row opens the contact list for its own department, captured per iteration.
            detailView.setOnClickListener { _ ->
                val params =
                    ContactListActivity_Params()
                params.mode = 7
                params.scene = 0
                params.fromType = 0
                startActivity(
                    IContact.get().obtainIntent_ContactListActivity(
                        this@AttendanceFaceDetailActivity,
                        departmentEntry.getDepartment(),
                        params
                    )
                )
            }

            val fontScale: Float = FontSizeManager.getInstance().getFontScale()
            // The label width grows with the font scale, e.g. a scale of 1.2 times a 100 px base
            // gives 120 px.
            detailView.setMainInfoWidth((fontScale * ResourceUtil.getDimensionPixelSize(2131165946)).toInt())
            detailView.setShowBackground(false)
        }
    }

    private fun bindUserInfo(userInfo: UserInfo) {
        // Admins see the avatar, name, gender and departments, while non-admins get the header and
        // department list hidden.
        if (isAdmin) {
            findViewById<PhotoImageView>(2131297010).setContact(userInfo.photoUrl, 2131232101)
            findViewById<EmojiconTextView>(2131301991).text = IContact.get()
                .initContactItem(1, userInfo.mUser, false).realName
            // A gender value of 1 picks the second icon, and any other value, 0 included, picks
            // the male icon.
            setGender(userInfo.gender != 1)
            showDepartInfo(userInfo, false)
        } else {
            findViewById<RelativeLayout>(2131300184).visibility = View.GONE
            findViewById<LinearLayout>(2131298635).visibility = View.GONE
        }
        findViewById<PhotoImageView>(2131299489).setOnClickListener(this)
        // The face area and both buttons are hidden here until updateFaceView decides what to
        // show.
        findViewById<LinearLayout>(2131299490).visibility = View.GONE

        findViewById<CommonItemButton>(2131299486).visibility = View.GONE
        findViewById<CommonItemButton>(2131299487).visibility = View.GONE
        findViewById<CommonItemButton>(2131299486).setOnClickListener(this)
        findViewById<CommonItemButton>(2131299487).setOnClickListener(this)

        requestFaceInfo()
    }

    /**
     * 设置人的性别
     */
    private fun setGender(isMale: Boolean) {
        if (isMale) {
            findViewById<ImageView>(2131299978).setImageResource(2131231919)
        } else {
            findViewById<ImageView>(2131299978).setImageResource(2131231931)
        }
    }

    override fun onClick(v: View?) {
        // Delete is offered only to an admin when a face exists. A non-admin who has a face
        // records again instead.
        if (v == findViewById<CommonItemButton>(2131299486)) {
            if (faceUrl?.isNotEmpty() == true && isAdmin) {
                showDeleteFaceDialog()
            } else {
                recordFace()
            }
        } else if (v == findViewById<CommonItemButton>(2131299487)) {
            notifyRecordFace()
        } else if (v == findViewById<PhotoImageView>(2131299489)) {
            // A null id does nothing. Otherwise the id is resolved to a download URL, and the
            // image viewer opens with that one path.
            faceUrl?.let {
                AttendanceService.getService()
                    .getCosPicDownloadUrlByFileid(it, ICommonStringCallback { errorCode, data ->
                        Logger.v(TAG, "点击人脸图片,getCosPicDownloadUrlByFileid,errorCode:$errorCode,data:$data")
                        IMsg.get().startActivityByImagePath(arrayOf(data), 0, 0)
                    })
            }
        }
    }
}
