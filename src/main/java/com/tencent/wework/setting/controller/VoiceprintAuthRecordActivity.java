/*
 * Runs a voiceprint check for param.key. On open it asks IdentityRecognitionManager whether a
 * voiceprint is enrolled and switched on, and only then enables the hold-to-record button with the
 * phrase to read. A press plays a start cue and then records a Speex message through IVoip. A
 * release, or the recorder completing, stops it, and a recording that passes IVoip's validity
 * check is sent for verification. A match stores the returned auth code and finishes with
 * RESULT_OK; a mismatch or error returns to the recording state. mRecordState, set only by
 * showState, picks which view group is visible.
 */
package com.tencent.wework.setting.controller;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.os.Build;

import com.tencent.wework.audio.AudioConfig;
import com.tencent.wework.common.controller.CommonActivity;
import com.tencent.wework.common.utils.FileUtil;
import com.tencent.wework.foundation.model.pb.WwIdVerify;
import com.tencent.wework.setting.views.VoiceprintRecordButton;
import com.tencent.wework.statistics.SS;
import com.tencent.wework.voip.api.IVoip;

import unnamed.ActivityTracker;
import unnamed.StringUtil;
import unnamed.VoiceRecordListener;
import unnamed.DialogUtil;
import unnamed.ResultCallback2;
import unnamed.Logger;
import unnamed.ThreadUtil;
import unnamed.ToastUtil;
import unnamed.ResourceUtil;
import unnamed.VoicePrintInfoCallback;
import unnamed.IdentityRecognitionManager;
import unnamed.ShareManager;

public class VoiceprintAuthRecordActivity extends CommonActivity implements View.OnClickListener {

    /**
     * Values passed to showState, whose switch matches the literal numbers 1 to 4. Changing a
     * value here means changing the matching case there. DEFAULT (0) matches no case, so it leaves
     * every view hidden.
     */
    private static int RECORD_STATE_DEFAULT = 0;
    private static int RECORD_STATE_RECORDING = 1;
    private static int RECORD_STATE_NOT_REGISTERED = 3;
    private static int RECORD_STATE_DISABLE = 4;

    private boolean isRecording = false;                                //是否真正开始录音
    private long recordStartTime = 0;                                   //开始录音时系统时间
    /**
     * Bumped on every press and release, so a delayed start runs only if no release came after it.
     */
    private int recordRequest = 0;

    private TextView recordHint;
    private VoiceprintRecordButton recordButton;
    private TextView errorText;
    private TextView tipText;
    private ProgressBar progressBar;
    private TextView stateTwoText;
    private ImageView stateTwoIcon;
    private TextView submitButton;
    private ImageView stateThreeIcon;
    private TextView stateThreeTitle;
    private TextView stateThreeSubtitle;
    private TextView checkButton;

    private ScaleAnimation scaleUpAnimation;
    private ScaleAnimation scaleDownAnimation;
    private AlphaAnimation fadeOutAnimation;
    private AlphaAnimation fadeInAnimation;

    /**
     * Starts at DEFAULT, but initView moves it to RECORDING at once.
     */
    private int mRecordState = RECORD_STATE_DEFAULT;
    /**
     * Set only when the server reports a match; finishWithResult adds it to the result intent only
     * when it is non-null.
     */
    private String authCode;
    /**
     * Created once in initData and reused for every attempt, so each new recording is written
     * under the same name that verifyVoicePrint later reads.
     */
    private String msgFileName;
    /**
     * Single-stream pool built in initData and released in finish, so it must not be used after
     * finish.
     */
    private SoundPool soundPool;

    /**
     * Taken from getParam in initData; its key goes to both the info fetch and the verify call.
     */
    private Param param;

