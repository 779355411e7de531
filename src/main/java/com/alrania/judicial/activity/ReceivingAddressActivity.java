/*
 * Shows the logged-in user's shipping addresses and lets them add one, delete one or make one the
 * default. Each change goes through one of two presenters, and the answer comes back through the
 * view callbacks below. onCreate asks for the province and city data once, while onResume and each
 * successful change call refreshData, which either shows a placeholder (not logged in, no network)
 * or asks for the address list. The placeholder and the list share one area: showDefaultLayout and
 * hideDefaultLayout swap them and record in btnDefaultState what the placeholder button will do.
 * The add form cannot open until the province data has arrived.
 */
package com.alrania.judicial.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alrania.judicial.R;
import com.alrania.judicial.base.BaseActivity;
import com.alrania.judicial.been.AddAddressRequest;
import com.alrania.judicial.been.AddressBean;
import com.alrania.judicial.been.BaseResult;
import com.alrania.judicial.been.ReceiverAddressBean;
import com.alrania.judicial.contract.TGAddAddressContract;
import com.alrania.judicial.contract.TGReceivingAddressActivityContract;
import com.alrania.judicial.customView.CustomDialog;
import com.alrania.judicial.customView.TGCustomProgress;
import com.alrania.judicial.presenter.TGAddAddressPresenter;
import com.alrania.judicial.presenter.TGReceivingAddressPresenter;
import com.alrania.judicial.utils.TGCommonUtils;
import com.alrania.judicial.utils.TGConfig;
import com.alrania.judicial.utils.ToastUtil;
import com.alrania.judicial.utils.startusBarUtils.StatusBarCompat;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 收货地址：列表、设为默认、删除，以及添加新地址（省市来自 api/CityDate）
 * Opened by an activity page (bundle type "ActiveInterface"), the page closes once an address is
 * added, so the user is back on the activity.
 */
