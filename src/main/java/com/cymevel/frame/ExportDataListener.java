package com.cymevel.frame;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Sends mouse button releases to exportData on the search panel.
 */
final class ExportDataListener extends MouseAdapter{
	private ItemSearchPanel itemPanel;
	ExportDataListener(ItemSearchPanel p) {
		this.itemPanel = p; 
	}
	
	
	public final void mouseReleased(MouseEvent e){
		this.itemPanel.exportData();
	}
}
