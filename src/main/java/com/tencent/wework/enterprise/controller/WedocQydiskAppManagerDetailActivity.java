/*
 * Adds an external-sharing switch to a system app detail screen, backed by a corporate setting
 * with two flags, one for files and one for docs. Each refresh hides two base items, starts a
 * fetch of the setting and binds the switch to one flag chosen by the app id in param. The fetch
 * callback stores both flags, marks them fetched and sets the switch state. A click toggles only
 * its own flag but writes both, so it waits until a fetch has stored them, then reports the change
 * to the statistics call.
 */
package com.tencent.wework.enterprise.controller;

import android.view.View;

import com.tencent.wework.common.views.CommonItemView;
import com.tencent.wework.foundation.callback.ICommonResultDataISBsCallback;
import com.tencent.wework.foundation.callback.ICommonStringCallback;
import com.tencent.wework.foundation.logic.QyDiskService;
import com.tencent.wework.statistics.SS;

import unnamed.Logger;
import unnamed.ToastUtil;
import unnamed.ResourceUtil;
import unnamed.QyDiskProto;

public class WedocQydiskAppManagerDetailActivity extends EnterpriseSystemAppManagerDetailActivity {
    private boolean fileCanShareOut;
    private boolean docCanShareOut;
    /**
     * Set only after a successful parse; until then both flags keep their default false, and
     * toggles refetch instead of writing.
     */
    private boolean settingsFetched;
    /**
     * Bound in bindView, so bindView must run before refreshView or a fetch callback dereferences
     * it.
     */
    private CommonItemView shareOutItem;

    private void fetchCorpSettings() {
        QyDiskService.getService().FetchQyCorpSettingMgr(new ICommonResultDataISBsCallback() {
            @Override
            public void onResult(int errCode, String tips, byte[] byteRet) {
                Logger.info("WedocQydiskAppManagerDetailActivity", tips, tips, byteRet);
                // A nonzero error or a missing payload leaves the stored flags and settingsFetched
                // unchanged.
                if (errCode != 0) {
                    return;
                }
                if (byteRet == null) {
                    return;
                }
                try {
                    // A parse failure lands in the catch below and leaves the flags unchanged.
                    QyDiskProto.CorpSetting pb = QyDiskProto.CorpSetting.parseFrom(byteRet);
                    WedocQydiskAppManagerDetailActivity.this.fileCanShareOut = pb.fileCanShareToOut;
                    WedocQydiskAppManagerDetailActivity.this.docCanShareOut = pb.docCanShareToOut;
                    WedocQydiskAppManagerDetailActivity.this.settingsFetched = true;
                    Logger.info("WedocQydiskAppManagerDetailActivity", "mFileCanShareToOut ", Boolean.valueOf(pb.fileCanShareToOut), "mDocCanShareToOut ", Boolean.valueOf(pb.docCanShareToOut));
                    // Only the flag matching the shown app drives the switch; for any other id
                    // both flags are stored but the switch is not touched.
                    if (WedocQydiskAppManagerDetailActivity.this.param != null && WedocQydiskAppManagerDetailActivity.this.param.mId == 10079) {
                        WedocQydiskAppManagerDetailActivity.this.shareOutItem.setChecked(WedocQydiskAppManagerDetailActivity.this.docCanShareOut);
                    } else if (WedocQydiskAppManagerDetailActivity.this.param != null && WedocQydiskAppManagerDetailActivity.this.param.mId == 10081) {
                        WedocQydiskAppManagerDetailActivity.this.shareOutItem.setChecked(WedocQydiskAppManagerDetailActivity.this.fileCanShareOut);
                    }
                } catch (Exception e) {
                    Logger.error("WedocQydiskAppManagerDetailActivity", e);
                }
            }
        });
    }

