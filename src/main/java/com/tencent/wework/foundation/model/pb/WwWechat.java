/*
 * Declares an empty interface with no members or nested message types.
 */
package com.tencent.wework.foundation.model.pb;

public interface WwWechat {
}
