package com.branelor.imageeditor;

/**
 * The image editor screen; Hilt_ImageEditorActivity gives it its Hilt wiring.
 */
public class ImageEditorActivity extends Hilt_ImageEditorActivity {
}
