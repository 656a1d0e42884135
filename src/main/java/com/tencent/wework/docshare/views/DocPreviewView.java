/*
 * Holds a document preview screen made of a top bar, two editing toolbars and a DocPreviewWebView,
 * all looked up by resource id inside this layout. init stores the preview type and file type,
 * then sets up the top bar, the toolbars and the web view in that order, because later steps read
 * what earlier ones set. Toolbar and top bar clicks become web view editing calls or
 * DocPreviewViewListener callbacks. Keyboard visibility is inferred from height changes in
 * onSizeChanged. Together with title focus, edit permission, the creator flag and file type, it
 * decides whether the V2 toolbar returned by getToolBar is shown and how its submit button looks.
 */
package com.tencent.wework.docshare.views;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.docshare.api.DocFileType;
import com.tencent.wework.docshare.api.DocPreviewActivity_DocPreviewType;
import com.tencent.wework.docshare.listener.AnimationListenerAdapter;
import com.tencent.wework.docshare.listener.DocPreviewViewListener;
import com.tencent.wework.wedoc.view.ColorStyleView;
import com.tencent.wework.docshare.view.DocPreviewToolBar;
import com.tencent.wework.docshare.view.DocPreviewToolBarV2;

import unnamed.Logger;
import unnamed.ResourceUtil;

public class DocPreviewView extends FrameLayout {
    private static final String TAG = "DocPreviewView";

    protected TopBarView topBar;

    /**
     * Only its click and title-focus callbacks are used here; showing, hiding and the submit
     * button all go through toolBarV2.
     */
    private DocPreviewToolBar toolBar;
    private DocPreviewToolBarV2 toolBarV2;
    /**
     * Assigned in initWebView, so the click and focus handlers depend on init having run.
     */
    private DocPreviewWebView webView;
    private boolean isOtherEditable = false; // 是否可被他人编辑
    private TextView enableOtherEditTv;
    private boolean isKBShown = false; // 是否正在显示软键盘
    private boolean isFocusTitle = false; // 标题是否有焦点
    private boolean isCreator = false; // 是否文档创建者
    private boolean isSendButtonEnable = false; // 发送按钮是否可用

    // softkeyboard监听
    private int oriViewHeight = 0; // 初始view的高度

    // 当前预览窗口的类型
    protected int previewType;
    /**
     * Only DocFileType.WORD allows the toolbar to be shown.
     */
    private DocFileType fileType;
    /**
     * May be null. Each callback site here checks it before calling, and initWebView hands the
     * current value to the web view.
     */
    protected DocPreviewViewListener listener;

    public DocPreviewView(Context context) {
        super(context);
    }

    public DocPreviewView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 点击工具条中的插入图片功能， 跳转到本地相册
     */
    private void goToSelectImage() {
        if (listener != null) {
            listener.clickStartAlbum();
        } else {
            Logger.t(TAG, "goToSelectImage() listener null");
        }
    }

    /**
     * 工具条 submit 按钮点击事件
     */
    private void handleSubmitButtonClicked() {
        if (listener != null) {
            listener.onSubmitButtonClicked();
        } else {
            Logger.t(TAG, "goToSelectImage() listener null");
        }
    }

