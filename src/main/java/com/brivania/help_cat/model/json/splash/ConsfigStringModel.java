/*
 * Holds the rule and explanation texts shown on several screens: daily clock-in, three
 * bidding-price variants, ranking, ranking list, and the top and recommendation tip. Every field
 * is a String, so the whole object can be Java-serialized. No serialVersionUID is declared, so
 * Java computes one from the class shape. Adding, removing or renaming fields changes that id, and
 * a copy written before the change may then fail to read back.
 */
package com.brivania.help_cat.model.json.splash;

import java.io.Serializable;

/**
 * Rule texts from /config/getStrings, cached as an object under CONFIG_STRING.
 */
public class ConsfigStringModel implements Serializable {

    /**
     * Each rule is free text, and each one is null if the response left it out.
     */
    private String everyDayClockRule;
    /**
     * Plain, dating and pop variants of the bidding rule are separate texts; one does not fall
     * back to another.
     */
    private String biddingPriceRule;
    private String biddingPriceRuleDating;
    private String biddingPriceRulePop;
    private String rankingRule;
    private String rankingListRule;
    private String topAndRecommendationTipExplain;

    public String getEveryDayClockRule() {
        return everyDayClockRule;
    }

    public void setEveryDayClockRule(String everyDayClockRule) {
        this.everyDayClockRule = everyDayClockRule;
    }

    public String getBiddingPriceRule() {
        return biddingPriceRule;
    }

    public void setBiddingPriceRule(String biddingPriceRule) {
        this.biddingPriceRule = biddingPriceRule;
    }

    public String getBiddingPriceRuleDating() {
        return biddingPriceRuleDating;
    }

    public void setBiddingPriceRuleDating(String biddingPriceRuleDating) {
        this.biddingPriceRuleDating = biddingPriceRuleDating;
    }

    public String getBiddingPriceRulePop() {
        return biddingPriceRulePop;
    }

    public void setBiddingPriceRulePop(String biddingPriceRulePop) {
        this.biddingPriceRulePop = biddingPriceRulePop;
    }

    public String getRankingRule() {
        return rankingRule;
    }

    public void setRankingRule(String rankingRule) {
        this.rankingRule = rankingRule;
    }

    public String getRankingListRule() {
        return rankingListRule;
    }

    public void setRankingListRule(String rankingListRule) {
        this.rankingListRule = rankingListRule;
    }

    public String getTopAndRecommendationTipExplain() {
        return topAndRecommendationTipExplain;
    }

    public void setTopAndRecommendationTipExplain(String topAndRecommendationTipExplain) {
        this.topAndRecommendationTipExplain = topAndRecommendationTipExplain;
    }
}
