/*
 * Stand-in for the image picker library (com.ypx.imagepicker): one chosen image.
 */
package com.ypx.imagepicker.bean;

public class ImageItem {
    private final String path;

    public ImageItem(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }
}
