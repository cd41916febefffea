/*
 * Groups one ranking response: the list of ranking periods (ufts) beside the list of ranking rows,
 * either of which is null until set.
 */
package com.brivania.help_cat.model.json.ivitation;

import java.util.List;

public class ApprenticeWeekSortDataBeen {
    /**
     * Period entries, each with its own local choice flag.
     */
    private List<ApprenticeWeekSortUftsBeen> ufts;
    private List<ApprenticeRankingAwardsBeen> list;

    public List<ApprenticeWeekSortUftsBeen> getUfts() {
        return ufts;
    }

    public void setUfts(List<ApprenticeWeekSortUftsBeen> ufts) {
        this.ufts = ufts;
    }

    public List<ApprenticeRankingAwardsBeen> getList() {
        return list;
    }

    public void setList(List<ApprenticeRankingAwardsBeen> list) {
        this.list = list;
    }
}
