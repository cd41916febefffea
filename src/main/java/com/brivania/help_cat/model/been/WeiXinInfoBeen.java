/*
 * Keeps only the head image address, in a field named exactly headimgurl.
 */
package com.brivania.help_cat.model.been;

/**
 * WeChat's /sns/userinfo reply.
 */
public class WeiXinInfoBeen {

    private String headimgurl;

    public String getHeadimgurl() {
        return headimgurl;
    }

    public void setHeadimgurl(String headimgurl) {
        this.headimgurl = headimgurl;
    }
}
