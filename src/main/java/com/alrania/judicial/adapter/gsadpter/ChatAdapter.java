/*
 * Backs a chat list view. Each row shows a sender name and a full-width colon in grey bold italic.
 * After it comes either a recognised answer code, drawn as an icon at the row's right, or the
 * message with emotion codes converted. An avatar sits beside it, loaded through Glide from a URL
 * when one is present, otherwise picked from a local set by index. Rows reuse inflated views
 * through a ViewHolder kept as the view tag, so getView sets the compound drawable on every bind.
 */
package com.alrania.judicial.adapter.gsadpter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.alrania.judicial.R;
import com.alrania.judicial.been.gsbeen.ChatItemBeen;
import com.alrania.judicial.customView.EmotionKeyBoard.EmotionUtils;
import com.alrania.judicial.customView.EmotionKeyBoard.SpanStringUtils;

import java.util.List;

/**
 * 功能：聊天列表
 */

public class ChatAdapter extends BaseAdapter {

    /**
     * The caller's list is held by reference and not copied.
     */
    List<ChatItemBeen> datas;
    private Context context;

    public ChatAdapter(List<ChatItemBeen> datas, Context context) {
        this.datas = datas;
        this.context = context;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list shows no rows instead of failing.
        if (datas != null && datas.size() > 0) {
            return datas.size();
        }
        return 0;
    }

    @Override
    public Object getItem(int position) {
        // Returns null for a null or empty list; otherwise position must be within range.
        if (datas != null && datas.size() > 0) {
            return datas.get(position);
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        // The row id is just its position, so ids shift when items are inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder;

        // Views are inflated and looked up only for a new row; recycled rows take their holder
        // from the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_chat_gs, null);
            holder = new ViewHolder();
            holder.tvChat = (TextView) convertView.findViewById(R.id.tv_chat);
            holder.ivTouxiang = (ImageView) convertView.findViewById(R.id.iv_touxiang);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        ChatItemBeen chatItemBeen = datas.get(position);
        String chatName = chatItemBeen.getChatName();

        // The builder starts as the name plus the colon, and any message text is appended after
        // it.
        SpannableStringBuilder builder = new SpannableStringBuilder(chatName);
        SpannableString special = new SpannableString("：");
        builder.append(special);

        String chatMessage = chatItemBeen.getChatMessage();
        // The codes A to D in either case, and 1 and 2, show as a right-side icon with nothing
        // after the colon. Any other message clears the icon, since this view may be reused, and
        // appends the emotion-converted text.
        switch (chatMessage){
            case "A":
            case "a":
                holder.tvChat.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.kou_a, 0);
                break;
            case "B":
            case "b":
                holder.tvChat.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.kou_b, 0);
                break;
            case "C":
            case "c":
                holder.tvChat.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.kou_c, 0);
                break;
            case "D":
            case "d":
                holder.tvChat.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.kou_d, 0);
                break;
            case "1":
                holder.tvChat.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.kou_one, 0);
                break;
            case "2":
                holder.tvChat.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.kou_two, 0);
                break;
                default:
                    holder.tvChat.setCompoundDrawablesWithIntrinsicBounds(0,0,0,0);
                    //表情内容
                    SpannableStringBuilder spannableString = SpanStringUtils.getEmotionContent(context, holder.tvChat, EmotionUtils.getReceiveEmotionString(chatItemBeen.getChatMessage()));
                    builder.append(spannableString);
                    break;
        }

        //名字设置颜色
        ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor("#bbbbbb"));
        StyleSpan span1 = new StyleSpan(android.graphics.Typeface.BOLD_ITALIC);
        // The span ends at name length plus one to cover the colon. A 3-character name styles
        // characters 0 through 3 and leaves the message unstyled.
        builder.setSpan(span, 0, chatName.length() + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(span1, 0, chatName.length() + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        holder.tvChat.setText(builder);

        //定义圆形图形
        final ViewHolder finalHolder = holder;

        // With a URL, the avatar loads circle-cropped, with head_portrait shown while loading and
        // on error.
        if (!TextUtils.isEmpty(chatItemBeen.getImgUrl())){
            RequestOptions options = new RequestOptions();

            options.placeholder(R.drawable.head_portrait).
                    error(R.drawable.head_portrait).
                    fitCenter().circleCrop();

            Glide.with(context).load(chatItemBeen.getImgUrl()).apply(options).into(finalHolder.ivTouxiang);
        }else {
            // Clearing first cancels any Glide load started for this recycled ImageView, so a late
            // result cannot replace the local avatar set below.
            Glide.with(context).clear(holder.ivTouxiang);
            // Indices 0 to 4 pick portrait_chat1 to portrait_chat5; other values set no image
            // here.
            switch (chatItemBeen.getTouXiang()) {
                case 0:
                    holder.ivTouxiang.setImageResource(R.drawable.portrait_chat1);
                    break;
                case 1:
                    holder.ivTouxiang.setImageResource(R.drawable.portrait_chat2);
                    break;
                case 2:
                    holder.ivTouxiang.setImageResource(R.drawable.portrait_chat3);
                    break;
                case 3:
                    holder.ivTouxiang.setImageResource(R.drawable.portrait_chat4);
                    break;
                case 4:
                    holder.ivTouxiang.setImageResource(R.drawable.portrait_chat5);
                    break;
            }
        }
        return convertView;
    }

    class ViewHolder {
        TextView tvChat;
        ImageView ivTouxiang;
    }

}
