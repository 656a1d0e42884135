/*
 * Hosts an account authenticator in a bound service and supplies the one account used for syncing.
 * onCreate builds an AccountAuthenticator tied to this service, and onBind returns that
 * authenticator's binder, so onCreate must run before any bind. The authenticator answers
 * addAccount and confirmCredentials with null. Its other five operations throw
 * UnsupportedOperationException, so it issues no tokens and edits no accounts. createSyncAccount
 * builds the account from two fixed strings on each call.
 */
package com.tencent.wework.syncadapter;

import android.accounts.AbstractAccountAuthenticator;
import android.accounts.Account;
import android.accounts.AccountAuthenticatorResponse;
import android.accounts.NetworkErrorException;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

import unnamed.Logger;

public
class GenericAccountService extends Service
{

	/**
	 * Non-static inner class, so each authenticator keeps a reference to the service that created
	 * it.
	 */
	public class AccountAuthenticator extends AbstractAccountAuthenticator {

		public AccountAuthenticator(final Context context) {
			super(context);
		}
		@Override
		public Bundle addAccount(
				final AccountAuthenticatorResponse response,
				final String accountType,
				final String authTokenType,
				final String[] requiredFeatures,
				final Bundle options) throws NetworkErrorException {
			return null;
		}
		@Override
		public Bundle confirmCredentials(
				final AccountAuthenticatorResponse response,
				final Account account,
				final Bundle options) throws NetworkErrorException {
			return null;
		}
		@Override
		public Bundle editProperties(
				final AccountAuthenticatorResponse response,
				final String accountType)
		{ throw new UnsupportedOperationException(); }
		@Override
		public Bundle getAuthToken(
				final AccountAuthenticatorResponse response,
				final Account account,
				final String authTokenType,
				final Bundle loginOptions) throws NetworkErrorException
		{ throw new UnsupportedOperationException(); }
		@Override
		public String getAuthTokenLabel(final String authTokenType)
		{ throw new UnsupportedOperationException(); }
		@Override
		public Bundle hasFeatures(
				final AccountAuthenticatorResponse response,
				final Account account,
				final String[] features) throws NetworkErrorException
		{ throw new UnsupportedOperationException(); }
		@Override
		public Bundle updateCredentials(
				final AccountAuthenticatorResponse response,
				final Account account,
				final String authTokenType,
				final Bundle loginOptions) throws NetworkErrorException
		{ throw new UnsupportedOperationException(); }
	}

	/**
	 * Assigned in onCreate and stays null before that; onBind dereferences it directly.
	 */
	private AccountAuthenticator authenticator;

	@Override
	public void onCreate() {
		Logger.v("SyncAdapter", "Service created");
		// 创建同步账号服务认证器
		this.authenticator = new AccountAuthenticator(this);
	}

	@Override
	public void onDestroy() {
		Logger.v("SyncAdapter", "Service destroyed");
	}

	@Override
	public IBinder onBind(final Intent intent) {
		// 返回同步账号认证器的 binder
		return this.authenticator.getIBinder();
	}

	/**
	 * Builds a new Account on every call. Account equality compares name and type, so the results
	 * of separate calls are equal to each other.
	 */
	public static Account createSyncAccount() {
		return new Account("wework_sync", "com.tencent.wework");
	}

}
