/*
 * Extends the sender screen with a cover panel, shown only for send type 0 when covers are enabled
 * and CoverManager holds at least one cover. The selected cover lives in the CoverManager
 * singleton. Sending attaches its id to payHelper, and onRelease takes the id back. Tapping the
 * panel opens the cover picker with request code 100, whose result refreshes the panel. This
 * activity registers itself as the cover load callback, so finished cover loads refresh the panel
 * too.
 */
package com.tencent.wework.enterprise.redenvelopes.controller;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.tencent.wework.common.views.PhotoImageView;

import java.util.List;

import unnamed.CoverInfo;
import unnamed.CoverLoadCallback;
import unnamed.CoverManager;
import unnamed.Logger;
import unnamed.ResourceUtil;
import unnamed.ToastUtil;
import unnamed.ViewUtils;

public class RedEnvelopeSenderWithCoverActivity extends RedEnvelopeSenderActivity implements CoverLoadCallback {
	private View coverView;
	private TextView coverTitleView;
	private PhotoImageView coverImageView;
	private TextView coverDescView;
	/**
	 * Filled from the picker's "selected_cover" extra and only logged and toasted here; the cover
	 * id sent comes from CoverManager's selection instead.
	 */
	private RedEnvelopeCoverSelectActivity.SelectedResult selectedCover;

	@Override
	public void bindView() {
		super.bindView();
		
		coverView = findViewById(2131302927);
		coverTitleView = findViewById(2131302926);
		coverImageView = findViewById(2131302924);
		coverDescView = findViewById(2131302925);
		
	}

	@Override
	protected void switchSendType(int newType) {
		super.switchSendType(newType);
		refreshCoverView();
	}
	
	@Override
	protected void onSendClick() {
		// Only type 0 carries a cover, and only when one is selected. The id is set before
		// super.onSendClick so the helper already holds it when sending proceeds.
		if(isNormalType()) {
			CoverInfo tmpCover = CoverManager.getInstance().getSelectedCover();
			if(tmpCover != null){
				payHelper.setCoverId(tmpCover.getId());
			}
		}
		super.onSendClick();
	}

	@Override
	public void initView() {
		super.initView();
		refreshCoverView();
		CoverManager.getInstance().setCoverLoadCallback(this);
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		
		// Other request codes belong to the base class. A non-OK result for 100 is ignored.
		if(requestCode != 100) {
			super.onActivityResult(requestCode, resultCode, data);
			return;
		}
		
		if(resultCode == RESULT_OK) {
			
			refreshCoverView();
			handleSelectedCover(data);
			
		}
	}

	@Override
	public void onClick(View v) {
		// Tapping the panel clears the new-cover flag first, so the refresh that follows drops the
		// badge drawable from the title.
		if (v.getId() == 2131302927) {
			CoverManager.setNewCover(false);
			startCoverSelect();
			refreshCoverView();
			
		} else {
			super.onClick(v);
			
		}
	}

	@Override
	public void onRelease() {
		super.onRelease();
		// Runs after the base release and takes the cover id back out of payHelper.
		payHelper.takeCoverId();
	}

	/**
	 * The load result and list are ignored; the panel re-reads all state from CoverManager.
	 */
	public void onResult(int result, List<CoverInfo> coverList) {
		refreshCoverView();
	}
	
	private void handleSelectedCover(Intent data) {
		Logger.d(RedEnvelopeSenderWithCoverActivity.class.getSimpleName(),new Object[]{"onSelectCover"});
		
		if(data != null) {
			selectedCover = data.getParcelableExtra("selected_cover");
			Logger.d(RedEnvelopeSenderWithCoverActivity.class.getSimpleName(),new Object[]{"onSelectCover",selectedCover});
			ToastUtil.show(selectedCover.toString());
		}
	}
	
	private boolean isNormalType() {
		return mCurrentType == 0;
	}
	
	private void refreshCoverView() {
		
		// For example, type 0 with covers enabled and 2 loaded shows the panel; type 1 or a count
		// of 0 hides it.
		boolean coverViewVisible = isNormalType() && CoverManager.isEnabled() && CoverManager.getInstance().getCoverCount() > 0;
		
		// Title, image and text are filled only when ViewUtils.setVisibleIfChanged returns true.
		if(ViewUtils.setVisibleIfChanged(coverView, coverViewVisible)) {
			
			// A right-hand drawable marks a new cover; 0 removes any drawable.
			coverTitleView.setCompoundDrawablesWithIntrinsicBounds(0, 0, CoverManager.isNewCover() ? 2131235671 : 0, 0);
			
			CoverInfo coverInfo = CoverManager.getInstance().getSelectedCover();
			
			// With no selected cover, empty strings are passed, so the image falls back to its
			// default resource and the description is blank.
			String imgUrl = "";
			String coverDesc = "";
			
			if(coverInfo != null) {
				imgUrl = coverInfo.getImageUrl();
				coverDesc = coverInfo.getDesc();
			}
			
			coverImageView.setImage(imgUrl, 2131235659,null);
			coverDescView.setText(coverDesc);
			
			// onClick matches the panel by its view id. bringToFront keeps the title drawn above
			// the image.
			coverView.setOnClickListener(this);
			coverTitleView.bringToFront();
		}
	}
	
	private void startCoverSelect() {
Logger.d(RedEnvelopeSenderWithCoverActivity.class.getSimpleName(),new Object[]{"onRedEnvelopCoverViewClicked"});
		
		RedEnvelopeCoverSelectActivity.Param aActivityParam = new RedEnvelopeCoverSelectActivity.Param();
		Intent aActivityIntent = RedEnvelopeCoverSelectActivity.createIntent(RedEnvelopeSenderWithCoverActivity.this, aActivityParam);
		// Request code 100 is the one onActivityResult checks for.
		ResourceUtil.startActivityForResult(RedEnvelopeSenderWithCoverActivity.this,100,aActivityIntent);
	}
	
}
