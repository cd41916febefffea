/*
 * The upload reply's two lists pair up by index. Nothing here checks that both are non-null or the
 * same length, so read them together only up to the shorter size.
 */
package com.brivania.help_cat.model;

import java.util.List;

/**
 * Reply of /file/multiUpload: keys[i] is the stored key of the file served at fileUrls[i].
 */
public class UploadFileModel extends BaseModel {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private List<String> keys;
        private List<String> fileUrls;

        public List<String> getKeys() {
            return keys;
        }

        public void setKeys(List<String> keys) {
            this.keys = keys;
        }

        public List<String> getFileUrls() {
            return fileUrls;
        }

        public void setFileUrls(List<String> fileUrls) {
            this.fileUrls = fileUrls;
        }
    }
}
