/*
 * Non-modal, always-on-top dialog in which the user names a URLBean and saves it to the shared
 * LocalDataStore. open disposes any dialog it built before and creates a new one carrying the
 * given bean. The constructor builds a one-row form with a label, a text field and a save button.
 * When the button is released, SaveButtonListener does the saving, reading the package-private
 * nameField, urlBean and urlStore, and the dialog closes itself only after a successful save.
 */
package com.cymevel.global;

import com.cymevel.bean.URLBean;
import com.cymevel.data.LocalDataStore;
import com.toolbox.common.MyButtonLabel;
import com.toolbox.common.MyPanel;
import com.toolbox.common.Utils;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Font;
import java.awt.Frame;

import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.SwingConstants;

public final class WordLibrarySaveDialog extends JDialog {

    /**
     * Last dialog returned by open; it is disposed before it is replaced, so only one dialog made
     * by open exists at a time.
     */
    private static WordLibrarySaveDialog instance;
    /**
     * Shared store obtained once for each dialog; the boolean returned by saveUrl decides whether
     * the dialog closes.
     */
    LocalDataStore urlStore = LocalDataStore.getInstance();
    /**
     * Bean being named; it is assigned at the end of the constructor and its name is set on this
     * same reference, so the caller's object receives the new name.
     */
    URLBean urlBean;
    private JLabel nameLabel;
    JTextField nameField;
    private JPanel contentPanel;
    private JLabel saveButton;

    /**
     * Disposing first releases the old dialog's window resources; the new dialog is not shown
     * here, so the caller still has to make it visible.
     */
    public static WordLibrarySaveDialog open(URLBean url) {
        if (instance != null) {
            instance.dispose();
        }
        instance = new WordLibrarySaveDialog(null, false, url);
        return instance;
    }

