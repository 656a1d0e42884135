/*
 * Shows a work log's details through a web page component held in a FrameLayout, which is resized
 * to the page's reported content height above the parent's comment list. onCreate stores the load
 * URL before calling super, and onCreateLifecycleComponents builds and loads the web component
 * from it. Each web result either goes to the shared error handler with refreshRunnable as the
 * retry, or sets the title and, on a positive height, sizes the container, drops the skeleton and
 * opens comment delivery. Editing loads the type's template and opens the edit page with request
 * code 2000, and an OK result for that code reloads the page.
 */
package com.tencent.wework.enterprise.worklog.controller;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.tencent.wecomponent.MK;
import com.tencent.wework.R;
import com.tencent.wework.common.web.api.IWeb$_CC;
import com.tencent.wework.enterprise.worklog.model.JournalEntryId;
import com.tencent.wework.foundation.model.pb.WwWorkflow;
import com.tencent.wework.login.api.IAccount;

import java.util.ArrayList;
import java.util.List;

import unnamed.DialogUtil;
import unnamed.JsWebActivity2;
import unnamed.JsWebResult;
import unnamed.LifecycleComponent;
import unnamed.Logger;
import unnamed.ResourceUtil;
import unnamed.ResultBroadcaster;
import unnamed.StringUtil;
import unnamed.TemplateLoader;

/**
 * 使用模板页面显示日志详情.
 */
public class LogDetailTemplateActivity extends LogDetailActivity implements JsWebActivity2.ContentHost
{
    private static final String TAG = "LogDetailTemplateActivity";

    /**
     * URL地址.
     */
    private String loadUrl;

    /**
     * 使用的TemplateLoader.
     */
    private TemplateLoader templateLoader = new TemplateLoader();

    /**
     * 装载web的container.
     */
    private FrameLayout container;

    /**
     * 前景.
     */
    private Drawable foregroundDrawable;

    /**
     * 刷新的runnable.
     */
    private Runnable refreshRunnable = new Runnable()
    {
        // Used as the retry action for handleLogOpError.
        @Override
        public void run()
        {
            // 刷新本次网页.
            if (jsWebActivity != null) {
                // jsWebActivity is null until onCreateLifecycleComponents builds it, so a retry
                // before then does nothing.
                jsWebActivity.onRefresh();
            }
        }
    };

    /**
     * 网页组件.
     */
    private JsWebActivity2 jsWebActivity;

    /**
     * title.
     */
    private String title;

    /**
     * 创建打开本页面的Intent.
     *
     * @param logType 日志类型.
     * @param logEntryId 日志条目id.
     * @param loadUrl 加载的URL.
     * @return Intent.
     */
    public static Intent createIntent(int logType, long logEntryId, String loadUrl) {
        // The id carries the log type and entry id together with the current account's vid and
        // corp id.
        Intent intent = new Intent(ResourceUtil.appContext, LogDetailTemplateActivity.class);
        intent.putExtra("extra_id", new JournalEntryId(logType, logEntryId, MK.service(IAccount.class).getVid(), MK.service(IAccount.class).getCorpId()));
        // readIntentExtras reads this key back; a null or empty value leaves the web component's
        // default request URL.
        intent.putExtra("extra_load_url", loadUrl);
        return intent;
    }

    /**
     * 读取额外的参数.
     */
    private void readIntentExtras()
    {
        Intent intent = getIntent();
        loadUrl = intent.getStringExtra("extra_load_url");
    }

    @Override
    protected View createContentView(LayoutInflater inflater)
    {
        // The bottom padding uses the top-margin dimension; the resize step adds both paddings to
        // the page height so the page is not cut off.
        container = new FrameLayout(this);
        container.setPadding(0, 0, 0, ResourceUtil.getDimenPx(R.dimen.log_detail_view_margin_top));

        // This skeleton placeholder stays over the container until a web result reports a positive
        // content height.
        foregroundDrawable = ResourceUtil.getDrawable(R.drawable.skeleton_common);
        container.setForeground(foregroundDrawable);

        return container;
    }

    @Override
    protected void bindContent()
    {
        // Nothing is bound until the entry has loaded; the body is rendered by the web page, so
        // only the top bar and comments are bound here.
        if (state.entry == null) {
            return;
        }

        updateTopBarView();
        updateCommentEnabled();
        refreshCommentList();
    }

    @Override
    protected void onEditLog()
    {
        if (state.entry == null) {
            return;
        }

        // The template is requested again on each edit, and its create URL plus this entry's
        // journal id opens the edit page.
        templateLoader.load(getLogType(), new TemplateLoader.Callback()
        {
            @Override
            public void onLoaded(WwWorkflow.CommAppList result)
            {
                Logger.debug(TAG, "onComplete null?", result == null);
                if (result != null) {
                    StringBuilder sb = new StringBuilder();
                    // For a create URL U and journalid 42 this builds U&journal_id=42.
                    sb.append(result.createUrl);
                    sb.append("&journal_id=").append(state.entry.journalid);

                    // result.name作为编辑页面的标题
                    startActivityForResult(LogEditWebActivity.createIntent(state.entry.eventType, StringUtil.toSafeString(result.name), sb.toString(), false), 2000);
                    return;
                }

                // A null template gets the same alert as a load failure.
                onError();
            }

            @Override
            public void onError()
            {
                String message = ResourceUtil.getString(R.string.wr_load_template_lasttime_json_fail);
                String positiveText = ResourceUtil.getString(R.string.public_i_see);
                DialogUtil.showAlert(LogDetailTemplateActivity.this, null, message, positiveText, null, null);
            }
        });
    }

