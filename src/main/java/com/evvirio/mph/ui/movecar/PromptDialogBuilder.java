/*
 * Collects a title, two button labels, their listeners and a theme, then create inflates the
 * prompt layout into a ContentDialog. Setters return the builder so calls chain and may come in
 * any order, but only values set before create reach that dialog. The stored listeners are wrapped
 * in PositiveClickListener and NegativeClickListener, which read them back from this builder when
 * a button is tapped.
 */
package com.evvirio.mph.ui.movecar;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.example.trafficmanager3.R;

public class PromptDialogBuilder
{
	/**
	 * Default theme, replaced by setTheme; UIMoveCar passes a full-screen style.
	 */
	private int theme = R.style.theme_dialog;
	
	private Context context;
	private String title;
	private String negativeText;
	private String positiveText;
	/**
	 * Package-private so the click wrappers can read them from the builder when a button is
	 * tapped.
	 */
	DialogInterface.OnClickListener negativeListener;
	DialogInterface.OnClickListener positiveListener;
	public PromptDialogBuilder(Context _context)
	{
		this.context = _context;
	}
	
	public PromptDialogBuilder setTheme(int theme)
	{
		this.theme = theme;
		return this;
	}
	
	public PromptDialogBuilder setTitle(int resId){
		// getText returns a CharSequence, so each resource passed to these setters must be plain
		// unstyled text for the cast to String to succeed.
		this.title = (String) context.getText(resId);
		return this;
	}
	public PromptDialogBuilder setNegativeButton(int resId, DialogInterface.OnClickListener listener){
		this.negativeText = (String) context.getText(resId);
		this.negativeListener = listener;
		return this;
	}
	public PromptDialogBuilder setPositiveButton(int resId, DialogInterface.OnClickListener listener){
		this.positiveText = (String) context.getText(resId);
		this.positiveListener = listener;
		return this;
	}
	
	public ContentDialog create()
	{
		View contentView = LayoutInflater.from(context).inflate(R.layout.prompt_dialog, null);
		
		final ContentDialog d = new ContentDialog(this.context, contentView, theme);
		
		// A null label hides its button with GONE; a label without a listener shows a button that
		// runs nothing and does not dismiss the dialog. UIMoveCar sets the title and both buttons,
		// so all three show.
		if(this.positiveText != null){
			((Button)contentView.findViewById(R.id.sure)).setText(this.positiveText);
			if (this.positiveListener != null) {
				((Button)contentView.findViewById(R.id.sure)).setOnClickListener(new PositiveClickListener(this, d));
			}
		} else {
			contentView.findViewById(R.id.sure).setVisibility(View.GONE);
		}
		
		if(this.negativeText != null){
			((Button)contentView.findViewById(R.id.cancel)).setText(this.negativeText);
			if (this.negativeListener != null) {
				((Button)contentView.findViewById(R.id.cancel)).setOnClickListener(new NegativeClickListener(this, d));
			}
		} else {
			contentView.findViewById(R.id.cancel).setVisibility(View.GONE);
		}
		
		// The title goes into the layout's own text view because ContentDialog ignores setTitle.
		if(this.title != null){
			((TextView)contentView.findViewById(R.id.title)).setText(this.title);
		} else {
			contentView.findViewById(R.id.title).setVisibility(View.GONE);
		}
		
	    return d;
	}
}
