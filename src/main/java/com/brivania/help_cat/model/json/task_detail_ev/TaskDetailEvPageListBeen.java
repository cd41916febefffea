/*
 * Mutable holder for one review: reviewer id, nickname and avatar, the review text, a grade and a
 * time.
 */
package com.brivania.help_cat.model.json.task_detail_ev;

public class TaskDetailEvPageListBeen {

    private String userId;
    private String nickName;
    private String headImg;
    private String content;
    /**
     * Boxed grade, null when unset, so guard it before drawing stars or doing math.
     */
    private Integer grade;
    /**
     * Boxed Long, null when unset.
     */
    private Long date;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getHeadImg() {
        return headImg;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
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

    public Long getDate() {
        return date;
    }

    public void setDate(Long date) {
        this.date = date;
    }
}
