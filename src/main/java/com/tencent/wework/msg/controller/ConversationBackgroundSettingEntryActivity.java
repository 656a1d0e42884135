/*
 * An entry screen for choosing a chat background, either for one conversation (from type 1) or
 * globally (from type 2), with both values read from the intent that newIntent builds. Two rows
 * launch a built-in background picker (request 2) or the image picker (request 1), and
 * onActivityResult stores the choice through ConversationBackgroundManager. After a picker result
 * in conversation mode, the screen posts topic_set_conv_bg_success and finishes. After an
 * image-picker result in global mode, it saves and stays open. Only global mode shows the clear
 * row and the red points on the two picker rows, which are cleared on tap and marked read on
 * pause.
 */
package com.tencent.wework.msg.controller;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;

import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.views.CommonItemView;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.msg.MediaSendData;
import com.tencent.wework.setting.api.ISetting$_CC;

import java.io.File;
import java.util.List;

import unnamed.ResourceUtil;
import unnamed.ConversationBackgroundManager;
import unnamed.DialogUtil;
import unnamed.Logger;
import unnamed.ImagePicker;

public class ConversationBackgroundSettingEntryActivity extends SuperActivity implements View.OnClickListener, TopBarView.OnTopBarButtonClickListener {
    /**
     * -1 means no conversation ID was passed. fromType defaults to 1, the per-conversation mode.
     */
    private long convId = -1;
    private int fromType = 1;
    /**
     * Red-point keys for the two picker rows. Both begin with the rp.setting.bg key that onPause
     * marks read.
     */
    protected String[] redPointKeys = {"rp.setting.bg.bgchoose", "rp.setting.bg.bgfromphoto"};
    /**
     * Holds the views bound in initViews; every field is null until then.
     */
    private ViewHolder views = new ViewHolder();

    /**
     * These extra keys must match the ones read in onCreate. from selects the mode: 1 for one
     * conversation, 2 for global.
     */
    public static Intent newIntent(Context context, int from, long convId) {
        Intent intent = new Intent();
        intent.setClass(context, ConversationBackgroundSettingEntryActivity.class);
        intent.putExtra("intent_key_conv_id", convId);
        intent.putExtra("intent_key_from", from);
        return intent;
    }

    static final class ViewHolder {
        CommonItemView bgChooseItem;
        CommonItemView bgClearItem;
        CommonItemView bgPhotoItem;
        TopBarView topBarView;

        private ViewHolder() {
        }
    }

    private void initViews() {
        this.views.topBarView = (TopBarView) findViewById(2131304652);
        // Button 1 is the only top-bar button that onTopBarViewButtonClicked handles. Button 2
        // gets a text label, but its clicks are ignored there.
        this.views.topBarView.setButton(1, 2131236417, 0);
        this.views.topBarView.setButton(2, 0, getString(2131823294));
        this.views.topBarView.setOnButtonClickedListener(this);
        this.views.bgChooseItem = (CommonItemView) findViewById(2131303456);
        this.views.bgChooseItem.setBlackTitle(getString(2131832022));
        this.views.bgChooseItem.setArrowVisible(true);
        this.views.bgChooseItem.setTopDividerVisible(true);
        this.views.bgChooseItem.setBottomDividerVisible(false);
        this.views.bgChooseItem.setOnClickListener(this);
        this.views.bgPhotoItem = (CommonItemView) findViewById(2131303458);
        this.views.bgPhotoItem.setBlackTitle(getString(2131832023));
        this.views.bgPhotoItem.setArrowVisible(true);
        this.views.bgPhotoItem.setOnClickListener(this);
        this.views.bgClearItem = (CommonItemView) findViewById(2131303592);
        this.views.bgClearItem.setBlackTitle(getString(2131832193));
        this.views.bgClearItem.setTopDividerVisible(true);
        this.views.bgClearItem.setOnClickListener(this);
        // The clear row is shown only in global mode (fromType 2).
        if (this.fromType != 2) {
            this.views.bgClearItem.setVisibility(View.GONE);
        } else {
            this.views.bgClearItem.setVisibility(View.VISIBLE);
        }
        refreshRedPoint();
    }

