package com.brivania.help_cat.model.json.sys_msg;

import java.util.List;

/**
 * One page of system messages: a boxed total kept apart from the message list.
 */
public class SysMsgPageBeen {

    private Integer total;
    private List<SysMsgListBeen> list;

    public Integer getTotal() {
        return total;
    }

    public void setTotal(Integer total) {
        this.total = total;
    }

    public List<SysMsgListBeen> getList() {
        return list;
    }

    public void setList(List<SysMsgListBeen> list) {
        this.list = list;
    }
}
