/*
 * Makes this file preview activity create MultipleMessageFileDownloadPreviewDefaultFragment as its
 * preview fragment.
 */
package com.tencent.wework.msg.controller;

public class MultipleMessageFileDownloadPreviewActivity extends MessageListFileDownloadPreviewActivity
{
    @Override
    protected FileDownloadPreviewBaseFragment createPreviewFragment()
    {
        return new MultipleMessageFileDownloadPreviewDefaultFragment();
    }
}
