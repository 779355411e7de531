/*
 * Shows search results as question type and stem, colouring each match of keyWord. setKeyWord only
 * stores the word and does not notify, so rows already bound keep their old colouring until they
 * are bound again. Clicks go through one listener on every row view, which reads the position
 * stored in the view's tag during binding.
 */
package com.alrania.judicial.adapter;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.alrania.judicial.R;
import com.alrania.judicial.been.TiKuKaoShiBean;

import java.util.List;

/**
 * Rows of the question search: the question type and its stem, with every occurrence of the
 * searched words marked in the app colour.
 */
public class SearchAdapter extends RecyclerView.Adapter<SearchAdapter.ViewHolder> implements View.OnClickListener {

    private List<TiKuKaoShiBean.ListContainerBean.LstTExamSubjectsBeanX> datas;
    private Context context;
    private String keyWord;
    private OnRecyclerViewItemClickListener itemClickListener;

    public SearchAdapter(List<TiKuKaoShiBean.ListContainerBean.LstTExamSubjectsBeanX> datas, Context context) {
        this.datas = datas;
        this.context = context;
    }

    public void setKeyWord(String keyWord) {
        this.keyWord = keyWord;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_search, parent, false);
        view.setOnClickListener(this);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        TiKuKaoShiBean.ListContainerBean.LstTExamSubjectsBeanX question = datas.get(position);
        holder.tv_type.setText(question.getSbjTypeName());
        // Literal backslash-n pairs in the stem become real line breaks before matching, so span
        // offsets count positions in the text that is shown. A null stem becomes empty.
        String content = question.getSbjContent() == null ? "" : question.getSbjContent().replace("\\n", "\n");
        SpannableString text = new SpannableString(content);
        // An empty keyword is skipped because indexOf with "" matches at the start index itself,
        // so the loop would never move forward.
        if (!TextUtils.isEmpty(keyWord)) {
            int color = ContextCompat.getColor(context, R.color.tg_color1);
            // Each search resumes after the end of the previous match, so matches never overlap.
            // Keyword "aa" in "aaaa" marks 0–2 and 2–4, while in "aaa" only 0–2 is marked.
            for (int start = content.indexOf(keyWord); start >= 0; start = content.indexOf(keyWord, start + keyWord.length())) {
                text.setSpan(new ForegroundColorSpan(color), start, start + keyWord.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        holder.tv_content.setText(text);
        // The data position, as the list may be wrapped with a header row.
        holder.itemView.setTag(position);
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    @Override
    public void onClick(View view) {
        if (itemClickListener != null) {
            // The tag holds the position from the latest bind of this view, so it follows the view
            // when it is reused for another row.
            itemClickListener.onItemClick(view, (int) view.getTag());
        }
    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view, int position);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_type;
        TextView tv_content;

        ViewHolder(View view) {
            super(view);
            tv_type = view.findViewById(R.id.tv_search_type);
            tv_content = view.findViewById(R.id.tv_search_content);
        }
    }
}
