/*
 * Declares a service that builds Intents for opening the contact chooser and that sorts list items
 * and builds their index titles. Both provider overloads turn their provider into a ChooseCallback
 * and hand off to the abstract callback overload, so every obtainIntent path ends there.
 */
package com.tencent.wework.choosecontact.api;

import android.content.Context;
import android.content.Intent;

import com.tencent.wecomponent.IApi;
import com.tencent.wecomponent.annotation.ImplApi;

import java.util.List;

import unnamed.ChooseCallback;
import unnamed.ChooseListItem;
import unnamed.ContactItemChooseDataProvider;
import unnamed.HomeSchoolStudentChooseProvider;

/**
 * The implementing class is named by string. Moving or renaming it requires updating this value.
 */
@ImplApi(name = "com.tencent.wework.choosecontact.plugin.CommonChooseApiImpl")
public interface ICommonChoose extends IApi {
    /**
     * The returned Intent still has to be started by the caller.
     */
    Intent obtainIntent(Context context, CommonChooseParams commonChooseParams, ChooseCallback chooseCallback);

    /**
     * The call is made on provider directly, so a null provider throws rather than falling back to
     * a null callback.
     */
    default Intent obtainIntent(Context context, CommonChooseParams commonChooseParams, ContactItemChooseDataProvider provider) {
        return obtainIntent(context, commonChooseParams, provider.asChooseCallback());
    }

    default Intent obtainIntent(Context context, CommonChooseParams commonChooseParams, HomeSchoolStudentChooseProvider provider) {
        return obtainIntent(context, commonChooseParams, provider.asChooseCallback());
    }

    /**
     * Takes the same arguments as obtainIntent, but the default provider overloads never route
     * here.
     */
    Intent obtainCustomerTagChooseIntent(Context context, CommonChooseParams commonChooseParams, ChooseCallback chooseCallback);

    <T extends ChooseListItem> List<T> sortByAZComparator(List<T> list);

    <T extends ChooseListItem> List<String> buildIndexTitles(List<T> list);

}
