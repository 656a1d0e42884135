/*
 * Tears down a User: if a service model exists it is unregistered, freed and cleared, then the
 * user is freed and its handle zeroed.
 */
package com.tencent.wework.foundation.model;

 class ReleaseTask implements Runnable {

    final User	owner;

    ReleaseTask(User owner) {

        this.owner = owner;
    }

    @Override
    public void run() {

        if(owner.serviceModel != null) {
            // The model is unregistered before it is freed because the call still passes it.
            owner.unregisterServiceEndpoint(owner.getSXId(), owner.serviceModel);

            owner.serviceModel.Free(10);

            owner.serviceModel = null;
        }

        owner.Free(6);

        owner.mNativeHandle = 0L;
    }
}
