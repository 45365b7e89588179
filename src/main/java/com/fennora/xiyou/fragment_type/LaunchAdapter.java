/*
 * Shows a list of activities as rows of a RecyclerView, with one string map in arr per row.
 * onCreateViewHolder inflates public_goods_type, and ViewHolder caches that layout's views.
 * onBindViewHolder fills the images, text and category icon from the map. It then builds a list of
 * action labels from the fields my, status, stamp, pay, ok_sign and sign, and hands that list to a
 * nested horizontal TextAdapter. Taps on a row or on a label go to the one OnItemClick set through
 * setItemClick, together with the row position.
 */
package com.fennora.xiyou.fragment_type;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.fennora.xiyou.main.MainApp;
import com.fennora.xiyou.main.R;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 *
 * 我的发布
 *
 */
public class LaunchAdapter extends RecyclerView.Adapter<LaunchAdapter.ViewHolder> {
	// 数据
	private ArrayList<Map<String, String>> arr;
	/**
	 * Used only to build each row's LinearLayoutManager; images load through MainApp.getInstance()
	 * instead.
	 */
	private Context context;
	// 定义接口
	public interface OnItemClick {
		/**
		 * Called with the bound position when the whole row is tapped.
		 */
		void onItemClick(int position);

		/**
		 * Called when one of the row's action labels is tapped. position is the row, not the
		 * label's index, and the TextView is the one TextAdapter passes back.
		 */
		void onClick(int position, TextView imageView);
	}

	/**
	 * One listener shared by every row: it is read at bind time for row taps, and when a label is
	 * tapped for label taps.
	 */
	private OnItemClick itemClick;

	/**
	 * Keeps the caller's list itself, so later edits show after a notify call. Each map is
	 * expected to hold my, group and label, plus the keys its status branch reads.
	 */
	public LaunchAdapter(Context context, ArrayList<Map<String, String>> arr) {
		this.arr = arr;
		this.context = context;
	}

	@Override
	public LaunchAdapter.ViewHolder onCreateViewHolder(ViewGroup parent,
													   int viewType) {
		// attachToRoot is false because RecyclerView attaches the row view itself.
		View view = LayoutInflater.from(parent.getContext()).inflate(
				R.layout.public_goods_type, parent, false);
		LaunchAdapter.ViewHolder viewHolder = new LaunchAdapter.ViewHolder(
				view);
		return viewHolder;
	}

