/*
 * Lets the user pick one invoice and then either returns it to the caller or submits it against a
 * receipt URL. createIntent stores the URL as an extra and initData reads it back. The first
 * invoice of the first non-empty list is selected by default, and each selection is passed to the
 * InvoiceSelectAdapter by id. The list header and the placeholder's second button open the edit
 * screen with request code 1; a result code of 3 carrying an invoice makes that invoice the
 * selection. The bottom button completes the choice, and the bottom link and the placeholder's
 * first button ask the service to notify the enterprise admin.
 */
package com.tencent.wework.enterprisemgr.controller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import com.tencent.wework.common.views.EmptyViewStub;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.foundation.callback.ICommonResultCallback;
import com.tencent.wework.foundation.model.Invoice;

import unnamed.EnterpriseManager;
import unnamed.InvoiceSelectAdapter;
import unnamed.Logger;
import unnamed.ToastUtil;
import unnamed.ViewUtils;

public class ReceiptInfoSelectListActivity
  extends ReceiptInfoListBaseActivity
  implements TopBarView.OnTopBarButtonClickListener
{
  /**
   * Used by the placeholder's second button; it opens the same edit screen as
   * addInvoiceClickListener, with request code 1 so onActivityResult can pick up the new invoice.
   */
  private View.OnClickListener addInvoiceButtonListener = new View.OnClickListener()
  {
    public void onClick(View view)
    {
      ReceiptInfoSelectListActivity.this.startActivityForResult(ReceiptInfoEditActivity.createIntent(ReceiptInfoSelectListActivity.this, 2, null), 1);
    }
  };
  /**
   * Used by the list header; same request as addInvoiceButtonListener.
   */
  private View.OnClickListener addInvoiceClickListener = new View.OnClickListener()
  {
    public void onClick(View view)
    {
      ReceiptInfoSelectListActivity.this.startActivityForResult(ReceiptInfoEditActivity.createIntent(ReceiptInfoSelectListActivity.this, 2, null), 1);
    }
  };
  private Invoice selectedInvoice = null;
  private View headerView = null;
  /**
   * getStringExtra can replace this with null; every use goes through TextUtils.isEmpty, which
   * treats null and empty alike.
   */
  private String receiptUrl = "";
  private View.OnClickListener notifyAdminClickListener = new View.OnClickListener()
  {
    // Disables the pressed placeholder button before notifying; the callback in
    // onBottomLinkClicked re-enables bottomLinkView, not this button.
    public void onClick(View button)
    {
      button.setEnabled(false);
      ReceiptInfoSelectListActivity.this.onBottomLinkClicked();
    }
  };
  
  /**
   * Does nothing without a selection. With no receipt URL, the invoice goes back to the caller
   * under "key_invoice" with RESULT_OK. Otherwise it is submitted with the URL, and the screen
   * closes only on error code 0 without setting a result.
   */
  private void doDealInvoice()
  {
    Logger.info("ReceiptInfoSelectListActivity", new Object[] { "doDealInvoice()" });
    if (this.selectedInvoice == null) {
      return;
    }
    if (TextUtils.isEmpty(this.receiptUrl))
    {
      Intent intent = new Intent();
      intent.putExtra("key_invoice", this.selectedInvoice);
      setResult(Activity.RESULT_OK, intent);
      finish();
    }
    else
    {
      EnterpriseManager.getInstance().getInvoiceService().SubmitInvoice(this.selectedInvoice, this.receiptUrl, new ICommonResultCallback()
      {
        public void onResult(int errorCode)
        {
          Logger.info("ReceiptInfoSelectListActivity", new Object[] { "doDealInvoice() SubmitInvoice() --> onResult:", Integer.valueOf(errorCode) });
          if (errorCode != 0) {
            // On failure a toast is shown and the screen stays open, so the user can retry.
            ToastUtil.showToast(2131824013);
          } else {
            ReceiptInfoSelectListActivity.this.finish();
          }
        }
      });
    }
  }
  
  public static Intent createIntent(Context context, String receiptUrl)
  {
    Intent intent = new Intent(context, ReceiptInfoSelectListActivity.class);
    intent.putExtra("key_receipt_url", receiptUrl);
    return intent;
  }
  
  private void refreshEmptyGuideView()
  {
    try
    {
      if ((this.adapter != null) && (this.adapter.getCount() > 0))
      {
        ViewUtils.hide(this.emptyView);
        return;
      }
      if (this.emptyView == null)
      {
        this.emptyView = ((EmptyViewStub)findViewById(2131302857));
        this.emptyView.setStyle(EmptyViewStub.STYLE_IMAGE_TEXT_BUTTONS);
        this.emptyView.getEditor().setImageResource(EmptyViewStub.VIEW_IMAGE, 2131234449).setTextResource(EmptyViewStub.VIEW_TITLE, 2131831265).setTextResource(EmptyViewStub.VIEW_DESCRIPTION, 2131831264).setTextResource(EmptyViewStub.VIEW_FIRST_BUTTON, 2131831263).setOnClickListener(EmptyViewStub.VIEW_FIRST_BUTTON, this.notifyAdminClickListener).setVisible(EmptyViewStub.VIEW_FIRST_BUTTON, true).setTextResource(EmptyViewStub.VIEW_SECOND_BUTTON, 2131831262).setOnClickListener(EmptyViewStub.VIEW_SECOND_BUTTON, this.addInvoiceButtonListener).setVisible(EmptyViewStub.VIEW_SECOND_BUTTON, true);
      }
      ViewUtils.show(this.emptyView);
      return;
    }
    catch (Exception e)
    {
      Logger.error("ReceiptInfoSelectListActivity", new Object[] { "refreshEmptyGuideView", e });
    }
  }
  
  /**
   * Unlike a row click, this redraws through updateView, which also refreshes the bottom bar and
   * placeholder.
   */
  private void setSelectedInvoice(Invoice invoice)
  {
    this.selectedInvoice = invoice;
    // Without info the stored selection changes but the adapter keeps its previous id.
    if ((invoice != null) && (invoice.getInfo() != null)) {
      ((InvoiceSelectAdapter)this.adapter).setSelectedInvoiceId(this.selectedInvoice.getInfo().id);
    }
    updateView();
  }
  
  private void showHeaderView()
  {
    this.headerView.setVisibility(View.VISIBLE);
  }
  
  private void updateBottomView()
  {
    // The bottom bar appears only with at least one row. Its label follows the same receiptUrl
    // test as doDealInvoice.
    if ((this.adapter != null) && (this.adapter.getCount() > 0)) {
      this.bottomView.setVisibility(View.VISIBLE);
    } else {
      this.bottomView.setVisibility(View.GONE);
    }
    if (TextUtils.isEmpty(this.receiptUrl)) {
      this.bottomButton.setText(2131824080);
    } else {
      this.bottomButton.setText(2131831204);
    }
  }
  
  protected void updateDataList(Invoice[] newInvoices)
  {
    // A selection is kept across reloads. Example: the first load [A, B] selects A; the user taps
    // B; the onResume reload [A, B] keeps B.
    if ((this.selectedInvoice == null) && (newInvoices != null) && (newInvoices.length > 0)) {
      this.selectedInvoice = newInvoices[0];
    }
    // Runs before super so the adapter has the id before updateView hands it the new list.
    if ((this.selectedInvoice != null) && (this.selectedInvoice.getInfo() != null)) {
      ((InvoiceSelectAdapter)this.adapter).setSelectedInvoiceId(this.selectedInvoice.getInfo().id);
    }
    super.updateDataList(newInvoices);
  }
  
  protected void addHeaderView()
  {
    super.addHeaderView();
    // The header is wrapped in a LinearLayout that carries the background, and the wrapper is
    // added to the list.
    this.headerView = LayoutInflater.from(this).inflate(2131494683, null);
    LinearLayout headerWrapper = new LinearLayout(this);
    headerWrapper.addView(this.headerView);
    headerWrapper.setBackgroundResource(2131231825);
    this.listView.addHeaderView(headerWrapper);
    this.headerView.setOnClickListener(this.addInvoiceClickListener);
    showHeaderView();
  }
  
  protected void onBottomButtonClicked()
  {
    doDealInvoice();
  }
  
  protected void onBottomLinkClicked()
  {
    this.bottomLinkView.setEnabled(false);
    // The link stays disabled until the service answers; success and failure each show their own
    // toast.
    EnterpriseManager.getInstance().getInvoiceService().NotifyEnterpriesAdmin(new ICommonResultCallback()
    {
      public void onResult(int errorCode)
      {
        Logger.info("ReceiptInfoSelectListActivity", new Object[] { "onBottomLinkBtnClicked() NotifyEnterpriesAdmin() --> onResult:", Integer.valueOf(errorCode) });
        ReceiptInfoSelectListActivity.this.bottomLinkView.setEnabled(true);
        if (errorCode != 0) {
          ToastUtil.showToast(2131824013);
        } else {
          ToastUtil.showToast(2131823890);
        }
      }
    });
  }
  
  protected void initAdapter()
  {
    this.adapter = new InvoiceSelectAdapter(this);
  }
  
  public void initData(Context context, AttributeSet attrs)
  {
    super.initData(context, attrs);
    if (getIntent() != null) {
      // This runs after super.initData has already made the first data request; the URL is only
      // read later, by updateBottomView and doDealInvoice.
      this.receiptUrl = getIntent().getStringExtra("key_receipt_url");
    }
  }
  
  public void initView()
  {
    super.initView();
  }
  
  public void onActivityResult(int requestCode, int resultCode, Intent data)
  {
    super.onActivityResult(requestCode, resultCode, data);
    // Only request 1 returning result code 3 with data counts; the invoice under
    // "key_invoice_data" becomes the selection.
    if ((1 == requestCode) && (resultCode == 3) && (data != null)) {
      setSelectedInvoice((Invoice)data.getParcelableExtra("key_invoice_data"));
    }
  }
  
  public void onItemClick(AdapterView<?> parent, View view, int position, long id)
  {
    Invoice invoice = (Invoice)parent.getAdapter().getItem(position);
    if (invoice == null) {
      return;
    }
    // getInfo is dereferenced here without the null check the other selection paths use.
    this.selectedInvoice = invoice;
    ((InvoiceSelectAdapter)this.adapter).setSelectedInvoiceId(this.selectedInvoice.getInfo().id);
    // Only the rows redraw here; the bottom bar and placeholder do not change with a tap.
    this.adapter.notifyDataSetChanged();
  }
  
  public void onTopBarViewButtonClicked(View view, int buttonId)
  {
    // Only the back button is handled; slot 8 has no action here.
    if (buttonId == 1) {
      onBackClick();
    }
  }
  
  protected void updateTopBarView()
  {
    // Does not call super, which is empty; passes 0 for both resources of slot 8, where the plain
    // list puts its add icon.
    this.mTopBarView.setButton(1, 2131236417, 0);
    this.mTopBarView.setButton(2, 0, 2131831266);
    this.mTopBarView.setButton(8, 0, 0);
    this.mTopBarView.setOnButtonClickedListener(this);
  }
  
  protected void updateView()
  {
    super.updateView();
    // Both helpers run after super has refreshed the adapter, so they test the new row count.
    updateBottomView();
    refreshEmptyGuideView();
  }
}
