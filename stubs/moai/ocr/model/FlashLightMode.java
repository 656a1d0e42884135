// Stand-in for moai.ocr.model.FlashLightMode (Tencent mail OCR library, outside SDK, not served by a
// registry): how the camera uses its flash.
package moai.ocr.model;

public enum FlashLightMode {
    OFF, ALWAYS, AUTO
}
