/*
 * Forwards each resize of the component it is registered on to the frame's
 * bottomPanelComponentResized, passing the event unchanged.
 */
package com.cymevel.frame;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

final class BottomPanelResizeListener extends ComponentAdapter
{
  private ShiChangFenXiJingLingFrame frame;

  BottomPanelResizeListener(ShiChangFenXiJingLingFrame f)
  {
    this.frame = f;
  }

  public final void componentResized(ComponentEvent e)
  {
    this.frame.bottomPanelComponentResized(e);
  }
}
