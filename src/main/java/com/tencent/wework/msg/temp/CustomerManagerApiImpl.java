/*
 * Implements ICustomerManager by forwarding each call to the InnerCustomerServiceManager
 * singleton, through either getManager() or its static methods, or to ICustomerService.get() for
 * the group-authority check and the guide activity class. The class holds no fields, so observers,
 * cached lists and the current user's status all live in those shared objects. Three lookups fetch
 * a CustomerServiceUser by vid and reduce it to one string, each with its own fallback for a
 * missing user.
 */
package com.tencent.wework.msg.temp;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.tencent.wework.customerservice.api.ICustomerService;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.msg.api.ICustomerManager;

import java.util.Collection;
import java.util.List;

import unnamed.CustomerManagerObserver;
import unnamed.CustomerServiceUser;
import unnamed.InnerCustomer;
import unnamed.InnerCustomerServiceManager;
import unnamed.Logger;
import unnamed.StringUtil;

public class CustomerManagerApiImpl implements ICustomerManager {

    @Override
    public void initObserver() {
        InnerCustomerServiceManager.getManager().initObserver();
    }

    @Override
    public void addObserver(CustomerManagerObserver observer) {
        InnerCustomerServiceManager.getManager().addObserver(observer);
    }

    @Override
    public void removeObserver(CustomerManagerObserver observer) {
        InnerCustomerServiceManager.getManager().removeObserver(observer);
    }

    @Override
    public int refreshInnerCustomerList(boolean readCache) {
        return InnerCustomerServiceManager.getManager().refreshInnerCustomerList(readCache);
    }

    @Override
    public Collection<User> getInnerServiceUser() {
        return InnerCustomerServiceManager.getManager().getInnerServiceUser();
    }

    @Override
    public Object getSelfInnerCustomerServiceManager() {
        return InnerCustomerServiceManager.getManager().getSelfManager();
    }

    /**
     * Uses a static check on InnerCustomerServiceManager, while getSelfInnerCustomerServiceManager
     * above reads through the getManager() instance.
     */
    @Override
    public boolean isSelfInnerCustomerServiceManager() {
        return InnerCustomerServiceManager.isSelfInnerCustomerServiceManager();
    }

    @Override
    public boolean isSelfInnerCustomerService() {
        return InnerCustomerServiceManager.getManager().isSelfInnerCustomerService();
    }

    /**
     * Overload that checks a given vid instead of the current user; both go to the same manager
     * instance.
     */
    @Override
    public boolean isSelfInnerCustomerService(long vid) {
        return InnerCustomerServiceManager.getManager().isSelfInnerCustomerService(vid);
    }

    @Override
    public String getInnerCustomerNameById(long userVid) {
        CustomerServiceUser user = InnerCustomerServiceManager.getManager().getInnerCustomerById(userVid);
        if (null != user) {
            String nickName = user.getNickName();
            if (TextUtils.isEmpty(nickName)) {
                nickName = user.getDisplayName();
            }
            return nickName;
        }
        return null;
    }

    @Override
    public String getInnerCustomerDescriptionById(long userVid) {
        CustomerServiceUser user = InnerCustomerServiceManager.getManager().getInnerCustomerById(userVid);
        if (null != user) {
            return user.getDescription();
        }
        return "";
    }

    @Override
    public String getInnerCustomerHostedDepartById(long userVid) {
        CustomerServiceUser user = InnerCustomerServiceManager.getManager().getInnerCustomerById(userVid);
        if (null != user) {
            try {
                // If getUserInfo() or profile is null, the resulting NullPointerException is
                // caught like any other exception, logged, and the method falls through to the
                // empty string.
                return StringUtil.join(user.getUserInfo().profile.hostedDeparts);
            } catch (Exception e) {
                Logger.error("CustomerManagerApiImpl", "getInnerCustomerHostedDepartById", e);
            }
        }
        return "";
    }

    @Override
    public List<InnerCustomer> getInnerCustomerCachedList() {
        return InnerCustomerServiceManager.getManager().getInnerCustomerCachedList();
    }

    @Override
    public List<InnerCustomer> getInnerCustomerList() {
        return InnerCustomerServiceManager.getManager().getInnerCustomerList();
    }

    @Override
    public boolean isInnerCustomerServiceId(long vid) {
        return InnerCustomerServiceManager.isInnerCustomerServiceId(vid);
    }

    @Override
    public String getExternalCustomerServiceSource(long conversationId) {
        return InnerCustomerServiceManager.getExternalCustomerServiceSource(conversationId);
    }

    /**
     * Goes to ICustomerService rather than the inner manager, so the answer comes from a different
     * component than the other checks.
     */
    @Override
    public boolean checkOwnerAdminAuthorityInGroup(int groupId) {
        return ICustomerService.get().checkOwnerAdminAuthorityInGroup(groupId);
    }

    @Override
    public boolean isInnerCustomerServiceOpen() {
        return InnerCustomerServiceManager.isInnerCustomerServiceOpen();
    }

    @Override
    public void fetchSelfInnerCustomerServiceUser(boolean notify) {
        InnerCustomerServiceManager.getManager().fetchSelfInnerCustomerServiceUser(notify);
    }

    @Override
    public Intent obtainIntent_EnterpriseCustomerToolPanelGuideActivity(Context context) {
        return new Intent(context, ICustomerService.get().getEnterpriseCustomerToolPanelGuideActivityClass());
    }

}
