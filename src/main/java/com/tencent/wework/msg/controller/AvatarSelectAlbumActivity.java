/*
 * Lets the user pick one image from an album grid or take a new photo, optionally crops it, and
 * returns its URI to the caller. initData reads the avatar type and an optional path callback from
 * the launching intent, and initView wires the top bar, bucket popup, grid and title in that
 * order. A grid tap or a camera capture sets the shared imageUri, editImageUri and cropUri, then
 * branches on avatarType to the system crop (request 1), the custom crop screen (request 5) or an
 * immediate result. onActivityResult handles requests 1, 2 and 5 and ends by setting RESULT_OK
 * with the crop URI and the take-photo flag.
 */
package com.tencent.wework.msg.controller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.wework.R;
import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.intent.PendingMethod;
import com.tencent.wework.common.model.AlbumBucket;
import com.tencent.wework.common.utils.FileUtil;
import com.tencent.wework.common.views.SuperListView;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.enterprisemgr.api.IEnterpriseMgr$_CC;
import com.tencent.wework.msg.views.CustomAlbumGridItemView;
import com.tencent.wework.setting.api.ISetting$_CC;
import com.tencent.wework.voip.api.IVoip$_CC;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

import unnamed.ActivityTracker;
import unnamed.AlbumBucketPopup;
import unnamed.AlbumGridAdapter;
import unnamed.PathCallbacks;
import unnamed.BitmapUtil;
import unnamed.DateFormatter;
import unnamed.PictureFileUtil;
import unnamed.Logger;
import unnamed.MediaSelectManager;
import unnamed.MediaStoreHelper;
import unnamed.ConversationManager;
import unnamed.ThreadUtil;
import unnamed.ToastUtil;
import unnamed.ResourceUtil;

public class AvatarSelectAlbumActivity extends SuperActivity implements Handler.Callback, TopBarView.OnTopBarButtonClickListener, CustomAlbumGridItemView.OnAlbumItemViewClickListener, AlbumBucketPopup.OnAlbumBucketChangedListener, MediaSelectManager.MediaSelectListener {
    private Context mContext;

    private TopBarView mTopBarView = null;

    private GridView photoGrid = null;
    private MediaSelectManager albumManager = null;
    private AlbumGridAdapter gridAdapter = null;

    private TextView bucketNameText = null;
    private ImageView arrowIcon = null;
    private SuperListView bucketListView = null;
    private View maskView = null;
    private AlbumBucketPopup bucketPopup = null;

    /**
     * Grid mode passed to the adapter: 1 for the default bucket, where position 0 is handled as
     * the camera tile, and 2 after a bucket of type 2 or 3 is chosen.
     */
    private int albumMode = 1;

    /**
     * Source image: a file URI for a grid pick, or the camera output URI set in launchCamera.
     */
    public Uri imageUri = null;

    /**
     * Camera output URI; cropEditImage uses it as the crop input (and output for EnterpriseLogo),
     * and a cancelled capture deletes it.
     */
    private Uri editImageUri = null;

    /**
     * URI returned to the caller; onActivityResult may replace it with the custom crop result.
     */
    public Uri cropUri = null;

    private String fileName = null;

    private Handler mHandler = null;
    /**
     * Delayed message that hides the mask view 400 ms after the bucket list is closed.
     */
    private static final int MSG_HIDE_BUCKET_LIST = 100;
    private static final int HIDE_BUCKET_LIST_DELAY = 400;
    private boolean bucketListShowing = false;
    /**
     * Stays null until a bucket is chosen, and refreshGrid passes whatever it holds to the
     * adapter.
     */
    private AlbumBucket currentBucket = null;

    /**
     * Reported back in the extra_key_is_take_photo result extra.
     */
    private boolean isTakePhoto = false;

    /**
     * Replaced by the intent extra in initData, so it is null when that extra is absent; every
     * branch checks for null before comparing.
     */
    private String avatarType = "";

    /**
     * Receives a one-element path array when a crop under request 1 or 5 succeeds;
     * finishWithResult does not call it.
     */
    public PathCallbacks.AvatarCallback callback = null;

