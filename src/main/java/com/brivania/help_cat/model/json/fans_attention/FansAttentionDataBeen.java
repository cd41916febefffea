/*
 * Holds a fans or follows screen: the current user's follow and fan counts, and one page of
 * FansAttentionListBeen entries in the nested static FansAttentionPageBeen. All of it is private
 * fields with plain getters and setters and no logic.
 */
package com.brivania.help_cat.model.json.fans_attention;

import java.util.List;

public class FansAttentionDataBeen {

    /**
     * Both counts are boxed and may be null, and neither is checked against the page's total or
     * list size.
     */
    private Integer myFollowsCount;
    private Integer myFansCount;
    private FansAttentionPageBeen page;

    public Integer getMyFollowsCount() {
        return myFollowsCount;
    }

    public void setMyFollowsCount(Integer myFollowsCount) {
        this.myFollowsCount = myFollowsCount;
    }

    public Integer getMyFansCount() {
        return myFansCount;
    }

    public void setMyFansCount(Integer myFansCount) {
        this.myFansCount = myFansCount;
    }

    public FansAttentionPageBeen getPage() {
        return page;
    }

    public void setPage(FansAttentionPageBeen page) {
        this.page = page;
    }

    public static class FansAttentionPageBeen {

        private Integer total;
        private List<FansAttentionListBeen> list;

        public Integer getTotal() {
            return total;
        }

        public void setTotal(Integer total) {
            this.total = total;
        }

        public List<FansAttentionListBeen> getList() {
            return list;
        }

        public void setList(List<FansAttentionListBeen> list) {
            this.list = list;
        }
    }
}
