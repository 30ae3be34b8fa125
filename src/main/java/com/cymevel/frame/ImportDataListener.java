package com.cymevel.frame;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Sends mouse button releases to importData on the search panel.
 */
final class  ImportDataListener extends MouseAdapter{
	private ItemSearchPanel itemPanel;
	ImportDataListener(ItemSearchPanel p) {
		this.itemPanel = p; 
	}
	
	public final void mouseReleased(MouseEvent e){
		this.itemPanel.importData();
	}
}