    /**
     * Shows the spinner and hides the record button while the server compares the file. The result
     * is posted to the main thread because the views are touched from it.
     */
    private void verifyVoicePrint(String path) {
        this.progressBar.setVisibility(View.VISIBLE);
        this.recordButton.setVisibility(View.GONE);

        Logger.v(TAG, "VerifyVoicePrintInfo", path, this.param.key);
        IdentityRecognitionManager.getInstance().verifyVoicePrint(path, this.param.key, new IdentityRecognitionManager.VoicePrintVerifyCallback() {
            @Override
            public void onResult(final int errorCode, final WwIdVerify.VoicePrintVerifyRsp response) {
                Logger.v(TAG, "VerifyVoicePrintInfo onResult", errorCode, response);
                ThreadUtil.runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        VoiceprintAuthRecordActivity.this.progressBar.setVisibility(View.GONE);

                        // Covers a non-zero code or a null response. The activity goes back to
                        // recording with a toast, and errorText stays hidden because showState
                        // hides it.
                        if (errorCode != 0 || null == response) {
                            VoiceprintAuthRecordActivity.this.fadeIn(tipText, 200);
                            showState(RECORD_STATE_RECORDING);
                            ToastUtil.show(ResourceUtil.getString(2131829642), 0);
                            SS.reportCount(SS.EmCountReportItem.FINACE_VOICECHECK_FAIL, 1);
                            return;
                        }

                        // The auth code is stored before finishWithResult so that it lands in the
                        // result intent.
                        if (response.isSimilar) {
                            VoiceprintAuthRecordActivity.this.authCode = StringUtil.asString(response.authCode);
                            VoiceprintAuthRecordActivity.this.finishWithResult();
                            SS.reportCount(SS.EmCountReportItem.FINACE_VOICECHECK_OK, 1);
                            return;
                        }

                        // On a mismatch, errorText is made visible after showState, because
                        // showState would hide it again.
                        VoiceprintAuthRecordActivity.this.fadeIn(tipText, 200);
                        showState(RECORD_STATE_RECORDING);
                        VoiceprintAuthRecordActivity.this.errorText.setVisibility(View.VISIBLE);
                        SS.reportCount(SS.EmCountReportItem.FINACE_VOICECHECK_FAIL, 1);
                    }
                });
            }
        });
    }

    /**
     * Hides all twelve bound views first, then reveals only the group for the given state, so
     * groups never overlap. errorText and progressBar are never revealed here; callers show them
     * afterwards.
     */
    private void showState(int type) {
        mRecordState = type;

        recordButton.setVisibility(View.GONE);
        recordHint.setVisibility(View.GONE);
        errorText.setVisibility(View.GONE);
        tipText.setVisibility(View.GONE);
        progressBar.setVisibility(View.GONE);
        stateTwoText.setVisibility(View.GONE);
        stateTwoIcon.setVisibility(View.GONE);
        submitButton.setVisibility(View.GONE);
        stateThreeIcon.setVisibility(View.GONE);
        stateThreeTitle.setVisibility(View.GONE);
        stateThreeSubtitle.setVisibility(View.GONE);
        checkButton.setVisibility(View.GONE);

        switch (mRecordState) {
        case 1:
            recordButton.setVisibility(View.VISIBLE);
            recordHint.setVisibility(View.VISIBLE);
            tipText.setVisibility(View.VISIBLE);
            break;
        case 2:
            stateTwoText.setVisibility(View.VISIBLE);
            stateTwoIcon.setVisibility(View.VISIBLE);
            submitButton.setVisibility(View.VISIBLE);
            break;
        // States 3 and 4 show the same four views and differ only in the title and subtitle text.
        case 3:
            stateThreeIcon.setVisibility(View.VISIBLE);
            stateThreeTitle.setVisibility(View.VISIBLE);
            stateThreeSubtitle.setVisibility(View.VISIBLE);
            checkButton.setVisibility(View.VISIBLE);

            stateThreeTitle.setText(2131827101);
            stateThreeSubtitle.setText(2131827099);
            break;
        case 4:
            stateThreeIcon.setVisibility(View.VISIBLE);
            stateThreeTitle.setVisibility(View.VISIBLE);
            stateThreeSubtitle.setVisibility(View.VISIBLE);
            checkButton.setVisibility(View.VISIBLE);

            stateThreeTitle.setText(2131827102);
            stateThreeSubtitle.setText(2131827100);
            break;
        }
    }

    /**
     * A null param is replaced by an empty Param (key ""), so the activity always receives one.
     * The activity is launched for a result under requestCode.
     */
    public static void start(Context context, int requestCode, Param param) {
        if (param == null) {
            param = new Param();
        }
        ResourceUtil.startActivityForResult(context, requestCode, obtainIntent(context, VoiceprintAuthRecordActivity.class, param));
    }

    /**
     * Uses request code 0.
     */
    public static void start(Context context, Param param) {
        start(context, 0, param);
    }

    /**
     * Cancels the previous fade-out before replacing it. Fill-after keeps the view at alpha 0
     * after the animation, until fadeIn runs on the same view.
     */
    private void fadeOut(View view, int time) {
        if (fadeOutAnimation != null) {
            fadeOutAnimation.cancel();
        }
        fadeOutAnimation = new AlphaAnimation(1, 0);
        fadeOutAnimation.setDuration(time);
        fadeOutAnimation.setFillAfter(true);
        view.startAnimation(fadeOutAnimation);
    }

    private void fadeIn(View view, int time) {
        if (fadeInAnimation != null) {
            fadeInAnimation.cancel();
        }
        fadeInAnimation = new AlphaAnimation(0, 1);
        fadeInAnimation.setDuration(time);
        fadeInAnimation.setFillAfter(true);
        view.startAnimation(fadeInAnimation);
    }

    /**
     * Grows the view from 1 to 1.2 about its centre and holds it there; scaleDown runs the
     * reverse, 1.2 to 1, so each pair ends at the original size.
     */
    private void scaleUp(View view, int time) {
        if (scaleUpAnimation != null) {
            scaleUpAnimation.cancel();
        }
        scaleUpAnimation = new ScaleAnimation(1, 1.2f, 1, 1.2f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scaleUpAnimation.setDuration(time);
        scaleUpAnimation.setFillAfter(true);
        view.startAnimation(scaleUpAnimation);
    }

    private void scaleDown(View view, int time) {
        if (scaleDownAnimation != null) {
            scaleDownAnimation.cancel();
        }
        scaleDownAnimation = new ScaleAnimation(1.2f, 1, 1.2f, 1, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scaleDownAnimation.setDuration(time);
        scaleDownAnimation.setFillAfter(true);
        view.startAnimation(scaleDownAnimation);
    }

    @Override
    public int baseContentLayout() {
        return 2131495905;
    }

    @Override
    public void bindView() {
        recordHint = (TextView) findViewById(2131297830);
        recordButton = (VoiceprintRecordButton) findViewById(2131302897);
        errorText = (TextView) findViewById(2131303107);
        tipText = (TextView) findViewById(2131305412);
        progressBar = (ProgressBar) findViewById(2131301052);
        stateTwoText = (TextView) findViewById(2131296561);
        stateTwoIcon = (ImageView) findViewById(2131298926);
        submitButton = (TextView) findViewById(2131302166);
        stateThreeIcon = (ImageView) findViewById(2131305093);
        stateThreeTitle = (TextView) findViewById(2131305501);
        stateThreeSubtitle = (TextView) findViewById(2131305500);
        checkButton = (TextView) findViewById(2131305474);
    }

    /**
     * The exit transition is set after super.finish, and the pool is released here. Any later
     * playStartSound would then touch a released pool.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(2130772011, 2130772012);
        soundPool.release();
    }

    @Override
    public void initData(Context context, AttributeSet attr) {
        super.initData(context, attr);

        // Same transition pair as on exit.
        overridePendingTransition(2130772011, 2130772012);

        this.param = (Param) getParam();

        recordListener = new VoiceprintRecordButton.RecordButtonListener() {
            @Override
            public void onRecordStart() {
                // Each press takes a new token. Press 1 gives request = 1; a release before the
                // delayed run bumps recordRequest to 2, so the check sees 1 != 2 and recording
                // never starts.
                final int request = ++recordRequest;
                playStartSound(new ResultCallback2<Integer>() {
                    @Override
                    public boolean onResult(Integer errCode) {
                        // Recording starts 200 ms after the cue begins playing, unless the
                        // button was released meanwhile.
                        ThreadUtil.runOnMainThreadDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (request == recordRequest) {
                                    startRecord();
                                }
                            }
                        }, 200);
                        return false;
                    }
                });
            }

            @Override
            public void onRecordStop() {
                // Bumping first cancels any pending delayed start. stopRecord then acts only if
                // the recorder has already reported onStart.
                recordRequest++;
                stopRecord();
            }
        };

        // One message name for the life of the activity.
        msgFileName = IVoip.get().createSpxMsgName();
        // Below Lollipop the legacy constructor is used; otherwise the Builder is used. Both cap
        // the pool at one stream.
        if (ResourceUtil.getSdkVersion() < Build.VERSION_CODES.LOLLIPOP) {
            soundPool = new SoundPool(1, AudioManager.STREAM_MUSIC, 5);
        } else {
            soundPool = new SoundPool.Builder()
                    .setMaxStreams(1)
                    .setAudioAttributes(new AudioAttributes.Builder().setContentType(AudioAttributes.CONTENT_TYPE_MUSIC).build())
                    .build();
        }
        SS.reportCount(SS.EmCountReportItem.FINACE_VOICECHECK, 1);
    }

    @Override
    public void initView() {
        // The recording layout shows before the fetch returns, but bindListeners has disabled the
        // button, so it cannot be pressed until fetchVoicePrintInfo enables it.
        adjustSystemStatusBar(null, ResourceUtil.getColor(2131101760));

        initTopBar();
        bindListeners();

        showState(RECORD_STATE_RECORDING);
        fetchVoicePrintInfo();
    }

    @Override
    public String logTag() {
        return "VoiceprintAuthRecordActivity";
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case 2131302166:
            finishWithResult();
            break;
        case 2131305474:
            showVoicePrintDisabledTip();
            break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        ActivityTracker.onActivityResumed(this, null);
    }

    /**
     * Returns RESULT_OK even with no auth code (the submit-button path). Callers read the code
     * through getAuthCodeFromIntentData.
     */
    private void finishWithResult() {
        Intent intent = new Intent();
        if (authCode != null) {
            intent.putExtra("result_intent_extra_key_auth_code", authCode);
        }
        setResult(RESULT_OK, intent);
        finish();
    }

    private void bindListeners() {
        // recordListener must already be assigned (in initData) when this runs.
        this.recordButton.setRecordButtonTouch(recordListener);
        this.recordButton.setEnable(false);
        this.submitButton.setOnClickListener(this);
        this.checkButton.setOnClickListener(this);
    }

    private void fetchVoicePrintInfo() {
        Logger.v(TAG, "GetVoicePrintInfo", this.param.key);
        // On an error, each of three specific codes gets its own dialog or toast, and any other
        // code gets a general toast. The screen stays in the recording state with the button
        // disabled.
        IdentityRecognitionManager.getInstance().GetVoicePrintInfo(this.param.key, new VoicePrintInfoCallback() {
            @Override
            public void onResult(int errCode, WwIdVerify.IsVoicePrintSetRsp isVoicePrintSetRsp) {
                Logger.v(TAG, "GetVoicePrintInfo onResult", errCode, isVoicePrintSetRsp);
                if (errCode != 0 || null == isVoicePrintSetRsp) {
                    if (errCode == -41000001) {
                        DialogUtil.showDialog(ResourceUtil.currentActivity,
                                null,
                                ResourceUtil.getString(2131827114),
                                ResourceUtil.getString(2131823994),
                                null,
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                    }
                                });
                    } else if (errCode == -41000002) {
                        ToastUtil.show(ResourceUtil.getString(2131827112), 0);
                    } else if (errCode == -41000003) {
                        ToastUtil.show(ResourceUtil.getString(2131827113), 0);
                    } else {
                        ToastUtil.show(ResourceUtil.getString(2131829284), 0);
                    }
                    return;
                }

                // There are three outcomes. Enrolled and switched on shows the phrase and enables
                // the button; not enrolled shows state 3; enrolled but switched off shows state 4.
                if (isVoicePrintSetRsp.isEnroll && isVoicePrintSetRsp.switchOn) {
                    recordHint.setText(StringUtil.asString(isVoicePrintSetRsp.text));
                    showState(RECORD_STATE_RECORDING);
                    recordButton.setEnable(true);
                } else if (!isVoicePrintSetRsp.isEnroll) {
                    showState(RECORD_STATE_NOT_REGISTERED);
                    recordButton.setEnable(false);
                } else {
                    showState(RECORD_STATE_DISABLE);
                    recordButton.setEnable(false);
                }
            }
        });
    }

    /**
     * Shows the toast only when ShareManager reports it is not available; otherwise a tap does
     * nothing.
     */
    private void showVoicePrintDisabledTip() {
        if (!ShareManager.getInstance().isAvailable()) {
            ToastUtil.show(
                    ResourceUtil.getString(2131829385),
                    3
            );
        }
    }

    /**
     * Returns "" for a null intent, but null when the intent lacks the extra, so callers must
     * handle both.
     */
    public static String getAuthCodeFromIntentData(Intent intent) {
        if (intent == null) {
            return "";
        }
        return intent.getStringExtra("result_intent_extra_key_auth_code");
    }

    // Plays the start cue once it is loaded, then notifies the callback
    private void playStartSound(ResultCallback2<Integer> listener) {
        // Loads the cue again on each press and replaces the completion listener, so only the
        // latest press's listener runs on completion. The listener is told 0 whatever the load
        // status.
        int soundId = soundPool.load(this, 2131755682, 1);
        soundPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
            @Override
            public void onLoadComplete(SoundPool pool, int sampleId, int status) {
                // Plays at full volume on both channels, priority 1, no loop, normal rate.
                soundPool.play(soundId, 1, 1, 1, 0, 1);
                if (listener != null) {
                    listener.onResult(0);
                }
            }
        });
    }

    private void initTopBar() {
        this.getTopBar().setButton(1, 2131236369, 0);
        this.getTopBar().setLeftButtonBackground(2131236365);
        this.getTopBar().setBackgroundColor(ResourceUtil.getColor(2131101760));
    }

    private VoiceprintRecordButton.RecordButtonListener recordListener;

    /**
     * Clears the old error and records the start time that stopRecord passes to the validity
     * check. isRecording becomes true only when the recorder calls onStart, so a stop before then
     * skips stopping.
     */
    private void startRecord() {
        Logger.v(TAG, "startRecord");
        this.errorText.setVisibility(View.GONE);
        this.recordStartTime = System.currentTimeMillis();
        scaleUp(recordHint, 200);
        fadeOut(tipText, 200);

        IVoip.get().startRecordByVoiceprintAuth(this.msgFileName, AudioConfig.RECMODE.SPEEX, new VoiceRecordListener() {
            @Override
            public void onStart(int channelType) {
                isRecording = true;
            }

            @Override
            public void onStop() {
            }

            @Override
            public void onCompletion() {
                // A recorder that ends on its own goes through the same stopRecord as a release.
                stopRecord();
            }

            @Override
            public void onVolume(int volume) {
            }

            @Override
            public void onProgress(int progress) {
            }

            @Override
            public void onError() {
            }
        });
    }

    /**
     * The hint always scales back down. The rest runs only if recording had actually started. A
     * missing file ends quietly, and an invalid recording is deleted with a toast, leaving the
     * user in the recording state to retry.
     */
    private void stopRecord() {
        Logger.v(TAG, "stopRecord", isRecording, this.msgFileName, this.recordStartTime);
        scaleDown(recordHint, 200);
        if (isRecording) {
            IVoip.get().stopRecord();
            // Cleared before the checks, so a second stop (for example a release after
            // onCompletion) does nothing.
            isRecording = false;

            final String path = IVoip.get().getVoiceMsgFilePath(this.msgFileName);
            if (!FileUtil.isFileExist(path)) {
                return;
            }

            if (!IVoip.get().isVoiceRecordValid(recordStartTime)) {
                FileUtil.deleteFile(path);
                ToastUtil.show(ResourceUtil.getString(2131827117), 0);
            } else {
                verifyVoicePrint(path);
            }
        }
    }

    /**
     * Carries the key through the launch intent. The key defaults to "" and is the only field
     * written to and read from the parcel.
     */
    public static class Param implements Parcelable {
        public String key = "";

        public Param() {
        }

        protected Param(Parcel in) {
            key = in.readString();
        }

        public static final Creator<Param> CREATOR = new Creator<Param>() {
            @Override
            public Param createFromParcel(Parcel in) {
                return new Param(in);
            }

            @Override
            public Param[] newArray(int size) {
                return new Param[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(key);
        }
    }
}
