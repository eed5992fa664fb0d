/*
 * Turns a tap on a dialog row into a Message for the builder's handler, with what set to
 * messageWhat and obj set to the tapped dataList element, then dismisses the dialog. The handler
 * must be set before any tap.
 */
package com.evvirio.mph.ui.selectdata;

import android.os.Message;
import android.view.View;
import android.widget.AdapterView;

class SelectDataItemClickListener implements AdapterView.OnItemClickListener {
    private final SelectDataDialog dialog;
    final SelectDataDialogBuilder builder;

    SelectDataItemClickListener(SelectDataDialogBuilder builder, SelectDataDialog dialog) {
        this.builder = builder;
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        Message message = new Message();
        message.what = this.builder.messageWhat;
        message.obj = this.builder.dataList.get(position);
        this.builder.handler.sendMessage(message);
        this.dialog.dismiss();
    }
}
