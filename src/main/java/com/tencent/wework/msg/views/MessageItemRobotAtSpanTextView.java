/*
 * Text view for robot messages. After the base class has linkified the text, it replaces each
 * marker of the form <@name@userId> with a clickable "@name" span that holds the user id.
 * replaceAtMarkers edits the builder in place and, after each replacement, scans again from the
 * start until no marker is left. Each span keeps a weak reference to the listener that was set
 * when the span was built.
 */
package com.tencent.wework.msg.views;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.util.AttributeSet;

import com.zzhoujay.markdown.style.AtPersonSpan;

import java.lang.ref.WeakReference;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import unnamed.AtSpanListener;
import android.support.annotation.Keep;
import kotlin.jvm.internal.Intrinsics;

@Keep
public final class MessageItemRobotAtSpanTextView extends MessageItemTextView {
    private AtSpanListener spanListener;

    private final void replaceAtMarkers(SpannableStringBuilder builder) {
        // Both groups are lazy, so "<@Ann@u1>" gives name "Ann" and userId "u1", and "<@a@b@c>"
        // gives name "a" and userId "b@c".
        Matcher matcher = Pattern.compile("<@(.*?)@(.*?)>").matcher("");
        CharSequence text = builder;
        // The matcher runs over the builder itself, so after a reset it sees the text as edited.
        Matcher current = matcher.reset(text);
        while (true) {
            if (current == null) {
                Intrinsics.throwNpe();
            }
            if (current.find()) {
                String name = current.group(1);
                String userId = current.group(2);
                // The match positions are read before the matcher is reset, so start still points
                // where the marker began. For example, "hi <@Ann@u1>" becomes "hi @Ann", with the
                // span covering the last four characters.
                builder.delete(current.start(0), current.end(0));
                int start = current.start(0);
                Intrinsics.checkNotNullExpressionValue(name, "name");
                String displayName = name;
                Intrinsics.checkNotNullExpressionValue(userId, "userId");
                builder.insert(start, (CharSequence) buildAtSpan(displayName, userId));
                // Each replacement changes the text length, so the scan starts again from index 0
                // rather than continuing from stale positions.
                current = matcher.reset(text);
            } else {
                return;
            }
        }
    }

    public MessageItemRobotAtSpanTextView(Context context) {
        super(context);
    }

    public MessageItemRobotAtSpanTextView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override
    public void applyLinkify(SpannableStringBuilder builder) {
        Intrinsics.checkNotNullParameter(builder, "builder");
        super.applyLinkify(builder);
        replaceAtMarkers(builder);
    }

    public final SpannableStringBuilder buildAtSpan(CharSequence charSequence, CharSequence userId) {
        Intrinsics.checkNotNullParameter(charSequence, "charSequence");
        Intrinsics.checkNotNullParameter(userId, "userId");
        StringBuilder textBuilder = new StringBuilder();
        textBuilder.append('@');
        textBuilder.append(charSequence);
        String atText = textBuilder.toString();
        SpannableStringBuilder builder = SpannableStringBuilder.valueOf(atText);
        // The span keeps only a weak reference to the listener, and that listener is read when the
        // span is built. A listener set later does not reach spans that already exist.
        AtPersonSpan atPersonSpan = new AtPersonSpan(atText, -12349729, new WeakReference(this.spanListener));
        atPersonSpan.setUserId(userId.toString());
        // Exclusive bounds stop text typed next to the span from becoming part of it.
        builder.setSpan(atPersonSpan, 0, atText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        Intrinsics.checkNotNullExpressionValue(builder, "builder");
        return builder;
    }

    public final void setSpanListener(AtSpanListener l) {
        Intrinsics.checkNotNullParameter(l, "l");
        this.spanListener = l;
    }
}
