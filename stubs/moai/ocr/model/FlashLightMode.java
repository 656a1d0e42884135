// Stand-in for moai.ocr.model.FlashLightMode (the maker's mail OCR library): how the camera uses its flash.
package moai.ocr.model;

public enum FlashLightMode {
    OFF, ALWAYS, AUTO
}
