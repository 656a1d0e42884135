package unnamed;

/** A cell that stands for a member, known by the member's id. */
public interface CellMarker {
    String getMemberId();
}
