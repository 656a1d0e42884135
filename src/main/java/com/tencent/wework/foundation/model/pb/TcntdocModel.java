/*
 * Groups integer codes for document list filters, operation commands, document types and URL types
 * under one interface, with no behavior of its own.
 */
package com.tencent.wework.foundation.model.pb;

public interface TcntdocModel {
  static final int DocListType_All = 0;
  static final int DocListType_MyCreate = 1;
  static final int DocListType_MyView = 2;
  /**
   * The DocOperateCmd codes use each value from 0 to 11 exactly once, so a new command needs an
   * unused number.
   */
  static final int DocOperateCmd_CheckDocDel = 8;
  static final int DocOperateCmd_DocUserSession = 7;
  static final int DocOperateCmd_DocUserSession_V2 = 9;
  static final int DocOperateCmd_DocUserSession_V3 = 10;
  static final int DocOperateCmd_GenDownloadUrl = 1;
  static final int DocOperateCmd_GenShareCode = 0;
  static final int DocOperateCmd_GenShareUrlByShareCode = 5;
  static final int DocOperateCmd_GetInfoByShareCode = 4;
  static final int DocOperateCmd_SaveToDisk = 11;
  static final int DocOperateCmd_SetDocName = 3;
  static final int DocOperateCmd_TransferHideToNormal = 6;
  static final int DocOperateCmd_UpToDoc = 2;
  /**
   * DocType codes run from 0 to 4 without gaps.
   */
  static final int DocType_CollectExCel = 2;
  static final int DocType_Doc = 0;
  static final int DocType_ExCel = 1;
  static final int DocType_NewDoc = 3;
  static final int DocType_NewExCel = 4;
  static final int DocUrlType_Default = 0;
}
