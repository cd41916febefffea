package com.brivania.help_cat.utils.entity;

public enum EventType {
    createConversation,  //创建对话
    deleteConversation,  //删除对话
    draft,  //草稿
    addFriend,      //添加好友
    sendCustom //发送自定义事件
}
