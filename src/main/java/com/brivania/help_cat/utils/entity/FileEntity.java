/*
 * Holds a file's name, local path, network URL, type code and status. The size is kept as a
 * decimal string of bytes and parsed to a long whenever it is read. Long.valueOf throws
 * NumberFormatException if the size is null or not numeric.
 */
package com.brivania.help_cat.utils.entity;

import java.text.NumberFormat;

public class FileEntity {
        private int status;//文件状态
        private String fileName;//文件名称
        private String path;//本地路径
        private String size;//文件大小
        private String url;//网络路径
        private String thumbnail;//略缩图
        private int fileType;

        public FileEntity(String fileName,String path,String size,String url,int fileType){
            this.fileName = fileName;
            this.path = path;
            this.size = size;
            this.url = url;
            this.fileType = fileType;
        }

    public String getUrl() {
        return url;
    }

    public String getPath() {
        return path;
    }

    public String getFileName() {
        return fileName;
    }

    /**
     * No unit is appended, and the default locale's grouping applies. Above 1 MiB, double division
     * keeps up to two decimals, so 2621440 gives "2.5". Above 1 KiB, long division drops the
     * fraction, so 1536 gives "1". Exactly 1024 falls to the last branch and gives "1,024" in an
     * English locale.
     */
    public String getReadableSize() {
        NumberFormat nf = NumberFormat.getNumberInstance();
        nf.setMaximumFractionDigits(2);
        long s = Long.valueOf(size);

        if (s > 1024*1024) {
            double result = (double) s;
            return nf.format(result / (1024*1024)) + "";
        } else if (s > 1024) {
            return nf.format(s / 1024) + "";
        } else {
            return nf.format(s) + "";
        }
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public long getSizeBytes(){
        return Long.valueOf(size);
    }

    public int getFileType() {
        return fileType;
    }

    public int getStatus() {
        return status;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
