/*
 * Wraps a list of step entries in a single field. The setter stores, and the getter returns, the
 * same list reference without copying it.
 */
package com.brivania.help_cat.model.http;

import java.util.List;

public class ReceiptPostHttpBeen {

   private List<ReceiptHttpBeen> doingArr;

    public List<ReceiptHttpBeen> getDoingArr() {
        return doingArr;
    }

    public void setDoingArr(List<ReceiptHttpBeen> doingArr) {
        this.doingArr = doingArr;
    }
}
