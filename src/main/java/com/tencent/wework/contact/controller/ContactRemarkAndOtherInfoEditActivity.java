/*
 * Lets the user edit what is stored about one contact: a remark name, a company remark, a
 * description, up to five phone numbers, one picture and customer tags. initData fills the shared
 * state (mUser data, phoneList, picturePath/pictureUrl, onlyModifyRemark, customerTags) before
 * initView builds the views from it. phoneList and the phoneContainer children stay parallel
 * through the index each field carries as its tag and watcher. The apply content can be split by
 * GetSegData into word labels whose selection is copied into a text field through a popup. On
 * submit, bindRemarkListener uploads the picture first, then builds and sends one
 * ContactRemarkInfo and reports statistics.
 */
package com.tencent.wework.contact.controller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.os.Build;

import com.google.protobuf.nano.WireFormatNano;
import com.tencent.wework.common.utils.FileUtil;
import com.tencent.wework.common.views.ClearableEditText;
import com.tencent.wework.common.views.CommonItemView;
import com.tencent.wework.common.views.ConfigurableEditText;
import com.tencent.wework.common.views.LabelsView;
import com.tencent.wework.common.views.PhotoImageView;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.common.views.TriangleTipsView;
import com.tencent.wework.contact.api.BusinessCardItem;
import com.tencent.wework.contact.model.ContactManager;
import com.tencent.wework.customerservice.api.CustomerTagItem;
import com.tencent.wework.customerservice.api.ICustomerService;
import com.tencent.wework.customerservice.views.TextViewsAutoNewLineGroup;
import com.tencent.wework.foundation.callback.ICommonBooleanCallback;
import com.tencent.wework.foundation.callback.ICommonResultDataCallback;
import com.tencent.wework.foundation.callback.ICommonStringCallback;
import com.tencent.wework.foundation.callback.IUploadImageCallback;
import com.tencent.wework.foundation.logic.ContactService;
import com.tencent.wework.foundation.logic.DepartmentService;
import com.tencent.wework.foundation.model.pb.Common;
import com.tencent.wework.foundation.model.pb.Contact;
import com.tencent.wework.foundation.model.pb.WwUserLabelid;
import com.tencent.wework.msg.MediaSendData;
import com.tencent.wework.msg.api.IConversation;
import com.tencent.wework.msg.api.IMsg;
import com.tencent.wework.statistics.SS;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.jdeferred.DoneCallback;
import unnamed.BitmapUtil;
import unnamed.ContactDataCenter;
import unnamed.ContactLoadListener;
import unnamed.UserInfo;
import unnamed.CustomerTagCallback;
import unnamed.DialogUtil;
import unnamed.TpfEventListener;
import org.jdeferred.FailCallback;
import unnamed.ImageLoader2;
import unnamed.ImagePicker;
import unnamed.LabelPopupHelper;
import unnamed.ListDialog;
import unnamed.ListItem;
import unnamed.Logger;
import unnamed.ResourceUtil;
import unnamed.StringUtil;
import unnamed.ThreadUtil;
import unnamed.ToastUtil;
import unnamed.ViewUtils;

/**
 * 编辑通讯录用户备注. 0.备注名, 非必填. 1.描述, 非必填. 2.电话列表, 非必填, 最多5个. 3.图片url, 非必填
 */
public class ContactRemarkAndOtherInfoEditActivity extends ContactRemarkEditActivity {
    //region Themes & Constants & Definitions
    public static final String[] TOPICS = new String[]{"topic_remark_with_other_info_event", "tpf_has_scan_buiness_card"};
    /**
     * Matches any run of 7 to 20 digits. Callers use find(), so the run can sit anywhere in the
     * apply content: in "call 12345678 please" it matches 12345678, while a 6-digit run matches
     * nothing.
     */
    public static final Pattern PHONE = Pattern.compile("\\d{7,20}");
    //endregion Themes & Constants & Definitions

    //region Widget Member
    private TopBarView mTopBarView;
    /**
     * Root scroll view; canScroll compares its height with its child's, and scrollTouchListener is
     * attached to it.
     */
    ScrollView mScrollView;
    /**
     * Holds one ClearableEditText per phoneList entry, each tagged with its list index; never more
     * than 5 children are added through addEmptyPhoneField.
     */
    LinearLayout phoneContainer;
    View pictureHint;
    View pictureArea;
    /**
     * Suggestion block shown instead of remarkSuggestContainer when the page content does not need
     * scrolling (see showPhonebookSuggestion).
     */
    RelativeLayout sysNameContainer;
    RelativeLayout remarkSuggestContainer;
    ArrayList<CustomerTagItem> customerTags; //当前用户的标签列表
    //endregion Widget Member

    //region Fields
    String autoParsedName = "";
    String picturePath = "";
    String pictureUrl = "";
    String originalPictureUrl = "";

    /**
     * Only removed from ContactDataCenter in onRelease when it is non-null; this class never
     * assigns it.
     */
    ContactLoadListener contactLoadListener = null;
    TpfEventListener tpfEventListener;
    /**
     * Read from the intent in readOnlyModifyExtra. It picks which remark label/edit pair is
     * active, whether the tag section can show, how the request views behave and the right button
     * text.
     */
    boolean onlyModifyRemark = false;

    /**
     * Set together with pickFromAlbum from the picture dialog. After a successful upload they
     * decide which change flag bindRemarkListener raises.
     */
    private boolean pickFromCamera = false;//是否从照相机选取
    private boolean pickFromAlbum = false;//是否从相册选取
    private boolean noCustomerTag = false;//当前用户是否没有标签
    /**
     * Set in onTagSelectResult when tags are chosen for a contact from another corp who is not yet
     * added. report() sends one count for it and clears it.
     */
    private boolean nonFriendTagSet;

    /**
     * Entry i holds the text of the phone field tagged i. Cleared fields become "" instead of
     * being removed, so the indexes captured by each watcher keep pointing at the right slot. Null
     * until loadRemarkPhones runs.
     */
    ArrayList<String> phoneList;
    /**
     * Phones loaded from the contact at start. It excludes any phone taken from the apply content,
     * so computeRemarkChanges treats such a phone as newly added.
     */
    ArrayList<String> originalPhoneList = new ArrayList<>();
    /**
     * Label ids copied from the contact in initCustomerTags; when the list is non-empty it is used
     * to fetch full tag info.
     */
    ArrayList<WwUserLabelid.ContactCustomerLabelId> labelIds;

    //endregion Fields

    //region Updated Fields
    View sysNameExpandButton;
    View remarkExpandButton;
    RelativeLayout remarkSuggestLayout;
    TextView sysNameText;
    TextView remarkSuggestText;
    LabelsView sysNameLabels;
    LabelsView remarkLabels;
    PhotoImageView pictureView;
    View requestInfoView;
    TextView remarkLabel;
    ConfigurableEditText remarkEdit;
    TextView onlyRemarkLabel;
    ConfigurableEditText onlyRemarkEdit;
    LinearLayout requestTextContainer;
    TextView sysNameHint;
    TextView remarkHint;
    TextView addContactButton;
    TextView tagTitle;
    CommonItemView tagItemView;
    LinearLayout tagsContainer;
    TextViewsAutoNewLineGroup tagsGroup;

    /**
     * One popup shared by both LabelsViews. Each showLabelPopup call replaces it, so the label
     * view set up last owns it.
     */
    PopupWindow labelPopup;
    /**
     * Raw GetSegData response. showSuggestionViews prefetches it so setupLabels can skip a second
     * request; onRelease drops it.
     */
    private byte[] segData;
    //endregion Updated Fields


    //region Methods

    //region Activity Result Handlers
    // 结果, 处理AlbumActivity的结果
    private void handleAlbumResult(Intent data) {
        // Result of request 101. Only the first item of type 3 whose file exists is taken; items
        // whose file is missing show a toast and the loop moves on to the next item.
        if (data == null) return;

        List<MediaSendData> picDataList = (List<MediaSendData>) data.getSerializableExtra("album_extra_key_extra_data");
        for (MediaSendData mediaSendData : picDataList) {
            if (mediaSendData.getType() != 3) continue;

            boolean exists = FileUtil.isFileExist(mediaSendData.getContentPath());
            if (!exists) {
                ToastUtil.showText("file not exist", 1);
                continue;
            }

            picturePath = mediaSendData.getContentPath();
            // Rebinding the picture views shows the new local file and recomputes the picture
            // height from the file's pixel size.
            setupPictureViews();

            // Stops at the first accepted picture, so later items in the result are ignored.
            break;
        }
    }

    /**
     * Result of request 100. Unlike handleAlbumResult it does not stop after a match: each
     * existing type-3 item overwrites picturePath, so the last one wins. Missing files and type-2
     * items both show the same tip.
     */
    private void handleMultiAlbumResult(Intent data) {
        if (data == null) {
            return;
        }

        List<MediaSendData> picDataList = (List<MediaSendData>) data.getSerializableExtra("album_extra_key_extra_data");
        if (picDataList != null && picDataList.size() > 0) {
            for (MediaSendData mediaSendData : picDataList) {
                if (mediaSendData.getType() == 3) {
                    boolean exists = FileUtil.isFileExist(mediaSendData.getContentPath());
                    if (exists) {
                        picturePath = mediaSendData.getContentPath();
                        setupPictureViews();
                    } else {
                        ToastUtil.showTip(ResourceUtil.getString(2131824389), 3);
                    }
                } else if (mediaSendData.getType() == 2) {
                    ToastUtil.showTip(ResourceUtil.getString(2131824389), 3);
                }
            }
        }
    }

    /**
     * Builds one styled single-line phone field, appends it to phoneContainer and tags it with
     * index. The caller adds the TextWatcher, and initPhoneFieldPadding sets the spacing between
     * fields.
     */
    private ClearableEditText addPhoneEditText(String phone, int index, boolean isFirstOne, boolean isLastOne) {
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        );

