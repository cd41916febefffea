package com.brivania.help_cat.model.json.red_envelopes;

/**
 * get is true once the red envelope has been claimed.
 */
public class GetIsRedEnvelopesBeen {

    private boolean get;

    public boolean isGet() {
        return get;
    }

    public void setGet(boolean get) {
        this.get = get;
    }
}
