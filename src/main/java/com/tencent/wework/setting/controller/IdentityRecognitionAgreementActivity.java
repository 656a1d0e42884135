package com.tencent.wework.setting.controller;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.wework.R;
import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.common.web.JsWebLauncher;

import unnamed.Logger;
import unnamed.StringUtil;
import unnamed.ResourceUtil;
import unnamed.IdentityRecognitionManager;

/**
 * Consent screen shown before recognition. Next is enabled only while the checkbox is agreed. The
 * screen closes when event_init_youtu_suc arrives.
 */
public class IdentityRecognitionAgreementActivity extends SuperActivity{

    AgreementViews agreementViews = new AgreementViews();

    /**
     * Starts as agreed, so next is enabled on first display.
     */
    private boolean agreed = true;

    private String[] TOPICS = new String[]{
        "event_init_youtu_suc"
    };
    /**
     * Every finish, including from the event and cancel, uses the modal close animation.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.qui_modal_activity_close_enter, R.anim.qui_modal_activity_close_exit);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Logger.d("IdentityRecognitionAgreementActivity", new Object[]{"onActivityResult", requestCode, resultCode});
        // Code 100 is the face verification launch. Any non-OK result falls back to recording and
        // closes this screen. RESULT_OK leaves it open until the init event arrives.
        if(requestCode == 100 &&  resultCode != RESULT_OK){
            IdentityRecognitionRecordActivity.launchForResult(this, 0);
            finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // init must run first because update uses the views it binds.
        agreementViews.init();
        agreementViews.update();
        overridePendingTransition(R.anim.qui_modal_activity_open_enter, R.anim.qui_modal_activity_close_enter);
        // Registered with the same TOPICS that onDestroy unregisters.
        ResourceUtil.getEventBus().registerEvents(this, TOPICS);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ResourceUtil.getEventBus().unregisterEvents(this,TOPICS);
    }

    @Override
    public void onTPFEvent(String event, int status, int seq, int param1, Object obj) {
        if(StringUtil.equals(event,"event_init_youtu_suc")){
            //初始化成功
            finish();
        }
    }

    class AgreementViews implements View.OnClickListener, TopBarView.OnTopBarButtonClickListener {
        TopBarView topBarView;
        TextView agreementTextView;
        Button nextButton;
        ImageView agreeCheckView;
        TextView protocolLink;

        void init() {
            setContentView(R.layout.activity_identity_recognition_agreement);
            topBarView = (TopBarView) findViewById(R.id.activity_indentity_recognition_agreement_topbar);
            topBarView.setCloseStyle(R.string.cancel);
            topBarView.setOnButtonClickedListener(this);
            nextButton = (Button) findViewById(R.id.btn_next);
            nextButton.setOnClickListener(this);
            agreeCheckView = (ImageView) findViewById(R.id.agree_check_btn);
            agreeCheckView.setOnClickListener(this);
            agreementTextView = (TextView) findViewById(R.id.agreement_text_view);
            protocolLink = (TextView) findViewById(R.id.protocol_link);
            protocolLink.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            if(view.getId()==R.id.btn_next){
                // The face verification path keeps this screen open for its result. The other path
                // goes straight to recording and closes.
                if(IdentityRecognitionManager.needsFaceVerify()){
                    IdentityRecognitionAGAndPoseYoutuActivity.launch(IdentityRecognitionAgreementActivity.this, 100);
                }else{
                    IdentityRecognitionRecordActivity.launchForResult(IdentityRecognitionAgreementActivity.this, 0);
                    finish();
                }
            }else if(view.getId()==R.id.agree_check_btn){
                agreed = !agreed;
                agreementViews.update();
            }else if(view.getId()==R.id.protocol_link){
                JsWebLauncher.openUrl(IdentityRecognitionAgreementActivity.this, null, "https://open.work.weixin.qq.com/wwopen/common/readDocument/13904");
            }
        }

        @Override
        public void onTopBarViewButtonClicked(View view, int which) {
            if (which == 1) {
                // Cancel reports RESULT_CANCELED to the caller.
                setResult(RESULT_CANCELED);
                finish();
            }
        }

        void update() {
            if (agreed) {
                agreeCheckView.setImageResource(R.drawable.icon_checkbox_checked);
                nextButton.setEnabled(true);
            } else {
                agreeCheckView.setImageResource(R.drawable.icon_checkbox_normal);
                nextButton.setEnabled(false);
            }
        }
    }
}
