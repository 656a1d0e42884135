package com.tencent.wework.setting.api;

import android.app.Activity;

import com.tencent.wework.common.utils.FileUtil;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import unnamed.SettingItemManagerImpl;
import unnamed.ToastUtil;

public class SettingItemManagerImpl$37 implements ClickDebugItemFactory.IOnItemClickCallback {
  final SettingItemManagerImpl this$0;

  public SettingItemManagerImpl$37(SettingItemManagerImpl paramSettingItemManagerImpl) {
    this$0 = paramSettingItemManagerImpl;
  }
  
  @Override
  public void onClick(Activity paramActivity) {
    try {
      // Copies the current profile's Session.db into the export directory.
      String str1 = FileUtil.readFileToString(FileUtil.getRootDir() + "/app_data/Profiles/" + "setting.json");
      // The lazy group captures up to the first closing quote. For example
      // {"CurrentProfile":"abc"} yields "abc". Without DOTALL the whole file must be one line for
      // matches() to succeed.
      Matcher matcher = Pattern.compile(".*?CurrentProfile\":\"(.+?)\".*").matcher(str1);
      // On no match the method returns silently, with no toast.
      if ((matcher.matches()) && (matcher.groupCount() >= 1)) {
        String str2 = matcher.group(1);
        str1 = FileUtil.getRootDir() + "/app_data/Profiles/" + str2 + "/Messages1/Session.db";
        str2 = FileUtil.getExportDir() + "Session.db";
        FileUtil.copyFile(str1, str2);
        ToastUtil.show("success");
      }
      return;
    } catch (Exception e) {
      ToastUtil.show(e.toString());
    }
  }
}
