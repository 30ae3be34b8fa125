/*
 * Hands each item event of its radio button, whether selecting or deselecting, unfiltered to the
 * owner's onRadio60Changed.
 */
package com.cymevel.frame;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

final class Radio60Listener implements ItemListener {
    private CardPositionPanel owner;

    Radio60Listener(CardPositionPanel owner) {
        this.owner = owner;
    }

    @Override
    public final void itemStateChanged(ItemEvent event) {
        owner.onRadio60Changed(event);
    }
}
