package com.calleno.im_lib.entity.base;

/**
 * One frame to send. requestBody goes out as it is; with needACK the client waits for a reply
 * carrying the body's id and sends the body again when none comes in time.
 */
public class Request {
    public final String requestBody;
    public final boolean needACK;

    private Request(Builder builder) {
        this.requestBody = builder.body;
        this.needACK = builder.needACK;
    }

    public static class Builder {
        private String body;
        private boolean needACK = true;

        public Builder setBody(String body) {
            this.body = body;
            return this;
        }

        public Builder setNeedACK(boolean needACK) {
            this.needACK = needACK;
            return this;
        }

        public Request build() {
            return new Request(this);
        }
    }
}
