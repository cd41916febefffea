/*
 * Mutable holder for one day of sign-in data: its index, two primitive flags and two boxed flags.
 */
package com.brivania.help_cat.model.json.sign;

/**
 * One day of the sign-in cycle.
 */
public class SignDataIndexeBeen {

    private Integer index;
    /**
     * Primitive flags default to false when unset.
     */
    private boolean currentDay;
    private boolean needSigned;
    /**
     * hasSigned and hasGift are boxed Booleans, so they can be null as well as true or false, and
     * unboxing a null throws.
     */
    private Boolean hasSigned;
    private Boolean hasGift;

    public Integer getIndex() {
        return index;
    }

    public void setIndex(Integer index) {
        this.index = index;
    }

    public boolean isCurrentDay() {
        return currentDay;
    }

    public void setCurrentDay(boolean currentDay) {
        this.currentDay = currentDay;
    }

    /**
     * A primitive-boolean getter with a get prefix is still a valid bean getter for needSigned.
     */
    public boolean getNeedSigned() {
        return needSigned;
    }

    public void setNeedSigned(boolean needSigned) {
        this.needSigned = needSigned;
    }

    public Boolean getHasSigned() {
        return hasSigned;
    }

    public void setHasSigned(Boolean hasSigned) {
        this.hasSigned = hasSigned;
    }

    public Boolean getHasGift() {
        return hasGift;
    }

    public void setHasGift(Boolean hasGift) {
        this.hasGift = hasGift;
    }
}
