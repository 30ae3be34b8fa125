/*
 * Draws each URL-table cell with white text on a darkened panel color, and paints a background
 * only when the row is selected. Column 1 gets a new panel holding a checkbox set from the cell's
 * Boolean. Every other column reuses this single label.
 */
package com.cymevel.frame;

import com.toolbox.common.Utils;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.TableCellRenderer;

final class UrlCellRenderer extends JLabel implements TableCellRenderer {

	UrlCellRenderer(UrlManagePanel owner) {}

	@Override
	public final Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row,
			int column) {
		Color bc = Utils.panelBackGroundColor.darker();
		Color fc = Color.WHITE;
		this.setOpaque(isSelected);
		this.setBackground(bc);
		this.setForeground(fc);
		this.setHorizontalAlignment(SwingConstants.CENTER);
		if (column == 1) {
			JPanel jp = new JPanel();
			JCheckBox cb = new JCheckBox();
			cb.setBackground(bc);
			cb.setForeground(fc);
			cb.setOpaque(isSelected);
			jp.setOpaque(isSelected);
			cb.setSelected((Boolean) value);
			jp.add(cb);
			jp.setBackground(bc);
			return jp;
		}
		// A null value keeps whatever text the shared label showed for the previously rendered
		// cell.
		if (value != null) {
			this.setText(value.toString());
		}
		return this;
	}
}
