/*
 * Lets an implementer receive the bidding price data, a short toast message, or a load-failure
 * message as plain text.
 */
package com.brivania.help_cat.view

import com.brivania.help_cat.base.ContextHolder
import com.brivania.help_cat.model.json.bidding_price.BiddingPriceBeen

interface BiddingPriceView : ContextHolder{
    fun showHomePrice(homePrice: BiddingPriceBeen)
    fun showToastText(msg:String)
    //数据加载失败
    fun showLoadError(msg:String)
}
