/*
 * Edits one invoice header on a screen with an add mode (operation type 2) and an edit mode (type
 * 3), offering a company form and a personal form of which one is visible at a time. createIntent
 * packs the launch data, initData reads it back, and initView builds the top bar and fills the
 * form from the passed Invoice. Each text change recomputes whether the save button is enabled
 * through fillChangedFields, which both detects edits and copies them into a pb invoice. Saving
 * validates the visible form and then calls the invoice service to add or modify. Delete is
 * offered only in edit mode, and each successful service call closes the screen with result code
 * 3, 2 or 1 respectively.
 */
package com.tencent.wework.enterprisemgr.controller;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.tencent.wecomponent.MK;
import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.foundation.callback.IOperationInvoiceListCallback;
import com.tencent.wework.foundation.model.Invoice;
import com.tencent.wework.login.api.IAccount;

import unnamed.DialogUtil;
import unnamed.EnterpriseManager;
import unnamed.Logger;
import unnamed.ResourceUtil;
import unnamed.StringUtil;
import unnamed.ToastUtil;

/**
 * 发票信息编辑页面
 * 支持新增/编辑两种模式
 */
public class ReceiptInfoEditActivity extends SuperActivity implements View.OnClickListener, TopBarView.OnTopBarButtonClickListener {
    /**
     * Log tag used by the add, modify and delete paths when they log their calls and result codes.
     */
    private static final String TAG = "ReceiptInfoEditActivity";

    /**
     * 操作类型
     */
    public static final String KEY_OPERATION_TYPE = "key_operation_type";
    /**
     * 发票数据
     */
    public static final String KEY_INVOICE_DATA = "key_invoice_data";

    /**
     * 构造启动页面的Intent
     */
    public static Intent createIntent(Context context, int operationType, Invoice data) {
        // The operation type should be 2 or 3, because saveInvoice and deleteInvoice do nothing
        // for any other value. data may be null, in which case the form starts empty on the
        // company type.
        final Intent intent = new Intent(context, ReceiptInfoEditActivity.class);
        intent.putExtra(KEY_OPERATION_TYPE, operationType);
        // The Invoice travels as a Parcelable extra read back by getParcelableExtra in initData;
        // the same key also carries the service's returned Invoice in the result intent after an
        // add or modify.
        intent.putExtra(KEY_INVOICE_DATA, data);
        return intent;
    }

    /**
     * Top bar in which position 1 leads to confirmExit, position 32 to saveInvoice, and position 2
     * shows the title for the mode.
     */
    private TopBarView mTopBarView = null;
    // 类型切换相关view
    private View typeTipView = null;
    /**
     * Both tabs use this activity as click listener, and their view ids are among those matched in
     * onClick.
     */
    private TextView companyTypeTab = null;
    private TextView personalTypeTab = null;
    // 两种类型布局相关view
    private View companyLayout = null;
    /**
     * selectInvoiceType and fillFields always set these two opposite, one VISIBLE and the other
     * GONE.
     */
    private View personalLayout = null;
    // 公司抬头类型相关控件
    private EditText companyTitleInput = null;
    private EditText companyInvoiceNoInput = null;
    private EditText companyAddressInput = null;
    private EditText companyPhoneInput = null;
    private EditText companyBankInput = null;
    private EditText companyBankIdInput = null;
    // 个人抬头类型相关控件
    private EditText personalTitleInput = null;
    private EditText personalPhoneInput = null;
    /**
     * fillChangedFields copies this input into the pb, but validateInput never checks it, so empty
     * or free-form text passes.
     */
    private EditText personalEmailInput = null;
    // 删除按钮
    private View deleteBtn = null;
    // 当前发票类型：1 公司，2 个人
    private int invoiceType = 1;
    // 操作类型：2 新增，3 编辑
    private int operationType = 1;
    // 发票数据
    private Invoice invoice = null;

