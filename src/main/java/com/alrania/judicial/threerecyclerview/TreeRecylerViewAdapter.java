package com.alrania.judicial.threerecyclerview;

import android.content.Context;
import android.content.Intent;

import com.alrania.judicial.activity.TiKuKaoShiActivity;
import com.alrania.judicial.been.ItemData;
import com.alrania.judicial.utils.Constants;

import java.util.List;

/**
 * Three-level special practice tree (LineTestTabFragment): rows as in TreeRecylerAdapter, "练习"
 * starts a special practice paper of that special in TiKuKaoShiActivity.
 */
public class TreeRecylerViewAdapter extends TreeRecylerAdapter {

    public TreeRecylerViewAdapter(Context context, List<ItemData> list) {
        super(context, list);
    }

    @Override
    protected void onPractice(ItemData item) {
        Intent intent = new Intent(mContext, TiKuKaoShiActivity.class);
        intent.putExtra(Constants.TAG, Constants.SPECIAL);
        intent.putExtra(Constants.SPECIALID, item.getSpecialID());
        intent.putExtra(Constants.SPECIALLEVEL, item.getTreeDepth() + 1);
        mContext.startActivity(intent);
    }
}
