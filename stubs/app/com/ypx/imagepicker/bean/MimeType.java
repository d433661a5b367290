/*
 * Stand-in for the image picker library (com.ypx.imagepicker): the image types, by file extension.
 */
package com.ypx.imagepicker.bean;

import java.util.EnumSet;
import java.util.Locale;
import java.util.Set;

public enum MimeType {
    JPEG("jpg", "jpeg"), PNG("png"), GIF("gif"), BMP("bmp"), WEBP("webp");

    private final String[] extensions;

    MimeType(String... extensions) {
        this.extensions = extensions;
    }

    public static Set<MimeType> ofImage() {
        return EnumSet.allOf(MimeType.class);
    }

    /**
     * The type of a file name, or null when it is no image.
     */
    public static MimeType of(String fileName) {
        String name = fileName.toLowerCase(Locale.ROOT);
        for (MimeType type : values()) {
            for (String extension : type.extensions) {
                if (name.endsWith("." + extension)) {
                    return type;
                }
            }
        }
        return null;
    }
}
