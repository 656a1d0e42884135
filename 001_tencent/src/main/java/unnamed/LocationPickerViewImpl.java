package unnamed;

/** The place picker handed out by ISetting.initLocationPickerView. */
public class LocationPickerViewImpl implements LocationPickerView {
}
