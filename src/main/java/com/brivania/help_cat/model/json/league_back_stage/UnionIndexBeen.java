package com.brivania.help_cat.model.json.league_back_stage;

public class UnionIndexBeen {
}
