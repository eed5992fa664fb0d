/*
 * Backs the push message list: getView compares each DataConnectMessage's type with resource
 * integers and hands off to one row method per type. Every row method inflates its layout once,
 * caches the TextViews and push type in a ViewHolder tag, and fills in the text. On first display
 * it also turns status 1 into 0 and persists that through UserInfoStore. The adapter is also each
 * row's click listener: onClick reads the tag's push type, builds an enlarged copy of the row with
 * a big* method and hands it to the ActivityReminder context, which a DetailClickListener later
 * asks to hide it.
 */
package com.evvirio.mph.pushserver;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.trafficmanager3.R;
import com.evvirio.mph.appglobal.UserInfoStore;
import com.evvirio.mph.component.ActivityReminder;
import com.evvirio.mph.util.MessageSender;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * Implements OnClickListener itself, so one adapter instance handles clicks for every row it
 * returns from getView.
 */
public class PushAdapter extends BaseAdapter implements OnClickListener {
	/**
	 * Package-private so DetailClickListener can reach it; onClick and that listener cast it to
	 * ActivityReminder, so clicks need an adapter built with that activity.
	 */
	Context context;
	/**
	 * Raw list whose elements are cast to DataConnectMessage; the row methods tolerate a null
	 * element, but getCount needs the list itself to be non-null.
	 */
	private List messages;
	private SimpleDateFormat dateFormat;
	/**
	 * The list is stored by reference, so changes the caller makes to it show up on the next
	 * getView.
	 */
	public PushAdapter(Context context, List messages) {
		super();
		this.context = context;
		this.messages = messages;
		// Shared by every row method; it turns a millisecond time into text with minute precision,
		// year-month-day then hour:minute, in the device's default time zone.
		dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
	}

