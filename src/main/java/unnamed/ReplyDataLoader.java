package unnamed;

import com.tencent.wework.customerservice.views.ShortcutReplyPanel;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** Loads the quick replies a shortcut reply panel shows, and hands them to callback. */
public interface ReplyDataLoader {

    void load(Function1<? super List<ShortcutReplyPanel.ReplyItem>, Unit> callback);
}
