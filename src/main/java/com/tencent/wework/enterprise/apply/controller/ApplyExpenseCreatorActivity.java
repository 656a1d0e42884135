/*
 * Expense-creation screen holding a photo grid of at most six images. initLayout sets the content
 * view, bindView looks up the top bar and grid, and initView configures the grid, so initView
 * depends on bindView having run. Tapping add opens ImagePicker for the free slots under request
 * code 1. onActivityResult then adds the paths of the returned entries to the grid.
 */
package com.tencent.wework.enterprise.apply.controller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.tencent.wework.R;
import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.utils.FileUtil;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.enterprise.apply.view.PhotoGridView;
import com.tencent.wework.msg.MediaSendData;

import java.util.ArrayList;
import java.util.List;

import unnamed.ImagePicker;
import unnamed.ResourceUtil;

public class ApplyExpenseCreatorActivity extends SuperActivity implements TopBarView.OnTopBarButtonClickListener, PhotoGridView.OnPhotoGridListener {
    private TopBarView mTopBarView;
    private PhotoGridView photoGridView;

    @Override
    public void onTopBarViewButtonClicked(View view, int buttonId) {

    }

    @Override
    public void onImageClick(String chooseImgPath, int opType) {

    }

    @Override
    public void onAddClick() {
        // The picker limit is the number of free slots: with 4 images in the grid, 6 - 4 lets the
        // user pick 2 more. Request code 1 is what onActivityResult checks for.
        ResourceUtil.startActivityForResult(
                    this,
                    1,
                    ImagePicker.createPickIntent(this, null, null, (6 - photoGridView.getImageCount()),
                                            false, 0));
    }

    @Override
    public void bindView() {
        mTopBarView = (TopBarView) findViewById(R.id.az3);
        photoGridView = (PhotoGridView) findViewById(R.id.aya);
    }

    @Override
    public void initData(Context context, AttributeSet attrs) {
        super.initData(context, attrs);
    }

    @Override
    public View initLayout(LayoutInflater inflater) {
        // The layout is set here directly, and null is returned in place of an inflated view.
        setContentView(R.layout.ahv);
        return null;
    }

    @Override
    public void initView() {
        photoGridView.setAddBtn(ResourceUtil.getDrawable(R.drawable.ao_));
        photoGridView.setAddModel(true);
        // Matches the 6 used in onAddClick to size the picker.
        photoGridView.setImageMaxCount(6);
        photoGridView.setListener(this);
        photoGridView.setImageList(new ArrayList<String>());
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode,
                                    final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results for other request codes, or for a cancelled pick, go only to the superclass.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            if (data == null) {
                return;
            }
            final List<MediaSendData> msdl = (List<MediaSendData>) data
                    .getSerializableExtra("album_extra_key_extra_data");
            final List<String> fullPath = new ArrayList<String>();
            // keeps only picked images whose files exist
            for (MediaSendData msd : msdl) {
                if (msd.getType() == 3
                        && FileUtil.isFileExist(msd.getContentPath())) {
                    fullPath.add(msd.getContentPath());
                }
            }
            photoGridView.addImages(fullPath);
        }
    }
}
