/*
 * Forwards the previewed expression, preferring the stored message item found by messageId. When
 * none is found, it builds a temporary item from the emotion data of emojiInfo. Whatever item
 * results is wrapped and handed to MessageManager.forwardMessage, whose result is returned.
 */
package com.tencent.wework.msg.controller;

import android.content.Intent;

import com.tencent.wework.foundation.model.pb.WwRichmessage;

import unnamed.ResourceUtil;
import unnamed.EmotionMessageHelper;
import unnamed.Logger;
import unnamed.MessageItem;
import unnamed.MessageItemUtil;
import unnamed.MessageManager;

public class MultipleMessageExpressionPreviewPopularizationFragment extends ExpressionPreviewPopularizationFragment
{
    @Override
    protected boolean forwardIntent(Intent intent)
    {
        MessageItem messageItem = MessageItemUtil.findMessageItem(messageId);
        // The fallback runs only when the lookup fails, and it produces an item only if emojiInfo
        // yields an emotion message.
        if (messageItem == null)
        {
            WwRichmessage.EmotionMessage emotion = EmotionMessageHelper.getEmotionMessage(emojiInfo);
            if (emotion != null)
            {
                messageItem = MessageItem.fromEmotionMessage(29, emotion);
                Logger.d("MultipleMessageExpressionPreviewPopularizationFragment", "onForward buildTemp");
            }
        }
        Logger.d("MultipleMessageExpressionPreviewPopularizationFragment", "onForward messageItem", messageItem);
        return MessageManager.forwardMessage(getActivity(), intent, ResourceUtil.wrapMessage(messageItem), false, -1);
    }
}
