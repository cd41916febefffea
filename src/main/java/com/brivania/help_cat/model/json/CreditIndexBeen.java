/*
 * Models the credit summary: the user's level and score at top level, plus a list of
 * CreditLevelBeen entries, each pairing a level number with a score. The nested static class lets
 * the list be typed per element without a separate file, and its fields are primitive ints that
 * read 0 when unset.
 */
package com.brivania.help_cat.model.json;

import java.util.List;

/**
 * /userCredit/index: my credit level and score, and the score each level starts at.
 */
public class CreditIndexBeen {
    private int creditLevel;
    private int score;
    /**
     * Stays null until set, so callers must check it before iterating.
     */
    private List<CreditLevelBeen> levels;

    public int getCreditLevel() {
        return creditLevel;
    }

    public void setCreditLevel(int creditLevel) {
        this.creditLevel = creditLevel;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public List<CreditLevelBeen> getLevels() {
        return levels;
    }

    public void setLevels(List<CreditLevelBeen> levels) {
        this.levels = levels;
    }

    public static class CreditLevelBeen {
        private int level;
        private int score;

        public int getLevel() {
            return level;
        }

        public void setLevel(int level) {
            this.level = level;
        }

        public int getScore() {
            return score;
        }

        public void setScore(int score) {
            this.score = score;
        }
    }
}
