/** Stand-in for the talk engine's parameters (the maker's native engine): what a room request carries of the engine. */
package unnamed;

public class TalkEngine {

    private int[] memberIds;
    private byte[] memberList;

    /** The engine's parameters a create or enter request carries; empty without the native engine. */
    public byte[] getEngineParams() {
        return new byte[0];
    }

    public void onMembersChanged(int[] memberIds, byte[] memberList) {
        this.memberIds = memberIds;
        this.memberList = memberList;
    }
}
