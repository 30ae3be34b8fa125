/*
 * Handles mouse releases on a navigation label. Unless the label is one of two excluded names, it
 * moves the highlight to that label and switches the frame's tab using the same steps as
 * NavButtonLabel.activate.
 */
package com.cymevel.frame;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class NavButtonMouseListener  extends MouseAdapter{
	private String label;
	private NavButtonLabel navItem;
	private ShiChangFenXiJingLingFrame frame; 
	NavButtonMouseListener(NavButtonLabel navItem, ShiChangFenXiJingLingFrame frame, String label){
		super();
		this.navItem = navItem;
		this.label = label;
	}
	
  public final void mouseEntered(MouseEvent e)
  {
	  
  }

  public final void mouseExited(MouseEvent e)
  {
    
  }

  public final void mouseReleased(MouseEvent e)
  {
	  // A release on either excluded label does nothing: the highlight stays put and the tab does
	  // not switch.
	  if(!label.equals("数据采集")&&!label.equals("综合分析")){
		  if (navItem.frame.drawerItem != null)
			  navItem.frame.drawerItem.setIcon(navItem.frame.drawerItem.normalIcon);
		  navItem.frame.drawerItem = navItem;
		  navItem.setIcon(navItem.hoverIcon);
		    // Switches on the label's own navText rather than the stored label string, and
		    // NavButtonLabel builds both from the same constructor argument.
		    switch (navItem.navText)
		    {
		    case "数据查询":
		    	navItem.frame.tabChange(navItem.frame.itemSearchPanel);
		        return;
		    case "下架时间分析":
		    	navItem.frame.tabChange(navItem.frame.offShelfTimePanel);
		      return;
		    case "总体数据分析":
		    	navItem.frame.tabChange(navItem.frame.itemAnalysisPanel);
		      return;
		    case "属性分析":
		    	navItem.frame.tabChange(navItem.frame.attributeAnalysisPanel);
		      return;
		    case "智能分词":
		    	navItem.frame.tabChange(navItem.frame.segmentationPanel);
		      return;
		    case "销售卡位分析":
		    	navItem.frame.tabChange(navItem.frame.cardPositionPanel);
		      return;
		    case "自定义链接设置":
		    	navItem.frame.tabChange(navItem.frame.urlManagePanel);
		    }
	  }
  }
}
