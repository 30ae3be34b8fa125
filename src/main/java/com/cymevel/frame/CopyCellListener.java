package com.cymevel.frame;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Sends this control's action events to copyCell on the search panel.
 */
final class CopyCellListener implements ActionListener{
	private ItemSearchPanel itemPanel;

	CopyCellListener(ItemSearchPanel p){
		this.itemPanel = p;
	}
	public void actionPerformed(ActionEvent e) {
		this.itemPanel.copyCell();
	}
}
