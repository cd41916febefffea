package com.brivania.help_cat.model.bus;

/**
 * Result of a job signup: the server code, and the row position (-1 for the job on the page).
 */
public class ApplyJobResultEvent {

    private int code;
    private int position;

    public ApplyJobResultEvent(int code, int position) {
        this.code = code;
        this.position = position;
    }

    public int getCode() {
        return code;
    }

    public int getPosition() {
        return position;
    }
}
