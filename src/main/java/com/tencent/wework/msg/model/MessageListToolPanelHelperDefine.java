/*
 * Describes the entries of the message-list tool panel. Each entry is a MessageListToolPanelData
 * that pairs a Type with an id inherited from BaseItemData, and those two fields drive its
 * equality, its Key and its report id. The effective display order is an explicit order when one
 * has been set, otherwise a default chosen by looking up the type's ordinal in
 * ToolPanelTypeMappings. Key and SavedData are Serializable holders, one for an entry's identity
 * and one for its add time and manual order. getKey reuses and refreshes one Key object owned by
 * each entry.
 */
package com.tencent.wework.msg.model;

import java.io.Serializable;

import unnamed.BaseItemData;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import unnamed.StringUtil;
import unnamed.ToolPanelTypeMappings;
import unnamed.hmt;

@hmt
public interface MessageListToolPanelHelperDefine {
    DefaultHolder DEFAULT_HOLDER = DefaultHolder.INSTANCE;

    @hmt
    public static final class DefaultHolder {
        /**
         * The only instance; the private constructor below stops any other from being created.
         */
        final static DefaultHolder INSTANCE = new DefaultHolder();

        private DefaultHolder() {
        }
    }

    @hmt
    public static final class MessageListToolPanelData extends BaseItemData {

        @hmt
        public static final class Companion {
            private Companion() {
            }

            /**
             * Identifies a panel entry by its type and id, so equality needs both to match.
             */
            @hmt
            public static final class Key implements Serializable {
                private long id;
                private Type type;

                public final long getId() {
                    return this.id;
                }

                public final Type getType() {
                    return this.type;
                }

                public final void setId(long id) {
                    this.id = id;
                }

                public final void setType(Type type) {
                    // A null type throws here, so a Key never holds a null type.
                    Intrinsics.checkParameterIsNotNull(type, "<set-?>");
                    this.type = type;
                }

                @Override
                public String toString() {
                    String text = StringUtil.formatArguments("id", Long.valueOf(this.id), "type", this.type);
                    Intrinsics.checkExpressionValueIsNotNull(text, "StringUtil.formatArguments(\"id\", id, \"type\", type)");
                    return text;
                }

                /**
                 * Any other object falls through to identity comparison in super.equals, and a
                 * null argument gives false.
                 */
                public boolean equals(Object obj) {
                    boolean same = false;
                    Key key = (Key) (!(obj instanceof Key) ? null : obj);
                    if (key != null) {
                        if (this.id == key.id && Intrinsics.areEqual(this.type, key.type)) {
                            same = true;
                        }
                        return same;
                    }
                    return super.equals(obj);
                }

                public int hashCode() {
                    // Returns one constant for every Key, which keeps the hashCode contract for
                    // any pair that equals accepts.
                    return 0;
                }

                /**
                 * The type comes before the id in the arguments, and a null type throws.
                 */
                public Key(Type type, long id) {
                    Intrinsics.checkParameterIsNotNull(type, "t");
                    this.type = type;
                    this.id = id;
                }
            }

            @hmt
            public static final class SavedData implements Serializable {
                private long addTime;
                /**
                 * Starts at -1 and stays there until setManualOrder is called.
                 */
                private int manualOrder = -1;

                public final long getAddTime() {
                    return this.addTime;
                }

                public final int getManualOrder() {
                    return this.manualOrder;
                }

                public final void setAddTime(long addTime) {
                    this.addTime = addTime;
                }

                public final void setManualOrder(int manualOrder) {
                    this.manualOrder = manualOrder;
                }

                @Override
                public String toString() {
                    String text = StringUtil.formatArguments("addTime", Long.valueOf(this.addTime), "manualOrder", Integer.valueOf(this.manualOrder));
                    Intrinsics.checkExpressionValueIsNotNull(text, "StringUtil.formatArgumen…anualOrder\", manualOrder)");
                    return text;
                }
            }

            public Companion(DefaultConstructorMarker defaultConstructorMarker) {
                this();
            }
        }

        /**
         * Each constant carries the value that getReportId reports for entries whose mapping slot
         * is not 1.
         */
        @hmt
        public enum Type {
            OPEN_APP(0L),
            TO_DO(10050),
            CALENDAR(10003),
            CREATE_DOC(6L),
            CREATE_TODO(5L),
            CREATE_CALENDAR(3L),
            CREATE_MAIL(7L),
            FAVORITE(10002);

