/*
 * Lists the lecture PDFs that the local data store marks as downloaded, lets the user open one or
 * select several and delete them, and shows how much storage is used and free. initView queries
 * TgDataApi.getPdfDone once; that cursor both decides between the list and the empty page and
 * feeds HandoutCachingAdapter. The compileStatc flag, flipped only by changeCompile, decides
 * whether a row tap opens the file or toggles its selection. After a deletion, and whenever the
 * pdfdownloaded broadcast arrives while the screen is resumed, a fresh query replaces the
 * adapter's cursor and a second query redoes the empty-page choice.
 */
package com.alrania.judicial.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alrania.judicial.R;
import com.alrania.judicial.adapter.HandoutCachingAdapter;
import com.alrania.judicial.base.BaseActivity;
import com.alrania.judicial.provider.TgCourseData;
import com.alrania.judicial.provider.TgDataApi;
import com.alrania.judicial.utils.TGCommonUtils;
import com.alrania.judicial.utils.TGConfig;
import com.alrania.judicial.utils.ZYFileUtils;
import com.alrania.judicial.utils.startusBarUtils.StatusBarCompat;

import java.io.File;
import java.util.ArrayList;

// 讲义缓存页面;
public class HandoutCacheActivity extends BaseActivity {
    private static final String TAG = "HandoutcachingActivity调试网络";
    @BindView(R.id.btn_back)
    ImageView btnBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.btn_compile)
    TextView btnCompile;
    @BindView(R.id.tv_storage_space_size)
    TextView tvStorageSpaceSize;
    @BindView(R.id.tv_all)
    TextView tvAll;
    @BindView(R.id.tv_clear)
    TextView tvClear;
    @BindView(R.id.item_clear)
    LinearLayout itemClear;
    @BindView(R.id.listview)
    ListView listview;
    @BindView(R.id.iv_default)
    ImageView ivDefault;
    @BindView(R.id.tv_default_title)
    TextView tvDefaultTitle;
    @BindView(R.id.tv_default_msg)
    TextView tvDefaultMsg;
    @BindView(R.id.btn_default)
    Button btnDefault;
    @BindView(R.id.layout_storage)
    LinearLayout layoutStorage;
    /**
     * Looked up by id in initView rather than bound, and shown in place of the list whenever the
     * downloaded query has no rows.
     */
    View defaultView;
    /*
     * -1 隐藏
     * 1  空白页面
     */
    private int btnDefaultState = -1;
    private Context context;
    private HandoutCachingAdapter handoutCachingAdapter;
    /**
     * True while in edit mode; changeCompile is the only place that flips it, and it passes each
     * new value on to the adapter so both stay in step.
     */
    private boolean compileStatc = false; //默认状态为 false;
    /**
     * Cursor handed to the adapter at creation; later refreshes swap the adapter's cursor through
     * changeCursor without updating this field.
     */
    private Cursor cursor;
    /**
     * Non-null only between registerBroadcastReceiver and unregisterBroadcastReceiver.
     */
    private ZYDataChangeBroadCastReceiver mReceiver;

    @OnClick({R.id.btn_back, R.id.btn_compile, R.id.tv_all, R.id.tv_clear})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.btn_compile:
                //讲义缓存编辑操作;
                changeCompile();
                break;
            case R.id.tv_all:
                // The label follows the new state: if every row was selected the tap clears all
                // and offers 全选 again, otherwise it selects all and offers 取消全选.
                if (handoutCachingAdapter.isSelectedAll()) {
                    tvAll.setText("全选");
                    handoutCachingAdapter.selectAll(false);    //取消全选;
                } else {
                    tvAll.setText("取消全选");
                    handoutCachingAdapter.selectAll(true);    //全选;
                }
                break;
            case R.id.tv_clear:
                //删除选定的;
                deleteItems();
                break;
        }
    }

    /**
     * Does nothing when the selection is null or empty. Otherwise it reads the record at each
     * selected position, removes file and row for those that pass the status check, then leaves
     * edit mode, redoes the empty-page choice, rewrites the storage text and reloads the list.
     */
    public void deleteItems() {
        ArrayList<Integer> indexs = handoutCachingAdapter.getSelectItems();
        if (indexs != null && indexs.size() > 0) {
            for (int i = 0; i < indexs.size(); i++) {
                TgCourseData tgCourseData = TgDataApi.getCursorData(context, indexs.get(i));
                // Only records whose downloadPdfStatus equals 4 are deleted; a selected record
                // with any other status is skipped without notice.
                if (tgCourseData.downloadPdfStatus == 4) {
                    //下载完成;
                    deletePdf(tgCourseData);
                }
            }

            //退出编辑模式;
            changeCompile();

            //更新默认界面
            Cursor layoutCursor = updateDefaultLayout();
            // updateDefaultLayout is called here only for its visibility choice, so the cursor it
            // returns is closed straight away; the adapter gets its own new cursor from
            // notifyDataChange.
            if (layoutCursor != null) {
                layoutCursor.close();
            }

            //更新存储空间;
            tvStorageSpaceSize.setText(getsize());

            //刷新下载好的数据;
            notifyDataChange();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_handout_cache);
        ButterKnife.bind(this);
        context = this;

        StatusBarCompat.setStatusBarColor(this, Color.WHITE); //设置状态栏颜色
        StatusBarCompat.StatusBarLightMode(this);  //设置状态栏黑色字体
        // initView must run after ButterKnife.bind, since it writes to bound views, and it creates
        // the adapter that every click handler relies on.
        initView();
    }

    @Override
    protected void onResume() {
        // Registering here and unregistering in onPause means download-finished broadcasts only
        // refresh the list while the screen is in the foreground.
        registerBroadcastReceiver();
        super.onResume();
    }

    @Override
    protected void onPause() {
        unregisterBroadcastReceiver();
        super.onPause();
    }

    /**
     * The cursor queried here serves twice: its row count picks the list or the empty page, and
     * the same open cursor backs the adapter.
     */
    private void initView() {
        defaultView = findViewById(R.id.layout_default);
        tvTitle.setText("讲义缓存");
        cursor = updateDefaultLayout(); //查询已下载的讲义并更新默认布局;

        //初始化存储空间;
        tvStorageSpaceSize.setText(getsize());

        //适配器;
        handoutCachingAdapter = new HandoutCachingAdapter(this, cursor);
        listview.setAdapter(handoutCachingAdapter);
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // In edit mode a tap toggles that row's selection and the select-all label is
                // recomputed; outside it the tapped record's localPdfPath is opened.
                if (compileStatc) {
                    handoutCachingAdapter.setSelectedItems(position);
                    //动态改变是否全选文字显示;
                    if (handoutCachingAdapter.isSelectedAll()) {
                        tvAll.setText("取消全选");
                    } else {
                        tvAll.setText("全选");
                    }
                } else {
                    TGCommonUtils.openPdfFile(((TgCourseData) handoutCachingAdapter.getItem(position)).localPdfPath, HandoutCacheActivity.this);
                }
            }
        });
    }

    /**
     * 注册广播;
     */
    private void registerBroadcastReceiver() {
        // A new receiver is created on every resume, so the field always holds the one the next
        // onPause has to unregister.
        mReceiver = new ZYDataChangeBroadCastReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.alrania.judicial.service.pdfdownloaded");
        context.registerReceiver(mReceiver, intentFilter);
    }

    /**
     * 注销广播;
     */
    private void unregisterBroadcastReceiver() {
        // The null check and the reset to null keep a second call from unregistering the same
        // receiver again, which Android rejects with IllegalArgumentException.
        if (mReceiver != null) {
            context.unregisterReceiver(mReceiver);
            mReceiver = null;
        }
    }

    /**
     * 更新讲义缓存数据并根据数据量显示默认布局;
     */
    private Cursor updateDefaultLayout() {
        // A null cursor is treated like an empty one. The caller owns the returned cursor and has
        // to close it or hand it to the adapter.
        Cursor cursor = TgDataApi.getPdfDone(context);
        if (cursor == null || cursor.getCount() == 0) {
            //数据为空,显示空数据默认页面;
            showEmptyDefaultLayout();
        } else {
            //数据不为空,不显示默认数据页面;
            hideDefaultLayout();
        }
        return cursor;
    }

    /**
     * 切换编辑状态;
     */
    private void changeCompile() {
        if (compileStatc) {
            //改为点击编辑;
            itemClear.setVisibility(View.GONE);
            tvAll.setText("全选");
            btnCompile.setText("编辑");
        } else {
            //点击编辑后显示清除条目;
            itemClear.setVisibility(View.VISIBLE);
            btnCompile.setText("取消");
        }
        // The flag is flipped after the branch, so the branches above test the state being left;
        // leaving edit mode also resets the select-all label.
        compileStatc = !compileStatc;
        handoutCachingAdapter.setCompileState(compileStatc);//改变列表条目选择状态;
    }

    /**
     * 隐藏默认页面;
     */
    private void hideDefaultLayout() {
        btnDefaultState = -1;   //隐藏按钮;
        defaultView.setVisibility(View.GONE);   // 隐藏默认页面;
        listview.setVisibility(View.VISIBLE);   //显示listview
        layoutStorage.setVisibility(View.VISIBLE); //显示空间大小
        btnCompile.setVisibility(View.VISIBLE); // 显示编辑;
    }

    /**
     * 显示空的默认页面;
     */
    private void showEmptyDefaultLayout() {
        btnDefaultState = 1;
        defaultView.setVisibility(View.VISIBLE);   // 显示默认页面;
        listview.setVisibility(View.GONE);   //隐藏listview
        layoutStorage.setVisibility(View.GONE); //隐藏空间大小
        btnCompile.setVisibility(View.GONE); // 隐藏编辑;
        tvDefaultMsg.setVisibility(View.GONE); //隐藏提示文字;
        btnDefault.setVisibility(View.GONE); //隐藏默认按钮;
        tvDefaultTitle.setText(R.string.default_null_Handoutcache_title); //缓存页面 数据为空;
    }

    /**
     * 获取存储空间使用情况;
     */
    public String getsize() {
        // The source of the figures follows TGConfig.getExternalStorage(): true uses the
        // external-storage helpers, false the other pair; both build the same 已使用…，可用空间… string.
        String size = "";
        if (TGConfig.getExternalStorage()) {
            //用户选择了sd卡;
            size = getSDcardStorageSize();
        } else {
            size = getStorageSize();
        }
        return size;
    }

    /**
     * Values below 1024 are labelled M; from 1024 up they are divided by 1024 and labelled G. For
     * example, used 1536 gives t = 1.5 and "1.5G", while used 512 gives "512.0M".
     */
    private String getStorageSize() {
        long sdAvailaleSize = TGCommonUtils.getSDcardAvailaleSize();
        float sdUsedSize = TGCommonUtils.getSDUsedSize(this);
        float t = sdUsedSize / 1024.0f;
        String sizeDisplay;
        if (t >= 1) {
            // String.format without a Locale uses the device's default locale, so the decimal
            // separator can differ between devices.
            sizeDisplay = String.format("%.1fG", t);
        } else {
            sizeDisplay = String.format("%.1fM", sdUsedSize);
        }
        // Integer division makes this true only from 1024 upward: available 2048 shows "2.0G",
        // available 800 shows "800.0M".
        if (sdAvailaleSize / 1024 > 0) {
            sizeDisplay = sizeDisplay + String.format("，可用空间%.1fG", sdAvailaleSize / 1024f);
        } else {
            sizeDisplay = sizeDisplay + String.format("，可用空间%.1fM", (float) (sdAvailaleSize));
        }
        return "已使用" + sizeDisplay;
    }

    /**
     * Same formatting as getStorageSize, but fed by the external-storage helpers; the %1$.1f form
     * names the first argument explicitly and prints the same as %.1f.
     */
    private String getSDcardStorageSize() {
        long sdAvailaleSize = TGCommonUtils.getExternalAvailaleSize();
        float sdUsedSize = TGCommonUtils.getExternalUsedSize();
        float t = sdUsedSize / 1024.0f;
        String sizeDisplay;
        if (t >= 1) {
            sizeDisplay = String.format("%.1fG", t);
        } else {
            sizeDisplay = String.format("%.1fM", sdUsedSize);
        }
        if (sdAvailaleSize / 1024 > 0) {
            sizeDisplay = sizeDisplay + String.format("，可用空间%.1fG", sdAvailaleSize / 1024f);
        } else {
            sizeDisplay = sizeDisplay + String.format("，可用空间%1$.1fM", (float) sdAvailaleSize);
        }

        return "已使用" + sizeDisplay;
    }

    /**
     * An empty localPdfPath skips removing the file, but the database record is still deleted by
     * serverId and path.
     */
    private void deletePdf(TgCourseData cursorData) {
        if (cursorData.localPdfPath.length() > 0) {
            //删除下载的文件;
            ZYFileUtils.DeleteFile(new File(cursorData.localPdfPath));
        }
        TgDataApi.deletePdf(context, cursorData.serverId, cursorData.localPdfPath);
    }

    /**
     * Runs a new query and gives it to the adapter through changeCursor, so the list shows the
     * rows as they are now rather than those of the cursor from initView.
     */
    private void notifyDataChange() {
        Cursor cursor = TgDataApi.getPdfDone(context);
        handoutCachingAdapter.changeCursor(cursor);
        handoutCachingAdapter.notifyDataSetChanged();
    }

    /**
     * Reacts only to the pdfdownloaded action, the one action added in registerBroadcastReceiver.
     */
    private class ZYDataChangeBroadCastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if ("com.alrania.judicial.service.pdfdownloaded".equals(intent.getAction())) {
                // The refresh is posted to the UI thread because it changes views and the adapter;
                // the list is reloaded first, then a second query, closed at once, redoes the
                // empty-page choice.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        notifyDataChange();
                        Cursor layoutCursor = updateDefaultLayout();
                        if (layoutCursor != null) {
                            layoutCursor.close();
                        }
                    }
                });
            }
        }
    }
}
