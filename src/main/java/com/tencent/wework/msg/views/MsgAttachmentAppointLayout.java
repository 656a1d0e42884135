/*
 * Hosts an appointment picker built by the enterprise module in a full-size panel, relays its time
 * selections and the panel's visibility to a listener, and announces dismissal on the event
 * center. The constructor inflates the layout, wires the confirm button to dismissAppoint and
 * subscribes to the forward topic. setConversationId must be called to place a picker in the
 * container. Dismissal, whether from the button or from an incoming event 124 carrying a Boolean,
 * hides the panel and publishes event 123 with the last confirmed flag.
 */
package com.tencent.wework.msg.views;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.wework.enterprise.api.IEnterprise;

import unnamed.ResourceUtil;
import unnamed.AppointmentListener;
import unnamed.Logger;
import unnamed.TpfEventListener;
import unnamed.ViewUtils;

public class MsgAttachmentAppointLayout extends RelativeLayout implements TpfEventListener {
  /**
   * The constructor subscribes to these topics, and onTPFEvent checks the topic name again before
   * acting.
   */
  private static final String[] TOPICS = { "topic_message_list_message_forward" };
  
  private final int ANIMATION_DURATION = 250;
  
  private AnimationSet appointAnimation;
  
  private TextView confirmButton;
  
  private LinearLayout appointContainer;
  
  private View appointView;
  
  /**
   * Set only from incoming events, so a button dismissal publishes whatever was last received, or
   * false if nothing was.
   */
  private boolean appointConfirmed = false;
  
  private AppointSubViewListener subViewListener;
  
  public MsgAttachmentAppointLayout(Context context) {
    this(context, null);
  }
  
  public MsgAttachmentAppointLayout(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }
  
  public MsgAttachmentAppointLayout(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    inflate(getContext(), 2131494854, this);
    this.confirmButton = (TextView)findViewById(2131297791);
    this.confirmButton.setOnClickListener(this::onConfirmClick);
    this.appointContainer = (LinearLayout)findViewById(2131298141);
    ResourceUtil.getEventCenter().subscribe(this, TOPICS);
  }
  
  private void onConfirmClick(View view) {
    dismissAppoint();
  }

  /** The confirm button's click, for the listener class that holds the layout. */
  static void handleAppointClick(MsgAttachmentAppointLayout layout, View view) {
    layout.onConfirmClick(view);
  }
  
  /**
   * Hiding happens before publishing, and the published data is the current confirmed flag.
   */
  public void dismissAppoint() {
    setVisibile(false);
    ResourceUtil.getEventCenter().publish("topic_message_list_message_forward", 123, 0, 0, Boolean.valueOf(this.appointConfirmed));
  }
  
  public void onTPFEvent(String topic, int event, int arg1, int arg2, Object data) {
    // All three conditions must hold; any other topic, event code or data type is ignored.
    if (TextUtils.equals(topic, "topic_message_list_message_forward") && event == 124 && data instanceof Boolean) {
      StringBuilder stringBuilder = new StringBuilder();
      stringBuilder.append("EVENT_CODE_MESSAGE_APPOINT_TIME_FREEBUSY_CONFIRMCLICK:");
      stringBuilder.append(data);
      Logger.d("appoint_dev", new Object[] { "onTPFEvent", stringBuilder.toString() });
      // Stored before dismissAppoint so that the published flag echoes the one just received.
      this.appointConfirmed = ((Boolean)data).booleanValue();
      dismissAppoint();
    } 
  }
  
  public void setAppointmentSubViewListener(AppointSubViewListener listener) {
    this.subViewListener = listener;
  }
  
  public void setConversationId(long conversationId) {
    // Removing the old views first makes each call replace the picker instead of stacking a second
    // one.
    this.appointContainer.removeAllViews();
    this.appointView = IEnterprise.get().createAppointView(getContext(), conversationId, new AppointmentListener() {
          public void onTimeChanged(long time, String timeText) {
            // With no listener set, selections are dropped.
            if (MsgAttachmentAppointLayout.this.subViewListener != null)
              MsgAttachmentAppointLayout.this.subViewListener.onAppointSelected(time, timeText); 
          }
        });
    this.appointContainer.addView(this.appointView);
  }
  
  /**
   * The animation plays only when ViewUtils.setVisible returns true. It is built once and reused:
   * the panel slides up from one full height below its place and fades in over 250 ms. The
   * sub-view listener is told the visibility on every call.
   */
  public void setVisibile(boolean visible) {
    if (ViewUtils.setVisible(this, visible)) {
      if (this.appointAnimation == null) {
        this.appointAnimation = new AnimationSet(true);
        this.appointAnimation.addAnimation(new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0F, Animation.RELATIVE_TO_SELF, 0.0F, Animation.RELATIVE_TO_SELF, 1.0F, Animation.RELATIVE_TO_SELF, 0.0F));
        this.appointAnimation.addAnimation(new AlphaAnimation(0.0F, 1.0F));
        this.appointAnimation.setDuration(250L);
        this.appointAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
      } 
      startAnimation(this.appointAnimation);
    } 
    // The listener receives the view's actual visibility from ViewUtils, not the requested value.
    if (this.subViewListener != null)
      this.subViewListener.onVisibilityChanged(ViewUtils.isVisible(this)); 
    // The picker is null until setConversationId has run, and then only the panel changes.
    if (this.appointView != null) {
      int visibility;
      if (visible) {
        visibility = View.VISIBLE;
      } else {
        visibility = View.GONE;
      } 
      // The hosted appoint view follows the requested visibility.
      this.appointView.setVisibility(visibility);
    } 
  }
  
  public static interface AppointSubViewListener {
    void onVisibilityChanged(boolean param1Boolean);
    
    void onAppointSelected(long param1Long, String param1String);
  }
}