	@Override
	public void onBindViewHolder(LaunchAdapter.ViewHolder holder,
								 final int position) {
		// 绑定数据
		Glide.with(MainApp.getInstance()).load(arr.get(position).get("img")).into(holder.img_content);
		// Both image loads use the application-level instance from MainApp rather than the row's
		// context.
		Glide.with(MainApp.getInstance()).load(arr.get(position).get("head")).into(holder.img_content_head);
		holder.txt_content_name.setText(arr.get(position).get("name"));
		holder.txt_content_time.setText("时间:" + arr.get(position).get("time"));
		holder.txt_content_address.setText("地址:" + arr.get(position).get("address"));
		// num1 is wrapped in an orange font tag, then /num2 follows. For example, num1 3 and num2
		// 10 render as 已参与:3/10 with only the 3 coloured.
		holder.txt_content_num.setText(Html.fromHtml("已参与:<font color='#FC914A'>" + arr.get(position).get("num1") + "</font>"
				+ "/" + arr.get(position).get("num2")));
		// The distance value is shown in #333333 between the fixed prefix and the km suffix.
		holder.txtJuLi.setText(Html.fromHtml("距离<font color='#333333'>" + arr.get(position).get("distance")
				+ "</font>km"));
		// Picks the category icon from the label text. A label matching none of the ten cases
		// leaves whatever icon the holder already showed.
		switch (arr.get(position).get("label")) {
			case "桌游":
				holder.txt_label.setImageResource(R.mipmap.icon_desk_tag);
				break;
			case "冒险":
				holder.txt_label.setImageResource(R.mipmap.icon_adven_tag);
				break;
			case "轰趴":
				holder.txt_label.setImageResource(R.mipmap.icon_party_tag);
				break;
			case "美食":
				holder.txt_label.setImageResource(R.mipmap.icon_food_tag);
				break;
			case "唱K":
				holder.txt_label.setImageResource(R.mipmap.icon_ktv_tag);
				break;
			case "网游":
				holder.txt_label.setImageResource(R.mipmap.icon_game_tag);
				break;
			case "运动":
				holder.txt_label.setImageResource(R.mipmap.icon_sport_tag);
				break;
			case "郊游":
				holder.txt_label.setImageResource(R.mipmap.icon_jy_tag);
				break;
			case "文艺":
				holder.txt_label.setImageResource(R.mipmap.icon_wen_tag);
				break;
			case "其他":
				holder.txt_label.setImageResource(R.mipmap.icon_other_tag);
				break;
		}
		// Labels for the inner action list; only rows whose my equals 1 get any.
		List<String> texts = new LinkedList<>();
		if (arr.get(position).get("my").equals("1")) {
			// Status 0 with stamp 1 yields 活动拼团 then 取消活动, and status 0 otherwise yields just
			// 取消活动. Status 1, or any value not listed, such as 5, yields nothing.
			switch (arr.get(position).get("status")) {
				case "0":
					if (arr.get(position).get("stamp").equals("1")) {
						texts.add("活动拼团");
					}
					texts.add("取消活动");
					break;
				case "1":
					break;
				case "2":
					texts.add("删除活动");
					break;
				case "3":
					texts.add("删除活动");
					break;
				case "4":
					// 为1则显示待支付按钮
					if (arr.get(position).get("pay").equals("1")) {
						texts.add("待支付");
					}
					break;
				case "6":
					// 签到 is offered only when ok_sign is 1 and sign is still 0.
					if (arr.get(position).get("ok_sign").equals("1") && arr.get(position).get("sign").equals("0")) {
						texts.add("  签     到  ");
					}
					break;
			}
		}

		// Both branches set visibility, so a recycled holder never keeps the previous row's state.
		if (arr.get(position).get("group").equals("1")) {
			holder.imgGroup.setVisibility(View.GONE);
		} else {
			holder.imgGroup.setVisibility(View.VISIBLE);
		}

		// A new TextAdapter and horizontal layout manager are made on every bind, replacing the
		// inner list's previous ones.
		TextAdapter textAdapter = new TextAdapter(texts);
		LinearLayoutManager layout = new LinearLayoutManager(context);
		layout.setOrientation(LinearLayoutManager.HORIZONTAL);
		holder.reType.setLayoutManager(layout);
		holder.reType.setAdapter(textAdapter);
		// position is the final parameter captured here, so label taps report the position this
		// row had when it was bound.
		textAdapter.setItemClick(new TextAdapter.OnItemClick() {
			@Override
			public void onClick(TextView container) {
				itemClick.onClick(position, container);
			}
		});
		// The row listener is attached only if setItemClick ran before this bind.
		if (itemClick != null) {
			holder.itemView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					itemClick.onItemClick(position);
				}
			});
		}
	}

	// 返回数据长度
	@Override
	public int getItemCount() {
		// Reads the list's current size on each call, so it follows changes the caller makes to
		// arr.
		return arr.size();
	}

	/**
	 * Looks up each view once per inflated row, so binding does no findViewById calls.
	 */
	static class ViewHolder extends RecyclerView.ViewHolder {
		ImageView img_content;
		ImageView img_content_head;
		TextView txt_content_name;
		TextView txt_content_time;
		TextView txt_content_address;
		TextView txt_content_num;
		TextView txtJuLi;
		ImageView txt_label;
		RecyclerView reType;
		ImageView imgGroup;
		ImageView txt_content_tag;

		public ViewHolder(View view) {
			super(view);
			img_content = view.findViewById(R.id.img_content);
			img_content_head = view.findViewById(R.id.img_content_head);
			txt_content_name = view.findViewById(R.id.txt_content_name);
			txt_content_time = view.findViewById(R.id.txt_content_time);
			txt_content_address = view.findViewById(R.id.txt_content_address);
			txt_content_tag = view.findViewById(R.id.img_content_tag);
			txt_content_num = view.findViewById(R.id.txt_content_num);
			txt_label = view.findViewById(R.id.txt_label);
			reType = view.findViewById(R.id.recyclerView_Goods_Type);
			txtJuLi = view.findViewById(R.id.txt_content_distance);
			imgGroup = view.findViewById(R.id.img_main_group);
		}
	}

	/**
	 * Replaces the shared listener; call it before rows bind so their row taps are wired.
	 */
	public void setItemClick(OnItemClick itemClick) {
		this.itemClick = itemClick;
	}
}
