package com.tencent.wework.api.model;

/**
 * A share of content into the program. The program's screens take it as a whole; the kinds of
 * content are subclasses.
 */
public class WWMediaMessage extends BaseMessage
{
}
