/*
 * Draws a gray ring, a red progress arc over it, and a centred label made of a bold number
 * followed by a smaller unit string. Each setter clamps or null-guards its value and calls
 * invalidate(), and onDraw derives all geometry from the current size and padding on every draw,
 * so changing a value needs no new layout pass.
 */
package com.alrania.judicial.customView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.alrania.judicial.R;
import com.alrania.judicial.utils.DensityUtil;

/**
 * 圆形进度条：灰色底环上画进度弧（0–100），中间是数字 mText，后面跟着小字 progressText（默认 "%"）。
 */
public class CircleProgressView extends View {

    private Paint mRingPaint;
    private Paint mProgressPaint;
    private Paint mTextPaint;
    private Paint mUnitPaint;
    private final RectF mOval = new RectF();

    private int mProgress;
    private String mText = "";
    private String mProgressText = "%";

    public CircleProgressView(Context context) {
        super(context);
        init(context);
    }

    public CircleProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        // Both ring paints share one 8dp stroke; onDraw subtracts this width from the diameter so
        // the stroke, centred on the oval's edge, stays inside the padded area.
        float stroke = DensityUtil.dip2px(context, 8);
        mRingPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mRingPaint.setStyle(Paint.Style.STROKE);
        mRingPaint.setStrokeWidth(stroke);
        mRingPaint.setColor(context.getResources().getColor(R.color.color_e8e8e8));

        mProgressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mProgressPaint.setStyle(Paint.Style.STROKE);
        mProgressPaint.setStrokeWidth(stroke);
        mProgressPaint.setStrokeCap(Paint.Cap.ROUND);
        mProgressPaint.setColor(context.getResources().getColor(R.color.color_ff5848));

        mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mTextPaint.setColor(context.getResources().getColor(R.color.color_222222));
        mTextPaint.setTextSize(DensityUtil.sp2px(context, 28));
        mTextPaint.setFakeBoldText(true);

        mUnitPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mUnitPaint.setColor(context.getResources().getColor(R.color.color_666666));
        mUnitPaint.setTextSize(DensityUtil.sp2px(context, 13));
    }

    /**
     * Progress in percent; values outside 0–100 are drawn as 0 or a full ring.
     */
    public void setProgress(int progress) {
        // Example: 150 becomes 100 and -5 becomes 0.
        mProgress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    /**
     * The number shown in the middle.
     */
    public void setmText(String text) {
        mText = text == null ? "" : text;
        invalidate();
    }

    /**
     * The small text after the number; "" shows the number alone.
     */
    public void setProgressText(String progressText) {
        mProgressText = progressText == null ? "" : progressText;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Asks for 120dp on each side; resolveSize gives an EXACTLY spec its own size and caps the
        // request at an AT_MOST spec's size.
        int size = DensityUtil.dip2px(getContext(), 120);
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Example: a 120px square with no padding and an 8px stroke gives a 112px circle whose
        // stroke reaches exactly to the view's edges.
        float diameter = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(),
                getHeight() - getPaddingTop() - getPaddingBottom()) - mRingPaint.getStrokeWidth();
        // Padding or stroke larger than the view leaves nothing drawn, text included.
        if (diameter <= 0) {
            return;
        }
        float cx = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
        float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        mOval.set(cx - diameter / 2, cy - diameter / 2, cx + diameter / 2, cy + diameter / 2);
        canvas.drawArc(mOval, 0, 360, false, mRingPaint);
        if (mProgress > 0) {
            // from twelve o'clock, clockwise
            canvas.drawArc(mOval, -90, 360f * mProgress / 100, false, mProgressPaint);
        }
        float textWidth = mTextPaint.measureText(mText);
        float unitWidth = mUnitPaint.measureText(mProgressText);
        // The number and unit are centred together as one run, the unit starting where the number
        // ends.
        float x = cx - (textWidth + unitWidth) / 2;
        Paint.FontMetrics fm = mTextPaint.getFontMetrics();
        // Moving the baseline by half of ascent plus descent centres the number's glyph box
        // vertically; the smaller unit shares this baseline.
        float baseline = cy - (fm.ascent + fm.descent) / 2;
        canvas.drawText(mText, x, baseline, mTextPaint);
        canvas.drawText(mProgressText, x + textWidth, baseline, mUnitPaint);
    }
}
