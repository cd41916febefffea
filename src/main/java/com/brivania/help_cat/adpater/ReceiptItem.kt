/*
 * Wraps one receipt list entry together with a view type, so a multi-type adapter can pick a
 * layout for each row; rows built with the type-only constructor keep data null.
 */
package com.brivania.help_cat.adpater

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.brivania.help_cat.model.json.ReceiptFragmentBeen

class ReceiptItem : MultiItemEntity {
    var data: ReceiptFragmentBeen.ReceiptFragmentPageBeen.ReceiptFragmentPageListBeen? = null
    private var mType = 0

    constructor(type: Int) {
        mType = type
    }

    constructor(type: Int, data: ReceiptFragmentBeen.ReceiptFragmentPageBeen.ReceiptFragmentPageListBeen?) {
        mType = type
        this.data = data
    }


    /**
     * Returns the type fixed at construction, since nothing reassigns it afterwards.
     */
    override fun getItemType(): Int {
        return mType
    }
}
