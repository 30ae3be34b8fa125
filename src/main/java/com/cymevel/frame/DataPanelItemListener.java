/*
 * Forwards each item state change, deselection as well as selection, to the analysis panel's
 * refreshTable along with the event.
 */
package com.cymevel.frame;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

final class DataPanelItemListener implements ItemListener
{
   private ItemAnalysisPanel panel;

  DataPanelItemListener(ItemAnalysisPanel p)
  {
    this.panel = p;
  }

  public final void itemStateChanged(ItemEvent e)
  {
    this.panel.refreshTable(e);
  }
}
