/*
 * Mutable holder for one ranking period: its number as text, its status code as text, and a flag
 * the screen toggles.
 */
package com.brivania.help_cat.model.json.ivitation;

/**
 * One ranking period. status "-1", "0" or "1"; choice is local selection state.
 */
public class ApprenticeWeekSortUftsBeen {

    private String num;
    /**
     * A String, so test it with "1".equals(status) and not by number.
     */
    private String status;
    /**
     * A new instance starts with choice false.
     */
    private boolean choice;

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public boolean isChoice() {
        return choice;
    }

    public void setChoice(boolean choice) {
        this.choice = choice;
    }
}