    /**
     * Maps the camera output URI to its absolute file path, so request 1 can report a real path
     * when cropUri is that URI; any other URI is missing here and falls back to getPath().
     */
    private Map<Uri, String> uriPathMap = new HashMap<>();

    /**
     * Finishes without calling setResult, so the caller gets the default cancelled result.
     */
    private void closeActivity() {
        finish();
    }

    /**
     * Button 1 is the only one acted on; onTopBarViewButtonClicked closes the screen for it.
     */
    private void initTopBarView() {
        mTopBarView.setButton(1, 2131236417, 0);
        mTopBarView.setButton(2, 0, 2131832227);
        mTopBarView.setOnButtonClickedListener(this);
    }

    /**
     * Registers this activity as the manager's listener before loading buckets, so refreshGrid is
     * called back when the media list changes.
     */
    private void setupGrid() {
        photoGrid.setAdapter(gridAdapter);
        albumManager.addListener(this);
        albumManager.loadBuckets(true, 3, true, 1);
    }

    /**
     * The popup must exist before toggleBucketList runs, since that method calls
     * bucketPopup.setShowing.
     */
    private void setupBucketList() {
        bucketPopup = new AlbumBucketPopup(mContext, bucketListView, 3);
        bucketPopup.setListener(this);

        maskView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleBucketList(false);
            }
        });
    }

    /**
     * Cuts the default title to 14 bytes with truncateByBytes; if that throws, the untruncated
     * string is shown. A tap on the title flips the list open or closed.
     */
    private void initBucketTitle() {
        String index = ResourceUtil.getString(2131820735);
        try {
            index = ConversationManager.truncateByBytes(index, 14);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        bucketNameText.setText(index);
        bucketNameText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleBucketList(!bucketListShowing);
            }
        });
        arrowIcon.setImageResource(2131231388);
    }

    /**
     * Showing makes the mask visible at once; hiding leaves it up and posts MSG_HIDE_BUCKET_LIST
     * to hide it after 400 ms. Removing pending messages first keeps at most one hide queued. The
     * arrow icon follows the new state.
     */
    private void toggleBucketList(boolean show) {
        if (show) {
            maskView.setVisibility(View.VISIBLE);
        } else {
            mHandler.removeMessages(MSG_HIDE_BUCKET_LIST);
            mHandler.sendEmptyMessageDelayed(MSG_HIDE_BUCKET_LIST, HIDE_BUCKET_LIST_DELAY);
        }
        bucketPopup.setShowing(show);
        bucketListShowing = show;
        arrowIcon.setImageResource(bucketListShowing ? 2131231387 : 2131231388);
    }

    /**
     * Names the output file with a 14-digit timestamp followed by .jpg, under
     * FileUtil.getImageDir(). isTakePhoto is set first, so it stays true even when the directory
     * cannot be created and the method returns early.
     */
    private void launchCamera() {
        isTakePhoto = true;
        fileName = DateFormatter.formatNow("yyyyMMddHHmmss");
        fileName = fileName + ".jpg"; // 照片命名
        File out = new File(FileUtil.getImageDir(), fileName);
        if (!out.getParentFile().exists()) { // 如果图片存放的目录不存在，
            if (!out.getParentFile().mkdirs()) { // 就新建一个
                return;
            }
        }

        Intent getImageByCamera = new Intent("android.media.action.IMAGE_CAPTURE");

        // Before API 24 a plain file URI is passed; from API 24 a provider URI is used and read
        // access is granted to the camera app.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            imageUri = Uri.fromFile(out);//转换Uri
        } else {
            imageUri = FileUtil.getProviderUri(out);
            getImageByCamera.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        uriPathMap.put(imageUri, out.getAbsolutePath());
        getImageByCamera.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        editImageUri = imageUri;

        Logger.v("AvatarSelectAlbumActivity", "outputImage:" + out + ",mEditImageUri:" + imageUri);
        startActivityForResult(getImageByCamera, 2);
    }

    /**
     * Does nothing if no source image is set. Otherwise copies the file at imageUri's path to
     * cropUri's path, creating a new image file when cropUri is null, then returns RESULT_OK.
     */
    private void finishWithResult() {
        if (imageUri == null) {
            return;
        }

        if (cropUri == null) {
            cropUri = Uri.fromFile(PictureFileUtil.createImageFile());
        }
        BitmapUtil.copyFile(imageUri.getPath(), cropUri.getPath());

        Intent intent = new Intent();
        intent.putExtra("extra_key_album_select_uri", cropUri);
        intent.putExtra("extra_key_is_take_photo", isTakePhoto);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    /**
     * Runs after a successful capture. cropUri is set to the camera URI so that request 1 finds
     * its absolute path in uriPathMap.
     */
    private void cropEditImage() {
        Intent intent = new Intent("com.android.camera.action.CROP");
        cropUri = imageUri;
        intent.setDataAndType(editImageUri, "image/*");
        intent.putExtra("scale", true);
        if (avatarType != null && avatarType.length() > 0) {
            if (avatarType.equals("EnterpriseLogo")) {
                // EnterpriseLogo uses a 4:1 crop scaled to 702 by 180 and writes the result back
                // over the camera output, so write access is granted as well as read.
                intent.putExtra("aspectX", 4);
                intent.putExtra("aspectY", 1);
                intent.putExtra("outputX", 702);
                intent.putExtra("outputY", 180);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, editImageUri);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                try {
                    startActivityForResult(intent, 1);
                } catch (Exception ex) {
                    Logger.e("AvatarSelectAlbumActivity", ex);
                    finishWithResult();
                }
            } else if (avatarType.equals("bigPhotoCard") || avatarType.equals("bigPhotoCardGuide")) {
                // The custom crop gets avatarEnabled true only when setting item 9 is editable and
                // the enterprise-manager check returns false.
                if (ISetting$_CC.get().isItemEditable(9) && !IEnterpriseMgr$_CC.get().isTencent()) {
                    startPicCrop(true);
                } else {
                    startPicCrop(false);
                }
            } else if (avatarType.equals("UserPhoto")) {
                startPicCrop(false);
            }
        } else {
            startPicCrop(false);
        }
    }

    /**
     * Files over 16777216 bytes (16 MiB) show a toast and the screen stays open. The scene is 4
     * for bigPhotoCard, 3 for bigPhotoCardGuide and 2 for UserPhoto; any other type keeps the
     * Param default.
     */
    private void startPicCrop(boolean avatarEnabled) {
        if (FileUtil.getFileSize(imageUri.getPath()) > 16777216L) {
            ToastUtil.showText(ResourceUtil.getString(2131830871), 0);
            return;
        }
        CustomPicCropActivity.Param param = new CustomPicCropActivity.Param();
        if (avatarType != null && avatarType.length() > 0) {
            if (avatarType.equals("bigPhotoCard")) {
                param.scene = 4;
            } else if (avatarType.equals("bigPhotoCardGuide")) {
                param.scene = 3;
            } else if (avatarType.equals("UserPhoto")) {
                param.scene = 2;
            }
        }
        param.avatarEnabled = avatarEnabled;
        param.uri = imageUri;
        startActivityForResult(CustomPicCropActivity.createIntent(this, param), 5);
    }

    /**
     * Media listener callback; the adapter reload is posted to the UI thread so the grid is only
     * changed there.
     */
    @Override
    public void refreshGrid() {
        ThreadUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                gridAdapter.loadBucket(albumMode, currentBucket, false, 3);
            }
        });
    }

    @Override
    public void onPhotoClicked(View sender, int position, String path, int selectcount, int itemscount) {
        Logger.info("AvatarSelectAlbumActivity", "position " + position);
        // In mode 1, position 0 opens the camera rather than a picture. If checkVoip(true) returns
        // true the camera is not opened; otherwise it opens only after the permission check allows
        // it.
        if (albumMode == 1 && position == 0) {
            Logger.info("AvatarSelectAlbumActivity", "select camera");
            if (IVoip$_CC.get().checkVoip(true)) {
                return;
            }
            ActivityTracker.checkCameraPermission(this, new ActivityTracker.PermissionCallback() {
                @Override
                public void onResult(boolean allow) {
                    if (allow) {
                        launchCamera();
                    } else {
                        ToastUtil.showRes(2131832999, 0);
                    }
                }
            });
            return;
        }
        // A null path means nothing selectable was tapped, so the current selection stays as it
        // is.
        if (path == null) {
            return;
        }

        isTakePhoto = false;

        ToastUtil.showDebugText(path, 1);

        imageUri = Uri.fromFile(new File(path));
        // Each album pick gets a new, separate crop output file, so the source picture is never
        // the crop target.
        cropUri = Uri.fromFile(PictureFileUtil.createImageFile());
        Logger.info("AvatarSelectAlbumActivity", imageUri);
        if (avatarType != null && avatarType.length() > 0) {
            if (avatarType.equals("EnterpriseLogo")) {
                Intent intent = new Intent("com.android.camera.action.CROP");
                // Both the crop input and output are converted with PictureFileUtil.toUri rather
                // than passed as raw file URIs.
                Uri uriUri = PictureFileUtil.toUri(new File(imageUri.getPath()));
                intent.setDataAndType(uriUri, "image/*");
                intent.putExtra("scale", true);
                intent.putExtra("aspectX", 4);
                intent.putExtra("aspectY", 1);
                intent.putExtra("outputX", 702);
                intent.putExtra("outputY", 180);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, PictureFileUtil.toUri(new File(cropUri.getPath())));
                try {
                    startActivityForResult(intent, 1);
                } catch (Exception ex) {
                    Logger.e("AvatarSelectAlbumActivity", ex);
                    finishWithResult();
                }
            } else if (avatarType.equals("bigPhotoCard") || avatarType.equals("bigPhotoCardGuide")) {
                if (ISetting$_CC.get().isItemEditable(9) && !IEnterpriseMgr$_CC.get().isTencent()) {
                    startPicCrop(true);
                } else {
                    startPicCrop(false);
                }
            } else if (avatarType.equals("UserPhoto")) {
                startPicCrop(false);
            }
        } else if (getIntent().getBooleanExtra("extra_key_work_card_type", false)) {
            finishWithResult();
        } else {
            startPicCrop(false);
        }
    }

    /**
     * Selection toggles are ignored; a pick is handled only through onPhotoClicked.
     */
    @Override
    public void onSelectChanged(View sender, int position, boolean isselected, View membersView, int selectcount, int itemscount) {

    }

    @Override
    public void onTopBarViewButtonClicked(View sender, int buttonId) {
        if (buttonId == 1) {
            closeActivity();
        }
    }

    @Override
    public void bindView() {
        mTopBarView = (TopBarView) findViewById(R.id.activity_top_bar_view);
        photoGrid = (GridView) findViewById(R.id.common_list_view);
        bucketNameText = (TextView) findViewById(R.id.custom_group_user_count_tips);
        arrowIcon = (ImageView) findViewById(R.id.bucket_name_arrow_icon);

        bucketListView = (SuperListView) findViewById(R.id.album_bucket_list);
        maskView = findViewById(R.id.mask_view);
    }

    /**
     * Puts the shared manager in mode 1 and binds the handler to this activity, so delayed
     * messages reach handleMessage.
     */
    @Override
    public void initData(Context context, AttributeSet attributeset) {
        super.initData(context, attributeset);
        mContext = context;

        albumManager = MediaSelectManager.getInstance();
        albumManager.setMode(1);

        gridAdapter = new AlbumGridAdapter(context);
        gridAdapter.setListener(this);
        gridAdapter.setOptions(true, false, false);
        albumMode = 1;

        mHandler = new Handler(this);

        if (getIntent() != null) {
            avatarType = getIntent().getStringExtra("extra_key_avatar_type");
            callback = (PathCallbacks.AvatarCallback) PendingMethod.readFromIntent(getIntent(), "extra_key_intent_callback");
        }
    }

    /**
     * setupBucketList must run before initBucketTitle, whose click handler uses the popup.
     */
    @Override
    public void initView() {
        initTopBarView();
        setupBucketList();
        setupGrid();
        initBucketTitle();
    }

    /**
     * Releases the shared manager and the popup; both are created during init, so this assumes
     * init has run.
     */
    @Override
    public void onDestroy() {
        albumManager.release();
        bucketPopup.release();
        super.onDestroy();
    }

    /**
     * Sets the layout itself and returns null instead of an inflated view.
     */
    @Override
    public View initLayout(LayoutInflater layoutinflater) {
        setContentView(2131493601);
        return null;
    }

    @Override
    public boolean isLoginActivity() {
        return true;
    }

    /**
     * Always closes the list first. Type 1 shows the manager's default bucket in mode 1, types 2
     * and 3 show the chosen bucket in mode 2, and any other type returns, leaving the grid and
     * title unchanged. The title is cut to 14 bytes like the default title.
     */
    @Override
    public void onAlbumBucketChanged(int position, AlbumBucket bucket) {
        Logger.trace("AvatarSelectAlbumActivity", position, bucket.mBucketName);
        toggleBucketList(false);

        switch (bucket.type) {
            case 1:
                albumMode = 1;
                currentBucket = albumManager.getDefaultBucket();
                break;
            case 2:
            case 3:
                albumMode = 2;
                currentBucket = bucket;
                break;
            default:
                return;
        }
        albumManager.selectBucket(currentBucket);
        gridAdapter.loadBucket(albumMode, currentBucket, false, 3);

        String bucketName = bucket.mBucketName;
        try {
            bucketName = ConversationManager.truncateByBytes(bucketName, 14);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        bucketNameText.setText(bucketName);
    }

    /**
     * Request 1 is the system crop, 2 the camera and 5 the custom crop. A non-OK result from 1 or
     * 5 leaves this screen open so the user can pick again.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 1:
                Logger.info("AvatarSelectAlbumActivity", resultCode, Activity.RESULT_OK);
                if (resultCode == Activity.RESULT_OK) {
                    // For a camera photo cropUri equals the camera URI, so the map gives its
                    // absolute path; for an album pick cropUri is a new file URI that is not in
                    // the map, so its getPath() is used.
                    String path = uriPathMap.get(cropUri);
                    if (path == null) {
                        path = cropUri.getPath();
                    }
                    if (callback != null) {
                        callback.onPathsSelected(new String[]{path});
                    }

                    Intent intent = new Intent();
                    intent.putExtra("extra_key_album_select_uri", cropUri);
                    intent.putExtra("extra_key_is_take_photo", isTakePhoto);
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                }
                break;
            case 2:
                Logger.info("AvatarSelectAlbumActivity", resultCode, Activity.RESULT_OK);
                if (resultCode == Activity.RESULT_OK) {
                    if (imageUri == null) {
                        Logger.e("AvatarSelectAlbumActivity", "onActivityResult mEditImageUri == null");
                        return;
                    }
                    // Broadcasts a media scan for the new photo so it appears in the device
                    // gallery.
                    Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                    File f = new File(imageUri.getPath());
                    Uri uri = PictureFileUtil.toUri(f);
                    mediaScanIntent.setData(uri);
                    sendBroadcast(mediaScanIntent);
                    if (getIntent().getBooleanExtra("extra_key_work_card_type", false)) {
                        finishWithResult();
                    } else {
                        cropEditImage();
                    }
                } else {
                    // A cancelled or failed capture deletes the entry at the camera output URI.
                    new MediaStoreHelper(this).delete(editImageUri, null, null);
                }
                break;
            case 5:
                if (resultCode == Activity.RESULT_OK) {
                    // The custom crop screen returns its output under extra_key_crop_uri, and that
                    // URI replaces the one prepared before cropping.
                    cropUri = data.getParcelableExtra("extra_key_crop_uri");
                    if (callback != null) {
                        callback.onPathsSelected(new String[]{cropUri.getPath()});
                    }
                    Intent intent = new Intent();
                    intent.putExtra("extra_key_album_select_uri", cropUri);
                    intent.putExtra("extra_key_is_take_photo", isTakePhoto);
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                }
                break;
            default:
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Only MSG_HIDE_BUCKET_LIST is handled; any other message returns false.
     */
    @Override
    public boolean handleMessage(Message msg) {
        boolean ret = false;
        switch (msg.what) {
            case MSG_HIDE_BUCKET_LIST: // mask view logic
                maskView.setVisibility(View.GONE);
                ret = true;
                break;
        }
        return ret;
    }
}
