/*
 * Renders SegmentationPanel cells as white, centred text on the darker panel colour.
 */
package com.cymevel.frame;

import com.toolbox.common.Utils;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

/**
 * 该单元格仅处理了文字居中
 *
 *
 */
final class TextCellRenderer extends JLabel implements TableCellRenderer {
    private SegmentationPanel owner;

    TextCellRenderer(SegmentationPanel owner) {
    }

    @Override
    public final Component getTableCellRendererComponent(JTable table, Object value, boolean selected, boolean focused, int row, int column) {

        Color backgroundColor = Utils.panelBackGroundColor.darker();
        Color textColor = Color.WHITE;

        // One label instance is reused for every cell, so its opacity, colours and alignment are
        // reset on each call. Only selected rows are opaque.
        setOpaque(selected);
        setBackground(backgroundColor);
        setForeground(textColor);
        setHorizontalAlignment(JLabel.CENTER);

        if (value != null) {
            setText(value.toString());
        }
        return this;
    }
}