    /**
     * 初始化 可编辑设置tab
     */
    private void initEditableButton() {
        enableOtherEditTv = (TextView) findViewById(2131298865);
        // 草稿算创建
        if (previewType == DocPreviewActivity_DocPreviewType.CREATE.getValue()
                || previewType == DocPreviewActivity_DocPreviewType.DRAFT.getValue()) {

            final Drawable drawable = getResources().getDrawable(2131231774);
            drawable.setBounds(0, 0, 42, 42);
            enableOtherEditTv.setCompoundDrawables(drawable, null, null, null);

            enableOtherEditTv.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    isOtherEditable = !isOtherEditable;
                    if (isOtherEditable) {
                        enableOtherEditTv.setSelected(true);
                    } else {
                        enableOtherEditTv.setSelected(false);
                    }
                    webView.updateAuthority(isOtherEditable);
                }
            });
            enableOtherEditTv.setVisibility(View.VISIBLE);
        } else {
            enableOtherEditTv.setVisibility(View.GONE);
        }
    }

    /**
     * 初始化工具条
     */
    private void initToolBar() {
        // The focus callbacks below read webView, which initWebView assigns after this method
        // returns. They therefore rely on init finishing before focus changes.
        toolBar = (DocPreviewToolBar) findViewById(2131298862);
        toolBar.setActionListener(new DocPreviewToolBar.ActionListener() {

            @Override
            public void onClick(View v) {
                onToolBarClick(v);
            }
        });

        toolBar.setOnFocusChangeListener(new DocPreviewToolBar.onFocusChangeListener() {
            @Override
            public void setIsFocusTitle(boolean isFocusTitle) {
                Logger.d(TAG, "focus title:  ++++ ", DocPreviewView.this.isFocusTitle, isFocusTitle);
                // Acts only when title focus actually changes. It shows the toolbar if the web
                // view holds focus, since the title and keyboard tests pass whenever toolBarV2
                // exists; otherwise it hides the toolbar with a fade.
                if (DocPreviewView.this.isFocusTitle != isFocusTitle) {
                    Logger.d(TAG, "focus title:", isFocusTitle);

                    DocPreviewView.this.isFocusTitle = isFocusTitle;
                    if (webView.hasFocus() && !caseFocusTitleForToolBar() && caseSoftInputState()) {
                        showToolBar(true);
                    } else {
                        hideToolBar(true);
                    }
                }
            }
        });

        toolBarV2 = (DocPreviewToolBarV2) findViewById(2131298863);

        // VIEW previews get one label and colour, with the enable state taken from
        // refreshSubmitButtonState. Every other type gets another label and colour and starts
        // disabled. The tag stores the chosen colour resource id.
        if (previewType == DocPreviewActivity_DocPreviewType.VIEW.getValue()) {
            toolBarV2.setSubmitButtonText(ResourceUtil.getString(2131823804));
            toolBarV2.setSubmitButtonTextColor(ResourceUtil.getColor(2131100977));
            toolBarV2.setTag(2131100977);
            refreshSubmitButtonState();
        } else {
            toolBarV2.setSubmitButtonText(ResourceUtil.getString(2131824061));
            toolBarV2.setSubmitButtonTextColor(ResourceUtil.getColor(2131100978));
            toolBarV2.setSubmitButtonEnable(false);
            toolBarV2.setTag(2131100978);
        }

        toolBarV2.setActionListener(new DocPreviewToolBarV2.ActionListener() {

            @Override
            public void onClick(View v) {
                onToolBarV2Click(v);
            }
        });
        toolBarV2.setOnFocusChangeListener(new DocPreviewToolBarV2.onFocusChangeListener() {
            @Override
            public void setIsFocusTitle(boolean isFocusTitle) {
                Logger.d(TAG, "focus title:  ==== ", DocPreviewView.this.isFocusTitle, isFocusTitle);
                if (DocPreviewView.this.isFocusTitle != isFocusTitle) {
                    Logger.d(TAG, "focus title:", isFocusTitle);

                    DocPreviewView.this.isFocusTitle = isFocusTitle;
                    if (webView.hasFocus() && !caseFocusTitleForToolBar() && caseSoftInputState()) {
                        showToolBar(true);
                    } else {
                        hideToolBar(true);
                    }
                }
            }
        });
    }

    /**
     * @param docKey 文档的标识
     */
    private <T extends Parcelable> void initWebView(String docKey) {
        // Must run after initToolBar, because the web view receives getToolBar() as its
        // decoration-state listener, and that is null before toolBarV2 is found.
        webView = (DocPreviewWebView) findViewById(2131298921);
        webView.setListener(listener);// 设置listener
        webView.setDecorationStateListener(getToolBar());

        webView.setDocKey(docKey);
        webView.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Gaining focus shows the toolbar with a fade when the title and keyboard tests
                // pass; losing focus hides it.
                if (hasFocus && !caseFocusTitleForToolBar() && caseSoftInputState()) {
                    showToolBar(true);
                } else {
                    hideToolBar(true);
                }
            }
        });
    }

    /**
     * 工具条的点击事件
     */
    private void onToolBarClick(View v) {
        // Dispatch is by view class first: a TextView's tag carries the font size and a
        // ColorStyleView's tag the colour, and both tags must hold Integer values. Only other
        // views are matched by id.
        if (v instanceof TextView) { // 点击了字体大小的按钮
            webView.setFontSize((Integer) v.getTag());
        } else if (v instanceof ColorStyleView) {
            webView.setColor((Integer) v.getTag());
        } else {
            int id = v.getId();

            if (id == 2131298905) {
                // 点击了键盘收起图标
                ResourceUtil.hideSoftInput(v);
            } else if (id == 2131298896) {
                webView.createComment();
            } else if (id == 2131298914) {
                // 点击了任务图标
                webView.setToDo();
            } else if (id == 2131298903) {
                // 点击了插入图片图标
                hideToolBar(false);
                // The toolbar has just been hidden without a fade. The album request then goes to
                // the listener, or is only logged when no listener is set.
                goToSelectImage();
            } else if (id == 2131298892) {
                webView.toggleBold();
            } else if (id == 2131298915) {
                webView.undo();
            } else if (id == 2131298907) {
                webView.redo();
            } else if (id == 2131298906) {
                // This toolbar always requests the bullet style; the V2 handler takes the style
                // string from the button tag instead.
                webView.setParagraphSpot("bullet");
            } else if (id == 2131298904) {
                webView.insertTable();
            }
        }
    }

    /**
     * Uses the same id dispatch as onToolBarClick, plus submit, table row and column edits, title
     * and cooperation. Here font size is matched by id rather than by TextView class, and its tag
     * must be an Integer.
     */
    private void onToolBarV2Click(View v) {
        // 点击了字体颜色的按钮
        if (v instanceof ColorStyleView) {
            webView.setColor((Integer) v.getTag());
        } else {
            int id = v.getId();
            if (id == 2131298905) {
                // 点击了键盘收起图标
                ResourceUtil.hideSoftInput(v);
            } else if (id == 2131298896) {
                webView.createComment();
            } else if (id == 2131298914) {
                // 点击了任务图标
                webView.setToDo();
            } else if (id == 2131298903) {
                // 点击了插入图片图标
                hideToolBar(false);
                goToSelectImage();
            } else if (id == 2131298892) {
                webView.toggleBold();
            } else if (id == 2131298915) {
                webView.undo();
            } else if (id == 2131298907) {
                webView.redo();
            } else if (id == 2131298906) {
                // The tag must be the paragraph style String that is passed to the web view.
                webView.setParagraphSpot((String) v.getTag());
            } else if (id == 2131298904) {
                webView.insertTable();
            } else if (id == 2131304604) {
                // 点击了发送按钮
                handleSubmitButtonClicked();
            } else if (id == 2131298908) {
                webView.tableInsertCol();
            } else if (id == 2131298909) {
                webView.tableInsertRow();
            } else if (id == 2131298910) {
                webView.tableRemoveCol();
            } else if (id == 2131298911) {
                webView.tableRemoveRow();
            } else if (id == 2131298900) {
                // 字体大小
                webView.setFontSize((Integer) v.getTag());
            } else if (id == 2131298913) {
                // 点击了插入标题图标
                webView.setTitle();
            } else if (id == 2131298897) {
                // 切换开关状态
                isOtherEditable = !isOtherEditable;
                // The state is flipped locally first, so later calls to refreshSubmitButtonState
                // and shouldShowToolBar see it even when no listener is set.
                if(listener != null) {
                    listener.onCooperationButtonClicked(isOtherEditable);
                }
            }
        }

    }

    /**
     * 发送按钮状态刷新
     */
    private void refreshSubmitButtonState() {
        // Nothing happens until initToolBar has found toolBarV2.
        if (getToolBar() != null) {
            if (previewType == DocPreviewActivity_DocPreviewType.VIEW.getValue()) {
                // In VIEW previews the button becomes an enabled send action at size 17 only while
                // sending is allowed and the keyboard is up. Otherwise it is disabled and shows a
                // size 12 status label chosen by isOtherEditable. Other preview types only toggle
                // enabled and keep the label set in initToolBar.
                if (isSendButtonEnable && isKBShown) {
                    getToolBar().setSubmitButtonEnable(true);
                    getToolBar().setSubmitButtonText(ResourceUtil.getString(2131823804));
                    getToolBar().setSubmitButtonTextSize(17f);
                } else {
                    getToolBar().setSubmitButtonEnable(false);
                    if (isOtherEditable) {
                        getToolBar().setSubmitButtonText(ResourceUtil.getString(2131825431));
                    } else {
                        getToolBar().setSubmitButtonText(ResourceUtil.getString(2131825437));
                    }
                    getToolBar().setSubmitButtonTextSize(12f);
                }
            } else {
                getToolBar().setSubmitButtonEnable(isSendButtonEnable);
            }
        }
    }

    /**
     * False before init, because webView is null, and for any file type but WORD. Otherwise the
     * keyboard, the edit permission or the creator flag each suffices once the web view reports
     * ready.
     */
    private boolean shouldShowToolBar() {
        // 如果正在显示键盘，或者  有可编辑权限 ，则需要显示工具条
        return (fileType == DocFileType.WORD && (isKBShown || isOtherEditable || isCreator) &&
                (webView != null && webView.isReady()));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // oriViewHeight keeps the tallest height seen, taken as the height without a keyboard.
        // Example: tallest 1800 and status bar 72. A height of 1000 gives 800 > 72, so the
        // keyboard counts as shown; 1760 gives 40, so it does not.
        if (h > oriViewHeight) {
            oriViewHeight = h;
        }
        int statusBarHeight = ResourceUtil.getStatusBarHeight();
        isKBShown = oriViewHeight - h > statusBarHeight;

        // Posted, so the toggle runs after this callback returns, and without a fade.
        post(new Runnable() {
            @Override
            public void run() {
                // While toolBarV2 exists the title test is false and the keyboard test true, so
                // this path calls showToolBar, which then decides via shouldShowToolBar.
                if (!caseFocusTitleForToolBar() && caseSoftInputState()) {
                    showToolBar(false);
                } else {
                    hideToolBar(false);
                }
            }
        });
    }

    public DocPreviewToolBarV2 getToolBar() {
        return toolBarV2;
    }

    public TopBarView getTopBar() {
        return topBar;
    }

    /**
     * 将工具条隐藏
     *
     * @param animation 是否显示动画
     */
    public void hideToolBar(boolean animation) {
        // Returning early when the toolbar is already GONE keeps repeated calls from restarting
        // the fade. With animation false the change is immediate.
        if (getToolBar() == null || getToolBar().getVisibility() == View.GONE) return;
        getToolBar().setVisibility(View.GONE);
        if (!animation) return;

        // A 200 ms fade from opaque to transparent. At its end visibility is set to GONE again and
        // the animation is cleared.
        AlphaAnimation showAnim = new AlphaAnimation(1.0f, 0.f);
        showAnim.setDuration(200);
        showAnim.setAnimationListener(new AnimationListenerAdapter() {
            @Override
            public void onAnimationEnd(Animation animation) {
                getToolBar().setVisibility(View.GONE);
                getToolBar().clearAnimation();
            }
        });
        getToolBar().startAnimation(showAnim);
    }

    /**
     * @param previewType 预览类型(创建,查看等)
     * @param docKey      文档的标识
     * @param fileType    文档类型
     */
    public void init(int previewType, String docKey, DocFileType fileType) {
        // Both fields must be stored first, because initTopBar and initToolBar branch on
        // previewType.
        this.previewType = previewType;
        this.fileType = fileType;

        initTopBar();
        initToolBar();
        initWebView(docKey);
    }

    /**
     * 初始化topbar
     */
    protected void initTopBar() {
        topBar = (TopBarView) findViewById(2131298917);
        // 1, 128 and 8 are the codes the click listener below maps to the left, right and
        // second-right callbacks; code 2 has no case there.
        topBar.setButton(1, 2131236417, null);
        topBar.setButton(2, 0, 2131825447);
        // Create and draft previews give button 8 no icon, while other types set one. Either way
        // it starts disabled.
        if (previewType == DocPreviewActivity_DocPreviewType.CREATE.getValue()
                || previewType == DocPreviewActivity_DocPreviewType.DRAFT.getValue()) {
            topBar.setButton(128, 0, 0);
            topBar.setButton(8, 0, 0);
        } else {
            topBar.setButton(128, 0, 0);
            topBar.setButton(8, 2131236421, 0);
        }
        topBar.setButtonEnabled(8, false);
        topBar.setOnButtonClickedListener(new TopBarView.OnTopBarButtonClickListener() {
            @Override
            public void onTopBarViewButtonClicked(View v, int buttonClickType) {
                switch (buttonClickType) {
                    case 1:
                        if (listener != null) {
                            listener.clickTopBarLeftButton(v);
                        }
                        break;
                    case 128: {
                        if (listener != null) {
                            listener.clickTopBarRightButton(v);
                        }
                        break;
                    }
                    case 8: {
                        if (listener != null) {
                            listener.clickTopBarRightSecondButton(v);
                        }
                    } break;
                }
            }
        });
    }

    public boolean isKBShown() {
        return isKBShown;
    }

    public boolean isOtherEditable() {
        return isOtherEditable;
    }

    /**
     * 设置DocPreviewViewListener
     */
    public void setDocPreviewViewListener(DocPreviewViewListener listener) {
        this.listener = listener;
        // If the web view already exists it gets the new listener now; otherwise initWebView
        // passes the stored one later.
        if (webView != null) {
            webView.setListener(listener);
        }
    }

    public void setIsCreator(boolean creator) {
        // Only stored; it takes effect the next time showToolBar checks shouldShowToolBar.
        isCreator = creator;
    }

    public void setIsOtherEditable(boolean isOtherEditable) {
        // Only stored; the toolbar and the submit label pick it up on the next showToolBar or
        // refreshSubmitButtonState.
        this.isOtherEditable = isOtherEditable;
    }

    /**
     * 设置按钮开关状态
     * */
    public void setSubmitButtonEnable(boolean enable) {
        // Stores the flag and re-applies it. In VIEW previews the keyboard must also be up for the
        // button to be enabled.
        isSendButtonEnable = enable;
        refreshSubmitButtonState();
    }

    /**
     * 显示底部工具栏
     *
     * @param animation 是否显示动画
     */
    public void showToolBar(boolean animation) {
        if (getToolBar() != null) {
            // The enable state and submit button are refreshed on every call, even when visibility
            // is left unchanged below. The toolbar is enabled only while the keyboard is up and
            // the title has no focus.
            getToolBar().setToolbarEnable(!isFocusTitle && isKBShown);
        }
        refreshSubmitButtonState();
        // Returns without change when the toolbar is already visible or shouldShowToolBar is
        // false, so a hidden toolbar stays hidden.
        if (getToolBar() == null || getToolBar().getVisibility() == View.VISIBLE || !shouldShowToolBar())
            return;
        getToolBar().setVisibility(View.VISIBLE);
        if (!animation) return;

        // Visibility is set before this 200 ms fade-in. The end callback sets VISIBLE again and
        // clears the animation.
        AlphaAnimation showAnim = new AlphaAnimation(0.0f, 1.f);
        showAnim.setDuration(200);
        showAnim.setAnimationListener(new AnimationListenerAdapter() {
            @Override
            public void onAnimationEnd(Animation animation) {
                getToolBar().setVisibility(View.VISIBLE);
                getToolBar().clearAnimation();
            }
        });
        getToolBar().startAnimation(showAnim);
    }

    /**
     * 标题是否有焦点；使用 V2 工具条时不考虑标题焦点
     */
    private boolean caseFocusTitleForToolBar() {
        // getToolBar is typed DocPreviewToolBarV2, so this returns false whenever the toolbar
        // exists, and returns isFocusTitle only before it is found.
        if (getToolBar() != null && getToolBar() instanceof DocPreviewToolBarV2) {
            return false;
        } else {
            return isFocusTitle;
        }
    }

    /**
     * 软键盘是否显示；使用 V2 工具条时视为显示
     */
    private boolean caseSoftInputState() {
        // Likewise true whenever the toolbar exists. Keyboard state then matters only through
        // shouldShowToolBar and the enable state set in showToolBar.
        if (getToolBar() != null && getToolBar() instanceof DocPreviewToolBarV2) {
            return true;
        } else {
            return isKBShown;
        }
    }
}
