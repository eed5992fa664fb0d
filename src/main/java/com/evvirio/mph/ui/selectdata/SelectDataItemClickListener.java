package com.evvirio.mph.ui.selectdata;

import android.os.Message;
import android.view.View;
import android.widget.AdapterView;

/**
 * Turns a row click into a handler message carrying the chosen item, then closes the dialog.
 */
class SelectDataItemClickListener implements AdapterView.OnItemClickListener {
    private final SelectDataDialog dialog;
    final SelectDataDialogBuilder builder;

    SelectDataItemClickListener(SelectDataDialogBuilder paramBuilder, SelectDataDialog paramSelectDataDialog) {
        this.builder = paramBuilder;
        this.dialog = paramSelectDataDialog;
    }

    @Override
    public void onItemClick(AdapterView paramAdapterView, View paramView, int paramInt, long paramLong) {
        // The message's what is the builder's messageWhat and its obj is the clicked item.
        Message localMessage = new Message();
        localMessage.what = this.builder.messageWhat;
        // The position indexes dataList directly, so the adapter must show the list in the same
        // order.
        localMessage.obj = this.builder.dataList.get(paramInt);
        // A null handler throws here, and the dialog then stays open.
        this.builder.handler.sendMessage(localMessage);
        this.dialog.dismiss();
    }
}
