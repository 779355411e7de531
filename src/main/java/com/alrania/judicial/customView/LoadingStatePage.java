package com.alrania.judicial.customView;

import android.app.Activity;
import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.alrania.judicial.R;
import com.alrania.judicial.utils.TGCommonUtils;
import com.alrania.judicial.utils.TGConfig;

/**
 * Overlay page for the no-network, not-logged-in, logged-out, blank and notice states. Screens add
 * it to their content frame and ask show() or showNoLoginLayout() before each request: true means
 * the page got out of the way and the request may go; false means a state page is up. The button
 * calls refresh() or toLogin(), which the screen supplies.
 */
public abstract class LoadingStatePage extends FrameLayout {

    private TextView tvTitle;
    private TextView tvMsg;
    private Button btnDefault;
    /**
     * Title of the not-logged-in page.
     */
    private String login_string;

    public LoadingStatePage(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.layout_default, this, true);
        tvTitle = findViewById(R.id.tv_default_title);
        tvMsg = findViewById(R.id.tv_default_msg);
        btnDefault = findViewById(R.id.btn_default);
        login_string = context.getString(R.string.to_login_mess);
        // Touches on the page must not reach the content below it.
        setClickable(true);
        setVisibility(View.GONE);
    }

    /**
     * Retry from the no-network page.
     */
    public abstract void refresh();

    /**
     * Login from the login pages.
     */
    public abstract void toLogin();

    public void setLogin_string(String login_string) {
        this.login_string = login_string;
    }

    /**
     * Without a network shows the no-network page and returns false; otherwise hides the page and
     * returns true.
     */
    public boolean show() {
        if (!TGCommonUtils.isNetworkConnected(getContext())) {
            showPage(getContext().getString(R.string.default_no_network_title),
                    getContext().getString(R.string.default_no_network_msg),
                    getContext().getString(R.string.default_no_network_btn),
                    new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            refresh();
                        }
                    });
            return false;
        }
        showSuccessLayout();
        return true;
    }

    /**
     * Not logged in shows the login page and returns false; otherwise works as show().
     */
    public boolean showNoLoginLayout() {
        if (!TGConfig.getIsLogin()) {
            showPage(login_string, null, getContext().getString(R.string.default_exitlogin_btn), toLoginClick);
            return false;
        }
        return show();
    }

    /**
     * The session ended on the server: the stored login is cleared and the page offers login.
     */
    public void showExitLoginLayout(String msg) {
        TGConfig.exitToLogin();
        showPage(exitTitle(msg), null, getContext().getString(R.string.default_exitlogin_btn), toLoginClick);
    }

    /**
     * As showExitLoginLayout, but the button also closes the screen (used by the exam screens).
     */
    public void showExitLoginLayoutWithFinsh(String msg) {
        TGConfig.exitToLogin();
        showPage(exitTitle(msg), null, getContext().getString(R.string.default_exitlogin_btn), new OnClickListener() {
            @Override
            public void onClick(View v) {
                toLogin();
                if (getContext() instanceof Activity) {
                    ((Activity) getContext()).finish();
                }
            }
        });
    }

    /**
     * No data: the message alone, without a button.
     */
    public void showBlankLayout(String msg) {
        showPage(msg, null, null, null);
    }

    /**
     * No data, with a message whose linkWord opens the customer-service popup.
     */
    public void showBlankLayout(String title, String msg, String linkWord) {
        showPage(title, msg, null, null);
        int start = TextUtils.isEmpty(msg) || TextUtils.isEmpty(linkWord) ? -1 : msg.indexOf(linkWord);
        if (start >= 0) {
            SpannableString text = new SpannableString(msg);
            text.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    new CustomerServicePopupWindow(getContext()).show();
                }
            }, start, start + linkWord.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvMsg.setText(text);
            tvMsg.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }

    /**
     * Data is shown: the page gets out of the way.
     */
    public void showSuccessLayout() {
        setVisibility(View.GONE);
    }

    /**
     * A notice page with a title and a message, without a button.
     */
    public void showEmptyApplyLayou(String title, String msg) {
        showPage(title, msg, null, null);
    }

    /**
     * A notice page whose "我知道了" button runs the listener.
     */
    public void showEmptyApplyLayou(String title, String msg, OnClickListener listener) {
        showPage(title, msg, getContext().getString(R.string.default_iknow_btn), listener);
    }

    /**
     * A refusal page: the reason (remark) above the message, and a "重新申请" button.
     */
    public void showEmptyApplyLayou(String title, String remark, String msg, OnClickListener listener) {
        String text = TextUtils.isEmpty(remark) ? msg : remark + "\n" + msg;
        showPage(title, text, getContext().getString(R.string.default_reapply_btn), listener);
    }

    private String exitTitle(String msg) {
        return TextUtils.isEmpty(msg) ? getContext().getString(R.string.to_login_cjs_mess) : msg;
    }

    private final OnClickListener toLoginClick = new OnClickListener() {
        @Override
        public void onClick(View v) {
            toLogin();
        }
    };

    /**
     * Fills and shows the page; a null message or button text hides that view.
     */
    private void showPage(String title, String msg, String btnText, OnClickListener btnListener) {
        tvTitle.setText(title);
        tvMsg.setText(msg);
        tvMsg.setVisibility(TextUtils.isEmpty(msg) ? View.GONE : View.VISIBLE);
        btnDefault.setText(btnText);
        btnDefault.setOnClickListener(btnListener);
        btnDefault.setVisibility(TextUtils.isEmpty(btnText) ? View.GONE : View.VISIBLE);
        setVisibility(View.VISIBLE);
        bringToFront();
    }
}
