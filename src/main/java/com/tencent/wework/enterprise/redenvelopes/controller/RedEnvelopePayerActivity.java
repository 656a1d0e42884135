/*
 * Shows the red envelope payer view for a conversation and turns the launch intent into a
 * recipient list: one vid in single mode, or in multi mode the vids and head URLs of the contacts
 * held by RedEnvelopeHelper. bindView must run before initView, because initView hands this
 * activity to the payer view as its listener and passes it the head URLs. The payer view reports
 * send, close and waiting events back here. The pay helper reports the payment result through
 * onPayResult, and each onResume registers a check for payments that have not yet finished.
 * Leaving through finish releases RedEnvelopeHelper's shared selection.
 */
package com.tencent.wework.enterprise.redenvelopes.controller;

import android.content.Context;
import android.content.DialogInterface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.contact.api.IContactItem;
import com.tencent.wework.enterprise.redenvelopes.model.IRedEnvelopesPayResultCallback;
import com.tencent.wework.enterprise.redenvelopes.model.RedEnvelopesWxPayHelper;
import com.tencent.wework.enterprise.redenvelopes.view.RedEnvelopePayer;
import com.tencent.wework.msg.api.IConversation$_CC;

import java.util.ArrayList;
import java.util.Random;

import unnamed.ConversationItem;
import unnamed.DialogUtil;
import unnamed.Logger;
import unnamed.RedEnvelopeHelper;
import unnamed.ResourceUtil;
import unnamed.ToastUtil;
import unnamed.CheckPayMessage;

public class RedEnvelopePayerActivity extends SuperActivity implements IRedEnvelopesPayResultCallback, RedEnvelopePayer.PayerEventListener {
	
	/**
	 * 支付变量
	 */
	private RedEnvelopesWxPayHelper payHelper = null;
	/**
	 * Set only by bindView from the inflated layout; initView dereferences it.
	 */
	private RedEnvelopePayer payerView;
	private IContactItem[] selectedContacts = null;
	
	private Context mContext;
	/**
	 * 选中联系人的头像地址
	 */
	private ArrayList<String> selectedHeadUrls = null;
	/**
	 * In multi mode this has one entry per selected contact, index-aligned with selectedHeadUrls.
	 * In single mode it is a one-element array holding singleVid, which is 0 when the extra was
	 * absent.
	 */
	private long[] selectedVids = null;
    private long singleVid = 0l;
    /**
     * Local conversation id from the "extra_key_room_id" extra; onSend resolves it to a
     * conversation item to get the remote room id.
     */
    private long conversationId = 0l;
    private boolean isMultiMode = false;
    private final Random rand = new Random();
	
	/**
	 * A success code closes the activity, which also releases RedEnvelopeHelper through finish.
	 * Any other code keeps the activity open and shows msg in a dialog.
	 */
	@Override
	public void onPayResult(RedEnvelopePayResultCode resultCode, String msg) {
		
		Logger.d(RedEnvelopePayerActivity.class.getSimpleName(),new Object[]{"onPayResult","code",resultCode,msg});
		
		dismissProgress();
		
		if(resultCode == RedEnvelopePayResultCode.RED_ENVELOPE_PAY_RESULT_CODE_SUCCESS){
			finish();
		}else{
			dismissProgress();
			showErrorDialog(msg);
		}
		
	}
	
	private void createPayHelper() {
		payHelper = new RedEnvelopesWxPayHelper(this);
	}
	

	/**
	 * Called on every onResume, so the check is registered again each time the activity returns to
	 * the foreground. It does nothing once onDestroy has cleared payHelper. Only a failed check
	 * reacts here, by hiding progress and showing an error; a passing check is left to
	 * onPayResult.
	 */
	private void bindPayHelperCallback() {
		if (payHelper != null) {
			payHelper.checkBackBeforeWxPayFinished(new CheckPayMessage() {
    			
    			@Override
    			public void onCheckResult(boolean paySuccess) {
    				if (!paySuccess) {
    					dismissProgress();
    					showErrorDialog(ResourceUtil.getString(2131831320));
    				}
    			}
    		});
		}
	}
	
