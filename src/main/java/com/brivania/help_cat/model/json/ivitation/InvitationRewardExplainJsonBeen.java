package com.brivania.help_cat.model.json.ivitation;

public class InvitationRewardExplainJsonBeen {
}
