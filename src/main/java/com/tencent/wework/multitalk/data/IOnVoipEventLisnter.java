package com.tencent.wework.multitalk.data;

/**
 * Told of each VoIP event while registered.
 */
public interface IOnVoipEventLisnter {
    void onVoipEvent(VoipEvent event);
}
