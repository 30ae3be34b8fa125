package com.cymevel.frame;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Sends this control's action events to deleteSelectedRows on the search panel.
 */
final class DeleteCheckedListener implements ActionListener{
	private ItemSearchPanel itemPanel;

	DeleteCheckedListener(ItemSearchPanel p){
		this.itemPanel = p;
	}
	public void actionPerformed(ActionEvent e) {
		this.itemPanel.deleteSelectedRows();
	}
}
