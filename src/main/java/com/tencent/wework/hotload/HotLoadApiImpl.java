/*
 * Connects the hot-load API to the native library manager singleton and to helper classes for
 * interceptor config, preloading and the interceptor activity. The load-mode dialog and
 * setManager_IHotLoadSoLibManager share one convention: a type is identified by its index in
 * IHotLoadSoLibManager.Type.values(). The dialog stores that index in AppConfig settings, and the
 * index setter turns it back into a type. The remaining methods delegate in one call each.
 */
package com.tencent.wework.hotload;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.tencent.wework.hotload.api.IHotLoad;
import com.tencent.wework.hotload.so.HotLoadSoInterceptorActivity;
import com.tencent.wework.hotload.so.IHotLoadSoLibManager;

import java.util.ArrayList;

import unnamed.AppConfig;
import unnamed.HotLoadInterceptorConfig;
import unnamed.ListDialogUtils;
import unnamed.SoLibPreloader;
import unnamed.ToastUtil;

public class HotLoadApiImpl
  implements IHotLoad
{
  /**
   * Builds a runnable that shows a single-choice dialog of native library loading modes. Choosing
   * a different mode stores it, and outside release builds it also runs onTypeChanged.
   */
  public Runnable createlibso加载方式OnClick(final Activity activity, final Runnable onTypeChanged)
  {
    return new Runnable()
    {
      @Override
      public void run()
      {
        // The values array is captured once and reused by the selection callback, so dialog
        // positions are read against this same array.
        final IHotLoadSoLibManager.Type[] types = IHotLoadSoLibManager.Type.values();
        IHotLoadSoLibManager.Type currentType = IHotLoadSoLibManager.HotLoadSoLibManagerHolder.getInstance().getType();
        ArrayList items = new ArrayList();
        // This stays 0 if no value equals the manager's current type, so the first entry is then
        // preselected.
        int currentIndex = 0;
        for (int index = 0; index < types.length; index++)
        {
          if (currentType == types[index]) {
            currentIndex = index;
          }
          // Each case adds exactly one item, so item i matches types[i]; onItemSelected depends on
          // this when it reads types[position]. A constant that falls to default adds no item and
          // shifts every later position.
          switch (types[index])
          {
          case SystemDefault: 
            items.add(new ListDialogUtils.ListDialogItem("系统加载", "直接使用 System.loadLibrary() 或 System.load() 加载", 2));
            break;
          case CopyOnLoad: 
            items.add(new ListDialogUtils.ListDialogItem("拷贝加载", "拷贝内部数据 /lib 到 /sdcard/hotload/libso 后加载，出错回退系统加载", 2));
            break;
          case PullOnLoad: 
            items.add(new ListDialogUtils.ListDialogItem("预拉加载", "按需下载 lib.so 到指定目录加载", 2));
            break;
          case SdcardLoad: 
            items.add(new ListDialogUtils.ListDialogItem("SD卡加载", "优先从 /sdcard/hotload/libso 加载，出错回退系统加载", 2));
            break;
          case SdcardDebugger: 
            items.add(new ListDialogUtils.ListDialogItem("SD卡调试模式", "从 /sdcard/hotload/libso 加载，可先使用\"拷贝加载\"初始化", 2));
            break;
          case VoIPDebugger: 
            items.add(new ListDialogUtils.ListDialogItem("VoIP调试模式", "仅 VoIP 从 /sdcard/hotload/libso 加载，出错回退系统加载", 2));
            break;
          default: 
            break;
          }
        }
        final ListDialogUtils.ListDialogParams params = new ListDialogUtils.ListDialogParams();
        // Release builds get a different title. Their selection still takes effect, but
        // onTypeChanged is not run there.
        if (AppConfig.isReleaseBuild()) {
          params.title = "选择加载模式，正式版重启后无效";
        } else {
          params.title = "选择加载模式";
        }
        params.items = items;
        params.selectedIndex = currentIndex;
        ListDialogUtils.show(activity, params, new ListDialogUtils.OnListItemSelectListener()
        {
          public void onItemSelected(int position)
          {
            // selectedIndex is the index from when the dialog was built. Picking that same entry
            // returns before anything is stored or run.
            if (params.selectedIndex == position) {
              return;
            }
            // Store the chosen type; outside release builds the caller's action runs right away
            if (IHotLoadSoLibManager.HotLoadSoLibManagerHolder.setType(types[position]))
            {
              // The stored value is the position, which is also the Type's index, so it can later
              // be passed to setManager_IHotLoadSoLibManager.
              AppConfig.settings.setSoLibLoadType(position);
              if (!AppConfig.isReleaseBuild()) {
                onTypeChanged.run();
              }
            }
            else
            {
              // When setType returns false, nothing is stored and onTypeChanged does not run; only
              // a toast is shown.
              ToastUtil.show("开发中...", 0);
            }
          }
        });
      }
    };
  }
  
  public void initInterceptorGlobalConfig()
  {
    HotLoadInterceptorConfig.init();
  }
  
  /**
   * The Param carries a list of library names, and this adds only the one name given before
   * building the intent.
   */
  public Intent obtainIntent_HotLoadSoInterceptorActivity(Context context, String libName)
  {
    HotLoadSoInterceptorActivity.Param param = new HotLoadSoInterceptorActivity.Param();
    param.soNames.add(libName);
    return HotLoadSoInterceptorActivity.createIntent(context, param);
  }
  
  @Override
  public void preDownloadSoLibs()
  {
    SoLibPreloader.preDownloadSoLibs();
  }
  
  /**
   * typeIndex must lie between 0 and values().length - 1; any other value throws
   * ArrayIndexOutOfBoundsException.
   */
  public void setManager_IHotLoadSoLibManager(int typeIndex)
  {
    IHotLoadSoLibManager.HotLoadSoLibManagerHolder.setType(IHotLoadSoLibManager.Type.values()[typeIndex]);
  }
}
