package com.brivania.help_cat.utils;

import java.io.File;

public class AppStorage {

    /** Deletes the file if it is there; a null file is ignored. */
    public static boolean deleteFile(File file) {
        return file != null && file.exists() && file.delete();
    }
}
