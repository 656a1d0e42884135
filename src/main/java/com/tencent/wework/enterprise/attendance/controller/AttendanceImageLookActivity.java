/*
 * Shows attendance photos full screen in a pager, lets the user delete them and returns the
 * remaining list to the caller. onCreate reads its parameters from the intent and, by dataFrom,
 * fills imageList from one of three sources: the shared AttendanceManager media list (1), a
 * serialized CheckinData (2) or a string array of paths (3). imageList, params.selectedIndex and
 * params.unableDelete are kept in step. Paging updates the index, and deleting removes the entry
 * at that index from both the list and the flag array. The back key, the top-bar back button and
 * deleting the last image each set RESULT_OK with the remaining paths from collectResultPaths.
 */
package com.tencent.wework.enterprise.attendance.controller;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.foundation.model.pb.WwAttendance;
import com.tencent.wework.msg.MediaSendData;
import com.tencent.wework.msg.api.IMsg$_CC;
import com.tencent.wework.statistics.SS;

import java.util.ArrayList;
import java.util.Iterator;

import unnamed.AlbumPagerAdapter;
import unnamed.AttendanceManager;
import unnamed.DialogUtil;
import unnamed.ImageLoader2;
import unnamed.ImageMediaData;
import unnamed.Logger;
import unnamed.ResourceUtil;

public class AttendanceImageLookActivity extends SuperActivity implements OnPageChangeListener, TopBarView.OnTopBarButtonClickListener {
    private ViewPager viewPager = null;
    private AlbumPagerAdapter mAdapter = null;
    private ArrayList<ImageMediaData> imageList = new ArrayList();
    /**
     * Overwritten in onCreate from the intent; only dataFrom falls back to this object's default
     * of 3 when its extra is absent.
     */
    ImageLookParam params = new ImageLookParam();
    private TextView indexText = null;
    private TopBarView mTopBarView = null;

    /**
     * Arguments for newIntent. dataFrom picks the image source, imageData holds the paths for
     * source 3, selectedIndex is the first page shown, and unableDelete holds per-image flags that
     * disable the delete button.
     */
    public static class ImageLookParam {
        int dataFrom = 3;
        String[] imageData = new String[0];
        boolean needDeleteAction = false;
        int selectedIndex = 0;
        boolean[] unableDelete = new boolean[0];
    }

    private ImageMediaData createImageItem(MediaSendData msd) {
        ImageMediaData img = new ImageMediaData();
        img.mImagePath = msd.getContentPath();
        img.type = 3;
        return img;
    }

    private ImageMediaData createImageItemFromBytes(byte[] bytes) {
        ImageMediaData img = new ImageMediaData();
        // The bytes become a string through the platform default charset and are then resolved by
        // ImageLoader2 into a loadable path.
        img.mImagePath = ImageLoader2.getInstance().resolveImagePath(new String(bytes), false);
        img.type = 3;
        return img;
    }

    private void setImagesFromMedia(ArrayList<MediaSendData> mediaDataList) {
        this.imageList.clear();
        Iterator it = mediaDataList.iterator();
        while (it.hasNext()) {
            this.imageList.add(createImageItem((MediaSendData) it.next()));
        }
    }

    private void loadImagesFromCheckinData(WwAttendance.CheckinData checkinData) {
        byte[] imageData;
        this.imageList.clear();
        if (checkinData != null) {
            WwAttendance.ImageCell[] imageCelllist = checkinData.celllist;
            // When celllist is present it is used alone and imagelist is ignored, even if celllist
            // is empty; imagelist is read only when celllist is null.
            if (imageCelllist != null) {
                for (WwAttendance.ImageCell imageCell : checkinData.celllist) {
                    this.imageList.add(createImageItemFromBytes(imageCell.imageurl));
                }
                return;
            }
            byte[][] imageList = checkinData.imagelist;
            if (imageList != null) {
                byte[][] images = checkinData.imagelist;
                int count = images.length;
                for (int i = 0; i < count; i++) {
                    imageData = images[i];
                    this.imageList.add(createImageItemFromBytes(imageData));
                }
            }
        }
    }

    private ImageMediaData createImageItemFromPath(String path) {
        ImageMediaData img = new ImageMediaData();
        if (path == null || !path.startsWith("fileid://")) {
            img.mImagePath = path;
        } else {
            img.fileId = path.replace("fileid://", "");
        }
        img.type = 3;
        return img;
    }

