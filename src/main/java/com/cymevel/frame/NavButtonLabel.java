/*
 * Navigation entry drawn as a 190 by 40 image label. It loads a normal icon and a highlighted icon
 * named after its text, and the frame's drawerItem field records which entry is highlighted.
 * Activation, either from code or through the mouse listener added in the constructor, moves the
 * highlight to this entry. It then switches the frame to the panel that matches the text.
 */
package com.cymevel.frame;

import com.toolbox.common.Utils;

import java.awt.Dimension;

import javax.swing.ImageIcon;
import javax.swing.JLabel;

final class NavButtonLabel extends JLabel
{
  ImageIcon normalIcon = null;
  ImageIcon hoverIcon = null;
  String navText;
  ShiChangFenXiJingLingFrame frame;

  public NavButtonLabel(ShiChangFenXiJingLingFrame f,String str)
  {
    this.frame = f;
    this.navText = str;
    this.normalIcon = Utils.getImageIcon("市场分析导航_"+str+"1.gif");
    this.hoverIcon = Utils.getImageIcon("市场分析导航_"+str+"2.gif");
    setIcon(this.normalIcon);
    setSize(new Dimension(190, 40));

    addMouseListener(new NavButtonMouseListener(this ,f ,str));

  }

  void activate()
  {
    // Restores the plain icon on the previously highlighted entry, and is skipped when no entry
    // has been highlighted yet.
    if (this.frame.drawerItem != null)
      this.frame.drawerItem.setIcon(this.frame.drawerItem.normalIcon);

    this.frame.drawerItem = this;
    setIcon(this.hoverIcon);

    // Text with no matching case still highlights this entry but leaves the current tab unchanged.
    switch (this.navText)
    {
    case "数据查询":
    	this.frame.tabChange(this.frame.itemSearchPanel);
        return;
    case "下架时间分析":
      this.frame.tabChange(this.frame.offShelfTimePanel);
      return;
    case "总体数据分析":
      this.frame.tabChange(this.frame.itemAnalysisPanel);
      return;
    case "属性分析":
      this.frame.tabChange(this.frame.attributeAnalysisPanel);
      return;
    case "智能分词":
      this.frame.tabChange(this.frame.segmentationPanel);
      return;
    case "销售卡位分析":
      this.frame.tabChange(this.frame.cardPositionPanel);
      return;
    case "自定义链接设置":
      this.frame.tabChange(this.frame.urlManagePanel);
    }
  }

  private static void emptyHandlerTwo()
  {
  }

  private static void emptyHandlerOne()
  {
  }
}
