/*
 * Guide screen for setting up a shareable electronic card. It offers two choices: pick an album
 * image to build a custom card, or skip. Both end by opening the share-card screen and finishing.
 * The album path launches the picker with request code 1. On RESULT_OK, onActivityResult stores
 * the chosen URI and saveThumbnails crops, scales and rounds the image, then overlays a mask and
 * writes it to a per-account temp file. The card is then registered and the guide is marked
 * finished.
 */
package com.tencent.wework.setting.controller;

import com.tencent.wework.R;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.tencent.wecomponent.MK;
import com.tencent.wework.common.utils.FileUtil;
import com.tencent.wework.login.api.IAccount;
import com.tencent.wework.setting.api.ShareCardGuideActivity_Param;
import com.tencent.wework.statistics.SS;

import unnamed.BitmapLoader;
import unnamed.ConfigFactory;
import unnamed.ElectronicCardHelper;
import unnamed.Logger;
import unnamed.ResourceUtil;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;

public class ShareCardGuideActivity extends com.tencent.wework.common.controller.SuperActivity implements View.OnClickListener {

    /**
     * Album image chosen in the picker; set in onActivityResult before
     * createElectronicCardFromThumbnail and saveThumbnails read its path, so both need the picker
     * to have returned first.
     */
    private Uri selectedAlbumUri;
    private TextView diyNewCardButton;//自定义新名片
    private TextView diyLaterButton;//下次再说
    private ElectronicCardHelper electronicCardHelper = null;

    private ShareCardGuideActivity_Param param;

    public static Intent newIntent(final android.content.Context context, final ShareCardGuideActivity_Param param){
        final Intent intent = new Intent(context, ShareCardGuideActivity.class);
        intent.putExtra("param", param);
        return intent;
    }

    private int addCustomElectronicCard(String path, String thumbPath) {
        return com.tencent.wework.friends.api.IFriends.get().addCustomElectronicCard(path, thumbPath);
    }

    @Override
    public void finish() {
        // The fade is applied after super.finish, so both button flows and the picker result close
        // with the same transition.
        super.finish();

        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    @Override
    public void initData(Context context, AttributeSet attrs) {

        if (getIntent() != null) {
            param = getIntent().getParcelableExtra("param");
        }
        // A missing or unparcelable extra falls back to a default instance, so openShareWxCard can
        // always read fromType.
        if (param == null) {
            param = new ShareCardGuideActivity_Param();
        }
        electronicCardHelper = new ElectronicCardHelper();
    }

    @Override
    public View initLayout(LayoutInflater layoutInflater) {
        setContentView(R.layout.activity_share_card_guide);
        return null;
    }

    @Override
    public void initView() {
        adjustSystemStatusBar(null, ResourceUtil.getColor(R.color.share_card_guide_status_bar));
    }

    @Override
    public void bindView() {
        diyNewCardButton = (TextView) findViewById(R.id.share_card_guide_diy_new_card);
        diyLaterButton = (TextView) findViewById(R.id.share_card_guide_diy_later);

        diyNewCardButton.setOnClickListener(this);
        diyLaterButton.setOnClickListener(this);

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.share_card_guide_diy_new_card) {//自定义新名片
            openAlbumForDiyCard();
        } else if (id == R.id.share_card_guide_diy_later) {//下次再说
            onDiyLater();
        }
    }

    private void onDiyLater() {
        // The share screen is started before finish, so it is already on the stack when this
        // activity closes.
        SS.report(SS.EmCountReportItem.DIY_LATER, 1);

        openShareWxCard();
        finish();
    }

    private void openAlbumForDiyCard() {

        SS.report(SS.EmCountReportItem.START_DIY_NEWCARD, 1);

        final Intent intent = new Intent(this, com.tencent.wework.msg.api.IMsg.get().getAvatarSelectAlbumActivityClass());
        //加标志，选取框改成大图
        intent.putExtra("extra_key_avatar_type", "bigPhotoCardGuide");
        // Request code 1 is the only one onActivityResult handles; the extra asks the picker for
        // the large card-guide crop frame.
        startActivityForResult(intent, 1);
    }

