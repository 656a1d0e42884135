/*
 * Full-screen viewer for an avatar image passed in through intent extras. It lets the user save or
 * share the image and, when the profile allows editing, replace it. initData reads and screens the
 * URL. initView sets up the top bar, menus and click handlers, then starts one of two loading
 * paths, chosen by whether a text label was passed. Either path stores the decoded bitmap in
 * mBitmap, which the save and share actions need. Replacing the avatar runs from the menu through
 * showAvatarChoice, the picker, onActivityResult and uploadAvatar, which on success reloads the
 * image through the same two paths.
 */
package com.tencent.wework.common.controller;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.tencent.wework.R;
import com.tencent.wework.common.utils.NetworkUtil;
import com.tencent.wework.common.views.PhotoImageView;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.foundation.callback.IModifyAvatarCallback;
import com.tencent.wework.foundation.logic.Application;
import com.tencent.wework.foundation.logic.DepartmentService;

import java.util.ArrayList;
import java.util.List;

import unnamed.AvatarLoader;
import unnamed.CameraParams;
import unnamed.DialogUtil;
import unnamed.DropdownMenu;
import unnamed.ShowImageHelper;
import unnamed.ImageLoadCallback;
import unnamed.Logger;
import unnamed.ProfileHolder;
import unnamed.ResourceUtil;
import unnamed.ShareManager;
import unnamed.StringUtil;
import unnamed.ToastUtil;
import unnamed.DropdownMenuItem;

