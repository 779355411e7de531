/*
 * Base activity that adds lifecycle logging, paired statistics calls, optional EventBus refresh,
 * navigation helpers and mock-exam state handling. getMockState turns a numeric type flag and
 * server state into a string code. Three switches then read that code: showDefaultBtnBg styles the
 * action button, onClickHandIn enters the exam or opens a test report, and onClickReport explains
 * why no report exists or opens the mock report. Subclasses opt in to EventBus by overriding
 * isRegisterEventBus and react to refresh broadcasts by overriding refreshData.
 */
package com.alrania.judicial.base;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.alrania.judicial.R;
import com.alrania.judicial.activity.LoginActivity;
import com.alrania.judicial.activity.MockExamsQuestionsActivity;
import com.alrania.judicial.activity.MockReportActivity;
import com.alrania.judicial.activity.TestReportActivity;
import com.alrania.judicial.been.UserAnswer;
import com.alrania.judicial.customView.ErrorProneDialog;
import com.alrania.judicial.utils.EventBusUtil;
import com.alrania.judicial.utils.IntentUtils;
import com.alrania.judicial.utils.QuestionsManager;
import com.alrania.judicial.utils.StatisticsUtils;
import com.alrania.judicial.utils.TGCommonUtils;
import com.alrania.judicial.utils.TGPreferences;
import com.alrania.judicial.utils.ToastUtil;
import com.alrania.judicial.utils.log.LogUtils;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;


public class BaseActivity extends AppCompatActivity {

