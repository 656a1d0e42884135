/*
 * Abstract base combining a native handle holder with IUserObserver callbacks, adding nothing
 * itself.
 */
package com.tencent.wework.foundation.model;

import com.tencent.wework.foundation.common.NativeHandleHolder;
import com.tencent.wework.foundation.observer.IUserObserver;

abstract class UserObserverInternal extends NativeHandleHolder implements IUserObserver {

}
