/*
 * Click callback that opens the more-setting guide screen. It fills a
 * MoreSettingGuideActivity_Param with a guide type, a guide step and a list of items, then hands
 * the param to the enterprise-manager service to build the Intent it starts.
 */
package com.tencent.wework.setting.api;

import android.app.Activity;

import com.tencent.wework.enterprisemgr.api.IEnterpriseMgr$_CC;
import com.tencent.wework.enterprisemgr.api.MoreSettingGuideActivity_Param;
import com.tencent.wework.enterprisemgr.api.MoreSettingListAdapter_ItemData;

import java.util.ArrayList;
import java.util.List;

import unnamed.ResourceUtil;
import unnamed.SettingItemManagerImpl;

public class SettingItemManagerImpl$77 implements ClickDebugItemFactory.IOnItemClickCallback {
    final SettingItemManagerImpl this$0;

    public SettingItemManagerImpl$77(SettingItemManagerImpl this$0) {
        this.this$0 = this$0;
    }

    @Override
    public void onClick(Activity activity) {
        MoreSettingGuideActivity_Param param = new MoreSettingGuideActivity_Param();
        // guideType and guideStep take these integer ids exactly as written. Any other fields of
        // the param keep what its no-arg constructor gives them.
        param.guideType = 2131826395;
        param.guideStep = 2131826471;
        List<MoreSettingListAdapter_ItemData> itemList = new ArrayList<>();
        // All three entries are built from the same icon id and the same two string ids, so the
        // guide receives three identical rows. The strings are resolved through
        // ResourceUtil.getString on each click.
        itemList.add(new MoreSettingListAdapter_ItemData(2131235098, ResourceUtil.getString(2131832274), ResourceUtil.getString(2131832275)));
        itemList.add(new MoreSettingListAdapter_ItemData(2131235098, ResourceUtil.getString(2131832274), ResourceUtil.getString(2131832275)));
        itemList.add(new MoreSettingListAdapter_ItemData(2131235098, ResourceUtil.getString(2131832274), ResourceUtil.getString(2131832275)));
        // The list is attached only after it is filled, and the whole param goes to
        // obtainIntent_MoreSettingGuideActivity.
        param.items = itemList;
        activity.startActivity(IEnterpriseMgr$_CC.get().obtainIntent_MoreSettingGuideActivity(activity, param));
    }
}
