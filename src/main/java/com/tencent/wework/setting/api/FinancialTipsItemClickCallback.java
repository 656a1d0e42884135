/*
 * Debug click action that opens the financial tips page through FinancialFeatures, passing the
 * activity and 0.
 */
package com.tencent.wework.setting.api;

import android.app.Activity;

import unnamed.FinancialFeatures;

class FinancialTipsItemClickCallback implements ClickDebugItemFactory.IOnItemClickCallback{

        @Override
        public void onClick(Activity activity) {
           FinancialFeatures.goFinancialTipsPage(activity,0);

        }
       
    }
