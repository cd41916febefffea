package com.brivania.help_cat.model.bus;

/**
 * Whether the message tab shows its red dot for a new system notice.
 */
public class SystemMsgBus {

    private boolean showRedBot;

    public SystemMsgBus(boolean showRedBot) {
        this.showRedBot = showRedBot;
    }

    public boolean isShowRedBot() {
        return showRedBot;
    }
}
