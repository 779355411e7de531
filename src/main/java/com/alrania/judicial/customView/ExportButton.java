/*
 * A centred text button that keeps an export state and moves it on click. Normal or paused goes to
 * loading and calls onLoadingTask. Loading goes to paused and calls onPauseTask. Finished stays
 * finished and calls onFinishTask. Other changes, such as reaching STATE_FINISH, come from the
 * caller through setCurrentState, which also sets the label.
 */
package com.alrania.judicial.customView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.alrania.judicial.R;

/**
 * 导出 PDF 按钮：0 未导出、1 导出中、2 已暂停、3 已导出。
 * A click starts or resumes the export (onLoadingTask), pauses it (onPauseTask), or, once
 * exported, hands the file on (onFinishTask).
 */
public class ExportButton extends AppCompatTextView {

    private static final int STATE_NORMAL = 0;
    private static final int STATE_LOADING = 1;
    private static final int STATE_PAUSE = 2;
    public static final int STATE_FINISH = 3;

    private int mState = STATE_NORMAL;
    private StateChangeListener mStateChangeListener;

    /**
     * 导出状态变化的回调
     */
    public interface StateChangeListener {
        void onPauseTask();

        void onFinishTask();

        void onLoadingTask();
    }

    public ExportButton(Context context) {
        this(context, null);
    }

    public ExportButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setCurrentState(STATE_NORMAL);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a listener a click changes nothing, neither the state nor the label.
                if (mStateChangeListener == null) {
                    return;
                }
                switch (mState) {
                    case STATE_LOADING:
                        // The state is changed before the listener runs, so a setCurrentState call
                        // made inside the listener is the one that sticks.
                        setCurrentState(STATE_PAUSE);
                        mStateChangeListener.onPauseTask();
                        break;
                    case STATE_FINISH:
                        mStateChangeListener.onFinishTask();
                        break;
                    // This branch takes normal, paused and any value outside 0–3, so an unknown
                    // state starts loading on click.
                    default:
                        setCurrentState(STATE_LOADING);
                        mStateChangeListener.onLoadingTask();
                        break;
                }
            }
        });
    }

    /**
     * Sets the state (0–3 as above) and its label.
     */
    public void setCurrentState(int state) {
        mState = state;
        switch (state) {
            case STATE_LOADING:
                setText(R.string.export_pdf_loading);
                break;
            case STATE_PAUSE:
                setText(R.string.export_pdf_pause);
                break;
            case STATE_FINISH:
                setText(R.string.export_pdf_finish);
                break;
            // Any value other than 1–3 shows the plain export label, but mState keeps the value
            // exactly as given.
            default:
                setText(R.string.export_pdf);
                break;
        }
    }

    public void setStateChangeListener(StateChangeListener stateChangeListener) {
        mStateChangeListener = stateChangeListener;
    }
}
