/*
 * Abstract SuperActivity subclass that adds no members of its own.
 */
package com.tencent.wework.customerservice.controller;

import com.tencent.wework.common.controller.SuperActivity;

public abstract class EnterpriseCustomerSelectListActivity extends SuperActivity {

}
