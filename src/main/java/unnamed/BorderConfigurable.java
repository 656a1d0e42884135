package unnamed;

/** A view that draws its own border lines, configured from outside. */
public interface BorderConfigurable {

    void setBorderConfig(int showLeftLine, int leftLineXPos, int lineColor, int dataSourceType, boolean showRightLine,
            boolean showTopLine);
}
