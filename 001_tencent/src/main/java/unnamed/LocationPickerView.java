package unnamed;

/**
 * The view that picks a place on a map (see ISetting.initLocationPickerView).
 */
public interface LocationPickerView {
}
