/*
 * Shows the logged-in user's profile and routes each row to its editor. The phone number, nickname
 * and avatar come from TGConfig at creation. All clicks go through onClick. The nickname editor
 * and the image picker report back in onActivityResult. A picked image is uploaded through the
 * presenter, and showUploadPicture stores the new image path and redraws the avatar.
 */
package com.alrania.judicial.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alrania.judicial.R;
import com.alrania.judicial.base.BaseActivity;
import com.alrania.judicial.been.UploadPictureDataResult;
import com.alrania.judicial.contract.TGUploadPictureContract;
import com.alrania.judicial.customView.TGCustomProgress;
import com.alrania.judicial.http.TGConsts;
import com.alrania.judicial.presenter.TGUploadPicturePresenter;
import com.alrania.judicial.utils.TGConfig;
import com.alrania.judicial.utils.ToastUtil;
import com.alrania.judicial.utils.ZYPhotoUtils;
import com.alrania.judicial.utils.startusBarUtils.StatusBarCompat;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * 个人资料：头像、昵称、手机号，修改密码和收货地址的入口
 */
public class PersonalCenterActivity extends BaseActivity implements TGUploadPictureContract.IUploadPictureView, View.OnClickListener {

    /**
     * It must differ from PictureConfig.CHOOSE_REQUEST, the other case in the same switch in
     * onActivityResult.
     */
    private static final int REQUEST_NICK_NAME = 1;

    private ImageView ivHead;
    private TextView tvNickName;
    private Context mContext;
    private TGCustomProgress mProgress;
    private TGUploadPicturePresenter mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_center);
        mContext = this;
        StatusBarCompat.setStatusBarColor(this, Color.WHITE);
        StatusBarCompat.StatusBarLightMode(this);

        ((TextView) findViewById(R.id.tv_title)).setText(R.string.title_personal_center);
        ivHead = findViewById(R.id.iv_head);
        tvNickName = findViewById(R.id.tv_nick_name);
        ((TextView) findViewById(R.id.tv_phone)).setText(TGConfig.getUserPhone());
        tvNickName.setText(TGConfig.getNickName());
        showHead();

        findViewById(R.id.btn_back).setOnClickListener(this);
        findViewById(R.id.item_head).setOnClickListener(this);
        findViewById(R.id.item_nick_name).setOnClickListener(this);
        findViewById(R.id.item_password).setOnClickListener(this);
        findViewById(R.id.item_address).setOnClickListener(this);

        mProgress = new TGCustomProgress(mContext);
        mPresenter = new TGUploadPicturePresenter(this);
    }

    /**
     * The avatar is drawn round. The placeholder and the error image are both the default head
     * drawable.
     */
    private void showHead() {
        RequestOptions options = new RequestOptions()
                .placeholder(R.drawable.head_portrait)
                .error(R.drawable.head_portrait)
                .circleCrop();
        String imgUrl = TGConfig.getImgUrl();
        // A stored path that does not start with "http" is taken as relative. For example,
        // "head/7.jpg" loads from TGConsts.Imgs_URL + "head/7.jpg", while a full http URL loads as
        // it is.
        Glide.with(mContext).load(imgUrl.startsWith("http") ? imgUrl : TGConsts.Imgs_URL + imgUrl).apply(options).into(ivHead);
    }

    @Override
    public void onClick(View v) {
        // The five rows and buttons registered in onCreate all arrive here, told apart by view id.
        switch (v.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.item_head:
                // The picked image is handled in onActivityResult under
                // PictureConfig.CHOOSE_REQUEST.
                ZYPhotoUtils.PhotoExam(this);
                break;
            case R.id.item_nick_name:
                Intent intent = new Intent(mContext, ModifyNickNameActivity.class);
                Bundle bundle = new Bundle();
                // The current label is passed under "name", and the editor's result is read back
                // under the same key.
                bundle.putString("name", tvNickName.getText().toString());
                intent.putExtras(bundle);
                startActivityForResult(intent, REQUEST_NICK_NAME);
                break;
            case R.id.item_password:
                // The password is reset through an SMS code to the account's phone.
                readyGo(FindPasswordActivity.class);
                break;
            case R.id.item_address:
                readyGo(ReceivingAddressActivity.class);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled result or one with no data changes nothing.
        if (resultCode != Activity.RESULT_OK || data == null) {
            return;
        }
        switch (requestCode) {
            case REQUEST_NICK_NAME:
                // Only the label is updated here; TGConfig is not written in this class.
                tvNickName.setText(data.getStringExtra("name"));
                break;
            case PictureConfig.CHOOSE_REQUEST:
                // As in ApplyRereadActivity: the compressed copy of the one picked image is sent.
                for (LocalMedia media : PictureSelector.obtainMultipleResult(data)) {
                    // Items without a compressed copy are skipped, so nothing is uploaded for
                    // them.
                    if (media.isCompressed()) {
                        File file = new File(media.getCompressPath());
                        RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
                        MultipartBody.Part filePart = MultipartBody.Part.createFormData("file", file.getName(), requestBody);
                        // The stored user id string is parsed to an int for the upload call.
                        mPresenter.getUploadPicture(Integer.parseInt(TGConfig.getUserTableId()), filePart);
                    }
                }
                break;
        }
    }

    @Override
    public void showUploadPicture(UploadPictureDataResult result) {
        // "001" is the success code. In that case the returned info is saved as the image path,
        // and showHead redraws the avatar from it.
        if ("001".equals(result.getMsgCode())) {
            //保存头像
            TGConfig.setImgUrl(result.getInfo());
            showHead();
            ToastUtil.showShortToastCenter(mContext, "头像修改成功");
        } else {
            // On any other code, the server's error message is shown.
            ToastUtil.showShortToastCenter(mContext, result.getErrMsg());
        }
    }

    @Override
    public void showInfo(String msg) {
        ToastUtil.showShortToastCenter(mContext, msg);
    }

    @Override
    public void showProgress() {
        mProgress.show(mContext, "正在上传...", true, null);
    }

    @Override
    public void hideProgress() {
        mProgress.hide();
    }
}
