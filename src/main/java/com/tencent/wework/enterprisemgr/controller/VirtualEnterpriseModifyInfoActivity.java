/*
 * Lets the user edit an enterprise's short and full names and attach an uploaded work card photo,
 * in one of two modes set by the "key_type" extra. With type 1, confirm sends a real-corp creation
 * request. With other types, it sends a name change. start stores the entity in the
 * EnterpriseSelectionManager singleton, and initData reads it back, so the entity never travels in
 * the Intent. A camera photo is written to a .jpg copy and uploaded, and the returned URL in
 * workCardFaceUrl gates the confirm button; the shown image is masked and saved as a PNG for
 * full-screen preview. Two text watchers keep the confirm state current and open suggestion lists,
 * which a pick, an editor action or Back closes again.
 */
package com.tencent.wework.enterprisemgr.controller;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.TextView;

import com.tencent.wecomponent.MK;
import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.utils.FileUtil;
import com.tencent.wework.common.utils.NetworkUtil;
import com.tencent.wework.common.views.CommonEditTextItemView;
import com.tencent.wework.common.views.PhotoImageView;
import com.tencent.wework.common.views.SuperListView;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.foundation.callback.ICommonResultCallback;
import com.tencent.wework.foundation.callback.ICreateRealCorpCallback;
import com.tencent.wework.foundation.callback.IUploadImageCallback;
import com.tencent.wework.foundation.logic.DepartmentService;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.foundation.model.pb.GrandLogin;
import com.tencent.wework.friends.api.IFriends;
import com.tencent.wework.login.api.IAccount;
import com.tencent.wework.msg.api.IMsg;
import com.tencent.wework.statistics.SS;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import unnamed.ImageLoadCallback;
import unnamed.ImageLoader2;
import unnamed.DialogUtil;
import unnamed.BitmapUtil;
import unnamed.Logger;
import unnamed.StringUtil;
import unnamed.FileUriUtil;
import unnamed.ToastUtil;
import unnamed.ResourceUtil;
import unnamed.RecommendListAdapter;
import unnamed.EnterpriseSelectionManager;
import unnamed.EnterpriseManager;
import unnamed.EnterpriseEntity;
import unnamed.EnterpriseListCallback;
import unnamed.UserInfo;
import unnamed.ImageSizes;

/**
 * Acts as its own click handler for the confirm, photo, camera and clear views, as the top bar
 * listener, and as the UserInfo callback passed to getLoginUserInfo.
 */
