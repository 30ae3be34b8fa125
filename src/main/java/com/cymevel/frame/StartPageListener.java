/*
 * Forwards each item state change, deselection as well as selection, to the search panel's
 * onStartPageChanged along with the event.
 */
package com.cymevel.frame;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

final class StartPageListener  implements ItemListener{
private ItemSearchPanel itemPanel;

	StartPageListener(ItemSearchPanel p){
		this.itemPanel = p;
	}
	
	 public final void itemStateChanged(ItemEvent e){
		this.itemPanel.onStartPageChanged(e);
	}
}
