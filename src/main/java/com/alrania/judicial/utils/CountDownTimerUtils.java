package com.alrania.judicial.utils;

import android.graphics.Color;
import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * Drives a resend-code button. The TextView is disabled and grey while ticking, then its label,
 * clickability and colour are restored on finish.
 */
public class CountDownTimerUtils extends CountDownTimer
{
	private TextView mTextView;

	/**
	 * @param textView
	 *            The TextView
	 * @param millisInFuture
	 *            The number of millis in the future from the call to
	 *            {@link #start()} until the countdown is done and
	 *            {@link #onFinish()} is called.
	 * @param countDownInterval
	 *            The interval along the way to receive
	 *            {@link #onTick(long)} callbacks.
	 */
	public CountDownTimerUtils(TextView textView, long millisInFuture,
							   long countDownInterval)
	{
		super(millisInFuture, countDownInterval);
		this.mTextView = textView;
	}

	@Override
	public void onFinish()
	{
		mTextView.setText("获取验证码");
		// 设置可点击
		mTextView.setClickable(true);
		mTextView.setTextColor(Color.parseColor("#ff7966d2"));
	}

	@Override
	public void onTick(long millisUntilFinished)
	{
		mTextView.setClickable(false);
		// Integer division truncates, so 59,800 ms left shows 59.
		mTextView.setText(StringUtils.int2strOf2(millisUntilFinished / 1000)
				+ "秒后重新获取");
		mTextView.setTextColor(Color.parseColor("#999999"));
	}
}
