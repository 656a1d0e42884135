package unnamed;

public class StyleableAttrs {
}
