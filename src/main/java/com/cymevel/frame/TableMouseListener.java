/*
 * Passes each mouse release on the attribute table to AttributeAnalysisPanel.onTableMouseReleased,
 * which redraws the chart after checkbox-column clicks.
 */
package com.cymevel.frame;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class TableMouseListener extends MouseAdapter {
   
   private AttributeAnalysisPanel panel;

   TableMouseListener(AttributeAnalysisPanel panel) {
       this.panel = panel;
   }

   @Override
   public final void mouseReleased(MouseEvent evt) {
       this.panel.onTableMouseReleased(evt);
   }
}
