/*
 * Drives the screen where a signed-in user asks to re-take a course. onCreate builds the
 * loading-state overlay and the option picker, then refreshData loads the user's identity from
 * TGConfig and asks the presenter for the reread state. The presenter answers through the view
 * callbacks: showRereadState picks a blank page, an agreement dialog or the form, and in the form
 * case showRereadClass fills the course list. The picker's selection, the uploaded exam-result
 * image and the typed fields are held in the activity's fields until apply() checks them and sends
 * one ApplyRereadSubmitRequest.
 */
package com.alrania.judicial.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.alrania.judicial.R;
import com.alrania.judicial.base.BaseActivity;
import com.alrania.judicial.been.ApplyRereadSubmitRequest;
import com.alrania.judicial.been.BaseResultNew;
import com.alrania.judicial.been.OfferedClassResult;
import com.alrania.judicial.been.RereadStateResult;
import com.alrania.judicial.been.UploadPictureDataResult;
import com.alrania.judicial.contract.TGApplyRereadContract;
import com.alrania.judicial.customView.CustomDialog;
import com.alrania.judicial.customView.LoadingStatePage;
import com.alrania.judicial.customView.TGCustomProgress;
import com.alrania.judicial.presenter.TGApplyRereadPresenter;
import com.alrania.judicial.utils.DebugUtil;
import com.alrania.judicial.utils.TGConfig;
import com.alrania.judicial.utils.ToastUtil;
import com.alrania.judicial.utils.ZYPhotoUtils;
import com.alrania.judicial.utils.startusBarUtils.StatusBarCompat;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class ApplyRereadActivity extends BaseActivity implements TGApplyRereadContract.IApplyRereadView {

    private static final String TAG = "ApplyRereadActivity";

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.tv_class_reread)
    TextView tvClassReread;
    @BindView(R.id.tv_upload_examination_results)
    TextView tvUploadExaminationResults;
    @BindView(R.id.iv_upload_examination_results)
    ImageView ivUploadExaminationResults;
    @BindView(R.id.tv_mainly_explain)
    TextView tvMainlyExplain;
    @BindView(R.id.btn_apply)
    Button btnApply;
    @BindView(R.id.fl_content)
    FrameLayout flContent;
    @BindView(R.id.et_real_name)
    EditText etRealName;
    @BindView(R.id.et_id_card)
    EditText etIdCard;
    @BindView(R.id.et_class_adviser)
    EditText etClassAdviser;
    @BindView(R.id.et_remark)
    EditText etRemark;

    private Context mContext;
    private String userName;
    private String mobile;
    private int userId;
    /**
     * Zero means no course has been picked yet. apply() uses this to refuse submission, and only a
     * confirmed picker selection sets it.
     */
    private int newClassID;
    private int myClassID;
    private String packageName;
    private String remark;
    private int orderID;
    private String fullName;
    private String identityId;
    private String banZhuRen;
    /**
     * Holds the string returned by a successful upload in showUploadResult. An empty value blocks
     * apply().
     */
    private String imageFile;
    private TGCustomProgress mProgress;
    private LoadingStatePage loadingStatePage;
    private int reCount;
    /**
     * Backs the picker wheel, and onOptionsSelect indexes into it by position.
     * showRereadClassPickView refills it from rereadClassBeans before each show, so the positions
     * match what is on screen.
     */
    private ArrayList<OfferedClassResult.InfoBean> pickerViewBeans = new ArrayList<>();
    private ArrayList<OfferedClassResult.InfoBean> yearBeans = new ArrayList<>();
    private ArrayList<OfferedClassResult.InfoBean> offeredClassBeans = new ArrayList<>();
    /**
     * Filled only by showRereadClass on a "001" response, and kept as-is on any other code.
     */
    private ArrayList<OfferedClassResult.InfoBean> rereadClassBeans = new ArrayList<>();
    private OptionsPickerView mPvCustomOptions;

    private TGApplyRereadPresenter mPresenter;

    private List<LocalMedia> selectList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apply_reread);
        ButterKnife.bind(this);

        StatusBarCompat.setStatusBarColor(this, Color.WHITE);
        StatusBarCompat.StatusBarLightMode(this);
        mContext = this;
        initView();
    }

    private void initView() {
        tvTitle.setText("申请重读");

        // The overlay sits inside flContent and switches between login, blank, form and submitted
        // layouts. Its refresh hook reruns refreshData, and its login hook hands off to
        // readyGoToLogin.
        loadingStatePage = new LoadingStatePage(mContext) {

            @Override
            public void refresh() {
                refreshData();
            }

            @Override
            public void toLogin() {
                readyGoToLogin();
            }
        };
        flContent.addView(loadingStatePage);
        mProgress = new TGCustomProgress(mContext);

        // The picker is built once here and reused for every tap. Its custom-layout callback is
        // what assigns tv_title_pick, which showRereadClassPickView writes to.
        initCustomOptionPicker();

        refreshData();
    }

    private TextView tv_title_pick;

    private void initCustomOptionPicker() {//条件选择器初始化，自定义布局
        mPvCustomOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                if (pickerViewBeans.size() == 0) {
                    return;
                }
                // exists == 0 marks a course that already has a reread request. The toast is
                // shown, and the earlier selection and label stay as they were.
                int exists = pickerViewBeans.get(options1).getExists();
                if (exists == 0) {
                    ToastUtil.showShortoastBottom(mContext, "该课程已申请重读");
                    return;
                }
                String text = pickerViewBeans.get(options1).getPickerViewText();


                // These three values go into the submit request. A non-zero newClassID is also
                // what apply() takes as proof that a course was chosen.
                newClassID = pickerViewBeans.get(options1).getPackageID();
                orderID = pickerViewBeans.get(options1).getOrderID();
                packageName = pickerViewBeans.get(options1).getPackageName();
                tvClassReread.setText(text);

            }
        }).setLayoutRes(
                R.layout.pickerview_custom_options, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        final TextView tvCancle = (TextView) v.findViewById(R.id.tv_cancle);
                        final TextView tvConfirme = (TextView) v.findViewById(R.id.tv_confirme);
                        tv_title_pick = (TextView) v.findViewById(R.id.tv_title_pick);
                        tvConfirme.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // returnData reports the wheel's current positions to
                                // onOptionsSelect above, so the selection is stored before the
                                // picker closes. Cancel only dismisses and stores nothing.
                                mPvCustomOptions.returnData();
                                mPvCustomOptions.dismiss();
                            }
                        });
                        tvCancle.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                mPvCustomOptions.dismiss();
                            }
                        });
                    }
                }).build();


    }

    @Override
    protected void refreshData() {
        // The work goes ahead only when showNoLoginLayout returns true. Otherwise the overlay
        // keeps its own layout and nothing is requested. A new presenter is created on every
        // refresh.
        if (loadingStatePage.showNoLoginLayout()) {
            mPresenter = new TGApplyRereadPresenter(this);

            userName = TGConfig.getNickName();
            mobile = TGConfig.getUserPhone();
            // When the stored table id is empty, userId keeps its previous value, which is 0 on
            // the first call.
            if (!TextUtils.isEmpty(TGConfig.getUserTableId())) {
                userId = Integer.valueOf(TGConfig.getUserTableId());
            }

            tvUserName.setText(mobile);

            mPresenter.getRereadState(userId);

        }
    }

    /**
     * Hiding the keyboard first keeps it from sitting over the picker or the photo chooser.
     */
    @OnClick({R.id.btn_apply, R.id.item_upload_examination_results, R.id.item_class_reread, R.id.btn_back})
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.item_class_reread:
                hideSoftInput();
                showRereadClassPickView();
                break;
            case R.id.item_upload_examination_results:
                hideSoftInput();
                ZYPhotoUtils.PhotoExam(this);
                break;
            case R.id.btn_apply:
                apply();
                break;
            default:
                break;
        }
    }

    /**
     * The checks run in a fixed order, and the first failure shows its toast and returns, so one
     * tap reports one problem. For example, with a name and ID number typed but the adviser field
     * blank, only the adviser prompt appears and no request is sent. The remark is optional.
     */
    private void apply() {
        fullName = etRealName.getText().toString().trim();
        if (TextUtils.isEmpty(fullName)) {
            ToastUtil.showShortToastCenter(mContext, "请输入真实姓名");
            return;
        }

        identityId = etIdCard.getText().toString().trim();
        if (TextUtils.isEmpty(identityId)) {
            ToastUtil.showShortToastCenter(mContext, "请输入身份证号");
            return;
        }

        banZhuRen = etClassAdviser.getText().toString().trim();
        if (TextUtils.isEmpty(banZhuRen)) {
            ToastUtil.showShortToastCenter(mContext, "请输入班主任姓名");
            return;
        }
        remark = etRemark.getText().toString().trim();
        if (newClassID == 0) {
            ToastUtil.showShortToastCenter(mContext, "请选择重读课程");
            return;
        }

        if (TextUtils.isEmpty(imageFile)) {
            ToastUtil.showShortToastCenter(mContext, "请上传考试结果");
            return;
        }

        // Values are passed in the constructor's positional order. userName and mobile come from
        // refreshData, and orderID, newClassID and packageName come from the picker.
        ApplyRereadSubmitRequest request = new ApplyRereadSubmitRequest(userName, fullName, identityId, mobile, banZhuRen, userId, orderID, newClassID, packageName, imageFile, remark);
        mPresenter.applyCSubmit(request);
    }


    /**
     * The copy is taken at tap time, so a course list that arrives later is used on the next open.
     */
    private void showRereadClassPickView() {
        tv_title_pick.setText("选择重读课程");

        pickerViewBeans.clear();
        pickerViewBeans.addAll(rereadClassBeans);
        mPvCustomOptions.setPicker(pickerViewBeans);
        mPvCustomOptions.show();
    }

    /**
     * Shown for reread state 4. OK opens MyAgreementActivity with request code 10001, and
     * onActivityResult reruns refreshData when that screen returns RESULT_OK. Cancel and the back
     * key close this activity as well as the dialog.
     */
    private void showDialogForAgreement() {
        CustomDialog.Builder builder = new CustomDialog.Builder(mContext, 2);
        builder.setBody("您需要先签署完成协议再申请重读");
        builder.setOKText("去签署");
        builder.setOkOnClickListener(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                Bundle bundle = new Bundle();
                bundle.putInt("REQUESTCODE", 10001);
                readyGoForResult(MyAgreementActivity.class, 10001, bundle);
            }
        });
        builder.setCancleOnClickListener(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                finish();
            }
        });
        builder.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Checking repeat count 0 makes a held back key act once. Returning false leaves
                // the event unconsumed.
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                    dialog.dismiss();
                    finish();
                }
                return false;
            }
        });
        builder.creatDialog().show();
    }


    private void hideSoftInput() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
    }

    @Override
    public void showProgress() {
        mProgress.show(this, getString(R.string.progress_loading), true, null);
    }

    @Override
    public void hideProgress() {
        mProgress.hide();
    }

    @Override
    public void showInfo(String info) {
        DebugUtil.e(TAG, info);
    }

    @Override
    public void showRereadState(RereadStateResult data) {
        // A null or empty info list is treated the same as state 5.
        if (data.getInfo() == null || data.getInfo().size() <= 0) {
            loadingStatePage.showBlankLayout("未发现需要申请重读的课程，如有问题可联系班主任");
            return;
        }

        // Only the first entry's state decides the screen. Any state other than 3, 4 or 5 leaves
        // the overlay as it is.
        int reState = data.getInfo().get(0).getReState();
        switch (reState) {
            case 5://未发现需要申请重读的课程
                loadingStatePage.showBlankLayout("未发现需要申请重读的课程，如有问题可联系班主任");
                break;
            case 4://合同未签订
                showDialogForAgreement();
                break;
            case 3://可申请重读

                loadingStatePage.showSuccessLayout();
                // The course list is requested only once the form is showing, so the picker stays
                // empty until this response arrives.
                mPresenter.getRereadClass(userId);
                break;
            default:
                break;
        }


    }

    @Override
    public void showRereadClass(OfferedClassResult data) {
        if ("001".equals(data.getMsgCode())) {

            rereadClassBeans.clear();
            rereadClassBeans.addAll(data.getInfo());
        }

    }

    @Override
    public void showUploadResult(UploadPictureDataResult data) {

        // "001" is the success code. The returned info string is stored as imageFile and also
        // given to Glide as the image source. The thumbnail then replaces the text prompt.
        if (data.getMsgCode() != null && data.getMsgCode().equals("001")) {
            imageFile = data.getInfo();
            RequestOptions options = new RequestOptions();
            options.placeholder(R.drawable.icon_default_upload)
                    .error(R.drawable.icon_default_upload);
            Glide.with(mContext)
                    .load(imageFile)
                    .apply(options)
                    .into(ivUploadExaminationResults);//显示上传成功的图片
            ivUploadExaminationResults.setVisibility(View.VISIBLE);
            tvUploadExaminationResults.setVisibility(View.GONE);
        }
    }

    @Override
    public void showApplyCSubmit(BaseResultNew data) {

        // On success the form is replaced by a confirmation page, and RESULT_OK tells the calling
        // screen that a request was filed.
        if (TextUtils.equals("001", data.MsgCode)) {
            loadingStatePage.showEmptyApplyLayou("您的重读申请已经提交", "工作人员将会尽快处理您的申请\n如有疑问请联系客服或班主任");
            setResult(RESULT_OK);
        }
    }

    @Override
    public void showIKnow(BaseResultNew data) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results that are not RESULT_OK, such as a cancelled photo pick or an unsigned agreement,
        // are ignored.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:

                    selectList = PictureSelector.obtainMultipleResult(data);
                    // Each compressed item is uploaded on its own, and uncompressed items are
                    // skipped. Each successful upload overwrites imageFile, so when several
                    // succeed the one that answers last is kept.
                    for (LocalMedia media : selectList) {
                        if (media.isCompressed()) {
                            String compressPath = media.getCompressPath();
                            File file = new File(compressPath);
                            RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
                            MultipartBody.Part filePart = MultipartBody.Part.createFormData("file", file.getName(), requestBody);

                            mPresenter.uploadExamResult(Integer.parseInt(TGConfig.getUserTableId()), filePart);

                        }
                    }

                    break;
                case 10001:
                    refreshData(); //签字之后，触发结果返回，刷新页面
                    break;
                default:
                    break;
            }
        }
    }

}
