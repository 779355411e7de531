/*
 * Draws a bar chart on a Canvas: axes, two horizontal guide lines, bottom and left labels, one bar
 * per value and a unit caption. Callers pass values, left labels and the full-scale value through
 * upData, and bottom labels through upDateTextForX. onDraw draws nothing until all three arrays
 * are set. Every position is recomputed in onDraw from the current view size and the fixed pixel
 * margins set in init.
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
 * 柱状图
 */

public class HistogramView extends View {

    /**
     * X轴 画笔
     **/
    private Paint mPaint_X;
    /**
     * Y轴 画笔
     **/
    private Paint mPaint_Y;
    /**
     * 辅助线 画笔
     **/
    private Paint mPaint_InsideLine;
    /**
     * X轴文本 画笔
     **/
    private Paint mPaint_Text;
    /**
     * 长方形 画笔
     **/
    private Paint mPaint_Rec;
    /**
     * 时间单位text画笔
     **/
    private Paint mPaint_Time;
    /**
     * Y轴坐标文本 画笔
     **/
    private Paint mPaintY_text;
    /**
     * 颜色
     **/
    private int mColor_line, mColor_text, rec_color;

    /**
     * Refreshed from the view size at the start of each onDraw.
     */
    private float height, width;
    /**
     * 高度偏移
     **/
    private float mHeight_offset;
    /**
     * 数据
     **/
    private Integer[] data;
    /**
     * Y轴、X轴文本
     **/
    private String[] mText_Y;
    /**
     * Bar i is drawn at the x of label i, so both arrays index the same columns.
     */
    private String[] mText_X;
    /**
     * 左边距
     **/
    private float mWeight_offset;
    /**
     * 最大数据
     **/
    private int maxLength;

    private float mBottomTextHeight;//底部坐标下面的文字的高度

    public HistogramView(Context context) {
        super(context);
        init(context, null);
    }

    public HistogramView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public void upDateTextForX(String[] text) {
        this.mText_X = text;
        postInvalidate();
    }

    /**
     * Requests no redraw, so new values appear at the next draw, such as the one upDateTextForX
     * posts.
     */
    public void upData(Integer[] data, String[] mText_y, int maxYLength) {
        this.data = data;

        this.mText_Y = mText_y;

        this.maxLength = maxYLength;
    }

    private void init(Context context, AttributeSet attrs) {
        /**颜色**/
        mColor_line = context.getResources().getColor(R.color.color_e8e8e8);
        mColor_text = context.getResources().getColor(R.color.color_b8b8b8);
        rec_color = context.getResources().getColor(R.color.color_79cff7);
        /**x轴**/
        mPaint_X = new Paint();
        mPaint_X.setColor(mColor_line);
        mPaint_X.setStrokeWidth(DensityUtil.dip2px(context, 1));

        //左侧Y轴坐标文本
        mPaintY_text = new Paint();
        mPaintY_text.setColor(mColor_text);
        mPaintY_text.setTextSize(DensityUtil.sp2px(context, 11));
        mPaintY_text.setTextAlign(Paint.Align.CENTER);

        /**y轴**/
        mPaint_Y = new Paint();
        mPaint_Y.setColor(mColor_line);
        mPaint_Y.setStrokeWidth(DensityUtil.dip2px(context, 1));
        /**辅助线**/
        mPaint_InsideLine = new Paint();
        mPaint_InsideLine.setColor(mColor_line);
        mPaint_InsideLine.setStrokeWidth(DensityUtil.dip2px(context, 1));
        /**X轴文本**/
        mPaint_Text = new Paint();
        mPaint_Text.setColor(mColor_text);
        mPaint_Text.setTextSize(DensityUtil.sp2px(context, 11));
        mPaint_Text.setTextAlign(Paint.Align.CENTER);

        mPaint_Time = new Paint();
        mPaint_Time.setColor(mColor_text);
        mPaint_Time.setTextSize(DensityUtil.sp2px(context, 11));
        mPaint_Time.setTextAlign(Paint.Align.LEFT);
        mPaint_InsideLine.setAntiAlias(true);
        mPaint_Text.setAntiAlias(true);
        mPaint_X.setAntiAlias(true);
        mPaint_Y.setAntiAlias(true);

        mPaint_Rec = new Paint();
        mPaint_Rec.setColor(rec_color);

        // Raw pixels, not density-scaled: the plot is height - 100 tall, so with the 50 px bottom
        // strip a full-scale bar stops 50 px below the top.
        mHeight_offset = 100;
        mWeight_offset = 100;

        mBottomTextHeight = 50;//下面文字高度
    }


    @Override
    protected void onDraw(Canvas canvas) {
        /**获取宽高**/
        width = getWidth();
        height = getHeight();
        if (mText_X == null || data == null || mText_Y == null) {
            return;
        }
        // The width right of the left margin is split evenly; width 1100 with 5 labels gives 200
        // px per column.
        float text_width = (width - mWeight_offset) / mText_X.length;
        /*画X轴*/
        canvas.drawLine(mWeight_offset, height - mBottomTextHeight, width, height - mBottomTextHeight, mPaint_X);

        canvas.drawLine(mWeight_offset, height - mBottomTextHeight, mWeight_offset, 0, mPaint_Y);
        /*画辅助线*/
        float averageHeight = (height - mHeight_offset) / 2;
        for (int i = 1; i < 3; i++) {
            canvas.drawLine(mWeight_offset, height - mBottomTextHeight - averageHeight * i, width, height - mBottomTextHeight - averageHeight * i, mPaint_InsideLine);
        }
        /*画X轴文本*/
        for (int i = 1; i < mText_X.length + 1; i++) {
            // Column i counts from 1 and is centred at mWeight_offset/3 + text_width*i; with the
            // numbers above, that is 233.3 for the first column and 1033.3 for the fifth.
            canvas.drawText(mText_X[i - 1], mWeight_offset / 3 + text_width * i, height - 10, mPaint_Text);
        }
        /*画数据*/
        if (data != null && data.length > 0) {
            //画左侧Y轴坐标
            canvas.drawText("0", mWeight_offset / 2, height - mBottomTextHeight, mPaintY_text);
            for (int i = 1; i < 3; i++) {
                // Needs at least two left labels; each is drawn on its guide line, 10 px lower.
                canvas.drawText(mText_Y[i - 1], mWeight_offset / 2, height - mBottomTextHeight - averageHeight * i + 10, mPaintY_text);
            }

            for (int i = 1; i < data.length + 1; i++) {
                double divideData = data[i - 1];
                double maxLengthDivide = maxLength;

                // Ratio of the value to the full-scale value, done in double so integer division
                // does not floor it to 0.
                divideData = divideData / maxLengthDivide;

                /*画长方*/
                RectF rec = new RectF();
                rec.left = mWeight_offset / 3 + text_width * i - 20;
                rec.right = mWeight_offset / 3 + text_width * i + 20;
                // Value 30 with maxLength 60 at height 600 gives 0.5 × 500 = 250 px, reaching the
                // first guide; a value equal to maxLength reaches the second.
                rec.top = height - mBottomTextHeight - (float) (divideData * (height - mHeight_offset));

                rec.bottom = height - mBottomTextHeight;
                canvas.drawRect(rec, mPaint_Rec);
            }
        }
        canvas.drawText("时长（min）", mWeight_offset + 30, 30, mPaint_Time);
    }
}