        ClearableEditText phoneEdittext = new ClearableEditText(this);
        phoneEdittext.setInputType(EditorInfo.TYPE_CLASS_PHONE);
        phoneEdittext.setHint(ResourceUtil.getString(2131824372));
        phoneEdittext.setHintTextColor(ResourceUtil.getColor(2131100795));
        phoneEdittext.setSingleLine(true);
        phoneEdittext.setClearIconVisible(false);
        phoneEdittext.setTextSize(16);
        phoneEdittext.setTextColor(ResourceUtil.getColor(2131100029));
        phoneEdittext.setBackground(ResourceUtil.getDrawable(2131101763));
        phoneEdittext.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        phoneEdittext.setPadding(
                ResourceUtil.getDimensionPixelSize(2131165882),
                ResourceUtil.getDimensionPixelSize(2131165942),
                ResourceUtil.getDimensionPixelSize(2131165883),
                ResourceUtil.getDimensionPixelSize(2131165942)
        );
        phoneContainer.addView(phoneEdittext, lp);

        // The clear icon is shown only for a field created with text; empty fields get it later
        // from the focus listener.
        if (!StringUtil.isEmpty(phone)) {
            phoneEdittext.setText(phone);
            phoneEdittext.setClearIconVisible(true);
        }

        // shouldAutoFocus returns false in this class, so the focus and soft-keyboard steps run
        // only where a subclass overrides it.
        if (shouldAutoFocus(phone)) {
            phoneEdittext.setFocusable(true);
            phoneEdittext.setFocusableInTouchMode(true);
            phoneEdittext.requestFocus();
            phoneEdittext.requestFocusFromTouch();
            ResourceUtil.showSoftInput(phoneEdittext);
        }

        // removePhoneAt finds the view to drop by comparing this tag with a phoneList index, so
        // the tag must equal the list slot the field edits.
        phoneEdittext.setTag(Integer.valueOf(index));

