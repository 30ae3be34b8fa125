/*
 * Renders every cell as a centred label with white text, painting a darkened panel background only
 * on selected rows and showing column 4 as a percentage.
 */
package com.cymevel.frame;

import com.toolbox.common.Utils;

import java.awt.Color;
import java.awt.Component;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.TableCellRenderer;

final class PercentTableCellRenderer extends JLabel implements TableCellRenderer {
	private ItemAnalysisPanel panel;
	private DecimalFormat percentFormat = new DecimalFormat("0.##");
	private SimpleDateFormat dateFormat = null;
	PercentTableCellRenderer(ItemAnalysisPanel p) {
		new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");//小写的mm表示的是分钟 
	}

	public final Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
		Color selectedColor = Utils.panelBackGroundColor.darker();
		Color foregroundColor = Color.WHITE;
		// A non-opaque label lets the table's own background show through, so the darker colour
		// appears only when the row is selected.
		setOpaque(isSelected);
		setBackground(selectedColor);
		setForeground(foregroundColor);
		setHorizontalAlignment(SwingConstants.CENTER);

		// Column 4 holds a fraction that is multiplied by 100, so 0.125 becomes 12.5 and prints as
		// 12.5%, and 0.5 prints as 50%.
		if (column == 4) {
			double d = (Double.parseDouble(value.toString())) * 100;
			setText(this.percentFormat.format(d) + "%");
		} else if (value != null) {
			setText(value.toString());
		} else {
			setText("");
		}
		return this;
	}
}
