/*
 * Screen that shows how many history name cards exist and lets the user delete them after
 * confirming, or import them. Each action calls NameCardManager with an
 * IOperateHistoryCardCallback that reports an error code and a card count. An error code of 0
 * shows a success toast and closes the screen; any other code shows a failure toast and leaves the
 * screen open.
 */
package com.tencent.wework.namecard.controller;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.tencent.wework.R;
import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.foundation.callback.IOperateHistoryCardCallback;
import com.tencent.wework.namecard.model.NameCardManager;

import unnamed.ResourceUtil;
import unnamed.DialogUtil;
import unnamed.ToastUtil;

public class NameCardExportHistoryCardActivity extends SuperActivity implements TopBarView.OnTopBarButtonClickListener {
    private TopBarView mTopBarView = null;
    private TextView historyCountView = null;
    private TextView exportButton = null;
    private Button importButton = null;
    private int historyCount = 0;

    private void initUI() {
        mTopBarView = (TopBarView) findViewById(R.id.topbar);
        // Button 1 gets the back icon, button 2 only a text label.
        mTopBarView.setButton(1, R.drawable.topbar_back_bg, 0);
        mTopBarView.setButton(2, 0, R.string.busycard_namecard_import_tips);
        mTopBarView.setOnButtonClickedListener(this);

        historyCountView = (TextView) findViewById(R.id.history_count);
        exportButton = (TextView) findViewById(R.id.export_btn);
        exportButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogUtil.showConfirmDialog(NameCardExportHistoryCardActivity.this, ResourceUtil.getString(R.string.busycard_namecard_export_delete), null, ResourceUtil.getString(R.string.busycard_namecard_deletetip_btntxt), ResourceUtil.getString(R.string.cancel), new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Only the positive button starts the deletion; any other button leaves
                        // the history cards untouched.
                        if (which == DialogInterface.BUTTON_POSITIVE) {
                            // 需要删除历史名片
                            NameCardManager.getInstance().DeleteHistoryCards(new IOperateHistoryCardCallback() {
                                @Override
                                public void onResult(int errCode, int cardCount) {
                                    // cardCount is not read here; only errCode decides the
                                    // outcome.
                                    if (errCode == 0) {
                                        // 成功
                                        ToastUtil.showToast(ResourceUtil.getString(R.string.wwtoast_namecard_delete_successed), R.drawable.successfont);
                                        finish();
                                    } else {
                                        ToastUtil.showToast(ResourceUtil.getString(R.string.wwtoast_namecard_delete_failed), R.drawable.smiley_sad);
                                    }

                                }
                            });
                        }
                    }
                });
            }
        });

        importButton = (Button) findViewById(R.id.input_btn);
        // Unlike delete, import starts at once with no confirmation dialog.
        importButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 需要导入历史名片
                NameCardManager.getInstance().InputHistoryCards(new IOperateHistoryCardCallback() {
                    @Override
                    public void onResult(int errCode, int cardCount) {
                        if (errCode == 0) {
                            // 成功
                            ToastUtil.showToast(ResourceUtil.getString(R.string.busycard_namecard_import_success), R.drawable.successfont);
                            finish();
                        } else {
                            ToastUtil.showToast(ResourceUtil.getString(R.string.busycard_namecard_import_failed), R.drawable.smiley_sad);
                        }

                    }
                });
            }
        });
    }

    private void updateView() {
        // Fetches the current count; on a nonzero error code neither the view nor historyCount
        // changes, so the view keeps its layout text.
        NameCardManager.getInstance().GetHistoryCards(new IOperateHistoryCardCallback() {
            @Override
            public void onResult(int errCode, int cardCount) {
                if (errCode == 0) {
                    historyCount = cardCount;
                    // Appending an empty string turns the count into text; passing the int
                    // straight to setText would look it up as a string resource id.
                    historyCountView.setText(cardCount + "");
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.namecard_his_export_activity_layout);
        // initUI assigns historyCountView, which the updateView callback writes to, so it must run
        // first; swapping them risks a NullPointerException if the callback runs synchronously.
        initUI();
        updateView();
    }

    @Override
    public void onTopBarViewButtonClicked(View v, int buttonID) {
        // Only the back button closes the screen; button 2 and any other id do nothing.
        if (buttonID == 1) {
            finish();
        }
    }
}
