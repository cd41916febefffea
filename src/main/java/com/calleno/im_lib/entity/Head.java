/*
 * Mutable header for a chat message, holding sender and receiver ids, a token, two message ids,
 * status codes, a send time, content, a customer-service flag, a JSON extra field and group and
 * video details. Apart from toString it only stores and returns values unchanged. Most fields are
 * protected so subclasses can reach them directly, while msgId, groupRole, groupName and
 * videoThumbUrl are private and msgStatus is public. Unset numbers read as 0 and unset objects as
 * null.
 */
package com.calleno.im_lib.entity;

import java.util.Date;

/**
     * 消息头部
     */
    public class Head {
        /**
         * 发送者ID
         */
        protected long sendUserId;
        /**
         * 登陆验证字段
         */
        protected String token;
        /**
         * 消息主键ID String -- Identification
         */
        protected String id;
        /**
         * 消息ID
         */
        private String msgId;
        /**
         * 接收者ID
         */
        protected long targetId;

        /**
         * 消息状态 int
         */
        protected int readStatus;

        /**
         * 消息发送时间戳  Date
         */
        protected Date createDate;
        /**
         * 消息交互类型 int
         */
        protected int type;

        /**
         * An int separate from the long targetId; no code here relates the two, and toString
         * leaves it out.
         */
        protected int target;

        /**
         * toString prints this value under the label msgContentType, while type is printed as
         * msgType.
         */
        protected int businessType;
        /**
         * 发送者头像 String
         */
        protected String sendUserHeadImg;

        /**
         * 发送者昵称 String
         */
        protected String sendUserNickName;
        /**
         * 消息内容体 String
         */
        protected String content;
        /**
         * 是否是客服消息
         */
        protected int isCus;

        /**
         * 扩充字段 在生成表时可以将此字段设置为 TEXT 类型，存放JSON字符串数据  便于获取可扩充内容
         */
        protected String extraParam;

        /**
         * 消息发送状态
         */
        public int msgStatus;

        /**
         * 群的角色
         */
        private int groupRole;

        /**
         * 群的名称
         */
        private String groupName;

        /**
         * 视频的缩略图
         */
        private String videoThumbUrl;

        /**
         * 群业务类型
         */
        protected int groupBusinessType;
        /**
         * 方向
         */
        protected int direct;

        public int getBusinessType() {
            return businessType;
        }

        public String getContent() {
            return content;
        }

        /**
         * Returns the stored Date object itself, so a caller that mutates it also changes this
         * header.
         */
        public Date getCreateDate() {
            return createDate;
        }

        public int getDirect() {
            return direct;
        }

        public String getExtraParam() {
            return extraParam;
        }

        public int getGroupBusinessType() {
            return groupBusinessType;
        }

        public String getGroupName() {
            return groupName;
        }

        public int getGroupRole() {
            return groupRole;
        }

        public String getId() {
            return id;
        }

        /**
         * isCus is an int here, while the database table stores the same name as a 0 or 1 boolean
         * column, so any conversion happens outside this class.
         */
        public int getIsCus() {
            return isCus;
        }

        public String getMsgId() {
            return msgId;
        }

        /**
         * msgStatus is also a public field, so code can change it without going through
         * setMsgStatus.
         */
        public int getMsgStatus() {
            return msgStatus;
        }

        public int getReadStatus() {
            return readStatus;
        }

        public String getSendUserHeadImg() {
            return sendUserHeadImg;
        }

        /**
         * Holds a long, while the database table stores the sender id as text, so conversion
         * happens outside this class.
         */
        public long getSendUserId() {
            return sendUserId;
        }

        public String getSendUserNickName() {
            return sendUserNickName;
        }

        public int getTarget() {
            return target;
        }

        public long getTargetId() {
            return targetId;
        }

        public String getToken() {
            return token;
        }

        public int getType() {
            return type;
        }

        public String getVideoThumbUrl() {
            return videoThumbUrl;
        }

        public void setBusinessType(int businessType) {
            this.businessType = businessType;
        }

        public void setContent(String content) {
            this.content = content;
        }

        /**
         * Stores the given reference without copying it, so later changes to that Date show
         * through here.
         */
        public void setCreateDate(Date createDate) {
            this.createDate = createDate;
        }

        public void setDirect(int direct) {
            this.direct = direct;
        }

        public void setExtraParam(String extraParam) {
            this.extraParam = extraParam;
        }

        public void setGroupBusinessType(int groupBusinessType) {
            this.groupBusinessType = groupBusinessType;
        }

        public void setGroupName(String groupName) {
            this.groupName = groupName;
        }

        public void setGroupRole(int groupRole) {
            this.groupRole = groupRole;
        }

        /**
         * id and msgId are two separate fields set independently; nothing here keeps them in step.
         */
        public void setId(String id) {
            this.id = id;
        }

        public void setIsCus(int isCus) {
            this.isCus = isCus;
        }

        public void setMsgId(String msgId) {
            this.msgId = msgId;
        }

        public void setMsgStatus(int msgStatus) {
            this.msgStatus = msgStatus;
        }

        public void setReadStatus(int readStatus) {
            this.readStatus = readStatus;
        }

        public void setSendUserHeadImg(String sendUserHeadImg) {
            this.sendUserHeadImg = sendUserHeadImg;
        }

        public void setSendUserId(long sendUserId) {
            this.sendUserId = sendUserId;
        }

        public void setSendUserNickName(String sendUserNickName) {
            this.sendUserNickName = sendUserNickName;
        }

        public void setTarget(int target) {
            this.target = target;
        }

        public void setTargetId(long targetId) {
            this.targetId = targetId;
        }

        public void setToken(String token) {
            this.token = token;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setVideoThumbUrl(String videoThumbUrl) {
            this.videoThumbUrl = videoThumbUrl;
        }

        @Override
        public String toString() {
            // Labels differ from field names: type appears as msgType, businessType as
            // msgContentType, sendUserId as fromId, targetId as toId and createDate as timestamp.
            // Numeric ids are wrapped in quotes. token and content are left out of the output, and
            // a null createDate prints as null.
            return "Head{" +
                    "msgId='" + msgId + '\'' +
                    ", msgType=" + type +
                    ", msgContentType=" + businessType +
                    ", fromId='" + sendUserId + '\'' +
                    ", toId='" + targetId + '\'' +
                    ", timestamp=" + createDate +
                    '}';
        }
    }
