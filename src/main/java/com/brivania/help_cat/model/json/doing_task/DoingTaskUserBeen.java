/*
 * Holds one user in the doing-task list: headImg, nickName and a boxed recDate that stays null
 * when absent. Every member is a private field with a plain getter and setter.
 */
package com.brivania.help_cat.model.json.doing_task;

public class DoingTaskUserBeen {

    private String headImg;
    private String nickName;
    private Long recDate;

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

    public Long getRecDate() {
        return recDate;
    }

    public void setRecDate(Long recDate) {
        this.recDate = recDate;
    }
}
