/*
 * Debug click action that shows a two-row list dialog for turning the corporation's financial
 * edition on or off. The chosen row is sent to the enterprise manager. The picked value becomes a
 * new CorpConfig passed to modifyCorpConfig, and that call's callback shows a toast when its
 * result is zero.
 */
package com.tencent.wework.setting.api;

import android.app.Activity;

import com.tencent.wework.enterprisemgr.api.IEnterpriseMgr;
import com.tencent.wework.foundation.model.pb.Corpinfo;

import java.util.ArrayList;
import java.util.List;

import unnamed.DialogUtil;
import unnamed.ResultCallback2;
import unnamed.ListItem;
import unnamed.ToastUtil;
import unnamed.ResourceUtil;
import unnamed.ListItemClickListener;

class FinancialEditionItemClickCallback implements ClickDebugItemFactory.IOnItemClickCallback{

        @Override
        public void onClick(Activity activity) {
            // 切换金融版状态
            List<ListItem> itemList = new ArrayList<ListItem>();
            itemList.add(new ListItem("开启", 0));
            itemList.add(new ListItem("关闭", 1));
            // The preselected row follows the item values. A financial corp preselects 0 (enable);
            // any other corp preselects 1 (disable).
            DialogUtil.showListDialog(activity, "企业金融版设置", itemList, false, IEnterpriseMgr.get().getCurrentCorpInfo().isFinancailCorp ? 0 : 1, 2131233696, new ListItemClickListener() {
                @Override
                public void onListItemClick(ListItem item) {
                    switch (item.value) {
                        case 0: // 开启金融版
                        case 1: // 关闭金融版
                            final Corpinfo.CorpConfig newCorpConfig = new Corpinfo.CorpConfig();
                            // Value 0 sets the flag to true and value 1 sets it to false. This is
                            // the only field the code sets on the new config.
                            newCorpConfig.isFinancailCorp = item.value == 0;
                            IEnterpriseMgr.get().modifyCorpConfig(23, newCorpConfig, new ResultCallback2<Integer>() {
                                @Override
                                public boolean onResult(Integer requestSeq) {
                                    // Only a result of 0 shows the toast. The callback returns
                                    // true in every case.
                                    if (requestSeq == 0) {
                                        ToastUtil.showToast(ResourceUtil.getString(2131824085),0);
                                    }

                                    return true;
                                }
                            });
                        default:
                            break;
                    }
                }
            });
        }
       
    }
