/*
 * Forwards every ISilkPlayer call unchanged to the SilkPlayerManager singleton, looked up again on
 * each call, and returns its result as is. The class holds no fields, so started, paused and
 * playing flags and the stream type all live in the manager and are shared with anything else that
 * uses it.
 */
package com.tencent.wework.multitalk.temp;

import com.tencent.wework.audio.AudioConfig;
import com.tencent.wework.voip.api.ISilkPlayer;

import unnamed.SilkPlayCallback;
import unnamed.SilkPlayerManager;

public class SilkPlayerApiImpl implements ISilkPlayer {
    @Override
    public int getStreamType() {
        return SilkPlayerManager.getInstance().getStreamType();
    }

    @Override
    public boolean hasStarted() {
        return SilkPlayerManager.getInstance().hasStarted();
    }

    @Override
    public boolean isPause() {
        return SilkPlayerManager.getInstance().isPause();
    }

    @Override
    public boolean isPlaying() {
        return SilkPlayerManager.getInstance().isPlaying();
    }

    @Override
    public void pausePlay() {
        SilkPlayerManager.getInstance().pausePlay();
    }

    @Override
    public void resumePlay() {
        SilkPlayerManager.getInstance().resumePlay();
    }

    /**
     * Plays a resource by id; the resource overload takes a VoiceCommonDef, which the manager
     * receives unchanged.
     */
    @Override
    public boolean startPlay(int resId, boolean speakerOn, SilkPlayCallback listener, AudioConfig.VoiceCommonDef def) {
        return SilkPlayerManager.getInstance().startPlay(resId, speakerOn, listener, def);
    }

    @Override
    public boolean startPlay(String filePath, boolean speakerOn, SilkPlayCallback listener) {
        return SilkPlayerManager.getInstance().startPlay(filePath, speakerOn, listener);
    }

    @Override
    public boolean startPlay(String filePath, boolean speakerOn, SilkPlayCallback listener, AudioConfig.VoiceCommonDef def) {
        return SilkPlayerManager.getInstance().startPlay(filePath, speakerOn, listener, def);
    }

    @Override
    public void stopPlay(boolean release, boolean notify) {
        SilkPlayerManager.getInstance().stopPlay(release, notify);
    }
}