    private void loadImagesFromIntent() {
        this.imageList.clear();
        String[] imgPathList = getIntent().getStringArrayExtra("INTENT_KEY_IMAGE_DATA");
        int count = imgPathList.length;
        for (int i = 0; i < count; i++) {
            this.imageList.add(createImageItemFromPath(imgPathList[i]));
        }
    }

    /**
     * Packs the params into extras; imageData goes in as a string array, which is the form
     * loadImagesFromIntent reads for source 3.
     */
    public static Intent newIntent(Context context, ImageLookParam param) {
        Intent intent = new Intent();
        intent.setClass(context, AttendanceImageLookActivity.class);
        intent.putExtra("INTENT_KEY_SELECTED_INDEX", param.selectedIndex);
        intent.putExtra("INTENT_KEY_NEED_DELETE_ACTION", param.needDeleteAction);
        intent.putExtra("INTENT_KEY_DATA_FROM", param.dataFrom);
        intent.putExtra("INTENT_KEY_IMAGE_DATA", param.imageData);
        intent.putExtra("INTENT_KEY_UNABLE_DELETE", param.unableDelete);
        return intent;
    }

    @Override
    public void onCreate(Bundle icicle) {
        super.onCreate(icicle);
        this.params.selectedIndex = getIntent().getIntExtra("INTENT_KEY_SELECTED_INDEX", 0);
        // A missing extra defaults to true here, unlike the false default in ImageLookParam.
        this.params.needDeleteAction = getIntent().getBooleanExtra("INTENT_KEY_NEED_DELETE_ACTION", true);
        this.params.dataFrom = getIntent().getIntExtra("INTENT_KEY_DATA_FROM", this.params.dataFrom);
        this.params.unableDelete = getIntent().getBooleanArrayExtra("INTENT_KEY_UNABLE_DELETE");
        // Case 2 reads the same image key as a byte array and parses it as CheckinData; a parse
        // exception is only logged and leaves the pager empty. Unknown values also leave imageList
        // empty.
        switch (this.params.dataFrom) {
            case 1:
                setImagesFromMedia(AttendanceManager.getInstance().getMediaList());
                break;
            case 2:
                try {
                    loadImagesFromCheckinData(WwAttendance.CheckinData.parseFrom(getIntent().getByteArrayExtra("INTENT_KEY_IMAGE_DATA")));
                    break;
                } catch (Exception e) {
                    Logger.v("AttendanceImageLookActivity:kross", "onCreate", e);
                    break;
                }
            case 3:
                loadImagesFromIntent();
                break;
            default:
                break;
        }
        // Images are loaded before the layout and initUI, so the adapter created next sees the
        // full list and initUI sees the final needDeleteAction.
        setContentView(2131492922);
        initUI();
        // The adapter is built over imageList itself, so later removals from that list affect what
        // the pager shows once it is reset.
        this.mAdapter = IMsg$_CC.get().initAlbumViewPagerAdapter(this, this.imageList);
        this.viewPager.setAdapter(this.mAdapter);
        this.viewPager.setOnPageChangeListener(this);
        // updateView runs after the jump because onPageSelected does not fire for the starting
        // page at index 0.
        this.viewPager.setCurrentItem(this.params.selectedIndex);
        updateView();
    }

    private void initUI() {
        this.viewPager = (ViewPager) findViewById(2131305065);
        this.mTopBarView = (TopBarView) findViewById(2131304652);
        this.mTopBarView.setButton(1, 2131236417, 0);
        if (this.params.needDeleteAction) {
            this.mTopBarView.setButton(8, 0, 2131825339);
        }
        this.mTopBarView.setOnButtonClickedListener(this);
        this.indexText = (TextView) findViewById(2131302303);
    }

    /**
     * Shows a one-based position, so index 0 of 3 images reads "1/3". The delete button is touched
     * only when the index lies inside unableDelete; past its end the button keeps its previous
     * state.
     */
    private void updateView() {
        TextView textView = this.indexText;
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(this.params.selectedIndex + 1);
        stringBuilder.append("/");
        stringBuilder.append(this.imageList.size());
        textView.setText(stringBuilder.toString());
        if (this.params.selectedIndex >= this.params.unableDelete.length) {
            return;
        }
        if (this.params.unableDelete[this.params.selectedIndex]) {
            this.mTopBarView.setButtonEnabled(8, false);
        } else {
            this.mTopBarView.setButtonEnabled(8, true);
        }
    }

