package com.brivania.help_cat.model.json.member_center;

public class MemberCenterDataBeen {
}
