/*
 * Lets MainPresenter reach its activity's context and hand it red-envelope status.
 */
package com.brivania.help_cat;

import com.brivania.help_cat.base.ContextHolder;
import com.brivania.help_cat.model.json.red_envelopes.GetIsRedEnvelopesBeen;

interface MainView extends ContextHolder {
    void showRedEnvelopePopup(GetIsRedEnvelopesBeen result);
}
