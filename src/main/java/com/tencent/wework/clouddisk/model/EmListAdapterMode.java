package com.tencent.wework.clouddisk.model;

/**
 * This is a separate type from CloudDiskBaseAdapter.EmListAdapterMode, which lacks the three
 * selection modes.
 */
public enum EmListAdapterMode {
    // 普通模式
    NORMAL,
    // 选择目录模式
    SELECT_DIR,
    // 第三方  选择目录或文件
    THIRD_SELECT_DIR,
    //单选文件和目录模式
    SINGL_SELECT_DIR,
    // 文件移动
    FILE_MOVE,
    //多选
    MULTI_SELECT,
    //单选
    SINGLE_SELECT,
    //多选文件模式
    MULTI_SELECT_FILE

}
