package com.brivania.help_cat.model.json.auto_refresh;

public class AutoRefreshDetailDataBeen {
}