    private void openShareWxCard() {
        final com.tencent.wework.friends.api.FriendsShareWxCardActicity_Params cardActicity_Params = new com.tencent.wework.friends.api.FriendsShareWxCardActicity_Params();
        // fromType 1 maps to 16 for the share screen; any other value, including the default
        // parameter's, maps to 0.
        cardActicity_Params.fromType = param.fromType == 1 ? 16 : 0;

        startActivity(com.tencent.wework.friends.api.IFriends.get().obtainIntent_FriendsShareWxCardActicity(this, cardActicity_Params));
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        Logger.d("ShareCardGuideActivity", "onActivityResult()...", requestCode, resultCode);
        // A cancelled or failed pick returns without calling super and leaves the guide open, so
        // the user can choose again or skip.
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == 1) {
            //选择自定义新名片背景返回的回调

            SS.report(SS.EmCountReportItem.GUIDE_FINISH_DIY, 1);

            // The card is registered before the share screen opens, and the guide is marked
            // finished for the current account only after both.
            selectedAlbumUri = data.getParcelableExtra("extra_key_album_select_uri");
            createElectronicCardFromThumbnail();
            openShareWxCard();

            ConfigFactory.markCardGuideFinished(com.tencent.wework.login.api.IAccount.get().getVid());
            finish();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void createElectronicCardFromThumbnail() {
        //保存新的自定义电子名片头像
        String thumbnailFileName = saveThumbnails();
        // The full image path and the thumbnail path are registered together, and the returned id
        // becomes the current card id; if saveThumbnails returned early, the thumbnail path is an
        // empty string.
        int electronicCardId = addCustomElectronicCard(selectedAlbumUri.getPath(), thumbnailFileName);
        com.tencent.wework.friends.api.IFriends.get().setElectronicCardId(electronicCardId);
        electronicCardHelper.onCardAdded();
    }

    /**
     * 保存缩略图
     */
    public String saveThumbnails() {
        //请配置对应自定义电子名片style
        int styleId = 9;
        //加载模板:小图蒙层
        Drawable[] layers = new Drawable[2];
        layers[1] = getResources().getDrawable(R.drawable.custom_card_thumb_mask);
        if (layers[1] == null) {
            return "";
        }

        final StringBuilder fileName = new StringBuilder();
        fileName.append(getCardTempDir());
        fileName.append("custom_style_");
        fileName.append(styleId);
        fileName.append("_thumb.wwdata");
        String saveCustomCardTmpFileName = fileName.toString();

        int srcWidth = layers[1].getIntrinsicWidth();
        int srcHeight = layers[1].getIntrinsicHeight();
        float radRef = ResourceUtil.adjustDimension(getResources().getDimension(R.dimen.custom_card_thumb_corner_radius));

        Bitmap albumBitmap = BitmapFactory.decodeFile(selectedAlbumUri.getPath());
        int original_width = albumBitmap.getWidth();
        int origianl_height = albumBitmap.getHeight();
        // Takes the largest centered region with the mask's aspect ratio. Example: mask 300x200
        // and image 1000x1000 give calWidth min(1000, 1500)=1000 and calHeight min(1000, 666)=666,
        // so the crop starts at (0, 167).
        int calWidth = Math.min(original_width, srcWidth * origianl_height / srcHeight);
        int calHeight = Math.min(origianl_height, srcHeight * original_width / srcWidth);

        Bitmap shortCutBitmap = Bitmap.createBitmap(albumBitmap, (original_width-calWidth)/2, (origianl_height-calHeight)/2, calWidth, calHeight);
        if (shortCutBitmap == null) return "";
        // Scaling the crop to the mask's intrinsic size makes the two layers line up exactly.
        Bitmap scaledBitmap = Bitmap.createScaledBitmap(shortCutBitmap, srcWidth, srcHeight, true);

        RoundedBitmapDrawable rtl = RoundedBitmapDrawableFactory.create(getResources(), scaledBitmap);
        rtl.setCornerRadius(radRef);
        layers[0] = rtl;
        // Layer 0, the rounded photo, is drawn first and layer 1, the mask, over it; the flattened
        // bitmap is what gets saved.
        LayerDrawable layerDrawable = new LayerDrawable(layers);
        Bitmap bitmap = BitmapLoader.drawableToBitmap( layerDrawable);
        FileUtil.saveBitmap(bitmap, saveCustomCardTmpFileName);

        BitmapLoader.recycle(scaledBitmap);
        Logger.d("ShareCardGuideActivity", "saveThumbnails() path=", saveCustomCardTmpFileName);
        return saveCustomCardTmpFileName;
    }


    protected String getCardTempDir() {
        // The trailing slash lets saveThumbnails append the file name directly, and the vid keeps
        // each account's temp files apart.
        return FileUtil.Paths.rootDir + MK.service(IAccount.class).getVid() + "/cardTemp/";
    }

}
