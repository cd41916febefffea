/*
 * Describes one message type entry: an explanation text, an icon and an index as nullable
 * Integers, and a flag for a red mark.
 */
package com.brivania.help_cat.model.been;

public class MsgTypeBeen {

    private String explainMsgType;
    /**
     * Both Integers stay null until set, and unboxing null into an int throws a
     * NullPointerException.
     */
    private Integer iconMsgType;
    private Integer msgTypeIndex;
    private boolean msgIsShowRed;

    public String getExplainMsgType() {
        return explainMsgType;
    }

    public void setExplainMsgType(String explainMsgType) {
        this.explainMsgType = explainMsgType;
    }

    public Integer getIconMsgType() {
        return iconMsgType;
    }

    public void setIconMsgType(Integer iconMsgType) {
        this.iconMsgType = iconMsgType;
    }

    public Integer getMsgTypeIndex() {
        return msgTypeIndex;
    }

    public void setMsgTypeIndex(Integer msgTypeIndex) {
        this.msgTypeIndex = msgTypeIndex;
    }

    /**
     * The boolean getter is named getMsgIsShowRed, not isMsgIsShowRed.
     */
    public boolean getMsgIsShowRed() {
        return msgIsShowRed;
    }

    public void setMsgIsShowRed(boolean msgIsShowRed) {
        this.msgIsShowRed = msgIsShowRed;
    }
}
