package com.tencent.wework.appstore.presenter;

import com.tencent.wework.common.controller.SuperActivity;

/**
 * Common base of the app-store screens (home, detail, vendor page, install flows). They share
 * SuperActivity's behaviour and use this type to be told apart from other screens.
 */
public class AppStoreBaseActivity extends SuperActivity {
}
