/*
 * Service interface for in-company customer service: whether it is open, whether the current user
 * or a given id belongs to it, lists and cached lists of those customers, and per-id name,
 * description and department lookups. The static get delegates to ICustomerManager$_CC, which
 * looks the implementation up through MK. The @ImplApi annotation names that implementation.
 * Observers are registered and removed in pairs through addObserver and removeObserver, and
 * initObserver is a separate call.
 */
package com.tencent.wework.msg.api;

import android.content.Context;
import android.content.Intent;

import com.tencent.wecomponent.IApi;
import com.tencent.wecomponent.annotation.ImplApi;
import com.tencent.wework.foundation.model.User;

import java.util.Collection;
import java.util.List;

import unnamed.CustomerManagerObserver;
import unnamed.InnerCustomer;

/**
 * The implementation is named by a plain string, so the compiler does not check it; renaming that
 * class means updating this value by hand.
 */
@ImplApi(name = "com.tencent.wework.msg.temp.CustomerManagerApiImpl")
public interface ICustomerManager extends IApi {
    /** The registered implementation, from MK. */
    static ICustomerManager get() {
        return ICustomerManager$_CC.get();
    }

    boolean isInnerCustomerServiceOpen();

    boolean checkOwnerAdminAuthorityInGroup(int conversationId);

    boolean isSelfInnerCustomerServiceManager();

    List<InnerCustomer> getInnerCustomerList();

    Object getSelfInnerCustomerServiceManager();

    List<InnerCustomer> getInnerCustomerCachedList();

    int refreshInnerCustomerList(boolean isNeedIndicator);

    String getInnerCustomerDescriptionById(long vidCustomerId);

    String getInnerCustomerHostedDepartById(long vidCustomerId);

    String getInnerCustomerNameById(long vidCustomerId);

    String getExternalCustomerServiceSource(long customerChatId);

    Intent obtainIntent_EnterpriseCustomerToolPanelGuideActivity(Context context);

    boolean isSelfInnerCustomerService();

    Collection<User> getInnerServiceUser();

    void fetchSelfInnerCustomerServiceUser(boolean useCache);

    boolean isInnerCustomerServiceId(long userId);

    /**
     * Pair each add with removeObserver on the same instance when the caller no longer needs
     * updates.
     */
    void addObserver(CustomerManagerObserver observer);

    void removeObserver(CustomerManagerObserver observer);

    /**
     * Overload of the no-argument check that takes an explicit user id instead of the current
     * user.
     */
    boolean isSelfInnerCustomerService(long userId);

    void initObserver();
}
