/*
 * Shared base for inner customer service message lists. Item actions run only after the
 * send-validity check passes for the conversation. Normal mode also requires the conversation to
 * be available. The message panel uses layout types that subclasses may override, and
 * initialization refreshes the customer service manager.
 */
package com.tencent.wework.msg.controller;

import android.content.Context;
import android.util.AttributeSet;

import unnamed.ExpressionUtil;
import unnamed.MessagePanelSettings;
import unnamed.ChatSettings;
import unnamed.InnerCustomerServiceManager;
import unnamed.MessageManager;

public abstract class InnerCustomerServiceCommonMessageListFragment extends MessageListFragment{

    @Override
    public void onMessageItemAction(int action) {
        if(MessageManager.checkMessageSendValidity(getActivity(), conversationId)){
            super.onMessageItemAction(action);
        }
    }

    @Override
    protected boolean isNormalMode() {
        // Both checks must pass, and a false from the base class skips the availability query.
        return (super.isNormalMode() && InnerCustomerServiceManager.isConversationAvailable(null, conversationId));
    }
    

    @Override
    protected ChatSettings createMsgPanelController() {
        return new MessagePanelSettings(getActivity(), attachmentViewPager, pageIndicator, ExpressionUtil.getExpressions(), conversationId, this.getLayoutTypes());
    }
    
    /**
     * Default panel layout types. Subclasses can override this, and createMsgPanelController reads
     * it each time it builds the panel controller.
     */
    protected int[] getLayoutTypes(){
        return MessagePanelSettings.DEFAULT_LAYOUT_TYPES;
    }
    
    @Override
    public void initData(Context context, AttributeSet attrs){
        super.initData(context, attrs);
        
        InnerCustomerServiceManager.getInstance().refresh();
    }



}
