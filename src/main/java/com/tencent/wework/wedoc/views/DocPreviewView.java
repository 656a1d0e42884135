/*
 * Builds a document editing screen from a top bar, a one-line edit bar, an embedded document web
 * view, and a toolbar and tool panel that are inflated from view stubs on first use. mailDocType
 * picks the variant: 1 gives the spreadsheet toolbar and panel, 0 the word toolbar, and any value
 * other than 1 the word panel. init must run before anything else, because it binds the views and
 * looks up the stubs the lazy getters inflate. Toolbar, panel and top bar clicks become web view
 * formatting calls and DocPreviewViewListener callbacks. Undo and redo availability comes back
 * from the web view to the top bar buttons.
 */
package com.tencent.wework.wedoc.views;

import android.app.Activity;
import android.content.Context;
import android.os.Parcelable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.tencent.wework.R;
import com.tencent.wework.common.utils.DebugHelperProxy;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.contact.api.IContactItem;
import com.tencent.wework.contact.api.ISelectFactory;
import com.tencent.wework.contact.api.IUserManager;
import com.tencent.wework.contact.api.SelectFactoryConstant;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.wedoc.listener.DocPreviewViewListener;
import com.tencent.wework.wedoc.model.DocPreviewState;
import com.tencent.wework.wedoc.model.ExcelPreviewState;
import com.tencent.wework.wedoc.view.ColorStyleView;
import com.tencent.wework.wedoc.view.DocExcelToolBar;
import com.tencent.wework.wedoc.view.DocPreviewExcelToolPanel;
import com.tencent.wework.wedoc.view.DocPreviewToolBar;
import com.tencent.wework.wedoc.view.DocPreviewWordToolPanel;
import com.tencent.wework.wedoc.view.DocTopbarView;

import unnamed.ExpressionUtil;
import unnamed.Logger;
import unnamed.StringUtil;
import unnamed.ViewUtils;
import unnamed.ResourceUtil;

/**
 * Registered with the web view as a decoration state listener only inside initWordToolbar, so word
 * undo/redo state reaches the top bar once the word toolbar has been inflated.
 */
public class DocPreviewView extends FrameLayout implements DocPreviewWebView.OnDecorationStateListener {
    private static final String TAG = "DocPreviewView";
    /**
     * 1 selects the spreadsheet layout and 0 the word layout. init assigns it before initTopBar
     * and initEditBar, which both read it.
     */
    protected int mailDocType = 0;
    protected TopBarView topBar;
    protected DocPreviewViewListener listener;
    /**
     * Set in initWebView. Most click handlers call it without a null check, so init must have run
     * before any toolbar or panel click arrives.
     */
    DocPreviewWebView webView;
    private EditText toolEditBar;
    private View toolsPanelContainer;
    private LinearLayout webViewContainer;
    private Context mContext;
    private ViewStub excelToolBarStub;
    private ViewStub wordToolBarStub;
    private DocExcelToolBar excelToolBar;
    private DocPreviewToolBar toolBar;
    private ViewStub excelToolPanelStub;
    private ViewStub wordToolPanelStub;
    private DocPreviewWordToolPanel wordToolPanel;
    private DocPreviewExcelToolPanel excelToolPanel;

    /**
     * Height last applied to a tool panel. Each panel inflation replaces it with
     * ExpressionUtil.getPanelHeight(), and setToolPanelHeight compares against it to skip layout
     * updates that change nothing.
     */
    private int mToolPanelHeight = ResourceUtil.getDimension(R.dimen.b2r) - 1;// 减去一像素

    /**
     * Stores the last value given to refreshToolBarState and is read only there.
     */
    private int currentSelectedToolType = 0;

    public DocPreviewView(Context context) {
        super(context);

        mContext = context;
    }

    public DocPreviewView(Context context, AttributeSet attrs) {
        super(context, attrs);

        mContext = context;
    }