    private WordLibrarySaveDialog(Frame parent, boolean modal, URLBean url) {
        // Passes no owner and non-modal whatever the arguments, so the dialog stands on its own
        // and blocks no other window.
        super((Frame)null, false);
        contentPanel = new MyPanel(this, "保存词库");
        nameLabel = new JLabel();
        nameField = new JTextField();
        saveButton = new MyButtonLabel();

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("保存词库");
        // Stays above other windows even though it is not modal.
        setAlwaysOnTop(true);
        setUndecorated(true);
        setResizable(false);

        nameLabel.setFont(new Font("微软雅黑", 0, 12));
        nameLabel.setForeground(new Color(255, 255, 255));
        nameLabel.setText("链接名称：");

        saveButton.setBackground(new Color(237, 85, 101));
        saveButton.setFont(new Font("微软雅黑", 1, 12));
        saveButton.setForeground(new Color(255, 255, 255));
        saveButton.setHorizontalAlignment(SwingConstants.CENTER);
        saveButton.setText("保存");
        saveButton.setCursor(new Cursor(Cursor.HAND_CURSOR));
        saveButton.setOpaque(true);
        saveButton.addMouseListener(new SaveButtonListener(this));

        GroupLayout contentPanelLayout = new GroupLayout(contentPanel);
        contentPanel.setLayout(contentPanelLayout);
        // One row: container gap, label, a 170-pixel field, a 60-pixel button, and a trailing gap
        // that can stretch, so any extra width goes to the right.
        contentPanelLayout.setHorizontalGroup(
                contentPanelLayout.createParallelGroup(Alignment.LEADING)
                        .addGroup(contentPanelLayout.createSequentialGroup()
                                .addContainerGap()
                                .addComponent(nameLabel)
                                .addPreferredGap(ComponentPlacement.RELATED)
                                .addComponent(nameField, GroupLayout.PREFERRED_SIZE, 170, GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(ComponentPlacement.RELATED)
                                .addComponent(saveButton, GroupLayout.PREFERRED_SIZE, 60, GroupLayout.PREFERRED_SIZE)
                                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        // The row sits 40 pixels below the top of the panel, with label, field and the
        // 23-pixel-high button aligned on their text baseline.
        contentPanelLayout.setVerticalGroup(
                contentPanelLayout.createParallelGroup(Alignment.LEADING)
                        .addGroup(contentPanelLayout.createSequentialGroup()
                                .addGap(40, 40, 40)
                                .addGroup(contentPanelLayout.createParallelGroup(Alignment.BASELINE)
                                        .addComponent(nameLabel)
                                        .addComponent(nameField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                        .addComponent(saveButton, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE))
                                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
                layout.createParallelGroup(Alignment.LEADING)
                        .addComponent(contentPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );
        // Content height is held at its preferred size, so with resizing off, pack alone sets the
        // dialog's dimensions.
        layout.setVerticalGroup(
                layout.createParallelGroup(Alignment.LEADING)
                        .addComponent(contentPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
        );

        pack();
        // Assigned after the UI is built but before open returns, so it is set before the save
        // button can be clicked.
        urlBean = url;
    }

    /**
     * Repeats the constructor's component setup and layout, creating new components and a new save
     * listener each time it runs.
     */
    private void buildUi() {
        contentPanel = new MyPanel(this, "保存词库");
        nameLabel = new JLabel();
        nameField = new JTextField();
        saveButton = new MyButtonLabel();

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("保存词库");
        setAlwaysOnTop(true);
        setUndecorated(true);
        setResizable(false);

        nameLabel.setFont(new Font("微软雅黑", 0, 12));
        nameLabel.setForeground(new Color(255, 255, 255));
        nameLabel.setText("链接名称：");

        saveButton.setBackground(new Color(237, 85, 101));
        saveButton.setFont(new Font("微软雅黑", 1, 12));
        saveButton.setForeground(new Color(255, 255, 255));
        saveButton.setHorizontalAlignment(SwingConstants.CENTER);
        saveButton.setText("保存");
        saveButton.setCursor(new Cursor(Cursor.HAND_CURSOR));
        saveButton.setOpaque(true);
        saveButton.addMouseListener(new SaveButtonListener(this));

        GroupLayout contentPanelLayout = new GroupLayout(contentPanel);
        contentPanel.setLayout(contentPanelLayout);
        contentPanelLayout.setHorizontalGroup(
                contentPanelLayout.createParallelGroup(Alignment.LEADING)
                        .addGroup(contentPanelLayout.createSequentialGroup()
                                .addContainerGap()
                                .addComponent(nameLabel)
                                .addPreferredGap(ComponentPlacement.RELATED)
                                .addComponent(nameField, GroupLayout.PREFERRED_SIZE, 170, GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(ComponentPlacement.RELATED)
                                .addComponent(saveButton, GroupLayout.PREFERRED_SIZE, 60, GroupLayout.PREFERRED_SIZE)
                                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        contentPanelLayout.setVerticalGroup(
                contentPanelLayout.createParallelGroup(Alignment.LEADING)
                        .addGroup(contentPanelLayout.createSequentialGroup()
                                .addGap(40, 40, 40)
                                .addGroup(contentPanelLayout.createParallelGroup(Alignment.BASELINE)
                                        .addComponent(nameLabel)
                                        .addComponent(nameField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                        .addComponent(saveButton, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE))
                                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
                layout.createParallelGroup(Alignment.LEADING)
                        .addComponent(contentPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );
        layout.setVerticalGroup(
                layout.createParallelGroup(Alignment.LEADING)
                        .addComponent(contentPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
        );

        pack();
    }

    /**
     * Trimming means a name made only of spaces becomes empty and is still passed to the store;
     * the dialog stays open after a failed save so the user can try again.
     */
    private void saveName() {
        String name = nameField.getText().trim();
        urlBean.setName(name);
        if (urlStore.saveUrl(urlBean)) {
            Utils.ShowInformation("保存成功！");
            dispose();
        } else {
            Utils.ShowInformation("保存失败！");
        }
    }
}
