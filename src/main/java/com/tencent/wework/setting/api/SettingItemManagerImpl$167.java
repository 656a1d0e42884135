/*
 * Debug click handler that offers five canned app store install outcomes in a titled item-list
 * dialog. Each ListItem carries an id from 1 to 5, which the listener maps to a fixed app store
 * deep link. The chosen link is parsed and checked for an accepted scheme and host. It is then
 * launched through AppSchemeLaunchActivity from the application context.
 */
package com.tencent.wework.setting.api;

import com.tencent.wework.R;
import android.app.Activity;
import android.net.Uri;

import com.tencent.wework.launch.AppSchemeLaunchActivity;

import java.util.ArrayList;
import java.util.List;

import unnamed.DialogUtil;
import unnamed.ListItem;
import unnamed.ResourceUtil;
import unnamed.SettingItemManagerImpl;
import unnamed.ListItemClickListener;

public class SettingItemManagerImpl$167 implements ClickDebugItemFactory.IOnItemClickCallback {
    final SettingItemManagerImpl settingItemManager;

    public SettingItemManagerImpl$167(SettingItemManagerImpl settingItemManager) {
        this.settingItemManager = settingItemManager;
    }

    @Override
    public void onClick(Activity activity) {
        // The ids given here must match the switch cases below. The labels name single-app install
        // success and failure, and multi-app all-fail, partial-fail and all-success.
        List<ListItem> objs = new ArrayList();
        objs.add(new ListItem("单应用安装成功", 1));
        objs.add(new ListItem("单应用安装失败", 2));
        objs.add(new ListItem("多应用全部失败", 3));
        objs.add(new ListItem("多应用部分失败", 4));
        objs.add(new ListItem("多应用全部成功", 5));
        DialogUtil.showItemListDialog(activity, ResourceUtil.getString(R.string.b_y), objs, new ListItemClickListener() {
            @Override
            public void onListItemClick(ListItem item) {
                // An id outside 1 to 5 leaves url empty. The parsed Uri then has no scheme, so the
                // check below is false and nothing launches.
                String url = "";
                switch (item.id) {
                    case 1:
                        url = "wxwork://wxworkappstore?scene=2&code=qb_q0en7Z0bpP11AzXJ84Q1G9BITkoRvZksDKGOEq32xoOujLvxwvc318BMl6P3T&code_type=1";
                        break;
                    case 2:
                        url = "wxwork://wxworkappstore?scene=2&code=qb_q0en7Z0bpP11AzXJ84e7CQ7Qma5vo6ZAqMTINuB1nvubzEWmu9B7i9YUIB8eu&code_type=1";
                        break;
                    case 3:
                        url = "wxwork://wxworkappstore?scene=1&code=qb_q0en7Z0bpP11AzXJ84Voh7lpqU1PxwFpjhPpnBDWHYBp3YCD9fuipTFIP3Oi6&code_type=1";
                        break;
                    case 4:
                        url = "wxwork://wxworkappstore?scene=1&code=qb_q0en7Z0bpP11AzXJ84Q4YSseH_u33hwJxgoo1asMTOlYWv0imFuc_4akA7PFc&code_type=1";
                        break;
                    case 5:
                        url = "wxwork://wxworkappstore?scene=1&code=qb_q0en7Z0bpP11AzXJ84f7ATJ9E6j3cOEEl-FTwJRaQkMJKrCmWXT82mBcZoNoD&code_type=1";
                        break;
                }
                Uri uri = Uri.parse(url);
                // Accepts either scheme spelling, case-insensitively, and either host spelling,
                // case-sensitively. All five links above use wxwork and wxworkappstore, so each
                // one passes.
                if (("wework".equalsIgnoreCase(uri.getScheme()) || "wxwork".equalsIgnoreCase(uri.getScheme())) && ("weworkappstore".equals(uri.getHost()) || "wxworkappstore".equals(uri.getHost()))) {
                    // Starts from the application context held by ResourceUtil, not from the
                    // activity that opened the dialog.
                    ResourceUtil.startActivity(ResourceUtil.appContext, AppSchemeLaunchActivity.newIntent(uri));
                }
            }
        });
    }
}
