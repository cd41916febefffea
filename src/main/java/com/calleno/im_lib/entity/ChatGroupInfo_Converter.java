/*
 * greenDAO column converter that stores a list of ChatGroupInfoBeen as a fastjson array string. An
 * empty list is stored as null, the same as a missing one, so both load back as null rather than
 * as an empty list.
 */
package com.calleno.im_lib.entity;

import com.alibaba.fastjson.JSON;

import java.util.List;

import org.greenrobot.greendao.converter.PropertyConverter;

public class ChatGroupInfo_Converter implements PropertyConverter<List<ChatGroupInfoBeen>, String> {
    @Override
    public String convertToDatabaseValue(List<ChatGroupInfoBeen> entityProperty) {

        if (entityProperty == null || entityProperty.size() == 0) {
            return null;
        } else {
            return JSON.toJSONString(entityProperty);
        }
    }

    @Override
    public List<ChatGroupInfoBeen> convertToEntityProperty(String databaseValue) {
        if (databaseValue == null) {
            return null;
        } else {
            return JSON.parseArray(databaseValue, ChatGroupInfoBeen.class);
        }
    }
}
