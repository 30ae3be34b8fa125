package com.cymevel.frame;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Sends this control's action events to addSearchLink on the search panel.
 */
final class SearchLinkAddListener implements ActionListener{
	private ItemSearchPanel itemPanel;

	SearchLinkAddListener(ItemSearchPanel p){
		this.itemPanel = p;
	}
	public void actionPerformed(ActionEvent e) {
		this.itemPanel.addSearchLink();
	}
}