    /**
     * Built from the runtime subclass, so each screen logs under its own simple class name rather
     * than "BaseActivity".
     */
    public final String TAG = this.getClass().getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogUtils.i(TAG + "  onCreate");
        // Registration happens only when a subclass returns true from isRegisterEventBus, and the
        // isRegistered check skips an instance that is already registered.
        if (isRegisterEventBus() && !EventBusUtil.isRegistered(this)) {
            EventBusUtil.register(this);
        }
    }


    /**
     * Delivered on the main thread, so refreshData may touch views directly. Only the exact string
     * "evenbus_tag_refresh" triggers a refresh, and every other String event is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(String msg) {
        if (msg.equals("evenbus_tag_refresh")) {
            refreshData();
        }
    }


    /**
     * Defaults to false, so a subclass gets no events unless it overrides this. The override must
     * return the same value in onCreate and onDestroy, or registration and unregistration will not
     * pair up.
     */
    protected boolean isRegisterEventBus() {
        return false;
    }


    /**
     * Empty hook where subclasses put their reload logic. It runs whenever the refresh event
     * arrives.
     */
    protected void refreshData() {
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        LogUtils.i(TAG + "  onDestroy");
        // Mirrors onCreate: it unregisters only if this screen opted in and is still registered,
        // so the bus drops its reference to the destroyed activity.
        if (isRegisterEventBus() && EventBusUtil.isRegistered(this)) {
            EventBusUtil.unregister(this);
        }

    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

    }


    @Override
    protected void onResume() {
        super.onResume();
        LogUtils.i(TAG + "  onResume");
        // Paired with the end call in onPause, and both pass the same simple class name so the two
        // calls match for one screen.
        StatisticsUtils.startStatis4Activity(this.getClass().getSimpleName(), this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        LogUtils.i(TAG + "  onPause");
        StatisticsUtils.endStatis4Activity(this.getClass().getSimpleName(), this);
    }

    /**
     * 只跳转  但是当前页面不关闭
     *
     * @param obj 跳转到的页面的class对象
     */
    protected void readyGo(Class<?> obj) {
        Intent intent = new Intent(this, obj);
        startActivity(intent);
    }


    /**
     * 只跳转  但是当前页面不关闭，可携带参数
     *
     * @param obj
     */
    protected void readyGo(Class<?> obj, Bundle bundle) {
        Intent intent = new Intent(this, obj);
        // A null bundle is allowed, and the intent is then sent without extras.
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);

    }

    /**
     * 只跳转  但是当前页面关闭
     *
     * @param activityClass
     */
    protected void readyGoThenKill(Class<?> activityClass) {
        Intent intent = new Intent(this, activityClass);
        // The target is started before finish, so this screen leaves the back stack and Back does
        // not return here.
        startActivity(intent);
        this.finish();

    }

    /**
     * 只跳转  但是当前页面关闭，可携带参数
     *
     * @param activityClass
     */
    protected void readyGoThenKill(Class<?> activityClass, Bundle bundle) {
        Intent intent = new Intent(this, activityClass);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
        finish();
    }

    /**
     * 只跳转  有回传页面
     *
     * @param obj
     * @param requestCode
     */
    protected void readyGoForResult(Class<?> obj, int requestCode) {
        Intent intent = new Intent(this, obj);
        // The result comes back through onActivityResult with the same requestCode, which callers
        // use to tell several pending launches apart.
        startActivityForResult(intent, requestCode);
    }


    /**
     * 只跳转  有回传页面
     *
     * @param obj
     * @param requestCode
     * @param bundle
     */
    protected void readyGoForResult(Class<?> obj, int requestCode, Bundle bundle) {
        Intent intent = new Intent(this, obj);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivityForResult(intent, requestCode);
    }

    @SuppressWarnings("WeakerAccess")
    protected void readyGoToLogin() {

        Intent intent = new Intent(BaseActivity.this, LoginActivity.class);
        // Marks the launch with goToPageType 1 and keeps the calling screen open beneath the login
        // screen.
        intent.putExtra("goToPageType", 1);
        startActivity(intent);
    }

    /**
     * Handles a tap on the mock-exam button, keyed by the code from getMockState. "03", and "13"
     * with no stored answers, only show the overtime toast. "13" with answers and "12" open the
     * question screen for pagerid, and "16" opens the test report for reportID. Any other code,
     * including "", does nothing, and state must not be null because switching on a null String
     * throws NullPointerException.
     */
    protected void onClickHandIn(String state, int pagerid, String reportID) {
        switch (state) {
            case "03":
                ToastUtil.showShortToastCenter(this, TGCommonUtils.getString(this, R.string.overtime));
                break;
            case "13":
                // Reads answers already saved for this paper id. The attempt is resumed only when
                // at least one answer is stored.
                List<UserAnswer.LstTExamSubjectsBean> exams = QuestionsManager.getSingleton().getAllMockExamAnswers(String.valueOf(pagerid));
                if (exams == null || exams.size() <= 0) {

                    ToastUtil.showShortToastCenter(this, TGCommonUtils.getString(this, R.string.overtime));

                } else {
                    Intent intent = new Intent(this, MockExamsQuestionsActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putInt("MOCK_EXAMS_PAGERID", pagerid);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
                break;
            case "12":
                // Clears the cannot_test preference before entering the exam for state "12".
                TGPreferences.setBooleanValue("cannot_test", false);
                // Case "16" uses intent1 because variables declared directly in a switch case stay
                // in scope for the rest of the switch block.
                Intent intent = new Intent(this, MockExamsQuestionsActivity.class);
                Bundle bundle = new Bundle();
                bundle.putInt("MOCK_EXAMS_PAGERID", pagerid);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            case "16":
                // This branch passes the report id with the tag "MOCK_REPORT", while the exam
                // branches pass the numeric paper id.
                Intent intent1 = new Intent(this, TestReportActivity.class);
                intent1.putExtra("reportID", reportID);
                intent1.putExtra("tag", "MOCK_REPORT");
                startActivity(intent1);
                break;

        }
    }

    /**
     * Handles a tap on the report button. Codes "0", "1", "02", "12" and "13" say the report opens
     * only after the exam ends, and "03" to "06" and "15" say the user did not take this mock.
     * "14" says the report comes ten minutes after all candidates submit. Only "16" opens
     * MockReportActivity, passing pagerid, and unknown codes do nothing.
     */
    protected void onClickReport(String state, int pagerid, String reportID) {
        switch (state) {
            case "0":
                ToastUtil.showShortToastCenter(this, "考试结束后方可查看模考报告");
                break;
            case "1":
                ToastUtil.showShortToastCenter(this, "考试结束后方可查看模考报告");
                break;
            case "02":
                ToastUtil.showShortToastCenter(this, "考试结束后方可查看模考报告");
                break;
            case "03":
                ToastUtil.showShortToastCenter(this, "您未参加本次模考，请关注下期模考");
                break;
            case "04":
                ToastUtil.showShortToastCenter(this, "您未参加本次模考，请关注下期模考");
                break;
            case "05":
                ToastUtil.showShortToastCenter(this, "您未参加本次模考，请关注下期模考");
                break;
            case "06":
                ToastUtil.showShortToastCenter(this, "您未参加本次模考，请关注下期模考");
                break;
            case "12":
                ToastUtil.showShortToastCenter(this, "考试结束后方可查看模考报告");
                break;
            case "13":
                ToastUtil.showShortToastCenter(this, "考试结束后方可查看模考报告");
                break;
            case "14":
                ToastUtil.showShortToastCenter(this, "系统将在全体考生提交试卷10分钟后生成报告，请耐心等待");
                break;
            case "15":
                ToastUtil.showShortToastCenter(this, "您未参加本次模考，请关注下期模考");
                break;
            case "16":
                Intent intent = new Intent(this, MockReportActivity.class);
                Bundle bundle = new Bundle();
                bundle.putInt("MOCK_EXAMS_PAGERID", pagerid);
                intent.putExtras(bundle);
                startActivity(intent);
                break;

        }
    }

    /**
     * Codes "0", "02", "03", "12", "13" and "16" use tg_color1 text on model_join_shape. "1" uses
     * white on shape_red_bt, and "04", "05", "06", "14" and "15" use white on shape_grey_bt. An
     * unknown code leaves the view's previous colour, background and text unchanged.
     */
    protected void showDefaultBtnBg(TextView textView, String state) {
        switch (state) {
            case "0":
                textView.setTextColor(getResources().getColor(R.color.tg_color1));
                textView.setBackgroundResource(R.drawable.model_join_shape);
                textView.setText(TGCommonUtils.getString(this, R.string.to_sing_up));
                break;
            case "1":
                textView.setTextColor(getResources().getColor(R.color.color_white));
                textView.setBackgroundResource(R.drawable.shape_red_bt);
                textView.setText(TGCommonUtils.getString(this, R.string.sing_up_success));
                break;
            case "02":
                textView.setTextColor(getResources().getColor(R.color.tg_color1));
                textView.setBackgroundResource(R.drawable.model_join_shape);
                textView.setText(TGCommonUtils.getString(this, R.string.to_sing_up));
                break;
            case "03":
                textView.setTextColor(getResources().getColor(R.color.tg_color1));
                textView.setBackgroundResource(R.drawable.model_join_shape);
                textView.setText(TGCommonUtils.getString(this, R.string.in_exam));
                break;
            case "04":
                textView.setTextColor(getResources().getColor(R.color.color_white));
                textView.setBackgroundResource(R.drawable.shape_grey_bt);
                textView.setText(TGCommonUtils.getString(this, R.string.endExam));
                break;
            case "05":
                textView.setTextColor(getResources().getColor(R.color.color_white));
                textView.setBackgroundResource(R.drawable.shape_grey_bt);
                textView.setText(TGCommonUtils.getString(this, R.string.endExam));
                break;
            case "06":
                textView.setTextColor(getResources().getColor(R.color.color_white));
                textView.setBackgroundResource(R.drawable.shape_grey_bt);
                textView.setText(TGCommonUtils.getString(this, R.string.endExam));
                break;
            case "12":
                textView.setTextColor(getResources().getColor(R.color.tg_color1));
                textView.setBackgroundResource(R.drawable.model_join_shape);
                textView.setText(TGCommonUtils.getString(this, R.string.startExam));
                break;
            case "13":
                textView.setTextColor(getResources().getColor(R.color.tg_color1));
                textView.setBackgroundResource(R.drawable.model_join_shape);
                textView.setText(TGCommonUtils.getString(this, R.string.in_exam));
                break;
            case "14":
                textView.setTextColor(getResources().getColor(R.color.color_white));
                textView.setBackgroundResource(R.drawable.shape_grey_bt);
                textView.setText(TGCommonUtils.getString(this, R.string.commit));
                break;
            case "15":
                textView.setTextColor(getResources().getColor(R.color.color_white));
                textView.setBackgroundResource(R.drawable.shape_grey_bt);
                textView.setText(TGCommonUtils.getString(this, R.string.endExam));
                break;
            case "16":
                textView.setTextColor(getResources().getColor(R.color.tg_color1));
                textView.setBackgroundResource(R.drawable.model_join_shape);
                textView.setText(TGCommonUtils.getString(this, R.string.show_explain));
                break;

        }
    }

    public void vipDialog(Context context) {
        // Builds the dialog on the given context and shows it at once. Cancel only dismisses it,
        // while OK dismisses it and then calls toLeyu, which starts the phone action through
        // IntentUtils.dialKFPhone. The context must be able to host a dialog window.
        Dialog netErrorDialog = new ErrorProneDialog.Builder(context)
                .setBody(TGCommonUtils.getString(context, R.string.error_prone_des))
                .setCancleOnClickListener(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .setOKText("咨询学习规划师")

                .setOkOnClickListener(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        toLeyu("10100850");
                    }
                }).creatDialog();
        netErrorDialog.show();
    }

    public void toLeyu(String tel) {
        IntentUtils.dialKFPhone(this);
    }

    /**
     * Flag 0 maps states 1, 2, 3, 4, 5 and 7 to "05", "04", "02", "0", "03" and "06", and flag 1
     * maps them to "15", "14", "12", "1", "13" and "16". Any other flag or state, such as 6,
     * yields "", which matches no case in the three switches. Example: flag 1 with state 3 gives
     * "12", so the button reads startExam and a tap opens the exam.
     */
    protected String getMockState(int mockTypeFlag, int mockstate) {
        String state = "";
        if (mockTypeFlag == 0) {
            if (mockstate == 1) {
                state = "05";
            } else if (mockstate == 2) {
                state = "04";
            } else if (mockstate == 3) {
                state = "02";
            } else if (mockstate == 4) {
                state = "0";
            } else if (mockstate == 5) {
                state = "03";
            } else if (mockstate == 7) {
                state = "06";
            }
        } else if (mockTypeFlag == 1) {
            if (mockstate == 1) {
                state = "15";
            } else if (mockstate == 2) {
                state = "14";
            } else if (mockstate == 3) {
                state = "12";
            } else if (mockstate == 4) {
                state = "1";
            } else if (mockstate == 5) {
                state = "13";
            } else if (mockstate == 7) {
                state = "16";
            }
        }
        return state;
    }
}
