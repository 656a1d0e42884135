/*
 * Shows a static screen telling the user a cast is not supported, with a top bar whose back button
 * closes it. onCreate lets TopBarController set the content view and bind the bar buttons.
 */
package com.tencent.wework.wecast;

import android.os.Bundle;
import android.view.View;

import com.tencent.wework.R;
import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.views.TopBarView;

import unnamed.ResourceUtil;

public class WeCastNotSupportActivity extends SuperActivity {
	TopBarController topBarController = new TopBarController();
	PlaceholderHolder placeholderHolder = new PlaceholderHolder();

	class PlaceholderHolder {
	}

	class TopBarController implements TopBarView.OnTopBarButtonClickListener {
		TopBarView topBarView;

		/**
		 * Calls the activity's setContentView and findViewById, so it must run after
		 * super.onCreate and before anything reads topBarView.
		 */
		void init() {
			setContentView(R.layout.activity_wecast_not_support);
			topBarView = (TopBarView) findViewById(R.id.activity_wecast_not_support_top_bar);
			// Slot 1 is the back icon, and only its click finishes the activity; slot 2 shows the
			// back label text, but its clicks are ignored.
			topBarView.setButton(1, R.drawable.topbar_back, 0);
			topBarView.setButton(2, 0, ResourceUtil.getString(R.string.wecast_back));

			topBarView.setOnButtonClickedListener(this);
		}

		void update() {
		}

		@Override
		public void onTopBarViewButtonClicked(View view, int which) {
			if (which == 1) {
				finish();
			}
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		topBarController.init();

		topBarController.update();
	}
}
