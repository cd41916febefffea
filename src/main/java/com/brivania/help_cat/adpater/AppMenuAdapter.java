/*
 * Shows a list of app-menu entries, each row with an icon and name from an AppBean. Clicking a row
 * posts an ImageEvent with a code from 1 to 8 on the default EventBus, and the code is chosen by
 * the row's exact function-name text. getCount, getItem and getView all read the same held list by
 * position, and getItemId returns the position itself. What each code triggers is up to the
 * ImageEvent subscribers.
 */
package com.brivania.help_cat.adpater;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.hzbangbang.hzb.R;
import com.brivania.help_cat.model.been.AppBean;
import com.brivania.help_cat.model.bus.ImageEvent;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;

public class AppMenuAdapter extends BaseAdapter {
	private ArrayList<AppBean> appList;
	private Context context;
	private LayoutInflater inflater;
	
	/**
	 * A null list is replaced by an empty one, so getCount returns 0 instead of throwing. A
	 * non-null list is stored by reference, so the caller's later edits show up once the adapter
	 * is notified.
	 */
	public AppMenuAdapter(Context context, ArrayList<AppBean> appList) {
		super();
		this.appList = new ArrayList<AppBean>();
		this.context = context;
		inflater = LayoutInflater.from(context);
		if(appList!=null){
			this.appList = appList;
		}
	}
	
	@Override
	public int getCount() {
		return appList.size();
	}

	@Override
	public Object getItem(int position) {
		return appList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		AppItemHolder holder;
		// A row is inflated only when convertView is null. Its holder is kept as the view tag, so
		// recycled rows skip findViewById.
		if (convertView == null) {
			holder = new AppItemHolder();
			convertView = inflater.inflate(R.layout.item_app, null);
			holder.icon = (ImageView) convertView.findViewById(R.id.iv_icon);
			holder.name = (TextView) convertView.findViewById(R.id.tv_name);
			convertView.setTag(holder);
		}else{
			holder = (AppItemHolder) convertView.getTag();
		}
		final AppBean app = appList.get(position);
		if(app != null){
			holder.icon.setImageResource(app.getIcon());
			holder.name.setText(app.getFuncName());
			// A new listener replaces the old one on every bind, so a recycled row posts the code
			// for its current item. A name that matches none of the eight strings posts nothing.
			convertView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if(app.getFuncName().equals("图片")){
						EventBus.getDefault().post(new ImageEvent(1));//图片
					}else if(app.getFuncName().equals("拍摄")){
						EventBus.getDefault().post(new ImageEvent(2));//拍摄
					}else if(app.getFuncName().equals("位置")){
						EventBus.getDefault().post(new ImageEvent(3));//位置
					}else if(app.getFuncName().equals("文件")){
						EventBus.getDefault().post(new ImageEvent(4));//文件
					}else if(app.getFuncName().equals("视频")){
						EventBus.getDefault().post(new ImageEvent(5));//视频
					}else if(app.getFuncName().equals("语音")){
						EventBus.getDefault().post(new ImageEvent(6));//语音

					}else if (app.getFuncName().equals("名片")) {
						EventBus.getDefault().post(new ImageEvent(7));//名片

					}else if (app.getFuncName().equals("快捷回复")) {
						EventBus.getDefault().post(new ImageEvent(8));//快捷回复
					}
				}
			});
		}
		return convertView;
	}
	
	/**
	 * Per-row cache of the icon and name views, stored in the row's tag.
	 */
	class AppItemHolder{
		public ImageView icon;
		public TextView name;
	}
}
