package com.cymevel.frame;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Sends this control's action events to deleteAll on the search panel.
 */
final class DeleteAllListener implements ActionListener{
	private ItemSearchPanel itemPanel;

	DeleteAllListener(ItemSearchPanel p){
		this.itemPanel = p;
	}
	public void actionPerformed(ActionEvent e) {
		this.itemPanel.deleteAll();
	}
}
