/*
 * Builds a dialog with three playback quality rows (low, mid, high) and cancel and confirm
 * buttons. Builder setters store the button texts, the listeners and a key listener. creatDialog
 * reads the texts and the key listener once, but reads the button listeners only when a button is
 * tapped. Tapping a row stores its constant in the builder's videoType and restyles all three
 * rows. Confirm passes the stored value to the confirm listener. The window is sized against the
 * display of the Activity that must be passed as context.
 */
package com.alrania.judicial.customView;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alrania.judicial.R;

/**
 * 视频播放画质选择弹框
 */
public class SelectVideoTypeDialog extends Dialog {
    /**
     * These values are what the confirm listener receives as videoType.
     */
    public static final int VIDEO_TYPE_HIGH = 3;
    public static final int VIDEO_TYPE_MID = 2;
    public static final int VIDEO_TYPE_LOW = 1;

    public SelectVideoTypeDialog(Context context) {
        super(context);
    }

    public SelectVideoTypeDialog(Context context, int theme) {
        super(context, theme);
    }

    protected SelectVideoTypeDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    public static class Builder {
        private String ok;
        private String cansle;
        private onVideoTypeDialogConfirmListener okOnClickListener;
        private OnClickListener cancleOnClickListener;
        private Button mOK, mCancle;
        private TextView mTvLowVideoType, mTvMidVideoType, mTvHighVideoType, mTvTitle;
        private OnKeyListener onKeyListener;
        private Context context;
        /**
         * If no row is tapped, confirm reports VIDEO_TYPE_LOW (1), and the rows keep the styling
         * from the layout.
         */
        private int videoType = VIDEO_TYPE_LOW;

        public Builder(Context context) {
            this.context = context;
        }

        public SelectVideoTypeDialog creatDialog() {
            final SelectVideoTypeDialog dialog = new SelectVideoTypeDialog(context, R.style.Dialog);
            // 禁止外部点击的弹框消失
            dialog.setCanceledOnTouchOutside(false);

            // The key listener is attached only when set, so setOnKeyListener has no effect if
            // called after creatDialog.
            if (onKeyListener != null) {
                dialog.setOnKeyListener(onKeyListener);
            }

            View layout = LayoutInflater.from(context).inflate(R.layout.dialog_select_video_type, null);
            ViewGroup.LayoutParams viewGroup = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            dialog.addContentView(layout, viewGroup);

            mTvLowVideoType = layout.findViewById(R.id.tv_video_play_type_low);
            mTvLowVideoType.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    videoType = VIDEO_TYPE_LOW;
                    changeSelectViewStatus();
                }
            });

            mTvMidVideoType = layout.findViewById(R.id.tv_video_play_type_mid);
            mTvMidVideoType.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    videoType = VIDEO_TYPE_MID;
                    changeSelectViewStatus();
                }
            });

            mTvHighVideoType = layout.findViewById(R.id.tv_video_play_type_high);
            mTvHighVideoType.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    videoType = VIDEO_TYPE_HIGH;
                    changeSelectViewStatus();
                }
            });

            // 设置取消按钮
            mCancle = layout.findViewById(R.id.btn_cancle);
            // A null or empty text falls back to the default label. The same rule applies to the
            // confirm button below.
            if (TextUtils.isEmpty(cansle)) {
                mCancle.setText("取消");
            } else {
                mCancle.setText(cansle);
            }
            mCancle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // When a cancel listener is set, the dialog is not dismissed here, so that
                    // listener must dismiss it itself if needed.
                    if (cancleOnClickListener == null) {
                        dialog.dismiss();
                    } else {
                        cancleOnClickListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
                    }
                }
            });


            // 设置确定按钮
            mOK = layout.findViewById(R.id.btn_ok);
            if (TextUtils.isEmpty(ok)) {
                mOK.setText("确定");
            } else {
                mOK.setText(ok);
            }
            mOK.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // When a confirm listener is set, it receives the dialog, BUTTON_POSITIVE and
                    // the current videoType. It must dismiss the dialog itself if needed.
                    if (okOnClickListener == null) {
                        dialog.dismiss();
                    } else {
                        okOnClickListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE, videoType);
                    }
                }
            });

            Window dialogWindow = dialog.getWindow();
            // This cast throws ClassCastException if the builder was given a non-Activity context.
            Activity activity = (Activity) context;
            WindowManager wm = activity.getWindowManager();
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            dialogWindow.setGravity(Gravity.CENTER);
            // The width is 80% of the display width, truncated. For example, a 1080 px wide
            // display gives 864 px.
            lp.width = (int) (wm.getDefaultDisplay().getWidth() * 0.8); // 宽度
            dialogWindow.setAttributes(lp);

            dialog.setContentView(layout);
            return dialog;
        }

        private void changeSelectViewStatus() {
            // Exactly one row gets the selected style and the other two get the normal style. A
            // value other than the three constants changes nothing.
            switch (videoType) {
                case VIDEO_TYPE_LOW:
                    setViewSelect(mTvLowVideoType);
                    setViewNormal(mTvMidVideoType);
                    setViewNormal(mTvHighVideoType);
                    break;
                case VIDEO_TYPE_MID:
                    setViewSelect(mTvMidVideoType);
                    setViewNormal(mTvLowVideoType);
                    setViewNormal(mTvHighVideoType);

                    break;
                case VIDEO_TYPE_HIGH:
                    setViewSelect(mTvHighVideoType);
                    setViewNormal(mTvLowVideoType);
                    setViewNormal(mTvMidVideoType);
                    break;
            }
        }

        private void setViewSelect(TextView textView) {
            // The null check skips a row that was not found in the layout or is not built yet.
            if (textView != null) {
                textView.setTextColor(context.getResources().getColor(R.color.white));
                textView.setBackground(context.getResources().getDrawable(R.drawable.ganxinqu_grid_item_select_shape));
            }
        }

        private void setViewNormal(TextView textView) {
            if (textView != null) {
                textView.setTextColor(context.getResources().getColor(R.color.black));
                textView.setBackground(context.getResources().getDrawable(R.drawable.ganxinqu_grid_item_shape));
            }
        }

        /**
         * Like the other setters, this returns the builder so calls can be chained. Texts only
         * take effect if set before creatDialog.
         */
        public Builder setOKText(String OK) {
            this.ok = OK;
            return this;
        }

        public Builder setCancleText(String cancle) {
            this.cansle = cancle;
            return this;
        }

        public Builder setOkOnClickListener(onVideoTypeDialogConfirmListener listener) {
            this.okOnClickListener = listener;
            return this;
        }

        public Builder setCancleOnClickListener(OnClickListener okListener) {
            this.cancleOnClickListener = okListener;
            return this;
        }

        public Builder setOnKeyListener(DialogInterface.OnKeyListener onKeyListener) {
            this.onKeyListener = onKeyListener;
            return this;
        }
    }

    /**
     * Implemented by callers to receive the chosen quality constant along with the dialog and the
     * button id.
     */
    public interface onVideoTypeDialogConfirmListener {
        void onClick(DialogInterface dialogInterface, int which, int videoType);
    }
}
