/*
 * Declares the document API that callers reach through get(), which in turn goes through
 * ITcntDoc$_CC. The ImplApi string is the fully qualified name of TcntDocApiImpl, the class in
 * this code that implements every method declared here.
 */
package com.tencent.wework.tcntdoc.api;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;

import com.tencent.wecomponent.IApi;
import com.tencent.wecomponent.annotation.ImplApi;
import com.tencent.wework.foundation.callback.ICommonStringCallback;
import com.tencent.wework.foundation.callback.ICommonThreeStringCallback;
import com.tencent.wework.foundation.model.pb.Tcntdoc;

import com.tencent.wework.wedoc.model.api.IKeyBoardVisibleListener;

@ImplApi(name = "com.tencent.wework.tcntdoc.TcntDocApiImpl")
public
interface ITcntDoc extends IApi
{
	/** The registered implementation, from MK. */
	static ITcntDoc get() {
		return ITcntDoc$_CC.get();
	}


	/**
	 * Returns a list-screen Intent in selection mode for one conversation; the next overload takes
	 * parameters the caller has built.
	 */
	Intent TcnDocListActivity_obtainIntent(Context context, long selectConversationId);

	Intent TcnDocListActivity_obtainIntent(Context context, TcnDocListActivity_Params globalParams);

	void startTcntDocPermissionMgrActivity(Context context, String docId, Long corpId, int relationMode);

	boolean isTcntUrl(String url);

	boolean getJumpUrl(boolean fromGroup, String sourceUrl, String logParam, int logAction, ICommonStringCallback callback);

	boolean getShareUrl(boolean fromGroup, String sourceUrl, String receiverVids, ICommonThreeStringCallback callback);

	void preFetchDocRealUrl(String encryptedUrl, String logParams);

	/**
	 * TcntDocApiImpl returns 0 here.
	 */
	int getReportId();

	void addOnSoftKeyBoardVisibleListener(Activity activity, IKeyBoardVisibleListener listener);

	void cancelFavoriteDoc(Activity activity, int messageId);

	String getTcntUrlShareCode(String url);

	/**
	 * conversationItem is declared as Object, and the implementation casts it to ConversationItem.
	 */
	Parcelable initCommonDialogUtilParam_TcntDocPreviewActivity(
			Tcntdoc.ShareCodeInfo shareCodeInfo,
			Tcntdoc.QQDocItem docItem,
			Object conversationItem,
			String shareUrl
	);

}
