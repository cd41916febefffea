package com.brivania.help_cat.widget;

import com.brivania.help_cat.utils.SimpleTextWatcher;

/**
 * SimpleTextWatcher under the name the task editors use.
 */
public class TextWatcherUtils extends SimpleTextWatcher {
}