    // 根据输入变化更新按钮状态
    private final TextWatcher mTextWatcher = new TextWatcher() {
        // Only afterTextChanged does work; the other two callbacks are required by the interface
        // and left empty.
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Runs after each change in any of the nine inputs that bindView attaches this watcher
            // to, so the save button follows the form content.
            updateConfirmBtnStatus();
        }
    };

    @Override
    public void onClick(View v) {
        // The three ids below are the ones bindView looks up for the company tab, the personal tab
        // and the delete button; clicks on any other id are ignored.
        final int id = v.getId();
        if (id == 2131302869) {
            this.selectInvoiceType(true);
        } else if (id == 2131302870) {
            this.selectInvoiceType(false);
        } else if (id == 2131302853) {
            this.showDeleteConfirm();
        }
    }

    /**
     * 更新upload按钮状态
     * 只要输入有变化就允许点击
     */
    private void updateConfirmBtnStatus() {
        // With no passed invoice the button stays enabled whatever the input, so an empty form can
        // still reach validateInput, which rejects it at the title check.
        if (invoice == null) {
            // 默认状态，表示新建发票信息，始终允许点击
            mTopBarView.setButtonEnabled(32, true);
        } else {
            // 比较当前信息是否有变化
            final com.tencent.wework.foundation.model.pb.Invoice.invoice editedInvoice = invoice.getInfo();
            // The pb given here is the passed invoice's own info. In edit mode the button is
            // enabled when a visible input differs from the stored value, in add mode when any
            // visible input is non-empty, and for other operation types it is disabled.
            boolean changed = fillChangedFields(operationType, invoiceType, editedInvoice);
            if (changed) {
                mTopBarView.setButtonEnabled(32, true);
            } else {
                mTopBarView.setButtonEnabled(32, false);
            }
        }
    }

    /**
     * 根据操作类型填充pb里被修改的字段，返回是否有修改
     *
     * @param operationType 操作类型
     * @param invoiceType   发票类型
     * @param pbInvoice     要填充的pb
     * @return 是否有修改
     */
    private boolean fillChangedFields(int operationType, int invoiceType, com.tencent.wework.foundation.model.pb.Invoice.invoice pbInvoice) {
        // With a null target there is nothing to fill, and the method reports no change.
        if (pbInvoice == null) {
            return false;
        }
        boolean hasChanges = false;
        // Edit mode compares each input of the visible form with the matching stored field, read
        // as text through fieldToString, and writes only the differing ones into pbInvoice.
        // Example: stored title "A", company title input "B", other inputs unchanged, so only
        // pbInvoice.title is set and the method returns true.
        if (this.operationType == 3 && invoice != null && invoice.getInfo() != null) {
            if (invoiceType == 1) {
                // 编辑并且类型为公司，填写有变化的字段
                if (!StringUtil.isEqual(companyTitleInput.getText().toString(), StringUtil.fieldToString(invoice.getInfo().title))) {
                    // 如果字段不相等，说明用户编辑了该字段，把它加入pb
                    hasChanges = true;
                    pbInvoice.title = StringUtil.stringToField(companyTitleInput.getText().toString());
                }
                if (!StringUtil.isEqual(companyInvoiceNoInput.getText().toString(), StringUtil.fieldToString(invoice.getInfo().invoiceNo))) {
                    hasChanges = true;
                    pbInvoice.invoiceNo = StringUtil.stringToField(companyInvoiceNoInput.getText().toString());
                }
                if (!StringUtil.isEqual(companyAddressInput.getText().toString(), StringUtil.fieldToString(invoice.getInfo().address))) {
                    hasChanges = true;
                    pbInvoice.address = StringUtil.stringToField(companyAddressInput.getText().toString());
                }
                if (!StringUtil.isEqual(companyPhoneInput.getText().toString(), StringUtil.fieldToString(invoice.getInfo().phone))) {
                    hasChanges = true;
                    pbInvoice.phone = StringUtil.stringToField(companyPhoneInput.getText().toString());
                }
                if (!StringUtil.isEqual(companyBankInput.getText().toString(), StringUtil.fieldToString(invoice.getInfo().bank))) {
                    hasChanges = true;
                    pbInvoice.bank = StringUtil.stringToField(companyBankInput.getText().toString());
                }
                if (!StringUtil.isEqual(companyBankIdInput.getText().toString(), StringUtil.fieldToString(invoice.getInfo().bankId))) {
                    hasChanges = true;
                    pbInvoice.bankId = StringUtil.stringToField(companyBankIdInput.getText().toString());
                }
            } else {
                // 编辑并且类型为个人，填写有变化的字段
                if (!StringUtil.isEqual(personalTitleInput.getText().toString(), StringUtil.fieldToString(invoice.getInfo().title))) {
                    hasChanges = true;
                    pbInvoice.title = StringUtil.stringToField(personalTitleInput.getText().toString());
                }
                if (!StringUtil.isEqual(personalPhoneInput.getText().toString(), StringUtil.fieldToString(invoice.getInfo().phone))) {
                    hasChanges = true;
                    pbInvoice.phone = StringUtil.stringToField(personalPhoneInput.getText().toString());
                }
                if (!StringUtil.isEqual(personalEmailInput.getText().toString(), StringUtil.fieldToString(invoice.getInfo().email))) {
                    hasChanges = true;
                    pbInvoice.email = StringUtil.stringToField(personalEmailInput.getText().toString());
                }
            }
        } else if (operationType == 2) {
            // 新增有输入就认为是填写了
            if (invoiceType == 1) {
                // Add mode has no baseline, so every non-empty input of the visible form is copied
                // and counts as a change. Example: with only the phone typed, the method returns
                // true and sets only pbInvoice.phone.
                if (!StringUtil.isEmpty(companyTitleInput.getText().toString())) {
                    hasChanges = true;
                    pbInvoice.title = StringUtil.stringToField(companyTitleInput.getText().toString());
                }
                if (!StringUtil.isEmpty(companyInvoiceNoInput.getText().toString())) {
                    hasChanges = true;
                    pbInvoice.invoiceNo = StringUtil.stringToField(companyInvoiceNoInput.getText().toString());
                }
                if (!StringUtil.isEmpty(companyAddressInput.getText().toString())) {
                    hasChanges = true;
                    pbInvoice.address = StringUtil.stringToField(companyAddressInput.getText().toString());
                }
                if (!StringUtil.isEmpty(companyPhoneInput.getText().toString())) {
                    hasChanges = true;
                    pbInvoice.phone = StringUtil.stringToField(companyPhoneInput.getText().toString());
                }
                if (!StringUtil.isEmpty(companyBankInput.getText().toString())) {
                    hasChanges = true;
                    pbInvoice.bank = StringUtil.stringToField(companyBankInput.getText().toString());
                }
                if (!StringUtil.isEmpty(companyBankIdInput.getText().toString())) {
                    hasChanges = true;
                    pbInvoice.bankId = StringUtil.stringToField(companyBankIdInput.getText().toString());
                }
            } else {
                // 新增并且类型为个人，填写有输入的字段
                if (!StringUtil.isEmpty(personalTitleInput.getText().toString())) {
                    hasChanges = true;
                    pbInvoice.title = StringUtil.stringToField(personalTitleInput.getText().toString());
                }
                if (!StringUtil.isEmpty(personalPhoneInput.getText().toString())) {
                    hasChanges = true;
                    pbInvoice.phone = StringUtil.stringToField(personalPhoneInput.getText().toString());
                }
                if (!StringUtil.isEmpty(personalEmailInput.getText().toString())) {
                    hasChanges = true;
                    pbInvoice.email = StringUtil.stringToField(personalEmailInput.getText().toString());
                }
            }
            // Only the add branch stamps the type, taken from the selected tab, and it does so
            // even when no input was filled. The edit branch leaves pbInvoice's type as it was.
            pbInvoice.type = invoiceType;
        }
        return hasChanges;
    }

    /**
     * 根据编辑状态显示弹窗并处理
     */
    private void confirmExit() {
        // Filled into a fresh pb, so this check leaves the stored invoice's info untouched.
        final com.tencent.wework.foundation.model.pb.Invoice.invoice editedInvoice =
                new com.tencent.wework.foundation.model.pb.Invoice.invoice();
        boolean changed = fillChangedFields(operationType, invoiceType, editedInvoice);
        // With no unsaved edits, the keyboard is hidden and the inherited back handling runs
        // without a prompt.
        if (!changed) {
            hideKeyboard();
            onBackClick();
        } else {
            DialogUtil.showConfirm(this, null,
                    ResourceUtil.getString(2131830141), ResourceUtil.getString(2131823994),
                    ResourceUtil.getString(2131823783), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // The positive button saves. Because saveInvoice validates first, an
                            // invalid form shows an alert and the screen stays open. Any other
                            // button discards the edits and finishes without calling setResult.
                            if (which == DialogInterface.BUTTON_POSITIVE) {
                                saveInvoice();
                            } else {
                                // 关闭键盘和页面
                                hideKeyboard();
                                finish();
                            }
                        }
                    });
        }
    }

    /**
     * 填写字段
     *
     * @param invoice 当前信息
     */
    private void fillFields(Invoice invoice) {
        if (invoice == null) {
            return;
        }
        // A stored type of 1 shows and fills the company form, and any other value shows and fills
        // the personal form. The hidden form's inputs keep whatever text they had. getInfo() is
        // dereferenced here without a null check.
        if (invoice.getInfo().type == 1) {
            companyLayout.setVisibility(View.VISIBLE);
            personalLayout.setVisibility(View.GONE);
            companyTitleInput.setText(StringUtil.fieldToString(invoice.getInfo().title));
            companyInvoiceNoInput.setText(StringUtil.fieldToString(invoice.getInfo().invoiceNo));
            companyAddressInput.setText(StringUtil.fieldToString(invoice.getInfo().address));
            companyPhoneInput.setText(StringUtil.fieldToString(invoice.getInfo().phone));
            companyBankInput.setText(StringUtil.fieldToString(invoice.getInfo().bank));
            companyBankIdInput.setText(StringUtil.fieldToString(invoice.getInfo().bankId));
        } else {
            companyLayout.setVisibility(View.GONE);
            personalLayout.setVisibility(View.VISIBLE);
            personalTitleInput.setText(StringUtil.fieldToString(invoice.getInfo().title));
            personalPhoneInput.setText(StringUtil.fieldToString(invoice.getInfo().phone));
            personalEmailInput.setText(StringUtil.fieldToString(invoice.getInfo().email));
        }
    }

    /**
     * 执行pb类型的add
     *
     * @param addedInvoice add的object类型
     */
    private void addInvoice(com.tencent.wework.foundation.model.pb.Invoice.invoice addedInvoice) {
        Logger.log(TAG, new Object[]{"doAddInvoice()"});
        // A null pb is dropped without calling the service.
        if (addedInvoice == null) {
            return;
        }
        // The outcome arrives in onResult. Code 0 closes the screen with result code 3 and the
        // returned Invoice under KEY_INVOICE_DATA. Code 1110 gets its own message, and any other
        // code shows a general message and leaves the screen open for another attempt.
        EnterpriseManager.getInstance().getInvoiceService().AddInvoice(addedInvoice, new IOperationInvoiceListCallback() {
            @Override
            public void onResult(int resultCode, Invoice invoice) {
                Logger.log(TAG, new Object[]{"doAddInvoice() --> onResult:", resultCode});
                if (resultCode == 0) {
                    // 添加成功
                    final Intent intent = new Intent();
                    intent.putExtra(KEY_INVOICE_DATA, invoice);
                    finishWithResult(3, intent);
                    ToastUtil.show(2131831240);
                } else if (resultCode == 1110) {
                    ToastUtil.show(2131831229);
                } else {
                    ToastUtil.show(2131824013);
                }
            }
        });
    }

    /**
     * 收键盘
     */
    private void hideKeyboard() {
        ResourceUtil.hideSoftInput(this);
    }

    /**
     * 校验填写信息
     *
     * @return 表示填写是否合法
     */
    private boolean validateInput() {
        // Checks run in field order and stop at the first failure, which shows one alert and
        // returns false. Company order is title, invoice number, address, phone, bank, then
        // bankId; personal order is title, then phone.
        if (invoiceType == 1) {
            // 公司抬头
            if (StringUtil.isEmpty(companyTitleInput.getText().toString())) {
                DialogUtil.showAlert(this, null,
                        ResourceUtil.getString(2131831224), ResourceUtil.getString(2131823994), null);
                return false;
            }
            // String.length() counts UTF-16 units, so the limit of 100 applies to those and not to
            // displayed characters.
            if (companyTitleInput.getText().toString().length() > 100) {
                DialogUtil.showAlert(this, null,
                        ResourceUtil.getString(2131831225), ResourceUtil.getString(2131823994), null);
                return false;
            }
            if (StringUtil.isEmpty(companyInvoiceNoInput.getText().toString())) {
                DialogUtil.showAlert(this, null,
                        ResourceUtil.getString(2131831241), ResourceUtil.getString(2131823994), null);
                return false;
            }

            // The invoice number must be exactly 15, 17, 18 or 20 long and also match the
            // letters-and-digits pattern. Example: a 16-character number fails on length, and an
            // 18-character one containing a hyphen fails on the pattern.
            if (!(companyInvoiceNoInput.getText().toString().length() == 15
                    || companyInvoiceNoInput.getText().toString().length() == 17
                    || companyInvoiceNoInput.getText().toString().length() == 18
                    || companyInvoiceNoInput.getText().toString().length() == 20)
                    || !StringUtil.matches(companyInvoiceNoInput.getText().toString(), "[a-zA-Z0-9]*")) {
                DialogUtil.showAlert(this, null,
                        ResourceUtil.getString(2131831243), ResourceUtil.getString(2131823994), null);
                return false;
            }
            if (StringUtil.isEmpty(companyAddressInput.getText().toString())) {
                DialogUtil.showAlert(this, null,
                        ResourceUtil.getString(2131831216), ResourceUtil.getString(2131823994), null);
                return false;
            }
            if (companyAddressInput.getText().toString().length() > 100) {
                DialogUtil.showAlert(this, null,
                        ResourceUtil.getString(2131831217), ResourceUtil.getString(2131823994), null);
                return false;
            }
            if (StringUtil.isEmpty(companyPhoneInput.getText().toString())) {
                DialogUtil.showAlert(this, null,
                        ResourceUtil.getString(2131831226), ResourceUtil.getString(2131823994), null);
                return false;
            }
            // The phone may contain only digits and hyphens, up to 100 long; "010-1234" passes,
            // while "+86 1234" fails the pattern.
            if (companyPhoneInput.getText().toString().length() > 100
                    || !StringUtil.matches(companyPhoneInput.getText().toString(), "[0-9\\-]*")) {
                DialogUtil.showAlert(this, null,
                        ResourceUtil.getString(2131831227), ResourceUtil.getString(2131823994), null);
                return false;
            }
            if (StringUtil.isEmpty(companyBankInput.getText().toString())) {
                DialogUtil.showAlert(this, null,
                        ResourceUtil.getString(2131831220), ResourceUtil.getString(2131823994), null);
                return false;
            }
            if (companyBankInput.getText().toString().length() > 100) {
                DialogUtil.showAlert(this, null,
                        ResourceUtil.getString(2131831221), ResourceUtil.getString(2131823994), null);
                return false;
            }

            if (StringUtil.isEmpty(companyBankIdInput.getText().toString())) {
                DialogUtil.showAlert(this, null,
                        ResourceUtil.getString(2131831218), ResourceUtil.getString(2131823994), null);
                return false;
            }
            // bankId may contain digits only, up to 100 long.
            if (companyBankIdInput.getText().toString().length() > 100
                    || !StringUtil.matches(companyBankIdInput.getText().toString(), "[0-9]*")) {
                DialogUtil.showAlert(this, null,
                        ResourceUtil.getString(2131831219), ResourceUtil.getString(2131823994), null);
                return false;
            }
        } else {
            // 个人抬头
            if (StringUtil.isEmpty(personalTitleInput.getText().toString())) {
                DialogUtil.showAlert(this, null,
                        ResourceUtil.getString(2131831236), ResourceUtil.getString(2131823994), null);
                return false;
            }
            if (personalTitleInput.getText().toString().length() > 100) {
                DialogUtil.showAlert(this, null,
                        ResourceUtil.getString(2131831238), ResourceUtil.getString(2131823994), null);
                return false;
            }
            if (StringUtil.isEmpty(personalPhoneInput.getText().toString())) {
                // This message comes from the account service through MK.service, unlike the other
                // alerts, which use ResourceUtil.getString.
                DialogUtil.showAlert(this, null,
                        MK.service(IAccount.class).get_receipt_info_edit_personal_mobile_empty_dialog_content(),
                        ResourceUtil.getString(2131823994), null);
                return false;
            }
            if (personalPhoneInput.getText().toString().length() > 100
                    || !StringUtil.matches(personalPhoneInput.getText().toString(), "[0-9\\-]*")) {
                DialogUtil.showAlert(this, null,
                        ResourceUtil.getString(2131831234), ResourceUtil.getString(2131823994), null);
                return false;
            }
        }
        // This is reached only when every check of the visible form passed; inputs of the hidden
        // form are never checked.
        return true;
    }

    /**
     * 显示或隐藏删除按钮
     *
     * @param invoice 当前信息
     */
    private void updateDeleteBtnVisibility(Invoice invoice) {
        // Without a passed invoice this returns early, and the delete button keeps the visibility
        // it got from the layout.
        if (invoice == null) {
            return;
        }
        // The delete button is shown only in edit mode (3) and hidden for every other operation
        // type.
        if (operationType == 3) {
            // 编辑模式显示删除按钮
            deleteBtn.setVisibility(View.VISIBLE);
        } else {
            // 隐藏
            deleteBtn.setVisibility(View.GONE);
        }
    }

    /**
     * 提示类型
     *
     * @param invoice 当前信息
     */
    private void updateTypeTipVisibility(Invoice invoice) {
        if (invoice == null) {
            return;
        }
        // The type tip is shown only in add mode (2); like the delete button, it is left untouched
        // when no invoice was passed.
        if (operationType == 2) {
            typeTipView.setVisibility(View.VISIBLE);
        } else {
            typeTipView.setVisibility(View.GONE);
        }
    }

    /**
     * 刷新页面
     */
    private void refreshViews() {
        // Without a passed invoice, nothing is refreshed: the tip, the delete button and the form
        // stay as the layout left them.
        if (invoice == null) {
            return;
        }
        updateTypeTipVisibility(invoice);
        fillFields(invoice);
        updateDeleteBtnVisibility(invoice);
    }

    /**
     * 右上角点击保存
     */
    private void saveInvoice() {
        // Validation comes first, so an invalid form never reaches the service, and the keyboard
        // stays up while the alert is shown.
        if (!validateInput()) {
            return;
        }
        hideKeyboard();
        if (operationType == 3) {
            if (invoice == null || invoice.getInfo() == null) {
                return;
            }
            // Edit mode fills the pb returned by invoice.getInfo() and sends that same object to
            // ModifyInvoice. Unchanged fields keep their stored values, and only differing inputs
            // overwrite theirs.
            final com.tencent.wework.foundation.model.pb.Invoice.invoice editedInvoice = invoice.getInfo();
            boolean modified = fillChangedFields(operationType, invoiceType, editedInvoice);
            // When nothing differs from the stored info, the screen just closes without calling
            // setResult.
            if (!modified) {
                finish();
                return;
            }
            modifyInvoice(editedInvoice);
        } else if (operationType == 2) {
            // Add mode starts from an empty pb, so AddInvoice receives only the non-empty inputs
            // plus the type.
            final com.tencent.wework.foundation.model.pb.Invoice.invoice addedInvoice =
                    new com.tencent.wework.foundation.model.pb.Invoice.invoice();
            boolean modified = fillChangedFields(operationType, invoiceType, addedInvoice);
            if (!modified) {
                finish();
                return;
            }
            addInvoice(addedInvoice);
        }
    }

    /**
     * 修改发票信息
     *
     * @param modifiedInvoice 修改后的pb
     */
    private void modifyInvoice(com.tencent.wework.foundation.model.pb.Invoice.invoice modifiedInvoice) {
        Logger.log(TAG, new Object[]{"doModifyInvoice()"});
        if (modifiedInvoice == null) {
            return;
        }
        // On code 0 the screen closes with result code 2 and the returned Invoice. Code 1110 and
        // other failures only show a message, so the user can retry.
        EnterpriseManager.getInstance().getInvoiceService().ModifyInvoice(modifiedInvoice, new IOperationInvoiceListCallback() {
            @Override
            public void onResult(int resultCode, Invoice invoice) {
                Logger.log(TAG, new Object[]{"doModifyInvoice() --> onResult:", resultCode});
                if (resultCode == 0) {
                    // 修改成功
                    final Intent intent = new Intent();
                    intent.putExtra(KEY_INVOICE_DATA, invoice);
                    finishWithResult(2, intent);
                    ToastUtil.show(2131831240);
                } else if (resultCode == 1110) {
                    ToastUtil.show(2131831229);
                } else {
                    ToastUtil.show(2131824013);
                }
            }
        });
    }

    /**
     * 展示确认删除弹窗
     */
    private void showDeleteConfirm() {
        // Only the positive button deletes; the other button leaves everything as it was.
        DialogUtil.showConfirm(this, null,
                ResourceUtil.getString(2131831206), ResourceUtil.getString(2131823994),
                ResourceUtil.getString(2131823783), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (which == DialogInterface.BUTTON_POSITIVE) {
                            deleteInvoice();
                        }
                    }
                });
    }

    /**
     * 删除
     */
    private void deleteInvoice() {
        Logger.log(TAG, new Object[]{"doDeleteInvoice()"});
        // Deleting needs edit mode and a stored invoice with info, and otherwise does nothing
        // silently. The whole Invoice is sent, not its pb.
        if (operationType == 3) {
            if (invoice == null || invoice.getInfo() == null) {
                return;
            }
            EnterpriseManager.getInstance().getInvoiceService().DelInvoice(invoice, new IOperationInvoiceListCallback() {
                @Override
                public void onResult(int resultCode, Invoice invoice) {
                    Logger.log(TAG, new Object[]{"onDeleteBtnClicked() --> onResult:", resultCode});
                    // Success closes the screen with result code 1 and no data intent. Every
                    // failure code, 1110 included, shows the general message.
                    if (resultCode == 0) {
                        // 删除成功
                        finishWithResult(1, null);
                        ToastUtil.show(2131831228);
                    } else {
                        ToastUtil.show(2131824013);
                    }
                }
            });
        }
    }

    /**
     * 关闭页面前设置result
     */
    private void finishWithResult(final int operationType, final Intent intent) {
        // The parameter is the activity result code, not a mode: callers pass 1 after delete, 2
        // after modify and 3 after add. setResult has to come before finish for the caller to
        // receive it.
        setResult(operationType, intent);
        finish();
    }

    /**
     * 选择发票类型
     *
     * @param isCompany true 选择的是公司抬头，否则是个人抬头
     */
    private void selectInvoiceType(boolean isCompany) {
        // Switching tabs only changes which form is shown and which inputs later code reads. Text
        // in the other form stays, and the save button state is not recomputed until the next text
        // change.
        if (isCompany) {
            companyLayout.setVisibility(View.VISIBLE);
            personalLayout.setVisibility(View.GONE);
            companyTypeTab.setSelected(true);
            personalTypeTab.setSelected(false);
            invoiceType = 1;
        } else {
            companyLayout.setVisibility(View.GONE);
            personalLayout.setVisibility(View.VISIBLE);
            companyTypeTab.setSelected(false);
            personalTypeTab.setSelected(true);
            invoiceType = 2;
        }
    }

    /**
     * 构造topbar
     */
    private void updateTopBarView() {
        // 根据type 改变title
        mTopBarView.setButton(1,
                2131236417, 0);
        // Position 2 shows a title by mode: 2 and 3 each get their own, and any other value gets a
        // fallback.
        if (operationType == 2) {
            // 新建
            mTopBarView.setButton(2,
                    0, 2131831207);
        } else if (operationType == 3) {
            // 编辑
            mTopBarView.setButton(2,
                    0, 2131831251);
        } else {
            // 预防万一
            mTopBarView.setButton(2,
                    0, 2131824025);
        }
        // Position 32 is the save button; updateConfirmBtnStatus, called just below, sets its
        // enabled state and needs mTopBarView already bound.
        mTopBarView.setButton(32,
                0, 2131824047);
        mTopBarView.setOnButtonClickedListener(this);
        updateConfirmBtnStatus();
    }

    @Override
    public void bindView() {
        super.bindView();
        // All view fields start null and are dereferenced without checks by the other methods, so
        // they are usable only after this method has run.
        mTopBarView = findViewById(2131304652);
        // 类型切换
        typeTipView = findViewById(2131302868);
        companyTypeTab = findViewById(2131302869);
        personalTypeTab = findViewById(2131302870);
        // 布局
        companyLayout = findViewById(2131302847);
        personalLayout = findViewById(2131302858);
        // 公司
        companyTitleInput = findViewById(2131302848);
        companyInvoiceNoInput = findViewById(2131302865);
        companyPhoneInput = findViewById(2131302867);
        companyAddressInput = findViewById(2131302843);
        companyBankInput = findViewById(2131302846);
        companyBankIdInput = findViewById(2131302844);
        // 个人
        personalTitleInput = findViewById(2131302863);
        personalPhoneInput = findViewById(2131302861);
        personalEmailInput = findViewById(2131302859);

        // One shared watcher sits on all nine inputs, so an edit in either form recomputes the
        // save button state.
        companyTitleInput.addTextChangedListener(mTextWatcher);
        companyInvoiceNoInput.addTextChangedListener(mTextWatcher);
        companyPhoneInput.addTextChangedListener(mTextWatcher);
        companyAddressInput.addTextChangedListener(mTextWatcher);
        companyBankInput.addTextChangedListener(mTextWatcher);
        companyBankIdInput.addTextChangedListener(mTextWatcher);

        personalTitleInput.addTextChangedListener(mTextWatcher);
        personalPhoneInput.addTextChangedListener(mTextWatcher);
        personalEmailInput.addTextChangedListener(mTextWatcher);

        deleteBtn = findViewById(2131302853);

        // The tabs and the delete button share this activity as click listener and are told apart
        // by id in onClick.
        companyTypeTab.setOnClickListener(this);
        personalTypeTab.setOnClickListener(this);
        deleteBtn.setOnClickListener(this);
    }

    @Override
    public void initData(Context context, AttributeSet attrs) {
        super.initData(context, attrs);
        if (getIntent() != null) {
            // When the extra is missing, the operation type falls back to 1, which is neither add
            // nor edit.
            operationType = getIntent()
                    .getIntExtra(KEY_OPERATION_TYPE, 1);
            invoice = (Invoice) getIntent().getParcelableExtra(KEY_INVOICE_DATA);
            if (invoice != null) {
                // The starting type follows the passed invoice, and without one it stays 1, the
                // company form.
                invoiceType = invoice.getInfo().type;
            }
        }
    }

    @Override
    public View initLayout(LayoutInflater inflater) {
        // The content view is set here directly, and null is returned to the base class.
        setContentView(2131495641);
        return null;
    }

    @Override
    public void initView() {
        super.initView();
        // The top bar is built first, then refreshViews fills the form from the passed invoice.
        updateTopBarView();
        refreshViews();
        companyTypeTab.setSelected(true);
    }

    @Override
    public void onTopBarViewButtonClicked(View view, int position) {
        // Position 1 checks for unsaved edits before leaving and position 32 saves; position 8 and
        // every other position are ignored.
        switch (position) {
            case 1:
                confirmExit();
                break;
            case 32:
                saveInvoice();
                break;
            case 8:
                break;
            default:
                break;
        }
    }

}
