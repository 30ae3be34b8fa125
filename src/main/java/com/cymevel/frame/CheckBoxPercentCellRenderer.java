/*
 * Renders table cells for an AttributeAnalysisPanel table. Column 0 becomes a check box, columns 3
 * and 5 become percentages and all other columns show plain text. One label instance is reused for
 * every non-check-box cell, so each call resets its colours, opacity, alignment and text.
 */
package com.cymevel.frame;

import com.toolbox.common.Utils;

import java.awt.Color;
import java.awt.Component;
import java.text.DecimalFormat;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

/**
 * 第0列显示复选框，第3、5列按百分比显示
 */
final class CheckBoxPercentCellRenderer extends JLabel implements TableCellRenderer {

    private DecimalFormat format = new DecimalFormat("0.##");
    private AttributeAnalysisPanel owner;

    CheckBoxPercentCellRenderer(AttributeAnalysisPanel owner) {
    }

    @Override
    public final Component getTableCellRendererComponent(JTable table, Object value, boolean selected, boolean focused, int row, int column) {

        Color backgroundColor = Utils.panelBackGroundColor.darker();
        Color textColor = Color.WHITE;

        // The label is opaque only for a selected row, so the darker background fills selected
        // rows while other rows stay transparent.
        setOpaque(selected);
        setBackground(backgroundColor);
        setForeground(textColor);
        setHorizontalAlignment(JLabel.CENTER);

        if (column == 0) {
            // Column 0 gets a new panel and check box on each call; the value must be a non-null
            // Boolean, because the cast and unboxing below fail on anything else.
            JPanel checkPanel = new JPanel();
            JCheckBox checkBox = new JCheckBox();
            checkBox.setBackground(backgroundColor);
            checkBox.setForeground(textColor);
            checkBox.setOpaque(selected);
            checkPanel.setOpaque(selected);

            checkBox.setSelected((Boolean) value);
            checkPanel.add(checkBox);
            checkPanel.setBackground(backgroundColor);
            return checkPanel;
        }

        if (column == 3 || column == 5) {
            // 转换成百分比展示
            double v = Double.parseDouble(value.toString());
            v = v * 100d;

            setText(format.format(v) + "%");
        } else if (value != null) {
            setText(value.toString());
        } else {
            setText("");
        }
        return this;
    }
}
