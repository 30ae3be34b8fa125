/*
 * Tests the features built on stored items: the result table's image preview, cell renderers and
 * popup menu, saving links to the link library, exporting and importing search histories, and the
 * link library panel. Each test starts from three items made by TestSupport.item and shown through
 * showItems. Dialogs are found with showing, which polls the open windows. Option panes are
 * answered ahead of time with TestSupport.answer, whose get() returns the message shown.
 * LocalDataStore is read directly to check what each UI action stored.
 */
package com.cymevel.frame;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.cymevel.bean.ItemBaseInfoBean;
import com.cymevel.bean.SearchHistoryBean;
import com.cymevel.bean.URLBean;
import com.cymevel.data.LocalDataStore;
import com.cymevel.global.ImportHistoryDialog;
import com.cymevel.global.SaveHistoryDialog;
import com.cymevel.global.WordLibrarySaveDialog;
import com.toolbox.common.MyButtonLabel;

import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.datatransfer.DataFlavor;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.JTextField;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * Jobs 12 to 16: the result table's preview and menu, the history and the link library.
 */
class StoredItemsJobsTest {

    ShiChangFenXiJingLingFrame frame;
    ItemSearchPanel panel;
    List<ItemBaseInfoBean> items;
    LocalDataStore store;

    @BeforeEach
    void showItems() throws Exception {
        frame = TestSupport.frame();
        // After the start, so that it opens the test's copy of the database.
        store = LocalDataStore.getInstance();
        panel = frame.itemSearchPanel;
        items = new ArrayList<>();
        items.add(TestSupport.item("不锈钢保温杯", 600, 45, 0));
        items.add(TestSupport.item("玻璃水杯", 120, 120, 0));
        items.add(TestSupport.item("塑料收纳盒", 30, 15, 0));
        TestSupport.onEdt(() -> {
            panel.showItems(items);
            return null;
        });
    }

    /**
     * Polls Window.getWindows until at least one showing window of the type exists and returns the
     * first one found.
     */
    static <T extends Window> T showing(Class<T> type) throws InterruptedException {
        List<T> found = new ArrayList<>();
        TestSupport.waitFor(() -> {
            for (Window w : Window.getWindows()) {
                if (type.isInstance(w) && w.isShowing()) {
                    found.add(type.cast(w));
                }
            }
            return !found.isEmpty();
        });
        return found.get(0);
    }

    @Test
    void hoveringAnImageShowsItLargeBesideThePointer() throws Exception {
        // Row 1 is the second item and column 5 is the image column; the mouse point is set 2
        // pixels inside the cell.
        Rectangle cell = panel.resultTable.getCellRect(1, 5, true);
        TestSupport.onEdt(() -> {
            panel.showImagePreview(new MouseEvent(panel.resultTable, MouseEvent.MOUSE_MOVED, 0, 0, cell.x + 2, cell.y + 2, 0, false));
            return null;
        });
        assertTrue(panel.imageDialog.isShowing());
        // assertSame shows the preview label holds the item's own image object, not a scaled one.
        assertSame(items.get(1).getImage(), panel.imageLabel.getIcon());
        TestSupport.onEdt(() -> {
            panel.hideImagePreview();
            return null;
        });
        assertFalse(panel.imageDialog.isShowing());
    }

    @Test
    void eachRowShowsItsOwnPictureAndTimeLeft() throws Exception {
        // The second item's picture failed to load; no item's end time is known.
        items.get(1).setImage(null);
        List<Object> cells = TestSupport.onEdt(() -> {
            panel.showItems(items);
            List<Object> shown = new ArrayList<>();
            // Cells (0,5) and (1,5) are images, and (0,10) is the time-left column.
            for (int[] cell : new int[][]{{0, 5}, {1, 5}, {0, 10}}) {
                JLabel label = (JLabel) panel.resultTable.prepareRenderer(
                        panel.resultTable.getCellRenderer(cell[0], cell[1]), cell[0], cell[1]);
                // The image column is compared by its icon, the time-left column by its text.
                shown.add(cell[1] == 5 ? label.getIcon() : label.getText());
            }
            return shown;
        });
        assertSame(items.get(0).getImageSmall(), cells.get(0));
        assertEquals(null, cells.get(1));
        // With no end time the renderer still shows days, hours and minutes, each one negative.
        assertTrue(cells.get(2).toString().matches("-\\d+天-\\d+时-\\d+分"));
    }

