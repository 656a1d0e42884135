/*
 * Subclass of MessageReceiptionDetailFragment whose only change is its detail layout id.
 */
package com.tencent.wework.msg.controller;

public class MessageReceiptionTextDetailFragment extends MessageReceiptionDetailFragment
{
    @Override
    protected int getDetailLayoutId()
    {
        return 2131495257;
    }

}
