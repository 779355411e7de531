/*
 * Asks the user for a nickname before joining a live class, then forwards to LiveNewActivity.
 * initData copies the session's intent extras into fields. The class-room button checks the
 * nickname, stores it with TGConfig and passes it on with the same extras, then closes this
 * screen. A soft keyboard listener also writes the keyboard height to shared preferences each time
 * the keyboard hides.
 */
package com.alrania.judicial.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alrania.judicial.R;
import com.alrania.judicial.base.BaseActivity;
import com.alrania.judicial.customView.EmotionKeyBoard.SoftKeyBoardListener;
import com.alrania.judicial.utils.DebugUtil;
import com.alrania.judicial.utils.TGConfig;
import com.alrania.judicial.utils.startusBarUtils.StatusBarCompat;

public class NickNameSettingActivity extends BaseActivity {
    @BindView(R.id.btn_back)
    ImageView btnBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.et_nick_name)
    EditText etNickName;
    @BindView(R.id.iv_clear_phone)
    ImageView ivClearPhone;
    @BindView(R.id.btn_to_class_room)
    Button btnToClassRoom;
    private Context context;
    private String Code;
    private String Domain;
    private String Num,serviceType,liveName,webUrl;
    private boolean isOpen;
    private String liveTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nick_name_setting);
        ButterKnife.bind(this);
        context = this;
        StatusBarCompat.setStatusBarColor(this, Color.WHITE);
        StatusBarCompat.StatusBarLightMode(this);
        // initData runs before initView, so the intent values are in the fields before any click
        // can use them.
        initData();
        initView();
    }

    private void initView() {
        tvTitle.setText(getResources().getText(R.string.title_open_class_nickname));
        SoftKeyBoardListener.setListener(NickNameSettingActivity.this, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {

            }

            // remember the keyboard height for the emotion keyboard
            @Override
            public void keyBoardHide(int height) {
                // Each hide overwrites the stored height with the one just reported; apply writes
                // asynchronously.
                getSharedPreferences(
                        "EmotionKeyboard", Context.MODE_PRIVATE)
                        .edit()
                        .putInt("soft_input_height", height)
                        .apply();
            }
        });
    }

    private String liveId;
    private String teacherName,endTime;

    /**
     * Missing string extras come back null and are forwarded as null; isOpen defaults to false.
     */
    private void initData() {
        Intent intent = getIntent();
        Code = intent.getStringExtra("Code");
        Domain = intent.getStringExtra("Domain");
        Num = intent.getStringExtra("Num");
        serviceType = intent.getStringExtra("ServiceType");
        liveName = intent.getStringExtra("LiveName");
        webUrl = intent.getStringExtra("WebUrl");
        isOpen = intent.getBooleanExtra("isOpen", false);
        liveTime = intent.getStringExtra("LiveTime");
        liveId = intent.getStringExtra("LiveId");
        teacherName = intent.getStringExtra("TeacherName");
        endTime = intent.getStringExtra("EndTime");
    }

    @OnClick({R.id.btn_back, R.id.iv_clear_phone, R.id.btn_to_class_room})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.iv_clear_phone:
                etNickName.setText("");
                break;
            case R.id.btn_to_class_room:
                String nickName = etNickName.getText().toString();
                // TextUtils.isEmpty rejects a zero-length name; the toast and early return leave
                // the screen open for another try.
                if (TextUtils.isEmpty(nickName)) {
                    Toast.makeText(context, "昵称不能为空哦", Toast.LENGTH_LONG).show();
                    return;
                }
                // length counts UTF-16 chars, so a 10-character Chinese name passes and an
                // 11-character one is refused.
                if (nickName.length() > 10) {
                    Toast.makeText(context, "昵称不能超过10个字符哦", Toast.LENGTH_LONG).show();
                    return;
                }
                // Every extra read in initData is sent on under the key it arrived with, plus
                // NickName.
                Intent intent = new Intent(context, LiveNewActivity.class);
                intent.putExtra("NickName", nickName);
                intent.putExtra("LiveName", liveName);
                intent.putExtra("Domain", Domain);
                intent.putExtra("Num", Num);
                intent.putExtra("Code", Code);
                intent.putExtra("ServiceType", serviceType);
                intent.putExtra("WebUrl", webUrl);
                intent.putExtra("isOpen", isOpen);
                intent.putExtra("LiveTime", liveTime);
                DebugUtil.e("LiveId", "nickname-----live = "+liveId);
                intent.putExtra("LiveId", liveId);
                intent.putExtra("TeacherName", teacherName);
                intent.putExtra("EndTime", endTime);
                // Stored before the next screen starts; finish then removes this screen, so
                // backing out of LiveNewActivity does not return here.
                TGConfig.setNickName(nickName);
                startActivity(intent);
                finish();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