public class CommonShowHeadActivity extends SuperActivity implements TopBarView.OnTopBarButtonClickListener,
        ShowImageHelper.AlbumClickListener {

    private PhotoImageView headImageView = null;
    private PhotoImageView placeholderImageView = null;
    private ProgressBar mProgressBar = null;
    private String headUrl = null;
    private String headText = null;
    private boolean showTopBar = false;
    private RelativeLayout headContainer = null;
    private ShowImageHelper headImageHelper;
    protected DropdownMenu mDropdownMenu = null;
    private TopBarView mTopBarView = null;
    private Context mContext = null;
    /**
     * The last decoded avatar image; it stays null until a load succeeds, and saving or sharing
     * does nothing while it is null.
     */
    private Bitmap mBitmap = null;
    private int mScreenWidth;
    /**
     * Set from the picker result in onActivityResult and read by uploadAvatar.
     */
    protected Uri tempAvatarUri = null;

    @Override
    public boolean isLoginActivity() {
        return true;
    }

    @Override
    public void bindView() {
        mTopBarView = (TopBarView) findViewById(R.id.topbar);
        headImageView = (PhotoImageView) findViewById(R.id.imageview);
        placeholderImageView = (PhotoImageView) findViewById(R.id.placeholder);
        headContainer = (RelativeLayout) findViewById(R.id.container);
        mProgressBar = (ProgressBar) findViewById(R.id.progress_bar);
    }

    @Override
    public void initData(Context context, AttributeSet attrs) {
        mContext = context;
        mScreenWidth = ResourceUtil.getScreenWidth();

        if (getIntent() != null) {
            headUrl = getIntent().getStringExtra("extra_key_head_url");
            headText = getIntent().getStringExtra("extra_key_head_txt");
            showTopBar = getIntent().getBooleanExtra("extra_key_show_top_bar", false);
            if (headUrl != null && !headUrl.startsWith("http://") && !headUrl.startsWith("https://")
                    && !headUrl.startsWith("content://")) {
                headUrl = "";
            }
        }

        // The extras are read before delegating, so these fields are already set if the superclass
        // goes on to run later setup stages.
        super.initData(context, attrs);
    }

    @Override
    public View initLayout(LayoutInflater layoutInflater) {
        setContentView(com.tencent.wework.R.layout.common_show_head_activity);
        return null;
    }

    private void initTopBarView() {
        // Button ids 1, 2 and 8 are matched in onTopBarViewButtonClicked; only 1 and 8 have
        // actions there.
        mTopBarView.setButton(1, R.drawable.contacts_ic_back, 0);
        mTopBarView.setButton(2, 0, ResourceUtil.getString(R.string.dialog_cancel));
        mTopBarView.setButton(8, R.drawable.title_ic_more, 0);
        mTopBarView.setOnButtonClickedListener(this);
        // Brought to the front so the bar draws above its sibling views.
        mTopBarView.bringToFront();
        showToolBar(showTopBar);
    }

    private void setHeadBitmap(BitmapDrawable bitmapDrawable) {
        // A null drawable is ignored; a drawable without a bitmap is still shown but leaves
        // mBitmap at its previous value.
        if (bitmapDrawable == null)
            return;

        final Bitmap bitmap = bitmapDrawable.getBitmap();
        if (bitmap != null) {
            mBitmap = bitmap;
        }

        headImageHelper.setDrawable(bitmapDrawable);
        headImageHelper.refresh();
    }

    private void showToolBar(boolean shown) {
        mTopBarView.setVisibility(shown ? View.VISIBLE : View.GONE);
        if (shown) {
            // Below Jelly Bean, clearing the fullscreen flag brings the status bar back; later
            // versions use system UI flags so the layout stays stable and full-screen behind it.
            // The status bar colour then depends on whether the bar is shown.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            } else {
                final View decorView = getWindow().getDecorView();
                decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            }

            adjustSystemStatusBar(null, ResourceUtil.getColor(R.color.c_text));
        } else {
            adjustSystemStatusBar(null, ResourceUtil.getColor(R.color.status_bar_color));
        }
    }

    Handler handler = new Handler();
    /**
     * Shows the progress bar only if loading has not finished within 500 ms of being posted; each
     * finish callback removes it.
     */
    Runnable timeoutRunnable = new Runnable() {
        @Override
        public void run() {
            mProgressBar.setVisibility(View.VISIBLE);
            setProgressBarVisibility(true);
            setProgress(3500);
        }
    };

    /**
     * Used when a text label exists: the image view loads the URL itself and reports through the
     * listener, which swaps between the placeholder and the image.
     */
    private void loadPhotoHead() {
        headImageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        headImageView.setContact(headUrl, R.drawable.more_ic_natify_bg, true);
        headImageView.setOnUrlLoadListener(new PhotoImageView.OnUrlLoadListener() {
            @Override
            public void onImageReset() {
                // A reset shows the text placeholder and arms the 500 ms progress timeout.
                placeholderImageView.setVisibility(View.VISIBLE);
                headImageView.setVisibility(View.GONE);
                handler.postDelayed(timeoutRunnable, 500);
            }

            @Override
            public void onLoadFinished(boolean complete) {
                handler.removeCallbacks(timeoutRunnable);
                setProgressBarVisibility(false);
                mProgressBar.setVisibility(View.GONE);
                placeholderImageView.setVisibility(View.GONE);
                headImageView.setVisibility(View.VISIBLE);
                // Only a completed load with a bitmap drawable updates mBitmap; an incomplete load
                // still shows the image view but keeps the previous bitmap.
                if (complete && headImageView.getDrawable() instanceof BitmapDrawable) {
                    mBitmap = ((BitmapDrawable) headImageView.getDrawable()).getBitmap();
                }
            }
        });
    }

    /**
     * Used when no text label exists. It first shows whatever the loader returns synchronously
     * without a callback, then asks again with the second argument true and replaces the image if
     * the callback brings one.
     */
    private void loadHeadFromCache() {
        handler.postDelayed(timeoutRunnable, 500);
        final BitmapDrawable bitmapDrawable = AvatarLoader.getInstance().loadImage(headUrl, false, false, false, null,
                null);
        setHeadBitmap(bitmapDrawable);
        AvatarLoader.getInstance().loadImage(headUrl, true, false, false, null, new ImageLoadCallback() {
            @Override
            public void onCallBack(Object tag, int flag, BitmapDrawable bd) {
                handler.removeCallbacks(timeoutRunnable);
                mProgressBar.setVisibility(View.GONE);
                setProgressBarVisibility(false);
                // A null result keeps the earlier image but still hides the progress and shows the
                // view.
                if (bd != null)
                    setHeadBitmap(bd);
                headImageView.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    public void initView() {
        initTopBarView();

        mDropdownMenu = new DropdownMenu(this, ResourceUtil.getDimen(R.dimen.title_ic_more_popup_width));

        headImageHelper = new ShowImageHelper(headImageView);

        placeholderImageView.setText(headText);
        placeholderImageView.setContact(headUrl);

        headImageView.setText(headText);

        // Makes the placeholder a square as wide as the screen by editing its existing params
        // object in place.
        ViewGroup.LayoutParams params = placeholderImageView.getLayoutParams();
        params.width = mScreenWidth;
        params.height = mScreenWidth;

        // A tap on the container or on the image closes the screen.
        headContainer.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });

        headImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // This long-press dialog offers saving only, so index 0 is its single entry.
        headImageView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                final List<String> ss = new ArrayList<String>();
                ss.add(ResourceUtil.getString(R.string.head));
                DialogUtil.showDialog(mContext, null, ss, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        switch (which) {
                            case 0:
                                saveHeadToAlbum();
                                break;
                        }
                    }
                });
                return true;
            }
        });

        headImageHelper.setListener(this);

        // When the URL is missing or was screened out, only the placeholder remains; no load and
        // no progress timeout start.
        if (headUrl == null || headUrl.length() < 1) {
            return;
        }

        // A non-empty headText picks the image view's own loader; otherwise the avatar cache
        // loader is used.
        if (!StringUtil.isEmpty(headText))
            loadPhotoHead();
        else
            loadHeadFromCache();
    }

    public void onHeadStateChanged(View view, boolean favorite) {
    }

    public void onSingleTap(View view) {
        finish();
    }

    public void onDoubleTap(View view) {
    }

    /**
     * The helper's long tap offers two choices, where index 0 saves and index 1 shares, unlike the
     * one-entry long press set in initView.
     */
    public void onLongTap(View view) {
        final List<String> ss = new ArrayList<String>();
        ss.add(ResourceUtil.getString(R.string.head));
        ss.add(ResourceUtil.getString(R.string.message_show_head_share_to_wx));
        DialogUtil.showDialog(mContext, null, ss, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case 0:
                        saveHeadToAlbum();
                        break;
                    case 1:
                        shareHeadToWx();
                        break;
                }
            }
        });
    }

    private void saveHeadToAlbum() {
        if (mBitmap == null)
            return;

        CameraParams.saveImage(mBitmap);
        ToastUtil.showToast(R.string.already_save_head, 1);
    }

    private void shareHeadToWx() {
        if (mBitmap == null)
            return;

        final ShareManager sm = ShareManager.getInstance();
        // The returned flag is only logged.
        final boolean jobId = sm.shareImage(this, mBitmap, null, null, false, null);
        Logger.debug("CommonShowHeadActivity", "onShareImageToWx", jobId);
    }

    private void bindWeixin() {
        ProfileHolder.instance.getProfile().doBindWeixin(mContext, false,
                (errorCode, vid, extra) -> showWeixinResultToast(errorCode, vid, extra));
    }

    static void showWeixinResultToast(int errorCode, int vid, int extra) {
        // Only errorCode 0 counts as success; vid and extra are not used.
        if (errorCode == 0) {
            ToastUtil.showToast(R.string.bind_success_toast, 2);
        } else {
            ToastUtil.showToast(R.string.bind_failed_toast, 2);
        }
    }

    @Override
    public void onTopBarViewButtonClicked(View view, int buttonId) {
        // Button 1 closes the screen and 8 opens the menu; any other id, including 2, does nothing
        // here.
        switch (buttonId) {
            case 1:
                finish();
                break;

            case 8:
                showDropdownMenu(view);
                break;

            default:
                break;
        }
    }

    protected boolean canModifyAvatar() {
        // When the profile reports item 9 as not editable, the menu button shows a warning dialog
        // instead of the menu.
        return ProfileHolder.instance.getProfile().isItemEditable(9);
    }

    protected void showDropdownMenu(View anchor) {
        if (!canModifyAvatar()) {
            DialogUtil.showDialog(mContext, ResourceUtil.getString(R.string.common_edit_photo_not_allow_warning), null,
                    ResourceUtil.getString(R.string.confirm_button), null);
            return;
        }

        // The menu's listener and items are rebuilt each time it opens.
        setupDropdownMenu();
        mDropdownMenu.show(anchor);
    }

    /**
     * Menu ids start at 256 and are matched against the item id given to onItemClick, not its
     * position.
     */
    protected static final int MENUID_EDIT_AVATAR = 256;
    private static final int MENUID_SAVE_TO_LOCAL = MENUID_EDIT_AVATAR + 1;


    protected void setupDropdownMenu() {
        mDropdownMenu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                switch ((int) id) {
                    case MENUID_EDIT_AVATAR:
                        showAvatarChoice();
                        break;
                    case MENUID_SAVE_TO_LOCAL:
                        saveHeadToAlbum();
                        break;

                    default:
                        break;
                }
            }
        });

        List<DropdownMenuItem> dropdownMenuItems = new ArrayList<>();
        dropdownMenuItems.add(
                new DropdownMenuItem(
                        R.drawable.pop_screen_edit,
                        ResourceUtil.getString(R.string.edit),
                        MENUID_EDIT_AVATAR));

        dropdownMenuItems.add(new DropdownMenuItem(R.drawable.pop_screen_save_pic,
                ResourceUtil.getString(R.string.save_pic), MENUID_SAVE_TO_LOCAL));

        mDropdownMenu.setData(dropdownMenuItems);
    }

    protected void showAvatarChoice() {
        // The bind-or-photo dialog appears only when sharing is available, the account is unbound
        // or its binding has expired, and headUrl is valid; otherwise the picker opens at once. In
        // the dialog, the positive button binds, the negative one picks a photo, and dismissing it
        // does nothing.
        if (ShareManager.getInstance().isShareAvailable()
                && (!(ProfileHolder.instance.getProfile().isBindWeixin())
                || ProfileHolder.instance.getProfile().isWeixinExpried())
                && StringUtil.isValid(headUrl)) {
            DialogUtil.showDialog(mContext, ResourceUtil.getString(R.string.avatar_select_hint),
                    null, ResourceUtil.getString(R.string.bind_weixin),
                    ResourceUtil.getString(R.string.photo),
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            switch (which) {
                                case DialogInterface.BUTTON_POSITIVE:
                                    bindWeixin();
                                    break;
                                case DialogInterface.BUTTON_NEGATIVE:
                                    openAvatarPicker();
                                    break;
                            }
                        }
                    });
        } else {
            openAvatarPicker();
        }
    }

    protected void openAvatarPicker() {
        ProfileHolder.instance.getProfile().pickAvatar(this);
    }

    /**
     * Needs tempAvatarUri to be set by onActivityResult. Stops with a toast when offline, and
     * without one when the URI has an empty path.
     */
    protected void uploadAvatar() {
        if (!NetworkUtil.isNetworkConnected()) {
            ToastUtil.showToast(R.string.network_disconnected, 2);
            Logger.debug("CommonShowHeadActivity", "modifyUserAvatar network error");
            return;
        }

        final DepartmentService departmentService = Application.getInstance().GetProfileManager().GetCurrentProfile()
                .getServiceManager().GetDepartmentService();
        final String path = tempAvatarUri.getPath();
        Logger.debug("CommonShowHeadActivity", "modifyUserAvatar path", path);
        if (TextUtils.isEmpty(path)) {
            return;
        }

        departmentService.ModifyUserAvatar(path, new IModifyAvatarCallback() {
            @Override
            public void onResult(int errorCode, String avatarUrl) {
                Logger.info("CommonShowHeadActivity", "modifyUserAvatar onResult errorCode", errorCode, "avatarUrl", avatarUrl);
                // On success the new URL replaces headUrl and reloads through the same branch as
                // initView; an empty URL returns before onAvatarUpdated is called.
                if (errorCode == 0) {
                    headUrl = avatarUrl;
                    if (headUrl == null || headUrl.length() < 1) {
                        return;
                    }

                    if (!StringUtil.isEmpty(headText))
                        loadPhotoHead();
                    else
                        loadHeadFromCache();

                    ProfileHolder.instance.getProfile().onAvatarUpdated();
                } else {
                    // Any other code is shown as a number in the toast.
                    ToastUtil.showToast("avatar edit error " + errorCode, 1);
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 2 is handled. A successful result carries the chosen image's URI under
        // the profile's extra key and starts the upload, and the superclass still receives every
        // result.
        if (requestCode == 2) {
            ToastUtil.showToast("album back", 1);
            if (resultCode == RESULT_OK) {
                tempAvatarUri = data.getParcelableExtra(ProfileHolder.instance.getProfile().getAvatarExtraKey());
                uploadAvatar();
            }
        }

        super.onActivityResult(requestCode, resultCode, data);
    }
}
