/*
 * Models a paged list of received task records: the top-level page holds a
 * ReceiptFragmentPageBeen, which holds a total and a list of ReceiptFragmentPageListBeen rows, one
 * per record. Both inner classes are static nested classes, so each can be created on its own
 * without an outer instance. total is a primitive int and reads 0 if absent, while page and list
 * stay null.
 */
package com.brivania.help_cat.model.json;

import java.util.List;

public class ReceiptFragmentBeen {

    /**
     * Null until set; a caller must check it before reading total or list.
     */
    private ReceiptFragmentPageBeen page;

    public ReceiptFragmentPageBeen getPage() {
        return page;
    }

    public void setPage(ReceiptFragmentPageBeen page) {
        this.page = page;
    }

    public static class ReceiptFragmentPageBeen {

        /**
         * Primitive int, so an absent total reads 0 rather than null.
         */
        private int total;
        /**
         * Null until set, so iterate only after a null check.
         */
        private List<ReceiptFragmentPageListBeen> list;

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public List<ReceiptFragmentPageListBeen> getList() {
            return list;
        }

        public void setList(List<ReceiptFragmentPageListBeen> list) {
            this.list = list;
        }

        /**
         * id is the rec id. status 1 doing, 2 auditing, 3 failed, 4 given up, 5 expired, 6 done.
         */
        public static class ReceiptFragmentPageListBeen {

            private String id;
            private String taskId;
            /**
             * Primitive int, so a row with no status reads 0, a value outside the listed codes.
             */
            private int status;
            /**
             * Primitive flag, false unless set; its getter is isEvaluate.
             */
            private boolean evaluate;
            /**
             * employType is a plain int code with no constants defined in this class.
             */
            private int employType;
            private String title;
            private String typeName;
            private String projectName;
            private String headImgUrl;
            private String nickName;
            /**
             * recDate is a primitive long, so an absent date reads 0 rather than null.
             */
            private long recDate;
            /**
             * Two price fields coexist: singlePrice, a String, and siglePrice, a double; each has
             * its own accessor pair, so they are separate bean properties and setting one leaves
             * the other unchanged.
             */
            private String singlePrice;
            /**
             * Primitive double, reading 0.0 when unset.
             */
            private double siglePrice;
            private String unit;
            /**
             * Tag strings; null until set.
             */
            private List<String> tags;
            private String companyAddress;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getTaskId() {
                return taskId;
            }

            public void setTaskId(String taskId) {
                this.taskId = taskId;
            }

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public boolean isEvaluate() {
                return evaluate;
            }

            public void setEvaluate(boolean evaluate) {
                this.evaluate = evaluate;
            }

            public int getEmployType() {
                return employType;
            }

            public void setEmployType(int employType) {
                this.employType = employType;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getTypeName() {
                return typeName;
            }

            public void setTypeName(String typeName) {
                this.typeName = typeName;
            }

            public String getProjectName() {
                return projectName;
            }

            public void setProjectName(String projectName) {
                this.projectName = projectName;
            }

            public String getHeadImgUrl() {
                return headImgUrl;
            }

            public void setHeadImgUrl(String headImgUrl) {
                this.headImgUrl = headImgUrl;
            }

            public String getNickName() {
                return nickName;
            }

            public void setNickName(String nickName) {
                this.nickName = nickName;
            }

            public long getRecDate() {
                return recDate;
            }

            public void setRecDate(long recDate) {
                this.recDate = recDate;
            }

            public String getSinglePrice() {
                return singlePrice;
            }

            public void setSinglePrice(String singlePrice) {
                this.singlePrice = singlePrice;
            }

            /**
             * Returns the double siglePrice, not the String singlePrice; the two accessor names
             * differ by one letter.
             */
            public double getSiglePrice() {
                return siglePrice;
            }

            public void setSiglePrice(double siglePrice) {
                this.siglePrice = siglePrice;
            }

            public String getUnit() {
                return unit;
            }

            public void setUnit(String unit) {
                this.unit = unit;
            }

            public List<String> getTags() {
                return tags;
            }

            public void setTags(List<String> tags) {
                this.tags = tags;
            }

            public String getCompanyAddress() {
                return companyAddress;
            }

            public void setCompanyAddress(String companyAddress) {
                this.companyAddress = companyAddress;
            }
        }
    }
}
