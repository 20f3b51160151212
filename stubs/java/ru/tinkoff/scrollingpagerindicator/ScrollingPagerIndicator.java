/*
 * Stand-in for the scrolling pager indicator library (no registry serves it with android.support):
 * a row of dots, one per item of the attached ViewPager or RecyclerView, the current one darker.
 * It follows the adapter's changes and the current page; a new attach replaces the previous one.
 */
package ru.tinkoff.scrollingpagerindicator;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

/**
 * Draws one dot per adapter item of the attached pager or list, the current one dark gray and the
 * rest light gray, and re-measures when the item count changes; each attach first runs the stored
 * detach to drop the previous observers.
 */
public class ScrollingPagerIndicator extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float dotRadius;
    private final float dotSpacing;
    private int count;
    private int current;
    /** Undoes the last attach: unregisters its observers. */
    private Runnable detach;

    public ScrollingPagerIndicator(Context context) {
        this(context, null);
    }

    public ScrollingPagerIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The attributes are ignored in this stub, so dot size, spacing and colors stay fixed,
        // while the library reads them from its own styleable attributes.
        float density = context.getResources().getDisplayMetrics().density;
        dotRadius = 3 * density;
        dotSpacing = 12 * density;
    }

    public void attachToPager(final ViewPager pager) {
        release();
        final PagerAdapter adapter = pager.getAdapter();
        final DataSetObserver dataObserver = new DataSetObserver() {
            @Override
            public void onChanged() {
                update(adapter.getCount(), pager.getCurrentItem());
            }
        };
        final ViewPager.OnPageChangeListener pageListener = new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                update(adapter.getCount(), position);
            }
        };
        adapter.registerDataSetObserver(dataObserver);
        pager.addOnPageChangeListener(pageListener);
        detach = new Runnable() {
            @Override
            public void run() {
                adapter.unregisterDataSetObserver(dataObserver);
                pager.removeOnPageChangeListener(pageListener);
            }
        };
        update(adapter.getCount(), pager.getCurrentItem());
    }

    public void attachToRecyclerView(final RecyclerView recyclerView) {
        release();
        final RecyclerView.Adapter<?> adapter = recyclerView.getAdapter();
        final RecyclerView.AdapterDataObserver dataObserver = new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                update(adapter.getItemCount(), currentItem(recyclerView));
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                onChanged();
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                onChanged();
            }
        };
        final RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView rv, int dx, int dy) {
                update(adapter.getItemCount(), currentItem(rv));
            }
        };
        adapter.registerAdapterDataObserver(dataObserver);
        recyclerView.addOnScrollListener(scrollListener);
        detach = new Runnable() {
            @Override
            public void run() {
                adapter.unregisterAdapterDataObserver(dataObserver);
                recyclerView.removeOnScrollListener(scrollListener);
            }
        };
        update(adapter.getItemCount(), currentItem(recyclerView));
    }

    private void release() {
        if (detach != null) {
            detach.run();
            detach = null;
        }
    }

    /** The first fully shown item of a linear list, else the first partly shown one, else 0. */
    private static int currentItem(RecyclerView recyclerView) {
        if (!(recyclerView.getLayoutManager() instanceof LinearLayoutManager)) {
            return 0;
        }
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        int position = layoutManager.findFirstCompletelyVisibleItemPosition();
        if (position == RecyclerView.NO_POSITION) {
            position = layoutManager.findFirstVisibleItemPosition();
        }
        return Math.max(position, 0);
    }

    private void update(int newCount, int newCurrent) {
        if (newCount != count) {
            count = newCount;
            requestLayout();
        }
        current = newCurrent;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = (int) Math.ceil(count * dotSpacing) + getPaddingLeft() + getPaddingRight();
        int height = (int) Math.ceil(dotSpacing) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int left = getPaddingLeft();
        int innerWidth = getWidth() - left - getPaddingRight();
        int innerHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        float x = left + (innerWidth - count * dotSpacing) / 2f + dotSpacing / 2f;
        float y = getPaddingTop() + innerHeight / 2f;
        // This stub draws every dot at full size in one row, whereas the library shows a limited
        // window of dots that scrolls and shrinks the edge ones.
        for (int i = 0; i < count; i++) {
            paint.setColor(i == current ? Color.DKGRAY : Color.LTGRAY);
            canvas.drawCircle(x + i * dotSpacing, y, dotRadius, paint);
        }
    }
}
