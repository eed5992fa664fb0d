/*
 * Collects title text, button labels and callbacks, then create inflates the prompt layout, wraps
 * it in a PromptDialog and applies the settings. Settings are read only when create runs, so set
 * them beforehand; the click listeners read the callbacks from the builder later, at click time.
 */
package com.evvirio.mph.ui.admin;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.example.trafficmanager3.R;

public class PromptDialogBuilder {
	private Context context;
	/**
	 * Package-visible so PositiveClickListener and NegativeClickListener can reach both callbacks.
	 */
	DialogInterface.OnClickListener positiveListener;
	DialogInterface.OnClickListener negativeListener;
	private String positiveText;
	private String negativeText;
	private String title;
	private int themeResId = R.style.theme_dialog;
	
	
	public PromptDialogBuilder(Context context){
		this.context = context;
	}
	
	/**
	 * Each button and the title are hidden with GONE when their text is null; a button gets a
	 * click listener only when both its text and its callback are set, so a labelled button
	 * without a callback does nothing on click.
	 */
	public PromptDialog create(){
		View contentView = LayoutInflater.from(context).inflate(R.layout.prompt_dialog, null);
		
		PromptDialog dialog = new PromptDialog(context, contentView, themeResId);
		
		
		if (positiveText != null)
		{
			((Button)contentView.findViewById(R.id.sure)).setText(positiveText);
			if (positiveListener != null)
			{
				((Button)contentView.findViewById(R.id.sure)).setOnClickListener(new PositiveClickListener(this, dialog));
			}
		}
		else contentView.findViewById(R.id.sure).setVisibility(View.GONE);
		
		if (negativeText != null)
		{
			((Button)contentView.findViewById(R.id.cancel)).setText(negativeText);
			if (negativeListener!=null)
			{
				((Button)contentView.findViewById(R.id.cancel)).setOnClickListener(new NegativeClickListener(this, dialog));
			}
		}
		else contentView.findViewById(R.id.cancel).setVisibility(View.GONE);
		
		if (title != null)
		{
			((TextView)contentView.findViewById(R.id.title)).setText(title);
		}
		else contentView.findViewById(R.id.title).setVisibility(View.GONE);
		
		
		return dialog;
	}
	
	public PromptDialogBuilder setTitle(int resId){
		this.title =(String)this.context.getText(resId);
		return this;
	}
	
	/** The prompt text, shown in the same text view as a title. */
	public PromptDialogBuilder setMessage(String message){
		// Shares the title field with setTitle, so whichever is called last wins.
		this.title = message;
		return this;
	}
	
	public PromptDialogBuilder setPositiveButton(int resId, DialogInterface.OnClickListener listener){
		this.positiveText = (String)context.getText(resId);
		this.positiveListener = listener;
		return this;
	}
	
	public PromptDialogBuilder setNegativeButton(int resId, DialogInterface.OnClickListener listener){
		this.negativeText = (String)context.getText(resId);
		this.negativeListener = listener;
		return this;
	}
     
}
