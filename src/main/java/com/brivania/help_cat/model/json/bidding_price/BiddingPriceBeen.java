package com.brivania.help_cat.model.json.bidding_price;

public class BiddingPriceBeen {
}
