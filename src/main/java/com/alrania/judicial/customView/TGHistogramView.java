/*
 * Draws a grouped bar chart: a legend row, X and Y axes, gridlines at half and full height, and
 * under each X label two bars side by side, my score left of centre and average right. upData
 * stores the arrays and requests a redraw; onDraw derives the layout from the view size and the dp
 * offsets fixed in init, and drawBar scales each bar against maxLength, capped at full height.
 * Null arrays, short arrays or null entries just leave bars out, and without X labels no bars are
 * drawn at all.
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
 * 双柱状图：每个 X 位置两根柱子（我的成绩、平均成绩），画法同 HistogramView。
 */
public class TGHistogramView extends View {

    private Paint mPaint_Line;
    private Paint mPaint_Text;
    private Paint mPaintY_text;
    private Paint mPaint_Unit;
    private Paint mPaint_MyScore;
    private Paint mPaint_Average;

    /**
     * 数据：我的成绩、平均成绩
     **/
    private Integer[] myScores;
    private Integer[] averageScores;
    /**
     * X轴文本、Y轴文本（一半、满分）
     **/
    private String[] mText_X;
    private String[] mText_Y;
    /**
     * Y轴最大值
     **/
    private int maxLength;

    /**
     * 左边距、顶部图例高度、底部文字高度、柱宽
     **/
    private float mWeight_offset;
    /**
     * mTop_offset is both the legend band height and the y of the top gridline.
     */
    private float mTop_offset;
    /**
     * Band below the X axis where the X labels sit.
     */
    private float mBottomTextHeight;
    /**
     * Also the side of each legend colour square.
     */
    private float mBarWidth;

    public TGHistogramView(Context context) {
        super(context);
        init(context);
    }

    public TGHistogramView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * myScores and averageScores pair up by index with the X texts; mText_y holds the labels of
     * the two gridlines (half and full); maxYLength is the value drawn at the top gridline.
     */
    public void upData(Integer[] myScores, Integer[] averageScores, String[] mText_x, String[] mText_y, int maxYLength) {
        this.myScores = myScores;
        this.averageScores = averageScores;
        this.mText_X = mText_x;
        this.mText_Y = mText_y;
        this.maxLength = maxYLength;
        // postInvalidate lets upData be called from any thread.
        postInvalidate();
    }

