/*
 * Plain mutable holder of a name, an int value, a task-number string and a selection flag, each
 * read and written through its own accessor with no checks.
 */
package com.brivania.help_cat.model.been;

/**
 * 描述：个人中心-增长元素
 */
public class ComprehensiveBeen {
    private String comprehensiveName;
    private int comprehensiveInt;
    private String taskNum;
    /**
     * False until setChoice(true) runs; the accessors isChoice and setChoice make the JavaBeans
     * property name choice.
     */
    private boolean isChoice;

    public int getComprehensiveInt() {
        return comprehensiveInt;
    }

    public String getComprehensiveName() {
        return comprehensiveName;
    }

    public String getTaskNum() {
        return taskNum;
    }

    public boolean isChoice() {
        return isChoice;
    }

    public void setChoice(boolean choice) {
        isChoice = choice;
    }

    public void setComprehensiveInt(int comprehensiveInt) {
        this.comprehensiveInt = comprehensiveInt;
    }

    public void setComprehensiveName(String comprehensiveName) {
        this.comprehensiveName = comprehensiveName;
    }

    public void setTaskNum(String taskNum) {
        this.taskNum = taskNum;
    }
}