    @Override
    protected String getLogTitle()
    {
        // The title comes from the last successful web result; before that a generic report string
        // is used.
        if (!StringUtil.isEmpty(title)) {
            return title;
        }

        return ResourceUtil.getString(R.string.public_report);
    }

    /**
     * 优先在网页容器中查找view, 找不到再交给父类查找.
     * @param id view id
     * @return 找到的view
     */
    @Override
    public View findViewById(int id) {
        // Relies on createContentView having set container; views in the web container win over
        // views with the same id elsewhere in the activity.
        View view = container.findViewById(id);
        if (view != null) {
            return view;
        }

        return super.findViewById(id);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == Activity.RESULT_OK) {
            // 2000 is the request code onEditLog uses for the edit page, so a saved edit reloads
            // the detail page.
            if (requestCode == 2000) {
                if (jsWebActivity != null) {
                    jsWebActivity.onRefresh();
                }
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        // Runs before super.onCreate so that loadUrl is already set when the base class's setup
        // runs.
        readIntentExtras();
        super.onCreate(savedInstanceState);

        // The result is only logged here; onEditLog requests the template again when it needs the
        // URL.
        templateLoader.load(getLogType(), new TemplateLoader.Callback()
        {
            @Override
            public void onLoaded(WwWorkflow.CommAppList result)
            {
                Logger.debug(TAG, "onComplete null?", result == null);
            }

            @Override
            public void onError()
            {
                Logger.debug(TAG, "onError");
            }
        });
    }

    public List<LifecycleComponent> onCreateLifecycleComponents()
    {
        List<LifecycleComponent> components = new ArrayList<LifecycleComponent>();

        JsWebActivity2.Params params = new JsWebActivity2.Params();
        params.useTopBar = true;

        // A null or empty URL leaves requestUrl at the Params default.
        if (!StringUtil.isEmpty(loadUrl)) {
            params.requestUrl = loadUrl;
        }

        jsWebActivity = IWeb$_CC.get().initJsWebActivity2(this, params);
        jsWebActivity.loadPage();
        jsWebActivity.resultBroadcaster().addCallback(new ResultBroadcaster.ValueCallback<JsWebResult>()
        {
            @Override
            public void onChanged(JsWebResult event)
            {
                // A nonzero result code is passed as the first code, while the ErrorListener below
                // passes its code as the second; both use refreshRunnable as the retry.
                if (event.getErrorCode() != 0) {
                    handleLogOpError(event.getErrorCode(), 0, "weberr", refreshRunnable);
                    return;
                }

                clearRecoverableError();
                title = event.getTitle();

                // 根据网页的高度设置container的高度, 使网页完整的出现.
                int contentHeight = event.getContentHeight();
                // A zero or negative height leaves the skeleton showing and comments undelivered.
                if (contentHeight > 0) {
                    try {
                        // Example: if dpToPx returns 600.0 for a height of 300, adding 0.5 and
                        // truncating gives 600 px; with 0 top and 16 bottom padding the container
                        // becomes 616 px tall.
                        container.setForeground(null);

                        // 转成px.
                        int contentHeightAtPx = (int) (ResourceUtil.dpToPx(contentHeight) + 0.5F);
                        // 补充上面和下面的padding.
                        int paddingHeight = container.getPaddingTop() + container.getPaddingBottom();
                        // 新的高度.
                        int newHeight = contentHeightAtPx + paddingHeight;

                        // 现在布局参数.
                        ViewGroup.LayoutParams lp = container.getLayoutParams();
                        // Without existing params the width is set to MATCH_PARENT.
                        if (lp == null) {
                            // 没有的话, 宽度填满父布局.
                            lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, newHeight);
                        } else {
                            // 有的话, 改变高度.
                            lp.height = newHeight;
                        }

                        // Any failure while resizing is swallowed so that comment delivery below
                        // still runs.
                        container.setLayoutParams(lp);
                    } catch (Throwable t) {
                        // 忽略布局异常.
                    }

                    // Comments are enabled and flushed only once the page has a height, and again
                    // on every later positive-height result.
                    enableCommentDelivery();
                    deliverPendingComments();
                }
            }
        });
        jsWebActivity.setErrorListener(new JsWebActivity2.ErrorListener()
        {
            @Override
            public void onError(int errorCode)
            {
                handleLogOpError(0, errorCode, "weberr", refreshRunnable);
            }
        });

        components.add(jsWebActivity);
        return components;
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        // The top bar is attached before super.onPostCreate runs; mTopBarView comes from the
        // parent class.
        if (jsWebActivity != null) {
            // 绑定顶部栏.
            jsWebActivity.attachTopBar(mTopBarView);
        }

        super.onPostCreate(savedInstanceState);
    }

    /**
     * 设置内容视图.
     *
     * @param view View
     */
    public void setInnerContentView(View view)
    {
        // Does nothing before createContentView has run; otherwise the container ends up holding
        // only the given view.
        if (container == null) {
            return;
        }

        container.removeAllViews();
        container.addView(view);
    }
}