public class ReceivingAddressActivity extends BaseActivity implements TGReceivingAddressActivityContract.IReceivingAddressView,
        TGAddAddressContract.IAddAddressView {

    @BindView(R.id.btn_back)
    ImageView btnBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.add_receiving_address)
    LinearLayout add_receiving_address;
    @BindView(R.id.rv_receiving_address)
    RecyclerView rv_receiving_address;
    @BindView(R.id.iv_default)
    ImageView ivDefault;
    @BindView(R.id.tv_default_title)
    TextView tvDefaultTitle;
    @BindView(R.id.tv_default_msg)
    TextView tvDefaultMsg;
    @BindView(R.id.btn_default)
    Button btnDefault;
    @BindView(R.id.ll_content)
    LinearLayout ll_content;

    private Unbinder mBind;
    private Context mContext;
    /**
     * The placeholder layout, shown in place of ll_content whenever there is no list to show.
     */
    private View defaultView;
    private TGCustomProgress mProgress;
    private TGReceivingAddressPresenter mPresenter;
    private TGAddAddressPresenter mAddAddressPresenter;
    private AddressAdapter mAdapter;
    /**
     * Null until showProvinceAndCity runs. Each entry gives a province name and its city list, and
     * the add form reads entries by spinner position.
     */
    private List<AddressBean.InfoBean> mProvinces;
    /**
     * Read from the "type" extra and only compared with "ActiveInterface" after an add; it stays
     * null when the activity is started without extras.
     */
    private String mType;
    /**
     * What btn_default does: 0 retry (no network), 1 add an address (empty list), 2 log in.
     */
    private int btnDefaultState = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_receiving_address);
        // Binding must come before any use of the @BindView fields, for example tvTitle a few
        // lines below.
        mBind = ButterKnife.bind(this);
        mContext = this;
        StatusBarCompat.setStatusBarColor(this, Color.WHITE);
        StatusBarCompat.StatusBarLightMode(this);

        // getExtras can be null when no extras were passed. mType then stays null, and a
        // successful add reloads the list instead of closing the page.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            mType = extras.getString("type");
        }
        tvTitle.setText(R.string.title_receiving_address);
        defaultView = findViewById(R.id.layout_default);
        rv_receiving_address.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new AddressAdapter();
        rv_receiving_address.setAdapter(mAdapter);

        mProgress = new TGCustomProgress(mContext);
        mPresenter = new TGReceivingAddressPresenter(this);
        mAddAddressPresenter = new TGAddAddressPresenter(this);
        // Province data is requested once here rather than on every resume; showAddAddressDialog
        // asks again if it has not arrived.
        mPresenter.getCityData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on each resume means that coming back from LoginActivity, opened by the
        // placeholder button, shows the now-available list.
        refreshData();
    }

    /**
     * Login is checked before the network, so a logged-out user who is offline sees the login
     * placeholder (state 2), not the network one. Only when both checks pass is the list
     * requested; the reply lands in showReceivingAddress.
     */
    @Override
    protected void refreshData() {
        if (!TGConfig.getIsLogin()) {
            showDefaultLayout(2, R.string.address_no_login, R.string.address_to_login);
        } else if (!TGCommonUtils.isNetworkConnected(mContext)) {
            showDefaultLayout(0, R.string.default_no_network_title, R.string.default_no_network_btn);
        } else {
            mPresenter.getReceivingAddressData(TGConfig.getUserID(), TGConfig.getUserAuthKey());
        }
    }

    @OnClick({R.id.btn_back, R.id.add_receiving_address, R.id.btn_default})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.add_receiving_address:
                showAddAddressDialog();
                break;
            case R.id.btn_default:
                // While the list is visible btnDefaultState is -1, which matches no branch, so a
                // tap does nothing.
                if (btnDefaultState == 0) {
                    refreshData();
                } else if (btnDefaultState == 1) {
                    showAddAddressDialog();
                } else if (btnDefaultState == 2) {
                    Intent intent = new Intent(mContext, LoginActivity.class);
                    intent.putExtra("goToPageType", 0);
                    startActivity(intent);
                }
                break;
        }
    }

    /**
     * Stores state for btn_default's handler. The message line is visible only for state 0,
     * although its text is always set to the no-network message.
     */
    private void showDefaultLayout(int state, int titleRes, int btnRes) {
        btnDefaultState = state;
        ll_content.setVisibility(View.GONE);
        defaultView.setVisibility(View.VISIBLE);
        tvDefaultTitle.setText(titleRes);
        tvDefaultMsg.setVisibility(state == 0 ? View.VISIBLE : View.GONE);
        tvDefaultMsg.setText(R.string.default_no_network_msg);
        btnDefault.setText(btnRes);
    }

    /**
     * Resetting to -1 keeps an old placeholder action from firing once the list is back.
     */
    private void hideDefaultLayout() {
        btnDefaultState = -1;
        defaultView.setVisibility(View.GONE);
        ll_content.setVisibility(View.VISIBLE);
    }

    /**
     * The form for a new address; province and city are picked from the list loaded at start.
     */
    private void showAddAddressDialog() {
        // Province data not loaded yet, or loaded as null or empty: the form is not shown; a toast
        // asks the user to retry and the data is requested again.
        if (mProvinces == null || mProvinces.isEmpty()) {
            ToastUtil.showShortoastBottom(mContext, "正在获取省市数据，请稍后重试");
            mPresenter.getCityData();
            return;
        }
        View form = LayoutInflater.from(mContext).inflate(R.layout.dialog_add_address, null);
        final EditText etName = form.findViewById(R.id.et_receiver_name);
        final EditText etMobile = form.findViewById(R.id.et_receiver_mobile);
        final Spinner spProvince = form.findViewById(R.id.sp_province);
        final Spinner spCity = form.findViewById(R.id.sp_city);
        final EditText etAddress = form.findViewById(R.id.et_address);
        final CheckBox cbDefault = form.findViewById(R.id.cb_default);

        // Names keep the order of mProvinces, so a province spinner position indexes mProvinces
        // directly.
        List<String> provinceNames = new ArrayList<>();
        for (AddressBean.InfoBean province : mProvinces) {
            provinceNames.add(province.getProvince());
        }
        spProvince.setAdapter(new ArrayAdapter<>(mContext, android.R.layout.simple_spinner_dropdown_item, provinceNames));
        // A Spinner also reports its first selection (position 0), so the city spinner is filled
        // when the form appears. Each later province change swaps in a new city adapter, which
        // resets the chosen city.
        spProvince.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                List<String> cities = mProvinces.get(position).getCityList();
                // A province without a city list gets an empty city spinner. Its getSelectedItem
                // is then null, and saving stops with the prompt to pick a province and city.
                spCity.setAdapter(new ArrayAdapter<>(mContext, android.R.layout.simple_spinner_dropdown_item,
                        cities == null ? new ArrayList<String>() : cities));
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        // The buttons get null listeners here; the save handling is attached below, after show,
        // when getButton can return the button.
        final AlertDialog dialog = new AlertDialog.Builder(mContext)
                .setTitle(R.string.address_add)
                .setView(form)
                .setNegativeButton("取消", null)
                .setPositiveButton("保存", null)
                .create();
        dialog.show();
        // Set after show so a wrong entry keeps the form open.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String name = etName.getText().toString().trim();
                String mobile = etMobile.getText().toString().trim();
                String address = etAddress.getText().toString().trim();
                Object province = spProvince.getSelectedItem();
                Object city = spCity.getSelectedItem();
                // The checks run in order and stop at the first failure with a toast, leaving the
                // dialog and its entries in place; for example, a blank name is reported even when
                // the mobile number is also wrong.
                if (TextUtils.isEmpty(name)) {
                    ToastUtil.showShortoastBottom(mContext, "请输入收货人姓名");
                } else if (!TGCommonUtils.isMobileNO(mobile)) {
                    ToastUtil.showShortoastBottom(mContext, "请输入正确的手机号");
                } else if (province == null || city == null) {
                    ToastUtil.showShortoastBottom(mContext, "请选择所在省市");
                } else if (TextUtils.isEmpty(address)) {
                    ToastUtil.showShortoastBottom(mContext, "请输入详细地址");
                } else {
                    // The form is closed before the request goes out, and the presenter's reply
                    // arrives in showAddAddressResult.
                    dialog.dismiss();
                    // Province and city are sent as the selected spinner strings. The default flag
                    // is 1 when the box is checked and 0 otherwise.
                    mAddAddressPresenter.getAddAddressResult(new AddAddressRequest(TGConfig.getUserID(),
                            TGConfig.getUserAuthKey(), name, mobile, province.toString(), city.toString(),
                            address, cbDefault.isChecked() ? 1 : 0));
                }
            }
        });
    }

    /**
     * Sends nothing until the user confirms. OK sends the delete for the row's table id, and the
     * reply goes to showResult, which reloads the list on success.
     */
    private void deleteAddress(final ReceiverAddressBean.InfoBean item) {
        new CustomDialog.Builder(mContext, 2).setBody("确定删除该收货地址吗？")
                .setCancleText("取消")
                .setCancleOnClickListener(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .setOKText("删除")
                .setOkOnClickListener(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        mPresenter.deleteAddress(item.getTableId());
                    }
                }).creatDialog().show();
    }

    /**
     * A null or empty list clears the adapter and shows placeholder state 1, whose button opens
     * the add form; a non-empty list hides the placeholder first.
     */
    @Override
    public void showReceivingAddress(List<ReceiverAddressBean.InfoBean> beanList) {
        if (beanList == null || beanList.isEmpty()) {
            mAdapter.setNewData(null);
            showDefaultLayout(1, R.string.address_empty, R.string.address_add);
        } else {
            hideDefaultLayout();
            mAdapter.setNewData(beanList);
        }
    }

    /**
     * Reply of a delete or of a change of the default address.
     */
    @Override
    public void showResult(BaseResult result) {
        // Code "001" reloads from the server, so a deleted row disappears or the new default shows
        // its label. "100" logs the user out through exitLogin. Any other code shows the message
        // when there is one and otherwise does nothing.
        if ("001".equals(result.getMsgCode())) {
            refreshData();
        } else if ("100".equals(result.getMsgCode())) {
            exitLogin(result.getMsgContent());
        } else if (!TextUtils.isEmpty(result.getMsgContent())) {
            ToastUtil.showShortoastBottom(mContext, result.getMsgContent());
        }
    }

    @Override
    public void showProvinceAndCity(AddressBean result) {
        // A null info leaves mProvinces null, which showAddAddressDialog treats as not loaded yet.
        mProvinces = result.getInfo();
    }

    @Override
    public void showAddAddressResult() {
        ToastUtil.showShortoastBottom(mContext, "添加成功");
        // With mType null, "ActiveInterface".equals returns false and the list reloads.
        if ("ActiveInterface".equals(mType)) {
            finish();
        } else {
            refreshData();
        }
    }

    /**
     * Passes the server message to TGConfig.exitToLogin with 1 and closes this page.
     */
    @Override
    public void exitLogin(String info) {
        TGConfig.exitToLogin(mContext, info, 1);
        finish();
    }

    @Override
    public void showProgress() {
        mProgress.show(mContext, getString(R.string.progress_loading), true, null);
    }

    @Override
    public void hideProgress() {
        mProgress.hide();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the ButterKnife bindings after the base class has finished its own teardown.
        mBind.unbind();
    }

    /**
     * Declared as an inner class because row clicks need the outer presenter and deleteAddress.
     */
    private class AddressAdapter extends BaseQuickAdapter<ReceiverAddressBean.InfoBean, BaseViewHolder> {

        AddressAdapter() {
            super(R.layout.item_receiving_address);
        }

        @Override
        protected void convert(BaseViewHolder helper, final ReceiverAddressBean.InfoBean item) {
            helper.setText(R.id.tv_receiver_name, item.getReceiverName());
            helper.setText(R.id.tv_receiver_mobile, item.getMobile());
            // The three parts are joined with no separator, e.g. province, city and street run
            // together as one line.
            helper.setText(R.id.tv_receiver_address, item.getProvince() + item.getCity() + item.getAddress());
            TextView tvSetDefault = helper.getView(R.id.tv_set_default);
            // Status 1 is the default address; any other can be made the default.
            if (item.getStatus() == 1) {
                tvSetDefault.setText(R.string.address_is_default);
                // Rows are recycled, so a holder that last showed a non-default row would keep its
                // set-default click unless the listener is cleared here.
                tvSetDefault.setOnClickListener(null);
            } else {
                tvSetDefault.setText(R.string.address_set_default);
                tvSetDefault.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Asks for this row to become the default by sending status 1 with its
                        // table id; the reply comes through showResult.
                        mPresenter.changeDefaultAddress(item.getTableId(), 1);
                    }
                });
            }
            helper.getView(R.id.tv_delete).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    deleteAddress(item);
                }
            });
        }
    }
}
