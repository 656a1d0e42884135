/*
 * A compound layout for composing a message with an optional title, body text and attachments. It
 * inflates its layout once when constructed and keeps references to the child views. Taps on the
 * attachment area and the delete button are forwarded to an ActionListener that the owner
 * supplies. Loading, picking and reading attachments go through one static AttachmentInjector,
 * which setViewInjector must install before bindAttachments, initImagePicker, updateEmptyHint or
 * any attachment getter runs. In edit mode, the select area shows the empty hint and opens the
 * picker only while there are no attachments.
 */
package com.tencent.wework.customerservice.views;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.views.PhotoImageView;

import java.util.List;

import unnamed.AttachmentData;
import unnamed.AttachmentInjector;
import unnamed.OnImagePreviewListener;
import unnamed.ResourceUtil;
import unnamed.ResultCallback;
import unnamed.StringUtil;
import unnamed.ViewUtils;

public class CustomerServiceCreateGroupSendMsgView extends RelativeLayout {
    private EditText contentEdit;
    private EditText subTitleEdit;
    private View subTitleEditDivider;

    private PhotoImageView attachIcon;

    private TextView attactTitleText;
    private TextView attactSubTitleText;

    private ImageView deleteBtn;

    /**
     * Static, so it is shared by every instance: installing an injector for one view replaces it
     * for all of them.
     */
    private static AttachmentInjector injector;

    private ViewGroup placeholderLayout;
    private ViewGroup selectLayout;
    private RecyclerView attachRecycler;
    private ViewGroup attachLayout;
    private ImageView playIcon;
    private TextView emptyHint;
    private ActionListener listener;

    public CustomerServiceCreateGroupSendMsgView(Context context) {
        super(context);
        initUI();
    }


