/*
 * Stand-in for uCrop (com.yalantis:ucrop), which no registry serves: the orientation read from a decoded
 * image's EXIF data, handed to BitmapLoadCallback.onBitmapLoaded.
 */
package com.yalantis.ucrop.model;

public class ExifInfo {
    private final int exifOrientation;
    private final int exifDegrees;

    public ExifInfo(int exifOrientation, int exifDegrees) {
        this.exifOrientation = exifOrientation;
        this.exifDegrees = exifDegrees;
    }

    public int getExifOrientation() {
        return exifOrientation;
    }

    public int getExifDegrees() {
        return exifDegrees;
    }
}
