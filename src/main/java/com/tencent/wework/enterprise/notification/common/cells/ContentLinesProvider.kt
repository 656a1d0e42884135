/*
 * Counts the lines in a content cell builder's content by splitting it on carriage returns and
 * line feeds.
 */
package com.tencent.wework.enterprise.notification.common.cells

import unnamed.ContentCellBuilder
import java.util.regex.Pattern as Pattern2

class ContentLinesProvider(private val builder: ContentCellBuilder) : Function0<Int> {
    public override fun invoke(): Int {
        // Each CR or LF is its own separator, so "a\r\nb" splits to ["a", "", "b"] and counts 3;
        // trailing empty pieces are dropped, so "a\n" counts 1.
        return Pattern2.compile("[\r\n]").split(this.builder.getContent()).size
    }
}
