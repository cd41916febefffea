/*
 * Wraps one page of system messages, null until set.
 */
package com.brivania.help_cat.model.json.sys_msg;

public class SysMsgDataBeen {

    private SysMsgPageBeen page;

    public SysMsgPageBeen getPage() {
        return page;
    }

    public void setPage(SysMsgPageBeen page) {
        this.page = page;
    }
}
