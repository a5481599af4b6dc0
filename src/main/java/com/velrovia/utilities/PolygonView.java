/*
 * Fills an arrow-like pentagon: a rectangle across the view's left three quarters whose last
 * quarter narrows to a point at mid-height on the right edge. The shape color and a direction
 * value come from the Triangle styleable attributes or from the setters. The single Paint always
 * carries the current shapeColor.
 */
package com.velrovia.utilities;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.View;

import com.velrovia.sgcollege.R;

public class PolygonView extends View {
    private int shapeColor;
    private int direction = 0;
    private Paint paint;

    /**
     * Without attributes, shapeColor keeps its default of 0, a fully transparent color, until
     * setShapeColor is called.
     */
    public PolygonView(Context context) {
        super(context);
        initPaint();
    }

    public PolygonView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        // setupAttributes has to run before initPaint, because initPaint copies shapeColor into
        // the paint.
        setupAttributes(attributeSet);
        initPaint();
    }

    private void initPaint() {
        this.paint = new Paint();
        this.paint.setStyle(Paint.Style.FILL);
        this.paint.setColor(this.shapeColor);
    }

    private void setupAttributes(AttributeSet attributeSet) {
        TypedArray attributes = getContext().getTheme().obtainStyledAttributes(attributeSet, R.styleable.Triangle, 0, 0);
        try {
            this.shapeColor = attributes.getColor(R.styleable.Triangle_shapeColor, Color.BLACK);
            this.direction = attributes.getInt(R.styleable.Triangle_direction, 0);
        } finally {
            // The recycle call in finally hands the TypedArray back even when a read throws.
            attributes.recycle();
        }
    }

    public int getDirection() {
        return this.direction;
    }

    public int getShapeColor() {
        return this.shapeColor;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // With a width of 200 and a height of 100, the points are (0,100), (150,100), (200,50),
        // (150,0) and (0,0). The FILL style closes the path back to the first point.
        Point p1 = new Point(0, getMeasuredHeight());
        Point p2 = new Point(p1.x + (getMeasuredWidth() - (getMeasuredWidth() / 4)), p1.y);
        Point p3 = new Point(getMeasuredWidth(), getMeasuredHeight() / 2);
        Point p4 = new Point(p2.x, 0);
        Point p5 = new Point(0, 0);
        Path path = new Path();
        path.moveTo(p1.x, p1.y);
        path.lineTo(p2.x, p2.y);
        path.lineTo(p3.x, p3.y);
        path.lineTo(p4.x, p4.y);
        path.lineTo(p5.x, p5.y);
        canvas.drawPath(path, this.paint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The padding is added to the size that super measured, and resolveSizeAndState then fits
        // each total to its measure spec. For example, an exact spec replaces the total with the
        // spec's size.
        setMeasuredDimension(resolveSizeAndState(getMeasuredWidth() + (getPaddingLeft() + getPaddingRight()), widthMeasureSpec, 0), resolveSizeAndState((getPaddingTop() + getPaddingBottom()) + getMeasuredHeight(), heightMeasureSpec, 0));
    }

    public void setDirection(int direction) {
        this.direction = direction;
        invalidate();
        requestLayout();
    }

    public void setShapeColor(int color) {
        this.shapeColor = color;
        if (this.paint != null) {
            this.paint.setColor(color);
        }
        // invalidate redraws the shape with the new paint color, and requestLayout asks for a new
        // measure pass.
        invalidate();
        requestLayout();
    }
}
