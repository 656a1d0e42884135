/*
 * Plays a looping voice-wave animation. A styled attribute picks the left or right layout, and
 * startAnim hides the origin icon and then reveals the wave container's children one at a time on
 * a timer. getAnimDone and the two runnables form that loop and share the cnt index and the
 * running flag. stopAnim cancels pending posts, resets the index and shows the origin icon again.
 */
package com.tencent.wework.msg.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.tencent.wework.R;

import unnamed.AttrIds;
import unnamed.Logger;

public class VoiceAnimComponetView extends RelativeLayout {
    private RelativeLayout waveContainer;
    private ImageView firstWave;
    private ImageView secondWave;
    private ImageView thirdWave;
    private ImageView origin;
    private int cnt = 0;
    private int size = 0;
    /**
     * Restore value for cnt in stopAnim; it copies cnt's initial 0, so every restart begins at
     * child index 0.
     */
    private int startCount = cnt;
    /**
     * Checked by getAnimDone, so a step that is already posted does nothing once stopAnim has
     * cleared this flag; started instead turns repeat startAnim calls into no-ops until the next
     * stop.
     */
    private Boolean running = true;
    private Boolean started = false;
    ImageView view = null;

    public VoiceAnimComponetView(Context context, AttributeSet attrs) {
        super(context, attrs);
        String direction = "";
        final TypedArray moreAS = context.obtainStyledAttributes(attrs,
                AttrIds.VoiceAnimComponetView);
        try {
            // A read failure is logged and leaves direction empty; any value except "left",
            // including null, inflates the right-hand layout.
            direction = moreAS.getString(0);
        } catch (Throwable e){
            Logger.error("VoiceAnimComponetView", e);
        }
        moreAS.recycle();

        LayoutInflater inflater = LayoutInflater.from(context);
        if ("left".equals(direction)) {
            inflater.inflate(R.layout.voice_wave_voice_animation_component_left, this, true);
        } else {
            inflater.inflate(R.layout.voice_wave_voice_animation_component_right, this, true);
        }
        initView();

    }

    Runnable resetRunnable = new Runnable() {
        @Override
        public void run() {
            secondWave.setVisibility(INVISIBLE);
            thirdWave.setVisibility(INVISIBLE);
            waveContainer.postDelayed(animRunnable, 350);
        }
    };

    Runnable animRunnable = new Runnable() {
        @Override
        public void run() {
            getAnimDone();
        }
    };

    private void getAnimDone() {
        if (!running) {
            return;
        }
        // With three children, index 0 shows at once, 1 after 350 ms and 2 after 700 ms. Because 2
        // is the last index, cnt becomes 1, the reset hides the second and third waves at 1000 ms,
        // and index 1 shows again at 1350 ms, so later rounds never revisit index 0.
        view = (ImageView)waveContainer.getChildAt(cnt);
        view.setVisibility(VISIBLE);
        if (cnt == size - 1) {
            cnt = 1;
            firstWave.postDelayed(resetRunnable, 300);
        } else {
            cnt++;
            firstWave.postDelayed(animRunnable, 350);
        }
    }

    private void initView() {
        waveContainer = (RelativeLayout)findViewById(R.id.voice_wave_animation_wave_anim_container);
        firstWave = (ImageView)findViewById(R.id.voice_wave_animation_wave_one_image);
        secondWave = (ImageView)findViewById(R.id.voice_wave_animation_wave_two_image);
        thirdWave = (ImageView)findViewById(R.id.voice_wave_animation_wave_threee_image);
        origin = (ImageView)findViewById(R.id.voice_wave_animation_voice_icon_image);
        size = waveContainer.getChildCount();
    }

    public void startAnim() {
        if (started) {
            return;
        }
        started = true;
        origin.setVisibility(INVISIBLE);
        secondWave.setVisibility(INVISIBLE);
        thirdWave.setVisibility(INVISIBLE);
        running = true;
        getAnimDone();
    }

    public void stopAnim() {
        firstWave.removeCallbacks(animRunnable);
        firstWave.removeCallbacks(resetRunnable);
        running = false;
        started = false;
        cnt = startCount;
        origin.setVisibility(VISIBLE);
    }

    public void startPlayAnimation() {
        startAnim();
    }

    public void stopPlayAnimation() {
        stopAnim();
    }
}
