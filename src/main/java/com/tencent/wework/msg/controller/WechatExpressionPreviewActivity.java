/*
 * Expression preview screen that supplies the WeChat popularization fragment; everything else
 * comes from the parent activity.
 */
package com.tencent.wework.msg.controller;

public class WechatExpressionPreviewActivity extends ExpressionPreviewAcitivty {
    @Override
    protected ExpressionPreviewFragment createPopularizationFragment() {
        return new WechatExpressionPreviewPopularizationFragment();
    }
}
