/*
 * Shows the current profile's invoices in the shared list screen, with a top bar for going back or
 * adding an invoice, and an image-and-text placeholder when no rows exist. The base initData
 * builds the adapter through initAdapter and makes the first request, after which this class
 * registers an observer on the invoice service; onDestroy removes it. Both observer steps are
 * skipped when no account profile exists. Every base updateView pass is followed by hiding the
 * bottom link and updating the placeholder from the adapter's row count. Tapping a row opens that
 * invoice's detail screen.
 */
package com.tencent.wework.enterprisemgr.controller;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;

import com.tencent.wecomponent.MK;
import com.tencent.wework.common.views.EmptyViewStub;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.foundation.logic.Application;
import com.tencent.wework.foundation.model.Invoice;
import com.tencent.wework.foundation.observer.IInvoiceServiceServiceObserver;
import com.tencent.wework.login.api.IAccount;

import unnamed.InvoiceListAdapter;
import unnamed.Logger;
import unnamed.ViewUtils;
import com.tencent.wework.common.web.JsWebLauncher;

public class ReceiptInfoListActivity
  extends ReceiptInfoListBaseActivity
  implements TopBarView.OnTopBarButtonClickListener
{
  /**
   * Each callback only logs and OnInvoiceListChanged is empty, so the rows change only through the
   * base class's requests.
   */
  private IInvoiceServiceServiceObserver invoiceObserver = new IInvoiceServiceServiceObserver()
  {
    public void OnAddInvoice(Invoice invoice)
    {
      Logger.info("ReceiptInfoListActivity", new Object[] { "OnAddInvoice()" });
    }
    
    public void OnDeleteInvoice(Invoice invoice)
    {
      Object[] logArgs = new Object[2];
      logArgs[0] = "OnDeleteInvoice()";
      boolean isNull;
      // Only whether the deleted invoice is null is logged, not its contents.
      if (invoice == null) {
        isNull = true;
      } else {
        isNull = false;
      }
      logArgs[1] = Boolean.valueOf(isNull);
      Logger.info("ReceiptInfoListActivity", logArgs);
    }
    
    public void OnInvoiceListChanged() {}
    
    public void OnModifyInvoice(Invoice invoice)
    {
      Logger.info("ReceiptInfoListActivity", new Object[] { "OnModifyInvoice()" });
    }
  };
  
  private void refreshEmptyGuideView()
  {
    try
    {
      // emptyView can still be null here, because it is looked up only the first time the list is
      // found empty.
      if ((this.adapter != null) && (this.adapter.getCount() > 0))
      {
        ViewUtils.hide(this.emptyView);
        return;
      }
      // The stub is found and styled once; later empty passes reuse the same configured view.
      if (this.emptyView == null)
      {
        this.emptyView = ((EmptyViewStub)findViewById(2131302857));
        this.emptyView.setStyle(EmptyViewStub.STYLE_IMAGE_TEXT);
        this.emptyView.getEditor().setImageResource(EmptyViewStub.VIEW_IMAGE, 2131234449).setTextResource(EmptyViewStub.VIEW_TEXT, 2131831254);
      }
      ViewUtils.show(this.emptyView);
      return;
    }
    catch (Exception e)
    {
      // A failure while finding or styling the stub is logged and not rethrown.
      Logger.error("ReceiptInfoListActivity", new Object[] { "refreshEmptyGuideView", e });
    }
  }
  
  private void hideBottomLink()
  {
    this.bottomLinkView.setVisibility(View.GONE);
  }
  
  private void registerInvoiceObserver()
  {
    // With no account profile there is no current profile to reach the invoice service through, so
    // nothing is registered.
    if (!MK.service(IAccount.class).isProfileExist()) {
      return;
    }
    Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager().GetInvoiceService().AddObserver(this.invoiceObserver);
  }
  
  private void unregisterInvoiceObserver()
  {
    // Same profile check as registration before reaching the service.
    if (!MK.service(IAccount.class).isProfileExist()) {
      return;
    }
    Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager().GetInvoiceService().RemoveObserver(this.invoiceObserver);
  }
  
  public static Intent createIntent(Context context)
  {
    return new Intent(context, ReceiptInfoListActivity.class);
  }
  
  protected void onBottomLinkClicked()
  {
    // Opens a help page in the web launcher, titled from a string resource.
    JsWebLauncher.openUrl(getString(2131831268), "http://help.example/admin/invoice/guide");
  }
  
  protected void initAdapter()
  {
    super.initAdapter();
    // The base initData calls this before its first requestData, so the adapter exists when the
    // first list arrives.
    this.adapter = new InvoiceListAdapter(this);
  }
  
  public void initData(Context context, AttributeSet attrs)
  {
    super.initData(context, attrs);
    // Runs after super.initData, so the adapter and the first request already exist when the
    // observer is added.
    registerInvoiceObserver();
  }
  
  public void onDestroy()
  {
    super.onDestroy();
    unregisterInvoiceObserver();
  }
  
  public void onItemClick(AdapterView<?> parent, View view, int position, long id)
  {
    // A null item is ignored rather than opening an empty detail screen.
    Invoice invoice = (Invoice)parent.getAdapter().getItem(position);
    if (invoice == null) {
      return;
    }
    startActivity(ReceiptInfoDetailActivity.createIntent(this, invoice));
  }
  
  public void onTopBarViewButtonClicked(View view, int buttonId)
  {
    // Button 1 goes back; button 8 opens the edit screen with argument 2 and no invoice, the same
    // call the select screen uses to add one; other ids do nothing.
    if (buttonId != 1)
    {
      if (buttonId == 8) {
        startActivity(ReceiptInfoEditActivity.createIntent(this, 2, null));
      }
    }
    else {
      onBackClick();
    }
  }
  
  protected void updateTopBarView()
  {
    super.updateTopBarView();
    this.mTopBarView.setButton(1, 2131236417, 0);
    this.mTopBarView.setButton(2, 0, 2131824025);
    this.mTopBarView.setButton(8, 2131236410, 0);
    this.mTopBarView.setOnButtonClickedListener(this);
  }
  
  protected void updateView()
  {
    super.updateView();
    // Runs after the base has pushed the list into the adapter, so the placeholder check sees the
    // current row count.
    hideBottomLink();
    refreshEmptyGuideView();
  }
}
