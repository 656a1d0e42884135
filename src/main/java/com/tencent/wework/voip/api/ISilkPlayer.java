/*
 * Declares a clip player. A clip starts from a resource id or a file path, with an earpiece flag,
 * a SilkPlayCallback and, in two overloads, an AudioConfig.VoiceCommonDef. It can then be paused,
 * resumed, stopped and queried.
 */
package com.tencent.wework.voip.api;

import com.tencent.wecomponent.IApi;
import com.tencent.wecomponent.annotation.ImplApi;
import com.tencent.wework.audio.AudioConfig;

import unnamed.SilkPlayCallback;

@ImplApi(name = "com.tencent.wework.multitalk.temp.SilkPlayerApiImpl")
public interface ISilkPlayer extends IApi{
    /** The registered implementation, from MK. */
    static ISilkPlayer get() {
        return ISilkPlayer$_CC.get();
    }

    boolean startPlay(int resId, boolean play_ear_phone, SilkPlayCallback silkPlayCallback, AudioConfig.VoiceCommonDef voiceCommonDef);

    /**
     * This is the only start overload without a VoiceCommonDef; what it uses in its place is left
     * to the implementation.
     */
    boolean startPlay(String path, boolean play_ear_phone, SilkPlayCallback silkPlayCallback);
    boolean startPlay(String path, boolean play_ear_phone, SilkPlayCallback silkPlayCallback, AudioConfig.VoiceCommonDef voiceCommonDef);

    void stopPlay(boolean continueRecognise, boolean introduceEffect);

    void pausePlay();
    void resumePlay();

    boolean isPlaying();

    boolean isPause();

    boolean hasStarted();

    int getStreamType();
}
