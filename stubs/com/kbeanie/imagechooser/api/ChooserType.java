/* A stand-in for the image chooser library's ChooserType (com.kbeanie.imagechooser), which no registry serves. */
package com.kbeanie.imagechooser.api;

public class ChooserType {
    public static final int REQUEST_PICK_PICTURE = 100;
    public static final int REQUEST_CAPTURE_PICTURE = 101;
}
