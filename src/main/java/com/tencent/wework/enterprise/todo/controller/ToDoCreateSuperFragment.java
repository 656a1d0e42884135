/*
 * Shared base for the to-do create and edit screens. It inflates the subclass layout, binds the
 * text field, and forwards every text change to the onInputChanged hook. It builds the reminder
 * date picker, which reports picked times through onDateSelected. openSelectUser starts the
 * contact picker, preselected from selectUserHelper. It then drops the current user from the
 * result, stores the rest back in the helper, and hands them to onUsersSelected. Subclasses change
 * behaviour only by overriding these empty hooks and shouldSkipSelf.
 */
package com.tencent.wework.enterprise.todo.controller;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;

import com.rockerhieu.emojicon.EmojiconEditText;
import com.tencent.mail.calendar.view.DatePickerViewGroup;
import com.tencent.wecomponent.MK;
import com.tencent.wework.common.controller.SuperFragment;
import com.tencent.wework.common.controller.base.PopupFrame;
import com.tencent.wework.contact.api.CommonSelectFragment_CommonSelectParams;
import com.tencent.wework.contact.api.IContact;
import com.tencent.wework.contact.api.IContactItem;
import com.tencent.wework.contact.api.ISelectFactory;
import com.tencent.wework.contact.api.SelectFactoryConstant;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.login.api.IAccount;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import unnamed.ContactConverters;
import unnamed.ResourceUtil;
import unnamed.StringUtil;
import unnamed.TodoRemindPicker;

/**
 * 创建待办， 编辑待办的共同父类
 *
 */
public abstract class ToDoCreateSuperFragment extends SuperFragment implements View.OnClickListener {
    /**
     * Holds the raw result of the last contact-picker round; selectedItems below is always set to
     * the same array.
     */
    protected IContactItem[] contactItems;

    protected IContactItem[] selectedItems;

    /**
     * Keeps the chosen users across picker openings, so each new picker starts with the previous
     * choice preselected.
     */
    protected final ToDoSelectUserHelper selectUserHelper = new ToDoSelectUserHelper();

    protected EmojiconEditText editText;

    protected String content;

    protected TodoRemindPicker datePicker = null;

    /**
     * -1 means no conversation; buildSelectParamsFull treats any value not above 0 as "show recent
     * contacts".
     */
    protected long conversationId = -1;

    protected long todoId = -1;


    protected abstract int getLayoutId();

    @Override
    public View initLayout(LayoutInflater inflater) {
        return inflater.inflate(getLayoutId(), null);
    }

    @Override
    public void initView() {
        super.initView();

        addTextWatcher();

        initDatePicker();
    }

    @Override
    public void bindView() {
        super.bindView();
        // editText is set here, and addTextWatcher dereferences it, so bindView must run before
        // initView's watcher setup.
        editText = (EmojiconEditText) mRootView.findViewById(2131298159);
    }

    @Override
    public void onPause() {
        super.onPause();

        // Hides the keyboard whenever the fragment leaves the foreground.
        hideInputAndClearFocus();
    }

    /**
     * 隐藏键盘，去掉editText的焦点
     */
    public void hideInputAndClearFocus() {
        ResourceUtil.hideSoftInput(editText);

        if (null != editText) {
            editText.clearFocus();
        }
    }

    /**
     * 显示键盘
     */
    public void showSoftInput() {
        if (null != editText) {
            ResourceUtil.showSoftInput(editText);
        }
    }


    public void addTextWatcher() {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only the after-change event is forwarded. The content field is not updated here,
                // so subclasses must keep it in sync.
                onInputChanged(s);
            }
        });
    }

    protected void onInputChanged(Editable s) {

    }

    /**
     * Reads the content field, which this class never assigns; it stays empty until a subclass
     * sets it.
     */
    public boolean isContentEmpty() {
        return StringUtil.isEmpty(content);
    }



    /**
     * Defaults to true, so the signed-in user is filtered out of every selection; subclasses
     * return false to keep them.
     */
    protected boolean shouldSkipSelf() {
        return true;
    }

    public CommonSelectFragment_CommonSelectParams getSelectParams() {
        return ToDoSelectUserHelper.buildDefaultSelectParams(conversationId, selectUserHelper.getSelectedUsers());
    }

    protected void onPrepareData() {

    }

    public void openSelectUser() {
        // The callback fires after the picker closes and writes the result into selectUserHelper
        // before notifying the subclass.
        Intent intent = ISelectFactory.get().obtainIntent(getActivity(), getSelectParams(), new SelectFactoryConstant.SelectCallback() {
            @Override
            public void onSelectReulst(Activity activity, boolean isUserCancel, IContactItem[] result) {
                // Both item arrays are overwritten before the cancel check, so a cancelled pick
                // still replaces them; only the helper and onUsersSelected are skipped.
                selectedItems = result;
                contactItems = selectedItems;
                if (isUserCancel) {
                    // 用户取消选择
                    return;
                }

                if (selectedItems == null || selectedItems.length == 0) {
                    selectUserHelper.setSelectedUsers(new ArrayList<User>());
                } else {
                    List ll = IContact.get().toArray_ContactItem(selectedItems, ContactConverters.CONTACT_ITEM_TO_USER);
                    //去除自己
                    ArrayList<User> self = new ArrayList<>() ;
                    if(null != ll){
                        for(User  user : (ArrayList<User>)ll){
                            // Compares each user's remote id with the current account's vid. For
                            // example, picking A, B and yourself leaves A and B when skipping is
                            // on.
                            if(shouldSkipSelf() && user.getRemoteId() ==  MK.service(IAccount.class).getCurrentVid()){
                                continue;
                            }
                            self.add(user);
                        }
                    }
                    // A null conversion result becomes an empty selection rather than keeping the
                    // old one.
                    if(ll ==  null) {
                        selectUserHelper.setSelectedUsers(new ArrayList<User>());
                    }else{
                        selectUserHelper.setSelectedUsers(self);
                    }
                }

                // Receives the helper's merged view, not the raw filtered list.
                onUsersSelected(selectUserHelper.getSelectedUsers());
            }
        });
        startActivity(intent);
    }

    protected void onUsersSelected(List<User> users){

    }

    protected void onDateSelected(long timeInMs){

    }

    public void initDatePicker() {
        datePicker = new TodoRemindPicker(getActivity(), new DatePickerViewGroup.OnDatePickListener() {

            @Override
            public void onConfirm(Calendar calendar) {
                ToDoCreateSuperFragment.this.onDateSelected(calendar.getTimeInMillis());
            }

            @Override
            public void onCancel(Calendar calendar) {
            }

            @Override
            public void onTimeChanged(int hour, int minute, Calendar calendar) {
            }

            @Override
            public void onDateChanged(int year, int month, int day, Calendar c) {
                datePicker.setMode(1);
            }

        }, new PopupFrame.OnButtonClickListener() {

            @Override
            public void onButtonClick(int index) {
                // Index 0 clears the reminder by reporting 0 ms and closes the picker; index 2
                // confirms the shown date; other indices do nothing.
                switch (index) {
                    case 0:
                        onDateSelected(0);
                        datePicker.dismiss();
                        break;

                    case 2:
                        datePicker.doConfirm();
                        break;
                }
            }

        });
    }
}
