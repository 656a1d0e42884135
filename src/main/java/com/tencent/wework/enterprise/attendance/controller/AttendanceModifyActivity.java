/*
 * Edits a check-in's note and its attached images, then either sends the change to the attendance
 * service or hands the edit back to the caller. newIntent packs a ModifyParam into intent extras,
 * and onCreate unpacks them through initData into ModifyState, binds the widgets in initUI and
 * renders them with updateView. Image edits come back through onActivityResult from the picker,
 * the camera and the full-screen viewer. Each one rewrites modifyState.imagePaths and redraws the
 * thumbnail row. On submit, types 1 and 3 start a ModifyTask, which uploads any local files,
 * rewrites cell URLs and sends the update before reporting through onResult. Type 2 returns the
 * comment and paths as the activity result.
 */
package com.tencent.wework.enterprise.attendance.controller;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.Toast;

import com.google.protobuf.nano.MessageNano;
import com.tencent.wework.R;
import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.views.ConfigurableEditText;
import com.tencent.wework.common.views.PhotoImageView;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.foundation.callback.ICommonStringArrayCallback;
import com.tencent.wework.foundation.callback.ICreateAttendanceCallBack;
import com.tencent.wework.foundation.logic.AttendanceService;
import com.tencent.wework.foundation.model.Attendance;
import com.tencent.wework.foundation.model.pb.WwAttendance;
import com.tencent.wework.msg.MediaSendData;
import com.tencent.wework.msg.api.IMsg;
import com.tencent.wework.statistics.SS;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import unnamed.CancelableTask;
import unnamed.StringUtil;
import unnamed.ImagePicker;
import unnamed.DialogUtil;
import unnamed.ConfigFactory;
import unnamed.Logger;
import unnamed.CameraParams;
import unnamed.ResourceUtil;
import unnamed.DebugFlags;
import unnamed.AttendanceManager;

/**
 * The activity is its own text watcher, add-button listener and top bar listener, so every
 * keystroke in the comment field and every top bar press arrive here. The submit button is the top
 * bar button with id 32, and every place that enables or disables it goes through isSubmitEnabled.
 */
public class AttendanceModifyActivity extends SuperActivity implements TextWatcher, View.OnClickListener, TopBarView.OnTopBarButtonClickListener {
    private String pendingImageUrl;
    /**
     * Holds camera files captured while local pictures are disallowed. deleteTakePhotoFiles
     * removes them only after a successful submit.
     */
    private List<String> takePhotoFiles = new ArrayList<>();
    /**
     * One listener instance is shared by every thumbnail. It tells them apart by the Integer tag
     * that updateImageList sets.
     */
    private ImageClickListener imageClickListener = new ImageClickListener();
    /**
     * Null until the first submit. Each submit replaces it, and onDestroy cancels whatever is
     * current.
     */
    private ModifyTask modifyTask = null;
    private ModifyState modifyState = new ModifyState();
    private ArrayList<String> localImagePaths = new ArrayList<>();
    /**
     * The widget references stay null until initUI fills them, so any method that touches views
     * must run after initUI.
     */
    private Views views = new Views();

    /**
     * The extras written here are exactly the keys initData reads back, so a key renamed in one
     * place must be renamed in the other. The comment, image array and report flag are always
     * written, even for types that ignore them.
     */
    public static Intent newIntent(Context context, ModifyParam param) {
        Intent intent = new Intent(context, AttendanceModifyActivity.class);
        intent.putExtra("intent_key_type", param.type);
        // CheckinData is passed as nano protobuf bytes and only when present. Types 1 and 3 parse
        // it back in initData.
        if (param.checkinData != null) {
            intent.putExtra("intent_key_check_in_data", MessageNano.toByteArray(param.checkinData));
        }
        intent.putExtra("intent_key_comment", param.comment);
        intent.putExtra("intent_key_image_list_arr", param.imageList);
        intent.putExtra("intent_key_report_reason", param.reportReason);

        return intent;
    }

    /**
     * ModifyTask.work uses this scan to reuse an existing server cell for every path still in the
     * list, so that cell keeps its flags.
     */
    private WwAttendance.ImageCell findCell(WwAttendance.ImageCell[] cells, String imagePath) {
        if (cells == null) {
            return null;
        }

        for (WwAttendance.ImageCell cell : cells) {
            // Matches on the decoded imageurl string. The first matching cell wins, and a null
            // array gives null.
            if (new String(cell.imageurl).equals(imagePath)) {
                return cell;
            }
        }
        return null;
    }

    /**
     * Submit is enabled only when the edited comment differs from originalComment or imageChanged
     * is set. It is disabled while a modify task is running.
     */
    private boolean isSubmitEnabled() {
        // The result starts enabled, and each check below can only turn it off.
        boolean res = true;

        // 备注无修改
        if (this.modifyState.param.comment.equals("")) {
            // The raw, untrimmed field text is compared with originalComment. For example, with
            // original "late", no image change and field text "late", the result is false. "late "
            // with a trailing space gives true, even though submit later trims it back to "late".
            if (this.views.commentEdit.getText().toString().equals(this.modifyState.originalComment) && !this.modifyState.imageChanged) {
                res = false;
            }
        } else if (this.views.commentEdit.getText().toString().equals(this.modifyState.originalComment) && !this.modifyState.imageChanged) {
            res = false;
        }

        // 正在请求
        if (res && this.modifyTask != null && this.modifyTask.isRunning()) {
            res = false;
        }

        return res;
    }

