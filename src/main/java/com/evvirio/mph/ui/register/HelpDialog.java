/*
 * Wraps a ready-made view in a Dialog with the given theme, so the caller supplies the whole
 * content layout.
 */
package com.evvirio.mph.ui.register;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

/**
 * 显示如何从行驶证上获取车牌号码、发动机号码、辆驾驶证上获取档案编号的提示信息
 */
public class HelpDialog extends Dialog {

    public HelpDialog(Context context, View view, int theme) {
        super(context, theme);
        setContentView(view);
    }
}
