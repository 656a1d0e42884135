/*
 * Receives user callbacks, marks the owning User as changed by setting isChange, then forwards the
 * callback name and arguments to the owner's observers.
 */
package com.tencent.wework.foundation.model;

 class UserObserverImpl extends UserObserverInternal {

    final User	owner;

    UserObserverImpl(User owner) {

        this.owner = owner;
    }

    @Override
    public void onOnlineStatusChange(User user, int status) {

        owner.isChange = true;

        owner.getObservers().Notify("onOnlineStatusChange", user, status);
    }

    @Override
    public void onPropertyChanged(User user) {

        owner.isChange = true;

        owner.getObservers().Notify("onPropertyChanged", user);
    }

    @Override
    public void onWorkStatusChange(User user) {

        owner.isChange = true;

        owner.getObservers().Notify("onWorkStatusChange", user);
    }
}
