/*
 * Holds one app message: a Head of metadata, a body string, and a public status field. Each
 * Builder owns one Head and fills it through its setters, and build passes that same Head object
 * to the message, so later calls on the same builder still change the head of a message already
 * built. setBody writes the text both to the body and to the head's content.
 */
package com.calleno.im_lib.entity;

import android.text.TextUtils;

import com.calleno.im_lib.entity.base.AbstractPack;

import java.util.Date;

public class AppMessage extends AbstractPack {
    private Head head;
    private String body;
    public int msgStatus;

    public AppMessage(Builder builder) {
        super(0);
        this.head=builder.head;
        this.body=builder.body;
    }

    /**
     * Never returns null: a missing body comes back as an empty string.
     */
    public String getBody() {
        if (this.body == null) {
            return "";
        }
        return this.body;
    }

    public Head getHead() {
        return this.head;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public void setHead(Head head) {
        this.head = head;
    }

    public void setMsgStatus(int msgStatus) {
        this.msgStatus = msgStatus;
    }

    public static class Builder {
        private String body;
        /**
         * Each builder starts with its own Head, so values set on one builder never appear in
         * another builder's messages.
         */
        private Head head = new Head();

        public AppMessage build() {
            return new AppMessage(this);
        }


        /**
         * Keeps body and head content in step; setting the head's content any other way would
         * leave the two different.
         */
        public Builder setBody(String body) {
            this.body = body;
            this.head.setContent(body);
            return this;
        }

        public Builder setExtra(String extra) {
            this.head.setExtraParam(extra);
            return this;
        }

        public Builder setFromId(String fromId) {
            // fromId must be decimal text; Long.parseLong throws NumberFormatException for null,
            // empty or non-numeric input such as "12a".
            this.head.setSendUserId(Long.parseLong(fromId));
            return this;
        }
        public Builder setGroupBusinessType(int groupBusinessType) {
            this.head.setGroupBusinessType(groupBusinessType);
            return this;
        }
        public Builder setGroupName(String groupName) {
            this.head.setGroupName(groupName);
            return this;
        }

        public Builder setId(String id) {
            this.head.setId(id);
            return this;
        }

        public Builder setIsCus(int isCus) {
            this.head.setIsCus(isCus);
            return this;
        }


        /**
         * Stored as the head's businessType, not as a separate content-type field.
         */
        public Builder setMsgContentType(int i) {
            this.head.setBusinessType(i);
            return this;
        }

        public Builder setMsgId(String msgId) {
            this.head.setMsgId(msgId);
            return this;
        }

        /**
         * Stored as the head's type.
         */
        public Builder setMsgType(int i) {
            this.head.setType(i);
            return this;
        }

        public Builder setSendUserHeadImg(String headImg) {
            this.head.setSendUserHeadImg(headImg);
            return this;
        }
        public Builder setSendUserNickName(String nickName) {
            this.head.setSendUserNickName(nickName);
            return this;
        }

        public Builder setTarget(int target) {
            this.head.setTarget(target);
            return this;
        }

        /**
         * Writes the same head targetId as setToId, so whichever of the two is called last wins.
         */
        public Builder setTargetId(long targetId) {
            this.head.setTargetId(targetId);
            return this;
        }

        public Builder setTimestamp(Date date) {
            this.head.setCreateDate(date);
            return this;
        }

        /**
         * A null or empty toId becomes target id 0 instead of throwing; any other text must parse
         * as a long, so "42" gives 42 and "x" throws NumberFormatException.
         */
        public Builder setToId(String toId) {
            if(TextUtils.isEmpty(toId)){
                this.head.setTargetId(Long.parseLong("0"));
            }else{
                this.head.setTargetId(Long.parseLong(toId));
            }

            return this;
        }

        public Builder setToken(String token) {
            this.head.setToken(token);
            return this;
        }
        public Builder setVideoThumbUrl(String videoThumbUrl) {
            this.head.setVideoThumbUrl(videoThumbUrl);
            return this;
        }

        public Builder setChatId(String chatId) {
            return this;
        }

    }
}
