/*
 * Shows a list of orders with order number, name, price, time, an overdue mark and up to two
 * action buttons chosen by the order's State. The adapter is itself the click listener for the row
 * and its buttons. The item view and both buttons carry the row position as a tag, and onClick
 * reads the tag of whichever view was clicked. onClick turns that view's id into one of the three
 * callbacks of OnRecyclerViewItemClickListener, which must be set before any click arrives.
 */
package com.alrania.judicial.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alrania.judicial.R;
import com.alrania.judicial.been.DingDanInfo;

import java.util.ArrayList;

public class DingdanAdapter extends RecyclerView.Adapter<DingdanAdapter.ViewHolder> implements View.OnClickListener {
    private Context context = null;
    private ArrayList<DingDanInfo.OrderList> datas = null;

    /**
     * Scratch reference to the order being bound, overwritten on each bind.
     */
    private DingDanInfo.OrderList item = null;
    private OnRecyclerViewItemClickListener itemClickListener = null;

    public DingdanAdapter(Context c, ArrayList<DingDanInfo.OrderList> data) {
        this.context = c;
        this.datas = data;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_dingdan, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        if (datas != null && datas.size() > 0) {
            businessLogic(position, holder, datas);
        }
        // Tags the row view with its position so a click on it can be mapped back to an order.
        holder.itemView.setTag((Integer) position);
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    private void businessLogic(int position, ViewHolder holder, ArrayList<DingDanInfo.OrderList> datas) {
        item = datas.get(position);
        // Each button gets its own position tag because onClick reads the tag from the clicked
        // view, not from the row.
        holder.tv_purchase_state.setTag((Integer) position);
        holder.tv_details.setTag((Integer) position);

        holder.tvDingdanhao.setText(String.format("订单号：%s", item.OrderId));//订单号
        holder.tvName.setText(item.ClassName);//名称
        holder.tvPrice.setText(String.format("¥%s", item.Cash));//价格
        holder.tvTime.setText(item.Time);//时间

        // IsExpire sets the overdue label in both directions, so a recycled row does not keep the
        // previous order's mark.
        if (item.IsExpire) {
            holder.tv_overdue.setVisibility(View.VISIBLE);//逾期未支付
        } else {
            holder.tv_overdue.setVisibility(View.GONE);//逾期未支付
        }

        // State is a string. "0" (unpaid) offers pay and cancel, "1" (paid) shows success and
        // maybe logistics, and "4" (cancelled) shows only its label. Any other value changes none
        // of these views.
        switch (item.State) {
            case "0"://未支付订单
                holder.tv_purchase_state.setVisibility(View.VISIBLE);//购买状态
                holder.tv_purchase_state.setText("去支付");
                holder.tv_purchase_state.setBackgroundResource(R.drawable.shape_shaixuan_red_btn);//购买状态背景色
                holder.tv_details.setVisibility(View.VISIBLE);//详情
                holder.tv_details.setText("取消订单");

                holder.tv_purchase_state.setOnClickListener(this);
                holder.tv_details.setOnClickListener(this);
                holder.rl_dingdan_item.setOnClickListener(this);
                break;
            case "1"://交易成功
                // KuaiDiStatus must parse as an integer or parseInt throws. A value of 1 shows the
                // logistics button, which reuses tv_details and so reports through onCancleClick.
                if (1 == Integer.parseInt(item.KuaiDiStatus)) {
                    holder.tv_purchase_state.setVisibility(View.VISIBLE);//购买状态
                    holder.tv_details.setVisibility(View.VISIBLE);//详情
                    holder.tv_purchase_state.setText("交易成功");
                    // The background is cleared because a row recycled from an unpaid order would
                    // still carry the red pay-button shape.
                    holder.tv_purchase_state.setBackground(null);
                    holder.tv_details.setText("查看物流");

                    holder.tv_details.setOnClickListener(this);
                    holder.rl_dingdan_item.setOnClickListener(this);
                } else {
                    holder.tv_purchase_state.setVisibility(View.VISIBLE);//购买状态
                    holder.tv_details.setVisibility(View.GONE);//详情
                    holder.tv_purchase_state.setText("交易成功");
                    holder.tv_purchase_state.setBackground(null);

                    holder.rl_dingdan_item.setOnClickListener(this);
                }
                break;
            case "4"://已取消
                holder.tv_purchase_state.setVisibility(View.VISIBLE);//购买状态
                holder.tv_purchase_state.setBackground(null);
                holder.tv_details.setVisibility(View.GONE);//详情
                holder.tv_purchase_state.setText("交易取消");

                holder.rl_dingdan_item.setOnClickListener(this);
                break;
            default:
                break;
        }

    }

    @Override
    public void onClick(View v) {
        // Dispatches by view id: the row reports onItemClick, tv_details reports onCancleClick and
        // tv_purchase_state reports onPayClick, each with the position from the tag.
        switch (v.getId()) {
            case R.id.rl_dingdan_item:
                itemClickListener.onItemClick(v, (int) v.getTag());
                break;
            case R.id.tv_details:
                itemClickListener.onCancleClick(v, (int) v.getTag());
                break;
            case R.id.tv_purchase_state:
                itemClickListener.onPayClick(v, (int) v.getTag());
                break;
            default:
                break;
        }
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvDingdanhao;
        TextView tvName;
        TextView tvPrice;
        TextView tvTime;
        TextView tv_purchase_state;
        TextView tv_overdue;
        TextView tv_details;
        RelativeLayout rl_dingdan_item;

        public ViewHolder(View itemView) {
            super(itemView);

            tvDingdanhao = (TextView) itemView.findViewById(R.id.tv_dingdanhao);//订单号
            tvName = (TextView) itemView.findViewById(R.id.tv_name);//商品名称
            tvPrice = (TextView) itemView.findViewById(R.id.tv_price);//商品价格
            tvTime = (TextView) itemView.findViewById(R.id.tv_time);//下单时间

            tv_purchase_state = (TextView) itemView.findViewById(R.id.tv_purchase_state);//购买状态
            tv_details = (TextView) itemView.findViewById(R.id.tv_details);//取消订单
            rl_dingdan_item = (RelativeLayout) itemView.findViewById(R.id.rl_dingdan_item);//条目
            tv_overdue = (TextView) itemView.findViewById(R.id.tv_overdue);//已逾期
        }
    }

    /**
     * Callbacks for the three tappable areas; pos is the adapter position taken from the clicked
     * view's tag.
     */
    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view, int pos);

        void onPayClick(View view, int pos);

        void onCancleClick(View view, int pos);
    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.itemClickListener = listener;
    }
}
