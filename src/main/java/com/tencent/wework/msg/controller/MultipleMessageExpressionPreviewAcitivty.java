/*
 * Makes this expression preview activity create
 * MultipleMessageExpressionPreviewPopularizationFragment as its popularization fragment.
 */
package com.tencent.wework.msg.controller;

public class MultipleMessageExpressionPreviewAcitivty extends ExpressionPreviewAcitivty
{
    @Override
    protected ExpressionPreviewFragment createPopularizationFragment()
    {
        return new MultipleMessageExpressionPreviewPopularizationFragment();
    }
}