	/**
	 * Each big* method inflates a fresh detail layout with no parent and copies text from the
	 * clicked row's cached TextViews, so the detail shows exactly what the row displays rather
	 * than rereading the message.
	 */
	private View bigIllegalTrafficView(ViewHolder holder){
		View v = LayoutInflater.from(context).inflate(R.layout.struct_reminder_traffic_illegal_item_big,null);
		TextView plate = ((TextView) v.findViewById(R.id.plate));
		plate.setText(holder.plate.getText());
		TextView time = ((TextView) v.findViewById(R.id.time));
		time.setText(holder.time.getText());
		TextView content = ((TextView) v.findViewById(R.id.content));
		content.setText(holder.content.getText());
		return v;
	}
	private View bigWarningView(ViewHolder holder){
		View v = LayoutInflater.from(context).inflate(R.layout.struct_reminder_waring_item_big,null);
		TextView time = ((TextView) v.findViewById(R.id.time));
		time.setText(holder.time.getText());
		TextView content = ((TextView) v.findViewById(R.id.content));
		content.setText(holder.content.getText());
		return v;
	}
	private View bigPublicityView(ViewHolder holder){
		View v = LayoutInflater.from(context).inflate(R.layout.struct_reminder_publicity_item_big,null);
		TextView time = ((TextView) v.findViewById(R.id.time));
		time.setText(holder.time.getText());
		TextView content = ((TextView) v.findViewById(R.id.content));
		content.setText(holder.content.getText());
		return v;
	}
	/**
	 * Copies name and record as well, the two holder fields that only driverLicenceView fills.
	 */
	private View bigDriverLicenceView(ViewHolder holder){
		View v = LayoutInflater.from(context).inflate(R.layout.struct_reminder_driver_licence_item_big,null);
		TextView name = ((TextView) v.findViewById(R.id.name));
		name.setText(holder.name.getText());
		TextView record = ((TextView) v.findViewById(R.id.record));
		record.setText(holder.record.getText());
		TextView time = ((TextView) v.findViewById(R.id.time));
		time.setText(holder.time.getText());
		TextView content = ((TextView) v.findViewById(R.id.content));
		content.setText(holder.content.getText());
		return v;
	}
	private View bigInformMoveCarView(ViewHolder holder){
		View v = LayoutInflater.from(context).inflate(R.layout.struct_reminder_inform_move_car_item_big,null);
		TextView plate = ((TextView) v.findViewById(R.id.plate));
		plate.setText(holder.plate.getText());
		TextView time = ((TextView) v.findViewById(R.id.time));
		time.setText(holder.time.getText());
		TextView content = ((TextView) v.findViewById(R.id.content));
		content.setText(holder.content.getText());
		return v;
	}
	/**
	 * The only detail that copies phone, which only moveCarHelpView stores in the holder.
	 */
	private View bigMoveCarView(ViewHolder holder){
		View v = LayoutInflater.from(context).inflate(R.layout.struct_reminder_move_car_item_big,null);
		TextView plate = ((TextView) v.findViewById(R.id.plate));
		plate.setText(holder.plate.getText());
		TextView phone = ((TextView) v.findViewById(R.id.phone));
		phone.setText(holder.phone.getText());
		TextView time = ((TextView) v.findViewById(R.id.time));
		time.setText(holder.time.getText());
		TextView content = ((TextView) v.findViewById(R.id.content));
		content.setText(holder.content.getText());
		return v;
	}
	/**
	 * Uses the illegal traffic detail layout, the same one bigIllegalTrafficView inflates;
	 * carMessageView likewise uses the illegal traffic row layout.
	 */
	private View bigCarMessageView(ViewHolder holder){
		View v = LayoutInflater.from(context).inflate(R.layout.struct_reminder_traffic_illegal_item_big,null);
		TextView plate = ((TextView) v.findViewById(R.id.plate));
		plate.setText(holder.plate.getText());
		TextView time = ((TextView) v.findViewById(R.id.time));
		time.setText(holder.time.getText());
		TextView content = ((TextView) v.findViewById(R.id.content));
		content.setText(holder.content.getText());
		return v;
	}
	/**
	 * Binds a car message row. When convertView is null, a new row is inflated and its TextViews
	 * and push type are cached in a ViewHolder set as the tag. Otherwise the recycled row's tag is
	 * reused and only the text is replaced. The other row methods repeat this shape with their own
	 * layout and fields.
	 */
	private View carMessageView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if(convertView==null){
			holder = new ViewHolder(this);
			convertView = LayoutInflater.from(context).inflate(R.layout.struct_reminder_traffic_illegal_item, null);
			TextView plate = ((TextView) convertView.findViewById(R.id.plate));
			holder.plate = plate;
			TextView time = ((TextView) convertView.findViewById(R.id.time));
			holder.time = time;
			TextView content = ((TextView) convertView.findViewById(R.id.content));
			holder.content = content;
			// Fixed at inflation; onClick later reads it from the tag to choose the detail view.
			holder.pushType = parent.getResources().getInteger(R.integer.push_type_car_message);
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder) convertView.getTag();
		}
		// A null message or null content skips binding, leaving a recycled row showing its
		// previous text.
		DataConnectMessage dmsg = (DataConnectMessage) messages.get(position);
		DataConnectContent dc = null;
		if(dmsg!=null){
			dc = dmsg.getContent();
		}
		if(dc!=null){
			holder.plate.setText(dc.getPlate());
			holder.content.setText(dc.getMessage());
			// The content time is a millisecond count held as a string; parseLong throws
			// NumberFormatException on an empty or non-numeric value, and 0 would show the epoch
			// start in the local time zone.
			String strDate = dateFormat.format(new Date(Long.parseLong(dc.getTime())));
			holder.time.setText(strDate);
			// Status 1 is how PushMessageParser marks new messages. Resetting it in the shared
			// content object before persisting means later rebinds of this row, for example while
			// scrolling, skip the store update.
			if(dc.getStatus()==1){
				dc.setStatus(0);
				UserInfoStore.getInstance(context).updateStatusByTypeAndDisId(dmsg.getMsgType(), dc.getId(), dc.getStatus());
			}
		}
		return convertView;
	}
	private View bigSoftwarePromptView(ViewHolder holder){
		// Time and content only, like the warning and publicity details.
		View v = LayoutInflater.from(context).inflate(R.layout.struct_reminder_sofeware_prompt_big,null);
		TextView time = ((TextView) v.findViewById(R.id.time));
		time.setText(holder.time.getText());
		TextView content = ((TextView) v.findViewById(R.id.content));
		content.setText(holder.content.getText());
		return v;
	}
	/**
	 * Binds a move car help row, which adds a phone field; its first display also sends a reply.
	 */
	View moveCarHelpView(int position, View convertView, ViewGroup parent){
		ViewHolder holder;
		if(convertView==null){
			holder = new ViewHolder(this);
			convertView = LayoutInflater.from(context).inflate(R.layout.struct_reminder_move_car_item, null);
			TextView plate = ((TextView) convertView.findViewById(R.id.plate));
			holder.plate = plate;
			TextView phone = ((TextView) convertView.findViewById(R.id.phone));
			holder.phone = phone;
			TextView time = ((TextView) convertView.findViewById(R.id.time));
			holder.time = time;
			TextView content = ((TextView) convertView.findViewById(R.id.content));
			holder.content = content;
			holder.pushType = parent.getResources().getInteger(R.integer.push_type_move_car_help);
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder) convertView.getTag();
		}
		
		//设置数据
		DataConnectMessage dmsg = (DataConnectMessage) messages.get(position);
		DataConnectContent dc = null;
		if(dmsg!=null){
			dc = dmsg.getContent();
		}
		if(dc!=null){
			holder.plate.setText(dc.getPlate());
			holder.phone.setText(dc.getPhone());
			holder.content.setText(dc.getMessage());
			String strDate = dateFormat.format(new Date(Long.parseLong(dc.getTime())));
			holder.time.setText(strDate);
			if(dc.getStatus()==1){
				dc.setStatus(0);
				// The store is updated while the message still has its received type, because the
				// update is keyed by type and id and the type is changed right after.
				UserInfoStore.getInstance(context).updateStatusByTypeAndDisId(dmsg.getMsgType(), dc.getId(), dc.getStatus());
				
				//将消息类型改为 push_type_move_car_check_send 后发送
				dmsg.setMsgType(context.getResources().getInteger(R.integer.push_type_move_car_check_send));
				// The changed type stays on the list's own message object, so later getView calls
				// for this position dispatch on push_type_move_car_check_send. The send runs only
				// once, since status is now 0.
				MessageSender.getInstance().send(dmsg.toJsonString());
			}
		}
		
		return convertView;
	}
	/**
	 * 设置为最新的数据源
	 * @param messages
	 */
	public void setMessages(List messages) {
		// Only replaces the reference; the list redraws only after notifyDataSetChanged is called.
		this.messages = messages;
	}
	
	/**
	 * 记录已被车主查看
	 * @param position
	 * @param convertView
	 * @param parent
	 * @return
	 */
	View checkReceiveView(int position, View convertView, ViewGroup parent){
		// Same binding as illegalTrafficView, but with the inform move car layout and the check
		// receive push type.
		ViewHolder holder;
		if(convertView==null){
			holder = new ViewHolder(this);
			convertView = LayoutInflater.from(context).inflate(R.layout.struct_reminder_inform_move_car_item, null);
			TextView plate = ((TextView) convertView.findViewById(R.id.plate));
			holder.plate = plate;
			TextView time = ((TextView) convertView.findViewById(R.id.time));
			holder.time = time;
			TextView content = ((TextView) convertView.findViewById(R.id.content));
			holder.content = content;
			holder.pushType = parent.getResources().getInteger(R.integer.push_type_move_car_check_receive);
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder) convertView.getTag();
		}
		
		DataConnectMessage dmsg = (DataConnectMessage) messages.get(position);
		DataConnectContent dc = null;
		if(dmsg!=null){
			dc = dmsg.getContent();
		}
		if(dc!=null){
			holder.plate.setText(dc.getPlate());
			holder.content.setText(dc.getMessage());
			String strDate = dateFormat.format(new Date(Long.parseLong(dc.getTime())));
			holder.time.setText(strDate);
			if(dc.getStatus()==1){
				dc.setStatus(0);
				UserInfoStore.getInstance(context).updateStatusByTypeAndDisId(dmsg.getMsgType(), dc.getId(), dc.getStatus());
			}
		}
		return convertView;
	}
	/**
	 * 驾驶证消息
	 * @param position
	 * @param convertView
	 * @param parent
	 * @return
	 */
	View driverLicenceView(int position, View convertView, ViewGroup parent){
		// Binds name and record instead of a plate; the detail view copies both.
		ViewHolder holder;
		if(convertView==null){
			holder = new ViewHolder(this);
			convertView = LayoutInflater.from(context).inflate(R.layout.struct_reminder_driver_licence_item, null);
			TextView name = ((TextView) convertView.findViewById(R.id.name));
			holder.name = name;
			TextView record = ((TextView) convertView.findViewById(R.id.record));
			holder.record = record;
			TextView time = ((TextView) convertView.findViewById(R.id.time));
			holder.time = time;
			TextView content = ((TextView) convertView.findViewById(R.id.content));
			holder.content = content;
			holder.pushType = parent.getResources().getInteger(R.integer.push_type_driver_licence_message);
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder) convertView.getTag();
		}
		DataConnectMessage dmsg = (DataConnectMessage) messages.get(position);
		DataConnectContent dc = null;
		if(dmsg!=null){
			dc = dmsg.getContent();
		}
		if(dc!=null){
			holder.name.setText(dc.getName());
			holder.record.setText(dc.getRecord());
			holder.content.setText(dc.getMessage());
			String strDate = dateFormat.format(new Date(Long.parseLong(dc.getTime())));
			holder.time.setText(strDate);
			if(dc.getStatus()==1){
				dc.setStatus(0);
				UserInfoStore.getInstance(context).updateStatusByTypeAndDisId(dmsg.getMsgType(), dc.getId(), dc.getStatus());
			}
		}
		return convertView;
	}
	/**
	 * 违章信息
	 * @param position
	 * @param convertView
	 * @param parent
	 * @return
	 */
	View illegalTrafficView(int position, View convertView, ViewGroup parent){
		// getView also routes self-defined illegal reminders here, and because pushType is set to
		// push_type_illegal_traffic at inflation, those rows open bigIllegalTrafficView too.
		ViewHolder holder;
		if(convertView==null){
			holder = new ViewHolder(this);
			convertView = LayoutInflater.from(context).inflate(R.layout.struct_reminder_traffic_illegal_item, null);
			TextView plate = ((TextView) convertView.findViewById(R.id.plate));
			holder.plate = plate;
			TextView time = ((TextView) convertView.findViewById(R.id.time));
			holder.time = time;
			TextView content = ((TextView) convertView.findViewById(R.id.content));
			holder.content = content;
			holder.pushType = parent.getResources().getInteger(R.integer.push_type_illegal_traffic);
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder) convertView.getTag();
		}
		DataConnectMessage dmsg = (DataConnectMessage) messages.get(position);
		DataConnectContent dc = null;
		if(dmsg!=null){
			dc = dmsg.getContent();
		}
		if(dc!=null){
			holder.plate.setText(dc.getPlate());
			holder.content.setText(dc.getMessage());
			String strDate = dateFormat.format(new Date(Long.parseLong(dc.getTime())));
			holder.time.setText(strDate);
			if(dc.getStatus()==1){
				dc.setStatus(0);
				UserInfoStore.getInstance(context).updateStatusByTypeAndDisId(dmsg.getMsgType(), dc.getId(), dc.getStatus());
			}
		}
		return convertView;
	}
	/**
	 * 警示消息
	 * @param position
	 * @param convertView
	 * @param parent
	 * @return
	 */
	View warningView(int position, View convertView, ViewGroup parent){
		// Warning rows cache only time and content, so plate, phone, name and record stay null in
		// their holders.
		ViewHolder holder;
		if(convertView==null){
			holder = new ViewHolder(this);
			convertView = LayoutInflater.from(context).inflate(R.layout.struct_reminder_waring_item, null);
			TextView time = ((TextView) convertView.findViewById(R.id.time));
			holder.time = time;
			TextView content = ((TextView) convertView.findViewById(R.id.content));
			holder.content = content;
			holder.pushType = parent.getResources().getInteger(R.integer.push_type_waring);
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder) convertView.getTag();
		}
		DataConnectMessage dmsg = (DataConnectMessage) messages.get(position);
		DataConnectContent dc = null;
		if(dmsg!=null){
			dc = dmsg.getContent();
		}
		if(dc!=null){
			holder.content.setText(dc.getMessage());
			String strDate = dateFormat.format(new Date(Long.parseLong(dc.getTime())));
			holder.time.setText(strDate);
			if(dc.getStatus()==1){
				dc.setStatus(0);
				UserInfoStore.getInstance(context).updateStatusByTypeAndDisId(dmsg.getMsgType(), dc.getId(), dc.getStatus());
			}
		}
		return convertView;
	}
	/**
	 * 宣传消息
	 * @param position
	 * @param convertView
	 * @param parent
	 * @return
	 */
	View publicityView(int position, View convertView, ViewGroup parent){
		// Same two fields as warningView, with the publicity layout.
		ViewHolder holder;
		if(convertView==null){
			holder = new ViewHolder(this);
			convertView = LayoutInflater.from(context).inflate(R.layout.struct_reminder_publicity_item, null);
			TextView time = ((TextView) convertView.findViewById(R.id.time));
			holder.time = time;
			TextView content = ((TextView) convertView.findViewById(R.id.content));
			holder.content = content;
			holder.pushType = parent.getResources().getInteger(R.integer.push_type_publicity);
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder) convertView.getTag();
		}
		DataConnectMessage dmsg = (DataConnectMessage) messages.get(position);
		DataConnectContent dc = null;
		if(dmsg!=null){
			dc = dmsg.getContent();
		}
		if(dc!=null){
			holder.content.setText(dc.getMessage());
			String strDate = dateFormat.format(new Date(Long.parseLong(dc.getTime())));
			holder.time.setText(strDate);
			if(dc.getStatus()==1){
				dc.setStatus(0);
				UserInfoStore.getInstance(context).updateStatusByTypeAndDisId(dmsg.getMsgType(), dc.getId(), dc.getStatus());
			}
		}
		return convertView;
	}
	
	View softwarePromptView(int position, View convertView, ViewGroup parent){
		ViewHolder holder;
		if(convertView==null){
			holder = new ViewHolder(this);
			convertView = LayoutInflater.from(context).inflate(R.layout.struct_reminder_sofeware_prompt_item, null);
			TextView time = ((TextView) convertView.findViewById(R.id.time));
			holder.time = time;
			TextView content = ((TextView) convertView.findViewById(R.id.content));
			holder.content = content;
			holder.pushType = parent.getResources().getInteger(R.integer.push_type_publicity);
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder) convertView.getTag();
		}
		DataConnectMessage dmsg = (DataConnectMessage) messages.get(position);
		DataConnectContent dc = null;
		if(dmsg!=null){
			dc = dmsg.getContent();
		}
		if(dc!=null){
			holder.content.setText(dc.getMessage());
			String strDate = dateFormat.format(new Date(Long.parseLong(dc.getTime())));
			holder.time.setText(strDate);
			if(dc.getStatus()==1){
				dc.setStatus(0);
				UserInfoStore.getInstance(context).updateStatusByTypeAndDisId(dmsg.getMsgType(), dc.getId(), dc.getStatus());
			}
		}
		return convertView;
	}
	public int getCount() {
		// Counts null elements too; each still reaches getView.
		return messages.size();
	}
	public Object getItem(int position) {
		return messages.get(position);
	}
	public long getItemId(int position) {
		// Ids are positions, so they shift whenever the list order or contents change.
		return position;
	}
	/**
	 * Compares the message type against each push type resource in turn. The checks are
	 * independent ifs rather than else-ifs, and each stores the row method's view as the new
	 * convertView. A null message skips dispatch, and the passed convertView is returned.
	 */
	public View getView(int position, View convertView, ViewGroup parent) {
		// The cast assumes every element is a DataConnectMessage; anything else throws
		// ClassCastException.
		DataConnectMessage msg = (DataConnectMessage) messages.get(position);
		if(msg!=null){
			int msgType = msg.getMsgType();
			if(msgType==parent.getResources().getInteger(R.integer.push_type_move_car_help)){//驾驶者通知车主挪车
				convertView = moveCarHelpView(position,convertView, parent);
			}
			if(msgType==parent.getResources().getInteger(R.integer.push_type_move_car_check_receive)){//车主返回收到记录
				convertView = checkReceiveView(position,convertView, parent);
			}
			if(msgType==parent.getResources().getInteger(R.integer.push_type_driver_licence_message)){//驾驶证信息提醒	
				convertView = driverLicenceView(position,convertView, parent);
			}
			if(msgType==parent.getResources().getInteger(R.integer.push_type_illegal_traffic)){//违章信息提醒
				convertView = illegalTrafficView(position,convertView, parent);
			}
			if(msgType==parent.getResources().getInteger(R.integer.push_type_waring)){//警示信息
				convertView = warningView(position,convertView, parent);
			}
			if(msgType==parent.getResources().getInteger(R.integer.push_type_publicity)){//宣传信息
				convertView = publicityView(position,convertView, parent);
			}
			if(msgType==parent.getResources().getInteger(R.integer.push_type_car_message)){// 爱车信息
				convertView = carMessageView(position,convertView, parent);
			}
			if(msgType==parent.getResources().getInteger(R.integer.push_type_sofeware_prompt)){//软件操作提示
				convertView = softwarePromptView(position,convertView, parent);
			}
			// Self-defined illegal reminders share the illegal traffic row and therefore its
			// detail view.
			if(msgType==parent.getResources().getInteger(R.integer.self_define_type_illegal_reminder)){//自定义违章提醒
				convertView = illegalTrafficView(position,convertView, parent);
			}
		}
        // Set on every bind, so recycled and new rows alike route clicks to onClick.
        convertView.setOnClickListener(this);
		return convertView;
	}
