package com.brivania.help_cat.model.json.pay_json;

public class RechargePrePayBeen {
}
