/*
 * Sends every selection and deselection event of its radio button on to the owner's
 * onRadio30Changed without filtering.
 */
package com.cymevel.frame;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

final class Radio30Listener implements ItemListener {
    private CardPositionPanel owner;

    Radio30Listener(CardPositionPanel owner) {
        this.owner = owner;
    }

    @Override
    public final void itemStateChanged(ItemEvent event) {
        owner.onRadio30Changed(event);
    }
}