    /**
     * Inflates the spreadsheet panel on first call. The stub is looked up in init, so this must
     * not run before init.
     */
    private DocPreviewExcelToolPanel getExcelToolPanel() {
        if (null == excelToolPanel) {
            excelToolPanel = initExcelToolPanel();
        }
        return excelToolPanel;
    }

    private DocExcelToolBar getExcelToolbar() {
        if (null == excelToolBar) {
            excelToolBar = initExcelToolbar();
        }
        return excelToolBar;
    }

    private DocPreviewWordToolPanel getWordToolPanel() {
        if (null == wordToolPanel) {
            wordToolPanel = initWordToolPanel();
        }
        return wordToolPanel;
    }


    private void goToSelectImage() {
        if (null != listener) {
            listener.clickStartAlbum();
        } else {
            Logger.t(TAG, "goToSelectImage() listener null");
        }
    }

    /**
     * Sends every finished edit in the edit bar to the web view as the current cell value.
     * setToolEditBar takes it off while it writes text itself, so that text is not sent back.
     */
    private TextWatcher innerTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {


        }

        @Override
        public void afterTextChanged(Editable s) {
            if (null != webView) {
                webView.setValueExcel(s.toString());
            }
        }
    };

    /**
     * Spreadsheets get an IME NEXT action and other types DONE. When the bar gains focus, the
     * panel for the current type is hidden, and it is inflated first if it never was.
     */
    private void initEditBar() {
        toolEditBar = findViewById(R.id.bv6);

        if (mailDocType == 1) {
            toolEditBar.setImeOptions(EditorInfo.IME_ACTION_NEXT);
        } else {
            toolEditBar.setImeOptions(EditorInfo.IME_ACTION_DONE);
        }

        toolEditBar.addTextChangedListener(innerTextWatcher);

        toolEditBar.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                //隐藏
                Logger.d(TAG, "toolEditBar onFocusChange():", hasFocus);
                if (hasFocus) {
                    hideToolPanel();
                }
            }
        });
    }

    /**
     * The null check matters because a ViewStub can be inflated only once. The panel is sized to
     * the shared panel height, its clicks go to onExcelToolPanelItemClicked, and it is registered
     * so it receives state from the web view.
     */
    private DocPreviewExcelToolPanel initExcelToolPanel() {
        if (excelToolPanel == null) {
            excelToolPanel = (DocPreviewExcelToolPanel) excelToolPanelStub.inflate();
            LinearLayout.LayoutParams toolPanelLP = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ExpressionUtil.getPanelHeight());
            mToolPanelHeight = ExpressionUtil.getPanelHeight();
            excelToolPanel.setLayoutParams(toolPanelLP);
            excelToolPanel.setActionListener(new DocPreviewExcelToolPanel.ActionListener() {
                @Override
                public void onClick(View v, int type) {
                    onExcelToolPanelItemClicked(v, type);
                }
            });

            if (null != webView) {
                webView.addDecorationStateListener(excelToolPanel);
            }
        }
        return excelToolPanel;
    }

    /**
     * Undo and redo start disabled. Later state arrives because the toolbar is registered as a
     * decoration listener on the web view.
     */
    private DocExcelToolBar initExcelToolbar() {
        if (excelToolBar == null) {
            excelToolBar = (DocExcelToolBar) excelToolBarStub.inflate();
            excelToolBar.setUndo(false);
            excelToolBar.setRedo(false);
            excelToolBar.setActionListener(new DocExcelToolBar.ActionListener() {
                @Override
                public void onClick(View v) {
                    onExcelToolBarClick(v);
                }
            });

            excelToolBar.setOnFocusChangeListener(new DocExcelToolBar.onFocusChangeListener() {
                @Override
                public void setIsFocusTitle(boolean isFocus) {
                    Logger.d(TAG, "excelToolBar focus title:  ++++ ", isFocus);
                }
            });

            if (webView != null) {
                webView.addDecorationStateListener(excelToolBar);
            }
        }
        return excelToolBar;
    }

    /**
     * Passes the listener set so far. setDocPreviewViewListener updates the web view again later,
     * so the two may be called in either order.
     */
    private <T extends Parcelable> void initWebView(String docKey) {
        webViewContainer = (LinearLayout) findViewById(R.id.asz);
        webView = (DocPreviewWebView) findViewById(2131298921);
        webView.setListener(listener);
        webView.setDocKey(docKey);
    }

    private DocPreviewWordToolPanel initWordToolPanel() {
        if (wordToolPanel == null) {
            wordToolPanel = (DocPreviewWordToolPanel) wordToolPanelStub.inflate();
            LinearLayout.LayoutParams toolPanelLP = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ExpressionUtil.getPanelHeight());
            mToolPanelHeight = ExpressionUtil.getPanelHeight();
            wordToolPanel.setLayoutParams(toolPanelLP);
            wordToolPanel.setActionListener(new DocPreviewWordToolPanel.ActionListener() {
                @Override
                public void onClick(View v, int type) {
                    onToolPanelItemClicked(v, type);
                }
            });

            if (webView != null) {
                webView.addDecorationStateListener(wordToolPanel);
            }
        }
        return wordToolPanel;
    }

    /**
     * disableRedo and disableUndo dereference topBar, so initTopBar must have run. Both the
     * toolbar and this view are registered with the web view, so word state updates reach the top
     * bar through onWordStateChangeListener.
     */
    private DocPreviewToolBar initWordToolbar() {
        if (toolBar == null) {
            toolBar = (DocPreviewToolBar) wordToolBarStub.inflate();
            toolBar.setUndo(false);
            toolBar.setRedo(false);
            disableRedo();
            disableUndo();
            toolBar.setActionListener(new DocPreviewToolBar.ActionListener() {
                @Override
                public void onClick(View v) {
                    onToolBarClick(v);
                }
            });

            toolBar.setOnFocusChangeListener(new DocPreviewToolBar.onFocusChangeListener() {
                @Override
                public void setIsFocusTitle(boolean isFocus) {
                    Logger.d(TAG, "toolBar focus title:  ++++ ", isFocus);
                }
            });

            if (webView != null) {
                webView.addDecorationStateListener(toolBar);
                webView.addDecorationStateListener(DocPreviewView.this);
            }
        }
        return toolBar;
    }

    /**
     * Reports tool types 1, 5, 6 and 7 to the listener. Types 1, 5 and 6 are the values
     * refreshToolBarState turns into the keyboard, font and table highlights for spreadsheets.
     * Undo, redo and clear are sent to the web view as format command strings.
     */
    private void onExcelToolBarClick(View view) {
        if (view == null) {
            return;
        }
        int clickId = view.getId();
        if (clickId == R.id.cbk) {
            if (null != listener) {
                listener.onToolBarClicked(1);
            }
        } else if (clickId == R.id.cbi) {
            //字体
            getExcelToolPanel().changeToTextToolPanel();

            if (null != listener) {
                listener.onToolBarClicked(5);
            }
        } else if (clickId == R.id.cbj) {
            //表格
            getExcelToolPanel().changeToFormToolPanel();

            if (null != listener) {
                listener.onToolBarClicked(6);
            }
        } else if (clickId == R.id.cbm) {
            //撤销
            if (webView != null) {
                webView.format("undo");
            }
        } else if (clickId == R.id.cbl) {
            //恢复
            if (webView != null) {
                webView.format("redo");
            }
        } else if (clickId == R.id.cbh) {
            //清除格式
            if (webView != null) {
                webView.format("clearSelection");
            }

            if (null != listener) {
                listener.onToolBarClicked(7);
            }
        }
    }

    /**
     * The view tag must be an Integer for types 2 (text color) and 4 (cell background), and a
     * String for types 1, 3 and 5. Otherwise the cast throws. Type 3 sends the tag as an "align"
     * value, and types 1 and 5 send it as a format command name.
     */
    private void onExcelToolPanelItemClicked(View v, int type) {
        Logger.d(TAG, "onExcelToolPanelItemClicked()", type, v == null ? "null" : v.getTag());
        if (v == null) {
            return;
        }
        if (type == 2) {
            webView.setColor((int) v.getTag());
        } else if (type == 4) {
            webView.setFormBackgroundColor((int) v.getTag());
        } else if (type == 1) {
            webView.format((String) v.getTag());
        } else if (type == 3) {
            webView.format("align", (String) v.getTag());
        } else if (type == 5) {
            webView.format((String) v.getTag());
        }
    }

    /**
     * The instanceof checks come first, so any TextView reaches setFontSize with its tag and never
     * gets to the id comparisons. Any ColorStyleView likewise sets a color.
     */
    private void onToolBarClick(View v) {
        if (v instanceof TextView) {
            webView.setFontSize((int) v.getTag());
        } else if (v instanceof ColorStyleView) {
            webView.setColor((int) v.getTag());
        } else {
            int clickId = v.getId();
            if (clickId == R.id.bv7) {
                //键盘
                if (null != listener) {
                    listener.onToolBarClicked(1);
                }
                //隐藏
                hideToolPanel();
            } else if (clickId == R.id.bva) {
                webView.setToDo();
            } else if (clickId == R.id.bv9) {
                //插入照片

                goToSelectImage();

            } else if (clickId == R.id.bvb) {
                //撤销
                webView.undo();
            } else if (clickId == 2131298907) {
                //恢复
                webView.redo();
                // Only in debug mode does redo also report onCooperationButtonClicked(false).
                if (DebugHelperProxy.isDebugMode() && null != listener) {
                    listener.onCooperationButtonClicked(false);
                }
            } else if (clickId == 2131298906) {
                //段落
                getWordToolPanel().changeToTextParagraphPanel();
                if (null != listener) {
                    listener.onToolBarClicked(3);
                }
            } else if (clickId == R.id.bv5) {
                //表格
                webView.insertTable();
            } else if (clickId == R.id.bv1) {
                //字体
                getWordToolPanel().changeToTextStylePanel();
                if (null != listener) {
                    listener.onToolBarClicked(2);
                }
            } else if (clickId == R.id.bv0) {
                //清除格式
                if (null != listener) {
                    listener.onToolBarClicked(7);
                }
            } else if (clickId == R.id.buv) {
                //@
                ISelectFactory selectFactory = ISelectFactory.get();
                // The cast requires that the view was created with an Activity context.
                Activity activity = (Activity) mContext;
                selectFactory.openDocAtMemberSelect(activity, null, null, null, new SelectFactoryConstant.SelectCallback() {
                    @Override
                    public void onSelectReulst(Activity activity, boolean isCancel, IContactItem[] result) {
                        // On cancel the web view still gets a reply: an empty JSON array, "[]".
                        if (isCancel) {
                            JSONArray jsonArray = new JSONArray();
                            webView.mentionPerson(jsonArray.toJSONString());
                            return;
                        }

                        // Copies the selected items' local ids so the user records can be fetched
                        // in one call.
                        long[] userLocalIdList = new long[result.length];
                        for (int i = 0; i < result.length; i++) {
                            userLocalIdList[i] = result[i].getItemId();
                        }
                        IUserManager.get().getUserByIdWithScene(userLocalIdList,
                                4, 0,
                                (errCode, userList) -> {
                                    // Only a zero error code sends mentions. On failure the web
                                    // view gets no reply.
                                    if (0 == errCode) {
                                        JSONArray jsonArray = new JSONArray();
                                        for (User user : userList) {

                                            // Each user becomes one object. Two selected users
                                            // produce [{"vid":…,"name":…,"en_name":""},{…}], with
                                            // the remote id as vid and the display name as name.
                                            JSONObject jsonObject = new JSONObject();
                                            jsonObject.put("vid", user.getRemoteId());
                                            jsonObject.put("name",
                                                    user.getDisplayName("", true, 2131824167, false, false));
                                            jsonObject.put("en_name", "");
                                            jsonArray.add(jsonObject);
                                        }
                                        webView.mentionPerson(jsonArray.toJSONString());
                                    }
                                });
                    }
                }, false);

            } else if (clickId == R.id.bv2) {
                webView.discuss();
            }
        }
    }

    /**
     * Types 3, 1, 2 and 7 change color, font size, font style and alignment, and leave the panel
     * open. Types 4, 5 and 6 apply a header, paragraph marker or to-do item, report tool type 1
     * (keyboard) to the listener, and hide the panel.
     */
    private void onToolPanelItemClicked(View v, int type) {
        Logger.d(TAG, "onToolPanelItemClicked()", type, v == null ? "null" : v.getTag());
        if (v == null) {
            return;
        }
        if (type == 3) {
            webView.setColor((int) v.getTag());
        } else if (type == 1) {
            webView.setFontSize((int) v.getTag());
        } else if (type == 2) {
            webView.toggleFontStyle((String) v.getTag());
        } else if (type == 4) {

            webView.setHeaderStyle((String) v.getTag());

            if (null != listener) {
                listener.onToolBarClicked(1);
            }
            hideToolPanel();
        } else if (type == 5) {
            webView.setParagraphSpot((String) v.getTag());
            if (null != listener) {
                listener.onToolBarClicked(1);
            }
            //隐藏
            hideToolPanel();
        } else if (type == 6) {
            webView.setToDo();
            if (null != listener) {
                listener.onToolBarClicked(1);
            }
            //隐藏
            hideToolPanel();
        } else if (type == 7) {
            webView.setAlign((String) v.getTag());
        }
    }

    /**
     * Removes the edit bar's text watcher and focus listener, then takes the web view out of its
     * container.
     */
    public void destroy() {
        if (null != toolEditBar) {
            toolEditBar.removeTextChangedListener(innerTextWatcher);
            toolEditBar.setOnFocusChangeListener(null);
        }

        if (null != webViewContainer) {
            webViewContainer.removeView(webView);
        }
    }

    /**
     * Top bar button 16 is redo and 64 is undo, the same ids the click switch in initTopBar
     * handles.
     */
    public void disableRedo() {
        topBar.setButtonEnabled(16, false);
    }

    public void disableUndo() {
        topBar.setButtonEnabled(64, false);
    }

    public void enableRedo() {
        topBar.setButtonEnabled(16, true);
    }

    public void enableUndo() {
        topBar.setButtonEnabled(64, true);
    }

    public void focusToolEditBar() {
        if (null != toolEditBar) {
            toolEditBar.requestFocus();
        }
    }

    public EditText getToolEditBar() {
        return toolEditBar;
    }

    public View getToolsPanelContainer() {
        return toolsPanelContainer;
    }

    public TopBarView getTopBar() {
        return topBar;

    }

    public View getWebViewContainer() {
        return webViewContainer;
    }

    /**
     * Public entry point that inflates the word toolbar on first use. This also disables the top
     * bar undo/redo buttons.
     */
    public DocPreviewToolBar getWordToolbar() {
        if (toolBar == null) {
            toolBar = initWordToolbar();
        }
        return toolBar;
    }

    @Override
    public void onExcelStateChangeListener(ExcelPreviewState state) {

    }

    /**
     * Copies the web view's word undo/redo availability onto top bar buttons 64 and 16.
     */
    @Override
    public void onWordStateChangeListener(DocPreviewState state) {
        if (state.isCanReDo()) {
            enableRedo();
        } else {
            disableRedo();
        }

        if (state.isCanUnDo()) {
            enableUndo();
        } else {
            disableUndo();
        }
    }

    /**
     * The toolbar is inflated even just to hide it. A mailDocType other than 0 or 1 changes
     * nothing.
     */
    public void hideToolBar(boolean withAnim) {
        if (mailDocType == 1) {
            ViewUtils.setVisible(getExcelToolbar(), false);
        } else if (mailDocType == 0) {
            ViewUtils.setVisible(getWordToolbar(), false);
        }
    }

    public void showToolBar(boolean withAnim) {
        if (mailDocType == 1) {
            ViewUtils.setVisible(getExcelToolbar(), true);
        } else if (mailDocType == 0) {
            ViewUtils.setVisible(getWordToolbar(), true);
        }
    }

    public void hideToolEditBar() {
        toolEditBar.setVisibility(View.GONE);
    }

    /**
     * Only type 1 uses the spreadsheet panel. Every other type uses the word panel.
     */
    public void hideToolPanel() {
        if (mailDocType == 1) {
            ViewUtils.setVisible(getExcelToolPanel(), false);
        } else {
            ViewUtils.setVisible(getWordToolPanel(), false);
        }
    }

    /**
     * The type is stored first because initTopBar and initEditBar branch on it. The stubs are
     * found last, so the lazy getters work only after init returns.
     */
    public void init(String docKey, int mailDocType) {
        this.mailDocType = mailDocType;
        initTopBar();
        initEditBar();
        initWebView(docKey);

        wordToolBarStub = findViewById(R.id.cb_);
        excelToolBarStub = findViewById(R.id.cbg);
        toolsPanelContainer = findViewById(R.id.asx);
        wordToolPanelStub = findViewById(R.id.cba);
        excelToolPanelStub = findViewById(R.id.cbf);
    }

    /**
     * The right text label depends on the type. Button 128 is added disabled. Undo (64) and redo
     * (16) buttons exist only for non-spreadsheet documents. Buttons 1, 8 and 128 go to the
     * listener, and 64 and 16 go straight to the web view.
     */
    protected void initTopBar() {
        topBar = (TopBarView) findViewById(2131298917);
        topBar.setButton(1, R.drawable.a_6, null);
        String rightTextStr = ResourceUtil.getString(R.string.cxh);
        if (mailDocType == 1) {
            rightTextStr = ResourceUtil.getString(R.string.cyh);
        }
        topBar.setButton(2, 0, rightTextStr);

        topBar.setButton(128, R.drawable.a26, 0);
        topBar.setButtonEnabled(128, false);
        if (mailDocType != 1) {
            topBar.setButton(64, 0, 0);
            topBar.setButton(16, 0, 0);
        }

        topBar.setOnButtonClickedListener(new TopBarView.OnTopBarButtonClickListener() {
            @Override
            public void onTopBarViewButtonClicked(View v, int id) {
                switch (id) {
                    case 1:
                        if (null != listener) {
                            listener.clickTopBarLeftButton(v);
                        }
                        break;
                    case 8:
                        if (null != listener) {
                            listener.clickTopBarRightButton(v);
                        }
                        break;
                    case 128:
                        if (null != listener) {
                            listener.clickTopBarRightSecondButton(v);
                        }
                        break;
                    case 64:
                        webView.undo();
                        break;
                    case 16:
                        webView.redo();
                        break;
                }
            }
        });
    }

    /**
     * Clears every highlight, then marks at most one. A type the branches do not list leaves none
     * marked. For example, a spreadsheet with toolType 5 highlights only the font icon, and
     * toolType 3 highlights nothing.
     */
    public void refreshToolBarState(int toolType) {

        currentSelectedToolType = toolType;

        if (mailDocType == 1) {
            getExcelToolbar().clearBarSelectedState();
            if (currentSelectedToolType == 1) {
                getExcelToolbar().setKeyboardIvSelected(true);
            } else if (currentSelectedToolType == 5) {
                getExcelToolbar().setFormatFontIvSelected(true);
            } else if (currentSelectedToolType == 6) {
                getExcelToolbar().setTableIvSelected(true);
            }
        } else {
            getWordToolbar().clearBarSelectedState();
            if (currentSelectedToolType == 1) {
                getWordToolbar().setKeyboardIvSelected(true);
            } else if (currentSelectedToolType == 3) {
                getWordToolbar().setParagraphSpotTvSelected(true);
            } else if (currentSelectedToolType == 2) {
                getWordToolbar().setFormatFontIvSelected(true);
            }
        }
    }

    /**
     * Safe to call before or after init. If the web view already exists, it gets the new listener
     * immediately.
     */
    public void setDocPreviewViewListener(DocPreviewViewListener l) {
        listener = l;
        if (null != webView) {
            webView.setListener(listener);
        }
    }

    public void setOnEditorActionListener(TextView.OnEditorActionListener actionListener) {
        if (null != toolEditBar) {
            toolEditBar.setOnEditorActionListener(actionListener);
        }
    }

    /**
     * A count above 1 shows button 8, the button whose clicks go to clickTopBarRightButton, and on
     * a DocTopbarView a badge with the count, so 3 shows "3". A count of 0 or 1 removes the button
     * icon and hides the badge.
     */
    public void setOnlineReaders(int onlineReaderCount) {
        //        在线编辑人数
        if (onlineReaderCount > 1) {
            topBar.setButton(8, R.drawable.a29, 0);
            if (topBar instanceof DocTopbarView) {
                ((DocTopbarView) topBar).setTopbarRightBtn4RightTopText(String.valueOf(onlineReaderCount));
            }
        } else {
            topBar.setButton(8, 0, 0);
            if (topBar instanceof DocTopbarView) {
                ((DocTopbarView) topBar).setTopbarRightBtn4RightTopTextGone();
            }
        }
    }

    /**
     * The watcher is removed while the text is set, so a value from the web view is not sent back
     * through setValueExcel. The cursor moves to the end, and any exception from setSelection is
     * swallowed before the watcher is added back.
     */
    public void setToolEditBar(String content) {
        toolEditBar.removeTextChangedListener(innerTextWatcher);
        toolEditBar.setText(content);
        try {
            if (!StringUtil.isEmpty(content)) {
                toolEditBar.setSelection(content.length());
            }
        } catch (Exception ex) {

        }
        toolEditBar.addTextChangedListener(innerTextWatcher);
    }

    public void setToolEditBarHint(String value) {
        toolEditBar.setHint(value);
    }

    /**
     * The early return compares against the last recorded height. If no panel is inflated yet,
     * getting it inflates it, which resets the field to the default panel height; the new params
     * then override it. For example, a first call with 600 inflates the panel, applies 600 and
     * stores 600.
     */
    public void setToolPanelHeight(int height) {
        LinearLayout.LayoutParams toolPanelLP = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, height);
        Logger.d(TAG, "setToolPanelHeight()", mToolPanelHeight, height);
        if (mToolPanelHeight == height) {
            return;
        }
        if (mailDocType == 1) {
            getExcelToolPanel().setLayoutParams(toolPanelLP);
        } else {
            getWordToolPanel().setLayoutParams(toolPanelLP);
        }
        mToolPanelHeight = height;
    }

    /**
     * Restores the edit bar hidden by hideToolEditBar. Before init, toolEditBar is null.
     */
    public void showToolEditBar() {
        toolEditBar.setVisibility(View.VISIBLE);
    }

    /**
     * Like hideToolPanel, it inflates the panel on first use, choosing the spreadsheet panel only
     * when mailDocType is 1.
     */
    public void showToolPanel() {
        if (mailDocType == 1) {
            ViewUtils.setVisible(getExcelToolPanel(), true);
        } else {
            ViewUtils.setVisible(getWordToolPanel(), true);
        }
    }
}
