/*
 * Declares a class with no fields or methods, so its instances carry no data.
 */
package com.brivania.help_cat.model.json.sign;

public class RegisterBeen {
}
