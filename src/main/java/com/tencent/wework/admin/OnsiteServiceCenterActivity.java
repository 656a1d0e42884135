/*
 * Shows the service center page: four entries that open a conversation or web pages, plus a status
 * image that opens OnsiteServiceActivity for a result. bindView wires the click handlers, caches
 * statusImage and calls refreshStatusImage. That method paints the image from the cached status at
 * once and again when a fresh status query returns. onActivityResult repaints the image and shows
 * a toast for result code 1 or RESULT_OK.
 */
package com.tencent.wework.admin;

import com.tencent.wework.R;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.tencent.wework.common.controller.CommonActivity;
import com.tencent.wework.common.web.JsWebLauncher;
import com.tencent.wework.enterprisemgr.api.IEnterpriseMgr$_CC;
import com.tencent.wework.foundation.callback.ICommonThreeStringCallback;
import com.tencent.wework.foundation.logic.OpenApiService;
import com.tencent.wework.msg.api.IMsg$_CC;
import com.tencent.wework.setting.api.ISetting$_CC;

import unnamed.Logger;
import unnamed.ResourceUtil;
import unnamed.StringUtil;
import unnamed.ToastUtil;

public class OnsiteServiceCenterActivity extends CommonActivity {
    /**
     * Assigned in bindView. refreshStatusImage dereferences it, so that method must not run before
     * bindView.
     */
    ImageView statusImage;

    /**
     * Paints twice: once synchronously from whatever status is already cached, then again after
     * QueryCustomerServiceStatus answers. The callback ignores code, so a failed query just
     * repaints from the same cached value.
     */
    private void refreshStatusImage() {
        Runnable refresh = new Runnable() {
            @Override
            public void run() {
                int status = OpenApiService.getService().GetCustomerServiceStatusInfo().status;
                // Statuses 2 and 3 share one drawable. A status outside 0 to 4 matches no branch
                // and leaves the current image as it is.
                if (status == 0) {
                    statusImage.setImageResource(R.drawable.as_);
                }
                if (status == 1) {
                    statusImage.setImageResource(R.drawable.asa);
                }
                if (status == 2 || status == 3) {
                    statusImage.setImageResource(R.drawable.as8);
                }
                if (status == 4) {
                    statusImage.setImageResource(R.drawable.as9);
                }
            }
        };
        refresh.run();
        OpenApiService.getService().QueryCustomerServiceStatus(new ICommonThreeStringCallback() {
            @Override
            public void onResult(int code, String msgId, String itemId, String extra) {
                Logger.d("", "onResult", code);
                refresh.run();
            }
        });
    }

    public static Intent createIntent(Context context) {
        return new Intent(context, OnsiteServiceCenterActivity.class);
    }

    @Override
    public int baseContentLayout() {
        return R.layout.ao5;
    }

    @Override
    public void bindView() {
        super.bindView();
        findViewById(R.id.b6i).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IMsg$_CC.get().startWexinWorkCustomerServiceConversation(4);
            }
        });

        findViewById(R.id.b6j).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JsWebLauncher.startWebActivityDefault(OnsiteServiceCenterActivity.this, "", "https://open.work.weixin.qq.com/wwopen/manual/index");
            }
        });

        findViewById(R.id.b6k).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JsWebLauncher.startWebActivityDefault(OnsiteServiceCenterActivity.this, "", "https://work.weixin.qq.com/help");
            }
        });

        findViewById(R.id.b6l).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The configured staff address wins; orEmpty turns null into an empty string, and
                // an empty value falls back to the built-in address.
                String realHelpCenterStaffUrl = StringUtil.orEmpty(ISetting$_CC.get().getSystemConfig().helpCenterStaffUrl2);
                if (TextUtils.isEmpty(realHelpCenterStaffUrl)) {
                    realHelpCenterStaffUrl = "https://kf.qq.com/touch/scene_product.html?scene_id=kf1566";
                }
                // When the enterprise manager's check returns true, a fixed flag parameter is
                // appended after an ampersand. The fallback address already carries a query
                // string.
                if (IEnterpriseMgr$_CC.get().isTencent()) {
                    Logger.d("", "kf url origin", realHelpCenterStaffUrl);
                    realHelpCenterStaffUrl += "&isflag=1";
                    Logger.d("", "kf url tencent", realHelpCenterStaffUrl);
                }
                JsWebLauncher.startWebActivityDefault(OnsiteServiceCenterActivity.this, "", realHelpCenterStaffUrl);
            }
        });
        statusImage = (ImageView) findViewById(R.id.r5);
        statusImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Request code 0. onActivityResult does not check it, so any returning activity
                // triggers the repaint and toast logic.
                startActivityForResult(OnsiteServiceActivity.createIntent(OnsiteServiceCenterActivity.this), 0);
            }
        });
        // Runs only after statusImage is assigned, because the first synchronous paint uses it.
        refreshStatusImage();
    }

    @Override
    public void initData(Context context, AttributeSet attrs) {
        super.initData(context, attrs);
    }

    @Override
    public void initView() {
        super.initView();
        // Passes -1 for the icon argument and only a text label for button slot 2.
        getTopBar().setButton(2, -1, ResourceUtil.getString(R.string.ajh));
    }

    @Override
    public String logTag() {
        return "OnsiteServiceCenterActivity";
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Repaints on every return, whatever the request or result code.
        refreshStatusImage();
        // Result code 1 and RESULT_OK (-1) pick different messages with the same icon. Other
        // codes, such as RESULT_CANCELED, show no toast.
        if (resultCode == 1)
            ToastUtil.show(ResourceUtil.getString(R.string.akv), R.drawable.jo);
        if(resultCode==Activity.RESULT_OK)
            ToastUtil.show(ResourceUtil.getString(R.string.ajz), R.drawable.jo);


    }
}
