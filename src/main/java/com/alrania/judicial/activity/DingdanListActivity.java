/*
 * Shows the signed-in user's orders in a vertical list loaded through TGDingDanPresenter, and
 * swaps in one shared placeholder layout when there is no network, no order, or no login. onResume
 * calls refreshData, which checks connectivity before asking the presenter to load; the presenter
 * answers through the view callbacks here, which fill the list or pick a placeholder. Tapping a
 * row or its pay button opens TGHtmlActivity with the user id, order id and state. btnDefaultState
 * records which placeholder is up, so the placeholder button knows whether to retry, do nothing,
 * or open login.
 */
package com.alrania.judicial.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jcodecraeer.xrecyclerview.ProgressStyle;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.alrania.judicial.R;
import com.alrania.judicial.adapter.DingdanAdapter;
import com.alrania.judicial.base.BaseActivity;
import com.alrania.judicial.been.BaseResult;
import com.alrania.judicial.been.DingDanInfo;
import com.alrania.judicial.contract.TGDingDanContract;
import com.alrania.judicial.customView.CustomDialog;
import com.alrania.judicial.customView.TGCustomProgress;
import com.alrania.judicial.presenter.TGDingDanPresenter;
import com.alrania.judicial.utils.TGCommonUtils;
import com.alrania.judicial.utils.TGConfig;
import com.alrania.judicial.utils.startusBarUtils.StatusBarCompat;

import java.util.ArrayList;

public class DingdanListActivity extends BaseActivity implements TGDingDanContract.IDingDanView {

