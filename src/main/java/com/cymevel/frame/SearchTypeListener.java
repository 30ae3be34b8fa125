/*
 * Forwards each item state change, deselection as well as selection, to the search panel's
 * onTypeChanged along with the event.
 */
package com.cymevel.frame;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

final class SearchTypeListener implements ItemListener{
	private ItemSearchPanel itemPanel;

	SearchTypeListener(ItemSearchPanel p){
		this.itemPanel = p;
	}
	 public final void itemStateChanged(ItemEvent e){
		 this.itemPanel.onTypeChanged(e);
	 }
}
