/*
 * Declares a voice message service. It records into a named file with a RECMODE and listener, and
 * plays one VoiceMsgItem or a list with an earpiece flag and listener. It also switches the
 * speaker and answers whether playback or a recording is in a given state.
 */
package com.tencent.wework.voip.api;

import com.tencent.wecomponent.IApi;
import com.tencent.wecomponent.annotation.ImplApi;
import com.tencent.wework.audio.AudioConfig;

import java.util.List;

import unnamed.VoiceRecordListener;
import unnamed.VoicePlayListener;
import unnamed.VoiceMsgItem;

@ImplApi(name = "com.tencent.wework.multitalk.temp.VoiceMsgApiImpl")
public interface IVoiceMsg extends IApi {
    void startPlays(List<VoiceMsgItem> itemList, boolean isEarPhoneModeWhenStart, VoicePlayListener callback);
    /**
     * Unlike startPlays, this single-item start returns a boolean to the caller.
     */
    boolean startPlay(VoiceMsgItem item, boolean isEarPhoneModeWhenStart, VoicePlayListener callback);
    void stopPlay();
    boolean isSpeakerOn();

    void setSpeakerOn(boolean isSpeakerOn);

    boolean isVoiceMsgPlaying();

    /**
     * This overload asks about one message, identified by dbId, cId and msgId together.
     */
    boolean isVoiceMsgPlaying(long dbId, long cId, int msgId);

    boolean isVoiceRecordValid(long recordTime);

    String getVoiceMsgFilePath(String fileName);

    String createVoiceMsgName();

    void startRecord(String recordFileName, AudioConfig.RECMODE cmode, VoiceRecordListener listener);

    void stopRecord();

    boolean isNoVolume();

    boolean isCanShowNearWording();

    void setVoiceWordingClose();

}
