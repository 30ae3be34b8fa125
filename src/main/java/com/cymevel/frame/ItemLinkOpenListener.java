package com.cymevel.frame;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Sends this control's action events to openSelectedItemUrl on the search panel.
 */
final class ItemLinkOpenListener implements ActionListener{
	private ItemSearchPanel itemPanel;

	ItemLinkOpenListener(ItemSearchPanel p){
		this.itemPanel = p;
	}
	public void actionPerformed(ActionEvent e) {
		this.itemPanel.openSelectedItemUrl();
	}
}
