package com.brivania.help_cat.model.json.refresh_package;

public class BuyRefreshPackageBeen {
}
