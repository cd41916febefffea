/*
 * Adds no members to BaseModel and only gives that model a distinct type.
 */
package com.brivania.help_cat.model.json;

import com.brivania.help_cat.model.BaseModel;

public class SaveTaskJsonBeen extends BaseModel {
}
