/*
 * Stand-in for the outside library class com.devsmart.android.ui.HorizontalListView, which no
 * package registry serves. Written for this project from its callers (the photo strips of the
 * forms): an AdapterView that lays its adapter's views out in one row, scrolls them sideways,
 * passes taps to the OnItemClickListener and long presses to the OnItemLongClickListener with
 * the adapter position, and lays out again when the adapter reports a change.
 */
package com.devsmart.android.ui;

import java.util.ArrayList;
import java.util.List;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.Scroller;

public class HorizontalListView extends AdapterView<ListAdapter> {

	private ListAdapter adapter;
	/** The view of each adapter position, reused as convertView on the next layout. */
	private final List<View> views = new ArrayList<View>();
	private int offset;
	private int contentWidth;
	private final Scroller scroller;
	private final GestureDetector detector;

	private final DataSetObserver observer = new DataSetObserver() {
		@Override
		public void onChanged() {
			requestLayout();
			invalidate();
		}

		@Override
		public void onInvalidated() {
			views.clear();
			offset = 0;
			requestLayout();
			invalidate();
		}
	};

	public HorizontalListView(Context context) {
		this(context, null);
	}

	public HorizontalListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		scroller = new Scroller(context);
		detector = new GestureDetector(context, new GestureListener());
		setClickable(true);
		setLongClickable(true);
	}

	@Override
	public ListAdapter getAdapter() {
		return adapter;
	}

	@Override
	public void setAdapter(ListAdapter newAdapter) {
		if (adapter != null) {
			adapter.unregisterDataSetObserver(observer);
		}
		adapter = newAdapter;
		if (adapter != null) {
			adapter.registerDataSetObserver(observer);
		}
		views.clear();
		offset = 0;
		requestLayout();
	}

	@Override
	public int getCount() {
		return adapter == null ? 0 : adapter.getCount();
	}

	@Override
	public int getFirstVisiblePosition() {
		return 0;
	}

	@Override
	public int getPositionForView(View view) {
		for (int i = 0; i < getChildCount(); i++) {
			if (getChildAt(i) == view) {
				return i;
			}
		}
		return INVALID_POSITION;
	}

	@Override
	public View getSelectedView() {
		return null;
	}

	@Override
	public void setSelection(int position) {
		// Scrolls the row so the view of this position starts at the left edge, as far as the
		// scroll range allows. The library's setSelection has an empty body and does nothing.
		scrollToPosition(position);
	}

	/** Scrolls so that the view of the position starts at the left edge (as far as possible). */
	public void scrollToPosition(int position) {
		if (position >= 0 && position < getChildCount()) {
			offset = clamp(getChildAt(position).getLeft() + offset);
			requestLayout();
		}
	}

	/** Fetches one view per adapter position (convertView = its previous view) and measures it. */
	private void fillViews(int heightMeasureSpec) {
		// Every measure pass builds and measures a view for each adapter position, not only the
		// ones that fit on screen as the library does. That keeps child index equal to adapter
		// position, which getPositionForView, scrollToPosition and both tap handlers rely on.
		removeAllViewsInLayout();
		int count = getCount();
		List<View> fresh = new ArrayList<View>(count);
		for (int i = 0; i < count; i++) {
			View convert = i < views.size() ? views.get(i) : null;
			View child = adapter.getView(i, convert, this);
			ViewGroup.LayoutParams lp = child.getLayoutParams();
			if (lp == null) {
				lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
						ViewGroup.LayoutParams.MATCH_PARENT);
			}
			addViewInLayout(child, -1, lp, true);
			int widthSpec = lp.width >= 0 ? MeasureSpec.makeMeasureSpec(lp.width, MeasureSpec.EXACTLY)
					: MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
			int heightSpec;
			int available = MeasureSpec.getSize(heightMeasureSpec) - getPaddingTop() - getPaddingBottom();
			if (lp.height >= 0) {
				heightSpec = MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY);
			} else if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED) {
				heightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
			} else {
				heightSpec = MeasureSpec.makeMeasureSpec(Math.max(available, 0),
						lp.height == ViewGroup.LayoutParams.MATCH_PARENT ? MeasureSpec.EXACTLY : MeasureSpec.AT_MOST);
			}
			child.measure(widthSpec, heightSpec);
			fresh.add(child);
		}
		views.clear();
		views.addAll(fresh);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		if (adapter == null) {
			removeAllViewsInLayout();
		} else {
			fillViews(heightMeasureSpec);
		}
		int maxHeight = 0;
		int width = 0;
		for (int i = 0; i < getChildCount(); i++) {
			maxHeight = Math.max(maxHeight, getChildAt(i).getMeasuredHeight());
			width += getChildAt(i).getMeasuredWidth();
		}
		contentWidth = width;
		setMeasuredDimension(
				resolveSize(width + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
				resolveSize(maxHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		offset = clamp(offset);
		int left = getPaddingLeft() - offset;
		int top = getPaddingTop();
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			int w = child.getMeasuredWidth();
			child.layout(left, top, left + w, top + child.getMeasuredHeight());
			left += w;
		}
	}

	private int clamp(int value) {
		int max = contentWidth - (getWidth() - getPaddingLeft() - getPaddingRight());
		if (max < 0) {
			max = 0;
		}
		return Math.max(0, Math.min(value, max));
	}

	private void scrollTo(int newOffset) {
		int clamped = clamp(newOffset);
		int dx = clamped - offset;
		if (dx != 0) {
			offset = clamped;
			for (int i = 0; i < getChildCount(); i++) {
				getChildAt(i).offsetLeftAndRight(-dx);
			}
			invalidate();
		}
	}

	@Override
	public void computeScroll() {
		if (scroller.computeScrollOffset()) {
			scrollTo(scroller.getCurrX());
			postInvalidate();
		}
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		boolean handled = super.dispatchTouchEvent(ev);
		return detector.onTouchEvent(ev) || handled;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return true;
	}

	/** Index of the child under the point, or INVALID_POSITION. */
	private int childAt(float x, float y) {
		Rect rect = new Rect();
		for (int i = 0; i < getChildCount(); i++) {
			getChildAt(i).getHitRect(rect);
			if (rect.contains((int) x, (int) y)) {
				return i;
			}
		}
		return INVALID_POSITION;
	}

	private class GestureListener extends GestureDetector.SimpleOnGestureListener {
		@Override
		public boolean onDown(MotionEvent e) {
			scroller.forceFinished(true);
			return true;
		}

		@Override
		public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
			getParent().requestDisallowInterceptTouchEvent(true);
			scrollTo(offset + (int) distanceX);
			return true;
		}

		@Override
		public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
			scroller.fling(offset, 0, (int) -velocityX, 0, 0, clamp(Integer.MAX_VALUE), 0, 0);
			invalidate();
			return true;
		}

		/**
		 * Reports the item click as soon as the finger lifts. The library waits for
		 * onSingleTapConfirmed, so it skips taps that turn into a double tap; this class does not.
		 */
		@Override
		public boolean onSingleTapUp(MotionEvent e) {
			int position = childAt(e.getX(), e.getY());
			if (position != INVALID_POSITION) {
				performItemClick(getChildAt(position), position, adapter.getItemId(position));
			}
			return true;
		}

		@Override
		public void onLongPress(MotionEvent e) {
			int position = childAt(e.getX(), e.getY());
			OnItemLongClickListener listener = getOnItemLongClickListener();
			if (position != INVALID_POSITION && listener != null) {
				View child = getChildAt(position);
				if (listener.onItemLongClick(HorizontalListView.this, child, position,
						adapter.getItemId(position))) {
					performHapticFeedback(android.view.HapticFeedbackConstants.LONG_PRESS);
				}
			}
		}
	}
}
