package unnamed;

/** An ImagePicker.Callback under its own name. */
public interface ImagePickerCallback extends ImagePicker.Callback {
}
