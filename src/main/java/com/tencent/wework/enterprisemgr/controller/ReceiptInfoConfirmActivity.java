/*
 * Shows invoice details received through the intent so the user can confirm them, then submits the
 * invoice together with an image URL. newIntent packs the invoice and URL under two keys, and
 * initData reads them back under the same keys. initView builds the top bar, fills the detail
 * card, and shows an empty guide when there are no invoice details. The confirm button submits
 * through the invoice service: success shows a toast and closes the screen, and failure shows a
 * toast and keeps the screen open.
 */
package com.tencent.wework.enterprisemgr.controller;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.views.EmptyViewStub;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.enterprisemgr.view.ReceiptInfoDetailCardView;
import com.tencent.wework.foundation.callback.ICommonResultCallback;
import com.tencent.wework.foundation.model.Invoice;

import unnamed.Logger;
import unnamed.StringUtil;
import unnamed.ToastUtil;
import unnamed.ViewUtils;
import unnamed.ResourceUtil;
import unnamed.EnterpriseManager;
import unnamed.ExtraKeys;

/**
 * 确认开票信息界面
 */
public class ReceiptInfoConfirmActivity extends SuperActivity implements View.OnClickListener, TopBarView.OnTopBarButtonClickListener {
	private TopBarView mTopBarView = null;
	private ReceiptInfoDetailCardView invoiceDetailCardView = null;
	private Button mConfirmBtn = null;
	private EmptyViewStub emptyViewStub;

	private Invoice invoice = null;
	private String invoiceUrl = "";

	/**
	 * The extra keys here must match the ones initData reads. The Invoice travels as a Parcelable.
	 */
	public static Intent newIntent(Context ctx, Invoice invoice, String invoiceImageUrl) {
		Intent intent = new Intent(ctx, ReceiptInfoConfirmActivity.class);
		intent.putExtra("key_invoice_data", invoice);
		intent.putExtra("key_invoice_url", invoiceImageUrl);
		return intent;
	}

	@Override
	public void bindView() {
		super.bindView();

		this.mTopBarView = (TopBarView) this.findViewById(2131304652);
		this.invoiceDetailCardView = (ReceiptInfoDetailCardView) this.findViewById(2131302852);
		this.mConfirmBtn = (Button) this.findViewById(2131297679);
		this.mConfirmBtn.setOnClickListener(this);
	}

	@Override
	public void initData(Context context, AttributeSet attrs) {
		super.initData(context, attrs);

		// If the extras are absent, invoice stays null, and getStringExtra returns null, which
		// replaces the empty-string default of invoiceUrl.
		if (this.getIntent() != null) {
			this.invoice = this.getIntent().getParcelableExtra("key_invoice_data");
			this.invoiceUrl = this.getIntent().getStringExtra("key_invoice_url");
		}
	}

	@Override
	public View initLayout(LayoutInflater inflater) {
		this.setContentView(2131495638);
		return null;
	}

	@Override
	public void initView() {
		super.initView();

		// Runs after super.initView and depends on the views found in bindView.
		this.updateView();
	}