    public CustomerServiceCreateGroupSendMsgView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initUI();
    }

    /**
     * Both static click handlers open the picker through the shared injector. They are attached in
     * bindAttachments and updateEmptyHint.
     */
    static void onPlaceholderClick(View v) {
        injector.openPicker();
    }

    static void onSelectClick(View v) {
        injector.openPicker();
    }

    /**
     * The layout is inflated with attachToRoot true, so its children belong to this RelativeLayout
     * and the findViewById calls below can see them at once.
     */
    private void initUI() {
        LayoutInflater.from(getContext()).inflate(2131493987, this, true);

        subTitleEdit = findViewById(2131304508);
        subTitleEditDivider = findViewById(2131304658);

        contentEdit = findViewById(2131298159);

        attachIcon = findViewById(2131296924);

        attactTitleText = findViewById(2131304530);
        attactSubTitleText = findViewById(2131304078);

        deleteBtn = findViewById(2131298593);

        placeholderLayout = findViewById(2131303855);
        selectLayout= findViewById(2131301952);
        attachRecycler = findViewById(2131302442);
        attachLayout = findViewById(2131296928);
        playIcon = findViewById(2131302471);
        emptyHint = findViewById(2131296403);

        // Widens the delete icon's touch area by 10dp, converted to pixels, so the small icon is
        // easier to hit.
        ViewUtils.setTouchExpand(deleteBtn, ResourceUtil.dpToPx(10.0F));

        // The listener field is read at click time, so setListener may be called after
        // construction. Taps made before a listener is set are ignored.
        attachLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onAttachLayoutClick();
                }
            }
        });


        deleteBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onDeleteClick();
                }
            }
        });

        // 监听回车
        subTitleEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            // Enter key events are reported as handled, so the title field takes no default action
            // on Enter. IME action calls that arrive with a null event return false and keep their
            // normal handling.
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)
                    return true;
                return false;
            }
        });


        setBackground(ResourceUtil.getDrawable(2131232020));
    }


    public static void setViewInjector(AttachmentInjector viewInjector) {
        injector = viewInjector;
    }

    /**
     * Non-edit mode only shows the placeholder area and sets no click listener here. Edit mode
     * shows the select area and lays the recycler out horizontally. It then asks the injector to
     * fill the recycler from data, and the callback adjusts the hint and the click target.
     */
    public void bindAttachments(SuperActivity activity, boolean editMode, AttachmentData data) {
        ViewUtils.setVisible(selectLayout, editMode);
        ViewUtils.setVisible(placeholderLayout, !editMode);
        View.OnClickListener onSelectClickListener = view -> onSelectClick(view);
        if (editMode) {
            attachRecycler.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
            injector.loadAttachments(activity, attachRecycler, data, new ResultCallback() {
                @Override
                public void onResult(int resultCode) {
                    // resultCode==0 表示附件为空
                    ViewUtils.setVisible(emptyHint, resultCode == 0);
                    if (resultCode == 0) {
                        selectLayout.setOnClickListener(onSelectClickListener);
                        selectLayout.setBackground(ResourceUtil.getDrawable(2131231825));
                    }else {
                        // With attachments present, the select area stops opening the picker and
                        // switches from a drawable background to a flat colour.
                        selectLayout.setOnClickListener(null);
                        selectLayout.setBackgroundColor(ResourceUtil.getColor(2131101760));
                    }
                }
            });

            // Set straight away so the picker works before the asynchronous-capable callback
            // arrives. The callback may later clear this listener when attachments exist.
            selectLayout.setOnClickListener(onSelectClickListener);

        }
    }

    /**
     * Applies the same empty/non-empty switch as the bindAttachments callback, but reads the count
     * from the injector directly. Call it after the attachment list changes outside that callback.
     * For example, a size of 0 shows the hint and makes the area open the picker.
     */
    public void updateEmptyHint(){
        int size = injector.getAttachmentDataSize();

        ViewUtils.setVisible(emptyHint, size == 0);
        if (size == 0) {
            selectLayout.setOnClickListener(view -> onPlaceholderClick(view));
            selectLayout.setBackground(ResourceUtil.getDrawable(2131231825));
        }else {
            selectLayout.setOnClickListener(null);
            selectLayout.setBackgroundColor(ResourceUtil.getColor(2131101760));
        }
    }

    /** Binds the picker of images; the listener is told when a picked image is opened. */
    public void initImagePicker(SuperActivity activity, boolean editMode, OnImagePreviewListener l) {
        // The preview listener is installed before binding so that it is already in place when the
        // injector loads attachments into the recycler.
        injector.setPreviewListener(l);
        bindAttachments(activity, editMode, new AttachmentData(null));
    }

    public void setAttachments(List<String> attachments) {
        injector.setAttachments(attachments);
    }

    public PhotoImageView getAttachIcon() {
        return attachIcon;
    }

    public ViewGroup getAttachLayout() {
        return attachLayout;
    }

    /**
     * Both getters delegate straight to the injector; this view keeps no copy of the attachment
     * data.
     */
    public byte[][] getAttachmentBytesList() {
        return injector.getAttachmentBytesList();
    }

    public int getAttachmentDataSize() {
        return injector.getAttachmentDataSize();
    }

    public EditText getContentEdit() {
        return contentEdit;
    }

    public ImageView getPlayIcon() {
        return playIcon;
    }

    public EditText getTitleEdit() {
        return subTitleEdit;
    }

    //是否显示标题
    public void setTitleVisible(boolean visible) {
        // The divider is toggled together with the title field so no stray divider is left when
        // the title is hidden.
        ViewUtils.setVisible(subTitleEdit, visible);
        ViewUtils.setVisible(subTitleEditDivider, visible);
    }
    public void setAttachIcon(int resId) {
        attachIcon.setImageResource(resId);
    }
    public void setAttactSubTitleSpanStr(SpannableStringBuilder builder) {
        // Empty text hides the subtitle instead of leaving a blank line. The builder itself must
        // not be null, because toString is called on it.
        if (StringUtil.isEmpty(builder.toString())) {
            attactSubTitleText.setVisibility(GONE);
        } else {
            attactSubTitleText.setVisibility(VISIBLE);
            attactSubTitleText.setText(builder);
        }
    }
    public void setAttactSubTitleText(String subText) {
        if (StringUtil.isEmpty(subText)) {
            attactSubTitleText.setVisibility(GONE);
        } else {
            attactSubTitleText.setVisibility(VISIBLE);
            attactSubTitleText.setText(subText);
        }
    }
    public void setAttactTitleSpannableText(SpannableStringBuilder builder) {
        // Unlike the subtitle setters, a null title is ignored and the previous text stays. An
        // empty value is still applied and does not hide the view.
        if (builder == null) {
            return;
        }
        attactTitleText.setText(builder);
    }
    public void setAttactTitleText(String txt) {
        if (txt == null) {
            return;
        }
        attactTitleText.setText(txt);
    }
    /**
     * 设置附件标题
     *
     * @param txt         文本
     * @param contentTxtc 文本的颜色
     */
    public void setAttactTitleText(String txt, int contentTxtc) {
        // A null txt leaves both the text and the colour unchanged.
        if (txt == null) {
            return;
        }
        attactTitleText.setText(txt);
        attactTitleText.setTextColor(contentTxtc);
    }

    public void setDeleteBtnHidden(boolean hidden) {
        // Clickability is switched along with visibility, so a hidden delete button cannot fire
        // onDeleteClick.
        deleteBtn.setVisibility(hidden ? View.GONE : View.VISIBLE);
        deleteBtn.setClickable(!hidden);
    }

    public void setEditContent(String content) {
        contentEdit.setText(content);
    }

    public void setListener(ActionListener l) {
        listener = l;
    }

    public void setPlayBtnHidden(boolean hidden) {
        playIcon.setVisibility(hidden ? View.GONE : View.VISIBLE);
    }

    public interface ActionListener {
        void onDeleteClick();

        void onAttachLayoutClick();
    }
}
