/*
 * Has no fields, so an instance carries no data and only its type tells it apart from other
 * objects.
 */
package com.brivania.help_cat.model.bus;

public class CollectionListRefreshBus {
}
