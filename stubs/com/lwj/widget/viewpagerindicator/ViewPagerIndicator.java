package com.lwj.widget.viewpagerindicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

/** Stand-in for the lwj ViewPager indicator: one dot per page, the current page's dot filled; it follows its ViewPager. */
public class ViewPagerIndicator extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int count;
    private boolean loop;
    private int selected;

    public ViewPagerIndicator(Context context) {
        this(context, null);
    }

    public ViewPagerIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Ties the indicator to the pager: count dots; with loop, page p shows dot p % count. */
    public void setViewPager(ViewPager pager, int count, boolean loop) {
        this.count = count;
        this.loop = loop;
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                select(position);
            }
        });
        select(pager.getCurrentItem());
    }

    private void select(int position) {
        selected = count == 0 ? 0 : loop ? position % count : Math.min(position, count - 1);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (count <= 0) return;
        float slot = (float) getWidth() / count;
        float radius = Math.min(slot, getHeight()) / 4f;
        for (int i = 0; i < count; i++) {
            paint.setStyle(i == selected ? Paint.Style.FILL : Paint.Style.STROKE);
            paint.setColor(i == selected ? Color.WHITE : Color.LTGRAY);
            canvas.drawCircle(slot * i + slot / 2, getHeight() / 2f, radius, paint);
        }
    }
}
