/*
 * Holds two public, mutable strings as a simple pair within the check package.
 */
package com.brivania.help_cat.utils.check;

class ValuePair {
    public String first;
    public String second;

    public ValuePair(String first, String second) {
        this.first = first;
        this.second = second;
    }
}
