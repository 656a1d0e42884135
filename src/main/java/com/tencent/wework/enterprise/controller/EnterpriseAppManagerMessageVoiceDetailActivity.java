/*
 * Shows a voice message's detail and plays its audio. A click on the play button goes through
 * onPlay, which stops the shared ISilkPlayer if it is playing, or else shows a progress dialog and
 * asks IOpenApi to download the audio. onDownloadResult then queues one timer message per second
 * of duration on mHandler and starts playback of the returned uri. handleMessage turns each timer
 * message into a progress update. stopPlay drops the pending timer messages as well as stopping
 * the player, so pause, finish and destroy all halt both.
 */
package com.tencent.wework.enterprise.controller;

import com.tencent.wework.R;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.tencent.wework.common.views.DownloadProgressBar;
import com.tencent.wework.msg.api.IOpenApi;
import com.tencent.wework.voip.api.ISilkPlayer;

import unnamed.DateFormatter;
import unnamed.MediaDataListener;
import unnamed.VoiceMessage;
import unnamed.Logger;
import unnamed.SilkPlayCallback;
import unnamed.EnterpriseAppMessageManager;
import unnamed.ResourceUtil;
import unnamed.StringUtil;
import unnamed.ToastUtil;

public class EnterpriseAppManagerMessageVoiceDetailActivity extends EnterpriseAppManagerMessageDetailActivity<VoiceMessage> implements Handler.Callback, View.OnClickListener, MediaDataListener {
    /**
     * The `what` value of the timer messages; their arg1 carries the elapsed second.
     */
    private static final int MSG_CODE_TIMER = 100;

    /**
     * Runs on the main looper with this activity as callback, so timer messages reach
     * handleMessage on the UI thread; it is created in initData, which stopPlay relies on.
     */
    private Handler mHandler;
    private View playButton;
    private TextView durationText;
    private DownloadProgressBar downloadProgressBar;

    public static void launch(Context context, Param launchParam) {
        ResourceUtil.startActivity(context, obtainIntent(context, EnterpriseAppManagerMessageVoiceDetailActivity.class, launchParam));
    }

    @Override
    protected int getDetailLayoutId() {
        return R.layout.enterprise_admin_manager_message_detail_voice_layout;
    }

    @Override
    public void bindView() {
        super.bindView();
        playButton = findViewById(R.id.aif);
        durationText = findViewById(R.id.aic);
        downloadProgressBar = findViewById(R.id.aig);
    }

    @Override
    public void initData(Context context, AttributeSet attributeSet) {
        super.initData(context, attributeSet);
        mHandler = new Handler(Looper.getMainLooper(), this);
    }

    @Override
    public void initView() {
        super.initView();
        playButton.setOnClickListener(this);
        updateProgress(0);
    }

    private void updateProgress(int playTime) {
        if (null == getMessageItem()) {
            return;
        }
        // Progress is elapsed seconds over the message duration: second 3 of a 12 second clip
        // gives 0.25.
        float ratio = playTime * 1.0f / getMessageItem().getDuration();
        downloadProgressBar.setProgress(ratio);
        durationText.setText(DateFormatter.formatSeconds(playTime));
    }

    @Override
    public String logTag() {
        return "EnterpriseAppManagerMessageVoiceDetailActivity";
    }

    @Override
    protected void bindItem(VoiceMessage messageItem) {
        // Empty
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.aif) {
            onPlay();
        } else {
            super.onClick(view);
        }
    }

    @Override
    public void onDestroy() {
        stopPlay();
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        stopPlay();
    }

    @Override
    public void finish() {
        super.finish();
        stopPlay();
    }

    private void onPlay() {
        if (null == getMessageItem()) {
            ToastUtil.showError(R.string.adj);
            return;
        }
        // The choice reads the global player state, not a flag of this screen, so a click stops
        // whatever is playing.
        if (ISilkPlayer.get().isPlaying()) {
            stopPlay();
        } else {
            startPlay();
        }
    }

    private void startPlay() {
        showProgress(ResourceUtil.getString(R.string.aqb));

        // 异步下载音频，然后播放，播放之前需要确定播放的uri，所以这儿加一个Callback
        IOpenApi.get().downloadMediaData(getMessageItem().getMediaId(), StringUtil.nullToEmpty(getMessageItem().getTitle()), this);
    }

    private void stopPlay() {
        // Pending timer messages are dropped first; otherwise queued ticks would keep moving the
        // bar after playback stopped.
        mHandler.removeMessages(MSG_CODE_TIMER);
        ISilkPlayer.get().stopPlay(true, false);
    }

    @Override
    public boolean handleMessage(Message message) {
        boolean handled = false;
        if (message.what == MSG_CODE_TIMER) {
            Logger.d(TAG, "handleMessage MSG_CODE_TIMER", message.arg1);
            updateProgress(message.arg1);
            handled = true;
        }
        return handled;
    }

    @Override
    public void onDownloadResult(int ret, String mediaId, String mediaUri) {
        // The dialog shown in startPlay is closed on every outcome, before the finishing check, so
        // it never outlives the download.
        dismissProgress();
        // A result that arrives while the screen is leaving must not start audio or touch views.
        if (isFinishing() || isDestroyed()) {
            return;
        }
        if (0 != ret) {
            // 2011 alone gets the media-too-large warning; any other nonzero code shows the
            // generic error toast.
            if (2011 != ret) {
                ToastUtil.showToast(ResourceUtil.getString(R.string.adj), R.drawable.icon_error);
            } else {
                EnterpriseAppMessageManager.showMediaTooLargeWarning(this);
            }
            return;
        }
        // 设置定时器
        for (int i = 1; i <= getMessageItem().getDuration(); ++i) {
            // One delayed message per second: for a duration of 3, ticks with arg1 1, 2 and 3 fire
            // at 1000, 2000 and 3000 ms and move the bar to 1/3, 2/3 and full.
            final Message message = mHandler.obtainMessage();
            message.what = MSG_CODE_TIMER;
            message.arg1 = i;
            mHandler.sendMessageDelayed(message, i * 1000);
        }

        // 开始播放
        ISilkPlayer.get().startPlay(mediaUri, true, new SilkPlayCallback() {
            @Override
            public void onStart() {
                Logger.d(TAG, "onMediaDownloadResultCallback startPlay onStart");
                updateProgress(0);
                playButton.setSelected(true);
            }

            @Override
            public void onStop() {
                Logger.d(TAG, "onMediaDownloadResultCallback startPlay onStop");
                updateProgress(0);
                playButton.setSelected(false);
            }

            @Override
            public void onCompletion() {
                Logger.d(TAG, "onMediaDownloadResultCallback startPlay onCompletion");
                updateProgress(0);
                playButton.setSelected(false);
            }

            @Override
            public void onError() {
                Logger.d(TAG, "onMediaDownloadResultCallback startPlay onError");
                updateProgress(0);
                ToastUtil.showError(R.string.adj);
                playButton.setSelected(false);
            }
        });
    }
}
