/*
 * Shows a read-only preview of a collection's submissions as an HTML table in a web view, and lets
 * the user forward the collection's file or send the collection to the conversation. onResume
 * reads the params and calls loadData. loadData renders from the cache first and then, only when
 * the current user belongs to the conversation, fetches from the service and renders again.
 * Rendering copies an asset template into htmlBuilder and fills its placeholders through a chain
 * of asynchronous user lookups: fillTitleInfo, then appendTableHeader and appendTableData, then
 * finishTableData, which loads the page. The title callback and finishTableData each compare the
 * builder they captured with htmlBuilder and stop if a later render has replaced it.
 */
package com.tencent.wework.collect.controller;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.tencent.wecomponent.MK;
import com.tencent.wework.clouddisk.api.ICloudDisk;
import com.tencent.wework.collect.api.CollectionPreviewActivity_Param;
import com.tencent.wework.collect.api.ViewCollectionSubmissionActivity_Param;
import com.tencent.wework.collect.model.CollectionResult;
import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.utils.NetworkUtil;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.common.views.WwWebView;
import com.tencent.wework.contact.api.ISelectFactory;
import com.tencent.wework.contact.api.IUserManager;
import com.tencent.wework.foundation.callback.ICommonResponseCallback;
import com.tencent.wework.foundation.callback.IGetUserCallback;
import com.tencent.wework.foundation.logic.RtxRplcService;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.foundation.model.pb.RTXReplaceProtocol;
import com.tencent.wework.foundation.model.pb.WwRichmessage;
import com.tencent.wework.login.api.IAccount;
import com.tencent.wework.msg.api.IMsg;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import unnamed.CacheManager;
import unnamed.DialogUtil;
import unnamed.ListJoiner;
import unnamed.Logger;
import unnamed.StringUtil;
import unnamed.AssetTextUtils;
import unnamed.ToastUtil;
import unnamed.ResourceUtil;
import unnamed.MessageItem;

public class CollectionPreviewActivity extends SuperActivity implements TopBarView.OnTopBarButtonClickListener {
    private TopBarView topBar;
    private WwWebView webView;

    private CollectionPreviewActivity_Param param;
    /**
     * Page text being filled in. Each renderHtml call creates a new instance, and pending
     * callbacks compare against that identity to detect a newer render.
     */
    private StringBuilder htmlBuilder;
    private CollectionResult collectionResult;
    /**
     * Submitter vids in submission order, rebuilt on each appendTableData call.
     */
    private ArrayList<Long> submitterVids;
    /**
     * Header cells for the current render, cleared by renderHtml.
     */
    private ArrayList<String> jsRows = new ArrayList<String>();
    /**
     * One comma-joined CSV line per submission, in submission order; a failed user lookup leaves
     * an empty line.
     */
    private ArrayList<String> userLists = new ArrayList<String>();
    private LinearLayout fillButton;
    /**
     * Stays null until a forward-file response is parsed; onActivityResult passes it on as it
     * stands.
     */
    private WwRichmessage.FileMessage fileMessage = null;

    /**
     * With a null param the intent carries no extras; onResume later reads the param back with
     * fromIntent.
     */
    public static Intent createIntent(Context context, CollectionPreviewActivity_Param param) {
        Intent intent = new Intent();
        intent.setClass(context, CollectionPreviewActivity.class);

        if (param != null) {
            param.putIntent(intent);
        }

        return intent;
    }

    /**
     * Copies the file fields from the forward-file response, so that the message item built here
     * and the later onActivityResult handling refer to the same file.
     */
    private void fillFileMessage(RTXReplaceProtocol.GetCollectFileRsp rsp) {
        fileMessage = new WwRichmessage.FileMessage();
        fileMessage.fileId = rsp.fileId;
        fileMessage.fileName = rsp.fileName;
        fileMessage.aesKey = rsp.aesKey;
        fileMessage.md5 = rsp.fileMd5;
        fileMessage.size = rsp.fileSize;
    }

    /**
     * Writes a row only when the lookup succeeded (code 0 and a non-null user). It appends a JS
     * object with status 0 and the display name followed by the answers, in getQuestionIds order
     * so the columns match the header, and ends with a trailing comma. For example, user Ann with
     * answers x and y gives data: ['Ann','x','y'] and list [Ann, x, y]. On failure, builder and
     * list stay empty.
     */
    void appendUserData(ArrayList list, long vid, StringBuilder builder, int code, User user) {
        if (code == 0 && user != null) {
            String jsStr = "{\n        status: 0,\n        data: [" + toJsString(user.getDisplayName());
            list.add(toCsvField(user.getDisplayName()));

            for (int i = 0; i < collectionResult.getQuestionIds().size(); ++i) {
                long questionId = collectionResult.getQuestionIds().get(i);
                String answer = collectionResult.getAnswersByVid(vid).get(questionId);
                jsStr += "," + toJsString(answer);
                list.add(toCsvField(answer));
            }
            jsStr += "]\n      }";
            builder.append(jsStr);
            builder.append(",");
        }
    }

