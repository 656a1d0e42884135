package com.tencent.wework.enterprisemgr.controller;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.TextView;

import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.views.EmptyViewStub;
import com.tencent.wework.common.views.SuperListView;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.foundation.callback.IGetInvoiceListCallback;
import com.tencent.wework.foundation.model.Invoice;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseInvoiceAdapter;
import unnamed.EnterpriseManager;
import unnamed.Logger;

/**
 * Shared invoice list screen. Subclasses supply the adapter in initAdapter, an optional list
 * header in addHeaderView, and the bottom link and button actions.
 */
public class ReceiptInfoListBaseActivity
  extends SuperActivity
  implements View.OnClickListener, AdapterView.OnItemClickListener
{
  protected BaseInvoiceAdapter adapter;
  protected Button bottomButton = null;
  protected TextView bottomLinkView = null;
  protected View bottomView = null;
  protected EmptyViewStub emptyView;
  /**
   * Null until the first updateDataList2; after that it is always a list, possibly empty.
   */
  private List<Invoice> invoices = null;
  protected SuperListView listView = null;
  protected TopBarView mTopBarView = null;
  
  /**
   * The returned array is stored at once without redrawing. The callback stores and redraws only
   * on result 0, so a failed request keeps the previous list.
   */
  private void requestData2(final boolean paramBoolean)
  {
    Invoice[] arrayOfInvoice = EnterpriseManager.getInstance().requestInvoiceList(paramBoolean, new IGetInvoiceListCallback()
    {
      public void onResult(int paramAnonymousInt, Invoice[] paramAnonymousArrayOfInvoice)
      {
        String str = "ReceiptInfoListBaseActivity.corefee";
        Object[] arrayOfObject = new Object[4];
        arrayOfObject[0] = "requestData:";
        arrayOfObject[1] = Integer.valueOf(paramAnonymousInt);
        arrayOfObject[2] = Boolean.valueOf(paramBoolean);
        int i;
        if (paramAnonymousArrayOfInvoice == null) {
          i = 0;
        } else {
          i = paramAnonymousArrayOfInvoice.length;
        }
        arrayOfObject[3] = Integer.valueOf(i);
        Logger.info(str, arrayOfObject);
        if (paramAnonymousInt == 0)
        {
          ReceiptInfoListBaseActivity.this.updateDataList2(paramAnonymousArrayOfInvoice);
          ReceiptInfoListBaseActivity.this.updateView();
        }
      }
    });
    String str = "ReceiptInfoListBaseActivity.corefee";
    Object[] arrayOfObject = new Object[3];
    arrayOfObject[0] = "requestData() retArray:";
    arrayOfObject[1] = Boolean.valueOf(paramBoolean);
    Object localObject;
    if (arrayOfInvoice == null) {
      localObject = "null";
    } else {
      localObject = Integer.valueOf(arrayOfInvoice.length);
    }
    arrayOfObject[2] = localObject;
    Logger.info(str, arrayOfObject);
    updateDataList2(arrayOfInvoice);
  }
  
  protected void addHeaderView() {}
  
  public void bindView()
  {
    super.bindView();
    this.mTopBarView = ((TopBarView)findViewById(2131304652));
    this.listView = ((SuperListView)findViewById(2131302855));
    this.bottomView = findViewById(2131297185);
    this.bottomButton = ((Button)findViewById(2131297679));
    this.bottomLinkView = ((TextView)findViewById(2131297229));
    this.listView.setOnItemClickListener(this);
    this.bottomLinkView.setOnClickListener(this);
    this.bottomButton.setOnClickListener(this);
  }
  
  protected void onBottomLinkClicked() {}
  
  protected void onBottomButtonClicked() {}
  
  protected void initAdapter() {}
  
  public void initData(Context paramContext, AttributeSet paramAttributeSet)
  {
    super.initData(paramContext, paramAttributeSet);
    getIntent();
    // The adapter must exist before the request, because a subclass's updateDataList2 and the
    // callback's updateView both use it.
    initAdapter();
    requestData2(true);
  }
  
  public View initLayout(LayoutInflater paramLayoutInflater)
  {
    setContentView(2131495643);
    return null;
  }
  
  protected void initListView()
  {
    // Headers are added before setAdapter, which older ListView versions require.
    addHeaderView();
    this.listView.setAdapter(this.adapter);
  }
  
  public void initView()
  {
    super.initView();
    initListView();
    updateView();
  }
  
  public void onClick(View paramView)
  {
    int i = paramView.getId();
    if (i != 2131297229)
    {
      if (i == 2131297679) {
        onBottomButtonClicked(); }
    }
    else {
      onBottomLinkClicked();
    }
  }
  
  public void onItemClick(AdapterView<?> paramAdapterView, View paramView, int paramInt, long paramLong) {}
  
  public void onResume()
  {
    super.onResume();
    // Reloads on every resume, so invoices changed on other screens show up.
    requestData2(false);
  }
  
  /**
   * Copies into a fresh list that replaces the old one. Null or empty input gives an empty list; 3
   * invoices give a list of 3.
   */
  protected void updateDataList2(Invoice[] paramArrayOfInvoice)
  {
    int j = 0;
    String str = "ReceiptInfoListBaseActivity.corefee";
    Object[] arrayOfObject = new Object[2];
    arrayOfObject[0] = "updateDataList():";
    int i;
    if (paramArrayOfInvoice == null) {
      i = 0;
    } else {
      i = paramArrayOfInvoice.length;
    }
    arrayOfObject[1] = Integer.valueOf(i);
    Logger.info(str, arrayOfObject);
    ArrayList localArrayList = new ArrayList();
    if ((paramArrayOfInvoice != null) && (paramArrayOfInvoice.length > 0)) {
      for (i = j; i < paramArrayOfInvoice.length; i++) {
        localArrayList.add(paramArrayOfInvoice[i]);
      }
    }
    this.invoices = localArrayList;
  }
  
  protected void updateTopBarView() {}
  
  /**
   * Logs "null" while no data has arrived. updateTopBarView runs only after the adapter has its
   * data.
   */
  protected void updateView()
  {
    String str = "ReceiptInfoListBaseActivity.corefee";
    Object[] arrayOfObject = new Object[2];
    arrayOfObject[0] = "udpateView()";
    List localList = this.invoices;
    Object localObject;
    if (localList == null) {
      localObject = "null";
    } else {
      localObject = Integer.valueOf(localList.size());
    }
    arrayOfObject[1] = localObject;
    Logger.info(str, arrayOfObject);
    this.adapter.updateData(this.invoices);
    updateTopBarView();
  }
}
