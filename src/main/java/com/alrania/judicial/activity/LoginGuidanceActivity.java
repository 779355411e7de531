/*
 * Entry screen with three choices: open the register screen, open the login screen with a
 * page-type extra of 1, or go to MainActivity without signing in. A string event
 * "evenbus_tag_refresh" also sends the user to MainActivity and closes this screen.
 */
package com.alrania.judicial.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alrania.judicial.R;
import com.alrania.judicial.base.BaseActivity;

public class LoginGuidanceActivity extends BaseActivity {


    @BindView(R.id.btn_login)
    Button btnLogin;
    @BindView(R.id.btn_register)
    Button btnRegister;
    @BindView(R.id.btn_look_around)
    TextView btnLookAround;


    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_guidance);
        // Binding must follow setContentView, because the views it looks up exist only after the
        // layout is inflated.
        ButterKnife.bind(this);

    }

    /**
     * One handler serves all three controls and picks the action by the clicked view's id.
     */
    @OnClick({R.id.btn_login,R.id.btn_look_around,R.id.btn_register})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_register:
                readyGo(RegisterActivity.class);
                break;
            case R.id.btn_login:
                Bundle bundle = new Bundle();
                // LoginActivity receives goToPageType as 1 in its extras bundle.
                bundle.putInt("goToPageType",1);
                readyGo(LoginActivity.class,bundle);
                break;
            case R.id.btn_look_around:
                goToMain();
                break;
        }
    }

    /**
     * 去主页
     */
    private void goToMain() {
        Intent intent = new Intent(this, MainActivity.class);
        // With CLEAR_TOP and SINGLE_TOP, a MainActivity already in the task is kept and receives
        // onNewIntent, and the activities above it are removed; with no PARAS_Position extra, its
        // onNewIntent falls back to tab 0.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
        // Finishing keeps this screen out of the back stack, so back on the main screen does not
        // return here.
        finish();
    }

    @Override
    public void onEvent(String event) {
        if (event.equals("evenbus_tag_refresh")) {
            goToMain();
            finish();
        }
    }
}
