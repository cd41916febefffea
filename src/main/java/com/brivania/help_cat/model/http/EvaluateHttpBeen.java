/*
 * Holds an evaluation request for one task: taskId, recId, the content text and a grade, all
 * strings left null until set.
 */
package com.brivania.help_cat.model.http;

public class EvaluateHttpBeen {

    private String taskId;
    private String recId;
    private String content;
    /**
     * grade is text, so a value such as "5" passes as given with no range check.
     */
    private String grade;

    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public String getRecId() {
        return recId;
    }

    public void setRecId(String recId) {
        this.recId = recId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getGrade() {
        return grade;
    }

    public void setGrade(String grade) {
        this.grade = grade;
    }
}
