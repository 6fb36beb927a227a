/* A stand-in for the image chooser library's ChosenImage (com.kbeanie.imagechooser), which no registry serves:
 * the picture's copy in the chooser's folder, its thumbnails and its extension (without the dot). */
package com.kbeanie.imagechooser.api;

public class ChosenImage {
    private final String filePathOriginal;
    private final String fileThumbnail;
    private final String fileThumbnailSmall;
    private final String extension;

    ChosenImage(String filePathOriginal, String fileThumbnail, String fileThumbnailSmall, String extension) {
        this.filePathOriginal = filePathOriginal;
        this.fileThumbnail = fileThumbnail;
        this.fileThumbnailSmall = fileThumbnailSmall;
        this.extension = extension;
    }

    public String getFilePathOriginal() {
        return filePathOriginal;
    }

    public String getFileThumbnail() {
        return fileThumbnail;
    }

    public String getFileThumbnailSmall() {
        return fileThumbnailSmall;
    }

    public String getExtension() {
        return extension;
    }
}
