/*
 * On mouse release, trims the name field's text, sets it on the dialog's URLBean and saves the
 * bean to the store; the dialog is disposed only when saving succeeds, so the user can retry.
 */
package com.cymevel.global;

import com.toolbox.common.Utils;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class SaveButtonListener extends MouseAdapter {

    private WordLibrarySaveDialog dialog;

    SaveButtonListener(WordLibrarySaveDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void mouseReleased(MouseEvent e) {
        String name = dialog.nameField.getText().trim();
        dialog.urlBean.setName(name);
        if (dialog.urlStore.saveUrl(dialog.urlBean)) {
            Utils.ShowInformation("保存成功！");
            dialog.dispose();
        } else {
            Utils.ShowInformation("保存失败！");
        }
    }
}
