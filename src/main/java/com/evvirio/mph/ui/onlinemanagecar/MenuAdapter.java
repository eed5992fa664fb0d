package com.evvirio.mph.ui.onlinemanagecar;

import android.content.res.TypedArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.trafficmanager3.R;

/**
 * Rows mirror the outer menuItems array, one row per entry.
 */
class MenuAdapter extends BaseAdapter {
	final ListViewOnLineManageCar listView;
	
	MenuAdapter(ListViewOnLineManageCar listView){
		super();
		this.listView = listView;
	}
	
	@Override
	public int getCount() {
		return listView.menuItems.length();
	}

	@Override
	public Object getItem(int index) {
		// Returns the nested array's resource id, or 0 when the entry is not a resource.
		return listView.menuItems.getResourceId(index, 0);
	}

	@Override
	public long getItemId(int index) {
		return index;
	}

	@Override
	public View getView(int index, View itemView, ViewGroup parent) {
		// 获取list的高度
		@SuppressWarnings("unused")           
		int itemHeight = listView.getHeight();
		int pad = listView.getPaddingTop() + listView.getPaddingBottom();
		// 获取每两个item之间分割线的高度,也就是说getDividerHeight()不包括上面或下面的分割线,
		// 即使有,也是不会返回的         
		int pad2 = listView.getDividerHeight() * (getCount() - 1);
		
		// local vars
		ImageView itemImage;
		TextView itemDescription;
		TypedArray itemArray;

		// The row's nested array is kept as the tag, also on a recycled row. onItemClick reads
		// the action code from it.
		if(itemView == null){
			itemView = listView.inflater.inflate(R.layout.struct_list_item_1, null);
		}
		itemArray = listView.getResources().obtainTypedArray(listView.menuItems.getResourceId(index, -1));
		itemView.setTag(itemArray);
		itemImage = (ImageView) itemView.findViewById(R.id.item_image);
		itemDescription = (TextView)itemView.findViewById(R.id.item_description);
		// entry 1 of an item array holds its icon, entry 2 its title
		itemImage.setImageDrawable(itemArray.getDrawable(1));
		itemDescription.setText(itemArray.getString(2));
		
		return itemView;
	}
}
