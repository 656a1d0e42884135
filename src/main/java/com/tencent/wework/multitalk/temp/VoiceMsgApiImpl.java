/*
 * Implements IVoiceMsg by handing every call unchanged to VoiceMsgManager, adding no checks,
 * caching or threading of its own. Results, null handling and exceptions are therefore whatever
 * the manager produces. The static helpers and the instance methods can be mixed freely, because
 * none of them depends on anything this class sets up first.
 */
package com.tencent.wework.multitalk.temp;

import com.tencent.wework.audio.AudioConfig;
import com.tencent.wework.voip.api.IVoiceMsg;

import java.util.List;

import unnamed.VoiceRecordListener;
import unnamed.VoicePlayListener;
import unnamed.VoiceMsgItem;
import unnamed.VoiceMsgManager;

/**
 * Every method forwards to VoiceMsgManager. The name, path and length-check helpers are static and
 * work without the singleton; the rest act on the one shared instance. Playback and recording
 * state is therefore process-wide, not per caller.
 */
public class VoiceMsgApiImpl implements IVoiceMsg {
    @Override
    public String createVoiceMsgName() {
        return VoiceMsgManager.createVoiceMsgName();
    }

    @Override
    public String getVoiceMsgFilePath(String filename) {
        return VoiceMsgManager.getVoiceMsgFilePath(filename);
    }

    @Override
    public boolean isCanShowNearWording() {
        return VoiceMsgManager.getInstance().isCanShowNearWording();
    }

    @Override
    public boolean isNoVolume() {
        return VoiceMsgManager.getInstance().isNoVolume();
    }

    @Override
    public boolean isSpeakerOn() {
        return VoiceMsgManager.getInstance().isSpeakerOn();
    }

    @Override
    public boolean isVoiceMsgPlaying() {
        return VoiceMsgManager.getInstance().isVoiceMsgPlaying();
    }

    /**
     * Asks about one message, identified by sender id, message id and local id taken together,
     * while the overload above takes no message key at all.
     */
    @Override
    public boolean isVoiceMsgPlaying(long senderId, long msgId, int msgLocalId) {
        return VoiceMsgManager.getInstance().isVoiceMsgPlaying(senderId, msgId, msgLocalId);
    }

    @Override
    public boolean isVoiceRecordValid(long voiceLen) {
        return VoiceMsgManager.isVoiceRecordValid(voiceLen);
    }

    @Override
    public void setSpeakerOn(boolean speakerOn) {
        VoiceMsgManager.getInstance().setSpeakerOn(speakerOn);
    }

    @Override
    public void setVoiceWordingClose() {
        VoiceMsgManager.getInstance().setVoiceWordingClose();
    }

    @Override
    public boolean startPlay(VoiceMsgItem item, boolean isSpeekerOn, VoicePlayListener listener) {
        return VoiceMsgManager.getInstance().startPlay(item, isSpeekerOn, listener);
    }

    /**
     * The list goes to the manager as given, so play order and what happens on an empty list are
     * decided there.
     */
    @Override
    public void startPlays(List<VoiceMsgItem> list, boolean isSpeekerOn, VoicePlayListener listener) {
        VoiceMsgManager.getInstance().startPlays(list, isSpeekerOn, listener);
    }

    /**
     * This reaches the same manager instance that stopRecord below uses, so any caller can stop a
     * recording that another caller started.
     */
    @Override
    public void startRecord(String filePath, AudioConfig.RECMODE rec, VoiceRecordListener listener) {
        VoiceMsgManager.getInstance().startRecord(filePath, rec, listener);
    }

    @Override
    public void stopPlay() {
        VoiceMsgManager.getInstance().stopPlay();
    }

    @Override
    public void stopRecord() {
        VoiceMsgManager.getInstance().stopRecord();
    }
}
