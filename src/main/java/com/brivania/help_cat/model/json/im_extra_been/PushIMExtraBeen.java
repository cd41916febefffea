package com.brivania.help_cat.model.json.im_extra_been;

/**
 * pushType "1" is a chat message; single tells a one-to-one chat from a group.
 */
public class PushIMExtraBeen {

    private String pushType;
    private boolean single;

    public String getPushType() {
        return pushType;
    }

    public void setPushType(String pushType) {
        this.pushType = pushType;
    }

    public boolean isSingle() {
        return single;
    }

    public void setSingle(boolean single) {
        this.single = single;
    }
}
