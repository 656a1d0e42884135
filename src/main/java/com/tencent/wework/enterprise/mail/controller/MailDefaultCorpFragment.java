/*
 * Shows the company's default mail address with a verify button and a link to enter a different
 * address. When opened with func 4, it starts verification at once and stays hidden. onCreateView
 * reads func from the arguments and finishes immediately if the value is missing or not positive.
 * Verification is delegated to the hosting MailVerifyActivity, so the fragment only works inside
 * that activity.
 */
package com.tencent.wework.enterprise.mail.controller;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tencent.wework.common.controller.SuperFragment;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.common.views.TopBarView.OnTopBarButtonClickListener;
import com.tencent.wework.foundation.logic.Application;

import unnamed.Logger;

public class MailDefaultCorpFragment extends SuperFragment implements OnTopBarButtonClickListener{
    /**
     * Stays -1 if the arguments are null, because the lookup throws and is swallowed. A missing
     * key reads as 0. Both cases make onCreateView finish.
     */
    private int funcType = -1;
    private TopBarView mTopBarView;
    
    private void initUI(){
        mTopBarView = (TopBarView)mRootView.findViewById(2131304652);
        mTopBarView.setButton(1, 2131236417, 0);
        mTopBarView.setButton(2, 0, 2131829733);
        mTopBarView.setOnButtonClickedListener(this);
        TextView defaultCorpView = (TextView) mRootView.findViewById(2131304352);
        String defaultCorp = Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager()
                .GetMailService().GetCorpDefaultMail();
        defaultCorpView.setText(defaultCorp);
        Logger.d("mail_info","MailDefaultCorpFragment", defaultCorp);
        
        TextView otherMailLink= (TextView) mRootView.findViewById(2131297285);
        otherMailLink.setText(2131829588);
        otherMailLink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SuperFragment frag = new MailInfoInputFragment();
                // Copies this fragment's arguments and overrides func with 2 before opening
                // MailInfoInputFragment in the given container.
                Bundle bundle = new Bundle(getArguments());
                bundle.putInt("func",2);
                
                frag.setArguments(bundle);
                addFragment(frag, 2131299883);
            }
        });
        
        TextView hintView= (TextView) mRootView.findViewById(2131304351);
        hintView.setText(2131829604);
        
        
        View verifyBtn = mRootView.findViewById(2131297160);
        verifyBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((MailVerifyActivity)getActivity()).verifyDefaultCorpMail();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        
        mRootView = inflater.inflate(2131494811, null);
        
        try{
            funcType = getArguments().getInt("func");
        }catch(Throwable e){}
        // The root view is still returned after finish so onCreateView never returns null.
        if (funcType <= 0){
            finish();
            return mRootView;
        }
        
        // With func 4 the UI is never initialized. Verification starts immediately and the root
        // view is hidden.
        if (funcType == 4 ){
            ((MailVerifyActivity)getActivity()).verifyDefaultCorpMail();
            mRootView.setVisibility(View.GONE);
        }else{
            initUI();
        }

        return mRootView;
    }

    @Override
    public void onTopBarViewButtonClicked(View topBarView, int buttonData) {
        // Only button 1, the back button, is handled; other buttons are ignored.
        switch(buttonData){
        case 1:
            onBackClick();
            break;
        }
        
    }
}
