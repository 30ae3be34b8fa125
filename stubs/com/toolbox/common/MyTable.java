/*
 * Stand-in for the maker's own com.toolbox.common.MyTable, which no registry serves: a table in
 * the panel colour with white text.
 */
package com.toolbox.common;

import java.awt.Color;

import javax.swing.JTable;

public class MyTable extends JTable {

    public MyTable() {
        setBackground(Utils.panelBackGroundColor);
        setForeground(Color.WHITE);
        setGridColor(new Color(105, 117, 128));
        getTableHeader().setBackground(Utils.panelBackGroundColor.darker());
        getTableHeader().setForeground(Color.WHITE);
    }
}
