/*
 * Incoming invoice message row that renders like an incoming text row and reacts to link taps
 * inside its text. After binding, the row registers itself as the span listener. On a tap, it
 * parses the invoice from the message's proto data and asks the invoice service for the full list.
 * It then picks the entry whose id matches and opens the receipt detail screen with it.
 */
package com.tencent.wework.msg.views;

import android.content.Context;
import android.content.Intent;

import com.tencent.wework.enterprisemgr.api.IEnterpriseMgr;
import com.tencent.wework.foundation.callback.IGetInvoiceListCallback;
import com.tencent.wework.foundation.model.Invoice;
import com.tencent.wework.foundation.model.pb.Invoice.invoice;
import com.tencent.wework.foundation.model.pb.WwMessage;

import unnamed.ConversationItem;
import unnamed.IntentSpanListener;
import unnamed.Logger;
import unnamed.MessageItem;

public class MessageListIncomingInvoiceItemView
  extends MessageListIncomingTextItemView
  implements IntentSpanListener
{
  public MessageListIncomingInvoiceItemView(Context context)
  {
    super(context);
  }
  
  public int getType()
  {
    return 72;
  }
  
  public void bindConversationItem(ConversationItem conversationItem, MessageItem messageItem)
  {
    super.bindConversationItem(conversationItem, messageItem);
    
    // Registering after the super call makes this row the receiver of span taps in the newly bound
    // text.
    getMessageContentTV().setOnMessageIntentSpanLisener(this);
  }
  
  public boolean handleIntentSpan(Intent intent, String url)
  {
    Object message = getMessageItem().getProtoMessage();
    if ((message instanceof WwMessage.InvoiceMessage))
    {
      message = (WwMessage.InvoiceMessage)message;
      if (message == null) {
        return false;
      }
      try
      {
        // A parse failure, like any exception thrown while starting the request, is caught and
        // logged below.
        final invoice targetInvoice = invoice.parseFrom(((WwMessage.InvoiceMessage)message).data);
        IEnterpriseMgr.get().getInvoiceService().GetInvoiceList(true, new IGetInvoiceListCallback()
        {
          public void onResult(int errorCode, Invoice[] invoices)
          {
            // If the request fails, returns no invoices, or has no matching id, found stays null
            // and the detail screen is still opened with a null invoice.
            Object found = null;
            if ((errorCode == 0) && (invoices != null) && (invoices.length > 0))
            {
              int i = 0;
              int invoiceCount = invoices.length;
              while (i < invoiceCount)
              {
                Invoice candidate = invoices[i];
                if (candidate.getInfo().id == targetInvoice.id)
                {
                  found = candidate;
                  break;
                }
                i += 1;
              }
            }
            MessageListIncomingInvoiceItemView.this.getContext().startActivity(IEnterpriseMgr.get().obtainIntent_ReceiptInfoDetailActivity(MessageListIncomingInvoiceItemView.this.getContext(), (Invoice)found));
          }
        });
      }
      catch (Exception exception)
      {
        Logger.t("MessageListIncomingInvoiceItemView", new Object[] { "handleMessageIntentSpanClicked()", exception });
      }
    }
    // Returns false on every path, including after the asynchronous lookup has been started.
    return false;
  }
}
