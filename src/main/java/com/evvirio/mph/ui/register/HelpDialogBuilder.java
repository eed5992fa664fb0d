/*
 * Builds a HelpDialog from the help layout, with an optional image resource. Call withImage before
 * createDialog, because the image choice is read only when the dialog is created. Without
 * withImage, the dialog still opens, but its image view is hidden.
 */
package com.evvirio.mph.ui.register;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.example.trafficmanager3.R;

public class HelpDialogBuilder {

    private Context context;
    private int theme;
    private int imageResId;

    public HelpDialogBuilder(Context context) {
        // -1 means no image was chosen, so createDialog hides the image view instead of setting a
        // picture.
        imageResId = -1;
        this.context = context;
        theme = R.style.dialog_full_screen;
    }

    public HelpDialog createDialog() {
        View layout = LayoutInflater.from(context).inflate(R.layout.dialog_help_find, null);
        HelpDialog dialog = new HelpDialog(context, layout, theme);
        // The layout is filled in after the dialog has taken it as content, so these changes show
        // in the dialog.
        if (imageResId != -1) {
            ((ImageView) layout.findViewById(R.id.bitmap)).setVisibility(View.VISIBLE);
            ((ImageView) layout.findViewById(R.id.bitmap)).setImageResource(imageResId);
        } else {
            ((ImageView) layout.findViewById(R.id.bitmap)).setVisibility(View.GONE);
        }
        return dialog;
    }

    public HelpDialogBuilder withImage(int resId) {
        imageResId = resId;
        return this;
    }
}
