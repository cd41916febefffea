/*
 * Requests a page of evaluations by type string, page number and page size; the two ints read as 0
 * until set.
 */
package com.brivania.help_cat.model.http;

public class EvaluateListHttpBeen {

    /**
     * type is free text, and this class accepts any value.
     */
    private String type;
    private int pageNum;
    private int pageSize;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getPageNum() {
        return pageNum;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
}
