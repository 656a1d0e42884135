/*
 * Groups the integer codes that the document views compare against: error codes, permission
 * levels, message kinds, collaborator kinds, and the modes for preview, import and forced actions.
 * The class holds only static fields and has no behaviour.
 */
package com.tencent.wework.wedoc.views;

public class DocDefine {
    //不合法的页面，打开文档过期或不存在等
    public static int READ_DELETED_DOC = -100;
    //session过期
    public static int SESSION_TIMEOUT_ERROR_CODE = -2;
    //没有权限
    public static int NO_AUTHRIZED_ERROR_CODE = 1101;

    /**
     * Author is 0 and empty is 1, so the numeric order does not rank permissions. Compare these
     * values by equality.
     */
    public static final int AUTHORITY_AUTHOR = 0;//作者 所有者
    public static final int AUTHORITY_EMPTY = 1;//空权限
    public static final int AUTHORITY_READ_ONLY = 10;//只读权限
    public static final int AUTHORITY_EDIT = 20;//编辑权限

    /**
     * The codes skip 5 and 7, so message types cannot index a dense array.
     */
    public static final int DOC_MESSAGE_TYPE_COMMENT = 1;//评论
    public static final int DOC_MESSAGE_TYPE_ADD_COLLABORATOR = 2;//加协作者
    public static final int DOC_MESSAGE_TYPE_DEL_COLLABORATOR = 3;//移除协作者
    public static final int DOC_MESSAGE_TYPE_MODIFY_COLLABORATOR = 4;//修改协作者
    public static final int DOC_MESSAGE_TYPE_DEL_FILE = 6;//删除文档
    public static final int DOC_MESSAGE_TYPE_AT = 8;//被提及
    public static final int DOC_MESSAGE_TYPE_COPY = 9;//复制
    public static final int DOC_MESSAGE_TYPE_AT_RECEIPT = 10;//留痕操作通知

    public static final int COLLABORATOR_TYPE_QQMAIL = 0;//QQ邮箱
    public static final int COLLABORATOR_TYPE_BIZ = 4;//企业联系人
    public static final int COLLABORATOR_TYPE_BIZ_GROUP = 5;//部门

    public static final int PREVIEW_TYPE_CREATE = 0;//创建
    public static final int PREVIEW_TYPE_PREVIEW = 1;//预览
    public static final int PREVIEW_TYPE_IMPORT = 2;//云存储查看

    public static final int IMPORT_FILE_TYPE_ATTACH = 0;//导入本地文件
    public static final int IMPORT_FILE_TYPE_FTN = 1;//导入网盘文件
    public static final int IMPORT_FILE_TYPE_GROUP = 2;//导入群聊文件

    public static final int FORCE_TYPE_SHOW = 0;//展示
    public static final int FORCE_TYPE_OPERATE = 1;//操作
}
