/*
 * Plain data holder for one element of the userDoings list in NeedExaminesJsonBeen, holding a
 * recId, explanatory text, a value, collected info, and int sort and stepType fields.
 */
package com.brivania.help_cat.model.json.examine;

public class NeedExamineUserDoingBeen {

    //截图路径
    private String collectInfo;

    private String explain;

    private String recId;

    private int sort;

    private int stepType;

    /**
     * Together with collectInfo, this matches the two fields of VerificationContentBeen, but no
     * code here converts between the two classes.
     */
    private String val;

    public String getCollectInfo() {
        return collectInfo;
    }

    public String getExplain() {
        return explain;
    }

    public String getRecId() {
        return recId;
    }

    public int getSort() {
        return sort;
    }

    public int getStepType() {
        return stepType;
    }

    public String getVal() {
        return val;
    }

    public void setCollectInfo(String collectInfo) {
        this.collectInfo = collectInfo;
    }

    public void setExplain(String explain) {
        this.explain = explain;
    }

    public void setRecId(String recId) {
        this.recId = recId;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public void setStepType(int stepType) {
        this.stepType = stepType;
    }

    public void setVal(String val) {
        this.val = val;
    }
}