	/**
	 * Uses mContext saved in initData. The button listener takes no action of its own.
	 */
	private void showErrorDialog(String message) {
		
		DialogUtil.showDialog(mContext,message,null,ResourceUtil.getString(2131823994) ,
											null,new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
				switch (which) {
					default:
						break;
				}
			}
		});
	}
	

	/**
	 * The amount arrives as a float from the payer view and is shown in a long toast before the
	 * progress indicator appears.
	 */
	@Override
	public void onSend(float money) {

		ToastUtil.show(String.valueOf(money),Toast.LENGTH_LONG);
		
		showProgress(ResourceUtil.getString(2131829421));
		
		ConversationItem item = IConversation$_CC.get().getConversationItem(conversationId);
		
		// An unknown conversation ends the method here, before any room id is available.
		if(item == null){
			return;
		}
		
		long roomId = item.getRemoteId();
		
        // In single mode a vid of 0 means the "extra_key_single_vid" extra was missing; it is
        // logged with the room id but execution continues.
        if (!isMultiMode) {
            if (singleVid == 0l) {
                Logger.e(RedEnvelopePayerActivity.class.getSimpleName(),new Object[]{"single red envelope payment vid is 0",
                                							"room id",
                                							roomId});
            }
            
            Logger.d(RedEnvelopePayerActivity.class.getSimpleName(),new Object[]{"mSingleVid",singleVid});
        }
        
	}
	@Override
	public void bindView() {
		payerView = findViewById(2131302931);
	}
	/**
	 * Intent extras override the field defaults; with no intent, the activity stays in single mode
	 * with vid 0 and conversation 0.
	 */
	@Override
	public void initData(Context context, AttributeSet attributeSet) {
		mContext = context;
		
		createPayHelper();
		
		if(getIntent() != null){
			conversationId = getIntent().getLongExtra("extra_key_room_id", 0);
			isMultiMode = getIntent().getBooleanExtra("extra_key_is_multi", false);
			singleVid = getIntent().getLongExtra("extra_key_single_vid", 0);
		}
		if (isMultiMode) {
			selectedContacts = RedEnvelopeHelper.getSelectedContacts();
			
			// With no selection, selectedVids and selectedHeadUrls stay null, and initView then
			// skips setting head URLs.
			if(selectedContacts == null){
				return;
			}
			
			// For example, three contacts give a vids array of length 3 and three URLs, both in
			// the same order as the contacts.
			selectedVids = new long[selectedContacts.length];
            selectedHeadUrls = new ArrayList<>(selectedContacts.length);
            for (int i = 0; i < selectedContacts.length; i++) {
                selectedVids[i] = selectedContacts[i].getItemId();
                selectedHeadUrls.add(selectedContacts[i].getHeadUrl());
            }
		}else{
			selectedVids = new long[]{singleVid};
		}
		
	}
	

	@Override
	public void onCloseClick() {
		finish();
	}
	
	@Override
	public void onWaitingHongBaoResult() {
		Logger.d(RedEnvelopePayerActivity.class.getSimpleName(),new Object[]{"onEnvelopeMsgWaiting"});
		showProgress(ResourceUtil.getString(2131829421));
	}
	
	@Override
	public void initView() {
		payerView.setPayerEventListener(this);
		// Head URLs exist only in multi mode with a non-null selection.
		if (selectedHeadUrls != null) {
            payerView.setSelectContactHeadUrl(selectedHeadUrls);
        }
	}
	@Override
	public View initLayout(LayoutInflater layoutInflater) {
		// The content view is set here directly, so the method returns null instead of an inflated
		// view.
		setContentView(2131495498);
		return null;
	}

	@Override
	public void finish() {
		// The shared selection is released before the activity closes, on every path that goes
		// through finish, including close clicks and successful payment.
		RedEnvelopeHelper.release();
		super.finish();
	}
	
	@Override
	public void onDestroy() {
		// Clearing the helper turns later bindPayHelperCallback calls into no-ops.
		payHelper = null;
		super.onDestroy();
	}
	
	@Override
	public void onResume() {
		super.onResume();
		bindPayHelperCallback();
	}
}
