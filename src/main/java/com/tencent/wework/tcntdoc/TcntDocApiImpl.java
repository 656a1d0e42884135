/*
 * Implements the ITcntDoc API by forwarding each call to the code that does the work. List and
 * permission screens are reached through their own static factories, URL, keyboard and favorite
 * helpers through TcntDocHelper, and preview parameters through PreviewDialogUtil. The class holds
 * no state, so its methods can be called in any order. Only the long-id overload of
 * TcnDocListActivity_obtainIntent builds its own parameters, and getReportId returns the constant
 * 0.
 */
package com.tencent.wework.tcntdoc;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;

import com.tencent.wework.foundation.callback.ICommonStringCallback;
import com.tencent.wework.foundation.callback.ICommonThreeStringCallback;
import com.tencent.wework.foundation.model.pb.Tcntdoc;
import com.tencent.wework.tcntdoc.api.ITcntDoc;
import com.tencent.wework.tcntdoc.api.TcnDocListActivity_Params;
import com.tencent.wework.tcntdoc.controllers.TcnDocListActivity;
import com.tencent.wework.tcntdoc.controllers.TcntDocPermissionMgrActivity;

import unnamed.CollectionUtil;
import unnamed.ConversationItem;
import unnamed.PreviewDialogUtil;
import com.tencent.wework.wedoc.model.api.IKeyBoardVisibleListener;
import unnamed.TcntDocHelper;

public
class TcntDocApiImpl implements ITcntDoc
{

	@Override
	public Intent TcnDocListActivity_obtainIntent(final Context context, final long selectConversationId)
	{
		// Builds selection-mode parameters: isSelect becomes true and the conversation id is
		// copied, while isSelectable keeps its default of false.
		final TcnDocListActivity_Params arguments = new TcnDocListActivity_Params();
		{
			arguments.isSelect = true;
			arguments.selectConversationId = selectConversationId;
		}

		return TcnDocListActivity.createIntent(context, arguments);
	}

	/**
	 * Passes parameters the caller has already built, unchanged.
	 */
	@Override
	public Intent TcnDocListActivity_obtainIntent(final Context context, final TcnDocListActivity_Params arguments)
	{ return TcnDocListActivity.createIntent(context, arguments); }

	/**
	 * corpId is a boxed Long and is handed on as received, null included.
	 */
	@Override
	public void startTcntDocPermissionMgrActivity(final Context context, final String docId, final Long corpId, final int relationMode)
	{ TcntDocPermissionMgrActivity.start(context, docId, corpId, relationMode); }

	@Override
	public boolean isTcntUrl(final String url)
	{ return TcntDocHelper.isTcntUrl(url); }

	/**
	 * Both the boolean result and the use of the callback come from TcntDocHelper unchanged.
	 */
	@Override
	public boolean getJumpUrl(final boolean fromGroup, final String sourceUrl
			, final String logParam, final int logAction
			, final ICommonStringCallback callback)
	{ return TcntDocHelper.getJumpUrl(fromGroup, sourceUrl, logParam, logAction, callback);
	}

	/**
	 * Same pattern as getJumpUrl, but the callback type carries three strings.
	 */
	@Override
	public boolean getShareUrl(final boolean fromGroup, final String sourceUrl
			, final String receiverVids, final ICommonThreeStringCallback callback)
	{ return TcntDocHelper.getShareUrl(fromGroup, sourceUrl, receiverVids, callback);
	}

	@Override
	public void preFetchDocRealUrl(final String encryptedUrl, final String logParams)
	{ TcntDocHelper.preFetchDocRealUrl(encryptedUrl, logParams);
	}

	@Override
	public int getReportId() {
		return 0;
	}

	@Override
	public void addOnSoftKeyBoardVisibleListener(final Activity activity, final IKeyBoardVisibleListener listener)
	{ TcntDocHelper.addOnSoftKeyBoardVisibleListener(activity, listener);
	}

	@Override
	public void cancelFavoriteDoc(final Activity activity, final int messageId)
	{ TcntDocHelper.cancelFavoriteDoc(activity, messageId);
	}

	@Override
	public String getTcntUrlShareCode(final String url)
	{
		return TcntDocHelper.getTcntUrlShareCode(url);
	}

	@Override
	public Parcelable initCommonDialogUtilParam_TcntDocPreviewActivity(
			final Tcntdoc.ShareCodeInfo shareCodeInfo,
			final Tcntdoc.QQDocItem docItem,
			final Object conversationItem,
			final String shareUrl
	)
	{
		// The interface types conversationItem as a plain Object, so CollectionUtil.cast narrows
		// it to ConversationItem before it reaches PreviewDialogUtil.
		return PreviewDialogUtil.instance.initPreviewParam(
				shareCodeInfo,
				docItem,
				CollectionUtil.cast(conversationItem, ConversationItem.class),
				shareUrl
		);
	}

}
