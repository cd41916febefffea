package com.brivania.help_cat.model.bus;

/**
 * Asks the visible receipt list to give up the receipt its dialog selected.
 */
public class AutoGiveUpTaskBus {
}
