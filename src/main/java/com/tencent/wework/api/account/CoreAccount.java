package com.tencent.wework.api.account;

/**
 * The account core that ILaunch.new_CoreAccountImpl() creates for the open API side.
 */
public interface CoreAccount {
}
