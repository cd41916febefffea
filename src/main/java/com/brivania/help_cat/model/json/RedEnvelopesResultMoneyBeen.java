package com.brivania.help_cat.model.json;

public class RedEnvelopesResultMoneyBeen {
}
