package unnamed;

import com.tencent.wework.msg.model.MessageListToolPanelHelperDefine.MessageListToolPanelData.Type;

/**
 * Case tables of the message tool panel, indexed by Type.ordinal(); 0 means no case.
 * $EnumSwitchMapping$0: 1 for the type whose entries report their own id (an app entry).
 * defaultOrderMapping: the case that picks each built-in entry's default place in the panel,
 * in the order the entries are declared.
 */
public final class ToolPanelTypeMappings {
    public static final int[] $EnumSwitchMapping$0 = new int[Type.values().length];
    public static final int[] defaultOrderMapping = new int[Type.values().length];

    static {
        $EnumSwitchMapping$0[Type.OPEN_APP.ordinal()] = 1;

        defaultOrderMapping[Type.TO_DO.ordinal()] = 1;
        defaultOrderMapping[Type.CALENDAR.ordinal()] = 2;
        defaultOrderMapping[Type.CREATE_DOC.ordinal()] = 3;
        defaultOrderMapping[Type.CREATE_TODO.ordinal()] = 4;
        defaultOrderMapping[Type.CREATE_CALENDAR.ordinal()] = 5;
        defaultOrderMapping[Type.CREATE_MAIL.ordinal()] = 6;
        defaultOrderMapping[Type.FAVORITE.ordinal()] = 7;
    }

    private ToolPanelTypeMappings() {
    }
}
