/*
 * Base activity for login screens: it reports itself as a login activity and turns the back key
 * into sending the task to the background, exiting the app when that move fails or throws.
 */
package com.tencent.wework.common.controller;

import android.view.KeyEvent;

import unnamed.Logger;
import unnamed.ResourceUtil;

public class SuperLoginActivity extends SuperActivity {

	@Override
	public boolean isLoginActivity() {
		return true;
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			try {
				if (!moveTaskToBack(true)) {
					ResourceUtil.exitApp(this);
				}
			} catch (Throwable e) {
				ResourceUtil.exitApp(this);
				Logger.e("login", "onKeyDown moveTaskToBack: ", e);
			}
			// The back key is always consumed here, so super.onKeyDown never sees it.
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

}
