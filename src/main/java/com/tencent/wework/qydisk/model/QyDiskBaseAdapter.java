/*
 * Abstract RecyclerView adapter base whose rows bind through DocItemViewHolder, plus a nested enum
 * of the modes a disk list can run in, from normal browsing to several directory-picking and
 * file-move modes.
 */
package com.tencent.wework.qydisk.model;

import android.support.v7.widget.RecyclerView;

import unnamed.DocItemViewHolder;

public abstract class QyDiskBaseAdapter extends RecyclerView.Adapter<DocItemViewHolder> {

    /**
     * 企业网盘列表适配器状态.
     */
    public enum EmListAdapterMode {
        /**
         * 普通模式.
         */
        NORMAL,
        /**
         * 选择目录模式.
         */
        SELECT_DIR,
        /**
         * 选择目录模式.
         */
        THIRD_SELECT_DIR,

        /**
         * 单选目录模式.
         */
        SINGL_SELECT_DIR,

        /**
         * 文件移动目录选择模式.
         */
        FILE_MOVE,
    }
}
