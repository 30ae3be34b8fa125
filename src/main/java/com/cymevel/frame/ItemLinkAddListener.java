package com.cymevel.frame;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Sends this control's action events to addSelectedItemLink on the search panel.
 */
final class ItemLinkAddListener implements ActionListener{
	private ItemSearchPanel itemPanel;

	ItemLinkAddListener(ItemSearchPanel p){
		this.itemPanel = p;
	}
	public void actionPerformed(ActionEvent e) {
		this.itemPanel.addSelectedItemLink();
	}
}
