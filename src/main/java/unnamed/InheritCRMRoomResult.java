package unnamed;

import java.util.Arrays;

/**
 * The answer to handing a departed member's customer groups to a new owner: the error (0 for
 * success), how many groups were handed over, and those that could not be (they stay to be
 * reassigned).
 */
public class InheritCRMRoomResult {

    public final int errorCode;
    public final String errorMessage;
    public final long inheritedCount;
    /** Groups that could not be handed over. */
    public final long reassignCount;
    public final long[] cannotInheritRoomIds;

    public InheritCRMRoomResult(int errorCode, String errorMessage, long inheritedCount, long cannotInheritCount,
                                long[] cannotInheritRoomIds) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage == null ? "" : errorMessage;
        this.inheritedCount = inheritedCount;
        this.reassignCount = cannotInheritCount;
        this.cannotInheritRoomIds = cannotInheritRoomIds == null ? new long[0] : cannotInheritRoomIds;
    }

    @Override
    public String toString() {
        return "InheritCRMRoomResult{errorCode=" + errorCode + ", errorMessage=" + errorMessage
                + ", inherited=" + inheritedCount + ", notInherited=" + reassignCount
                + ", rooms=" + Arrays.toString(cannotInheritRoomIds) + "}";
    }
}
