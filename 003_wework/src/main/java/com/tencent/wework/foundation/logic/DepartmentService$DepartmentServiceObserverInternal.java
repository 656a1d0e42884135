package com.tencent.wework.foundation.logic;

import com.tencent.wework.foundation.common.NativeHandleHolder;
import com.tencent.wework.foundation.observer.IDepartmentServiceObserver;

/**
 * Abstract base for the department observer adapter, with no members of its own.
 */
abstract class DepartmentServiceObserverInternal extends NativeHandleHolder implements IDepartmentServiceObserver {
}