    /**
     * The first header cell is a fixed string resource and the rest are question texts in
     * getQuestionIds order, joined with commas into the $tableHeader$ placeholder.
     */
    private void appendTableHeader() {
        StringBuilder builder = new StringBuilder();
        builder.append(toJsString(ResourceUtil.getString(2131823705)));
        jsRows.add(ResourceUtil.getString(2131823705));
        for (long questionId : collectionResult.getQuestionIds()) {
            String question = collectionResult.getQuestionMap().get(questionId);
            builder.append(",");
            builder.append(toJsString(question));
            jsRows.add(toCsvField(question));
        }
        Logger.debug("CollectionPreviewActivity", new Object[]{"mHtmlView ", htmlBuilder.toString()});
        int tableHeaderPos = htmlBuilder.indexOf("$tableHeader$");
        Logger.debug("CollectionPreviewActivity", new Object[]{"tableHeaderPos ", tableHeaderPos});
        // Only the first occurrence of the placeholder is replaced.
        htmlBuilder.replace(tableHeaderPos, tableHeaderPos + "$tableHeader$".length(), builder.toString());
        Logger.debug("CollectionPreviewActivity", new Object[]{"mHtmlView.replace success ", htmlBuilder});
    }

    /**
     * Starts one user lookup per submission. Callbacks may return in any order, so each one writes
     * into its own slot of rows and jsParts. done is a one-element array because the anonymous
     * callback cannot change a local int.
     */
    private void appendTableData() {
        final StringBuilder html = htmlBuilder;
        submitterVids = new ArrayList<Long>();
        final int total = collectionResult.getSubmissions().size();
        final String[] rows = new String[total];
        final String[] jsParts = new String[total];
        final int[] done = new int[1];
        // Each row is stored at its submission index when its callback runs. Once every lookup
        // has returned, the rows are added in order and $tableData$ is replaced.
        for (int j = 0; j < total; ++j) {
            // Copy of j, so each callback writes to the slot of its own submission.
            final int index = j;
            RTXReplaceProtocol.GetCollectRsp.Submission sub = collectionResult.getSubmissions().get(j);
            final long vid = sub.vid;
            submitterVids.add(vid);
            IUserManager.get().getUserByIdWithScene(vid, 4, 0L, new IGetUserCallback() {
                @Override
                public void onResult(int code, User user) {
                    ArrayList<String> list = new ArrayList<String>();
                    StringBuilder builder = new StringBuilder();
                    appendUserData(list, vid, builder, code, user);
                    rows[index] = ListJoiner.withSeparator(",").join(list);
                    jsParts[index] = builder.toString();
                    // Only the callback that brings the count to total finishes the table, so the
                    // page loads only after all total lookups have called back.
                    if (++done[0] == total) {
                        finishTableData(html, rows, jsParts);
                    }
                }
            });
        }

        // With no submissions no callback will ever run, so the table is finished here with empty
        // arrays.
        if (total == 0) {
            finishTableData(html, rows, jsParts);
        }
    }

