/*
 * Hides the image preview when the pointer leaves the table, and hands every mouse button release
 * to showPopupMenu along with the event.
 */
package com.cymevel.frame;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class ResultTableMouseListener extends MouseAdapter{
	private ItemSearchPanel itemPanel;
	ResultTableMouseListener(ItemSearchPanel p) {
		this.itemPanel = p;
	}
	
	public final void mouseExited(MouseEvent e){
		this.itemPanel.hideImagePreview();
	}

	public final void mouseReleased(MouseEvent e){
		this.itemPanel.showPopupMenu(e);
	}
}
