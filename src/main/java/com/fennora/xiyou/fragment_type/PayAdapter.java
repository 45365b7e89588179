/*
 * Shows a list of activities awaiting payment as RecyclerView rows, with one string map in arr per
 * row. Rows are inflated from public_goods_type and cached in ViewHolder. Binding fills the
 * images, text and category icon from the map, and builds a nested horizontal TextAdapter holding
 * at most one label. Row taps and label taps go to the single OnItemClick registered by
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

public class PayAdapter extends RecyclerView.Adapter<PayAdapter.ViewHolder> {
	// 数据
	private ArrayList<Map<String, String>> arr;
	/**
	 * Used only to build the inner list's LinearLayoutManager; images load through
	 * MainApp.getInstance().
	 */
	private Context context;
	// 定义接口
	public interface OnItemClick {
		/**
		 * Called with the bound position when the row itself is tapped.
		 */
		void onItemClick(int position);

		/**
		 * Called when the inner label is tapped, with the row's position and the TextView that
		 * TextAdapter passes back.
		 */
		void onClick(int position, TextView container);
	}

	/**
	 * Shared by every row; read at bind time for row taps, and at tap time for label taps.
	 */
	private OnItemClick itemClick;

	/**
	 * Stores the caller's list itself. Each map is expected to carry pay, group and label, since
	 * binding calls equals or switch on them.
	 */
	public PayAdapter(Context context, ArrayList<Map<String, String>> arr) {
		this.arr = arr;
		this.context = context;
	}

	@Override
	public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		// attachToRoot is false because RecyclerView adds the row view itself.
		View view = LayoutInflater.from(parent.getContext()).inflate(
				R.layout.public_goods_type, parent, false);
		PayAdapter.ViewHolder viewHolder = new PayAdapter.ViewHolder(
				view);
		return viewHolder;
	}

	@Override
	public void onBindViewHolder(final ViewHolder holder, final int position) {
		Glide.with(MainApp.getInstance()).load(arr.get(position).get("img")).into(holder.img_content);
		Glide.with(MainApp.getInstance()).load(arr.get(position).get("head")).into(holder.img_content_head);
		holder.txt_content_name.setText(arr.get(position).get("name"));
		holder.txt_content_time.setText("时间:" + arr.get(position).get("time"));
		holder.txt_content_address.setText("地址:" + arr.get(position).get("address"));
		// num1 is coloured orange before /num2. For example, 2 and 6 render as 已参与:2/6 with only
		// the 2 highlighted.
		holder.txt_content_num.setText(Html.fromHtml("已参与:<font color='#FC914A'>" + arr.get(position).get("num1") + "</font>"
				+ "/" + arr.get(position).get("num2")));
		holder.txtJuLi.setText(Html.fromHtml("距离<font color='#333333'>" + arr.get(position).get("distance")
				+ "</font>km"));
		// Chooses the category icon by label. Any text outside the ten cases keeps the icon the
		// recycled holder already had.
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

		// Unlike the status-driven buttons elsewhere, this list holds 去支付 only when pay equals 1,
		// and is empty otherwise.
		List<String> texts = new LinkedList<>();
		// 这段代码用来判断的是支付状态
		if (arr.get(position).get("pay").equals("1")) {
			texts.add("去支付");
		}

		// Visibility is set in both branches, so recycled rows are reset.
		if (arr.get(position).get("group").equals("1")) {
			holder.imgGroup.setVisibility(View.GONE);
		} else {
			holder.imgGroup.setVisibility(View.VISIBLE);
		}

		// Every bind creates a fresh TextAdapter and horizontal layout manager for the inner list.
		TextAdapter textAdapter = new TextAdapter(texts);
		LinearLayoutManager layout = new LinearLayoutManager(context);
		layout.setOrientation(LinearLayoutManager.HORIZONTAL);
		holder.reType.setLayoutManager(layout);
		holder.reType.setAdapter(textAdapter);
		// The final position captured here is reported on a label tap, together with the tapped
		// TextView.
		textAdapter.setItemClick(new TextAdapter.OnItemClick() {
			@Override
			public void onClick(TextView container) {
				itemClick.onClick(position, container);
			}
		});
		// The row listener is attached only when a listener was set before this bind.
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
		// Follows arr's current size, so caller edits show after a notify call.
		return arr.size();
	}

	/**
	 * Holds the row's views, found once when the row is inflated.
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

		public ViewHolder(View view) {
			super(view);
			img_content = view.findViewById(R.id.img_content);
			img_content_head = view.findViewById(R.id.img_content_head);
			txt_content_name = view.findViewById(R.id.txt_content_name);
			txt_content_time = view.findViewById(R.id.txt_content_time);
			txt_content_address = view.findViewById(R.id.txt_content_address);
			txt_content_num = view.findViewById(R.id.txt_content_num);
			txt_label = view.findViewById(R.id.txt_label);
			reType = view.findViewById(R.id.recyclerView_Goods_Type);
			txtJuLi = view.findViewById(R.id.txt_content_distance);
			imgGroup = view.findViewById(R.id.img_main_group);
		}
	}

	/**
	 * Replaces the shared listener; set it before binding so row taps are attached.
	 */
	public void setItemClick(OnItemClick itemClick) {
		this.itemClick = itemClick;
	}
}
