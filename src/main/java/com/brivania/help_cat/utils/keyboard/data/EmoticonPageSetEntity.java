/*
 * Wraps the page list given to the constructor; the getter returns that same list, so a change
 * made through either holder shows to both.
 */
package com.brivania.help_cat.utils.keyboard.data;

import java.util.List;

/** The pages of one emoticon set, in order. */
public class EmoticonPageSetEntity<T> {
    private final List<EmoticonPageEntity<T>> pageEntityList;

    public EmoticonPageSetEntity(List<EmoticonPageEntity<T>> pageEntityList) {
        this.pageEntityList = pageEntityList;
    }

    public List<EmoticonPageEntity<T>> getPageEntityList() {
        return pageEntityList;
    }
}
