package com.brivania.help_cat.model.json.integral_bonus;

public class IntegralBonusBeen {
}
