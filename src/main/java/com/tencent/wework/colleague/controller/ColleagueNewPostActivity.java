/*
 * Lets a user compose a colleague-board post with a title, optional body text, up to nine images,
 * an optional anonymous identity and, in two launch modes, an attached link card. initLayout
 * inflates mRootView and bindView wires the views. The title watcher enables the send button, and
 * onClick routes the close, add-image, anonymous and send actions, with submitPost handing
 * everything to ColleagueBbsManager. param.index, read in onCreate, picks the mode: 1 and 2 show
 * the link card, hide the add-image button and choose their own success and failure follow-ups.
 * isAnonymous and anonyUserInfo are shared by toggleAnonymous, the anonymous-info callback and
 * submitPost.
 */
package com.tencent.wework.colleague.controller;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rockerhieu.emojicon.EmojiconEditText;
import com.tencent.wework.colleague.api.ColleagueNewPostActivity_Param;
import com.tencent.wework.colleague.controller.postdetail.IntentParam;
import com.tencent.wework.colleague.controller.postdetail.PostDetailActivity;
import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.views.PhotoImageView;
import com.tencent.wework.common.web.JsWebLauncher;
import com.tencent.wework.foundation.logic.ColleagueBbsService;
import com.tencent.wework.foundation.model.pb.ColleagueBbsProtocol;
import com.tencent.wework.msg.api.IMsg;
import com.tencent.wework.statistics.SS;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import unnamed.ByteUtils;
import unnamed.StringUtil;
import unnamed.ActivityHelper;
import unnamed.ImageGridAdapter;
import unnamed.ImagePicker;
import unnamed.DialogUtil;
import unnamed.InputFilterBuilder;
import unnamed.Logger;
import unnamed.ThreadUtil;
import unnamed.ToastUtil;
import unnamed.ViewUtils;
import unnamed.ResourceUtil;
import unnamed.ColleagueConfig;
import unnamed.ColleaguePost;
import unnamed.IntentUtil;

public class ColleagueNewPostActivity extends SuperActivity implements View.OnClickListener {

    /**
     * Launch parameters from the "param" extra. onCreate substitutes a default instance when the
     * extra is missing, so later code reads param.index without a null check. In modes 1 and 2,
     * content, topic and extra supply the link URL, icon and title.
     */
    private ColleagueNewPostActivity_Param param;
    private RecyclerView imageGrid;
    private EmojiconEditText titleEdit;
    private EmojiconEditText contentEdit;
    private ImageGridAdapter imageAdapter;

    private RelativeLayout anonyContainer;
    private RelativeLayout linkContainer;
    private PhotoImageView anonyAvatar;
    private PhotoImageView linkAvatar;

    private TextView anonyName;
    private TextView linkTitleText;

    /**
     * Profile from the last successful getAnonyInfo callback. It is cleared when anonymity is
     * turned off and passed to createPost as it stands, so it may be null.
     */
    ColleagueBbsProtocol.BBSUserInfo anonyUserInfo = null;

    private View mRootView;
    /**
     * Changed only by toggleAnonymous, which forces it false whenever ColleagueConfig disables
     * anonymity.
     */
    private boolean isAnonymous = false;
    private View anonyToggle;
    private View anonyHintView;
    private View sendButton;
    private View addImageButton;

