package com.tencent.wework.voip.api;

/**
 * Remote-control mode carried in a call invite: none, or the caller offers help by controlling the
 * peer's screen.
 */
public enum VoipUtil_EmRemoteCtrl {
    NO,
    OFFER_HELP
}
