/*
 * Click callback that finds the active profile named in setting.json and copies that profile's
 * Session.db to the export directory. It shows a toast with the outcome.
 */
package com.tencent.wework.setting.api;

import android.app.Activity;

import com.tencent.wework.common.utils.FileUtil;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import unnamed.SettingItemManagerImpl;
import unnamed.ToastUtil;

public class SettingItemManagerImpl$37 implements ClickDebugItemFactory.IOnItemClickCallback {
  final SettingItemManagerImpl this$0;

  public SettingItemManagerImpl$37(SettingItemManagerImpl manager) {
    this$0 = manager;
  }
  
  @Override
  public void onClick(Activity activity) {
    try {
      // Copies the current profile's Session.db into the export directory.
      String settingJson = FileUtil.readFileToString(FileUtil.getRootDir() + "/app_data/Profiles/" + "setting.json");
      // matches() must cover the whole text, and . does not match line breaks, so a multi-line
      // setting.json gives no match and the method returns with no toast. The lazy group stops at
      // the first closing quote, so {"CurrentProfile":"p1"} gives group 1 = p1.
      Matcher matcher = Pattern.compile(".*?CurrentProfile\":\"(.+?)\".*").matcher(settingJson);
      if ((matcher.matches()) && (matcher.groupCount() >= 1)) {
        String profileName = matcher.group(1);
        // With profile p1, the path becomes <root>/app_data/Profiles/p1/Messages1/Session.db.
        String sessionDbPath = FileUtil.getRootDir() + "/app_data/Profiles/" + profileName + "/Messages1/Session.db";
        String exportPath = FileUtil.getExportDir() + "Session.db";
        FileUtil.copyFile(sessionDbPath, exportPath);
        ToastUtil.show("success");
      }
      return;
    } catch (Exception e) {
      ToastUtil.show(e.toString());
    }
  }
}