    private ArrayList<String> collectResultPaths() {
        ArrayList<String> results = new ArrayList();
        Iterator it = this.imageList.iterator();
        while (it.hasNext()) {
            ImageMediaData img = (ImageMediaData) it.next();
            if (TextUtils.isEmpty(img.mImagePath) && !TextUtils.isEmpty(img.fileId)) {
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append("fileid://");
                stringBuilder.append(img.fileId);
                results.add(stringBuilder.toString());
            } else {
                results.add(img.mImagePath);
            }
        }
        return results;
    }

    private void deleteCurrentImage() {
        SS.reportEvent(78502610, "modify_pic", 1);
        try {
            // For source 1 the shared media list is trimmed at the same index so it stays aligned
            // with imageList.
            if (this.params.dataFrom == 1) {
                AttendanceManager.getInstance().getMediaList().remove(this.params.selectedIndex);
            }
            this.imageList.remove(this.params.selectedIndex);
            // Drops the flag at the deleted index by copying the parts before and after it into an
            // array one shorter, so [a, b, c] at index 1 becomes [a, c]. Flags are left alone when
            // the index is past the array.
            if (this.params.selectedIndex < this.params.unableDelete.length) {
                boolean[] flags = new boolean[this.params.unableDelete.length - 1];
                System.arraycopy(this.params.unableDelete, 0, flags, 0, this.params.selectedIndex);
                System.arraycopy(this.params.unableDelete, this.params.selectedIndex + 1, flags, this.params.selectedIndex, flags.length - this.params.selectedIndex);
                this.params.unableDelete = flags;
            }
        } catch (Exception e) {
            // Any exception during removal is printed and the method continues with whatever state
            // the removal left.
            e.printStackTrace();
        }
        // Deleting the last image ends the screen at once with an empty result list.
        if (this.imageList.size() == 0) {
            Intent setResultIntent = new Intent();
            setResultIntent.putExtra("INTENT_KEY_IMAGE_DATA", collectResultPaths());
            setResult(Activity.RESULT_OK, setResultIntent);
            finish();
            return;
        }
        // A fresh adapter is set so the pager drops the removed page.
        this.mAdapter = IMsg$_CC.get().initAlbumViewPagerAdapter(this, this.imageList);
        this.viewPager.setAdapter(this.mAdapter);
        // Moves to the previous image, except at index 0 where the next image takes its place.
        // Deleting index 2 of 3 shows index 1; deleting index 0 stays at 0.
        if (this.params.selectedIndex != 0) {
            this.params.selectedIndex--;
        }
        this.viewPager.setCurrentItem(this.params.selectedIndex, false);
        updateView();
    }

    @Override
    public void onTopBarViewButtonClicked(View barView, int viewID) {
        // Button 1 is the back button set in initUI. Button 8 is the delete button, added only
        // when needDeleteAction is set, and it asks for confirmation before deleting.
        switch (viewID) {
            case 1:
                Intent setResultIntent = new Intent();
                setResultIntent.putExtra("INTENT_KEY_IMAGE_DATA", collectResultPaths());
                setResult(Activity.RESULT_OK, setResultIntent);
                finish();
                return;
            case 8:
                Logger.v("AttendanceImageLookActivity:kross", "remove index:", Integer.valueOf(this.params.selectedIndex));
                DialogUtil.showDialog(this, null, ResourceUtil.getString(2131822091), ResourceUtil.getString(2131823825), ResourceUtil.getString(2131823783), new OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        switch (which) {
                            // Only the positive button deletes; the negative button just closes
                            // the dialog and leaves the list unchanged.
                            case DialogInterface.BUTTON_POSITIVE:
                                AttendanceImageLookActivity.this.deleteCurrentImage();
                                return;
                            case DialogInterface.BUTTON_NEGATIVE:
                                dialog.dismiss();
                                return;
                            default:
                                return;
                        }
                    }
                });
                return;
            default:
                return;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The result is set before the default back handling in super
        // still runs.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Intent setResultIntent = new Intent();
            setResultIntent.putExtra("INTENT_KEY_IMAGE_DATA", collectResultPaths());
            setResult(Activity.RESULT_OK, setResultIntent);
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    /**
     * Keeps params.selectedIndex on the visible page, which deleteCurrentImage and updateView rely
     * on.
     */
    @Override
    public void onPageSelected(int position) {
        Logger.v("AttendanceImageLookActivity:kross", "onPageSelected:", Integer.valueOf(position));
        this.params.selectedIndex = position;
        updateView();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
