/*
 * Pairs a nickname and a head image string in public, mutable fields that the constructor sets.
 */
package com.brivania.help_cat.model.bus;

public class MineInfoBus {
    public String nickName;
    public String headImg;
    public MineInfoBus(String nickName, String headImg) {
        this.nickName = nickName;
        this.headImg = headImg;
    }
}
