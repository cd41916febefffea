/*
 * Holds one evaluation entry, the element type of EvaluatePageBeen's list, as private fields with
 * plain getters and setters and no logic.
 */
package com.brivania.help_cat.model.json.evaluate;

public class EvaluateListJsonModel {

    private String headImg;
    private String nickName;
    private String projectName;
    private String content;
    /**
     * A boxed Integer with no range check here, so any value the JSON gives is kept and a missing
     * one stays null; unboxing it without a check throws.
     */
    private Integer grade;
    private Long createDate;

    public String getHeadImg() {
        return headImg;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getProjectName() {
        return projectName;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public Integer getGrade() {
        return grade;
    }

    public void setGrade(Integer grade) {
        this.grade = grade;
    }

    public Long getCreateDate() {
        return createDate;
    }

    public void setCreateDate(Long createDate) {
        this.createDate = createDate;
    }
}