    @Test
    void theMenuDeletesCheckedRowsThenAllAndCopiesACell() throws Exception {
        TestSupport.onEdt(() -> {
            // BUTTON3 with the popup-trigger flag set, at (5,5), inside the first row.
            panel.showPopupMenu(new MouseEvent(panel.resultTable, MouseEvent.MOUSE_RELEASED, 0, 0, 5, 5, 1, true, MouseEvent.BUTTON3));
            return null;
        });
        assertTrue(panel.popupMenu.isShowing());
        TestSupport.onEdt(() -> {
            panel.popupMenu.setVisible(false);
            // Selecting row 0, column 4 (the title) makes copyCell put 不锈钢保温杯 on the clipboard.
            panel.resultTable.changeSelection(0, 4, false, false);
            panel.copyCell();
            // Column 1 is the check column; checking row 1 marks the second item, so deleting
            // leaves 3 − 1 = 2 rows, and the segmentation table loses the same row.
            panel.resultTable.setValueAt(true, 1, 1);
            panel.deleteSelectedRows();
            return null;
        });
        assertEquals("不锈钢保温杯", Toolkit.getDefaultToolkit().getSystemClipboard().getData(DataFlavor.stringFlavor));
        assertEquals(2, panel.resultTable.getRowCount());
        assertEquals(List.of("不锈钢保温杯", "塑料收纳盒"), TestSupport.column(frame.segmentationPanel.resultTable, 1));

        // deleteAll asks first; answering Yes empties both the result table and the segmentation
        // table.
        var confirm = TestSupport.answer(JOptionPane.YES_OPTION);
        TestSupport.onEdt(() -> {
            panel.deleteAll();
            return null;
        });
        assertEquals("确定删除全部内容？", confirm.get());
        assertEquals(0, panel.resultTable.getRowCount());
        assertEquals(0, frame.segmentationPanel.resultTable.getRowCount());
    }

    /** Names the link in the save dialog that the menu opened, and saves it. */
    static void saveLink(String name) throws Exception {
        // The answer is queued before the save click, because the success message appears during
        // it.
        WordLibrarySaveDialog dialog = showing(WordLibrarySaveDialog.class);
        var result = TestSupport.answer(JOptionPane.OK_OPTION);
        TestSupport.onEdt(() -> {
            TestSupport.find(JTextField.class, dialog).setText(name);
            return null;
        });
        TestSupport.release(TestSupport.find(MyButtonLabel.class, dialog));
        assertEquals("保存成功！", result.get());
    }

    /**
     * Builds "name url" strings from URLBean entries so that a saved link can be checked with a
     * single contains.
     */
    static List<String> links(List beans) {
        List<String> links = new ArrayList<>();
        for (Object o : beans) {
            links.add(((URLBean) o).getName() + " " + ((URLBean) o).getUrl());
        }
        return links;
    }

    @Test
    void theMenuAddsTheItemLinkAndTheSearchLinkToTheLibrary() throws Exception {
        TestSupport.onEdt(() -> {
            // Selecting row 1 makes the menu action take the second item's link.
            panel.resultTable.changeSelection(1, 4, false, false);
            panel.addSelectedItemLink();
            return null;
        });
        saveLink("水杯");
        assertTrue(links(store.getUrlsByType("单品查询")).contains("水杯 " + items.get(1).getUrl()));

        TestSupport.onEdt(() -> {
            // The type is set without the web dialog, because opening it would empty the link list
            // filled next.
            TestSupport.withoutWebDialog(panel, () -> panel.typeComboBox.setSelectedItem("无线触屏版搜索"));
            panel.urlComboBox.removeAllItems();
            panel.urlComboBox.addItem("https://s.m.taobao.com/h5?q=%E6%9D%AF");
            panel.addSearchLink();
            return null;
        });
        saveLink("杯子搜索");
        // The link library lists it under the search panel's type.
        UrlManagePanel library = frame.urlManagePanel;
        TestSupport.onEdt(() -> {
            library.typeCombo.setSelectedItem("无线触屏版搜索");
            return null;
        });
        assertTrue(TestSupport.column(library.table, 3).contains("https://s.m.taobao.com/h5?q=%E6%9D%AF"));
    }

