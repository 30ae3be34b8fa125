/*
 * Renders SegmentationPanel cells with white, centred text, showing column 2 as a percentage and
 * other non-null values as plain text.
 */
package com.cymevel.frame;

import com.toolbox.common.Utils;

import java.awt.Color;
import java.awt.Component;
import java.text.DecimalFormat;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

/**
 * 第3列使用（占比），不带复选框
 * 
 *
 */
final class PercentCellRenderer extends JLabel implements TableCellRenderer {

    private DecimalFormat format = new DecimalFormat("0.##");
    private SegmentationPanel owner;

    PercentCellRenderer(SegmentationPanel owner) {
    }

    @Override
    public final Component getTableCellRendererComponent(JTable table, Object value, boolean selected, boolean focused, int row, int column) {

        Color backgroundColor = Utils.panelBackGroundColor.darker();
        Color textColor = Color.WHITE;

        // The label is opaque only for selected rows, so the darker background shows only there.
        setOpaque(selected);
        setBackground(backgroundColor);
        setForeground(textColor);
        setHorizontalAlignment(JLabel.CENTER);

        if (column == 2) {
            // 转换成百分比展示
            double v = Double.parseDouble(value.toString());
            v = v * 100d;
            setText(format.format(v) + "%");
        } else if (value != null) {
            setText(value.toString());
        }
        return this;
    }
}