            private final long reportValue;

            private Type(long reportValue) {
                this.reportValue = reportValue;
            }

            public final long getReportValue() {
                return this.reportValue;
            }
        }

        @hmt
        public enum ViewType {
            DEFAULT,
            HEADER,
            SECTION,
            BOTTOM,
            ADD_ENTRY
        }

        public static final Companion Companion = new Companion(null);

        private Object data;
        /**
         * One Key per entry, created in the constructor and rewritten in place by getKey.
         */
        private Companion.Key key;

        /**
         * Null means no explicit order, so getOrder falls back to getDefaultOrder.
         */
        private Integer order;
        private Type type;

        public final Object getData() {
            return this.data;
        }

        private String image;

        /** The entry's picture URL; null for none (the icon resource is shown). */
        public final String getImage() {
            return this.image;
        }

        public final void setImage(String image) {
            this.image = image;
        }

        public final int getIconResId() {
            return this.iconRes;
        }

        public final void setIconResId(int iconResId) {
            this.iconRes = iconResId;
        }

        public final void setTitle(CharSequence title) {
            this.title = title;
        }

        @Override
        public int hashCode() {
            // Constant, consistent with equals, which compares only the type and the id.
            return 0;
        }

        public final Companion.Key getKey() {
            // The shared Key is overwritten from the current type and id and then returned, so a
            // reference handed out earlier changes with it.
            this.key.setType(this.type);
            this.key.setId(getId());
            return this.key;
        }

        public final long getReportId() {
            // Takes the slot for this type's ordinal in the mapping table. Slot 1 reports the
            // entry's own id and every other slot reports the type's fixed value; for example, if
            // CREATE_DOC's slot is not 1, the result is 6.
            return ToolPanelTypeMappings.$EnumSwitchMapping$0[this.type.ordinal()] != 1 ? this.type.getReportValue() : getId();
        }

        public final Integer getOrder() {
            Integer num = this.order;
            // With no order set, the default order is boxed and returned, so the result is never
            // null.
            return num != null ? num : Integer.valueOf(getDefaultOrder());
        }

        public final Type getType() {
            return this.type;
        }

        @Override
        public boolean equals(Object obj) {
            MessageListToolPanelData other = (MessageListToolPanelData) (!(obj instanceof MessageListToolPanelData) ? null : obj);
            // Two entries are equal when their type and id match, whatever their data, order or
            // image.
            return other != null ? this.type == other.type && getId() == other.getId() : super.equals(obj);
        }

        public final void setData(Object data) {
            this.data = data;
        }

        public final void setType(Type type) {
            Intrinsics.checkParameterIsNotNull(type, "<set-?>");
            this.type = type;
        }

        public final void setOrder(Integer num) {
            this.order = num;
        }

        public final int getDefaultOrder() {
            // Maps slots 1 to 7 to fixed orders and any other slot to 999. For example, slot 3
            // gives 40. The values do not rise with the slot number: slot 6 gives 90 but slot 7
            // gives 65.
            switch (ToolPanelTypeMappings.defaultOrderMapping[this.type.ordinal()]) {
                case 1:
                    return 20;
                case 2:
                    return 30;
                case 3:
                    return 40;
                case 4:
                    return 50;
                case 5:
                    return 60;
                case 6:
                    return 90;
                case 7:
                    return 65;
                default:
                    return 999;
            }
        }

        public String toString() {
            // Appends both the default order and the effective order to the superclass text, so an
            // overridden order can be seen beside its default.
            String text = StringUtil.formatArguments(super.toString(), "defaultOrder", Integer.valueOf(getDefaultOrder()), "order", getOrder());
            Intrinsics.checkExpressionValueIsNotNull(text, "StringUtil.formatArgumen…tOrder(), \"order\", order)");
            return text;
        }

        public MessageListToolPanelData() {
            // The view type is stored as an ordinal, not as the enum constant.
            setViewType(ViewType.DEFAULT.ordinal());
            setId(0L);
            this.type = Type.OPEN_APP;
            // The Key starts out matching the initial type and id, so getKey always has an object
            // to update.
            this.key = new Companion.Key(this.type, 0L);
        }
    }
}