        // On any focus change the clear icon is turned on if the field holds text; it is never
        // turned off here. Any exception from the cast or the text lookup is swallowed.
        phoneEdittext.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (view instanceof ClearableEditText) {
                    try {
                        ClearableEditText controllEditText = (ClearableEditText) view;
                        if (!StringUtil.isEmpty(controllEditText.getEditableText().toString())) {
                            controllEditText.setClearIconVisible(true);
                        }
                    } catch (Throwable r) {

                    }
                }
            }
        });

        return phoneEdittext;
    }

    /**
     * Inflates the tip view whose buttons copy the selected word labels into the remark, the
     * company remark or the description, and builds labelPopup anchored to labelsView. The
     * description button appears only while both request containers are visible. The company
     * button appears only when an active remark edit is visible and isCorpNameNeeded is false.
     */
    private TriangleTipsView showLabelPopup(final LabelsView labelsView, final List<String> labels) {
        final TriangleTipsView triangleTipsView = (TriangleTipsView) LayoutInflater.from(this).inflate(2131493436, null);
        TextView remarkButton = (TextView) triangleTipsView.findViewById(2131303030);
        TextView corpRemarkButton = (TextView) triangleTipsView.findViewById(2131299317);
        TextView descriptionButton = (TextView) triangleTipsView.findViewById(2131298663);
        View descriptionDivider = triangleTipsView.findViewById(2131298673);
        View corpRemarkDivider = triangleTipsView.findViewById(2131299318);

        if (requestTextContainer.getVisibility() == View.VISIBLE && requestInfoView.getVisibility() == View.VISIBLE) {
            descriptionButton.setVisibility(View.VISIBLE);
            descriptionDivider.setVisibility(View.VISIBLE);
        }
        if (!isCorpNameNeeded() && getActiveRemarkEdit() != null && getActiveRemarkEdit().getVisibility() == View.VISIBLE) {
            corpRemarkButton.setVisibility(View.VISIBLE);
            corpRemarkDivider.setVisibility(View.VISIBLE);
        }

        triangleTipsView.setTriangleGravity(4);
        labelPopup = new LabelPopupHelper.LabelPopupBuilder(this)
                .setAnchorView(labelsView)
                .setContentView(triangleTipsView)
                .setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {

                    }
                })
                .build();
        // A non-focusable PopupWindow does not take focus from the activity window, so the label
        // view underneath keeps receiving touches.
        labelPopup.setFocusable(false);

        remarkButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Selected indexes are sorted so words join in sentence order whatever order they
                // were tapped in. With labels ["Li","Ming","from","Sales"] and selection [3,0],
                // sorting gives [0,3] and the remark becomes "LiSales".
                List<Integer> selectLabelDatas = labelsView.getSelectLabels();
                Collections.sort(selectLabelDatas);
                StringBuilder remarkString = new StringBuilder();
                for (Integer index : selectLabelDatas) {
                    remarkString.append(labels.get(index));
                }
                setRemarkText(remarkString.toString());

                // Selection is cleared and the popup closed so the next drag starts from nothing.
                labelsView.clearAllSelect();
                labelPopup.dismiss();
                if (mUser != null && mUser.isWeixinXidUser()) {
                    SS.reportEvent(79505690, "relationship_request_select_click_memo_wx", 1);
                } else {
                    SS.reportEvent(79505690, "relationship_request_select_click_memo_ww", 1);
                }

                // The remark text just changed, so the add-contact button and its click handler
                // are refreshed to build from the new remark.
                setupAddContactButton();
            }
        });

        corpRemarkButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<Integer> selectLabelDatas = labelsView.getSelectLabels();
                Collections.sort(selectLabelDatas);
                StringBuilder remarkString = new StringBuilder();
                for (Integer index : selectLabelDatas) {
                    remarkString.append(labels.get(index));
                }
                // Same joining as the remark button, but written into the company remark edit. The
                // button is made visible only when that edit existed at build time.
                getActiveRemarkEdit().setText(remarkString.toString());

                labelsView.clearAllSelect();
                labelPopup.dismiss();
                if (mUser != null && mUser.isWeixinXidUser()) {
                    SS.reportEvent(79505690, "relationship_request_select_click_corp_wx", 1);
                }
            }
        });

        descriptionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<Integer> selectLabelDatas = labelsView.getSelectLabels();
                Collections.sort(selectLabelDatas);
                StringBuilder descString = new StringBuilder();
                for (Integer index : selectLabelDatas) {
                    descString.append(labels.get(index));
                }
                // The joined words replace the whole description rather than being appended to it.
                descriptionEdit.setText(descString.toString());

                labelsView.clearAllSelect();
                labelPopup.dismiss();
                if (mUser != null && mUser.isWeixinXidUser()) {
                    SS.reportEvent(79505690, "relationship_request_select_click_describe_wx", 1);
                } else {
                    SS.reportEvent(79505690, "relationship_request_select_click_describe_ww", 1);
                }
            }
        });

        return triangleTipsView;
    }

    /**
     * Uses the cached segData when the prefetch in showSuggestionViews has already returned;
     * otherwise it asks GetSegData to split the apply content and fills the labels from the reply.
     */
    private void setupLabels(final LabelsView labelsView) {
        if (segData == null) {
            Contact.GetSegDataReq req = new Contact.GetSegDataReq();
            req.content = mUser.getApplyContent().getBytes();
            ContactService.getService().GetSegData(Contact.GetSegDataReq.toByteArray(req), new ICommonResultDataCallback() {
                @Override
                public void onResult(int errorCode, byte[] data) {
                    Logger.d(TAG, "GetSegData ", "errorCode ", errorCode, "data ", data);
                    fillLabels(labelsView, data);
                }
            });
        } else {
            fillLabels(labelsView, segData);
        }
    }

    /**
     * Each word in the response's wordList becomes one label, and punctuation tokens get a
     * different background and text color from words. The popup is built here so the press
     * listeners below share it. Any parse or setup exception is logged and leaves the labels
     * unset.
     */
    private void fillLabels(final LabelsView labelsView, byte[] data) {
        Contact.GetSegDataRsp rsp = new Contact.GetSegDataRsp();
        try {
            List<String> labels = new ArrayList<>();
            for (int i = 0; i < ResourceUtil.getLength(Contact.GetSegDataRsp.parseFrom(data).wordList); i++) {
                labels.add(StringUtil.newString(Contact.GetSegDataRsp.parseFrom(data).wordList[i]));
            }

            Logger.d(TAG, "lableList", labels);

            labelsView.setSupportDragSelect(true);
            labelsView.setLabels(labels, new LabelsView.LabelTextProvider<String>() {
                @Override
                public CharSequence getLabelText(TextView tv, int index, String data) {
                    // The text-color change depends on getColorStateList(int), which exists only
                    // from API 23 (M), so older systems keep the default text color and change
                    // only the background.
                    if (data.equals(",") || data.equals(".") || data.equals("。") || data.equals("，")
                            || data.equals("?") || data.equals("？") || data.equals("！") || data.equals("!")
                            || data.equals(":") || data.equals("：") || data.equals(":") || data.equals("：") || data.equals("、")
                            || data.equals("\"") || data.equals("“") || data.equals("”") || data.equals("；") || data.equals(";")) { // 符号
                        tv.setBackgroundResource(2131231044);
                        if (ResourceUtil.getSdkVersion() >= Build.VERSION_CODES.M) {
                            tv.setTextColor(ContactRemarkAndOtherInfoEditActivity.this.getColorStateList(2131099939));
                        }
                    } else { // 词语
                        tv.setBackgroundResource(2131231043);
                        if (ResourceUtil.getSdkVersion() >= Build.VERSION_CODES.M) {
                            tv.setTextColor(ContactRemarkAndOtherInfoEditActivity.this.getColorStateList(2131099940));
                        }
                    }
                    return data;
                }
            });

            // Must be built before the listeners below, which read labelPopup and the tip view's
            // size.
            final TriangleTipsView triangleTipsView = showLabelPopup(labelsView, labels);

            labelsView.setOnLabelPressDown(new LabelsView.OnLabelPressDownListener() {
                @Override
                public void onLabelPressDown(int start, int len) {
                    // Pressing any label closes the popup so it can be shown again at the new
                    // selection on release.
                    labelPopup.dismiss();
                }
            });

            labelsView.setOnLabelPressUp(new LabelsView.OnLabelPressUpListener() {
                @Override
                public void onLabelPressUp(float endLabelWidth, float withOutTouch) {
                    // On release with a selection, the popup is placed at the x of the last
                    // selected label's popup location and 12 px above the y of the whole label
                    // view's popup location. It is shown only if not already showing; an empty
                    // selection closes it.
                    if (labelsView.getSelectLabels().size() > 0 && !labelPopup.isShowing()) {
                        int[] labelsViewLocation = LabelPopupHelper.getPopupLocation(labelsView, triangleTipsView);
                        int[] lastSelectedViewLocation = LabelPopupHelper.getPopupLocation((TextView) labelsView.getAllLabelViews().get(labelsView.getSelectLabels().get(labelsView.getSelectLabels().size() - 1)), triangleTipsView);
                        labelPopup.showAtLocation(labelsView, Gravity.LEFT | Gravity.TOP, lastSelectedViewLocation[0], labelsViewLocation[1] - 12);
                    } else if (labelsView.getSelectLabels().size() <= 0) {
                        labelPopup.dismiss();
                    }
                }
            });

        } catch (Exception e) {
            Logger.t(TAG, e);
        }
    }

    /**
     * Resolves the picture to a server url and hands it to callback. An empty picturePath gives
     * (0, "") and an http url is passed back unchanged. A local file is compressed and uploaded;
     * failure shows a tip but still forwards the error code and url, so the caller decides whether
     * to stop.
     */
    private void uploadPicture(final IUploadImageCallback callback) {
        //没有选中任何图片,直接提交
        if (StringUtil.isEmpty(picturePath)) {
            if (callback != null) {
                callback.onResult(0, "");
            }
            Logger.t(TAG, "doUploadPictureRemarkPic no picselected");
            return;
        } else if (ResourceUtil.isHttpUrl(picturePath)) {//服务器的url，并且没有更改
            if (callback != null) {
                callback.onResult(0, picturePath);
            }
            Logger.t(TAG, "doUploadPictureRemarkPic url exits and not changed");
            return;
        }

        // Large images are shrunk to screen width before upload; the path may be a new file or the
        // original one.
        final String compressPicturePath = compressPicture(picturePath);
        DepartmentService.getDepartmentService().UploadImage(compressPicturePath, new IUploadImageCallback() {
            @Override
            public void onResult(int errCode, String url) {
                if (errCode != 0 || StringUtil.isEmpty(url)) {
                    ToastUtil.showTip(ResourceUtil.getString(2131824390), 3);
                }
                if (callback != null) {
                    callback.onResult(errCode, url);
                }
            }
        });
    }
    //endregion Activity Result Handlers

    private void onUnusedResult(Intent data) {
    }

    /**
     * Text in a field may first add a new blank field after the last one (only when the last one
     * has text and there are fewer than 5). Then the text is stored in the field's slot and the
     * padding is reapplied for the new field count.
     */
    private void onPhoneTextChanged(String phone, int index) {
        if (!StringUtil.isEmpty(phone)) {
            addEmptyPhoneField();
        }

        setPhoneAt(phone, index);
        initPhoneFieldPadding();
    }

    /**
     * 根据View中的index获取phone list中的索引, 设置对应索引位置的phone内容.
     */
    private void setPhoneAt(String phone, int index) {
        // The slot index comes from the watcher that was created with the field, not from the
        // field's current position in the container.
        if (phoneList == null || phoneList.size() < index) return;
        phoneList.set(index, phone);
    }

    /**
     * Result of request 144. The chosen tags replace the contents of customerTags; an empty
     * selection sets noCustomerTag so refreshTagSection shows the "choose tags" row instead of tag
     * names.
     */
    private void onTagSelectResult(Intent data) {
        ArrayList<CustomerTagItem> selectedTags = data.getParcelableArrayListExtra("extra_data_customer_tag_item_selected");
        if (selectedTags == null) {
            Logger.t(TAG, "onTagFilterResult null");
            return;
        }

        if (selectedTags.size() == 0) {
            noCustomerTag = true;
        } else {
            noCustomerTag = false;
        }
        customerTags.clear();
        customerTags.addAll(selectedTags);
        refreshTagsView();

        // Tagging counts as "non-friend" only when the contact is outside the current corp, not
        // yet added, and at least one tag was chosen.
        if (!IConversation.get().isSameCorp(mUser)
                && !ContactService.getService().IsContactAdded(UserInfo.getRemoteId(mUser))
                && !customerTags.isEmpty()) {
            nonFriendTagSet = true;
        }
    }

    private void openAlbum() {
        // Request code 101 routes the result to handleAlbumResult.
        ImagePicker.startPick(ContactRemarkAndOtherInfoEditActivity.this, 101, 1, 1, false, false, false, 0);
    }

    private void openCamera() {
        Intent intent = IMsg.get().obtainConversationIntent_CustomCameraActivity(ContactRemarkAndOtherInfoEditActivity.this);
        // Request code 100 routes the result to handleMultiAlbumResult.
        startActivityForResult(intent, 100);
    }

    /**
     * Copies the contact's label ids, from the wechat info when isOpWechat is set and from the
     * regular info otherwise; a failure while copying is logged and leaves labelIds as far as it
     * got. With any ids, full tag info for scene 2 is fetched: results replace customerTags and
     * redraw, while an empty or null reply marks noCustomerTag and shows the choose row.
     */
    private void initCustomerTags() {
        if (customerTags == null) {
            customerTags = new ArrayList<>();
        }
        if (mUser != null && mUser.getInfo() != null && mUser.getInfo().extras != null && mUser.getInfo().extras.labelIds != null) {
            labelIds = new ArrayList<>();
            try {
                // 本地装一份labelIds
                if (isOpWechat) {
                    labelIds.addAll(Arrays.asList(mUser.getWechatInfo().extras.labelIds));
                } else {
                    labelIds.addAll(Arrays.asList(mUser.getInfo().extras.labelIds));
                }
            } catch (Exception e) {
                Logger.t(TAG, "initCustomerTagData e", e);
            }
        } else {
            labelIds = new ArrayList<>();
        }

        if (labelIds.size() > 0) {
            ICustomerService.get()
                    .getUserTagFullInfoByIdsAndScene(2, labelIds, new CustomerTagCallback() {
                        @Override
                        public void onTagsLoaded(ArrayList<CustomerTagItem> data) {
                            if (data != null && data.size() > 0) {
                                customerTags.clear();
                                customerTags.addAll(data);
                                refreshTagsView();
                            } else {
                                noCustomerTag = true;
                                tagsContainer.setVisibility(View.GONE);
                                tagItemView.setVisibility(View.VISIBLE);
                            }
                        }
                    });
        }
    }

    /**
     * Tag callbacks can arrive from any thread, so the view update is posted to the main thread.
     */
    private void refreshTagsView() {
        ThreadUtil.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                refreshTagSection();
            }
        });
    }

    /**
     * Must run before initView, since the view setup reads onlyModifyRemark to pick views and
     * text.
     */
    private void readOnlyModifyExtra() {
        Intent data = getIntent();
        onlyModifyRemark = data.getBooleanExtra("extra_key_is_only_modify_remark_name", false);
    }

    private String getBasicTitle() {
        String result = ResourceUtil.getString(2131823751);
        if (isOnlyModifyRemark()) {
            result = ResourceUtil.getString(2131823751);
        }
        return result;
    }

    /**
     * Registers for both TOPICS; onRelease unregisters with the same array. Any event of type 1
     * clears the picture. An event on the business card topic whose data is a BusinessCardItem is
     * merged into the form.
     */
    private void registerTpfListener() {
        tpfEventListener = new TpfEventListener() {
            @Override
            public void onTPFEvent(String topics, int type, int arg1, int arg2, Object data) {
                if (type == 1) {
                    picturePath = "";
                    setupPictureViews();
                }

                if (topics.equals("tpf_has_scan_buiness_card")) {
                    if (data != null && data instanceof BusinessCardItem) {
                        applyBusinessCard((BusinessCardItem) data);
                    }
                }
            }
        };

        ResourceUtil.getTpfCenter().register(tpfEventListener, TOPICS);
    }

    /**
     * Leaves autoParsedName as "" when the apply content is empty or parses to nothing. The value
     * gates the suggestion views in showSuggestionHint and logUserInfo.
     */
    private void loadAutoName() {
        String applyContent = mUser.getApplyContent();
        if (StringUtil.isEmpty(applyContent)) {
            return;
        } else {
            String pasedRemarkName = parseAutoName(applyContent);
            if (StringUtil.isEmpty(pasedRemarkName)) {
                return;
            } else {
                autoParsedName = pasedRemarkName;
            }
        }
    }

    /**
     * Only for contacts not yet added. A click writes "DisplayName(remark)", or just the display
     * name when the remark is empty, into the remark and hides the button. The 20-character limit
     * is checked on the bracketed form even when the remark is empty: "Li" with remark "Sales"
     * gives "Li(Sales)", 9 characters, which is accepted.
     */
    private void setupAddContactButton() {
        if (mUser != null && !ContactService.getService().IsContactAdded(mUser.getRemoteId())) {
            if (mUser.isWeixinXidUser()) {
                addContactButton.setText(2131824393);
            } else {
                addContactButton.setText(2131824392);
            }
            ViewUtils.setVisible(addContactButton, true);

            addContactButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    StringBuilder remarkBuilder = new StringBuilder();
                    remarkBuilder.append(mUser.getDisplayName());
                    remarkBuilder.append("(");
                    remarkBuilder.append(getRemarkEditText());
                    remarkBuilder.append(")");
                    String remark = remarkBuilder.toString();

                    if (remark.length() > 20) {
                        ToastUtil.showResText(2131824391, 0);
                    } else {
                        if (getRemarkEditText().length() > 0) {
                            StringBuilder nameWithRemark = new StringBuilder();
                            nameWithRemark.append(mUser.getDisplayName());
                            nameWithRemark.append("(");
                            nameWithRemark.append(getRemarkEditText());
                            nameWithRemark.append(")");
                            setRemarkText(nameWithRemark.toString());
                        } else {
                            setRemarkText(mUser.getDisplayName());
                        }
                        ViewUtils.setVisible(addContactButton, false);
                    }
                }
            });
        }
    }

    /**
     * shouldScrollToBottom returns false here. When a subclass enables it, the scroll runs 500 ms
     * later.
     */
    private void scrollToBottomIfNeeded() {
        if (shouldScrollToBottom() && mScrollView != null) {
            ThreadUtil.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mScrollView.fullScroll(View.FOCUS_DOWN);
                }
            }, 500);
        }
    }

    /**
     * The tag section shows only in only-modify mode and when the account has corp or personal
     * tags. Tag names show when some tags exist and the last selection was not empty; otherwise
     * the "choose tags" row shows. Both rows open the same tag settings page.
     */
    private void refreshTagSection() {
        if (isOnlyModifyRemark() && hasAnyTag()) {
            tagTitle.setVisibility(View.VISIBLE);
            if (hasTagsToShow() && !noCustomerTag) {
                //显示标签
                tagsContainer.setVisibility(View.VISIBLE);
                tagItemView.setVisibility(View.GONE);
                tagsGroup.setTextViews(getTagNames());
                tagsContainer.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        openTagSettings();
                    }
                });
            } else {
                //显示标签标题, "请选择标签"按钮
                tagItemView.setVisibility(View.VISIBLE);
                tagsContainer.setVisibility(View.GONE);
                tagItemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Logger.d(TAG, "mContactTagItem click");
                        openTagSettings();
                    }
                });
            }
        } else {
            tagTitle.setVisibility(View.GONE);
            tagItemView.setVisibility(View.GONE);
            tagsContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Request 144 returns the chosen tags to onTagSelectResult. Any exception from starting the
     * page is swallowed, so the tap just does nothing.
     */
    private void openTagSettings() {
        try {
            ICustomerService.get()
                    .startMarkForResult_CustomerTagMarkSettingActivity(ContactRemarkAndOtherInfoEditActivity.this,
                            true, true, true, customerTags, mUser, 144);

            if (isOnlyModifyRemark()) {
                SS.reportCount(SS.EmCountReportItem.PROFILE_TAGS_VERIFY, 1);
            }
        } catch (Throwable t) {

        }
    }

    /**
     * handleTagSameName is applied to the shared customerTags list itself before names are read,
     * so any change it makes stays in the list that is later sent.
     */
    private ArrayList<String> getTagNames() {
        ArrayList<String> names = new ArrayList<>();
        ICustomerService.get().handleTagSameName(customerTags);
        for (CustomerTagItem tagItem : customerTags) {
            names.add(tagItem.mTagName);
        }
        return names;
    }

    /**
     * 是否有标签要显示
     */
    private boolean hasTagsToShow() {
        boolean hasWecatLabel = false;
        boolean hasCorpLabel = false;

        //企微标签
        if (mUser != null && mUser.getInfo() != null && mUser.getInfo().extras != null) {
            hasCorpLabel = !ResourceUtil.isEmptyArray(mUser.getInfo().extras.labelIds);
            //微信标签
            hasWecatLabel = mUser.getInfo().extras.contactInfoWx != null && mUser.getInfo().extras.contactInfoWx.extras != null &&
                    !ResourceUtil.isEmptyArray(mUser.getInfo().extras.contactInfoWx.extras.labelIds);
            if (hasCorpLabel || hasWecatLabel) {
                return true;
            }
        }

        if (customerTags != null && customerTags.size() > 0) {
            return true;
        }
        return false;
    }

    /**
     * 是否有企业标签或个人标签
     */
    private boolean hasAnyTag() {
        boolean hasTag = ICustomerService.get().hasCorpTag() || ICustomerService.get().hasPersonTag();
        return hasTag;
    }

    /**
     * Shows the right remark pair, titles it, and fills the active company remark edit from
     * getCorpRemark. If the callback later reports true, the text is read again, this time with a
     * null callback, and the edit is updated.
     */
    private void setupRemarkViews() {
        updateRemarkVisibility();

        if (getActiveRemarkLabel() != null) {
            getActiveRemarkLabel().setText(getBasicTitle());
        }

        if (getActiveRemarkEdit() != null) {
            getActiveRemarkEdit().setText(getCorpRemark(new ICommonBooleanCallback() {
                @Override
                public void onResult(boolean result) {
                    if (result) {
                        getActiveRemarkEdit().setText(getCorpRemark((ICommonBooleanCallback) null));
                    }
                }
            }));

            getActiveRemarkEdit().addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    // do nothing
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
        }
    }

    /**
     * When company remarks are allowed, exactly one of the two label/edit pairs is visible: the
     * "only" pair in only-modify mode, the regular pair otherwise. When not allowed, both pairs
     * are hidden.
     */
    private void updateRemarkVisibility() {
        if (isCorpRemarkAllowed()) {
            if (onlyModifyRemark) {
                onlyRemarkLabel.setVisibility(View.VISIBLE);
                onlyRemarkEdit.setVisibility(View.VISIBLE);

                remarkLabel.setVisibility(View.GONE);
                remarkEdit.setVisibility(View.GONE);
            } else {
                onlyRemarkLabel.setVisibility(View.GONE);
                onlyRemarkEdit.setVisibility(View.GONE);

                remarkLabel.setVisibility(View.VISIBLE);
                remarkEdit.setVisibility(View.VISIBLE);
            }
        } else {
            onlyRemarkLabel.setVisibility(View.GONE);
            onlyRemarkEdit.setVisibility(View.GONE);

            remarkLabel.setVisibility(View.GONE);
            remarkEdit.setVisibility(View.GONE);

            if (isCorpNameNeeded()) {
                if (remarkEdit == getActiveRemarkEdit()) {
                    ViewUtils.resetView(remarkLabel);
                    ViewUtils.resetView(remarkEdit);
                } else if (onlyRemarkEdit == getActiveRemarkEdit()) {
                    ViewUtils.resetView(onlyRemarkLabel);
                    ViewUtils.resetView(onlyRemarkEdit);
                }
            }
        }
    }

    /**
     * Returns null when company remarks are not allowed, so callers check for null. Each call also
     * makes the returned edit read-only when isCorpNameNeeded is true.
     */
    private ConfigurableEditText getActiveRemarkEdit() {
        if (!isCorpRemarkAllowed()) {
            return null;
        }

        ConfigurableEditText result = null;
        if (onlyModifyRemark) {
            result = onlyRemarkEdit;
        } else {
            result = remarkEdit;
        }

        if (isCorpNameNeeded()) {
            ViewUtils.setEditable(result, false);
        }

        return result;
    }

    /**
     * Same pair choice as getActiveRemarkEdit, without the read-only side effect.
     */
    private TextView getActiveRemarkLabel() {
        if (!isCorpRemarkAllowed()) {
            return null;
        }
        TextView result = null;
        if (onlyModifyRemark) {
            result = onlyRemarkLabel;
        } else {
            result = remarkLabel;
        }
        return result;
    }

    /**
     * In only-modify mode the request block stays hidden unless the apply content holds a phone
     * and the contact is not yet added; then it shows with its text container hidden. Otherwise it
     * is always shown. Both modes report an access event for contacts not yet added, split by user
     * type.
     */
    private void updateRequestViews() {
        if (onlyModifyRemark) {
            requestInfoView.setVisibility(View.GONE);
            if (applyContentHasPhone() && !ContactService.getService().IsContactAdded(mUser.getRemoteId())) {
                requestInfoView.setVisibility(View.VISIBLE);
                requestTextContainer.setVisibility(View.GONE);
            }

            if (!ContactService.getService().IsContactAdded(mUser.getRemoteId()) && mUser != null && mUser.isWeixinXidUser()) {
                SS.reportEvent(79505690, "relationship_request_access_wx", 1);
            } else if (!ContactService.getService().IsContactAdded(mUser.getRemoteId())) {
                SS.reportEvent(79505690, "relationship_request_access_ww", 1);
            }
        } else {
            requestInfoView.setVisibility(View.VISIBLE);
            if (!ContactService.getService().IsContactAdded(mUser.getRemoteId()) && mUser != null && mUser.isWeixinXidUser()) {
                SS.reportEvent(79505690, "relationship_request_set_wx", 1);
            } else if (!ContactService.getService().IsContactAdded(mUser.getRemoteId())) {
                SS.reportEvent(79505690, "relationship_request_set_ww", 1);
            }
        }
    }

    private void initSuggestionView() {
        showSuggestionHint(2131824375);
    }

    /**
     * With isOpWechat set, the remark comes from the wechat extras' realRemark bytes, or "" when
     * there is no wechat info; otherwise from UserInfo.getRemark.
     */
    private String getRealRemark() {
        if (isOpWechat) {
            if (mUser.hasWechatInfo() && mUser.getWechatInfo().extras != null) {
                return StringUtil.decodeBytes(mUser.getWechatInfo().extras.realRemark);
            }
            return "";
        }

        return UserInfo.getRemark(mUser);
    }

    /**
     * Called again after every picture change, and each call replaces the click listeners. The
     * dialog list holds only ids 1 (camera) and 2 (album); the switch also has branches for 3, 0
     * and any other id.
     */
    private void setupPictureViews() {
        pictureArea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final List<ListItem> albumItemList = new ArrayList<>();
                albumItemList.add(new ListItem(ResourceUtil.getString(2131824381), 1));
                albumItemList.add(new ListItem(ResourceUtil.getString(2131824380), 2));

                DialogUtil.showListDialog(ContactRemarkAndOtherInfoEditActivity.this, "", "", 1, 2, albumItemList, new ListDialog.ListItemClickListener() {
                    @Override
                    public void onListItemClick(ListItem listItem) {
                        switch (listItem.itemId) {
                            case 1:// Camera
                                pickFromCamera = true;
                                pickFromAlbum = false;
                                openCamera();
                                break;
                            case 2:// Album
                                pickFromCamera = false;
                                pickFromAlbum = true;
                                openAlbum();
                                break;
                            case 3:// None
                                pickFromCamera = false;
                                pickFromAlbum = false;
                                onPictureOptionNone();
                                break;
                            case 0:// scan business card
                                pickFromCamera = false;
                                pickFromAlbum = false;
                                openScanBusinessCard();
                                break;
                            default:// cancel
                                DialogUtil.dismiss();
                                break;
                        }
                    }
                }, null);
            }
        });

        pictureView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openPicturePreview();
            }
        });

        // A picture first gets MATCH_PARENT height; loadPictureSize then sets a height from the
        // image's aspect ratio, for remote urls once the image loads.
        if (hasPicture()) {
            pictureView.setVisibility(View.VISIBLE);
            pictureView.setImage(picturePath, PhotoImageView.DEFAULT_IMAGE_RES_ID, true, null);
            pictureHint.setVisibility(View.GONE);
            ViewUtils.setHeight(pictureView, ViewGroup.LayoutParams.MATCH_PARENT);

            loadPictureSize();
        } else {
            pictureHint.setVisibility(View.VISIBLE);
            pictureView.setVisibility(View.GONE);
        }
    }

    /**
     * Scales the view height to the screen width: height = screenWidth * imageHeight / imageWidth
     * in integer arithmetic, so 1000x500 on a 1080-pixel-wide screen gives 540. A remote
     * pictureUrl is measured by loading it; otherwise a non-empty picturePath is measured from its
     * file. A failed load leaves the height unchanged.
     */
    private void loadPictureSize() {
        if (!StringUtil.isEmpty(pictureUrl) && ResourceUtil.isRemoteUrl(pictureUrl)) {
            ImageLoader2.getInstance().loadDrawable(pictureUrl, null, 3).done(new DoneCallback<BitmapDrawable>() {
                @Override
                public void onDone(BitmapDrawable bitmapDrawable) {
                    if (bitmapDrawable != null) {
                        // Multiplying before dividing keeps integer precision; with the width
                        // first, 500/1000 would truncate to 0.
                        int imageHeight = bitmapDrawable.getIntrinsicHeight() * ResourceUtil.getScreenWidth() / bitmapDrawable.getIntrinsicWidth();
                        ViewUtils.setHeight(pictureView, imageHeight);
                    }
                }
            }).fail(new FailCallback<Throwable>() {
                @Override
                public void onFail(Throwable result) {

                }
            });
        } else if (!StringUtil.isEmpty(picturePath)) {
            Point pictureSize = BitmapUtil.getImageSize(picturePath);
            int imageHeight = ResourceUtil.getScreenWidth() * pictureSize.y / pictureSize.x;
            ViewUtils.setHeight(pictureView, imageHeight);
        }
    }

    private boolean hasPicture() {
        return !StringUtil.isEmpty(picturePath);
    }

    /**
     * Request 143; onPreviewResult clears the picture when the preview returns no urls.
     */
    private void openPicturePreview() {
        Intent intent = IMsg.get().CommonImagePagerActivity_obtainIntent(ContactRemarkAndOtherInfoEditActivity.this,
                picturePath, true);
        startActivityForResult(intent, 143);
    }

    private void onPictureOptionNone() {
    }

    /**
     * The user is handed to ContactManager before launch with request 103. onActivityResult does
     * nothing for 103, so scanned card data reaches this screen only through the TPF listener's
     * business card topic.
     */
    private void openScanBusinessCard() {
        ContactManager.getInstance().setScanBusinessCardInfoUser(mUser);
        ScanBusinessCardActivity.Param param = new ScanBusinessCardActivity.Param();
        param.fromType = 2;
        ScanBusinessCardActivity.launchWithType(ContactRemarkAndOtherInfoEditActivity.this, 103, param);
    }

    // 最后一个输入框有内容且不足5个时, 追加一个空的电话输入框
    private ClearableEditText addEmptyPhoneField() {
        // Adds a field only when there are fewer than 5 fields and the last one has text, which
        // also keeps an empty container from getting one here (getChildAt(-1) is null). The new
        // field's index is phoneList.size() before the "" is added: with ["111"], the new field
        // gets index 1 and the list becomes ["111",""]. Returns null when nothing was added.
        if (phoneContainer != null && phoneContainer.getChildCount() < 5) {
            EditText lastEditText = (EditText) phoneContainer.getChildAt(phoneContainer.getChildCount() - 1);
            if (lastEditText != null && lastEditText.getText() != null && !StringUtil.isEmpty(lastEditText.getText().toString())) {
                ClearableEditText newEditText = addPhoneEditText("", phoneList.size(), false, true);
                if (newEditText != null) {
                    newEditText.addTextChangedListener(createPhoneWatcher(phoneList.size()));
                }
                phoneList.add("");
                return newEditText;
            }
        }
        return null;
    }

    /**
     * 按phone list生成电话输入框, 并按index给每个输入框设置TextWatcher和长度限制.
     */
    private void initPhoneFields() {
        // An empty list yields one blank field at index 0 with a matching "" slot. Otherwise there
        // is one field per stored phone plus, when the last one has text, a blank one. Every child
        // then gets a watcher for its position and a 40-character limit, and finally the padding.
        if (phoneContainer == null || phoneList == null) return;

        if (phoneList.size() <= 0) {
            addPhoneEditText("", 0, true, true);
            phoneList.add("");
        } else {
            int i = 0;
            for (String phone :
                    phoneList) {
                boolean isFirstOne = (i == 0);
                boolean isLastOne = (i == phoneList.size() - 1);
                addPhoneEditText(phone, i, isFirstOne, isLastOne);
                i++;
            }

            addEmptyPhoneField();
        }

        if (phoneContainer != null && phoneContainer.getChildCount() > 0) {
            for (int i = 0; i < phoneContainer.getChildCount(); i++) {
                ClearableEditText et = (ClearableEditText) phoneContainer.getChildAt(i);
                if (et != null) {
                    et.addTextChangedListener(createPhoneWatcher(i));
                    et.setFilters(new InputFilter[]{new InputFilter.LengthFilter(40)});
                }
            }
        }
        initPhoneFieldPadding();
    }

    private void extractPhoneFromApply() {
        // Only the first digit run is taken, and only while the list has fewer than 5 phones; the
        // match is logged even when the list is full.
        Matcher matcher = PHONE.matcher(mUser.getApplyContent());
        if (matcher.find()) {
            if (phoneList.size() < 5) {
                phoneList.add(matcher.group());
                if (mUser != null && mUser.isWeixinXidUser()) {
                    SS.reportEvent(79505690, "relationship_request_phone_wx", 1);
                } else {
                    SS.reportEvent(79505690, "relationship_request_phone_ww", 1);
                }
            }
            Logger.d(TAG, "get phone from apply info : ", matcher.group());
        }
    }

    /**
     * Same pattern and find() rule as extractPhoneFromApply, without changing phoneList.
     */
    private boolean applyContentHasPhone() {
        Matcher matcher = PHONE.matcher(mUser.getApplyContent());
        if (matcher.find()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 增加phone field的时候，需要重置所有phone field的padding
     */
    private void initPhoneFieldPadding() {
        // Index 0 gets 0 as the second padding argument and every later field gets 16 dp; only the
        // last field, or a single field, gets true as the third. With three fields:
        // (true,0,false,0), (true,16dp,false,0), (true,16dp,true,0). Any exception is swallowed.
        try {
            int childCount = phoneContainer.getChildCount();
            if (phoneContainer != null && childCount > 0) {
                for (int i = 0; i < childCount; i++) {
                    ClearableEditText et = (ClearableEditText) phoneContainer.getChildAt(i);
                    if (et != null) {
                        if (i == 0) {
                            if (childCount == 1) {
                                et.setExtraPadding(true, 0, true, 0);
                            } else {
                                et.setExtraPadding(true, 0, false, 0);
                            }
                        } else {
                            if (i == childCount - 1) {
                                et.setExtraPadding(true, ResourceUtil.dip2px(16), true, 0);
                            } else {
                                et.setExtraPadding(true, ResourceUtil.dip2px(16), false, 0);
                            }
                        }
                    }
                }
            }
        } catch (Throwable r) {

        }
    }

    /**
     * Exposes the intent flag so shared code in the parent class can branch on it.
     */
    @Override
    protected boolean isOnlyModifyRemark() {
        return onlyModifyRemark;
    }

    /**
     * 上报设置备注请求统计
     */
    private void reportSetRemarkStats() {
        // Must run after corpRemark has been set from the current input, since both branches test
        // it. In only-modify mode a changed remark is also counted, split by isCorpRemarkAllowed.
        if (isOnlyModifyRemark()) {
            if (isRemarkChanged) {
                if (isCorpRemarkAllowed()) {
                    SS.reportCount(SS.EmCountReportItem.SETMEMONAME_REQUEST_WX, 1);
                } else {
                    SS.reportCount(SS.EmCountReportItem.SETMEMONAME_REQUEST_WW, 1);
                }
            }
            if (!StringUtil.isEmpty(corpRemark)) {
                SS.reportCount(SS.EmCountReportItem.SETCORPNAME_REQUEST_WX, 1);
            }
        } else {
            //企微备注 也只有在填写了以后, 才触发set_corpname_profile_wx
            if (!StringUtil.isEmpty(corpRemark)) {
                SS.reportCount(SS.EmCountReportItem.SETCORPNAME_PROFILE_WX, 1);
            }
        }
    }

    /**
     * 生成传给服务端的labelIdList
     */
    private WwUserLabelid.ContactCustomerLabelIdList buildLabelIdList() {
        //这里是当前用户的标签
        ArrayList<WwUserLabelid.ContactCustomerLabelId> currentUserLabelIdList = new ArrayList<>();
        try {
            if (isOpWechat) {
                currentUserLabelIdList.addAll(Arrays.asList(mUser.getWechatInfo().extras.labelIds));
            } else {
                currentUserLabelIdList.addAll(Arrays.asList(mUser.getInfo().extras.labelIds));
            }
        } catch (Exception e) {
            Logger.t(TAG, "getCurrentUserLabelIdList", e);
        }

        WwUserLabelid.ContactCustomerLabelIdList requestLabelIdList = ICustomerService.get()
                .convertLabelIdListToPb(currentUserLabelIdList);

        //这里是界面上的所有标签
        if (customerTags != null) {
            if (customerTags.size() == 0) {
                requestLabelIdList = new WwUserLabelid.ContactCustomerLabelIdList();
            } else {

                ArrayList<WwUserLabelid.ContactCustomerLabelId> currentUiLabelIdList = new ArrayList<>();
                for (CustomerTagItem item : customerTags) {
                    WwUserLabelid.ContactCustomerLabelId labelId = new WwUserLabelid.ContactCustomerLabelId();
                    labelId.labelId = item.id;
                    labelId.groupId = item.createTime;
                    labelId.corpOrVid = item.groupId;
                    labelId.businessType = item.selectType;
                    currentUiLabelIdList.add(labelId);
                }
                requestLabelIdList = ICustomerService.get().convertLabelIdListToPb(currentUiLabelIdList);
            }
        }
        return requestLabelIdList;
    }

    /**
     * One RemarkPhoneInfo per non-empty phone, in list order; returns null when there are none,
     * and the caller then sends an empty array instead.
     */
    private Common.RemarkPhoneInfo[] buildRemarkPhoneInfos() {
        ArrayList<String> resultPhones = getNonEmptyPhones();
        if (resultPhones != null && resultPhones.size() > 0) {
            Common.RemarkPhoneInfo[] remarkPhoneInfos = new Common.RemarkPhoneInfo[resultPhones.size()];
            int i = 0;
            for (String phone :
                    resultPhones) {
                remarkPhoneInfos[i] = new Common.RemarkPhoneInfo();
                remarkPhoneInfos[i].phone = StringUtil.toBytes(phone);
                i++;
            }
            return remarkPhoneInfos;
        } else {
            return null;
        }
    }

    /**
     * 电话列表中有可能包含没有填写任何内容的field, 所以有的field的返回电话内容可能为null/empty
     */
    private ArrayList<String> getNonEmptyPhones() {
        // Skips blank slots left by cleared fields. Calling it also runs computeRemarkChanges
        // whenever phoneList is non-empty, so it may set isCorpRemarkChanged as a side effect, and
        // getPhoneList goes through it too.
        ArrayList<String> resultPhones = new ArrayList<>();
        if (phoneList != null && phoneList.size() > 0) {
            for (String field :
                    phoneList) {
                if (!StringUtil.isEmpty(field)) {
                    resultPhones.add(field);
                }
            }
            computeRemarkChanges();
        }
        return resultPhones;
    }

    /**
     * 主要是比较原始电话和当前页面上显示的电话, 来统计修改记录
     */
    private void computeRemarkChanges() {
        // Marks isCorpRemarkChanged when there are more non-empty phones now than at load, or when
        // any current phone is not among the originals. It never clears the flag, and removals
        // alone do not set it: originals [A,B] with current [B] stay unmarked, while current [A,C]
        // is marked because C is new.
        List<String> currentPhones = new ArrayList<>();
        List<String> originalPhones = new ArrayList<>();

        for (String phone : phoneList) {
            if (StringUtil.isEmpty(phone)) continue;

            currentPhones.add(phone);
        }

        for (String phone : originalPhoneList) {
            if (StringUtil.isEmpty(phone)) continue;

            originalPhones.add(phone);
        }

        if (currentPhones.size() > originalPhones.size()) {
            isCorpRemarkChanged = true;
            return;
        }

        for (String phone : currentPhones) {
            boolean contains = false;
            for (String originalPhone : originalPhones) {
                if (originalPhone.equals(phone)) {
                    contains = true;
                    break;
                }
            }

            if (!contains) {
                isCorpRemarkChanged = true;
                return;
            }
        }
    }

    /**
     * Runs 500 ms after each resume. Besides logging, it picks which suggestion to show. A contact
     * not yet added with isWeixinXidUser and non-blank apply content always gets the suggestion
     * views. Other contacts not yet added get one only when an auto name exists, there is no real
     * remark and the current remark differs from the auto name.
     */
    private void logUserInfo() {
        String realRemark = getRealRemark();
        String existsRemarkTempName = getRemarkEditText();
        if (mUser != null) {
            Logger.d(TAG, "user name: ", mUser.getDisplayName(), "user vid: ",
                    mUser.getRemoteId(), "is added: ",
                    ContactService.getService().IsContactAdded(mUser.getRemoteId()), "mAutoParsedName: ", autoParsedName,
                    "realRemark: ", realRemark, "exitsRemarkTempName: ", existsRemarkTempName, "apply info: ",
                    mUser.getApplyContent());
        } else {
            Logger.d(TAG, "user is null");
        }
        if (mUser != null && mUser.isWeixinXidUser()
                && !ContactService.getService().IsContactAdded(mUser.getRemoteId()) && !mUser.getApplyContent().trim().isEmpty()) {
            showPhonebookSuggestion();
            showSuggestionViews(2131824375);
            SS.reportEvent(79505690, "relationship_request_select_wx", 1);
        } else if (!ContactService.getService().IsContactAdded(IConversation.get().getUserId(mUser))
                && !StringUtil.isEmpty(autoParsedName)
                && StringUtil.isEmpty(realRemark) && !StringUtil.equals(existsRemarkTempName, autoParsedName)) {
            showPhonebookSuggestion();
            SS.reportEvent(79505690, "relationship_request_select_ww", 1);
        }
    }

    /**
     * When the page fits without scrolling, the suggestion sits in sysNameContainer; when it
     * scrolls, it moves to remarkSuggestContainer and sysNameHint is hidden. This depends on
     * measured heights, which is why it is reached from the delayed logUserInfo.
     */
    private void showPhonebookSuggestion() {
        if (!canScroll()) {
            Logger.d(TAG, "mPhonebookSysNameInputContainer is visible");
            remarkSuggestContainer.setVisibility(View.GONE);
            sysNameContainer.setVisibility(View.VISIBLE);
            ViewUtils.setHeight(sysNameContainer, ViewGroup.LayoutParams.WRAP_CONTENT);
            Logger.d(TAG, "mPhonebookSysNameInputContainer ", sysNameContainer.getMeasuredHeight());
        } else {
            Logger.d(TAG, "mPhonebookSysNameInputContainer is invisible");
            remarkSuggestContainer.setVisibility(View.VISIBLE);
            sysNameContainer.setVisibility(View.GONE);
            sysNameHint.setVisibility(View.GONE);
        }
    }

    /**
     * Merges a scanned card into the form: a name replaces the remark, a company name goes into
     * the active company edit, and phones are merged. The card url is taken only when no picture
     * is set. A toast follows 500 ms later only if a name, company name or phone was applied; a
     * picture alone does not trigger it.
     */
    private void applyBusinessCard(BusinessCardItem item) {
        if (item == null) {
            return;
        }

        boolean hasContent = false;
        if (!StringUtil.isEmpty(item.userName)) {
            setRemarkText(item.userName);
            hasContent = true;
        }

        if (!StringUtil.isEmpty(item.corpName)) {
            if (getActiveRemarkEdit() != null) {
                getActiveRemarkEdit().setText(item.corpName);
            }

            hasContent = true;
        }

        if (item.phoneList != null && item.phoneList.size() > 0) {
            // Existing non-empty phones come first, then the card's phones. After removeDuplicates
            // at most 5 are kept: 4 existing plus 3 new distinct numbers keep the first 5 of those
            // 7.
            ArrayList<String> phoneList = new ArrayList<>();
            for (String phone :
                    this.phoneList) {
                if (!StringUtil.isEmpty(phone)) {
                    phoneList.add(phone);
                }
            }
            phoneList.addAll(item.phoneList);
            ArrayList<String> resultList = ResourceUtil.removeDuplicates(phoneList);

            this.phoneList.clear();
            for (int i = 0; i < Math.min(resultList.size(), 5); i++) {
                this.phoneList.add(resultList.get(i));
            }
            // initPhoneFields appends views and indexes them from 0, so the old views must be
            // removed first or tags and list slots would no longer match.
            phoneContainer.removeAllViews();
            initPhoneFields();

            hasContent = true;
        }

        if (!StringUtil.isEmpty(item.cardUrl) && StringUtil.isEmpty(picturePath)) {
            // Setting both fields lets loadPictureSize measure it as a remote image, and lets
            // uploadPicture pass it straight through when it is an http url.
            picturePath = pictureUrl = item.cardUrl;
            setupPictureViews();
        }

        if (hasContent) {
            ThreadUtil.postDelayed(new Runnable() {
                @Override
                public void run() {
                    ToastUtil.showToast(ResourceUtil.getString(2131820712));
                }
            }, 500);
        }
    }

    /**
     * Only the case where the preview returns an empty url array is handled: the picture is
     * cleared. Any other result keeps the current picture.
     */
    private void onPreviewResult(int resultCode, Intent data) {
        if (data == null) {
            Logger.t(TAG, "onPreviewImageResult null data");
            return;
        }

        if (Activity.RESULT_OK == resultCode) {
            try {
                HashMap<String, String> result = new HashMap<>();
                String[] paths = data.getStringArrayExtra("extra_key_image_urls");
                if (ResourceUtil.isEmptyArray(paths)) {
                    picturePath = "";
                    setupPictureViews();
                }
            } catch (Throwable t) {
                Logger.t(TAG, "onJsSelectContactResult err: ", t);
            }
        }
    }

    private void setupScrollTouch() {
        mScrollView.setOnTouchListener(scrollTouchListener);
    }

    /**
     * Hides the soft keyboard while the user drags the page; returning false leaves the touch to
     * the ScrollView so it still scrolls.
     */
    private View.OnTouchListener scrollTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if (event.getAction() == MotionEvent.ACTION_MOVE) {
                ResourceUtil.hideSoftInput(ContactRemarkAndOtherInfoEditActivity.this);
            }
            return false;
        }
    };

    /**
     * Runs only after a successful update with a non-null callback. Each set change flag sends one
     * count, with separate items for isOpWechat or isWeixinXidUser contacts and for the rest.
     * nonFriendTagSet is cleared after reporting so it counts once.
     */
    private void report() {
        //上报
        //如果是微信联系人
        if (isOpWechat || mUser.isWeixinXidUser()) {
            if (isCorpRemarkChanged) {
                //添加电话号码
                SS.reportCount(SS.EmCountReportItem.EXTERNALCONTACT_ADDPHONENUMBER_WECHAT, 1);
            }
            if (isDescriptionChanged) {
                //添加描述
                SS.reportCount(SS.EmCountReportItem.EXTERNALCONTACT_ADDDESCRIBE_WECHAT, 1);
            }
            if (isPictureChanged) {
                //从相机添加照片
                SS.reportCount(SS.EmCountReportItem.EXTERNALCONTACT_ADDPHOTO_FROMCAMERA_WECHAT, 1);
            }
            if (isPhoneListChanged) {
                //从相册添加照片
                SS.reportCount(SS.EmCountReportItem.EXTERNALCONTACT_ADDPHOTO_FROMALBUM_WECHAT, 1);
            }
            if (isRemarkChanged) {
                //添加备注
                SS.reportCount(SS.EmCountReportItem.EXTERNALCONTACT_ADDREMARK_WECHAT, 1);
            }
        } else {
            if (isCorpRemarkChanged) {
                SS.reportCount(SS.EmCountReportItem.EXTERNALCONTACT_ADDPHONENUMBER_WW, 1);
            }
            if (isDescriptionChanged) {
                SS.reportCount(SS.EmCountReportItem.EXTERNALCONTACT_ADDDESCRIBE_WW, 1);
            }
            if (isPictureChanged) {
                SS.reportCount(SS.EmCountReportItem.EXTERNALCONTACT_ADDPHOTO_FROMCAMERA_WW, 1);
            }
            if (isPhoneListChanged) {
                SS.reportCount(SS.EmCountReportItem.EXTERNALCONTACT_ADDPHOTO_FROMALBUM_WW, 1);
            }
            if (isRemarkChanged) {
                SS.reportCount(SS.EmCountReportItem.EXTERNALCONTACT_ADDREMARK_WW, 1);
            }
        }

        if (nonFriendTagSet) {
            SS.reportCount(SS.EmCountReportItem.SET_LABLE_NON_FRIEND, 1);
            nonFriendTagSet = false;
        }
    }

    /**
     * Adds the contact's stored phones to phoneList, from contactInfoWx when isOpWechat is set and
     * the user has wechat info, otherwise from the regular info. For contacts not yet added, one
     * phone found in the apply content is appended after them.
     */
    protected void loadRemarkPhones() {
        if (phoneList == null) {
            phoneList = new ArrayList<>();
        }

        if (isOpWechat && mUser.hasWechatInfo()) {
            originalPhoneList = ContactManager.getRemarkPhoneList(mUser.getInfo()
                    .extras.contactInfoWx);
            phoneList.addAll(originalPhoneList);
        } else {
            originalPhoneList = ContactManager.getRemarkPhoneList(mUser.getInfo());
            phoneList.addAll(originalPhoneList);
        }

        if (!ContactService.getService().IsContactAdded(mUser.getRemoteId())) {
            extractPhoneFromApply();
        }
    }

    /**
     * Hook for subclasses; here no phone field takes focus or opens the keyboard on creation.
     */
    protected boolean shouldAutoFocus(String phone) {
        return false;
    }

    /**
     * Three outcomes. Content that does not start with the prefix string is returned whole, unless
     * its normalized, trimmed form equals a second resource string, which gives "". Content that
     * starts with the prefix gives "" when it wholly matches the pattern resource; otherwise the
     * prefix is cut off. A pattern error is logged and the content is returned as it stands.
     */
    private String parseAutoName(String applyContent) {
        if (StringUtil.isEmpty(applyContent)) {
            return "";
        } else if (!applyContent.startsWith(ResourceUtil.getString(2131824386))) {
            String text = StringUtil.normalize(applyContent).trim();
            if (ResourceUtil.getString(2131827282).contentEquals(text)) {
                return "";
            }

            return applyContent;
        } else {
            try {
                Matcher matcher = Pattern.compile(ResourceUtil.getString(2131827283)).matcher(applyContent);
                if (matcher.matches()) {
                    return "";
                } else {
                    applyContent = applyContent.substring(ResourceUtil.getString(2131824386).length());
                }
            } catch (Exception e) {
                Logger.t(TAG, "pasedAutoName", e);
            }
            return applyContent;
        }
    }

    /**
     * 图片最长边超过屏幕宽度时压缩图片, 返回新生成的path, 否则直接返回原来的path.
     */
    private String compressPicture(String picPath) {
        // The longest side is compared with the screen width: 3000x2000 on a 1080-pixel screen
        // exceeds it and is compressed to that width, while 800x600 is returned unchanged. A
        // missing file or any error also returns the original path.
        try {
            if (!FileUtil.isFileExist(picPath)) return picPath;

            Point pointIn = BitmapUtil.getImageSize(picPath);
            long sizeIn = FileUtil.getFileSize(picPath);
            Logger.t(TAG, "getSmallPicturePath before compress", pointIn, sizeIn);

            int sizeOut = 0;
            if (pointIn.x > pointIn.y) {
                sizeOut = pointIn.x;
            } else {
                sizeOut = pointIn.y;
            }

            if (sizeOut <= ResourceUtil.getScreenWidth()) return picPath;

            String newPicPath = ImageLoader2.compressImage(picPath, ImageLoader2.readImageInfo(picPath), ResourceUtil.getScreenWidth());

            long newSize = FileUtil.getFileSize(newPicPath);
            Logger.t(TAG, "getSmallPicturePath after compress", newSize);

            return newPicPath;
        } catch (Throwable t) {
            Logger.t(TAG, "createImageThumbnailPath t: ", t);
            return picPath;
        }


    }

    /**
     * The suggestion is hidden when the contact is already added, there is no auto name, a real
     * remark exists, or the remark already equals the auto name; otherwise both suggestion blocks
     * are filled.
     */
    private void showSuggestionHint(int resId) {
        String realRemark = getRealRemark();
        String existsRemarkTempName = getRemarkEditText();
        if (ContactService.getService().IsContactAdded(IConversation.get().getUserId(mUser))
                || StringUtil.isEmpty(autoParsedName) || !StringUtil.isEmpty(realRemark) ||
                StringUtil.equals(existsRemarkTempName, autoParsedName)) {
            sysNameContainer.setVisibility(View.GONE);
            remarkSuggestContainer.setVisibility(View.GONE);
        } else {
            showSuggestionViews(resId);
        }
    }

    /**
     * Fills both suggestion blocks with the apply content and hint. Each expand button swaps the
     * raw text for tappable word labels and changes both hints. The segmentation request is
     * started now so segData is often ready by the time a button is tapped; a tap before the reply
     * makes setupLabels send its own request.
     */
    private void showSuggestionViews(int resId) {
        sysNameHint.setText(ResourceUtil.getString(resId));
        remarkHint.setText(ResourceUtil.getString(resId));

        sysNameText.setText(mUser.getApplyContent());
        remarkSuggestText.setText(mUser.getApplyContent());

        sysNameExpandButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sysNameExpandButton.setVisibility(View.GONE);
                sysNameText.setVisibility(View.GONE);

                // Clearing the top margin and background lets the expanded label view sit flush
                // where the collapsed text was.
                ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) sysNameContainer.getLayoutParams();
                lp.topMargin = 0;
                sysNameContainer.setLayoutParams(lp);
                setupLabels(sysNameLabels);
                sysNameLabels.setVisibility(View.VISIBLE);
                sysNameContainer.setBackground(null);

                sysNameHint.setText(ResourceUtil.getString(2131824376));
                remarkHint.setText(ResourceUtil.getString(2131824376));
                if (mUser != null && mUser.isWeixinXidUser()) {
                    SS.reportEvent(79505690, "relationship_request_select_click_wx", 1);
                } else {
                    SS.reportEvent(79505690, "relationship_request_select_click_ww", 1);
                }
            }
        });

        remarkExpandButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                remarkExpandButton.setVisibility(View.GONE);
                remarkSuggestText.setVisibility(View.GONE);
                remarkSuggestLayout.setVisibility(View.GONE);

                ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) remarkSuggestContainer.getLayoutParams();
                lp.leftMargin = 0;
                lp.topMargin = 0;
                lp.bottomMargin = 0;
                lp.rightMargin = 0;
                remarkSuggestContainer.setLayoutParams(lp);
                setupLabels(remarkLabels);
                remarkLabels.setVisibility(View.VISIBLE);
                sysNameHint.setText(ResourceUtil.getString(2131824376));
                remarkHint.setText(ResourceUtil.getString(2131824376));
                if (mUser != null && mUser.isWeixinXidUser()) {
                    SS.reportEvent(79505690, "relationship_request_select_click_wx", 1);
                } else {
                    SS.reportEvent(79505690, "relationship_request_select_click_ww", 1);
                }
            }
        });

        Contact.GetSegDataReq req = new Contact.GetSegDataReq();
        req.content = mUser.getApplyContent().getBytes();
        ContactService.getService().GetSegData(Contact.GetSegDataReq.toByteArray(req), new ICommonResultDataCallback() {
            @Override
            public void onResult(int errorCode, byte[] data) {
                Logger.d(TAG, "pre GetSegData ", "errorCode ", errorCode, "data ", data);
                segData = data;
            }
        });
    }

    /**
     * The index is fixed when the watcher is made. Non-empty text goes to onPhoneTextChanged, and
     * empty text to removePhoneAt, which drops the field.
     */
    private IndexedTextWatcher createPhoneWatcher(final int index) {
        return new IndexedTextWatcher(index) {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!StringUtil.isEmpty(s.toString())) {
                    onPhoneTextChanged(s.toString(), getIndex());
                } else {
                    removePhoneAt(getIndex());
                }
            }
        };
    }

    /**
     * The slot becomes "" rather than being removed, so other fields' indexes stay valid. Then the
     * view tagged with index is removed and a blank field may be added. With tags 0,1,2 holding
     * ["a","b",""], clearing field 1 leaves ["a","",""] and views 0 and 2; the last view is empty,
     * so nothing is added.
     */
    private void removePhoneAt(int index) {
        if (phoneList != null && phoneList.size() > index) {
            phoneList.set(index, "");
        }

        if (phoneContainer != null) {
            for (int i = 0; i < phoneContainer.getChildCount(); i++) {
                View child = phoneContainer.getChildAt(i);
                if (child != null) {
                    Integer tag = (Integer) phoneContainer.getChildAt(i).getTag();
                    if (tag != null && tag == index) {
                        phoneContainer.removeView(child);
                        addEmptyPhoneField();
                        break;
                    }
                }
            }
        }
        initPhoneFieldPadding();
    }

    @Override
    protected void bindRemarkListener(final ContactManager.RemarkUpdateCallback callback) {
        uploadPicture(new IUploadImageCallback() {
            @Override
            public void onResult(int errCode, String url) {
                if (errCode != 0) {
                    if (callback != null) {
                        callback.onRemarkResult(1, ResourceUtil.getString(2131824390));
                    }
                    return;
                }

                pictureUrl = url;//上传之后的url
                //统计
                if (!originalPictureUrl.equals(pictureUrl) && !StringUtil.isEmpty(pictureUrl)) {//完全是新的图片，并且不为空
                    if (pickFromCamera) {//从照相机选取
                        isPictureChanged = true;
                    } else if (pickFromAlbum) {//从相册选取
                        isPhoneListChanged = true;
                    }
                }

                String description = getDescriptionInput();
                String remark = getRemarkInput();

                Contact.ContactRemarkInfo remarkInfo = new Contact.ContactRemarkInfo();
                if (!StringUtil.isEmpty(pictureUrl)) {
                    remarkInfo.remarkUrl = StringUtil.toBytes(pictureUrl);
                } else {
                    remarkInfo.remarkUrl = WireFormatNano.EMPTY_BYTES;
                }

                if (!StringUtil.isEmpty(description)) {
                    remarkInfo.remarks = StringUtil.toBytes(description);
                } else {
                    remarkInfo.remarks = WireFormatNano.EMPTY_BYTES;
                }

                if (!StringUtil.isEmpty(remark)) {
                    remarkInfo.realRemark = StringUtil.toBytes(remark);
                } else {
                    remarkInfo.realRemark = WireFormatNano.EMPTY_BYTES;
                }

                // Besides building the array, this runs computeRemarkChanges, which sets
                // isCorpRemarkChanged before report() reads it.
                Common.RemarkPhoneInfo[] phoneInfos = buildRemarkPhoneInfos();
                if (phoneInfos != null && phoneInfos.length > 0) {
                    remarkInfo.remarkPhone = phoneInfos;
                } else {
                    remarkInfo.remarkPhone = Common.RemarkPhoneInfo.emptyArray();
                }

                // Assigned before reportSetRemarkStats, which reads corpRemark to decide what to
                // count.
                corpRemark = getCorpRemarkText();
                if (TextUtils.isEmpty(corpRemark)) {
                    remarkInfo.companyRemark = WireFormatNano.EMPTY_BYTES;
                } else {
                    remarkInfo.companyRemark = StringUtil.toBytes(corpRemark);
                }
                //设置标签
                remarkInfo.labelIds = buildLabelIdList().labelIds;

                reportSetRemarkStats();
                ContactManager.updateContactRemarkInfo(mUser, remarkInfo, new ICommonStringCallback() {
                    @Override
                    public void onResult(int errCode, String errMsg) {
                        if (errCode == 0) {
                            if (callback != null) {
                                callback.onRemarkResult(0, "");
                                report();
                            }
                        } else {
                            if (callback != null) {
                                callback.onRemarkResult(errCode, "");
                            }
                        }
                    }
                }, isOpWechat);
            }
        });
    }

    /**
     * Hook for subclasses; scrollToBottomIfNeeded does nothing while this returns false.
     */
    protected boolean shouldScrollToBottom() {
        return false;
    }

    //endregion

    //region View Implementation
    @Override
    public void bindView() {
        // Views are looked up after the parent binds its own. initView and the later setup methods
        // assume these fields are set.
        super.bindView();

        mScrollView = (ScrollView) findViewById(2131298112);
        phoneContainer = (LinearLayout) findViewById(2131302269);
        pictureHint = findViewById(2131296408);
        pictureArea = findViewById(2131296407);
        sysNameContainer = (RelativeLayout) findViewById(2131301342);
        remarkSuggestContainer = (RelativeLayout) findViewById(2131301338);

        sysNameExpandButton = findViewById(2131301341);
        remarkExpandButton = findViewById(2131301339);

        sysNameText = (TextView) findViewById(2131301335);
        remarkSuggestText = (TextView) findViewById(2131301334);

        remarkSuggestLayout = (RelativeLayout) findViewById(2131301340);
        sysNameLabels = (LabelsView) findViewById(2131296848);
        remarkLabels = (LabelsView) findViewById(2131296849);
        pictureView = (PhotoImageView) findViewById(2131297613);
        requestInfoView = findViewById(2131302436);
        remarkLabel = (TextView) findViewById(2131298248);
        remarkEdit = (ConfigurableEditText) findViewById(2131298249);
        onlyRemarkEdit = (ConfigurableEditText) findViewById(2131298250);
        onlyRemarkLabel = (TextView) findViewById(2131298252);
        tagTitle = (TextView) findViewById(2131298121);
        tagItemView = (CommonItemView) findViewById(2131298120);
        tagsContainer = (LinearLayout) findViewById(2131304296);
        tagsGroup = (TextViewsAutoNewLineGroup) findViewById(2131304295);
        requestTextContainer = (LinearLayout) findViewById(2131296415);
        sysNameHint = (TextView) findViewById(2131301337);
        remarkHint = (TextView) findViewById(2131301336);
        addContactButton = (TextView) findViewById(2131300563);
    }

    /**
     * 获取右上button的title
     */
    @Override
    protected String getRightButtonText() {
        // The right top-bar button text differs between only-modify mode and full edit mode.
        if (isOnlyModifyRemark()) {
            return ResourceUtil.getString(2131827168);
        } else {
            return ResourceUtil.getString(2131824047);
        }
    }

    /**
     * 获取标题栏标题文本
     */
    @Override
    protected String getTitleText() {
        return ResourceUtil.getString(2131823752);
    }

    /**
     * 非强制参数(不一定存在本地数据)的加载
     */
    protected void loadPictureUrl() {
        // picturePath starts equal to the stored url, so an existing server picture is shown and
        // uploadPicture passes it through without uploading. originalPictureUrl keeps it for
        // change detection.
        if (null != mUser) {
            if (isOpWechat) {
                pictureUrl
                        = StringUtil.bytesToString(mUser.getWechatInfo().extras.remarkUrl);
            } else {
                pictureUrl
                        = StringUtil.bytesToString(mUser.getInfo().extras.remarkUrl);
            }
            originalPictureUrl = pictureUrl;
        }

        picturePath = pictureUrl;
    }

    @Override
    protected String getPictureUrl() {
        return pictureUrl;
    }

    @Override
    protected ArrayList<String> getPhoneList() {
        return getNonEmptyPhones();
    }

    /**
     * Returns "" when the active company edit is not visible, so hidden text is never sent as the
     * company remark.
     */
    protected final String getCorpRemarkText() {
        if (ViewUtils.isVisible(getActiveRemarkEdit())) {
            return getActiveRemarkEdit().getText().toString();
        } else {
            return "";
        }
    }

    /**
     * 用scrollview的孩子的高度分别和scrollview的高度作比较, 孩子的高度大于scrollview的高度的时候, 为我们真正需要的可以scroll的情况.
     *
     * @return the result
     */
    public boolean canScroll() {
        // False when the scroll view has no child. Before layout both heights are 0, which also
        // gives false.
        View childView = mScrollView.getChildAt(0);
        if (null != childView) {
            int childHeight = childView.getHeight();
            return mScrollView.getHeight() < childHeight ? true : false;
        }
        return false;
    }

    @Override
    public TopBarView getTopBar() {
        // Created on first call and given this activity as its button listener.
        if (mTopBarView == null) {
            mTopBarView = (TopBarView) findViewById(2131304652);
            mTopBarView.setOnButtonClickedListener(this);
        }

        return mTopBarView;
    }
    //endregion View Implementation

    //region Activity Over Rides
    @Override
    public void initData(Context context, AttributeSet attrs) {
        // Without a user nothing can be loaded, so the activity finishes before any listener is
        // registered. Phones and the picture url are loaded here because initView builds the phone
        // fields and picture views from them.
        super.initData(context, attrs);
        if (mUser == null) {
            Logger.e(TAG, "init data user == null, finish");
            finish();
            return;
        }

        registerTpfListener();
        loadAutoName();
        loadRemarkPhones();
        loadPictureUrl();

        readOnlyModifyExtra();
        initCustomerTags();
    }

    @Override
    public View initLayout(LayoutInflater inflater) {
        // Sets the content view directly and returns null instead of returning an inflated view.
        setContentView(2131493924);
        return null;
    }

    @Override
    public void initView() {
        // Runs after initData: phone fields need phoneList, and the remark and tag views need
        // onlyModifyRemark. Tags can be redrawn again later when the async tag lookup returns.
        super.initView();

        setupScrollTouch();
        initPhoneFields();
        setupPictureViews();
        initSuggestionView();
        updateRequestViews();
        setupRemarkViews();
        refreshTagSection();
        scrollToBottomIfNeeded();
    }

    @Override
    public String logTag() {
        return "ContactRemarkAndOtherInfoEditActivity";
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result that is not RESULT_OK is ignored entirely, so cancelling a picker or the
        // preview leaves the current picture as it is.
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode != Activity.RESULT_OK) return;

        switch (requestCode) {
            case 100://回InConversationActivity,处理结果
                handleMultiAlbumResult(data);
                break;
            case 101://AlbumActivity
                handleAlbumResult(data);
                break;
            case 102: {
                onUnusedResult(data);
                break;
            }
            case 103: // 扫描名片
                break;
            case 144: // 选择标签
                onTagSelectResult(data);
                break;
            case 143://预览图片结果
                onPreviewResult(resultCode, data);
                break;
            default:
                break;
        }
    }

    @Override
    public void onRelease() {
        // Unregisters with the same TOPICS array used in registerTpfListener, and drops the cached
        // segmentation.
        super.onRelease();
        if (contactLoadListener != null) {
            ContactDataCenter.getInstance().removeListener(contactLoadListener);
        }
        ResourceUtil.getTpfCenter().unregister(tpfEventListener, TOPICS);

        segData = null;
    }

    @Override
    public void onResume() {
        // Every resume runs logUserInfo 500 ms later, after layout, so canScroll can measure
        // heights and the suggestion views are evaluated again.
        super.onResume();
        ThreadUtil.postDelayed(new Runnable() {
            @Override
            public void run() {
                logUserInfo();
            }
        }, 500);
    }
    //endregion Activity Over Rides

    static class IndexedTextWatcher implements TextWatcher {
        /**
         * Fixed slot in phoneList and tag of the field the watcher serves; its text callbacks are
         * empty here and overridden in createPhoneWatcher.
         */
        private Integer index;

        public IndexedTextWatcher(int index) {
            this.index = index;
        }

        public int getIndex() {
            return index;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }
    //endregion Methods
}
