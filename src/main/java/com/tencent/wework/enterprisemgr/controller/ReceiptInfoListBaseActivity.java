/*
 * Loads invoices from EnterpriseManager, keeps them in a private list, and pushes that list into
 * an adapter that a subclass provides through initAdapter. initData creates the adapter and asks
 * for a refreshed list, and onResume asks again without refresh. bindView finds the views and
 * wires the clicks, and initView attaches the adapter and draws through updateView. Each request
 * takes the immediately returned array into the list at once. A successful callback replaces the
 * list again and redraws. Subclasses shape the screen through the empty hooks for the header,
 * adapter, top bar, bottom link, bottom button and row clicks.
 */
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

public class ReceiptInfoListBaseActivity
  extends SuperActivity
  implements View.OnClickListener, AdapterView.OnItemClickListener
{
  /**
   * Left null here; updateView and initListView depend on a subclass setting it in initAdapter.
   */
  protected BaseInvoiceAdapter adapter;
  protected Button bottomButton = null;
  protected TextView bottomLinkView = null;
  protected View bottomView = null;
  protected EmptyViewStub emptyView;
  /**
   * Null until the first updateDataList; after that it is always a list, possibly empty.
   */
  private List<Invoice> invoices = null;
  protected SuperListView listView = null;
  protected TopBarView mTopBarView = null;
  
  /**
   * refresh is passed on to requestInvoiceList. Its return value is stored at once without a
   * redraw, while a callback with error code 0 stores its array and calls updateView. Any other
   * code only logs and leaves the current list. Example: a null return followed by a successful
   * callback with 3 invoices gives an empty list, then 3 rows.
   */
  private void requestData(final boolean refresh)
  {
    Invoice[] cachedInvoices = EnterpriseManager.getInstance().requestInvoiceList(refresh, new IGetInvoiceListCallback()
    {
      public void onResult(int errorCode, Invoice[] resultInvoices)
      {
        Object[] logArgs = new Object[4];
        logArgs[0] = "requestData:";
        logArgs[1] = Integer.valueOf(errorCode);
        logArgs[2] = Boolean.valueOf(refresh);
        int count;
        // A null result is logged as 0 invoices.
        if (resultInvoices == null) {
          count = 0;
        } else {
          count = resultInvoices.length;
        }
        logArgs[3] = Integer.valueOf(count);
        Logger.info("ReceiptInfoListBaseActivity.corefee", logArgs);
        if (errorCode == 0)
        {
          ReceiptInfoListBaseActivity.this.updateDataList(resultInvoices);
          ReceiptInfoListBaseActivity.this.updateView();
        }
      }
    });
    Object[] logArgs = new Object[3];
    logArgs[0] = "requestData() retArray:";
    logArgs[1] = Boolean.valueOf(refresh);
    Object countOrNull;
    // The log shows "null" here, unlike the callback, so a missing array can be told apart from an
    // empty one.
    if (cachedInvoices == null) {
      countOrNull = "null";
    } else {
      countOrNull = Integer.valueOf(cachedInvoices.length);
    }
    logArgs[2] = countOrNull;
    Logger.info("ReceiptInfoListBaseActivity.corefee", logArgs);
    // This synchronous store does not redraw; the rows show on the next updateView, from initView
    // or the callback.
    updateDataList(cachedInvoices);
  }
  
  protected void addHeaderView() {}
  
  /**
   * The ids found here are the same ones onClick dispatches on, so the two must change together.
   */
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
  
  public void initData(Context context, AttributeSet attrs)
  {
    super.initData(context, attrs);
    getIntent();
    // The adapter must exist before the request, because a subclass's updateDataList and the
    // callback's updateView both use it.
    initAdapter();
    requestData(true);
  }
  
  public View initLayout(LayoutInflater inflater)
  {
    // The layout becomes the activity content directly, and null is returned instead of an
    // inflated view.
    setContentView(2131495643);
    return null;
  }
  
  protected void initListView()
  {
    // The header hook runs before setAdapter, so subclass headers are added before the adapter is
    // attached.
    addHeaderView();
    this.listView.setAdapter(this.adapter);
  }
  
  public void initView()
  {
    super.initView();
    initListView();
    updateView();
  }
  
  /**
   * The bottom link goes to onBottomLinkClicked and the bottom button goes to
   * onBottomButtonClicked; other views are ignored.
   */
  public void onClick(View view)
  {
    int viewId = view.getId();
    if (viewId != 2131297229)
    {
      if (viewId == 2131297679) {
        onBottomButtonClicked(); }
    }
    else {
      onBottomLinkClicked();
    }
  }
  
  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {}
  
  public void onResume()
  {
    super.onResume();
    // Unlike initData this passes false, so returning to the screen asks for the list without
    // forcing a refresh.
    requestData(false);
  }
  
  /**
   * Copies the array into a new list; null or empty input gives an empty list. Example: null is
   * logged as 0 and stores a list of size 0.
   */
  protected void updateDataList(Invoice[] newInvoices)
  {
    Object[] logArgs = new Object[2];
    logArgs[0] = "updateDataList():";
    int count;
    if (newInvoices == null) {
      count = 0;
    } else {
      count = newInvoices.length;
    }
    logArgs[1] = Integer.valueOf(count);
    Logger.info("ReceiptInfoListBaseActivity.corefee", logArgs);
    ArrayList list = new ArrayList();
    if ((newInvoices != null) && (newInvoices.length > 0)) {
      for (int i = 0; i < newInvoices.length; i++) {
        list.add(newInvoices[i]);
      }
    }
    this.invoices = list;
  }
  
  protected void updateTopBarView() {}
  
  /**
   * Hands the stored list to the adapter and then rebuilds the top bar, so subclass overrides that
   * call super first see the new rows.
   */
  protected void updateView()
  {
    Object[] logArgs = new Object[2];
    logArgs[0] = "udpateView()";
    List list = this.invoices;
    Object countOrNull;
    if (list == null) {
      countOrNull = "null";
    } else {
      countOrNull = Integer.valueOf(list.size());
    }
    logArgs[1] = countOrNull;
    Logger.info("ReceiptInfoListBaseActivity.corefee", logArgs);
    this.adapter.updateData(this.invoices);
    updateTopBarView();
  }
}
