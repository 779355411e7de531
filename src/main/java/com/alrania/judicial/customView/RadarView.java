/*
 * Draws a radar chart: one axis per title, LEVELS nested polygons as the grid, a filled polygon
 * whose corners sit at each vertex's value along its axis, and the titles just outside the outer
 * ring. setVertexs fixes the vertex count and resets every value to 0, so it has to be called
 * before setProgress, which only writes values for indices it created. onDraw reuses the single
 * mPath: polygon refills it for each grid ring and for the data area, so each shape is drawn
 * before polygon runs again. By default the view asks for a 260dp square.
 */
package com.alrania.judicial.customView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.alrania.judicial.R;
import com.alrania.judicial.utils.DensityUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 雷达图：每个题型一个顶点，按正确率（0–100）画出覆盖区域。
 */
public class RadarView extends View {

    /**
     * 网格层数
     */
    private static final int LEVELS = 4;

    /**
     * Titles in axis order; their count is the number of axes and of polygon corners.
     */
    private final List<String> mVertexs = new ArrayList<>();
    /**
     * One value per title, always as long as mVertexs after setVertexs; until then it is empty, so
     * setProgress ignores every index.
     */
    private int[] mProgress = new int[0];

    private Paint mGridPaint;
    private Paint mGridFillPaint;
    private Paint mGridWhitePaint;
    private Paint mAreaPaint;
    private Paint mProgressLinePaint;
    private Paint mTextPaint;
    /**
     * Scratch path shared by every shape; polygon resets it, so its content is only valid until
     * the next polygon call.
     */
    private final Path mPath = new Path();

    public RadarView(Context context) {
        super(context);
        init(context);
    }

    public RadarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        mGridPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mGridPaint.setStyle(Paint.Style.STROKE);
        mGridPaint.setStrokeWidth(DensityUtil.dip2px(context, 1));
        mGridPaint.setColor(context.getResources().getColor(R.color.color_dcdee2));

        mGridFillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mGridFillPaint.setStyle(Paint.Style.FILL);
        mGridFillPaint.setColor(context.getResources().getColor(R.color.radar_bg4));

        // Copy of the fill paint so style and anti-aliasing carry over and only the colour
        // differs; it fills every other ring.
        mGridWhitePaint = new Paint(mGridFillPaint);
        mGridWhitePaint.setColor(context.getResources().getColor(R.color.color_white));

        mAreaPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mAreaPaint.setStyle(Paint.Style.FILL);
        mAreaPaint.setColor(context.getResources().getColor(R.color.radar_area));

        mProgressLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mProgressLinePaint.setStyle(Paint.Style.STROKE);
        mProgressLinePaint.setStrokeWidth(DensityUtil.dip2px(context, 2));
        mProgressLinePaint.setColor(context.getResources().getColor(R.color.color_3599fe));

        mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mTextPaint.setColor(context.getResources().getColor(R.color.color_666666));
        mTextPaint.setTextSize(DensityUtil.sp2px(context, 12));
        mTextPaint.setTextAlign(Paint.Align.CENTER);
    }

    /**
     * The vertex titles in drawing order, clockwise from the top; all values start at 0.
     */
    public void setVertexs(List<String> vertexs) {
        mVertexs.clear();
        if (vertexs != null) {
            mVertexs.addAll(vertexs);
        }
        // A fresh array drops all earlier values and keeps values[i] in range for polygon.
        mProgress = new int[mVertexs.size()];
        invalidate();
    }

    /**
     * Value (0–100) of vertex index; an index without a vertex is ignored.
     */
    public void setProgress(int index, int progress) {
        if (index < 0 || index >= mProgress.length) {
            return;
        }
        // Clamped to 0..100, e.g. 130 is stored as 100 and -5 as 0.
        mProgress[index] = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    /**
     * Colour of the outline around the values.
     */
    public void setProgressLineColor(int color) {
        mProgressLinePaint.setColor(color);
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // resolveSize gives exactly the parent's size under EXACTLY, min(260dp, limit) under
        // AT_MOST, and 260dp when unspecified.
        int size = DensityUtil.dip2px(getContext(), 260);
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = mVertexs.size();
        // With no titles there are no axes, and step below would divide by zero.
        if (count == 0) {
            return;
        }
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // room for the titles around the chart
        float textRoom = mTextPaint.getTextSize() * 2.5f;
        // Example: at density 3 with 12sp text, textSize is 36px and textRoom 90px; in a 780px
        // square the radius is 390 - 90 = 300px.
        float radius = Math.min(getWidth(), getHeight()) / 2f - textRoom;
        // A view smaller than twice the text room leaves no chart area.
        if (radius <= 0) {
            return;
        }
        // Angle between neighbouring axes, e.g. 5 titles give 2π/5 (72°).
        double step = 2 * Math.PI / count;

        // 网格：外层到内层，隔层填色
        for (int level = LEVELS; level >= 1; level--) {
            // With radius 300 the rings are 300, 225, 150 and 75; drawing outer first lets each
            // smaller ring paint over the larger one, and even levels (4 and 2) take the fill
            // colour while 3 and 1 stay white, giving bands.
            float r = radius * level / LEVELS;
            polygon(cx, cy, step, count, r, null);
            canvas.drawPath(mPath, level % 2 == 0 ? mGridFillPaint : mGridWhitePaint);
            canvas.drawPath(mPath, mGridPaint);
        }
        // 轴线
        for (int i = 0; i < count; i++) {
            // Subtracting π/2 puts axis 0 straight up; because canvas y grows downwards, rising
            // angles go clockwise.
            double angle = i * step - Math.PI / 2;
            canvas.drawLine(cx, cy, cx + (float) (radius * Math.cos(angle)),
                    cy + (float) (radius * Math.sin(angle)), mGridPaint);
        }
        // 数据区域
        polygon(cx, cy, step, count, radius, mProgress);
        canvas.drawPath(mPath, mAreaPaint);
        canvas.drawPath(mPath, mProgressLinePaint);
        // 顶点标题
        Paint.FontMetrics fm = mTextPaint.getFontMetrics();
        for (int i = 0; i < count; i++) {
            double angle = i * step - Math.PI / 2;
            // Titles are centred on a circle halfway into the text room outside the chart.
            float tr = radius + textRoom / 2;
            float x = cx + (float) (tr * Math.cos(angle));
            // ascent is negative, so subtracting (ascent + descent) / 2 moves the baseline down to
            // centre the text on the point.
            float y = cy + (float) (tr * Math.sin(angle)) - (fm.ascent + fm.descent) / 2;
            canvas.drawText(mVertexs.get(i), x, y, mTextPaint);
        }
    }

    /**
     * Puts into mPath the polygon of radius r, or of r scaled by each value when values is given.
     */
    private void polygon(float cx, float cy, double step, int count, float r, int[] values) {
        mPath.reset();
        for (int i = 0; i < count; i++) {
            double angle = i * step - Math.PI / 2;
            // Example: value 50 on a 300px radius puts that corner 150px from the centre; values
            // null draws the plain ring.
            float ri = values == null ? r : r * values[i] / 100f;
            float x = cx + (float) (ri * Math.cos(angle));
            float y = cy + (float) (ri * Math.sin(angle));
            if (i == 0) {
                mPath.moveTo(x, y);
            } else {
                mPath.lineTo(x, y);
            }
        }
        // Joins the last corner back to the first so fill and outline are closed.
        mPath.close();
    }
}