	/**
	 * Only the confirm button's id is handled here.
	 */
	public void onClick(View v) {
		switch (v.getId()) {
			case 2131297679: {
				this.doDealInvoice();
				break;
			}
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		switch (requestCode) {
			case 2: {
				if (resultCode == RESULT_OK && data != null) {
					data.getStringExtra(ExtraKeys.RESULT_DATA);
				}

				break;
			}
		}
	}

	/**
	 * Button 1 goes back, and every other button id is ignored.
	 */
	public void onTopBarViewButtonClicked(View v, int buttonId) {
		switch (buttonId) {
			case 1: {
				this.onBackClick();
				break;
			}
		}
	}

	/**
	 * The detail card and the empty guide test the same condition (invoice and its info both
	 * non-null), so only one of them shows content.
	 */
	private void updateView() {
		this.updateTopBarView();

		this.refreshInvoiceDetailView();
		this.refreshEmptyGuideView();
	}

	/**
	 * The whole body sits inside try/catch, so any exception while building the guide is logged
	 * and does not stop view setup.
	 */
	private void refreshEmptyGuideView() {
		try {
			if (this.invoice != null && invoice.getInfo() != null) {
				ViewUtils.hide(this.emptyViewStub);
				return;
			}

			// The stub is found and configured only on the first call that needs it, and later
			// calls reuse it. Its detail line shows invoiceUrl.
			if (this.emptyViewStub == null) {
				this.emptyViewStub = (EmptyViewStub) this.findViewById(2131302850);
				this.emptyViewStub.setType(EmptyViewStub.DEFAULT_TYPE);
				this.emptyViewStub
						.getContent()
						.setImageResource(EmptyViewStub.KEY_IMAGE, 2131236699)
						.setTextResource(EmptyViewStub.KEY_TITLE, 2131831253)
						.setText(EmptyViewStub.KEY_DETAIL, this.invoiceUrl);
			}

			ViewUtils.show(this.emptyViewStub);
		} catch (Exception e) {
			Logger.error("ReceiptInfoDetailActivity", "refreshEmptyGuideView", e);
		}
	}

	private void updateTopBarView() {
		this.mTopBarView.setButton(1, 2131236417, 0);
		this.mTopBarView.setButton(2, 0, 2131831203);
		this.mTopBarView.setOnButtonClickedListener(this);
	}

	private void refreshInvoiceDetailView() {
		// Without invoice info the card keeps its layout defaults, and the empty guide takes over.
		if (this.invoice == null || this.invoice.getInfo() == null) {
			return;
		}

		// Type 1 fills all six panels. Type 2 reuses the name, telephone and bank slots and hides
		// the other three. Any other type leaves the card unchanged.
		if (this.invoice.getInfo().type == 1) {
			// 快递收票信息
			this.invoiceDetailCardView.setCompanyNameLabel(ResourceUtil.getString(2131831223));
			this.invoiceDetailCardView.setCompanyName(StringUtil.emptyIfNull(this.invoice.getInfo().title));
			this.invoiceDetailCardView.setCompanyNamePanelVisible(true);

			this.invoiceDetailCardView.setCompanyTaxNoLabel(ResourceUtil.getString(2131831244));
			this.invoiceDetailCardView.setCompanyTaxNo(StringUtil.emptyIfNull(this.invoice.getInfo().invoiceNo));
			this.invoiceDetailCardView.setCompanyTaxNoPanelVisible(true);

			this.invoiceDetailCardView.setCompanyAddressLabel(ResourceUtil.getString(2131831211));
			this.invoiceDetailCardView.setCompanyAddress(StringUtil.emptyIfNull(this.invoice.getInfo().address));
			this.invoiceDetailCardView.setCompanyAddressPanelVisible(true);

			this.invoiceDetailCardView.setCompanyTelephoneLabel(ResourceUtil.getString(2131831246));
			this.invoiceDetailCardView.setCompanyTelephone(StringUtil.emptyIfNull(this.invoice.getInfo().phone));
			this.invoiceDetailCardView.setCompanyTelephonePanelVisible(true);

			this.invoiceDetailCardView.setCompanyBankLabel(ResourceUtil.getString(2131831215));
			this.invoiceDetailCardView.setCompanyBank(StringUtil.emptyIfNull(this.invoice.getInfo().bank));
			this.invoiceDetailCardView.setCompanyBankPanelVisible(true);

			this.invoiceDetailCardView.setCompanyBankAccountLabel(ResourceUtil.getString(2131831213));
			this.invoiceDetailCardView.setCompanyBankAccount(StringUtil.emptyIfNull(this.invoice.getInfo().bankId));
			this.invoiceDetailCardView.setCompanyBankAccountPanelVisible(true);
		} else if (this.invoice.getInfo().type == 2) {
			// 电子邮箱收票信息
			this.invoiceDetailCardView.setCompanyNameLabel(ResourceUtil.getString(2131831239));
			this.invoiceDetailCardView.setCompanyName(StringUtil.emptyIfNull(this.invoice.getInfo().title));
			this.invoiceDetailCardView.setCompanyNamePanelVisible(true);

			this.invoiceDetailCardView.setCompanyTaxNoPanelVisible(false);
			this.invoiceDetailCardView.setCompanyAddressPanelVisible(false);

			this.invoiceDetailCardView.setCompanyTelephoneLabel(ResourceUtil.getString(2131831235));
			this.invoiceDetailCardView.setCompanyTelephone(StringUtil.emptyIfNull(this.invoice.getInfo().phone));
			this.invoiceDetailCardView.setCompanyTelephonePanelVisible(true);

			this.invoiceDetailCardView.setCompanyBankLabel(ResourceUtil.getString(2131831231));
			// In this branch the bank slot shows the email address under its own label.
			this.invoiceDetailCardView.setCompanyBank(StringUtil.emptyIfNull(this.invoice.getInfo().email));
			this.invoiceDetailCardView.setCompanyBankPanelVisible(true);

			this.invoiceDetailCardView.setCompanyBankAccountPanelVisible(false);
		}
	}

	/**
	 * Returns silently, with no toast, when the invoice is null or the URL is empty or null. For
	 * example, a missing URL extra makes the confirm button do nothing.
	 */
	private void doDealInvoice() {
		Logger.info("ReceiptInfoDetailActivity", "doDealInvoice()", this.invoiceUrl);

		if (this.invoice == null || StringUtil.isEmpty(this.invoiceUrl)) {
			return;
		}

		EnterpriseManager.getInstance().getInvoiceService().SubmitInvoice(this.invoice, this.invoiceUrl, new ICommonResultCallback() {
			@Override
			public void onResult(int nErrorCode) {
				Logger.info("ReceiptInfoDetailActivity", "doDealInvoice() SubmitInvoice() --> onResult:", nErrorCode);

				// A nonzero code leaves the screen open so the user can try again. Zero closes it
				// after the success toast.
				if (nErrorCode != 0) {
					ToastUtil.show(2131824013);
				} else {
					ToastUtil.show(2131831205);
					ReceiptInfoConfirmActivity.this.finish();
				}
			}
		});
	}
}
