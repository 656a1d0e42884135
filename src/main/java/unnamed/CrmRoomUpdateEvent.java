package unnamed;

/**
 * Two values carried together, e.g. a customer group's id and its new name in the
 * "CRM_ROOM_UPDATE" event. Both may be changed.
 */
public class CrmRoomUpdateEvent<A, B> {

    public A first;
    public B second;

    public CrmRoomUpdateEvent(A first, B second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public String toString() {
        return "(" + first + ", " + second + ")";
    }
}
