/*
 * Read-only view of one announcement: its id, sort key, deleted flag, text, attachments, links,
 * author, read count and creation time. The nested enum maps the list kinds to the codes 0, 1, 2
 * and 4. The default getTimeText turns the creation time into a localized date-and-time string.
 */
package com.tencent.wework.setting.api;

public interface IAnnounceItem {
    enum AnnounceDataType {
        ANNOUNCE_DATA_TYPE_SEND(0),  // 已发送
        ANNOUNCE_DATA_RECEIVED(1),  // 已接受
        ANNOUNCE_DATA_DRAFT(2),  // 草稿箱
        ANNOUNCE_DATA_TYPE_CONVER_LIST(4);

        private int mValue;

        private AnnounceDataType(int value) {
            mValue = value;
        }

        /**
         * Overloads the enum's built-in valueOf(String) with a lookup by code; an unmatched code
         * such as 3 returns null, so callers must check.
         */
        public static AnnounceDataType valueOf(int value) {
            if (value == ANNOUNCE_DATA_RECEIVED.value()) {
                return ANNOUNCE_DATA_RECEIVED;
            } else if (value == ANNOUNCE_DATA_DRAFT.value()) {
                return ANNOUNCE_DATA_DRAFT;
            } else if (value == ANNOUNCE_DATA_TYPE_SEND.value()) {
                return ANNOUNCE_DATA_TYPE_SEND;
            } else if (value == ANNOUNCE_DATA_TYPE_CONVER_LIST.value()) {
                return ANNOUNCE_DATA_TYPE_CONVER_LIST;
            }
            return null;
        }

        public int value() {
            return mValue;
        }
    }

    int getDataType();
    long getItemId();
    long getSortKey();

    /**
     * 是否为已删除的公告
     *
     * @return true:已删除  false:未删除
     */
    boolean isDeleted();

    String getContent();
    String getTitle();
    String getSummary();
    int getAttachmentCount();
    String getPicUrl();
    String getDetailUrl();

    String getAuthorName();
    String getAuthorAvatarUrl();

    int getReadCount();
    /**
     * 创建时间
     */
    long getCreateTime();

    /** The creation time as shown, date and time (seconds are taken for seconds, larger values for ms). */
    default String getTimeText() {
        long time = getCreateTime();
        // With a time of 1,600,000,000, which is below the threshold, the value is treated as
        // seconds and becomes 1,600,000,000,000 ms; values at or above the threshold pass through
        // unchanged.
        long ms = time < 100000000000L ? time * 1000L : time;
        // Flags combine with bitwise OR, so the string shows both the date and the clock time.
        return android.text.format.DateUtils.formatDateTime(unnamed.ResourceUtil.appContext, ms,
                android.text.format.DateUtils.FORMAT_SHOW_DATE | android.text.format.DateUtils.FORMAT_SHOW_TIME);
    }

    Object getExtra();
}