    /**
     * Flips the item and sends both flags once a fetch has stored them; before that it only fetches
     * again. The doc flag goes out as last fetched or toggled, so it
     * must be current before this runs. The event name follows the new checked state.
     */
    private void toggleFileShare(View view) {
        if (!this.settingsFetched) {
            fetchCorpSettings();
            return;
        }
        this.shareOutItem.setChecked(!this.shareOutItem.isChecked());
        this.fileCanShareOut = this.shareOutItem.isChecked();
        QyDiskProto.CorpSetting pbSetting = new QyDiskProto.CorpSetting();
        pbSetting.docCanShareToOut = this.docCanShareOut;
        pbSetting.fileCanShareToOut = this.fileCanShareOut;
        QyDiskService.getService().SetQyCorpSettingMgr(2, QyDiskProto.CorpSetting.toByteArray(pbSetting), new ICommonStringCallback() {
            @Override
            public void onResult(int errCode, String tips) {
                // A failure shows the tips as a toast only when they are nonempty; the local flag
                // and the switch stay toggled either way.
                if (errCode != 0 && !tips.isEmpty()) {
                    ToastUtil.show(tips, 0);
                }
            }
        });
        if (this.shareOutItem.isChecked()) {
            SS.e(79505456, "manage_wedrive_shareout_open", 1);
        } else {
            SS.e(79505456, "manage_wedrive_shareout_close", 1);
        }
    }

    /**
     * Mirrors toggleFileShare for the doc flag: it passes 3 instead of 2, sends the stored file
     * flag unchanged and logs the wedoc event names.
     */
    private void toggleDocShare(View view) {
        if (!this.settingsFetched) {
            fetchCorpSettings();
            return;
        }
        // The flag is read back from the view after flipping, so the flag and the switch agree;
        // for example, unchecked becomes checked and docCanShareOut becomes true.
        this.shareOutItem.setChecked(!this.shareOutItem.isChecked());
        this.docCanShareOut = this.shareOutItem.isChecked();
        QyDiskProto.CorpSetting pbSetting = new QyDiskProto.CorpSetting();
        pbSetting.docCanShareToOut = this.docCanShareOut;
        pbSetting.fileCanShareToOut = this.fileCanShareOut;
        QyDiskService.getService().SetQyCorpSettingMgr(3, QyDiskProto.CorpSetting.toByteArray(pbSetting), new ICommonStringCallback() {
            @Override
            public void onResult(int errCode, String tips) {
                if (errCode != 0 && !tips.isEmpty()) {
                    ToastUtil.show(tips, 0);
                }
            }
        });
        if (this.shareOutItem.isChecked()) {
            SS.e(79505456, "manage_wedoc_shareout_open", 1);
        } else {
            SS.e(79505456, "manage_wedoc_shareout_close", 1);
        }
    }

    @Override
    public void bindView() {
        super.bindView();
        this.shareOutItem = (CommonItemView) findViewById(2131296772);
    }

    @Override
    public void initView() {
        super.initView();
        Logger.info("WedocQydiskAppManagerDetailActivity", "initView");
    }

    @Override
    public void refreshView() {
        super.refreshView();
        // Hides both base option items and shows the share item.
        this.weappShortcutView.setVisibility(View.GONE);
        this.privilegeItem.setVisibility(View.GONE);
        this.shareOutItem.setVisibility(View.VISIBLE);
        // The fetch result reaches the switch through its callback. The lines below draw the
        // switch from the flags already stored, which are false before the first successful fetch.
        fetchCorpSettings();
        // 10079 is the documents app, 10081 the drive app
        if (this.param != null && this.param.mId == 10079) {
            this.shareOutItem.setBlackTitle(ResourceUtil.getString(2131834013));
            this.shareOutItem.setAccessoryChecked(this.docCanShareOut, view -> {
                toggleDocShare(view);
            });
        } else if (this.param != null && this.param.mId == 10081) {
            this.shareOutItem.setBlackTitle(ResourceUtil.getString(2131831148));
            this.shareOutItem.setAccessoryChecked(this.fileCanShareOut, view -> {
                toggleFileShare(view);
            });
        }
        this.shareOutItem.setRightIconType(2);
    }
}
