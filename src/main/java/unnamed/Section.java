package unnamed;

/**
 * A fixed section of an indexed list, shown above the lettered groups; the lists here pass none.
 */
public class Section {
}