    /**
     * Rebuilds the thumbnail row from scratch out of modifyState.imagePaths. Every path becomes a
     * 43dp square PhotoImageView with a 10dp right margin, and the add button follows when
     * allowed. It runs after every change to the list.
     */
    private void updateImageList() {
        Logger.v("AttendanceModifyActivity:attendance", "updateImageList start");
        Logger.v("AttendanceModifyActivity:attendance", "updateImageList imageCount:", this.modifyState.imagePaths.size());

        // One LayoutParams instance is shared by every thumbnail built in this pass. Sizes are
        // converted from dp so the row looks the same across screen densities.
        final LayoutParams params = new LayoutParams(ResourceUtil.dip2px(43.0f), ResourceUtil.dip2px(43.0f));
        params.setMargins(0, 0, ResourceUtil.dip2px(10.0f), 0);

        // Clearing first also detaches the add button. Without this, addAddButtonIfNeeded would
        // try to add a view that still has a parent, which Android rejects with an exception.
        views.imageContainer.removeAllViews();

        if (this.modifyState.imagePaths == null) {
            addAddButtonIfNeeded();
        } else {
            for (int i = 0; i < this.modifyState.imagePaths.size(); i++) {
                final PhotoImageView imageView = new PhotoImageView(this);
                imageView.setLayoutParams(params);
                views.imageContainer.addView(imageView);

                final String imagePath = this.modifyState.imagePaths.get(i);
                if (imagePath != null && imagePath.startsWith("fileid://")) {
                    final String fileid = imagePath.replace("fileid://", "");
                    AttendanceManager.loadImageByFileId(fileid, imageView);
                } else {
                    imageView.setImage(imagePath, null);
                }

                imageView.setOnClickListener(this.imageClickListener);
                // The tag is the list index. ImageClickListener reads it back as the selected
                // image.
                imageView.setTag(i);
            }
            // The add button appears only while there are fewer than 4 images, and only if the
            // type's photo rules allow it.
            if (this.modifyState.imagePaths.size() < 4) {
                addAddButtonIfNeeded();
            }
        }

        // This clears imageChanged. Callers that have just set it must compute the submit button
        // state before calling this method, or the change is lost.
        this.modifyState.imageChanged = false;
    }

    private void addAddButtonIfNeeded() {
        // Type 1 with general checkin data shows the button only when a general setting exists and
        // does not need a photo. Other type 1 data and type 3 show it only when a group photo is
        // not required. Type 2 always shows it.
        switch (this.modifyState.param.type) {
            case 1:
                if (this.modifyState.param.checkinData != null) {
                    if (Attendances.isGeneralType(this.modifyState.param.checkinData.checkinType)) {
                        WwAttendance.GeneralSetting generalSetting = null;
                        if (AttendanceService.getManageInfo() != null) {
                            generalSetting = AttendanceService.getManageInfo().generalSetting;
                        }
                        if (generalSetting != null && !generalSetting.needPhoto) {
                            views.imageContainer.addView(views.addImageButton);
                            return;
                        }
                        return;
                    } else if (!Attendances.ManageInfoUtils.isGroupPhotoRequired(AttendanceService.getManageInfo())) {
                        views.imageContainer.addView(views.addImageButton);
                        return;
                    } else {
                        return;
                    }
                }
                // Type 1 reaches this line only when it has no checkin data, and in that case the
                // button is shown unconditionally.
                views.imageContainer.addView(views.addImageButton);
                return;
            case 2:
                views.imageContainer.addView(views.addImageButton);
                return;
            case 3:
                if (!Attendances.ManageInfoUtils.isGroupPhotoRequired(AttendanceService.getManageInfo())) {
                    views.imageContainer.addView(views.addImageButton);
                    return;
                }
                return;
            default:
                return;
        }
    }

    /**
     * A stored true means the tip was acknowledged, so this returns false. A missing key falls
     * back to false, so the tip is due on first use.
     */
    private boolean isNeedDialogTipOnlyCamera() {
        boolean dialogPop = ConfigFactory.getInstance().getPreferences().getBoolean("attendance_key_is_only_camera_dialog_pop", false);
        Logger.v("AttendanceModifyActivity:attendance", "AttendanceModifyActivity.isNeedDialogTipOnlyCamera", !dialogPop);
        return !dialogPop;
    }

    /**
     * The flag is persisted in preferences, so later visits to this screen skip the camera-only
     * tip as well.
     */
    private void markOnlyCameraDialogShown() {
        ConfigFactory.getInstance().getPreferences().setBoolean("attendance_key_is_only_camera_dialog_pop", true);
    }

