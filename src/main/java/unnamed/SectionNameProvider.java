package unnamed;

/** The section a list row belongs to (its sticky header text); null for rows outside sections. */
public interface SectionNameProvider {

    String getSectionName(int index);
}