    private void init(Context context) {
        int lineColor = context.getResources().getColor(R.color.color_e8e8e8);
        int textColor = context.getResources().getColor(R.color.color_b8b8b8);

        mPaint_Line = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint_Line.setColor(lineColor);
        mPaint_Line.setStrokeWidth(DensityUtil.dip2px(context, 1));

        mPaint_Text = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint_Text.setColor(textColor);
        mPaint_Text.setTextSize(DensityUtil.sp2px(context, 11));
        mPaint_Text.setTextAlign(Paint.Align.CENTER);

        // Copy of the X-label paint, so Y labels are also centred horizontally.
        mPaintY_text = new Paint(mPaint_Text);

        mPaint_Unit = new Paint(mPaint_Text);
        // Left aligned so each legend text starts exactly at the x it is given.
        mPaint_Unit.setTextAlign(Paint.Align.LEFT);

        mPaint_MyScore = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint_MyScore.setColor(context.getResources().getColor(R.color.color_3599fe));
        mPaint_Average = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint_Average.setColor(context.getResources().getColor(R.color.histogram_average));

        mWeight_offset = DensityUtil.dip2px(context, 36);
        mTop_offset = DensityUtil.dip2px(context, 36);
        mBottomTextHeight = DensityUtil.dip2px(context, 24);
        mBarWidth = DensityUtil.dip2px(context, 10);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Height defaults to 220dp; getDefaultSize gives the full spec width under both AT_MOST
        // and EXACTLY.
        int height = DensityUtil.dip2px(getContext(), 220);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float width = getWidth();
        float height = getHeight();
        // y of the X axis; the band below it holds the X labels.
        float bottom = height - mBottomTextHeight;
        // Full bar height, from the axis up to the top gridline at mTop_offset.
        float chartHeight = bottom - mTop_offset;

        // 图例与单位
        float legendY = mTop_offset / 2;
        // x walks the legend left to right: the unit text at 0, the my-score square at twice the
        // left offset.
        float x = mWeight_offset;
        canvas.drawText(getContext().getString(R.string.histogram_unit), 0, legendY + mPaint_Unit.getTextSize() / 2, mPaint_Unit);
        x += mWeight_offset;
        canvas.drawRect(x, legendY - mBarWidth / 2, x + mBarWidth, legendY + mBarWidth / 2, mPaint_MyScore);
        String myScoreLegend = getContext().getString(R.string.histogram_my_score);
        canvas.drawText(myScoreLegend, x + mBarWidth * 1.5f, legendY + mPaint_Unit.getTextSize() / 2, mPaint_Unit);
        // The next square starts 1.5 bar widths after the legend text, since that text began 1.5
        // bar widths after the square's left edge.
        x += mBarWidth * 3 + mPaint_Unit.measureText(myScoreLegend);
        canvas.drawRect(x, legendY - mBarWidth / 2, x + mBarWidth, legendY + mBarWidth / 2, mPaint_Average);
        canvas.drawText(getContext().getString(R.string.histogram_average), x + mBarWidth * 1.5f,
                legendY + mPaint_Unit.getTextSize() / 2, mPaint_Unit);

        // X轴、Y轴
        canvas.drawLine(mWeight_offset, bottom, width, bottom, mPaint_Line);
        canvas.drawLine(mWeight_offset, bottom, mWeight_offset, mTop_offset, mPaint_Line);
        // 辅助线：一半、满分
        float averageHeight = chartHeight / 2;
        // i = 1 and 2 give the half line and the full line, the latter at mTop_offset.
        for (int i = 1; i < 3; i++) {
            canvas.drawLine(mWeight_offset, bottom - averageHeight * i, width, bottom - averageHeight * i, mPaint_Line);
        }
        canvas.drawText("0", mWeight_offset / 2, bottom, mPaintY_text);
        if (mText_Y != null) {
            // i <= mText_Y.length keeps a one-element array from being read at index 1; each label
            // is shifted down half a text size to sit on its line.
            for (int i = 1; i < 3 && i <= mText_Y.length; i++) {
                canvas.drawText(mText_Y[i - 1], mWeight_offset / 2, bottom - averageHeight * i + mPaintY_text.getTextSize() / 2, mPaintY_text);
            }
        }
        if (mText_X == null || mText_X.length == 0) {
            return;
        }
        // 每个 X 文本一格，两根柱子并排居中
        float slot = (width - mWeight_offset) / mText_X.length;
        for (int i = 0; i < mText_X.length; i++) {
            float center = mWeight_offset + slot * i + slot / 2;
            canvas.drawText(mText_X[i], center, height - mPaint_Text.getTextSize() / 2, mPaint_Text);
            // The my-score bar ends at the slot centre and the average bar starts there, so the
            // pair touches at the centre.
            drawBar(canvas, myScores, i, center - mBarWidth, bottom, chartHeight, mPaint_MyScore);
            drawBar(canvas, averageScores, i, center, bottom, chartHeight, mPaint_Average);
        }
    }

    private void drawBar(Canvas canvas, Integer[] data, int i, float left, float bottom, float chartHeight, Paint paint) {
        // maxLength must be positive, since it is the divisor below.
        if (data == null || i >= data.length || data[i] == null || maxLength <= 0) {
            return;
        }
        // Example: 75 of maxLength 100 with a 400px chart gives a 300px bar; 120 is capped at
        // 400px.
        float ratio = Math.min(1f, (float) data[i] / maxLength);
        RectF rec = new RectF(left, bottom - ratio * chartHeight, left + mBarWidth, bottom);
        canvas.drawRect(rec, paint);
    }
}
