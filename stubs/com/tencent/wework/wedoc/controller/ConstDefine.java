/** Stand-in for ConstDefine of the maker's outside docs SDK; the SDK sets the domains of its doc previews. */
package com.tencent.wework.wedoc.controller;

public class ConstDefine {

    public static String PREVIEW_DOC_DOMAIN;

    public static String PREVIEW_VIP_DOC_DOMAIN;
}