/*
 * 消息的详细内容。
 */
	public void onClick(View v) {
		// The tag is the ViewHolder stored when the row was inflated; its pushType, not the
		// current message, decides the detail view.
		ViewHolder holder = (ViewHolder)v.getTag();
		int type = holder.pushType;
		View detailView = null;
		// Each check reads the resource integer again; a type matching none of them falls through
		// to the blank view below.
		if(type==context.getResources().getInteger(R.integer.push_type_car_message)){// 爱车信息详细
			detailView = bigCarMessageView(holder);
		}		
		if(type==context.getResources().getInteger(R.integer.push_type_move_car_help)){// 挪车提示详细内容
			detailView = bigMoveCarView(holder);
		}		
		if(type==context.getResources().getInteger(R.integer.push_type_move_car_check_receive)){// 挪车记录回执
			detailView = bigInformMoveCarView(holder);
		}		
		if(type==context.getResources().getInteger(R.integer.push_type_driver_licence_message)){// 驾驶证信息
			detailView = bigDriverLicenceView(holder);
		}		
		if(type==context.getResources().getInteger(R.integer.push_type_publicity)){// 宣传信息
			detailView = bigPublicityView(holder);
		}		
		if(type==context.getResources().getInteger(R.integer.push_type_waring)){// 警示信息
			detailView = bigWarningView(holder);
		}		
		if(type==context.getResources().getInteger(R.integer.push_type_illegal_traffic)){// 违章信息
			detailView = bigIllegalTrafficView(holder);
		}		
		if(type==context.getResources().getInteger(R.integer.push_type_sofeware_prompt)){// 软件操作提示
			detailView = bigSoftwarePromptView(holder);
		}	
		// Keeps setBigStruct from receiving null for an unknown type.
		if(detailView==null){
			detailView = new View(context);
		}
		((ActivityReminder)context).setBigStruct(detailView);
		// Clickable so that taps on the detail reach DetailClickListener, which hides it through
		// the activity.
		detailView.setClickable(true);
		// A new listener is created on each click; it holds only the adapter.
		detailView.setOnClickListener(new DetailClickListener(this));
	}
}
