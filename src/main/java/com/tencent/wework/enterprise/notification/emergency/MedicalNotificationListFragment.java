/*
 * Shows a list of emergency messages for one mode. On a first load it fills the list from the
 * service's cache, then from a fetch whose callback rewrites the list, the selected message, the
 * item count and the finish flag. While the view exists it listens for read-count events, writes
 * the reported unread count into the matching messages and refreshes on the main thread. Item
 * clicks open the detail page for the message at the clicked position, and a companion creates
 * instances with a mode set, 0 by default.
 */
package com.tencent.wework.enterprise.notification.emergency;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;

import com.tencent.wework.enterprise.notification.common.CommonNotificationListFragment;
import com.tencent.wework.foundation.logic.EmergencyService;
import com.tencent.wework.foundation.model.pb.WwEmergency;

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
  /**
   * The same array is used to register in onViewCreated and to unregister in onDestroyView.
   */
  private final String[] topics = { "EVENT_TOPIC_READ_COUNT" };
  
  public MedicalNotificationListFragment() {}
  
  @Override
  public EmptyConfig getEmptyConfig()
  {
    EmptyConfig emptyConfig = new EmptyConfig();
    emptyConfig.setTextResId(2131825549);
    emptyConfig.setIconResId(2131232411);
    return emptyConfig;
  }
  
  @Override
  public void setLoading(boolean isFirst)
  {
    // On a first load the old list is dropped, and any cached messages for this mode are shown at
    // once, before the fetch result arrives.
    if (isFirst)
    {
      getEmergencyMsgs().clear();
      WwEmergency.EmergencyMsgPbList pbList = EmergencyService.getService().GetCacheMessageList(getMode());
      if ((pbList != null) && (!ResourceUtil.isEmpty(pbList.messages)))
      {
        CollectionsKt.addAll(getEmergencyMsgs(), pbList.messages);
        refreshList();
      }
    }
    // The fetch runs on every call and is passed the mode, the currently selected message and the
    // tab index.
    EmergencyService.getService().FetchMessageList(getMode(), getSelectedMsg(), getTabIndex(), new EmergencyService.IEmergencyFetchMessageListListener()
    {
      @Override
      public final void onResult(int esResult, boolean isFinish, WwEmergency.EmergencyMsg[] messages)
      {
        // A nonzero result leaves the list, the finish flag and the selection unchanged, but still
        // turns refreshing off and redraws.
        if (esResult == 0)
        {
          MedicalNotificationListFragment.this.setFinish(isFinish);
          if (isFirst)
          {
            // Clearing again drops the cached entries shown earlier, so a first load ends with
            // only the fetched messages instead of cache plus fetch.
            getEmergencyMsgs().clear();
          }
          if ((!ResourceUtil.isEmpty(messages)))
          {
            Intrinsics.checkNotNullExpressionValue(messages, "messages");
            CollectionsKt.addAll(getEmergencyMsgs(), messages);
          }
          MedicalNotificationListFragment fragment = MedicalNotificationListFragment.this;
          
          // The first message becomes the selection, or null when the list is empty, and the next
          // fetch is passed this selection.
          WwEmergency.EmergencyMsg firstMsg = getEmergencyMsgs().isEmpty() ? null : CollectionsKt.first(getEmergencyMsgs());
          fragment.setSelectedMsg(firstMsg);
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
    ResourceUtil.getEventCenter().register(this, this.topics);
  }
  
  @Override
  public void onDestroyView()
  {
    super.onDestroyView();
    ResourceUtil.getEventCenter().unregister(this, this.topics);
  }
  
  public void onItemClick(int position, int sectionIndex, View view, View cell, ViewHolder holder, ListItem<?> listItem)
  {
    FragmentActivity activity = getActivity();
    if (activity != null)
    {
      // Opening the detail page is best effort; any failure is ignored.
      try
      {
        EmergencyNotificationDetailFragment.Companion detailCompanion = EmergencyNotificationDetailFragment.Companion;
        
        Intrinsics.checkNotNullExpressionValue(activity, "this");
        
        // The clicked position indexes the message list directly; if it is out of range, the
        // exception is caught and nothing opens.
        detailCompanion.start(activity, getEmergencyMsgs().get(position));
      }
      catch (Exception e) {}
    }
  }
  
  @Override
  public void onTPFEvent(String topic, int event, int arg1, int unreadCount, Object data)
  {
    super.onTPFEvent(topic, event, arg1, unreadCount, data);
    if (TextUtils.equals(topic, "EVENT_TOPIC_READ_COUNT"))
    {
      // String.valueOf turns a null payload into the text "null", which is then compared against
      // each msgid.
      String msgId = String.valueOf(data);
      for (WwEmergency.EmergencyMsg msg : getEmergencyMsgs())
      {
        if (Intrinsics.areEqual(msg.msgid, msgId)) {
          // Every message with that id gets the count, not only the first match.
          msg.unreadnums = unreadCount;
        }
      }
      ThreadUtil.runOnMainThread(new Runnable()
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
    
    /**
     * The mode is set before the fragment is returned, so setLoading later reads it through
     * getMode(); newDefaultInstance does the same with mode 0.
     */
    public final MedicalNotificationListFragment newInstance(int mode)
    {
      MedicalNotificationListFragment fragment = new MedicalNotificationListFragment();
      
      fragment.setMode(mode);
      
      return fragment;
    }
    
    public final MedicalNotificationListFragment newDefaultInstance()
    {
      MedicalNotificationListFragment fragment = new MedicalNotificationListFragment();
      
      fragment.setMode(0);
      
      return fragment;
    }
  }
}
