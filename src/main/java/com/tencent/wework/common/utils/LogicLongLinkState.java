/*
 * Three states of a long-lived logic connection.
 */
package com.tencent.wework.common.utils;

/**
 * LogicLongLinkState
 *
 * 业务长连接状态,
 */
public enum LogicLongLinkState {
    NOT_CONNECTED, CONNECTED, CONNECTING
}
