/*
 * Describes one rating entry: a display string, whether it is chosen, and a current rating number;
 * all three are plain fields behind getters and setters.
 */
package com.brivania.help_cat.model.json;

public class CreditRatingListNumBeen {

    private String ratingStr;
    /**
     * Primitive, so it starts false.
     */
    private boolean choice;
    private int currentRating;

    public String getRatingStr() {
        return ratingStr;
    }

    public void setRatingStr(String ratingStr) {
        this.ratingStr = ratingStr;
    }

    public boolean isChoice() {
        return choice;
    }

    public void setChoice(boolean choice) {
        this.choice = choice;
    }

    public int getCurrentRating() {
        return currentRating;
    }

    public void setCurrentRating(int currentRating) {
        this.currentRating = currentRating;
    }
}
