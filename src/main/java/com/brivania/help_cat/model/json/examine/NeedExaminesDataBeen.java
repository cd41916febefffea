/*
 * Groups four NeedExaminesJsonBeen values under the names detail, doingDetail, needExamines and
 * rec. All four share one type, and each stays null until its setter is called.
 */
package com.brivania.help_cat.model.json.examine;

public class NeedExaminesDataBeen {

    private NeedExaminesJsonBeen detail;
    private NeedExaminesJsonBeen doingDetail;
    private NeedExaminesJsonBeen needExamines;
    private NeedExaminesJsonBeen rec;

    /**
     * Returns the stored reference directly, or null if it was never set.
     */
    public NeedExaminesJsonBeen getDetail() {
        return detail;
    }

    public NeedExaminesJsonBeen getDoingDetail() {
        return doingDetail;
    }

    public NeedExaminesJsonBeen getNeedExamines() {
        return needExamines;
    }

    public NeedExaminesJsonBeen getRec() {
        return rec;
    }

    public void setDetail(NeedExaminesJsonBeen detail) {
        this.detail = detail;
    }

    public void setDoingDetail(NeedExaminesJsonBeen doingDetail) {
        this.doingDetail = doingDetail;
    }

    public void setNeedExamines(NeedExaminesJsonBeen needExamines) {
        this.needExamines = needExamines;
    }

    public void setRec(NeedExaminesJsonBeen rec) {
        this.rec = rec;
    }


}
