/*
 * Displays the current user's moments album cover and, for enterprise admins, lets them replace it
 * with a photo picked from the album. initData reads the launch scene, and initView fills the
 * header with the avatar, the name and the corp name. initView then sets the admin-only button and
 * tip text, and requests the cached cover followed by a fresh one. An admin click passes two
 * department checks and opens the album picker with callback attached. The picked path then goes
 * through a confirmation dialog to uploadCover, which shows the local file at once and, after the
 * server accepts it, reloads the cover. Every load and upload result lands in the same photo view.
 */
package com.tencent.wework.moments.controller;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Parcelable;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.tencent.wework.common.controller.CommonActivity;
import com.tencent.wework.common.views.ConfigurableTextView;
import com.tencent.wework.common.views.PhotoImageView;
import com.tencent.wework.foundation.callback.ICommonStringCallback;
import com.tencent.wework.foundation.callback.IGetSnsCoverCallback;
import com.tencent.wework.foundation.logic.WxTimelineService;
import com.tencent.wework.foundation.model.pb.Wxtimeline;
import com.tencent.wework.login.api.IAccount$_CC;
import com.tencent.wework.msg.api.IMsg$_CC;
import com.tencent.wework.setting.api.ISetting$_CC;
import com.tencent.wework.statistics.SS;
import com.tencent.wework.statistics.SS.EmCountReportItem;

import java.util.Arrays;

import unnamed.AppStrings;
import unnamed.ResourceUtil;
import unnamed.CallbackHolder;
import unnamed.PathCallbacks.AvatarCallback;
import unnamed.DepartmentServiceProvider;
import unnamed.DialogUtil;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import android.support.annotation.Keep;
import unnamed.Logger;
import unnamed.SelectResultCallback;
import unnamed.StringUtil;
import unnamed.ThreadUtil;
import unnamed.ToastUtil;
import unnamed.ViewUtils;

