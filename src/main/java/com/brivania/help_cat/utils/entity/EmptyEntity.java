/*
 * Declares a class with no fields, constructors or methods of its own.
 */
package com.brivania.help_cat.utils.entity;

public class EmptyEntity {
}