    @BindView(R.id.btn_back)
    ImageView btnBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.recyclerview)
    XRecyclerView recyclerview;
    /**
     * The placeholder container is found by id in initView rather than bound; its title, message,
     * image and button children are bound.
     */
    private View defaultView;
    @BindView(R.id.iv_default)
    ImageView ivDefault;
    @BindView(R.id.tv_default_title)
    TextView tvDefaultTitle;
    @BindView(R.id.tv_default_msg)
    TextView tvDefaultMsg;
    private Context context;
    private TGDingDanPresenter presenter;
    /**
     * Backs the adapter; showDingDanList clears and refills this same list in place, so the
     * adapter keeps seeing current data without being rebuilt.
     */
    ArrayList<DingDanInfo.OrderList> datas = null;
    DingdanAdapter adapter = null;

    private TGCustomProgress progress;
    @BindView(R.id.btn_default)
    Button btnDefault;
    /**
     * -1 means no placeholder, 0 no network, 1 empty list, 2 logged out; only the btn_default
     * branch of onClick reads it.
     */
    private int btnDefaultState = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dingdan_list);
        // Binding must follow setContentView, because the bound views are looked up in that
        // content.
        ButterKnife.bind(this);
        StatusBarCompat.setStatusBarColor(this, Color.WHITE);
        StatusBarCompat.StatusBarLightMode(this);
        // Assigned before initView, which needs it for the divider drawable and the adapter.
        context = this;
        initView();
    }

    private void initView() {
        defaultView = findViewById(R.id.layout_default);
        tvTitle.setText(R.string.title_my_dingdan);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(RecyclerView.VERTICAL);
        recyclerview.setLayoutManager(manager);
        //列表可以分割线
        Drawable drawable = ContextCompat.getDrawable(context, R.drawable.divider_thick);
        // Draws the divider_thick drawable between rows using XRecyclerView's own inner decoration
        // class.
        recyclerview.addItemDecoration(recyclerview.new DividerItemDecoration(drawable));
        recyclerview.setRefreshProgressStyle(ProgressStyle.BallSpinFadeLoader);
        recyclerview.setLoadingMoreProgressStyle(ProgressStyle.BallSpinFadeLoader);
        //上拉，下拉设置
        recyclerview.setLoadingMoreEnabled(false);
        recyclerview.setPullRefreshEnabled(false);
        datas = new ArrayList<>();
        adapter = new DingdanAdapter(context, datas);
        recyclerview.setAdapter(adapter);
        adapter.setOnItemClickListener(new DingdanAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // The position indexes datas directly to find the tapped order.
                DingDanInfo.OrderList orderinfo = datas.get(position);
                Intent intent = new Intent(context, TGHtmlActivity.class);
                // Only states "0", "1" and "4" open the page, each passing its own value as
                // web_status; any other state ignores the tap.
                switch (orderinfo.State) {
                    case "0":
                        intent.putExtra("web_uid", TGConfig.getUserTableId());
                        intent.putExtra("web_orderid", orderinfo.OrderId);
                        intent.putExtra("web_status", "0");
                        startActivity(intent);
                        break;
                    case "1":
                        intent.putExtra("web_uid", TGConfig.getUserTableId());
                        intent.putExtra("web_orderid", orderinfo.OrderId);
                        intent.putExtra("web_status", "1");
                        startActivity(intent);
                        break;
                    case "4":
                        intent.putExtra("web_uid", TGConfig.getUserTableId());
                        intent.putExtra("web_orderid", orderinfo.OrderId);
                        intent.putExtra("web_status", "4");
                        startActivity(intent);
                        break;
                }
            }

            @Override
            public void onPayClick(View v, int position) {
                // Uses the same state-to-page mapping as a row tap.
                DingDanInfo.OrderList orderinfo = datas.get(position);
                Intent intent = new Intent(context, TGHtmlActivity.class);
                switch (orderinfo.State) {
                    case "0":
                        intent.putExtra("web_uid", TGConfig.getUserTableId());
                        intent.putExtra("web_orderid", orderinfo.OrderId);
                        intent.putExtra("web_status", "0");
                        startActivity(intent);
                        break;
                    case "1":
                        intent.putExtra("web_uid", TGConfig.getUserTableId());
                        intent.putExtra("web_orderid", orderinfo.OrderId);
                        intent.putExtra("web_status", "1");
                        startActivity(intent);
                        break;
                    case "4":
                        intent.putExtra("web_uid", TGConfig.getUserTableId());
                        intent.putExtra("web_orderid", orderinfo.OrderId);
                        intent.putExtra("web_status", "4");
                        startActivity(intent);
                        break;
                }
            }

            @Override
            public void onCancleClick(View v, int position) {
                DingDanInfo.OrderList item = datas.get(position);
                // Integer.parseInt throws if KuaiDiStatus is not an integer string. Status 1 opens
                // the page with a logistics extra of "1"; any other value asks for confirmation
                // before cancelling.
                if (1 == Integer.parseInt(item.KuaiDiStatus)) {
                    Intent intent = new Intent(context, TGHtmlActivity.class);
                    intent.putExtra("web_uid", TGConfig.getUserTableId());
                    intent.putExtra("web_orderid", item.OrderId);
                    intent.putExtra("web_status", "1");
                    intent.putExtra("logistics", String.valueOf(item.KuaiDiStatus));
                    startActivity(intent);
                } else {
                    new CustomDialog.Builder(context, 2)
                            .setBody("确定取消订单").setOKText("确定").setOkOnClickListener(new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            //取消订单网络请求
                            presenter.cancelOrder(item.OrderId);
                            dialog.dismiss();
                        }
                    }).setCancleText("取消").creatDialog().
                            show();
                }
            }
        });

        // Created at the end of onCreate, which runs before onResume, so the presenter exists by
        // the first refreshData call.
        presenter = new TGDingDanPresenter(this);
        progress = new TGCustomProgress(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads every time the screen returns to the foreground, including the first display
        // after onCreate.
        refreshData();
    }

    @OnClick({R.id.btn_back, R.id.btn_default})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.btn_default:
                // State 1 (empty list) does nothing; the button is hidden in that state anyway.
                switch (btnDefaultState) {
                    case 0:
                        refreshData();
                        break;
                    case 1:
                        break;
                    case 2:
                        Intent intent = new Intent(context, LoginActivity.class);
                        intent.putExtra("goToPageType", 0);
                        startActivity(intent);
                        break;

                }
                break;
        }
    }

    @Override
    public void showProgress() {
        progress.show(context, getString(R.string.progress_loading), true, null);
    }

    @Override
    public void hideProgress() {
        progress.hide();
    }

    @Override
    public void showDingDanList(DingDanInfo listData) {
        // listData.OrderList is added directly, so it must not be null; addAll would throw.
        datas.clear();
        datas.addAll(listData.OrderList);
        if (datas.size() == 0) {
            showEmptyDefaultLayout();
        } else {
            hideDefaultLayout();
            // The adapter is notified only when there are rows; when the list is empty it stays
            // hidden behind the placeholder until a later non-empty load.
            adapter.notifyDataSetChanged();
            recyclerview.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showCancelOrder(BaseResult result) {
        // The server result is compared as the text "true"; TextUtils.equals also handles a null
        // result.
        if (TextUtils.equals("true", result.getResult())) {
            // Reloads through the presenter directly, skipping refreshData's connectivity check.
            presenter.getDingDanListeData();
        }
    }

    @Override
    public void showInfo(String info) {
        Toast.makeText(context, info, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void exitLogin(String info) {
        // While still flagged as logged in, shows a dialog whose cancel closes this screen and
        // whose OK opens login. Otherwise the logged-out placeholder appears instead.
        if (TGConfig.getIsLogin()) {
            new CustomDialog.Builder(context, 2).setBody(info).setCancleText("取消").setCancleOnClickListener(new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    finish();
                }
            }).setOKText("立即登录").setOkOnClickListener(new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    Intent intent = new Intent(context, LoginActivity.class);
                    intent.putExtra("goToPageType", 0);
                    startActivity(intent);
                }
            }).creatDialog().show();
        } else {
            showExitLoginDefaultLayout();
        }
        // Runs in both branches, after the dialog or placeholder has been put up.
        TGConfig.exitToLogin(context, info, 1);
    }

    @Override
    protected void refreshData() {
        // Offline: shows the retry placeholder and sends no request. Online: clears any
        // placeholder and starts the load.
        if (!TGCommonUtils.isNetworkConnected(this)) {
            showDefaultLayout();
        } else {
            hideDefaultLayout();
            presenter.getDingDanListeData();
        }
    }

    /**
     * 显示无网络默认布局
     */
    private void showDefaultLayout() {
        // State 0 makes btn_default call refreshData again.
        btnDefaultState = 0;
        defaultView.setVisibility(View.VISIBLE);
        recyclerview.setVisibility(View.GONE);
        tvDefaultMsg.setVisibility(View.VISIBLE);
        btnDefault.setVisibility(View.VISIBLE);
        tvDefaultTitle.setText(R.string.default_no_network_title);
        tvDefaultMsg.setText(R.string.default_no_network_msg);
        btnDefault.setText(R.string.default_no_network_btn);
    }

    /**
     * 显示商品为空默认布局
     */
    private void showEmptyDefaultLayout() {
        // In state 1 the message and button are hidden; the button text is still set, but the
        // button stays invisible.
        btnDefaultState = 1;
        defaultView.setVisibility(View.VISIBLE);
        recyclerview.setVisibility(View.GONE);
        tvDefaultMsg.setVisibility(View.GONE);
        btnDefault.setVisibility(View.GONE);
        tvDefaultTitle.setText(R.string.default_null_dingdan_title);
        btnDefault.setText(R.string.default_null_btn);
    }

    private void showExitLoginDefaultLayout() {
        // State 2 makes btn_default open LoginActivity with goToPageType 0.
        btnDefaultState = 2;
        defaultView.setVisibility(View.VISIBLE);
        recyclerview.setVisibility(View.GONE);
        tvDefaultMsg.setVisibility(View.GONE);
        btnDefault.setVisibility(View.VISIBLE);
        tvDefaultTitle.setText(R.string.to_login_cjs_mess);
        btnDefault.setText(R.string.default_exitlogin_btn);
    }

    /**
     * 隐藏默认布局
     */
    private void hideDefaultLayout() {
        // The list's visibility is not restored here; showDingDanList makes it visible again when
        // rows arrive.
        btnDefaultState = -1;
        defaultView.setVisibility(View.GONE);
        tvDefaultMsg.setVisibility(View.GONE);
    }
}