    /**
     * onClick calls this only when the type's settings rule out local pictures, so the camera is
     * the only way to add an image.
     */
    private void checkCameraTip() {
        if (isNeedDialogTipOnlyCamera()) {
            // The tip is shown until either button is pressed. Pressing one stores the flag and
            // opens the camera. Any other dismissal leaves the flag unset, so the tip shows again
            // next time.
            DialogUtil.showMessageWithListener(this, null, ResourceUtil.getString(2131822013), ResourceUtil.getString(2131824089), null, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(final DialogInterface dialog, final int which) {
                    switch (which) {
                        case DialogInterface.BUTTON_NEGATIVE:
                        case DialogInterface.BUTTON_POSITIVE:
                            markOnlyCameraDialogShown();
                            startTakePhoto();
                            break;
                    }
                }
            });
        } else {
            startTakePhoto();
        }
    }

    private void startTakePhoto() {
        // The two camera paths use different request codes because their results are read
        // differently. Code 4 reads the file from CameraParams, and code 3 parses it from the
        // returned intent.
        if (Attendances.isSpecialAccount()) {
            final Intent intent = CameraParams.getInstance().createCaptureIntent();
            // A null intent means no camera can be launched, and the tap then does nothing.
            if (intent != null) {
                startActivityForResult(intent, 4);
            }
        } else {
            final Intent intent = Attendances.startCamera(this);
            if (intent != null) {
                startActivityForResult(intent, 3);
            }
        }
    }

    /**
     * Type 2 taps, capture-file tracking and the cleanup after submit use this rule. Types 1 and 3
     * apply their own checks in onClick.
     */
    private boolean canUseLocalPhoto() {
        boolean canUseLocalPhoto = true;
        final WwAttendance.ManageInfo manageInfo = AttendanceService.getManageInfo();
        // Local pictures are allowed by default when manage info or its general setting is
        // missing.
        if (manageInfo != null && manageInfo.generalSetting != null) {
            // Once the general setting is present, noteCanUseLocalPic decides alone.
            canUseLocalPhoto = manageInfo.generalSetting.noteCanUseLocalPic;
        }
        return canUseLocalPhoto;
    }

    private void requestModifyAttendance() {
        Logger.v("AttendanceModifyActivity:attendance", "AttendanceModifyActivity.requestModifyAttendance start");
        // Any earlier task is cancelled and replaced, so only one modify request is tracked at a
        // time.
        if (this.modifyTask != null) {
            this.modifyTask.cancel();
        }
        this.modifyTask = new ModifyTask();
        this.modifyTask.start();
    }

    private void deleteTakePhotoFiles() {
        // Captured files are recorded only when local pictures are disallowed. Deletion checks
        // that setting again at this point.
        if (!canUseLocalPhoto() && this.takePhotoFiles != null) {
            for (String takePhotoFile : this.takePhotoFiles) {
                File file = new File(takePhotoFile);
                if (file.exists()) {
                    Logger.v("AttendanceModifyActivity:attendance", "AttendanceModifyActivity.deleteTakePhotoFile", file.getAbsolutePath());
                    file.delete();
                }
            }
        }
    }

    @Override // com.tencent.wework.common.controller.SuperActivity
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.v("AttendanceModifyActivity:attendance", "onCreate start");

        // initData must run first, because initUI reads titleResId and updateView reads the parsed
        // param.
        initData();
        initUI();
        updateView();

        // The soft keyboard opens on the comment field as soon as the screen appears.
        ResourceUtil.showSoftInput(views.commentEdit);
    }

    @Override // com.tencent.wework.common.controller.SuperActivity
    public void onDestroy() {
        super.onDestroy();
        // The running task is cancelled so its result does not act on a destroyed screen.
        if (this.modifyTask != null) {
            this.modifyTask.cancel();
        }
    }

    private void initData() {
        // Type defaults to 2 when the extra is missing. Types 1 and 3 carry serialized
        // CheckinData, and type 2 carries only a comment and image paths.
        this.modifyState.param.type = getIntent().getIntExtra("intent_key_type", 2);
        this.modifyState.param.reportReason = getIntent().getBooleanExtra("intent_key_report_reason", false);
        switch (this.modifyState.param.type) {
            case 1:
                try {
                    // A missing extra or bad bytes make parseFrom throw. The catch below logs the
                    // error and setup carries on with the title still set, whereas type 3 closes
                    // the screen on the same failure.
                    this.modifyState.param.checkinData = WwAttendance.CheckinData.parseFrom(getIntent().getByteArrayExtra("intent_key_check_in_data"));
                    // The note bytes are decoded with the platform default charset, which is the
                    // same conversion updateView applies to checkinData.notes.
                    this.modifyState.param.comment = new String(this.modifyState.param.checkinData.notes);

                    if (this.modifyState.param.checkinData.facecell != null &&
                            this.modifyState.param.checkinData.facecell.fileid != null &&
                            this.modifyState.param.checkinData.facecell.fileid.length > 0) {
                        this.modifyState.imagePaths.add("fileid://" + StringUtil.bytesToString(this.modifyState.param.checkinData.facecell.fileid));
                    }

                    // celllist is preferred over imagelist. imageCount here counts only those
                    // cells, not the face image.
                    if (this.modifyState.param.checkinData.celllist != null) {
                        this.modifyState.imageCount = this.modifyState.param.checkinData.celllist.length;
                        for (WwAttendance.ImageCell imageCell : this.modifyState.param.checkinData.celllist) {
                            this.modifyState.imagePaths.add(new String(imageCell.imageurl));
                        }
                    } else if (this.modifyState.param.checkinData.imagelist == null) {
                        this.modifyState.imageCount = 0;
                    } else {
                        this.modifyState.imageCount = this.modifyState.param.checkinData.imagelist.length;
                        for (byte[] imagePathBytes : this.modifyState.param.checkinData.imagelist) {
                            this.modifyState.imagePaths.add(new String(imagePathBytes));
                        }
                    }
                } catch (Throwable th) {
                    Logger.v("AttendanceModifyActivity:attendance", "initData", th);
                }
                this.modifyState.titleResId = 2131822061;
                break;
            case 2:
                this.modifyState.imagePaths.clear();

                this.modifyState.titleResId = 2131821948;
                // getStringExtra returns null if the extra is absent. newIntent always writes it,
                // but a caller building its own intent might not.
                this.modifyState.param.comment = getIntent().getStringExtra("intent_key_comment");
                this.modifyState.param.imageList = getIntent().getStringArrayExtra("intent_key_image_list_arr");
                if (this.modifyState.param.imageList != null && this.modifyState.param.imageList.length > 0) {
                    // The incoming paths are copied into the working list, so later additions and
                    // removals never touch param.imageList.
                    Collections.addAll(this.modifyState.imagePaths, this.modifyState.param.imageList);
                }
                // Type 2 never has a face image, so imageCount equals the whole list size.
                this.modifyState.imageCount = this.modifyState.imagePaths.size();
                break;
            case 3:
                this.modifyState.titleResId = 2131822429;
                this.modifyState.hintResId = 2131822429;

                try {
                    this.modifyState.param.checkinData = WwAttendance.CheckinData.parseFrom(getIntent().getByteArrayExtra("intent_key_check_in_data"));
                    this.modifyState.param.imageList = getIntent().getStringArrayExtra("intent_key_image_list_arr");
                    this.modifyState.param.comment = getIntent().getStringExtra("intent_key_comment");

                    if (this.modifyState.param.checkinData.facecell != null &&
                            this.modifyState.param.checkinData.facecell.fileid != null &&
                            this.modifyState.param.checkinData.facecell.fileid.length > 0) {
                        // The face image is added first, so it sits at index 0 ahead of the cell
                        // URLs.
                        this.modifyState.imagePaths.add("fileid://" + StringUtil.bytesToString(this.modifyState.param.checkinData.facecell.fileid));
                    }

                    // getImageUrls supplies the remaining URLs. The count taken next includes the
                    // face entry, unlike type 1, where imageCount counts only cells.
                    this.modifyState.imagePaths.addAll(Attendances.CheckinDataUtils.getImageUrls(this.modifyState.param.checkinData));
                    this.modifyState.imageCount = this.modifyState.imagePaths.size();
                } catch (Throwable th) {
                    Logger.v("AttendanceModifyActivity:attendance", th.toString());
                    // finish() only schedules the close. onCreate still goes on to initUI and
                    // updateView, which for type 3 touch only the comment, the hint and the image
                    // list.
                    finish();
                }
                break;
        }
        // Set last, after every branch, so it is the baseline isSubmitEnabled compares against.
        this.modifyState.originalComment = this.modifyState.param.comment;
    }

    /**
     * Binds the layout and wires the listeners. Button 1 is back, button 2 carries the title text
     * from titleResId, and button 32 is submit, matching the cases in onTopBarViewButtonClicked.
     */
    private void initUI() {
        setContentView(2131492924);

        this.views.topBarView = (TopBarView) findViewById(R.id.hh);
        views.topBarView.setOnButtonClickedListener(this);
        views.topBarView.setButton(1, 2131236417, 0);
        views.topBarView.setButton(2, 0, this.modifyState.titleResId);
        views.topBarView.setButton(32, 0, 2131823994);

        this.views.commentEdit = (ConfigurableEditText) findViewById(R.id.fj8);
        // The watcher is registered before updateView sets the text, so that setText fires
        // afterTextChanged. That callback needs topBarView, which was already bound above.
        views.commentEdit.addTextChangedListener(this);

        this.views.addImageButton = (ImageView) findViewById(R.id.fd0);
        // This one view is re-added to imageContainer on every redraw rather than being recreated.
        views.addImageButton.setOnClickListener(this);

        this.views.imageContainer = (LinearLayout) findViewById(R.id.fv8);
    }

    private void addImagePath(String photoPath) {
        // The file is recorded for deletion after a successful submit, because such captures are
        // not meant to remain as local pictures.
        if (!canUseLocalPhoto()) {
            this.takePhotoFiles.add(photoPath);
        }
        // The photo is compressed in place, since the source and destination paths are the same.
        Attendances.compressPhoto(photoPath, photoPath);
        // A new photo always goes to the end of the list, after any face entry and the existing
        // cells.
        this.modifyState.imagePaths.add(photoPath);
        this.modifyState.imageCount = this.modifyState.imagePaths.size();
        views.topBarView.setButtonEnabled(32, isSubmitEnabled());
        updateImageList();
    }

    private void updateAttendanceWithImageAndNote(WwAttendance.CheckinData checkinData, ICreateAttendanceCallBack callBack) {
        // celllist is never null here, because ModifyTask.work always assigns a new array,
        // possibly of length 0, before calling this method.
        if (checkinData.celllist.length > 0 && StringUtil.bytesToString(checkinData.celllist[0].imageurl).startsWith("fileid://")) {
            Logger.v("AttendanceModifyActivity:attendance", "ReqModifyAttendance.work 人脸图片不提交");
            checkinData.celllist = Arrays.copyOfRange(checkinData.celllist, 1, checkinData.celllist.length);
            AttendanceService.getService().updateAttendanceWithImageAndNote(checkinData, callBack);
            return;
        }
        AttendanceService.getService().updateAttendanceWithImageAndNote(checkinData, callBack);
    }

    /**
     * Pushes modifyState into the widgets and recomputes the submit button. It runs at start-up
     * and again after every submit attempt, whether it succeeded, failed or timed out.
     */
    private void updateView() {
        switch (this.modifyState.param.type) {
            case 1:
                // Type 1 shows checkinData.notes, not param.comment, and puts the cursor at the
                // end.
                String notes = new String(this.modifyState.param.checkinData.notes);
                // setText fires afterTextChanged. The button state set there is then overwritten
                // by the final setButtonEnabled call below.
                views.commentEdit.setText(notes);
                views.commentEdit.setSelection(notes.length());
                views.commentEdit.setHint("");
                updateImageList();
                break;
            case 2:
                views.commentEdit.setText(this.modifyState.param.comment);
                // For type 2, hintResId still holds the value from the ModifyState constructor,
                // since initData sets a hint only for type 3.
                views.commentEdit.setHint(this.modifyState.hintResId);
                updateImageList();
                break;
            case 3:
                views.commentEdit.setText(this.modifyState.param.comment);
                views.commentEdit.setHint(this.modifyState.hintResId);
                updateImageList();
                break;
        }
        // This runs after updateImageList has cleared imageChanged. From here on the submit button
        // depends only on the comment text until images change again.
        views.topBarView.setButtonEnabled(32, isSubmitEnabled());
    }

    @Override
    public void onTopBarViewButtonClicked(View view, int button) {
        switch (button) {
            case 1:
                Logger.v("AttendanceModifyActivity:attendance", "onTopBarViewButtonClicked click back button");
                ResourceUtil.hideSoftInput(this);
                // A back press returns result 0 with no data.
                setResult(Activity.RESULT_CANCELED);
                finish();
                return;
            case 32:
                switch (this.modifyState.param.type) {
                    case 1:
                    case 3:
                        // The trimmed text is stored into param.comment before the length check,
                        // so an overlong comment that is then rejected still replaces the earlier
                        // value.
                        this.modifyState.param.comment = views.commentEdit.getText().toString().trim();
                        // Trimmed comments longer than 100 characters are not submitted. Only a
                        // dialog is shown.
                        if (this.modifyState.param.comment.length() > 100) {
                            DialogUtil.showMessage(this, null, ResourceUtil.getString(2131822080), ResourceUtil.getString(2131823994), null);
                            break;
                        } else {
                            // The task reads the field text again itself and trims it for the
                            // notes, so param.comment is not what gets sent.
                            requestModifyAttendance();
                            // Refreshing here disables submit while the new task runs.
                            updateView();
                            break;
                        }
                    // Type 2 never calls the server. It returns the trimmed comment and the image
                    // paths with result -1, and uses the key "intent_key_image_list" rather than
                    // the "_arr" key it was given.
                    case 2:
                        String comment = views.commentEdit.getText().toString().trim();
                        if (comment.length() > 100) {
                            DialogUtil.showMessage(this, null, ResourceUtil.getString(2131822080), ResourceUtil.getString(2131823994), null);
                            break;
                        } else {
                            ResourceUtil.hideSoftInput(this);

                            Intent intent = new Intent();
                            intent.putExtra("intent_key_comment", comment);
                            // The result array is a snapshot of imagePaths and may include fresh
                            // local file paths. The caller receives them as they are, with nothing
                            // uploaded.
                            intent.putExtra("intent_key_image_list", this.modifyState.imagePaths.toArray(new String[this.modifyState.imagePaths.size()]));
                            setResult(Activity.RESULT_OK, intent);
                            finish();
                            break;
                        }
                }
                return;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        Logger.v("AttendanceModifyActivity:attendance", "onActivityResult", Integer.valueOf(requestCode), Integer.valueOf(resultCode));
        // Any returned request marks the images as changed, including a cancelled one.
        this.modifyState.imageChanged = true;
        switch (requestCode) {
            case 1:
                if (resultCode == Activity.RESULT_OK && intent != null) {
                    try {
                        // Thumbnail paths are added until the list reaches 4 in total. Remaining
                        // picks are ignored.
                        for (MediaSendData mediaSendData : (List<MediaSendData>) intent.getSerializableExtra("album_extra_key_extra_data")) {
                            this.modifyState.imagePaths.add(mediaSendData.getThumbnailPath());
                            // The loop stops when the total reaches 4, not after a fixed number of
                            // picks. For example, with 1 existing image and 5 picks returned, 3
                            // are added and the rest are dropped.
                            if (this.modifyState.imagePaths.size() == 4) {
                                break;
                            }
                        }

                        this.modifyState.imageCount = this.modifyState.imagePaths.size();
                        // The submit state is computed before updateImageList(), because
                        // updateImageList() resets imageChanged.
                        views.topBarView.setButtonEnabled(32, isSubmitEnabled());
                        updateImageList();
                        return;
                    } catch (Throwable th) {
                        Logger.v("AttendanceModifyActivity:attendance", "onActivityResult ", th);
                        return;
                    }
                } else {
                    return;
                }
            case 2:
                if (resultCode == Activity.RESULT_OK && intent != null) {
                    // The viewer returns the full surviving list, which replaces imagePaths
                    // outright. Any face entry in it is the download URL from onCosDownloadUrl,
                    // and that URL is removed next.
                    this.modifyState.imagePaths = intent.getStringArrayListExtra("INTENT_KEY_IMAGE_DATA");
                    if (this.pendingImageUrl != null && this.modifyState.imagePaths.contains(this.pendingImageUrl)) {
                        this.modifyState.imagePaths.remove(this.pendingImageUrl);
                    }

                    // imageCount is taken before the face image is re-added, so it counts only the
                    // non-face images.
                    this.modifyState.imageCount = this.modifyState.imagePaths.size();
                    views.topBarView.setButtonEnabled(32, isSubmitEnabled());
                    try {
                        if (this.modifyState.param.checkinData != null &&
                                this.modifyState.param.checkinData.facecell != null &&
                                this.modifyState.param.checkinData.facecell.fileid != null &&
                                this.modifyState.param.checkinData.facecell.fileid.length > 0) {
                            this.modifyState.imagePaths.add(0, "fileid://" + StringUtil.bytesToString(this.modifyState.param.checkinData.facecell.fileid));
                        }
                    } catch (NullPointerException e) {
                        Logger.e("AttendanceModifyActivity:attendance", e);
                    }
                    updateImageList();
                    return;
                } else {
                    return;
                }
            case 3:
                if (resultCode == Activity.RESULT_OK) {
                    // The photo path is parsed from the returned intent. addImagePath then
                    // compresses the file and appends it.
                    addImagePath(IMsg.get().parsePhotoUrlFromIntent_CustomCameraActivity(intent));
                    return;
                }
                return;
            case 4:
                if (resultCode == Activity.RESULT_OK) {
                    try {
                        // If the file cannot be read, the result is dropped silently and no image
                        // is added.
                        addImagePath(CameraParams.getPhotoFile().getPath());
                        return;
                    } catch (Throwable th) {
                        return;
                    }
                } else {
                    return;
                }
            default:
                return;
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.fd0) {
            Logger.v("AttendanceModifyActivity:attendance", "onClick add image btn");
            switch (this.modifyState.param.type) {
                case 1:
                    final WwAttendance.ManageInfo manageInfo = AttendanceService.getManageInfo();
                    boolean userLocalPhotoGeneral = true;
                    // General checkin types follow generalSetting and default to allowing local
                    // pictures. Group types need both needPhoto off and noteCanUseLocalPic on.
                    // Other types allow them.
                    if (Attendances.isGeneralType(this.modifyState.param.checkinData.checkinType)) {
                        userLocalPhotoGeneral = true;
                        if (manageInfo != null && manageInfo.generalSetting != null) {
                            userLocalPhotoGeneral = manageInfo.generalSetting.noteCanUseLocalPic;
                        }
                    } else if (Attendances.isAnyGroupType(this.modifyState.param.checkinData.checkinType) &&
                            manageInfo != null) {
                        // Group types need the photo requirement off and local notes on at the
                        // same time. A missing manage info leaves the default of allowing local
                        // pictures.
                        userLocalPhotoGeneral = (!manageInfo.needPhoto && manageInfo.noteCanUseLocalPic);
                    }

                    if (userLocalPhotoGeneral) {
                        // The picker limit is 4 minus the current count. For example, 1 image
                        // allows 3 more.
                        final Intent intent = ImagePicker.createPickIntent(this, ResourceUtil.getString(2131822220), null, 4 - this.modifyState.imageCount, false, 0);
                        // Every picker intent from this screen carries the same scene value, on
                        // all three branches.
                        intent.putExtra("extra_key_from_scence", 2);
                        startActivityForResult(intent, 1);
                        return;
                    }
                    // When local pictures are not allowed, only the camera is offered.
                    checkCameraTip();
                    return;
                case 2:
                    final boolean noteCanUseLocalPhoto = canUseLocalPhoto();
                    Logger.v("AttendanceModifyActivity:attendance", "AttendanceModifyActivity.onClick noteCanUseLocalPhoto:", noteCanUseLocalPhoto);
                    if (noteCanUseLocalPhoto) {
                        final Intent intent = ImagePicker.createPickIntent(this, ResourceUtil.getString(2131822220), null, 4 - this.modifyState.imageCount, false, 0);
                        intent.putExtra("extra_key_from_scence", 2);
                        startActivityForResult(intent, 1);
                        return;
                    }
                    checkCameraTip();
                    return;
                case 3:
                    final WwAttendance.ManageInfo manageInfo2 = AttendanceService.getManageInfo();
                    boolean canUseLocalPic = true;
                    // Defaults to allowing local pictures when no manage info is loaded.
                    if (manageInfo2 != null) {
                        // Type 3 reads the top-level noteCanUseLocalPic, not the field in
                        // generalSetting that type 2 uses.
                        canUseLocalPic = manageInfo2.noteCanUseLocalPic;
                    }
                    if (canUseLocalPic) {
                        final Intent intent = ImagePicker.createPickIntent(this, ResourceUtil.getString(2131822220), null, 4 - this.modifyState.imageCount, false, 0);
                        intent.putExtra("extra_key_from_scence", 2);
                        startActivityForResult(intent, 1);
                        return;
                    }
                    checkCameraTip();
                    return;
                default:
                    return;
            }
        }
    }

    @Override // android.text.TextWatcher
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override // android.text.TextWatcher
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override // android.text.TextWatcher
    public void afterTextChanged(Editable s) {
        views.topBarView.setButtonEnabled(32, isSubmitEnabled());
    }

    /**
     * Opens the full-screen viewer under request code 2 for the tapped thumbnail. It passes the
     * path list and a per-image delete lock array, and the viewer's result comes back through
     * onActivityResult.
     */
    class ImageClickListener implements View.OnClickListener {
        ImageClickListener() {
        }

        void onCosDownloadUrl(AttendanceImageLookActivity.ImageLookParam imageLookParam, int err, String data) {
            Logger.v("AttendanceModifyActivity:attendance", "getCosPicDownloadUrlByFileid,err:" + err + ",data:" + data);
            imageLookParam.imageData[0] = data;
            pendingImageUrl = data;
            startActivityForResult(AttendanceImageLookActivity.newIntent(AttendanceModifyActivity.this, imageLookParam), 2);
        }

        @Override // android.view.View.OnClickListener
        public void onClick(View v) {
            switch (AttendanceModifyActivity.this.modifyState.param.type) {
                case 1:
                case 3:
                    boolean faceImgExist = AttendanceModifyActivity.this.modifyState.param.checkinData.facecell != null &&
                            AttendanceModifyActivity.this.modifyState.param.checkinData.facecell.fileid != null &&
                            AttendanceModifyActivity.this.modifyState.param.checkinData.facecell.fileid.length > 0;

                    // The tag holds the list index set in updateImageList, which is also the index
                    // the viewer opens on.
                    final int index = ((Integer) v.getTag()).intValue();

                    final AttendanceImageLookActivity.ImageLookParam imageLookParam = new AttendanceImageLookActivity.ImageLookParam();
                    imageLookParam.selectedIndex = index;
                    imageLookParam.needDeleteAction = true;
                    imageLookParam.dataFrom = 3;
                    // toArray gives a new array, so edits in the viewer reach imagePaths only
                    // through the list returned to onActivityResult.
                    imageLookParam.imageData = AttendanceModifyActivity.this.modifyState.imagePaths.toArray(new String[AttendanceModifyActivity.this.modifyState.imagePaths.size()]);

                    // Each entry defaults to deletable. When a face image exists it is at index 0
                    // and can never be deleted.
                    final boolean[] unableDelete = new boolean[imageLookParam.imageData.length];
                    if (faceImgExist) {
                        unableDelete[0] = true;
                    }

                    // Cell images sit one slot later when a face image is present. For example,
                    // with a face image and two cells, the cells map to indices 1 and 2. Indices
                    // past the array end are skipped.
                    for (int i = 0; i < AttendanceModifyActivity.this.modifyState.param.checkinData.celllist.length && i < unableDelete.length; i++) {
                        int realIndex = i;
                        if (faceImgExist) {
                            realIndex++;
                        }
                        if (realIndex >= unableDelete.length) {
                            break;
                        }
                        // The cell is locked whenever its checkin type's settings require a photo.
                        // Otherwise the cell's own imageUnableDelete flag decides.
                        if (Attendances.isAnyGroupType(AttendanceModifyActivity.this.modifyState.param.checkinData.checkinType) && Attendances.ManageInfoUtils.isGroupPhotoRequired(AttendanceService.getManageInfo())) {
                            unableDelete[realIndex] = true;
                        } else if (Attendances.isGeneralType(AttendanceModifyActivity.this.modifyState.param.checkinData.checkinType) && Attendances.ManageInfoUtils.isGeneralPhotoRequired(AttendanceService.getManageInfo())) {
                            unableDelete[realIndex] = true;
                        } else {
                            // A cell gets its own imageUnableDelete flag only when no photo rule
                            // applies to its checkin type.
                            unableDelete[realIndex] = AttendanceModifyActivity.this.modifyState.param.checkinData.celllist[i].imageUnableDelete;
                        }
                    }
                    imageLookParam.unableDelete = unableDelete;
                    if (faceImgExist) {
                        final String fileid = imageLookParam.imageData[0].replace("fileid://", "");
                        // The lambda runs when the service answers, and no viewer opens until it
                        // does. Until then, further taps can start additional fetches.
                        AttendanceService.getService().getCosPicDownloadUrlByFileid(fileid, (err, data) -> onCosDownloadUrl(imageLookParam, err, data));
                        return;
                    }
                    startActivityForResult(AttendanceImageLookActivity.newIntent(AttendanceModifyActivity.this, imageLookParam), 2);
                    return;
                case 2:
                    // Type 2 images have no server-side locks, so the delete array is left all
                    // false and every image can be removed.
                    final int index2 = ((Integer) v.getTag()).intValue();
                    final AttendanceImageLookActivity.ImageLookParam imageLookParam2 = new AttendanceImageLookActivity.ImageLookParam();
                    imageLookParam2.selectedIndex = index2;
                    imageLookParam2.needDeleteAction = true;
                    imageLookParam2.dataFrom = 3;
                    imageLookParam2.imageData = AttendanceModifyActivity.this.modifyState.imagePaths.toArray(new String[AttendanceModifyActivity.this.modifyState.imagePaths.size()]);
                    final boolean[] unableDelete2 = new boolean[imageLookParam2.imageData.length];
                    for (final boolean b : unableDelete2) {
                    }
                    imageLookParam2.unableDelete = unableDelete2;
                    startActivityForResult(AttendanceImageLookActivity.newIntent(AttendanceModifyActivity.this, imageLookParam2), 2);
                    return;
                default:
                    return;
            }
        }
    }

    /**
     * Each instance is one submit attempt. work builds the cell list from imagePaths, uploads
     * files that exist locally and sends the update. The instance also serves as the service
     * callback, so the outcome arrives in onResult or onTimeout.
     */
    final class ModifyTask extends CancelableTask implements ICreateAttendanceCallBack {
        private ModifyTask() {
        }

        @Override // unnamed.CancelableTask
        public void work() {
            Logger.v("AttendanceModifyActivity:attendance", "ReqModifyAttendance.work start");

            AttendanceModifyActivity.this.localImagePaths.clear();
            // The old cell list is read before the assignment below replaces it. It is null only
            // when the parsed checkin data had no cells.
            final WwAttendance.ImageCell[] oldCellList = AttendanceModifyActivity.this.modifyState.param.checkinData.celllist;
            final WwAttendance.ImageCell[] cellList = new WwAttendance.ImageCell[AttendanceModifyActivity.this.modifyState.imagePaths.size()];
            byte[][] imageUrlArray = new byte[cellList.length][];
            if (oldCellList == null) {
                for (int i = 0; i < AttendanceModifyActivity.this.modifyState.imagePaths.size(); i++) {
                    cellList[i] = new WwAttendance.ImageCell();
                    // A path with no prior cell list is encoded as UTF-8 and marked deletable.
                    cellList[i].imageurl = StringUtil.utf8Bytes(AttendanceModifyActivity.this.modifyState.imagePaths.get(i));
                    cellList[i].imageUnableDelete = false;
                    imageUrlArray[i] = cellList[i].imageurl;
                }
            } else {
                // An existing cell with the same URL is reused, so it keeps its imageUnableDelete
                // and other fields. Paths with no matching cell become new cells that can be
                // deleted.
                for (int i = 0; i < AttendanceModifyActivity.this.modifyState.imagePaths.size(); i++) {
                    WwAttendance.ImageCell imageCell = AttendanceModifyActivity.this.findCell(oldCellList, AttendanceModifyActivity.this.modifyState.imagePaths.get(i));
                    if (imageCell == null) {
                        cellList[i] = new WwAttendance.ImageCell();
                        cellList[i].imageUnableDelete = false;
                        cellList[i].imageurl = StringUtil.utf8Bytes(AttendanceModifyActivity.this.modifyState.imagePaths.get(i));
                        imageUrlArray[i] = cellList[i].imageurl;
                    } else {
                        cellList[i] = imageCell;
                        imageUrlArray[i] = imageCell.imageurl;
                    }
                }
            }

            // This writes into param.checkinData itself, not a copy. After a failed request the
            // in-memory data already holds the new cell list and notes.
            final WwAttendance.CheckinData resultCheckInData = AttendanceModifyActivity.this.modifyState.param.checkinData;
            resultCheckInData.celllist = cellList;
            // imagelist is cleared so that celllist is the only image source in the request.
            resultCheckInData.imagelist = (byte[][]) null;
            // The notes sent are the trimmed field text, encoded with the platform default charset
            // by getBytes().
            resultCheckInData.notes = AttendanceModifyActivity.this.views.commentEdit.getText().toString().trim().getBytes();

            Logger.v("AttendanceModifyActivity:attendance", "ReqModifyAttendance.work resultCheckInData:", Attendances.CheckinLogFormatter.format(resultCheckInData));

            boolean hasNativeImage = false;
            if (resultCheckInData.celllist != null && resultCheckInData.celllist.length > 0) {
                List<String> localImagePathList = new ArrayList<>();
                for (WwAttendance.ImageCell cellData : resultCheckInData.celllist) {
                    final String imageUrl = StringUtil.bytesToString(cellData.imageurl);
                    File file = new File(imageUrl);
                    if (file.exists()) {
                        localImagePathList.add(imageUrl);
                    }
                }
                final String[] localImageArray = new String[localImagePathList.size()];
                localImagePathList.toArray(localImageArray);
                if (!localImagePathList.isEmpty()) {
                    hasNativeImage = true;
                    Logger.v("AttendanceModifyActivity:attendance", "需上传本地图片:" + Arrays.toString(localImageArray));
                    // On this branch, the update request is sent from the upload callback, not
                    // from work.
                    AttendanceService.getService().uploadImages(localImageArray, false, new ICommonStringArrayCallback() {
                        @Override
                        public void onResult(int errorCode, String msg, String[] strArray) {
                            Logger.v("AttendanceModifyActivity:attendance", "上传本地图片完成,errorCode:" + errorCode + ",errorMsg:" + msg + ",strArray:" + Arrays.toString(strArray));
                            // An upload error or an empty result array ends the task as a failure
                            // with error code 1. The attendance update is not sent.
                            if (errorCode != 0 || strArray == null || strArray.length == 0) {
                                // A failed upload goes through the task's own onResult, so the
                                // user sees the normal error toast and the submit button is
                                // refreshed.
                                ModifyTask.this.onResult(1, null);
                                return;
                            }
                            for (WwAttendance.ImageCell imageCell : resultCheckInData.celllist) {
                                final String localPath = StringUtil.bytesToString(imageCell.imageurl);
                                // Each upload result is matched to its cell by the cell's position
                                // in localImagePathList, so strArray is taken to follow the order
                                // of localImageArray. Cells whose path was not uploaded keep their
                                // URL unchanged.
                                final int index = localImagePathList.indexOf(localPath);
                                if (index >= 0) {
                                    // For example, local paths [/a.jpg, /b.jpg] with strArray [u1,
                                    // u2] rewrite those two cells to u1 and u2. The cells then
                                    // carry server URLs when the update is sent.
                                    imageCell.imageurl = StringUtil.utf8Bytes(strArray[index]);
                                    Logger.v("AttendanceModifyActivity:attendance", "上传成功," + localPath + "===>" + strArray[index]);
                                }
                            }
                            AttendanceModifyActivity.this.updateAttendanceWithImageAndNote(resultCheckInData, ModifyTask.this);
                        }
                    });
                }
            }

            // The request is sent exactly once. Either the upload callback sends it after
            // replacing local paths with uploaded URLs, or this branch sends it when no local file
            // was found.
            if (!hasNativeImage) {
                Logger.v("AttendanceModifyActivity:attendance", "updateAttendanceWithImageAndNote,无需上传");
                AttendanceModifyActivity.this.updateAttendanceWithImageAndNote(resultCheckInData, ModifyTask.this);
            }
        }

        @Override
        public void onResult(int errorCode, final Attendance attendance) {
            // Debug switch that forces a failed result
            if (DebugFlags.Mock.mockModifyFailure) {
                Logger.v("AttendanceModifyActivity:attendance", "ReqModifyAttendance.onResult mock failure");
                errorCode = 111;
            }
            Logger.v("AttendanceModifyActivity:attendance", "ReqModifyAttendance.onResult start errorCode:", errorCode);

            // A cancelled task skips all UI work.
            if (isDead()) {
                Logger.v("AttendanceModifyActivity:attendance", "ReqModifyAttendance.onResult dead skip");
            } else {
                markDone(200);
                int errorTipResId = 2131822160;
                if (AttendanceModifyActivity.this.modifyState.param.type == 3) {
                    errorTipResId = 2131822425;
                }
                if (errorCode == 0) {
                    // Capture files are removed only on success. After a failure the same local
                    // paths stay in imagePaths, so a retry can upload them again.
                    AttendanceModifyActivity.this.deleteTakePhotoFiles();

                    // Type 1 broadcasts the server's CheckinData, or the local copy if there is no
                    // Attendance or parsing fails.
                    if (AttendanceModifyActivity.this.modifyState.param.type == 1) {
                        WwAttendance.CheckinData checkinData;
                        if (attendance == null) {
                            checkinData = AttendanceModifyActivity.this.modifyState.param.checkinData;
                        } else {
                            try {
                                checkinData = WwAttendance.CheckinData.parseFrom(attendance.nativeGetInfo());
                                Logger.v("AttendanceModifyActivity:attendance", "ReqModifyAttendance.onResult", Attendances.CheckinLogFormatter.format(checkinData));
                            } catch (Throwable th) {
                                Logger.v("AttendanceModifyActivity:attendance", "AttendanceModifyActivity.onResult exception:", th);
                                checkinData = AttendanceModifyActivity.this.modifyState.param.checkinData;
                            }
                        }
                        // Listeners on the attendance topic receive the updated record, so other
                        // screens can refresh without asking the server again.
                        ResourceUtil.getEventCenter().sendEvent("event_topic_attendance", 1, 0, 0, checkinData);
                    } else if (AttendanceModifyActivity.this.modifyState.param.type == 3 && attendance != null) {
                        try {
                            // When the server returned a record, type 3 replaces the local
                            // checkinData with it, so the result intent below carries the server
                            // copy.
                            AttendanceModifyActivity.this.modifyState.param.checkinData = WwAttendance.CheckinData.parseFrom(attendance.nativeGetInfo());
                        } catch (Throwable th) {
                            Logger.v("AttendanceModifyActivity:attendance", "AttendanceModifyActivity.onResult exception:", th);
                        }
                    }

                    final Intent intent = new Intent();
                    // The result always carries the checkin data, so callers read the updated
                    // record from the same key that newIntent wrote.
                    intent.putExtra("intent_key_check_in_data", MessageNano.toByteArray(AttendanceModifyActivity.this.modifyState.param.checkinData));
                    // The comment is returned from the field untrimmed, while the notes sent to
                    // the server were trimmed.
                    intent.putExtra("intent_key_comment", AttendanceModifyActivity.this.views.commentEdit.getText().toString());
                    intent.putExtra("intent_key_image_list", AttendanceModifyActivity.this.modifyState.imagePaths.toArray(new String[AttendanceModifyActivity.this.modifyState.imagePaths.size()]));
                    AttendanceModifyActivity.this.setResult(Activity.RESULT_OK, intent);
                    ResourceUtil.hideSoftInput(AttendanceModifyActivity.this);
                    AttendanceModifyActivity.this.finish();
                } else {
                    SS.e(78502376, "attendance_checkin_errorcode", errorCode);
                    // Error code 900 gets its own tip from AttendanceManager. All other failures
                    // show a toast that differs for type 3.
                    if (900 == errorCode) {
                        AttendanceManager.showErrorTip(AttendanceModifyActivity.this);
                    } else {
                        Toast.makeText(AttendanceModifyActivity.this, errorTipResId, Toast.LENGTH_SHORT).show();
                    }
                }
                // This runs on both success and failure to refresh the submit button state.
                AttendanceModifyActivity.this.updateView();
            }
        }

        @Override
        public void onTimeout() {
            Logger.v("AttendanceModifyActivity:attendance", "ReqModifyAttendance.onTimeout start");
            Toast.makeText(AttendanceModifyActivity.this, 2131822436, Toast.LENGTH_SHORT).show();
            AttendanceModifyActivity.this.updateView();
        }
    }

    /**
     * Serves both as caller input to newIntent and as the working copy inside ModifyState. Its
     * fields are package-private, so callers in this package fill them directly.
     */
    public static final class ModifyParam {
        String comment;
        WwAttendance.CheckinData checkinData;
        String[] imageList;
        boolean reportReason;
        /**
         * Types 1 and 3 rely on checkinData. Type 2 uses only comment and imageList.
         */
        int type;

        public ModifyParam() {
            // Defaults match a type 2 call, with an empty, non-null comment and no images.
            this.type = 2;
            this.checkinData = null;
            this.comment = "";
            this.imageList = new String[0];
        }
    }

    /**
     * Mutable screen state shared by the activity, ImageClickListener and ModifyTask. Any of them
     * may rewrite imagePaths or imageCount.
     */
    static final class ModifyState {
        /**
         * Set on every activity result and cleared by every updateImageList call. It counts toward
         * enabling submit only in between.
         */
        boolean imageChanged;
        /**
         * The picker allows 4 minus this value. It is updated after each list change, and initData
         * sets it per type.
         */
        int imageCount;
        List<String> imagePaths;
        int hintResId;
        /**
         * The baseline for isSubmitEnabled. initData sets it from param.comment once, and it is
         * never updated after a submit.
         */
        String originalComment;
        ModifyParam param;
        int titleResId;

        /**
         * These values stay in place until initData overwrites them for the given type.
         */
        private ModifyState() {
            this.param = new ModifyParam();
            this.imagePaths = new ArrayList<>();
            this.titleResId = 2131822429;
            this.imageCount = 0;
            this.imageChanged = false;
            this.originalComment = "";
            this.hintResId = 2131822061;
        }
    }

    /**
     * Holds the widgets that initUI binds, so the listeners and the task share one set of
     * references.
     */
    static final class Views {
        ConfigurableEditText commentEdit;
        ImageView addImageButton;
        LinearLayout imageContainer;
        TopBarView topBarView;

        private Views() {
            this.topBarView = null;
            commentEdit = null;
            this.addImageButton = null;
            this.imageContainer = null;
        }
    }
}
