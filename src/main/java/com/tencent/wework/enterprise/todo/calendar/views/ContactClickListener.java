/*
 * A click handler that looks up the IContact service at click time and passes it the stored user
 * plus fixed arguments, launching from the application context rather than the clicked view's
 * context.
 */
package com.tencent.wework.enterprise.todo.calendar.views;

import android.view.View;

import com.tencent.wework.common.model.FriendAddType;
import com.tencent.wework.common.model.UserSceneType;
import com.tencent.wework.contact.api.ContactDetailActivity_Params;
import com.tencent.wework.contact.api.IContact;
import com.tencent.wework.contact.api.IContact$_CC;
import com.tencent.wework.foundation.model.User;

import android.support.annotation.Keep;
import unnamed.ResourceUtil;

/**
 * Opens the contact detail page for the user captured at construction.
 */
@Keep
final class ContactClickListener implements View.OnClickListener {
    /**
     * Set once by the constructor and read on each click.
     */
    final User user;
    ContactClickListener(User user) {
        this.user = user;
    }
    @Override
    public final void onClick(View it) {
        // The service is fetched on every click rather than kept in a field.
        IContact contact = IContact$_CC.get();

        User user = this.user;
        FriendAddType friendAddType = new FriendAddType(0);

        // Scene type 4 and the -1 passed below are fixed for every click.
        UserSceneType sceneType = new UserSceneType(4, 0L);

        ContactDetailActivity_Params contactDetailActivity_Params = new ContactDetailActivity_Params();
        // Every click builds fresh argument objects, so nothing carries over between clicks.
        contact.startByFriendType_ContactDetailActivity(ResourceUtil.appContext, user, friendAddType, -1, null, sceneType, contactDetailActivity_Params);
    }
}
