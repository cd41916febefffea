package com.brivania.help_cat.model.json.im_msg_ingo;

public class ImMsgDataBeen {
}
