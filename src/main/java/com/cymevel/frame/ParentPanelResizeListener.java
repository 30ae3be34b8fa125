/*
 * Forwards each resize of the component it is registered on to the frame's
 * parentPanelComponentResized, passing the event unchanged.
 */
package com.cymevel.frame;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

final class ParentPanelResizeListener extends ComponentAdapter
{
  private ShiChangFenXiJingLingFrame frame;

  ParentPanelResizeListener(ShiChangFenXiJingLingFrame f)
  {
    this.frame = f;
  }

  public final void componentResized(ComponentEvent e)
  {
    this.frame.parentPanelComponentResized(e);
  }
}
