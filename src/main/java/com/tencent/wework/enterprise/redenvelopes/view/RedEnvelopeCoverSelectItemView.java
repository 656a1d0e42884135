/*
 * One row in a cover picker list. initLayout inflates the item layout into this view, bindView
 * looks up the preview, the two texts, the background and the indicator, and setData fills them
 * from a CoverInfo. The row's selected state is copied onto the indicator and the background, so
 * their state drawables follow the row. The position is stored for the adapter.
 */
package com.tencent.wework.enterprise.redenvelopes.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.tencent.wework.R;
import com.tencent.wework.common.views.BaseRelativeLayout;

import unnamed.CoverInfo;
import unnamed.DataItemView;
import unnamed.ItemCallback;

public class RedEnvelopeCoverSelectItemView extends BaseRelativeLayout implements DataItemView<CoverInfo>{
	
	private int mPosition;

	public RedEnvelopeCoverSelectItemView(Context context) {
		super(context);
	}

	private HongBaoCoverPreviewView coverPreview;
	private View selectionBackground;
	private TextView titleView;
	private TextView subtitleView;
	private View selectedIndicator;
	
	public ItemCallback<CoverInfo> getCallback() {
		return null;
	}
	public void setCallback(ItemCallback<CoverInfo> callback) {
	}
	public int getPostion() {
		return this.mPosition;
	}

	public int getViewType() {
		return 0;
	}
	public void setViewType(int type) {
	}
	public void setPosition(int position) {
		this.mPosition = position;
	}
	public View initLayout(LayoutInflater inflater) {
		// With this view as the root, the inflated children attach directly to it, and the call
		// returns this view itself.
		return inflater.inflate(R.layout.red_envelope_cover_select_item, this);
	}
	@Override
	public void bindView() {
		super.bindView();
		this.coverPreview = (HongBaoCoverPreviewView) findViewById(R.id.rb_cover_preview_component);
		this.selectionBackground = findViewById(R.id.rb_cover_selection_item_bg);
		this.titleView = (TextView) findViewById(R.id.rb_cover_preview_summary_title);
		this.subtitleView = (TextView) findViewById(R.id.rb_cover_preview_summary_subtitle);
		this.selectedIndicator = findViewById(R.id.rb_cover_select_indicator);
	}
	@Override
	public void setSelected(boolean selected) {
		super.setSelected(selected);
		// Depends on bindView having filled these fields; before that, they are null.
		this.selectedIndicator.setSelected(selected);
		this.selectionBackground.setSelected(selected);
	}
	@Override
	public void setData(final CoverInfo data) {
		// Each call builds fresh default display options for the preview; data must be non-null,
		// since its title and subtitle are read directly.
		this.coverPreview.setData(data, new HongBaoCoverPreviewView.CoverDisplayOptions());
		this.titleView.setText(data.getTitle());
		this.subtitleView.setText(data.getSubtitle());
	}
	

}