    @Override
    public void initData(Context context, AttributeSet attributeSet) {
        super.initData(context, attributeSet);
        // Hands the red-point keys to the superclass field mSuperSettingCanShowRedItem.
        this.mSuperSettingCanShowRedItem = this.redPointKeys;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Request 1 is the image picker. The chosen file is moved into the background
            // directory under a name from buildFileName before it is saved.
            case 1:
                if (resultCode == Activity.RESULT_OK) {
                    List<MediaSendData> array = (List) data.getSerializableExtra("album_extra_key_extra_data");
                    boolean fromCamera = data.getBooleanExtra("extra_key_is_from_camera", false);
                    // Only the first picked item is used; an empty list leaves everything
                    // unchanged.
                    if (array.size() >= 1) {
                        MediaSendData sendData = array.get(0);
                        Logger.debug("ConversationBackgroundSettingEntryActivity:kross", "onActivityResult sendData.getContentPath: " + sendData.getContentPath());
                        File file = new File(sendData.getContentPath());
                        File newFile = new File(ConversationBackgroundManager.getBgDir() + ConversationBackgroundManager.buildFileName(file.getName()));
                        Logger.debug("ConversationBackgroundSettingEntryActivity:kross", "onActivityResult rename file: " + newFile.getAbsolutePath());
                        // The rename result is only logged, and newFile's name is saved either
                        // way.
                        boolean renamed = file.renameTo(newFile);
                        Logger.debug("ConversationBackgroundSettingEntryActivity:kross", "onActivityResult rename: " + renamed);
                        // -1 marks a picture from the album, -2 one taken with the camera
                        int bgIndex = -1;
                        if (fromCamera) {
                            bgIndex = -2;
                        }
                        // Conversation mode saves for convId, announces the change and closes.
                        // Global mode saves and keeps the screen open. Any other value saves
                        // nothing.
                        switch (this.fromType) {
                            case 1:
                                ConversationBackgroundManager.saveConvBackground(this.convId, newFile.getName(), bgIndex);
                                ResourceUtil.getEventManager().postEvent("topic_set_conv_bg_success", 0, 0, 0, null);
                                finish();
                                return;
                            case 2:
                                ConversationBackgroundManager.saveGlobalBackground(newFile.getName(), bgIndex);
                                return;
                            default:
                                return;
                        }
                    } else {
                        return;
                    }
                } else {
                    return;
                }
            // Request 2 is the built-in picker, which returns a file name in data and an index (0
            // if absent). This path always saves per conversation, whatever fromType is.
            case 2:
                if (resultCode == Activity.RESULT_OK) {
                    ConversationBackgroundManager.saveConvBackground(this.convId, data.getStringExtra("data"), data.getIntExtra("index", 0));
                    ResourceUtil.getEventManager().postEvent("topic_set_conv_bg_success", 0, 0, 0, null);
                    finish();
                    return;
                }
                return;
            default:
                return;
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == 2131303456) {
            Logger.debug("ConversationBackgroundSettingEntryActivity:kross", "onClick user click background image");
            if (this.fromType == 2) {
                // Tapping a row in global mode clears its red point; refreshRedPoint at the end of
                // onClick then hides it.
                ISetting$_CC.get().setItemRedClicked("rp.setting.bg.bgchoose");
            }
            // The built-in picker gets mode 2 in global mode and 1 otherwise, so a fromType
            // outside 1 and 2 is treated as 1 here.
            startActivityForResult(ConversationBuildInBgSelectActivity.createIntent(this, this.fromType == 2 ? 2 : 1, this.convId), 2);
        } else if (v.getId() == 2131303458) {
            if (this.fromType == 2) {
                ISetting$_CC.get().setItemRedClicked("rp.setting.bg.bgfromphoto");
            }
            Logger.debug("ConversationBackgroundSettingEntryActivity:kross", "onClick user click select from photo");
            // Opens the picker pointed at the background directory, with its result returning
            // under request code 1.
            Intent intent = ImagePicker.createPickIntent(this, getString(2131823994), ConversationBackgroundManager.getBgDir(), 1, false, 1);
            intent.putExtra("extra_key_has_mark", false);
            ResourceUtil.startActivityForResult(this, 1, intent);
        } else if (v.getId() == 2131303592) {
            DialogUtil.showDialog(this, getString(2131832193), "", getString(2131823994), getString(2131823783), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    switch (which) {
                        case DialogInterface.BUTTON_NEGATIVE:
                            Logger.debug("ConversationBackgroundSettingEntryActivity:kross", "onClick user click cancel");
                            dialog.dismiss();
                            return;
                        case DialogInterface.BUTTON_POSITIVE:
                            Logger.debug("ConversationBackgroundSettingEntryActivity:kross", "onClick user click confirm");
                            // Confirm deletes the file named by getCurrentBgFileName; cancel only
                            // dismisses the dialog.
                            ConversationBackgroundManager.deleteBgFile(ConversationBackgroundManager.getCurrentBgFileName());
                            return;
                        default:
                            return;
                    }
                }
            });
        }
        // Runs after every click, including clicks on other views, so red points cleared above
        // disappear at once.
        refreshRedPoint();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.debug("ConversationBackgroundSettingEntryActivity:kross", "onCreate");
        // Both extras are read before initViews, which needs fromType to decide row visibility and
        // red points.
        this.convId = getIntent().getLongExtra("intent_key_conv_id", -1);
        this.fromType = getIntent().getIntExtra("intent_key_from", 1);
        Logger.debug("ConversationBackgroundSettingEntryActivity:kross", "onCreate conversation id: " + this.convId);
        Logger.debug("ConversationBackgroundSettingEntryActivity:kross", "onCreate " + ConversationBackgroundManager.getConvBgFileName() + " global: " + ConversationBackgroundManager.getGlobalBgFileName());
        setContentView(2131492989);
        initViews();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Marks the shared rp.setting.bg key read every time the screen pauses.
        markRedRead("rp.setting.bg");
    }

    @Override
    public void onTopBarViewButtonClicked(View view, int buttonId) {
        if (buttonId == 1) {
            Logger.debug("ConversationBackgroundSettingEntryActivity:kross", "onTopBarViewButtonClicked");
            finish();
        }
    }

    @Override
    public void refreshRedPoint() {
        // The null checks let this run before initViews binds the rows. Outside global mode the
        // red points are left untouched.
        if (this.views.bgChooseItem != null && 2 == this.fromType) {
            this.views.bgChooseItem.setRedPointVisible(ISetting$_CC.get().isShowItemRed("rp.setting.bg.bgchoose"));
        }
        if (this.views.bgPhotoItem != null && 2 == this.fromType) {
            this.views.bgPhotoItem.setRedPointVisible(ISetting$_CC.get().isShowItemRed("rp.setting.bg.bgfromphoto"));
        }
    }
}