public class VirtualEnterpriseModifyInfoActivity extends SuperActivity
        implements View.OnClickListener, TopBarView.OnTopBarButtonClickListener, UserInfo.UserInfoCallback {
    private android.view.View mRootView;
    private com.tencent.wework.common.views.TopBarView mTopBarView = null;
    private CommonEditTextItemView nameInput;
    private CommonEditTextItemView corpNameInput;
    private PhotoImageView photoView;
    private View clearPhotoButton;
    private Button takePhotoButton;
    private View photoTipView;
    private View photoHintView;
    private View photoLoadingView;
    private TextView confirmButton;
    private SuperListView recommendNameList;
    private SuperListView recommendFullNameList;
    private RecommendListAdapter recommendAdapter;
    private RecommendListAdapter recommendFullNameAdapter;
    /**
     * Path of the camera output and the source file for uploadImageToServer; it is saved under
     * "photo_path_key", so it survives recreation of the activity.
     */
    private String editImagePath;
    /**
     * Entity handed over by start. initData dereferences it without a null check, so start must
     * have stored one. A list refresh after a failed real-corp request may replace it with a
     * fresher entity.
     */
    private EnterpriseEntity selectedEnterprise;
    /**
     * URL returned by a successful upload. While it is empty, updateConfirmBtnStatus disables
     * confirm in every mode, and handleCommitWorkCard returns without sending anything.
     */
    private String workCardFaceUrl;
    /**
     * Last PNG written by genImageMask; tapping the photo previews this file.
     */
    private String tempPhotoPath;
    private List<String> recommendNames;
    private List<String> recommendFullNames;
    /**
     * Names the entity had on entry; the type 0 confirm rule and handleModifyCorpInfo compare the
     * inputs against them.
     */
    private String originalShortName;
    private String originalFullName;
    /**
     * Mode from the "key_type" extra, 0 when absent. onClick tests for 1 while
     * updateConfirmBtnStatus tests for 0, so any other value takes the rename path on click but
     * the type 1 enabling rule.
     */
    private int mType;
    /**
     * Shared by both suggestion refreshes: a pick sets it, and the next refresh of either list
     * clears it and returns without showing anything.
     */
    private boolean suppressRecommend;
    /**
     * Copied from canModifyFullName; outside type 1 it decides whether the full-name field accepts
     * input.
     */
    private boolean canEditCorpName;
    /**
     * Login user name prefilled in type 1; commitCorpBriefInfo compares the edited name against
     * it.
     */
    private String mUserName;
    /**
     * Short corp name prefilled in type 1, used by commitCorpBriefInfo to detect a changed company
     * name.
     */
    private String originalCorpName;
    /**
     * Texts restored from saved state; initEditText prefers them over the originals when they are
     * not empty.
     */
    private String savedShortName;
    private String savedFullName;
    private final TextWatcher mTextWatcher;
    private final TextWatcher fullNameWatcher;
    AdapterView.OnItemClickListener nameItemClickListener;
    AdapterView.OnItemClickListener fullNameItemClickListener;
    private TextView.OnEditorActionListener editorActionListener;

    public VirtualEnterpriseModifyInfoActivity() {
        mRootView = null;
        nameInput = null;
        corpNameInput = null;
        photoView = null;
        clearPhotoButton = null;
        takePhotoButton = null;
        photoTipView = null;
        photoHintView = null;
        photoLoadingView = null;
        confirmButton = null;
        recommendNameList = null;
        recommendFullNameList = null;
        recommendAdapter = null;
        editImagePath = null;
        selectedEnterprise = null;
        workCardFaceUrl = null;
        tempPhotoPath = null;
        recommendNames = null;
        recommendFullNames = null;
        originalShortName = null;
        originalFullName = null;
        mType = 0;
        suppressRecommend = false;
        canEditCorpName = false;
        mUserName = null;
        originalCorpName = null;
        savedShortName = null;
        savedFullName = null;
        // Runs after every edit of the short-name field: it re-evaluates the confirm button, then
        // refreshes the short-name suggestions.
        mTextWatcher = new TextWatcher() {
            public void afterTextChanged(Editable s) {
                updateConfirmBtnStatus();
                updateRecommendNameListView();
            }

            public void beforeTextChanged(CharSequence text, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence text, int start, int before, int count) {
            }
        }
        ;
        // Same as the short-name watcher, but refreshes the full-name list instead.
        fullNameWatcher = new TextWatcher() {
            public void afterTextChanged(Editable s) {
                updateConfirmBtnStatus();
                updateRecommendFullNameListView();
            }

            public void beforeTextChanged(CharSequence text, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence text, int start, int before, int count) {
            }
        }
        ;
        // Hides the list first, then copies the picked item into the field. The flag is set before
        // setContentEditText so that the refresh this edit may trigger does not reopen the list.
        nameItemClickListener = new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (recommendNameList != null) {
                    recommendNameList.setVisibility(View.GONE);
                }
                RecommendListAdapter recommendListAdapter = (RecommendListAdapter) parent.getAdapter();
                // A list without an adapter is only hidden.
                if (recommendListAdapter == null) {
                    return;
                }
                String name = recommendListAdapter.getItem(position);
                // An empty item leaves both the field and the flag unchanged.
                if (!StringUtil.isEmpty(name)) {
                    suppressRecommend = true;
                    nameInput.setContentEditText(name);
                }
            }
        }
        ;
        // Mirror of the short-name listener, for the full-name list and field.
        fullNameItemClickListener = new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (recommendFullNameList != null) {
                    recommendFullNameList.setVisibility(View.GONE);
                }
                RecommendListAdapter recommendListAdapter = (RecommendListAdapter) parent.getAdapter();
                if (recommendListAdapter == null) {
                    return;
                }
                String name = recommendListAdapter.getItem(position);
                if (!StringUtil.isEmpty(name)) {
                    suppressRecommend = true;
                    corpNameInput.setContentEditText(name);
                }
            }
        }
        ;
        editorActionListener = new TextView.OnEditorActionListener() {
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // Next, Done or a hardware Enter key closes the suggestions and consumes
                // the action, so the IME does not also move focus or close.
                if (actionId == EditorInfo.IME_ACTION_NEXT || actionId == EditorInfo.IME_ACTION_DONE || keyEvent != null && keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                    dismissRecommendList();
                    return true;
                }
                return false;
            }
        }
        ;
    }

    /**
     * Only the mode goes in the extras; the entity travels through the singleton. A null entity is
     * logged and nothing starts.
     */
    public static void start(Context context, EnterpriseEntity enterpriseEntity, int type) {
        if (enterpriseEntity == null) {
            Logger.error("VirtualEnterpriseModifyInfoActivity.corefee", new Object[]{"start entity is null"});
            return;
        }
        EnterpriseSelectionManager.getInstance().setSelectedApplyEnterpriseEntity(enterpriseEntity);
        android.content.Intent intent = new Intent(context, com.tencent.wework.enterprisemgr.controller.VirtualEnterpriseModifyInfoActivity.class);
        intent.putExtra("key_type", type);
        context.startActivity(intent);
    }

    private void setupTouchListener() {
        mRootView.setOnTouchListener(new android.view.View.OnTouchListener() {

            // Any touch on the root hides the soft keyboard; returning false lets the touch carry
            // on to normal handling.
            public boolean onTouch(View view, MotionEvent event) {
                ResourceUtil.hideSoftInput(view);
                return false;
            }
        }
        );
    }

    /**
     * Button 1 gets an image resource and is the one onTopBarViewButtonClicked answers. Button 2
     * shows a title that depends on whether mType is 1.
     */
    private void setupTopBar() {
        mTopBarView.setButton(1, 2131236417, 0);
        TopBarView topBarView = mTopBarView;
        int titleRes;
        if (mType == 1) {
            titleRes = 2131834272;
        } else {
            titleRes = 2131830126;
        }
        topBarView.setButton(2, 0, titleRes);
        mTopBarView.setOnButtonClickedListener(this);
    }

    @Override
    public void bindView() {
        mRootView = findViewById(2131303211);
        mTopBarView = (TopBarView) findViewById(2131304652);
        nameInput = (CommonEditTextItemView) findViewById(2131299251);
        corpNameInput = (CommonEditTextItemView) findViewById(2131299291);
        photoView = (PhotoImageView) findViewById(2131303821);
        // The photo stays hidden until an image is loaded.
        photoView.setVisibility(View.GONE);
        takePhotoButton = (Button) findViewById(2131304300);
        recommendNameList = (SuperListView) findViewById(2131297279);
        // Each list has its own item listener, so a pick fills only the matching field.
        recommendNameList.setOnItemClickListener(nameItemClickListener);
        recommendFullNameList = (SuperListView) findViewById(2131299955);
        recommendFullNameList.setOnItemClickListener(fullNameItemClickListener);
        clearPhotoButton = findViewById(2131298595);
        photoLoadingView = findViewById(2131299297);
        photoTipView = findViewById(2131303811);
        photoHintView = findViewById(2131299296);
        confirmButton = (TextView) findViewById(2131304096);
        // All four clickable views share onClick, which tells them apart by view id.
        confirmButton.setOnClickListener(this);
        clearPhotoButton.setOnClickListener(this);
        takePhotoButton.setOnClickListener(this);
        photoView.setOnClickListener(this);
        nameInput.setDividerVisible(false);
        corpNameInput.setDividerVisible(false);
        // Both fields share one editor action listener, so Next or Done in either field closes a
        // visible suggestion list.
        nameInput.setOnContentEditorActionListener(editorActionListener);
        corpNameInput.setOnContentEditorActionListener(editorActionListener);
    }

    @Override
    public void initData(Context context, AttributeSet attributeSet) {
        super.initData(context, attributeSet);
        Intent intent = getIntent();
        if (intent != null) {
            // A missing extra leaves mType at 0.
            mType = intent.getIntExtra("key_type", 0);
        }
        selectedEnterprise = EnterpriseSelectionManager.getInstance().getSelectedApplyEnterpriseEntity();
        recommendNames = selectedEnterprise.getRecommendNames();
        recommendFullNames = selectedEnterprise.getRecommendFullNames();
        originalShortName = selectedEnterprise.getCorpName();
        originalFullName = selectedEnterprise.getCorpFullName();
        recommendAdapter = new RecommendListAdapter(this);
        recommendFullNameAdapter = new RecommendListAdapter(this);
        // Each suggestion list has its own adapter, so a refresh replaces only the rows of the
        // list for the field being edited.
        recommendNameList.setAdapter(recommendAdapter);
        recommendFullNameList.setAdapter(recommendFullNameAdapter);
    }

    @Override
    public View initLayout(LayoutInflater layoutInflater) {
        setContentView(2131495605);
        return null;
    }

    @Override
    public void initView() {
        // Order matters. initEditText fills the fields and only then attaches the watchers,
        // updateTitle sets the confirm label, and updateConfirmBtnStatus sets the first enabled
        // state, because the initial filling ran no watcher.
        setupTouchListener();
        setupTopBar();
        initEditText();
        updateTitle();
        updateConfirmBtnStatus();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Logger.d("VirtualEnterpriseModifyInfoActivity.corefee", new Object[]{"onActivityResult requestCode: ", requestCode, " resultCode: ", resultCode});
        // Request code 5 comes from the preview started by previewImage(false), and 6 from the
        // camera started by startCamera. A cancelled camera leaves the current photo as it was.
        switch (requestCode) {
            case 5:
                onPreviewImageResult(resultCode, data);
                break;
            case 6:
                if (resultCode == Activity.RESULT_OK) {
                    // Always passes true, so every camera result takes the camera branch of the
                    // upload.
                    uploadImageToServer(true);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // In type 1, confirm goes to the work card commit. Otherwise the rename runs right away
        // only when confirmLeaveIfNeeded shows no dialog.
        if (id == 2131304096) {
            if (mType == 1) {
                handleCommitWorkCard();
            } else if (confirmLeaveIfNeeded()) {
                handleModifyCorpInfo();
            }
        } else if (id == 2131303821) {
            previewImage(false);
        } else if (id == 2131304300) {
            previewImage(true);
        } else if (id == 2131298595) {
            clearPhoto();
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        if (bundle != null) {
            // Restores what onSaveInstanceState wrote; on a fresh start all three stay null.
            editImagePath = bundle.getString("photo_path_key");
            savedShortName = bundle.getString("save_instance_short_name");
            savedFullName = bundle.getString("save_instance_full_name");
        }
        Logger.d("VirtualEnterpriseModifyInfoActivity.corefee", new Object[]{"onCreate mEditImagePath: ", editImagePath});
        // Re-uploads a camera photo whose path survived recreation. Without such a file,
        // uploadImageToServer stops at its file check, unless the network check before it has
        // already shown a toast and returned.
        uploadImageToServer(true);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        boolean handled = false;
        // The back key first closes a visible suggestion list. Only when nothing was
        // closed does it fall through to the default handling, which may leave the screen.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            handled = dismissRecommendList();
        }
        if (!handled && super.onKeyDown(keyCode, keyEvent)) {
            handled = true;
        }
        return handled;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Passes this activity as the UserInfo callback each time the screen resumes.
        MK.service(IAccount.class).getLoginUserInfo(this, true);
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
        bundle.putString("photo_path_key", editImagePath);
        // Empty fields are not saved, so after recreation initEditText falls back to the original
        // names. For example, a cleared short name reappears as originalShortName.
        if (corpNameInput != null && !StringUtil.isEmpty(corpNameInput.getContentEditText())) {
            bundle.putString("save_instance_full_name", corpNameInput.getContentEditText());
        }
        if (nameInput != null && !StringUtil.isEmpty(nameInput.getContentEditText())) {
            bundle.putString("save_instance_short_name", nameInput.getContentEditText());
        }
        super.onSaveInstanceState(bundle);
        Logger.d("VirtualEnterpriseModifyInfoActivity.corefee", new Object[]{"onSaveInstanceState mEditImagePath: ", editImagePath});
    }

    /**
     * The keyboard is hidden for any button, but only button 1 closes the screen.
     */
    public void onTopBarViewButtonClicked(View view, int buttonId) {
        ResourceUtil.hideSoftInput(view);
        if (buttonId == 1) {
            exit();
        }
    }

    private void startCamera() {
        // SS.e fires only for a retake in type 1, that is, when a photo URL already exists.
        if (mType == 1 && !TextUtils.isEmpty(workCardFaceUrl)) {
            SS.e(78502798, "legalize_retake_click", 1);
        }
        // Request code 6 routes the result to the upload in onActivityResult. The output path is
        // kept only when a Uri comes back; otherwise editImagePath keeps its previous value.
        Uri uri = FileUriUtil.takePhoto(this, 6);
        if (uri != null) {
            editImagePath = uri.getPath();
        }
    }

    private void exit() {
        finish();
    }

    /**
     * Refreshes the confirm button first, so callers must set workCardFaceUrl before calling. A
     * decodable local file wins. With no file and no URL, the photo area returns to its empty
     * state, as clearPhoto's (null, null) does. Otherwise the URL is loaded.
     */
    private void updatePhotoImageView(String path, final String url) {
        updateConfirmBtnStatus();
        if (photoView != null) {
            Bitmap bitmap = BitmapUtil.decodeFile(path, ImageSizes.PHOTO_SIZE, null);
            if (bitmap != null) {
                BitmapDrawable bitmapDrawable = new BitmapDrawable(bitmap);
                photoView.setImageDrawable(genImageMask(bitmapDrawable));
                updatePhotoViewsVisibility(true);
            } else if (StringUtil.isEmpty(url)) {
                updatePhotoViewsVisibility(false);
            } else {
                // The loader may return a drawable at once, handled below, or deliver it through
                // the callback. A failed load shows a fallback image but still switches the views
                // to the has-photo state.
                BitmapDrawable loadedDrawable = ImageLoader2.getInstance().loadImage(url, null, new ImageLoadCallback() {
                    @Override
                    public void onCallBack(Object key, int status, BitmapDrawable drawable) {
                        if (drawable != null) {
                            photoView.setImageDrawable(genImageMask(drawable));
                        } else {
                            photoView.setImageResource(2131231918);
                        }
                        Logger.d("VirtualEnterpriseModifyInfoActivity.corefee", new Object[]{"updatePhotoImageView onCallBack:", drawable});
                        updatePhotoViewsVisibility(true);
                    }


                }
                );
                // A drawable that was already available is masked and shown without waiting for
                // the callback.
                if (loadedDrawable != null) {
                    photoView.setImageDrawable(genImageMask(loadedDrawable));
                    Logger.d("VirtualEnterpriseModifyInfoActivity.corefee", new Object[]{"updatePhotoImageView:", loadedDrawable});
                    updatePhotoViewsVisibility(true);
                }
            }
        }
    }

    /**
     * Shows every recommendation, not filtered by the typed text, each time the field changes. For
     * example, three recommendations give a visible list of three rows, and a null or empty list
     * hides it.
     */
    private void updateRecommendNameListView() {
        if (suppressRecommend) {
            suppressRecommend = false;
            return;
        }
        List<String> names = recommendNames;
        int count;
        if (names == null) {
            count = 0;
        } else {
            count = names.size();
        }
        Logger.d("VirtualEnterpriseModifyInfoActivity.corefee", new Object[]{"updateRecommendNameListView()", count});
        if (recommendNames != null && recommendNames.size() > 0) {
            // The adapter gets its own copy, so later changes to the adapter'name data leave
            // recommendNames untouched.
            List<String> nameList = new ArrayList<>();
            for (String name : recommendNames) {
                nameList.add(name);
            }

            if (nameList.size() > 0) {
                recommendAdapter.setData(nameList);
                recommendNameList.setVisibility(View.VISIBLE);
            } else {
                recommendNameList.setVisibility(View.GONE);
            }
        } else {
            recommendNameList.setVisibility(View.GONE);
        }
    }

    /**
     * Same as the short-name refresh, using recommendFullNames and the full-name list and adapter.
     */
    private void updateRecommendFullNameListView() {
        if (suppressRecommend) {
            suppressRecommend = false;
            return;
        }
        List<String> names = recommendFullNames;
        int count;
        if (names == null) {
            count = 0;
        } else {
            count = names.size();
        }
        Logger.d("VirtualEnterpriseModifyInfoActivity.corefee", new Object[]{"updateRecommendFullNameListView()", count});
        if (recommendFullNames != null && recommendFullNames.size() > 0) {
            List<String> nameList = new ArrayList<>();
            for (String name : recommendFullNames) {
                nameList.add(name);
            }

            if (nameList.size() > 0) {
                recommendFullNameAdapter.setData(nameList);
                recommendFullNameList.setVisibility(View.VISIBLE);
            } else {
                recommendFullNameList.setVisibility(View.GONE);
            }
        } else {
            recommendFullNameList.setVisibility(View.GONE);
        }
    }

    /**
     * The confirm label depends on whether mType is 1, the same test setupTopBar uses for the
     * title.
     */
    private void updateTitle() {
        if (mType == 1) {
            confirmButton.setText(2131834271);
        } else {
            confirmButton.setText(2131824080);
        }
    }

    /**
     * Clears the URL before redrawing, so updatePhotoImageView finds no photo, disables confirm
     * and shows the empty photo state. editImagePath is left as it was.
     */
    private void clearPhoto() {
        workCardFaceUrl = null;
        updatePhotoImageView(null, null);
    }

    /**
     * Sends nothing when there is no photo URL. A user who already has a real name commits at
     * once. Otherwise the typed name is checked first, with confirm disabled until the answer
     * comes. On a non-zero answer, realNameCheck from IFriends decides: true commits anyway, and
     * false only logs. Exceptions are logged and swallowed.
     */
    private void handleCommitWorkCard() {
        Logger.d("VirtualEnterpriseModifyInfoActivity.corefee", new Object[]{"handleCommitWorkCard mWorkCardFaceUrl: ", workCardFaceUrl, " corpId: ", MK.service(IAccount.class).getCorpId(), " vid: ", MK.service(IAccount.class).getVid(), corpNameInput.getContentEditText().toString(), nameInput.getContentEditText().toString()});
        try {
            SS.e(78502798, "legalize_legalize_click", 1);
            if (TextUtils.isEmpty(workCardFaceUrl)) {
                return;
            }
            UserInfo userInfo = MK.service(IAccount.class).getLoginUserInfo(this, true);
            if (userInfo != null && userInfo.hasRealName()) {
                commitCorpBriefInfo();
            } else {
                confirmButton.setEnabled(false);
                EnterpriseManager.getInstance().handleRealNameCheckReq(nameInput.getContentEditText().toString(), new ICommonResultCallback() {
                    @Override
                    public void onResult(int errorCode) {
                        Logger.d("VirtualEnterpriseModifyInfoActivity.corefee", new Object[]{"handleCommitWorkCard handleRealNameCheckReq()-->onResult:", errorCode});
                        confirmButton.setEnabled(true);
                        if (errorCode == 0) {
                            commitCorpBriefInfo();
                        } else if (!IFriends.get().realNameCheck(VirtualEnterpriseModifyInfoActivity.this, MK.service(IAccount.class).getLoginUserInfo(VirtualEnterpriseModifyInfoActivity.this, false), 2131834265, 2131834263, 2131834264)) {
                            Logger.d("VirtualEnterpriseModifyInfoActivity.corefee", new Object[]{"handleCommitWorkCard realNameCheck is fail"});
                        } else {
                            commitCorpBriefInfo();
                        }
                    }


                }
                );
            }
        } catch (Throwable e) {
            Logger.error("VirtualEnterpriseModifyInfoActivity.corefee", new Object[]{"handleCommitWorkCard: ", e});
        }
    }

    /**
     * Writes the edited names into the entity's CorpBriefInfo object in place and builds a
     * CreateRealCorp from it with recommType 0. Result 0 shows a toast and closes the screen.
     * Result 110 shows an alert and stays. Any other code refreshes the enterprise list and, for
     * an entry with the same corp id, opens the waiting screen with argument 1.
     */
    private void commitCorpBriefInfo() {
        try {
            GrandLogin.CorpBriefInfo corpBriefInfo = selectedEnterprise.getCorpBriefInfo();
            if (corpBriefInfo == null) {
                Logger.error("VirtualEnterpriseModifyInfoActivity.corefee", new Object[]{"handleCommitWorkCard corpBriefInfo is null"});
                return;
            }
            String corpName = corpNameInput.getContentEditText().toString();
            corpBriefInfo.corpName = corpName;
            // Each changed name fires its own SS.e, and a third fires below when both changed.
            if (!StringUtil.isEqual(originalCorpName, corpName)) {
                SS.e(78502798, "legalize_change_com", 1);
            }
            String userName = nameInput.getContentEditText().toString();
            if (!StringUtil.isEqual(mUserName, userName)) {
                SS.e(78502798, "legalize_change_name", 1);
            }
            if (corpBriefInfo.staffInfo != null) {
                corpBriefInfo.staffInfo.name = userName;
            } else {
                Logger.error("VirtualEnterpriseModifyInfoActivity.corefee", new Object[]{"handleCommitWorkCard corpBriefInfo.staffInfo is null"});
            }
            if (!StringUtil.isEqual(originalCorpName, corpName) && !StringUtil.isEqual(mUserName, userName)) {
                SS.e(78502798, "legalize_change_both", 1);
            }
            // Confirm stays disabled and the progress dialog stays up until the callback, which
            // undoes both first thing.
            confirmButton.setEnabled(false);
            DialogUtil.showProgress(this, ResourceUtil.getString(2131824084));
            corpBriefInfo.ownername = userName;
            GrandLogin.CreateRealCorp createRealCorp = new GrandLogin.CreateRealCorp();
            createRealCorp.corpName = corpBriefInfo.corpName;
            createRealCorp.mail = corpBriefInfo.mail;
            createRealCorp.ownerName = corpBriefInfo.ownername;
            createRealCorp.recommType = 0;
            EnterpriseManager.getInstance().createRealCorp(createRealCorp, new ICreateRealCorpCallback() {

                @Override
                public void onResult(int errCode, String errorMsg, byte corpData[], byte extraData[]) {
                    Logger.d("VirtualEnterpriseModifyInfoActivity.corefee", new Object[]{"handleCommitWorkCard()->onResult", errCode});
                    confirmButton.setEnabled(true);
                    try {
                        DialogUtil.dismissProgress(VirtualEnterpriseModifyInfoActivity.this);
                        if (errCode == 0) {
                            ToastUtil.showToast(2131834270);
                            finish();
                        } else if (errCode == 110) {
                            DialogUtil.showAlert(VirtualEnterpriseModifyInfoActivity.this, null, ResourceUtil.getString(2131824597), ResourceUtil.getString(2131823745), null);
                        } else {
                            MK.service(IAccount.class).refreshMyEnterpriseList(new EnterpriseListCallback() {
                                public void onResult(int errorCode, String errMsg, ArrayList<EnterpriseEntity> list) {
                                    try {
                                        // Whatever the refresh returns, the screen closes:
                                        // directly for a null list, and after the loop otherwise.
                                        if (list == null) {
                                            Logger.error("VirtualEnterpriseModifyInfoActivity.corefee", new Object[]{"handleCommitWorkCard refreshMyEnterpriseList department is null"});
                                            finish();
                                            return;
                                        }
                                        Logger.error("VirtualEnterpriseModifyInfoActivity.corefee", new Object[]{"handleCommitWorkCard refreshMyEnterpriseList department length: ", list.size()});
                                        for (EnterpriseEntity enterpriseEntity : list) {
                                            // Matching by corp id lets the refreshed entity
                                            // replace the stale one before the waiting screen
                                            // opens.
                                            if (enterpriseEntity != null && enterpriseEntity.getCorpId() == selectedEnterprise.getCorpId()) {
                                                selectedEnterprise = enterpriseEntity;
                                                Logger.error("VirtualEnterpriseModifyInfoActivity.corefee", new Object[]{"handleCommitWorkCard refreshMyEnterpriseList corpId: ", selectedEnterprise.getCorpId(), " vid: ", MK.service(IAccount.class).getVid()});
                                                startActivity(VirtualEnterpriseWaitingApplyActivity.createIntent(VirtualEnterpriseModifyInfoActivity.this, selectedEnterprise, 1, false));
                                                finish();
                                                break;
                                            }
                                        }
                                    } catch (Exception exception) {
                                        Logger.error("VirtualEnterpriseModifyInfoActivity.corefee", new Object[]{"handleCommitWorkCard refreshMyEnterpriseList: ", exception});
                                    }
                                    finish();
                                }


                            }
                            );
                        }
                    } catch (Throwable e) {
                        Logger.error("VirtualEnterpriseModifyInfoActivity.corefee", new Object[]{"handleCommitWorkCard: ", e});
                    }
                }


            }
            );
        } catch (Throwable throwable) {
            Logger.error("VirtualEnterpriseModifyInfoActivity.corefee", new Object[]{"handleCommitWorkCard: ", throwable});
        }
    }

    /**
     * Returns false when a dialog is shown. The dialog'corpName positive button (-1) then runs
     * handleModifyCorpInfo itself, so the caller must not run it as well.
     */
    private boolean confirmLeaveIfNeeded() {
        if (selectedEnterprise.needModifyConfirm()) {
            DialogUtil.showDialog(this, ResourceUtil.getString(2131830119), ResourceUtil.getString(2131830118), ResourceUtil.getString(2131823994), ResourceUtil.getString(2131823783), new android.content.DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Any other button sends no request.
                    if (which == DialogInterface.BUTTON_POSITIVE) {
                        handleModifyCorpInfo();
                    }
                }

            }
            );
            return false;
        } else {
            return true;
        }
    }

    /**
     * Does nothing when both fields are empty. The branches classify which names differ from the
     * originals, and the screen closes without a request when neither does. For example, originals
     * "A"/"B" and inputs "C"/"B" fire rename_shortname and then send the change.
     */
    private void handleModifyCorpInfo() {
        String shortName = nameInput.getContentEditText();
        String fullName = corpNameInput.getContentEditText();
        if (!StringUtil.isEmpty(shortName) || !StringUtil.isEmpty(fullName)) {
            boolean noEnterprise = selectedEnterprise == null;
            Logger.d("VirtualEnterpriseModifyInfoActivity.corefee", new Object[]{"handleModifyCorpInfo()", shortName, fullName, workCardFaceUrl, noEnterprise});
            if (!StringUtil.isSameText(originalShortName, shortName) && StringUtil.isSameText(originalFullName, fullName)) {
                SS.e(78502732, "rename_shortname", 1);
            } else if (StringUtil.isSameText(originalShortName, shortName) && !StringUtil.isSameText(originalFullName, fullName)) {
                SS.e(78502732, "rename_longname", 1);
            } else if (!StringUtil.isSameText(originalShortName, shortName) && !StringUtil.isSameText(originalFullName, fullName)) {
                SS.e(78502732, "rename_bothname", 1);
            } else {
                finish();
                return;
            }
            confirmButton.setEnabled(false);
            DialogUtil.showProgress(this, ResourceUtil.getString(2131824084));
            // The current photo URL is sent together with both names, even if only one name
            // changed.
            EnterpriseManager.getInstance().modifyCorpInfo(shortName, fullName, workCardFaceUrl, "", new ICommonResultCallback() {
                @Override
                public void onResult(int errorCode) {
                    Logger.d("VirtualEnterpriseModifyInfoActivity.corefee", new Object[]{"handleModifyCorpInfo()->onResult", errorCode});
                    confirmButton.setEnabled(true);
                    DialogUtil.dismissProgress(VirtualEnterpriseModifyInfoActivity.this);
                    // Result 0 shows the success dialog. Result 300 opens the waiting screen with
                    // argument 2 and closes. Any other code only shows a toast and leaves confirm
                    // usable again.
                    if (errorCode == 0) {
                        SS.e(78502732, "rename_suc", 1);
                        SS.e(78502732, "rename_suc_syspass", 1);
                        showModifyInfoResultDialog(true);
                    } else if (errorCode == 300) {
                        SS.e(78502732, "rename_suc", 1);
                        SS.e(78502732, "rename_suc_pending", 1);
                        startActivity(VirtualEnterpriseWaitingApplyActivity.createIntent(VirtualEnterpriseModifyInfoActivity.this, selectedEnterprise, 2, false));
                        finish();
                    } else {
                        ToastUtil.showToast(2131833323);
                    }
                }


            }
            );
        }
    }

    /**
     * Closes at most one list per call, short-name list first. The result tells onKeyDown whether
     * Back was consumed.
     */
    private boolean dismissRecommendList() {
        if (recommendNameList.getVisibility() == View.VISIBLE) {
            recommendNameList.setVisibility(View.GONE);
            return true;
        }
        if (recommendFullNameList.getVisibility() == View.VISIBLE) {
            recommendFullNameList.setVisibility(View.GONE);
            return true;
        } else {
            return false;
        }
    }

    // Applies the work card mask to the photo and also saves the result as a PNG file.
    private BitmapDrawable genImageMask(BitmapDrawable bitmapDrawable) {
        // Returns the input unchanged when there is no bitmap or no mask drawable. It returns null
        // when masking, the cast to BitmapDrawable or writing throws.
        if (bitmapDrawable == null) {
            return bitmapDrawable;
        }
        OutputStream outputStream = null;
        try {
            Bitmap source = bitmapDrawable.getBitmap();
            if (source == null) {
                return bitmapDrawable;
            }
            Drawable maskDrawable = ResourceUtil.getDrawable(2131236848);
            if (maskDrawable == null) {
                return bitmapDrawable;
            }
            Bitmap masked = BitmapUtil.applyMask(source, ((BitmapDrawable) maskDrawable).getBitmap());
            // Every successful call writes a new file named by the current millisecond time into
            // the work card directory, and tempPhotoPath points at the newest one.
            tempPhotoPath = new StringBuilder().append(getWorkCardDir()).append(System.currentTimeMillis()).append(".png").toString();
            FileUtil.ensureFile(new File(tempPhotoPath));
            outputStream = new FileOutputStream(tempPhotoPath);
            masked.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
            return new BitmapDrawable(masked);
        } catch (Exception exception) {
            Logger.error("VirtualEnterpriseModifyInfoActivity.corefee", new Object[]{"genImageMask: ", exception});
            return null;
        } finally {
            // The stream is closed here on every path, including failures after it was opened.
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException ioException) {
                    Logger.error("VirtualEnterpriseModifyInfoActivity.corefee", new Object[]{"genImageMask: ", ioException});
                }
            }
        }
    }

    /**
     * ROOT_DIR plus "workcard/"; masked PNGs go here, while upload JPEGs go into its "temp/"
     * subfolder from getWorkCardTempDir.
     */
    public static final String getWorkCardDir() {
        return TextUtils.concat(new CharSequence[]{
                FileUtil.Paths.ROOT_DIR, "workcard/"
        }).toString();
    }

    public static final String getWorkCardTempDir() {
        return TextUtils.concat(new CharSequence[]{
                getWorkCardDir(), "temp/"
        }).toString();
    }

    /**
     * Null data is logged and ignored. Only an OK result (-1) with no image URLs in the reply
     * clears the photo, the same way clearPhoto does; any other reply leaves it in place.
     * Exceptions are logged.
     */
    private void onPreviewImageResult(int resultCode, Intent data) {
        if (data == null) {
            Logger.error("VirtualEnterpriseModifyInfoActivity.corefee", new Object[]{"onPreviewImageResult null data"});
            return;
        }
        try {
            data.getBundleExtra("extra_key_saved_data");
            if (-1 == resultCode) {
                new HashMap<>();
                String[] imageUrls = data.getStringArrayExtra("extra_key_image_urls");
                if (imageUrls == null || imageUrls.length <= 0) {
                    workCardFaceUrl = null;
                    updatePhotoImageView(null, null);
                }
            }
        } catch (Throwable throwable) {
            Logger.error("VirtualEnterpriseModifyInfoActivity.corefee", new Object[]{"onJsSelectContactResult err: ", throwable});
        }
    }

    /**
     * Type 1 prefills the login user name, editable only while the user has no real name, and the
     * short corp name. Other types open the keyboard on the name field, prefer restored text over
     * the originals, and allow editing the full name only when canModifyFullName is true. With no
     * entity, the fields keep their layout state.
     */
    private void initEditText() {
        if (selectedEnterprise != null) {
            canEditCorpName = selectedEnterprise.canModifyFullName();
            if (mType == 1) {
                SS.e(78502798, "legalize_show", 1);
                nameInput.setLabel(ResourceUtil.getString(2131834268));
                nameInput.setContentEditTextHint(ResourceUtil.getString(2131834269));
                mUserName = MK.service(IAccount.class).getLoginUserNameFromUser();
                nameInput.setContentEditText(mUserName);
                nameInput.getContentEditTextView().setEnabled(!MK.service(IAccount.class).isLoginUserHasRealName());
                corpNameInput.setLabel(ResourceUtil.getString(2131834266));
                corpNameInput.setContentEditTextHint(ResourceUtil.getString(2131834267));
                originalCorpName = selectedEnterprise.getCorpName();
                corpNameInput.setContentEditText(originalCorpName);
                corpNameInput.getContentEditTextView().setEnabled(true);
            } else {
                ResourceUtil.showSoftInput(nameInput.getContentEditTextView());
                nameInput.setLabel(ResourceUtil.getString(2131833317));
                nameInput.setContentEditTextHint(ResourceUtil.getString(2131833316));
                if (!StringUtil.isEmpty(savedShortName)) {
                    nameInput.setContentEditText(savedShortName);
                } else {
                    nameInput.setContentEditText(originalShortName);
                }
                nameInput.getContentEditTextView().setEnabled(true);
                corpNameInput.setLabel(ResourceUtil.getString(2131833333));
                corpNameInput.setContentEditTextHint(ResourceUtil.getString(2131833338));
                if (!StringUtil.isEmpty(savedFullName)) {
                    corpNameInput.setContentEditText(savedFullName);
                } else {
                    corpNameInput.setContentEditText(originalFullName);
                }
                corpNameInput.getContentEditTextView().setEnabled(canEditCorpName);
            }
        }
        // Watchers are attached last, so the filling above never runs them.
        nameInput.getContentEditTextView().addTextChangedListener(mTextWatcher);
        corpNameInput.getContentEditTextView().addTextChangedListener(fullNameWatcher);
    }

    private void setConfirmEnabled(boolean enabled) {
        confirmButton.setEnabled(enabled);
    }

    /**
     * The gallery path previews the single file in tempPhotoPath under request code 5. Before any
     * mask was made, that array holds one null.
     */
    private void previewImage(boolean useCamera) {
        if (useCamera) {
            startCamera();
        } else {
            IMsg msg = IMsg.get();
            String photoPath = tempPhotoPath;
            Bundle bundle = new Bundle();
            msg.startCommonImagePagerActivity(this, 5, new String[] {
                    photoPath
            }, null, 0, true, bundle);
        }
    }

    /**
     * Called only with true in this class. Its single button closes the screen.
     */
    private void showModifyInfoResultDialog(boolean success) {
        Logger.d("VirtualEnterpriseModifyInfoActivity.corefee", new Object[]{"showModifyInfoResultDialog()", success});
        String title = ResourceUtil.getString(2131833341);
        String message = ResourceUtil.getString(2131833340);
        if (success) {
            title = ResourceUtil.getString(2131833343);
            message = ResourceUtil.getString(2131833342);
        }
        DialogUtil.showDialog(this, title, message, ResourceUtil.getString(2131823994), null, new android.content.DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                finish();
            }

        }
        );
    }

    /**
     * The success only picks the camera or local statistic; the upload itself is the same.
     */
    private void uploadImageToServer(boolean fromCamera) {
        // Checks run in order: network, then the source file, then a compressed copy at a new
        // time-stamped .jpg path in the temp folder. Failing any of them returns before the
        // progress dialog appears.
        if (!NetworkUtil.isNetworkConnected()) {
            ToastUtil.showIconToast(2131833034, 2);
            return;
        }
        if (!FileUtil.isFileExist(editImagePath)) {
            Logger.error("VirtualEnterpriseModifyInfoActivity.corefee", new Object[]{"uploadImageToServer  mEditImagePath is not exist ", editImagePath});
            return;
        }
        final String jpgPath = (new StringBuilder()).append(getWorkCardTempDir()).append(System.currentTimeMillis()).append(".jpg").toString();
        BitmapUtil.compressToFile(editImagePath, jpgPath);
        if (!FileUtil.isFileExist(jpgPath)) {
            return;
        }
        if (fromCamera) {
            SS.e(78502732, "rename_loadpic_camera", 1);
        } else {
            SS.e(78502732, "rename_loadpic_local", 1);
        }
        if (mType == 1) {
            SS.e(78502798, "legalize_up_pic", 1);
        }
        DialogUtil.showProgress(this, ResourceUtil.getString(2131833193));
        // On success the URL is stored before updatePhotoImageView runs, so the confirm check sees
        // it. The final jpgPath lets the callback show the local copy.
        DepartmentService.getDepartmentService().UploadIdCardImage(jpgPath, new IUploadImageCallback() {
            @Override
            public void onResult(int errCode, String url) {
                Logger.d("VirtualEnterpriseModifyInfoActivity.corefee", new Object[]{"uploadImageToServer():", errCode, jpgPath, url});
                DialogUtil.dismissProgress(VirtualEnterpriseModifyInfoActivity.this);
                if (errCode == 0) {
                    workCardFaceUrl = url;
                    updatePhotoImageView(jpgPath, url);
                } else {
                    ToastUtil.showToast(2131833191);
                }
            }


        }
        );
    }

    /**
     * INVISIBLE keeps the layout space. Errors from unbound views are
     * ignored.
     */
    private void updatePhotoViewsVisibility(boolean hasPhoto) {
        // true shows the photo and hides the tip, hint and loading views; false reverses each of
        // them, and the camera button text changes with the state.
        try {
            photoView.setVisibility(hasPhoto ? View.VISIBLE : View.INVISIBLE);
            takePhotoButton.setText(hasPhoto ? 2131829869 : 2131824551);
            photoTipView.setVisibility(hasPhoto ? View.INVISIBLE : View.VISIBLE);
            photoHintView.setVisibility(hasPhoto ? View.INVISIBLE : View.VISIBLE);
            photoLoadingView.setVisibility(hasPhoto ? View.INVISIBLE : View.VISIBLE);
        } catch (Exception exception) {
        }
    }

    /**
     * Type 0 needs a photo URL, no enabled field left empty, and at least one enabled field that
     * differs from its original. For example, photo set, short name "A" changed to "C" and the
     * full-name field disabled gives enabled; changing the name back to "A" gives disabled. Every
     * other type needs both fields and the URL non-empty, whether or not anything changed.
     */
    private void updateConfirmBtnStatus() {
        if (mType == 0) {
            if (StringUtil.isEmpty(workCardFaceUrl)) {
                setConfirmEnabled(false);
            } else if (nameInput.getContentEditTextView().isEnabled() && StringUtil.isEmpty(nameInput.getContentEditText())) {
                setConfirmEnabled(false);
            } else if (corpNameInput.getContentEditTextView().isEnabled() && StringUtil.isEmpty(corpNameInput.getContentEditText())) {
                setConfirmEnabled(false);
            } else if (nameInput.getContentEditTextView().isEnabled() && !StringUtil.isEmpty(nameInput.getContentEditText()) && !StringUtil.isSameText(originalShortName, nameInput.getContentEditText())) {
                setConfirmEnabled(true);
            } else if (corpNameInput.getContentEditTextView().isEnabled() && !StringUtil.isEmpty(corpNameInput.getContentEditText()) && !StringUtil.isSameText(originalFullName, corpNameInput.getContentEditText())) {
                setConfirmEnabled(true);
            } else {
                setConfirmEnabled(false);
            }
        } else if (!StringUtil.isEmpty(nameInput.getContentEditText()) && !StringUtil.isEmpty(corpNameInput.getContentEditText()) && !StringUtil.isEmpty(workCardFaceUrl)) {
            setConfirmEnabled(true);
        } else {
            setConfirmEnabled(false);
        }
    }

    /**
     * Callback target for the getLoginUserInfo calls that pass this activity; it takes no action.
     */
    public void onUserLoaded(User user, UserInfo userInfo) {
    }
}