@Keep
public final class MomentsAlbumCoverEditActivity extends CommonActivity {
    /**
     * Used when the launch intent lacks the scene extra. Of all scene values, only 2 changes
     * anything, in initView.
     */
    private int mFromScene = 1;
    public static final MomentsAlbumCoverEditActivity.Companion companion = new MomentsAlbumCoverEditActivity.Companion((DefaultConstructorMarker)null);
    /**
     * The same key is written by Companion.start and read by initData, so both sides stay in step.
     */
    private static final String extraKeyFromScene = "extra_key_from_scene";
    /**
     * Passed to the picker wrapped by CallbackHolder. Its work is posted with a 10 ms delay rather
     * than run directly in onPathsSelected.
     */
    private final AvatarCallback callback = (AvatarCallback)(new AvatarCallback() {
        public void onPathsSelected(final String[] paths) {
            ThreadUtil.postDelayed((Runnable)(new Runnable() {
                public final void run() {
                    String[] selectedPaths = paths;
                    boolean isEmpty;
                    // Null and zero-length arrays are both treated as empty. For example, an empty
                    // array only logs "[]", and null logs "null", with no dialog either way.
                    if(selectedPaths != null){
                        if(selectedPaths.length==0) isEmpty=true;
                        else {
                            isEmpty=false;
                        }
                    }else{
                        isEmpty=true;
                    }

                    if (isEmpty) {
                        Logger.d(MomentsAlbumCoverEditActivity.this.tagName(), new Object[]{"onUploadFileToFolderClick no path: ", Arrays.toString(paths)});
                    } else {
                        DialogUtil.showConfirmDialog(MomentsAlbumCoverEditActivity.this, "", ResourceUtil.getString(2131830154), ResourceUtil.getString(2131823805), ResourceUtil.getString(2131823783), (DialogInterface.OnClickListener)(new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                Intrinsics.checkParameterIsNotNull(dialog, "dialog");
                                // Only the positive button sets the cover, and only paths[0] is
                                // used; any further paths are ignored.
                                if (which == DialogInterface.BUTTON_POSITIVE) {
                                    MomentsAlbumCoverEditActivity.this.setCoverFromPath(MomentsAlbumCoverEditActivity.this, paths[0]);
                                }

                            }
                        }));
                    }

                }
            }), 10L);
        }
    });

    @Keep
    public static final class Companion {
        public final String getExtraKey() {
            return getExtraKeyFromScene();
        }

        /**
         * Puts fromScene under the scene key, so initView shows the scene-2 tip text when it is 2.
         */
        public final void start(Context context, int fromScene) {
            Intent intent = new Intent(context, MomentsAlbumCoverEditActivity.class);
            intent.putExtra(this.getExtraKey(), fromScene);
            ResourceUtil.startActivity(context, intent);
        }

        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    /**
     * Asks the service for the current cover. On success it shows the thumbnail by file id at
     * "512*512", with defaultRes as the placeholder resource, rounds the top corners by 5 dp and
     * hides a text view. A nonzero error or a null cover only shows a toast.
     */
    private final void loadCover(final int defaultRes) {
        WxTimelineService.getWxTimelineService().FetchSnsCover((IGetSnsCoverCallback)(new IGetSnsCoverCallback() {
            public void onResult(int error, Wxtimeline.SnsMediaInfo snsCover) {
                if (error == 0 && snsCover != null) {
                    ((PhotoImageView)((FragmentActivity)MomentsAlbumCoverEditActivity.this).findViewById(2131304662)).setImageThumbByFileId(defaultRes, StringUtil.bytesToString(snsCover.fileid), "512*512");
                    ((PhotoImageView)((FragmentActivity)MomentsAlbumCoverEditActivity.this).findViewById(2131304662)).setCustomedRoundCornerMask(true, (float)ResourceUtil.dipToPx(5.0F), (float)ResourceUtil.dipToPx(5.0F), 0.0F, 0.0F);
                    ViewUtils.setVisible((ConfigurableTextView)((FragmentActivity)MomentsAlbumCoverEditActivity.this).findViewById(2131298577), false);
                } else {
                    ToastUtil.show(2131823869, 0, 1, (String)null);
                }

            }
        }));
    }

    /**
     * Same display path as loadCover, but it reads the service's cached cover, uses a fixed
     * placeholder and builds the toast from AppStrings.
     */
    private final void loadCachedCover() {
        WxTimelineService.getWxTimelineService().GetCachedSnsCover((IGetSnsCoverCallback)(new IGetSnsCoverCallback() {
            public void onResult(int error, Wxtimeline.SnsMediaInfo snsCover) {
                if (error == 0 && snsCover != null) {
                    ((PhotoImageView)((FragmentActivity)MomentsAlbumCoverEditActivity.this).findViewById(2131304662)).setImageThumbByFileId(2131233655, StringUtil.bytesToString(snsCover.fileid), "512*512");
                    ((PhotoImageView)((FragmentActivity)MomentsAlbumCoverEditActivity.this).findViewById(2131304662)).setCustomedRoundCornerMask(true, (float)ResourceUtil.dipToPx(5.0F), (float)ResourceUtil.dipToPx(5.0F), 0.0F, 0.0F);
                    ViewUtils.setVisible((ConfigurableTextView)((FragmentActivity)MomentsAlbumCoverEditActivity.this).findViewById(2131298577), false);
                } else {
                    ToastUtil.show(AppStrings.getString(2131823869));
                }

            }
        }));
    }

    /**
     * Sends the local path itself as the fileid bytes, with storeType and type both 1. The chosen
     * picture is shown before the server call, so the user sees it even while the upload is
     * pending.
     */
    private final void uploadCover(String path) {
        final Wxtimeline.SnsMediaInfo snsCover = new Wxtimeline.SnsMediaInfo();
        snsCover.fileid = StringUtil.toBytes(path);
        snsCover.storeType = 1;
        snsCover.type = 1;
        // BitmapFactory.decodeFile returns null for a missing or undecodable file, and that null
        // is still handed to the view.
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        ((PhotoImageView)((FragmentActivity)this).findViewById(2131304662)).setImageBitmap(bitmap);
        ((PhotoImageView)((FragmentActivity)this).findViewById(2131304662)).setCustomedRoundCornerMask(true, (float)ResourceUtil.dipToPx(5.0F), (float)ResourceUtil.dipToPx(5.0F), 0.0F, 0.0F);
        ViewUtils.setVisible((ConfigurableTextView)((FragmentActivity)this).findViewById(2131298577), false);
        WxTimelineService.getWxTimelineService().SetSnsCover(snsCover, (ICommonStringCallback)(new ICommonStringCallback() {
            public void onResult(int error, String errorMsg) {
                if (error == 0) {
                    // On success the cover is fetched again through loadCover, with 0 passed as
                    // the placeholder resource.
                    MomentsAlbumCoverEditActivity.this.loadCoverFrom(MomentsAlbumCoverEditActivity.this, 0);
                } else {
                    ToastUtil.show(2131823869, 0, 1, (String)null);
                }

            }
        }));
    }

    public int baseContentLayout() {
        return 2131493156;
    }

    @Override
    public void initData(Context context, AttributeSet attrs) {
        super.initData(context, attrs);
        // The current mFromScene, which is 1 at this point, serves as the fallback when the extra
        // is absent.
        this.mFromScene = this.getIntent().getIntExtra(extraKeyFromScene, this.mFromScene);
    }

    @Override
    public void initView() {
        super.initView();
        this.getTopBar().setDefaultStyle(AppStrings.getString(2131830353));
        ((PhotoImageView)((FragmentActivity)this).findViewById(2131297006)).setContact(IAccount$_CC.get().getLoginUserHeadUrl());
        CharSequence name = TextUtils.concat(new CharSequence[]{ISetting$_CC.get().SettingExternalInfoActivity_getLoginUserDisplayName(this)});
        String userExt = ISetting$_CC.get().SettingExternalInfoActivity_getLoginUserCorpName();
        // The corp name is prefixed only when non-empty. For example, an empty corp name leaves
        // the name line as the display name alone.
        if (!TextUtils.isEmpty(userExt)) {
            userExt = TextUtils.concat(new CharSequence[]{ResourceUtil.getString(2131824052), userExt}).toString();
        }

        ConfigurableTextView nameView = (ConfigurableTextView)((FragmentActivity)this).findViewById(2131301986);
        Intrinsics.checkExpressionValueIsNotNull(nameView, "name");
        nameView.setText(TextUtils.concat(new CharSequence[]{name, userExt}));
        // Only enterprise admins get the visible set-cover button and its click handler. Everyone
        // else sees the button hidden and a different tip.
        if (IAccount$_CC.get().isCurrentUserEnterpriseAdmin()) {
            ViewUtils.setVisible((ConfigurableTextView)((FragmentActivity)this).findViewById(2131297645), true);
            ConfigurableTextView tipsView = (ConfigurableTextView)((FragmentActivity)this).findViewById(2131297258);
            Intrinsics.checkExpressionValueIsNotNull(tipsView, "bottom_tips");
            tipsView.setText(AppStrings.getString(2131830354));
            ((ConfigurableTextView)((FragmentActivity)this).findViewById(2131297645)).setOnClickListener((View.OnClickListener)(new View.OnClickListener() {
                public final void onClick(View it) {
                    // The report is counted before the checks, so attempts that stop at a failed
                    // check are still counted.
                    SS.report(EmCountReportItem.CORP_SET_COVER_SET, 1);
                    // Either check returning false ends the click without opening the picker.
                    if (!DepartmentServiceProvider.getInstance().checkFirst(MomentsAlbumCoverEditActivity.this)) {
                        return;
                    }

                    if (!DepartmentServiceProvider.getInstance().checkSecond(MomentsAlbumCoverEditActivity.this)) {
                        return;
                    }

                    // The picker activity class comes from IMsg. The wrapped callback travels
                    // inside the intent, and the picked paths return through it rather than
                    // through onActivityResult.
                    Intent intent = new Intent(MomentsAlbumCoverEditActivity.this, IMsg$_CC.get().getAvatarSelectAlbumActivityClass());
                    intent.putExtra("extra_key_avatar_type", "UserPhoto");
                    intent.putExtra("extra_key_intent_callback", (Parcelable)CallbackHolder.wrap((SelectResultCallback)(Object)callback));
                    MomentsAlbumCoverEditActivity.this.startActivity(intent);
                }
            }));
        } else {
            ViewUtils.setVisible((ConfigurableTextView)((FragmentActivity)this).findViewById(2131297645), false);
            ConfigurableTextView tipsView = (ConfigurableTextView)((FragmentActivity)this).findViewById(2131297258);
            Intrinsics.checkExpressionValueIsNotNull(tipsView, "bottom_tips");
            tipsView.setText(AppStrings.getString(2131830355));
        }

        // Runs after the admin branch, so in scene 2 this tip text replaces whichever text was set
        // above for both admins and non-admins.
        if (this.mFromScene == 2) {
            ConfigurableTextView tipsView = (ConfigurableTextView)((FragmentActivity)this).findViewById(2131297258);
            Intrinsics.checkExpressionValueIsNotNull(tipsView, "bottom_tips");
            tipsView.setText(AppStrings.getString(2131830356));
        }

        // Both requests write the same view. If the fresh cover arrives after the cached one, it
        // replaces it.
        this.loadCachedCover();
        this.loadCover(2131233655);
    }

    public String logTag() {
        return "MomentsAlbumCoverEditActivity";
    }

    /**
     * Static bridges such as this one let the anonymous callbacks above reach the private load and
     * upload methods.
     */
    public static final void loadCoverFrom(MomentsAlbumCoverEditActivity activity, int defaultRes){
        activity.loadCover(defaultRes);
    }

    public static final void setCoverFromPath(MomentsAlbumCoverEditActivity activity, String path){
        activity.uploadCover(path);
    }

    public static final String tagName(){
        return CommonActivity.TAG;
    }

    public static final String getExtraKeyFromScene(){
        return extraKeyFromScene;
    }
}
