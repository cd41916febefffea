/*
 * Wraps one page of platform notices, null until set.
 */
package com.brivania.help_cat.model.json.platform_notice;

public class PlatformNoticeDataBeen {

    private PlatformNoticePageBeen page;

    public PlatformNoticePageBeen getPage() {
        return page;
    }

    public void setPage(PlatformNoticePageBeen page) {
        this.page = page;
    }
}
