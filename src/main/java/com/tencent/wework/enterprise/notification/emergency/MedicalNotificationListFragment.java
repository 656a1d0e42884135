package com.tencent.wework.enterprise.notification.emergency;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;

import com.tencent.wework.enterprise.notification.common.CommonNotificationListFragment;
import com.tencent.wework.foundation.logic.EmergencyService;
import com.tencent.wework.foundation.model.pb.WwEmergency;

import java.util.Collection;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import unnamed.EmptyConfig;
import kotlin.jvm.internal.Intrinsics;
import android.support.annotation.Keep;
import unnamed.ListItem;
import unnamed.ResourceUtil;
import unnamed.ThreadUtil;
import unnamed.TpfEventListener;
import unnamed.ViewHolder;

@Keep
public final class MedicalNotificationListFragment
  extends CommonNotificationListFragment
  implements TpfEventListener
{
  public static final Companion factory = new Companion(null);
  private final String[] topics = { "EVENT_TOPIC_READ_COUNT" };
  
  public MedicalNotificationListFragment() {}
  
  @Override
  public EmptyConfig getEmptyConfig()
  {
    EmptyConfig localEmptyConfig = new EmptyConfig();
    localEmptyConfig.setTextResId(2131825549);
    localEmptyConfig.setIconResId(2131232411);
    return localEmptyConfig;
  }
  
  @Override
  public void setLoading(boolean isFirst)
  {
    if (isFirst)
    {
      getEmergencyMsgs().clear();
      WwEmergency.EmergencyMsgPbList pbList = EmergencyService.getService().GetCacheMessageList(getMode());
      if ((pbList != null) && (!ResourceUtil.isEmpty(pbList.messages)))
      {
        CollectionsKt.addAll((Collection)getEmergencyMsgs(), pbList.messages);
        refreshList();
      }
    }
    EmergencyService.getService().FetchMessageList(getMode(), getSelectedMsg(), getTabIndex(), (EmergencyService.IEmergencyFetchMessageListListener)new EmergencyService.IEmergencyFetchMessageListListener()
    {
      @Override
      public final void onResult(int esResult, boolean isFinish, WwEmergency.EmergencyMsg[] messages)
      {
        if (esResult == 0)
        {
          MedicalNotificationListFragment.this.setFinish(isFinish);
          if (isFirst)
          {
            getEmergencyMsgs().clear();
          }
          if ((!ResourceUtil.isEmpty(messages)))
          {
            Intrinsics.checkNotNullExpressionValue(messages, "messages");
            CollectionsKt.addAll((Collection)getEmergencyMsgs(), messages);
          }
          MedicalNotificationListFragment localMedicalNotificationListFragment = MedicalNotificationListFragment.this;
          
          WwEmergency.EmergencyMsg localEmergencyMsg = getEmergencyMsgs().isEmpty() ? null : (WwEmergency.EmergencyMsg)CollectionsKt.first(getEmergencyMsgs());
          localMedicalNotificationListFragment.setSelectedMsg(localEmergencyMsg);
          MedicalNotificationListFragment.this.setItemCount(getEmergencyMsgs().size());
        }
        MedicalNotificationListFragment.this.setRefreshing(false);
        MedicalNotificationListFragment.this.refreshList();
      }
    });
  }
  
  @Override
  public void onViewCreated(View view, Bundle savedInstanceState)
  {
    Intrinsics.checkNotNullParameter(view, "view");super.onViewCreated(view, savedInstanceState);
    ResourceUtil.getEventCenter().register((TpfEventListener)this, (String[])this.topics);
  }
  
  @Override
  public void onDestroyView()
  {
    super.onDestroyView();
    ResourceUtil.getEventCenter().unregister((TpfEventListener)this, (String[])this.topics);
  }
  
  public void onItemClick(int position, int sectionIndex, View view, View cell, ViewHolder holder, ListItem<?> listItem)
  {
    FragmentActivity localFragmentActivity = getActivity();
    if (localFragmentActivity != null)
    {
      // Opening the detail page is best effort; any failure is ignored.
      try
      {
        EmergencyNotificationDetailFragment.Companion localCompanion = EmergencyNotificationDetailFragment.Companion;
        
        Intrinsics.checkNotNullExpressionValue(localFragmentActivity, "this");
        
        localCompanion.start((Activity)localFragmentActivity, (WwEmergency.EmergencyMsg)getEmergencyMsgs().get(position));
      }
      catch (Exception e) {}
    }
  }
  
  @Override
  public void onTPFEvent(String eventKey, int ok, int result, int params, Object object)
  {
    super.onTPFEvent(eventKey, ok, result, params, object);
    if (TextUtils.equals((CharSequence)eventKey, (CharSequence)"EVENT_TOPIC_READ_COUNT"))
    {
      String msgId = String.valueOf(object);
      for (WwEmergency.EmergencyMsg msg : getEmergencyMsgs())
      {
        if (Intrinsics.areEqual((Object)msg.msgid, (Object)msgId)) {
          msg.unreadnums = params;
        }
      }
      ThreadUtil.runOnMainThread((Runnable)new Runnable()
      {
        @Override
        public final void run()
        {
          MedicalNotificationListFragment.this.refreshList();
        }
      });
    }
  }
  
  @Keep
  public static final class Companion
  {
    private Companion() {}
    
    public Companion(DefaultConstructorMarker marker)
    {
      this();
    }
    
    public final MedicalNotificationListFragment newInstance(int mode)
    {
      MedicalNotificationListFragment localMedicalNotificationListFragment = new MedicalNotificationListFragment();
      
      localMedicalNotificationListFragment.setMode(mode);
      
      return localMedicalNotificationListFragment;
    }
    
    public final MedicalNotificationListFragment newDefaultInstance()
    {
      MedicalNotificationListFragment localMedicalNotificationListFragment = new MedicalNotificationListFragment();
      
      localMedicalNotificationListFragment.setMode(0);
      
      return localMedicalNotificationListFragment;
    }
  }
}
