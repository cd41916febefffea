/*
 * Pairs a java.io.File with an int source type. The file is kept only as a reference, so nothing
 * here reads it or checks that it exists.
 */
package com.brivania.help_cat.model.http;

import java.io.File;

public class UploadFileHttpBeen {

    private File file;

    private int sourceType;

    public File getFile() {
        return file;
    }

    public int getSourceType() {
        return sourceType;
    }

    public void setFile(File file) {
        this.file = file;
    }

    public void setSourceType(int sourceType) {
        this.sourceType = sourceType;
    }
}