    /**
     * Both listeners are built here so they already exist when initImageGrid hands
     * addImageListener to the adapter and initAnonyViews hands anonyInfoCallback to the service.
     */
    public ColleagueNewPostActivity() {
        anonyInfoCallback = new ColleagueBbsService.GetAnonyInfoCallback() {
            @Override
            public void onResult(int errCode, ColleagueBbsProtocol.BBSUserInfo result) {
                // On failure the cached profile is kept and only an error is logged. The view
                // refresh is posted with ThreadUtil.runOnUiThread, so this callback does not need
                // to run on the main thread.
                if (0 == errCode) {
                    anonyUserInfo = result;
                    ThreadUtil.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            updateAnonyInfo();
                        }
                    });
                } else {
                    Logger.e("ColleagueNewPostActivity", "GetAnonyInfoCallback error", errCode);
                }
            }
        };

        addImageListener = new ImageGridAdapter.OnAddItemListener() {
            @Override
            public void onAddNewItemClick() {
                // Nine images is the cap: at nine or more a dialog is shown and no picker opens.
                // Otherwise the picker is limited to the remaining slots; for example, 3 images
                // already chosen allows 9 - 3 = 6 more.
                int currentCount = imageAdapter.getImageCount();
                if (currentCount >= 9) {
                    DialogUtil.showDialog(ColleagueNewPostActivity.this, null,
                            ResourceUtil.getString(2131823659, 1),
                            ResourceUtil.getString(2131824089), null, null);
                    return;
                }

                ImagePicker.pick(ColleagueNewPostActivity.this, 9 - currentCount, 1, true, false, true, 104857600L, true, true, true, "", null, null, new ImagePicker.ImagePickerCallback() {
                    public void onImagesSelected(String[] imagePaths) {
                        // A null or empty selection leaves the grid unchanged.
                        if (null == imagePaths || imagePaths.length == 0) {
                            return;
                        }

                        // New paths are appended after the current ones, and the rebind is posted
                        // to the UI thread.
                        final List<String> data = imageAdapter.getImageList();
                        data.addAll(Arrays.asList(imagePaths));
                        ThreadUtil.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                imageAdapter.bindData(data);
                            }
                        });
                    }

                    @Override
                    public void onPickResult(Object[] imagePaths) {
                        onImagesSelected((String[]) imagePaths);
                    }
                });

            }
        };
    }

    public static Intent createStartIntent(Context context, ColleagueNewPostActivity_Param param) {
        Intent intent = new Intent(context, ColleagueNewPostActivity.class);
        // The key must match the "param" key that onCreate reads back with getParcelableExtra.
        intent.putExtra("param", param);
        return intent;
    }

    private ColleagueBbsService.GetAnonyInfoCallback anonyInfoCallback;

    private ImageGridAdapter.OnAddItemListener addImageListener;

    private void initTitleEdit() {
        titleEdit = (EmojiconEditText) mRootView.findViewById(2131304508);
        InputFilterBuilder inputFilterBuilder = InputFilterBuilder.create(new InputFilterBuilder.OnFilterListener() {
            @Override
            public void onFilterResult(int result) {
                // When the filter reports result 2, a toast naming the 30 limit is shown. The
                // title is capped at 30 characters and restricted by a pattern that excludes
                // newline characters.
                if (result == 2) {
                    ToastUtil.showToast(ResourceUtil.getString(2131823665, 30), 0);
                }
            }
        }).maxLength(30).pattern("[^\n]*", true);
        ViewUtils.applyInputFilter(titleEdit, inputFilterBuilder.build());
        titleEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Enter on the title moves focus to the body, and the action is consumed. Any
                // exception returns false, leaving the action to default editor handling.
                try {
                    if (event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                        contentEdit.requestFocus();
                    }
                    return true;
                } catch (Exception e) {
                    return false;
                }
            }
        });
        titleEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Send is enabled only while the title holds non-blank text. Body and images do
                // not affect it, which mirrors the trimmed-title check in submitPost.
                if (null != s && !StringUtil.isBlank(s.toString())) {
                    sendButton.setEnabled(true);
                } else {
                    sendButton.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Opens the keyboard on the title at setup, and onResume reopens it after the activity
        // returns to the foreground.
        ResourceUtil.showSoftInput(titleEdit);
    }

    private void initContentEdit() {
        contentEdit = (EmojiconEditText) mRootView.findViewById(2131298159);
        InputFilterBuilder inputFilterBuilder = InputFilterBuilder.create(new InputFilterBuilder.OnFilterListener() {
            @Override
            public void onFilterResult(int result) {
                // The body is capped at 1000 characters with a matching toast. It has no newline
                // pattern, so multi-line text is allowed, unlike the title.
                if (result == 2) {
                    ToastUtil.showToast(ResourceUtil.getString(2131823652, 1000), 0);
                }
            }
        }).maxLength(1000);
        ViewUtils.applyInputFilter(contentEdit, inputFilterBuilder.build());
    }


    private void initImageGrid() {
        imageGrid = (RecyclerView) mRootView.findViewById(2131302442);
        // Five columns laid out vertically, so nine images fill at most two rows.
        imageGrid.setLayoutManager(new GridLayoutManager(this, 5, GridLayoutManager.VERTICAL, false));
        imageGrid.addItemDecoration(new ImageGridAdapter.GridSpaceDecoration());
        imageAdapter = new ImageGridAdapter(false);
        imageAdapter.setAddListener(addImageListener);
        imageAdapter.setImageClickListener(new ImageGridAdapter.OnImageClickListener() {
            @Override
            public void onImageClick(int position) {
                // Request code 1000 ties this pager to the branch in onActivityResult that replaces
                // the grid with the returned images.
                IMsg.get().startCommonImagePagerActivity(ColleagueNewPostActivity.this, 1000,
                        imageAdapter.getImagePaths(), null, position, true, false, false);
            }
        });
        imageGrid.setAdapter(imageAdapter);
    }

    private void initAnonyViews() {
        anonyContainer = (RelativeLayout) findViewById(2131296621);
        anonyAvatar = (PhotoImageView) findViewById(2131296619);
        anonyName = (TextView) findViewById(2131296622);
        // This runs before getAnonyInfo answers. The callback stores the profile and then
        // refreshes the avatar and name.
        updateAnonyInfo();
        ColleagueBbsService.getService().getAnonyInfo(null, anonyInfoCallback);

        // The profile request is still sent when anonymity is disabled; only the container is
        // hidden.
        if (!ColleagueConfig.isAnonymousEnabled()) {
            anonyContainer.setVisibility(View.GONE);
        }
    }

    private void initLinkViews() {
        linkContainer = (RelativeLayout) findViewById(2131300969);
        linkAvatar = (PhotoImageView) findViewById(2131302445);
        linkTitleText = (TextView) findViewById(2131300973);
        updateLinkInfo();
        linkContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens param.content in the in-app web page with an empty title and the more menu
                // hidden.
                JsWebLauncher.WebLaunchParam param = new JsWebLauncher.WebLaunchParam();
                param.hideMore = true;
                param.title = "";
                param.url = ColleagueNewPostActivity.this.param.content;
                Intent intent = JsWebLauncher.buildWebIntent(ColleagueNewPostActivity.this, param);
                ResourceUtil.startActivity(ColleagueNewPostActivity.this, intent);
            }
        });

    }

    /**
     * Any title text, any body text or any image counts as unsaved, and the null checks cover
     * views not yet created. isEmpty is not trimmed, so a title of only spaces still triggers the
     * discard prompt even though it cannot be sent.
     */
    private boolean hasUnsavedContent() {
        if (titleEdit != null && !StringUtil.isEmpty(titleEdit.getText())) {
            return true;
        }
        if (contentEdit != null && !StringUtil.isEmpty(contentEdit.getText())) {
            return true;
        }
        return imageAdapter != null && imageAdapter.getImageCount() > 0;
    }

    private void updateAnonyToggle() {
        // The hint view's selected state is the visible indicator of anonymous mode.
        anonyHintView.setSelected(isAnonymous);
    }

    private void updateAnonyInfo() {
        // The profile row is visible only in anonymous mode. Avatar and name are refreshed only
        // when a profile is cached, so while a request is pending the views keep their earlier
        // values.
        anonyContainer.setVisibility(isAnonymous ? View.VISIBLE : View.GONE);
        if (anonyUserInfo != null) {
            anonyAvatar.setContact(anonyUserInfo.imageUrl);
            anonyName.setText(anonyUserInfo.name);
        }
    }

    private void updateLinkInfo() {
        // Modes 1 and 2 show the link card: topic is loaded as its image when non-empty, corners
        // are square, and extra is the card title.
        if (param.index == 1 || param.index == 2) {
            linkContainer.setVisibility(View.VISIBLE);
            if (!StringUtil.isEmpty(param.topic)) {
                linkAvatar.setImage(param.topic, null);
            }
            linkAvatar.setRoundedCornerMode(false, 0);
            linkTitleText.setText(param.extra);
        } else {
            linkContainer.setVisibility(View.GONE);
        }
    }

    private void triggerAddImage() {
        addImageListener.onAddNewItemClick();
    }

    /**
     * The flag is flipped first and then forced false when config disables anonymity, so in that
     * case every call ends non-anonymous. Turning it off drops the cached profile, and turning it
     * on refetches only when nothing is cached.
     */
    private void toggleAnonymous() {
        isAnonymous = !isAnonymous;
        if (!ColleagueConfig.isAnonymousEnabled()) {
            isAnonymous = false;
        }
        if (!isAnonymous) {
            anonyUserInfo = null;
        } else if (anonyUserInfo == null) {
            ColleagueBbsService.getService().getAnonyInfo(null, anonyInfoCallback);
        }
        updateAnonyToggle();
        updateAnonyInfo();
    }

    private void submitPost() {
        // A blank title ends the send silently; for example, three spaces trim to an empty string
        // and nothing happens. The trimmed title and body are what get posted.
        final String title = titleEdit.getText().toString().trim();
        if (title.length() < 1) {
            return;
        }
        final String content = contentEdit.getText().toString().trim();

        // The result callback dismisses this progress dialog first, for success and failure alike.
        showProgress(ResourceUtil.getString(2131823666));
        String[] imagePaths = imageAdapter.getImagePaths();
        //链接cell
        ColleagueBbsProtocol.PostLinkInfo postLinkInfo = null;
        // Modes 1 and 2 attach the URL, icon and title as UTF-8 bytes; every other mode sends null
        // link info.
        if (param.index == 1
                || param.index == 2) {
            postLinkInfo = new ColleagueBbsProtocol.PostLinkInfo();
            postLinkInfo.linkUrl = ByteUtils.utf8Bytes(param.content);
            postLinkInfo.linkAvatar = ByteUtils.utf8Bytes(param.topic);
            postLinkInfo.linkTitle = ByteUtils.utf8Bytes(param.extra);
        }
        ColleagueBbsManager.INSTANCE.createPost(title, content, anonyUserInfo, imagePaths, isAnonymous, postLinkInfo, new ColleagueBbsService.OperatePostCallback() {
            @Override
            public void onResult(int seq, int errCode, ColleagueBbsProtocol.PostCompleteInfo info) {
                dismissProgress();
                // On success, mode 1 reports a share count and shows a toast, and mode 2 opens the
                // post list with extra_data_from set to 1. Other modes show a toast, cache the
                // post and open its detail page. finish() runs in each case except when the mode-2
                // list intent is null, which leaves the screen open.
                if (0 == errCode) {
                    if (param.index == 1) {
                        SS.reportCount(SS.EmCountReportItem.COLLEAGUEBAR_WEBSHARE_SUC_COUNT, 1);
                        ToastUtil.showIconToast(ResourceUtil.getString(2131824074),
                                2131234364);
                    } else if (param.index == 2) {
                        Intent intent = ColleaguePostListActivity.obtainIntent2(0, null);
                        if (null == intent) {
                            return;
                        }

                        intent.putExtra("extra_data_from", 1);
                        startActivity(intent);
                    } else {
                        ToastUtil.showIconToast(ResourceUtil.getString(2131823663),
                                2131234364);
                        if (info != null && ColleagueConfig.isValid(info.id)) {
                            // Runs only when info carries an id that ColleagueConfig.isValid
                            // accepts. The cached count plus one is passed as addPost's first
                            // argument, so 12 cached posts gives 13.
                            int postCount = ColleagueBbsManager.INSTANCE.getPostListCache(0).getPostCount();
                            postCount++;
                            ColleagueBbsManager.INSTANCE.getPostListCache(0).addPost(postCount, ColleaguePost.fromCompleteInfo(info));
                            //直接跳入详情
                            IntentParam intentParam = new IntentParam();
                            intentParam.postId = info.id;
                            startActivity(PostDetailActivity.createIntent(ColleagueNewPostActivity.this, intentParam));
                        }
                    }

                    finish();
                } else if (1000 == errCode) {
                    ToastUtil.showIconToast(ResourceUtil.getString(2131824112),
                            2131234278);
                } else {
                    if (param.index == 1 || param.index == 2) {
                        ToastUtil.showIconToast(ResourceUtil.getString(2131823660),
                                2131234278);
                    } else {
                        ToastUtil.showIconToast(ResourceUtil.getString(2131823656),
                                2131234278);
                    }
                }
            }
        });
    }

    @Override
    public void bindView() {
        // The init methods look up views through mRootView, which initLayout sets. The send button
        // starts disabled until the title watcher sees text.
        initTitleEdit();
        initContentEdit();
        initImageGrid();
        initAnonyViews();
        initLinkViews();
        anonyToggle = mRootView.findViewById(2131304602);
        anonyHintView = mRootView.findViewById(2131304599);

        if (!ColleagueConfig.isAnonymousEnabled()) {
            anonyHintView.setVisibility(View.GONE);
        }

        sendButton = mRootView.findViewById(2131304604);
        sendButton.setEnabled(false);
        addImageButton = mRootView.findViewById(2131304603);
        addImageButton.setVisibility(param.index == 1 || param.index == 2 ? View.GONE : View.VISIBLE);
        // Routes the close, add-image, anonymous and send ids to this activity's onClick.
        ViewUtils.setClickListeners(mRootView, this, new int[]{2131304601, 2131304603, 2131304599, 2131304604});
    }

    @Override
    public void finish() {
        super.finish();
        // The exit animation is applied on every finish, including after a successful post.
        overridePendingTransition(2130772063, 2130772012);

    }

    @Override
    public int getTopBarBackgroundColor() {
        return ResourceUtil.getColor(2131100846);
    }

    @Override
    public void initData(Context context, AttributeSet attrs) {
        super.initData(context, attrs);

    }

    @Override
    public View initLayout(LayoutInflater inflater) {
        // bindView looks up views through mRootView, so it depends on the inflation here having
        // run first.
        mRootView = inflater.inflate(2131493742, null);
        setContentView(mRootView);
        return null;
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a RESULT_OK from the image pager opened with request code 1000 changes the grid.
        // The returned paths replace the whole list rather than being appended.
        if (1000 == requestCode && Activity.RESULT_OK == resultCode) {
            String[] imagePaths = IntentUtil.parseImagePaths(data);
            if (imagePaths != null) {
                // Arrays.asList is fixed-size, so the paths are copied into an ArrayList that can
                // grow.
                imageAdapter.bindData(new ArrayList<String>(Arrays.asList(imagePaths)));
            }
        }
    }

    @Override
    public void onBackClick() {
        // With unsaved input, leaving requires confirmation. Only the positive button runs the
        // superclass back handling; any other choice keeps the draft.
        if (hasUnsavedContent()) {
            DialogUtil.showDialog(this, null, ResourceUtil.getString(2131823653),
                    ResourceUtil.getString(2131823655), ResourceUtil.getString(2131823654),
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (which == DialogInterface.BUTTON_POSITIVE) {
                                ColleagueNewPostActivity.super.onBackClick();
                            }
                        }
                    });
        } else {
            super.onBackClick();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case 2131304601:  // 关闭
                onBackClick();
                break;

            case 2131304603:  // 添加图片
                triggerAddImage();
                break;

            case 2131304599: // 匿名
                toggleAnonymous();
                break;

            case 2131304604:  // 发表
                submitPost();
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // param is resolved before super.onCreate runs. A null intent or a missing extra falls
        // back to a new default instance.
        if (getIntent() != null) {
            param = getIntent().getParcelableExtra("param");
        }

        if (param == null) {
            param = new ColleagueNewPostActivity_Param();
        }

        if (param.index == 1
                || param.index == 2) {
            Logger.d("ColleagueNewPostActivity", "title", param.extra, "url", param.content, "icon", param.topic);
        }

        super.onCreate(savedInstanceState);
        // The enter animation here pairs with the exit animation set in finish().
        overridePendingTransition(2130772011, 2130772063);

        ActivityHelper.attach(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Hides the keyboard when paused, and onResume shows it again on the title.
        ResourceUtil.hideSoftInput(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        ResourceUtil.showSoftInput(titleEdit);
    }
}
