package com.tencent.wework.docshare.views;

/**
 * PREVIEW_TYPE values are not in declaration order: CREATE 0, PREVIEW 1, IMPORT 2.
 * READ_DELETED_DOC and the two error codes are not final, so they are not compile-time constants,
 * cannot be switch case labels and can be reassigned at runtime.
 */
public class DocDefine {

    /**
     * 模式：查看模式(文档不能被编辑)
     */
    public static final int FORCE_TYPE_SHOW = 0;
    /**
     * 模式：操作模式(文档可以被编辑)
     */
    public static final int FORCE_TYPE_OPERATE = 1;

    /**
     * 表示    导入附件
     */
    public static final int IMPORT_FILE_TYPE_ATTACH = 0;

    /**
     * 表示    导入 FTN 文件
     */
    public static final int IMPORT_FILE_TYPE_FTN = 1;


    /**
     * 表示    导入群共享文件
     */
    public static final int IMPORT_FILE_TYPE_GROUP = 2;

    /**
     * 表示    预览类型： 创建文档
     */
    public static final int PREVIEW_TYPE_CREATE = 0;

    /**
     * 表示    预览类型： 导入文档时预览
     */
    public static final int PREVIEW_TYPE_IMPORT = 2;

    /**
     * 表示    预览类型： 预览文档
     */
    public static final int PREVIEW_TYPE_PREVIEW = 1;


    /**
     * 表示   类型： 读取的文档已被删除
     */
    public static int READ_DELETED_DOC = -100;

    /**
     * 权限类型： 作者
     */
    public static final int AUTHORITY_AUTHOR = 0;

    /**
     * 权限类型： 空
     */
    public static final int AUTHORITY_EMPTY = 1;

    /**
     * 权限类型： 只读
     */
    public static final int AUTHORITY_READ_ONLY = 10;

    /**
     * 权限类型： 可编辑
     */
    public static final int AUTHORITY_EDIT = 20;


    // 表示   session_timeout 错误码
    public static int SESSION_TIMEOUT_ERROR_CODE = -2;

    // 表示   没有权限错误码
    public static int NO_AUTHRIZED_ERROR_CODE = 1101;

    /**
     * 协作者的类型：邮箱协作者
     */
    public static final int COLLABORATOR_TYPE_QQMAIL = 0;
    /**
     * 协作者的类型：企业协作者
     */
    public static final int COLLABORATOR_TYPE_BIZ = 4;
    /**
     * 协作者的类型：企业群内协作者
     */
    public static final int COLLABORATOR_TYPE_BIZ_GROUP = 5;

    /**
     * 文档消息类型：评论
     */
    public static final int DOC_MESSAGE_TYPE_COMMENT = 1;
    /**
     * 文档消息类型：添加协作者
     */
    public static final int DOC_MESSAGE_TYPE_ADD_COLLABORATOR = 2;
    /**
     * 文档消息类型：删除协作者
     */
    public static final int DOC_MESSAGE_TYPE_DEL_COLLABORATOR = 3;
    /**
     * 文档消息类型：修改协作者权限
     */
    public static final int DOC_MESSAGE_TYPE_MODIFY_COLLABORATOR = 4;
    /**
     * 文档消息类型：删除文件
     */
    public static final int DOC_MESSAGE_TYPE_DEL_FILE = 6;
    /**
     * 文档消息类型：at消息
     */
    public static final int DOC_MESSAGE_TYPE_AT = 8;
    /**
     * 文档消息类型：复制了文档
     */
    public static final int DOC_MESSAGE_TYPE_COPY = 9;
    /**
     * 文档消息类型：at回执消息
     */
    public static final int DOC_MESSAGE_TYPE_AT_RECEIPT = 10;

}