    @Test
    void exportSavesAHistoryThatImportLoadsBackAndDeletes() throws Exception {
        // With three rows shown, export opens the save-history dialog.
        TestSupport.onEdt(() -> {
            panel.exportData();
            return null;
        });
        SaveHistoryDialog save = showing(SaveHistoryDialog.class);
        var result = TestSupport.answer(JOptionPane.OK_OPTION);
        TestSupport.onEdt(() -> {
            TestSupport.find(JTextField.class, save).setText("杯子");
            return null;
        });
        TestSupport.release(TestSupport.button(save, "保存"));
        assertEquals("保存成功！", result.get());

        TestSupport.onEdt(() -> {
            // Emptying the table makes the next export get refused with a message instead of a
            // dialog.
            panel.showItems(new ArrayList());
            return null;
        });
        var refused = TestSupport.answer(JOptionPane.OK_OPTION);
        TestSupport.onEdt(() -> {
            panel.exportData();
            return null;
        });
        assertEquals("表格中没有数据，不能进行导出！", refused.get());

        TestSupport.onEdt(() -> {
            panel.importData();
            return null;
        });
        ImportHistoryDialog load = showing(ImportHistoryDialog.class);
        JTable histories = TestSupport.find(JTable.class, load);
        // lastIndexOf takes the last row named 杯子 should the history list hold more than one.
        int row = TestSupport.column(histories, 0).lastIndexOf("杯子");
        TestSupport.onEdt(() -> {
            histories.setRowSelectionInterval(row, row);
            return null;
        });
        TestSupport.release(TestSupport.button(load, "导入"));
        // Import restores all three items in their saved order and refills the segmentation table.
        assertEquals(3, panel.resultTable.getRowCount());
        assertEquals("玻璃水杯", ((ItemBaseInfoBean) panel.items.get(1)).getTitle());
        assertEquals(3, frame.segmentationPanel.resultTable.getRowCount());

        TestSupport.onEdt(() -> {
            panel.importData();
            return null;
        });
        ImportHistoryDialog delete = showing(ImportHistoryDialog.class);
        JTable listed = TestSupport.find(JTable.class, delete);
        TestSupport.onEdt(() -> {
            // The row index from the first dialog is reused, since the listing has not changed in
            // between.
            listed.setRowSelectionInterval(row, row);
            return null;
        });
        // Deleting removes the history both from the dialog's table and from the store.
        TestSupport.release(TestSupport.button(delete, "删除"));
        assertFalse(TestSupport.column(listed, 0).contains("杯子"));
        for (Object o : store.getHistory()) {
            assertFalse(((SearchHistoryBean) o).getName().equals("杯子"));
        }
    }

    @Test
    void theLinkLibraryListsSavesByTypeDeletesCheckedLinksAndCopies() throws Exception {
        UrlManagePanel links = frame.urlManagePanel;
        // One link is saved under each of two types, so the later filter can show that types are
        // kept apart.
        for (String[] link : new String[][]{{"天猫搜索", "天猫杯", "https://list.tmall.com/search_product.htm?q=a"},
                {"单品查询", "一件", "https://item.taobao.com/item.htm?id=9"}}) {
            var result = TestSupport.answer(JOptionPane.OK_OPTION);
            TestSupport.onEdt(() -> {
                links.typeCombo.setSelectedItem(link[0]);
                links.nameField.setText(link[1]);
                links.urlField.setText(link[2]);
                return null;
            });
            // The save button is a private field, reached by reflection and pressed with a mouse
            // release.
            TestSupport.release((java.awt.Component) TestSupport.field(UrlManagePanel.class, links, "saveButton"));
            assertEquals("保存成功！", result.get());
            assertTrue(TestSupport.column(links.table, 2).contains(link[1]));
        }
        TestSupport.onEdt(() -> {
            links.typeCombo.setSelectedItem("天猫搜索");
            return null;
        });
        // Choosing a type lists only that type's links, so just the one saved under it shows.
        assertEquals(List.of("天猫杯"), TestSupport.column(links.table, 2));
        TestSupport.onEdt(() -> {
            links.table.changeSelection(0, 3, false, false);
            ((javax.swing.JMenuItem) links.popupMenu.getComponent(0)).doClick();
            links.table.setValueAt(true, 0, 1);
            return null;
        });
        assertEquals("https://list.tmall.com/search_product.htm?q=a",
                Toolkit.getDefaultToolkit().getSystemClipboard().getData(DataFlavor.stringFlavor));
        // The two answers are used in order: Yes for the delete question, then OK for the success
        // message; get() joins both messages with "|".
        var answers = TestSupport.answer(JOptionPane.YES_OPTION, JOptionPane.OK_OPTION);
        TestSupport.release((java.awt.Component) TestSupport.field(UrlManagePanel.class, links, "deleteButton"));
        assertEquals("确定删除选择的内容？|删除成功！", answers.get());
        assertEquals(0, links.table.getRowCount());
        assertEquals(0, store.getUrlsByType("天猫搜索").size());
    }
}
