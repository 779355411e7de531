package com.alrania.judicial.adapter;

import android.content.Context;

import com.alrania.judicial.been.LuBoAndHuiFangListBean;

import java.util.ArrayList;

/**
 * Replay lessons of a purchased class (MyClassPlayBackFragment): the same rows, download button
 * and OnRecyclerViewItemClickListener as the recorded lessons of RecordClassListAdapter.
 */
public class RecordRvDetailAdapter extends RecordClassListAdapter {

    public RecordRvDetailAdapter(ArrayList<LuBoAndHuiFangListBean.ClassList> datas, Context context) {
        super(context, datas);
    }
}