    /**
     * Joins the per-row JS parts in submission order. Each part already ends with a comma, and
     * failed lookups add nothing. It then fills $showFillBtn$, loads the page with a null base URL
     * and shows the fill button. Any exception is logged, and the button then stays hidden.
     */
    private void finishTableData(StringBuilder html, String[] rows, String[] jsParts) {
        // A newer renderHtml call has replaced the builder, so this result belongs to an older
        // render and is dropped.
        if (html != htmlBuilder) {
            return;
        }
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < rows.length; ++i) {
            userLists.add(rows[i]);
            builder.append(jsParts[i]);
        }
        try {
            int tableDataPos = htmlBuilder.indexOf("$tableData$");
            htmlBuilder.replace(tableDataPos, tableDataPos + "$tableData$".length(), builder.toString());
            fillShowFillButton();
            webView.loadDataWithBaseURL(null, htmlBuilder.toString(), "text/html", "UTF-8", null);
            fillButton.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            Logger.error("CollectionPreviewActivity", new Object[]{e});
        }
    }

    /**
     * Without a network only a toast is shown and loading continues, because cached data can still
     * be rendered.
     */
    private void loadData() {
        if (!NetworkUtil.isNetworkConnected()) {
            ToastUtil.showToast(2131823709, 0);
        }

        // A cache hit renders at once. The network result below then overwrites the cache and
        // renders again, and renderHtml resets the builder and lists between the two renders.
        collectionResult = (CollectionResult) CacheManager.getInstance().get(param.collection.getCollectId(), CollectionResult.class);
        if (collectionResult != null) {
            Logger.debug("CollectionPreviewActivity", new Object[]{"load data from cache"});
            renderHtml();
        }

        // not in conversation
        if (!isInConversation()) {
            return;
        }

        RtxRplcService.getService().GetCollect(param.collection.getCollectId(), new ICommonResponseCallback() {
            @Override
            public void onResult(int code, int seq, byte[] resp) {
                // The response is used only when code and seq are both 0; otherwise the cached
                // rendering, if any, stays. Parse errors are only logged.
                if (resp != null && code == 0 && seq == 0) {
                    try {
                        RTXReplaceProtocol.GetCollectRsp getCollectRsp = RTXReplaceProtocol.GetCollectRsp.parseFrom(resp);
                        collectionResult = new CollectionResult(getCollectRsp);

                        CacheManager.getInstance().put(param.collection.getCollectId(), collectionResult);

                        if (collectionResult != null) {
                            Logger.debug("CollectionPreviewActivity", new Object[]{"load data from network"});
                            renderHtml();
                        }
                    } catch (InvalidProtocolBufferNanoException e) {
                        Logger.debug("CollectionPreviewActivity", new Object[]{e.getMessage()});
                    }
                }
            }
        });
    }

    /**
     * Clears jsRows and userLists so that a second render (cache, then network) does not add to
     * the first one. The try only covers starting the creator lookup; errors inside the callbacks
     * are caught there.
     */
    private void renderHtml() {
        htmlBuilder = new StringBuilder();
        htmlBuilder.append(AssetTextUtils.loadAsset(this, AssetTextUtils.TEMPLATE_PATH));

        jsRows.clear();
        userLists.clear();

        try {
            // Placeholders are replaced in this order before the page is loaded. The title is
            // filled in the creator callback, which then fills the table; the page is loaded
            // once every submitter lookup has returned.
            fillTitleInfo();
        } catch (Exception e) {
            Logger.error("CollectionPreviewActivity", new Object[]{e});
        }

    }

    //替换是否显示填写按钮的占位符
    private void fillShowFillButton() {
        // Writes a bare true or false, unlike the other placeholders, which go through toJsString
        // and become quoted literals.
        int tablePos = htmlBuilder.indexOf("$showFillBtn$");
        if (isInConversation()) {
            htmlBuilder.replace(tablePos, tablePos + "$showFillBtn$".length(), "true");
        } else {
            htmlBuilder.replace(tablePos, tablePos + "$showFillBtn$".length(), "false");
        }
    }

    /**
     * Sets the messaging module's current conversation to param.conversationId as a side effect,
     * then reports whether the current account's vid is a member of it. Both loadData and
     * fillShowFillButton rely on it.
     */
    private boolean isInConversation() {
        IMsg.get().setConversation(param.conversationId);
        User selfUser = IMsg.get().getConversationUserById(MK.service(IAccount.class).getVid());

        return selfUser != null;
    }

    /**
     * The positive button sends the collection detail to the conversation and closes this screen;
     * the negative button only dismisses the dialog.
     */
    private void showConfirmSendDialog() {
        DialogUtil.show(this, (String) null, ResourceUtil.getString(2131823714), ResourceUtil.getString(2131824061), ResourceUtil.getString(2131823783), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case DialogInterface.BUTTON_NEGATIVE:
                        dialog.dismiss();
                        break;
                    case DialogInterface.BUTTON_POSITIVE:
                        IMsg.get().sendCollectionMessage(CollectionPreviewActivity.this, param.conversationId, param.collection.getDetail());
                        CollectionPreviewActivity.this.finish();
                        break;
                }
            }
        });
    }

    /**
     * Unlike loadData, a missing network ends this here. On success it builds a message item from
     * the file, registers it as the selected cloud-disk item and opens the forward selector with
     * request code 102, which comes back through onActivityResult.
     */
    private void forwardToCloudDisk() {
        if (!NetworkUtil.isNetworkConnected()) {
            ToastUtil.showToast(2131823709, 0);
            return;
        }

        RtxRplcService.getService().GetForwardFileInfo(param.collection.getCollectId(), new ICommonResponseCallback() {
            @Override
            public void onResult(int code, int seq, byte[] resp) {
                Logger.verbose("CollectionPreviewActivity", new Object[]{"GetForwardFileInfo.onResult", code, seq});
                if (code == 0 && seq == 0 && resp != null) {
                    try {
                        RTXReplaceProtocol.GetCollectFileRsp getFileRsp = RTXReplaceProtocol.GetCollectFileRsp.parseFrom(resp);
                        Logger.verbose("CollectionPreviewActivity", new Object[]{"GetForwardFileInfo  onResult resp", param.collection.getCollectId(), getFileRsp.toString()});

                        fillFileMessage(getFileRsp);

                        MessageItem selectItem = IMsg.get().createCloudDiskMessageItemNew(fileMessage, 15);
                        ICloudDisk.get().setSelectMessageItem(selectItem);

                        Intent selectData = new Intent();
                        Bundle bd = new Bundle();
                        long selectedIndex = 0L;
                        bd.putLong("select_extra_key_select_sub_index", selectedIndex);
                        selectData.putExtra("select_extra_key_key_saved_data", bd);

                        // The selector gets the same index 0 as the saved-data bundle, and the
                        // file name formatted for display.
                        Intent intent = ISelectFactory.get().obtainSelectForMsgForward(CollectionPreviewActivity.this, 1, 0L, selectedIndex, "0", "", StringUtil.formatFileName(getFileRsp.fileName), selectData, 0);
                        intent.putExtra("select_extra_key_forward_op_hidden", true);
                        intent.putExtra("select_extra_key_forward_type", 2);
                        intent.putExtra("select_extra_key_is_show_cloud_disk_folder", true);
                        startActivityForResult(intent, 102);
                    } catch (Throwable e) {
                        Logger.verbose("CollectionPreviewActivity", new Object[]{"GetForwardFileInfo exception", e.getMessage()});
                        // Marks the failure so that the check below shows the error toast.
                        code = 1;
                    }
                }

                // Also covers a non-zero server code. A response with code 0 but a non-zero seq or
                // null data shows no toast.
                if (code != 0) {
                    ToastUtil.showMessage(3, 2131834078, new Object[0]);
                }
            }
        });
    }

    /**
     * Looks up the creator. On success it fills the title, creator name, creation date and filled
     * count. The date comes from getCreateTime read as epoch milliseconds and formatted with the
     * pattern yyyy-MM-dd. If the lookup fails, those four placeholders stay in the text, but the
     * table is still built.
     */
    private void fillTitleInfo() {
        final StringBuilder html = htmlBuilder;
        IUserManager.get().getUserByIdWithScene(param.collection.getCreatorVid(), 4, 0L, new IGetUserCallback() {
            @Override
            public void onResult(int code, User user) {
                if (html != htmlBuilder) {
                    return;
                }
                try {
                    if (code == 0 && user != null) {
                        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                        String createTime = format.format(new Date(param.collection.getCreateTime()));

                        int titlePos = htmlBuilder.indexOf("$title$");
                        htmlBuilder.replace(titlePos, titlePos + "$title$".length(), toJsString(param.collection.getTitle()));
                        int personPos = htmlBuilder.indexOf("$person$");
                        htmlBuilder.replace(personPos, personPos + "$person$".length(), toJsString(user.getDisplayName()));
                        int datePos = htmlBuilder.indexOf("$date$");
                        htmlBuilder.replace(datePos, datePos + "$date$".length(), toJsString(createTime));
                        int readNumPos = htmlBuilder.indexOf("$filledNum$");
                        // The filled count is the number of submissions, formatted into a string
                        // resource.
                        htmlBuilder.replace(readNumPos, readNumPos + "$filledNum$".length(), toJsString(ResourceUtil.getString(2131823731, new Object[]{Integer.valueOf(collectionResult.getSubmissions().size())})));
                    }
                    appendTableHeader();
                    appendTableData();
                } catch (Exception e) {
                    Logger.error("CollectionPreviewActivity", new Object[]{e});
                }
            }
        });
    }

    private void onMenuClick(View view) {
        showDialog();
    }

    private void doBack() {
        finish();
    }

    /**
     * Button 1 is back, 2 carries the title text and 8 opens the menu; onTopBarViewButtonClicked
     * handles only 1 and 8.
     */
    private void initTopBar() {
        topBar.resetTopBar();
        topBar.setButton(1, 2131236417, 0);
        topBar.setButton(2, 0, ResourceUtil.getString(2131823721));
        topBar.setButton(8, 2131236441, 0);
        topBar.setOnButtonClickedListener(this);
    }

    /**
     * Backslashes are doubled first so the escapes added after them are not doubled again. Quotes,
     * '<' and line breaks become HTML entities, so the value stays inside one single-quoted JS
     * literal. For example, a'b becomes 'a&#39;b'. text must not be null.
     */
    private String toJsString(String text) {
        text = text.replace("\\", "\\\\").replace("\u2028", "\\u2028").replace("\u2029", "\\u2029");
        text = text.replace("<", "&lt;").replace("'", "&#39;").replace("\n", "&#10;").replace("\r", "&#10;");
        return "'" + text + "'";
    }

    /**
     * Quotes the field when it contains a comma, a newline, a period, or a space after normalize,
     * and doubles inner quotes only in that case. For example, a,"b" becomes "a,""b""". An empty
     * field becomes "". field must not be null.
     */
    private String toCsvField(String field) {
        if (field.contains(",") || field.contains("\n") || field.contains(".") || StringUtil.normalize(field).contains(" ")) {
            String newField = field;
            if (field.contains("\"")) {
                newField = field.replaceAll("\"", "\"\"");
            }

            field = "\"" + newField + "\"";
        }

        if (field.equals("")) {
            field = "\"\"";
        }

        return field;
    }

    /**
     * The list holds one option, so the single-option branch handles the click and index 0 asks
     * for confirmation. The switch maps 0 to the submission view and 1 to sending for a two-entry
     * list.
     */
    private void showDialog() {
        final List options = new ArrayList();

        options.add(ResourceUtil.getString(2131823713));

        DialogUtil.show(this, (String) null, options, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {

                if (1 == options.size()) {
                    // with a single option, clicking it asks to confirm sending
                    if (which == 0) {
                        showConfirmSendDialog();
                    }
                    return;
                }

                switch (which) {
                    case 0: {
                        ViewCollectionSubmissionActivity_Param param = new ViewCollectionSubmissionActivity_Param();
                        param.collection = CollectionPreviewActivity.this.param.collection;
                        param.conversationId = CollectionPreviewActivity.this.param.conversationId;
                        ResourceUtil.startActivity(ViewCollectionSubmissionActivity.createIntent(CollectionPreviewActivity.this, param));
                        break;
                    }
                    case 1: {
                        showConfirmSendDialog();
                        break;
                    }
                    default:
                        break;
                }

            }
        });
    }

    @Override
    public void onBackClick() {
        doBack();
    }

    @Override
    public void onTopBarViewButtonClicked(View v, int btnId) {
        switch (btnId) {
            case 1:
                doBack();
                break;
            case 8:
                onMenuClick(v);
                break;
        }
    }

    /**
     * The finish animation and transition are applied after super.finish so that they take effect
     * for this exit.
     */
    @Override
    public void finish() {
        super.finish();
        ResourceUtil.applyFinishAnimation(this);
        overridePendingTransition(2130772011, 2130772012);
    }

    @Override
    public void initData(Context context, AttributeSet attrs) {
        super.initData(context, attrs);
    }

    @Override
    public View initLayout(LayoutInflater inflater) {
        setContentView(2131492976);
        return null;
    }

    @Override
    public void bindView() {
        super.bindView();
        topBar = (TopBarView) findViewById(2131297844);
        webView = (WwWebView) findViewById(2131302554);
        fillButton = (LinearLayout) findViewById(2131299387);
    }

    @Override
    public void initView() {
        super.initView();

        fillButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                forwardToCloudDisk();
            }
        });
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (url.equals("collection://filltable")) {
                    ViewCollectionSubmissionActivity_Param param = new ViewCollectionSubmissionActivity_Param();
                    param.collection = CollectionPreviewActivity.this.param.collection;
                    param.conversationId = CollectionPreviewActivity.this.param.conversationId;
                    ResourceUtil.startActivity(ViewCollectionSubmissionActivity.createIntent(CollectionPreviewActivity.this, param));
                    return true;
                } else {
                    return super.shouldOverrideUrlLoading(view, url);
                }
            }
        });
    }

    /**
     * Hands the request code, result data and fileMessage to the messaging module. fileMessage is
     * still null if no forward response was parsed.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        IMsg.get().onActivityResult_CollectionPreviewActivity(this, data, requestCode, fileMessage, getResources().getString(2131823689));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Re-reads the param and reloads on every resume, so returning from the submission screen
     * renders fresh data.
     */
    @Override
    public void onResume() {
        super.onResume();
        param = CollectionPreviewActivity_Param.fromIntent(getIntent());
        loadData();
        initTopBar();
    }
}
