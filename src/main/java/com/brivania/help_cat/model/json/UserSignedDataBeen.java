/*
 * Holds the sign-in summary: an index, a day count, a today flag, points, a list of
 * SignDataIndexeBeen entries and rule text. Counts and points are Integer, so they stay null when
 * unset, while todaySigned is a primitive boolean defaulting to false.
 */
package com.brivania.help_cat.model.json;

import com.brivania.help_cat.model.json.sign.SignDataIndexeBeen;
import java.util.List;

public class UserSignedDataBeen {
    private Integer signIndex;
    private Integer signDays;
    private boolean todaySigned;
    private Integer points;
    /**
     * The element type comes from the sign package; the list stays null until set.
     */
    private List<SignDataIndexeBeen> indexes;
    private String rule;

    public Integer getSignIndex() {
        return signIndex;
    }

    public void setSignIndex(Integer signIndex) {
        this.signIndex = signIndex;
    }

    public Integer getSignDays() {
        return signDays;
    }

    public void setSignDays(Integer signDays) {
        this.signDays = signDays;
    }

    public boolean isTodaySigned() {
        return todaySigned;
    }

    public void setTodaySigned(boolean todaySigned) {
        this.todaySigned = todaySigned;
    }

    public Integer getPoints() {
        return points;
    }

    public void setPoints(Integer points) {
        this.points = points;
    }

    public List<SignDataIndexeBeen> getIndexes() {
        return indexes;
    }

    public void setIndexes(List<SignDataIndexeBeen> indexes) {
        this.indexes = indexes;
    }

    public String getRule() {
        return rule;
    }

    public void setRule(String rule) {
        this.rule = rule;
    }
}
