/*
 * Bean for one waiting user whose getters are named after the fields with no get prefix, while its
 * setters keep the setX form.
 */
package task;

/** One user waiting on a task of mine (/task/getEmployUserList). Dates are epoch milliseconds. */
public class EmployUserItem {
    private String headImg;
    private String taskName;
    /**
     * Boxed Longs of epoch milliseconds; each may be null, so check before unboxing or building a
     * Date.
     */
    private Long releaseTime;
    private Long createDate;
    private Boolean isComplaining;

    public String headImg() {
        return headImg;
    }

    public String taskName() {
        return taskName;
    }

    public Long releaseTime() {
        return releaseTime;
    }

    public Long createDate() {
        return createDate;
    }

    /**
     * A Boolean that may be null; using it directly in a condition unboxes it and throws
     * NullPointerException, so test with Boolean.TRUE.equals.
     */
    public Boolean isComplaining() {
        return isComplaining;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public void setTaskName(String taskName) {
        this.taskName = taskName;
    }

    public void setReleaseTime(Long releaseTime) {
        this.releaseTime = releaseTime;
    }

    public void setCreateDate(Long createDate) {
        this.createDate = createDate;
    }

    public void setIsComplaining(Boolean isComplaining) {
        this.isComplaining = isComplaining;
    }
}
