/*
 * Wraps an optional ImmsgBean holding a chat id and a customer user id; the nested static class
 * keeps both in one file.
 */
package com.brivania.help_cat.model.json;

/**
 * immsg is absent when no chat exists yet.
 */
public class HaveTaskChatBeen {

    /**
     * Callers must null-check this before reading id or cusUserId.
     */
    private ImmsgBean immsg;

    public ImmsgBean getImmsg() {
        return immsg;
    }

    public void setImmsg(ImmsgBean immsg) {
        this.immsg = immsg;
    }

    public static class ImmsgBean {

        private String id;
        private String cusUserId;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getCusUserId() {
            return cusUserId;
        }

        public void setCusUserId(String cusUserId) {
            this.cusUserId = cusUserId;
        }
    }
}
