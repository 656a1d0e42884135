/*
 * Subclass of MessageReceiptionDetailFragment differing only in its returned detail layout id.
 */
package com.tencent.wework.msg.controller;

public class MessageReceiptionImageDetailFragment extends MessageReceiptionDetailFragment
{
    @Override
    protected int getDetailLayoutId()
    {
        return 2131495253;
    }

}
