/*
 * A bottom popup for rating a course's teacher and writing feedback. The commit button refuses
 * blank text with a toast. Otherwise it dismisses the popup and passes the star rating, the course
 * type's ordinal and the trimmed text to the listener. The close label dismisses the popup and
 * calls onClose. show() casts the stored context to Activity, so the popup must be built with an
 * Activity.
 */
package com.alrania.judicial.customView;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.RatingBar;
import android.widget.Toast;

import com.alrania.judicial.R;

/**
 * 课程反馈弹窗：给老师打分（1–5 星）并填写意见，提交后交给 CommiterListener。
 */
public class FeedBackPopupWindow extends PopupWindow {

    /**
     * 反馈的课程类型
     */
    public enum FeedBackTapy {
        /**
         * onCommit receives this constant's ordinal as feedbackType, so reordering the constants
         * changes the numbers sent.
         */
        FreeClass
    }

    /**
     * typeIndex is the teacher rating (1–5), feedbackType the ordinal of the FeedBackTapy.
     */
    public interface CommiterListener {
        void onCommit(int typeIndex, int feedbackType, String feedBack);

        void onClose();
    }

    private final Context mContext;
    private CommiterListener mCommiterListener;

    public FeedBackPopupWindow(final Context context, final FeedBackTapy tapy) {
        super(context);
        mContext = context;
        View view = LayoutInflater.from(context).inflate(R.layout.popup_feedback, null);
        final RatingBar ratingBar = view.findViewById(R.id.rb_feedback_teacher);
        final EditText editText = view.findViewById(R.id.et_feedback);
        view.findViewById(R.id.btn_feedback_commit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Text made only of whitespace trims to empty and counts as blank.
                String content = editText.getText().toString().trim();
                if (TextUtils.isEmpty(content)) {
                    Toast.makeText(mContext, R.string.feedback_empty, Toast.LENGTH_SHORT).show();
                    return;
                }
                // With either button the popup closes before the listener is told.
                dismiss();
                if (mCommiterListener != null) {
                    // getRating() returns a float, and the cast drops any fraction, so a 3.5-star
                    // rating is sent as 3.
                    mCommiterListener.onCommit((int) ratingBar.getRating(), tapy.ordinal(), content);
                }
            }
        });
        view.findViewById(R.id.tv_feedback_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (mCommiterListener != null) {
                    mCommiterListener.onClose();
                }
            }
        });
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // focusable so the text field gets the keyboard
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Resize mode makes the popup's window shrink when the keyboard opens, instead of the
        // keyboard covering the text field.
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    public void setCommiterListener(CommiterListener commiterListener) {
        mCommiterListener = commiterListener;
    }

    /**
     * Shows it at the bottom of the activity's window.
     */
    public void show() {
        showAtLocation(((Activity) mContext).getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }
}
