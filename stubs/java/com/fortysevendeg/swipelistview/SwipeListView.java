/*
 * Stand-in for the outside library class com.fortysevendeg.swipelistview.SwipeListView, which no
 * package registry serves. Written for this project from its callers (the search-result and
 * contacts lists): a ListView whose rows hold a front view (the data) over a back view (the
 * buttons). A sideways swipe slides the front view open, leaving swipeOffsetLeft of it showing,
 * and back; openAnimate/closeAnimate do the same from code. A tap on the front view calls
 * onClickFrontView (and the OnItemClickListener, if set), a tap on the back view's free part
 * onClickBackView; buttons in the back view keep their own click listeners.
 * The XML attributes (res/values/attrs.xml) are looked up by name, so this class needs no R.
 */
package com.fortysevendeg.swipelistview;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.content.res.TypedArray;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ListAdapter;
import android.widget.ListView;

public class SwipeListView extends ListView {

	public static final int SWIPE_MODE_NONE = 0;
	public static final int SWIPE_MODE_BOTH = 1;
	public static final int SWIPE_MODE_RIGHT = 2;
	public static final int SWIPE_MODE_LEFT = 3;
	public static final int SWIPE_ACTION_REVEAL = 0;
	public static final int SWIPE_ACTION_DISMISS = 1;

	/**
	 * A fixed duration; the library reads it from the swipeAnimationTime attribute, which this
	 * stub does not read.
	 */
	private static final long ANIMATION_TIME = 200;

	private int frontViewId;
	private int backViewId;
	private float offsetLeft;
	private int swipeMode = SWIPE_MODE_BOTH;
	private int swipeActionLeft = SWIPE_ACTION_REVEAL;

	private SwipeListViewListener swipeListViewListener;
	/** Open rows: position -> opened to the right. */
	private final Map<Integer, Boolean> opened = new HashMap<Integer, Boolean>();
	private ListAdapter observedAdapter;
	private final DataSetObserver observer = new DataSetObserver() {
		@Override
		public void onChanged() {
			opened.clear();
			if (swipeListViewListener != null) {
				swipeListViewListener.onListChanged();
			}
		}
	};

	private final int touchSlop;
	private final int minFlingVelocity;
	private VelocityTracker velocityTracker;
	private float downX;
	private float downY;
	private int downPosition = INVALID_POSITION;
	private View downFront;
	private boolean swiping;
	private float startTranslation;

	public SwipeListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		ViewConfiguration vc = ViewConfiguration.get(context);
		touchSlop = vc.getScaledTouchSlop();
		minFlingVelocity = vc.getScaledMinimumFlingVelocity() * 8;
		readAttributes(context, attrs);
	}

	/** Reads swipeFrontView, swipeBackView, swipeOffsetLeft, swipeMode, swipeActionLeft by name. */
	private void readAttributes(Context context, AttributeSet attrs) {
		if (attrs == null) {
			return;
		}
		String[] names = { "swipeFrontView", "swipeBackView", "swipeOffsetLeft", "swipeMode", "swipeActionLeft" };
		int[] ids = new int[names.length];
		int n = 0;
		for (String name : names) {
			int id = context.getResources().getIdentifier(name, "attr", context.getPackageName());
			if (id != 0) {
				ids[n++] = id;
			}
		}
		// obtainStyledAttributes wants the attribute ids in ascending order
		int[] sorted = Arrays.copyOf(ids, n);
		Arrays.sort(sorted);
		TypedArray a = context.obtainStyledAttributes(attrs, sorted);
		try {
			for (int i = 0; i < sorted.length; i++) {
				String name = context.getResources().getResourceEntryName(sorted[i]);
				if (name.equals("swipeFrontView")) {
					frontViewId = a.getResourceId(i, 0);
				} else if (name.equals("swipeBackView")) {
					backViewId = a.getResourceId(i, 0);
				} else if (name.equals("swipeOffsetLeft")) {
					offsetLeft = a.getDimension(i, 0);
				} else if (name.equals("swipeMode")) {
					swipeMode = a.getInt(i, SWIPE_MODE_BOTH);
				} else if (name.equals("swipeActionLeft")) {
					swipeActionLeft = a.getInt(i, SWIPE_ACTION_REVEAL);
				}
			}
		} finally {
			a.recycle();
		}
	}

	public void setSwipeListViewListener(SwipeListViewListener listener) {
		swipeListViewListener = listener;
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		if (observedAdapter != null) {
			observedAdapter.unregisterDataSetObserver(observer);
		}
		observedAdapter = adapter;
		opened.clear();
		super.setAdapter(adapter);
		if (adapter != null) {
			adapter.registerDataSetObserver(observer);
		}
	}

	/** Slides the row's front view open (to the left), as a swipe would. */
	public void openAnimate(int position) {
		if (opened.containsKey(position)) {
			return;
		}
		if (swipeListViewListener != null) {
			swipeListViewListener.onStartOpen(position, SWIPE_ACTION_REVEAL, false);
		}
		animateTo(position, frontOf(position), false, true, SWIPE_ACTION_REVEAL);
	}

	/** Slides the row's front view back over its back view. */
	public void closeAnimate(int position) {
		Boolean right = opened.get(position);
		if (right == null) {
			return;
		}
		if (swipeListViewListener != null) {
			swipeListViewListener.onStartClose(position, right);
		}
		animateTo(position, frontOf(position), right, false, SWIPE_ACTION_REVEAL);
	}

	private View rowOf(int position) {
		int index = position - getFirstVisiblePosition();
		return index >= 0 && index < getChildCount() ? getChildAt(index) : null;
	}

	private View frontOf(int position) {
		View row = rowOf(position);
		return row == null || frontViewId == 0 ? null : row.findViewById(frontViewId);
	}

	/** Front view offset of a row open to the given side. */
	private float openOffset(View front, boolean toRight) {
		float distance = Math.max(front.getWidth() - offsetLeft, 0);
		return toRight ? distance : -distance;
	}

	/**
	 * Moves the front view to its open or closed place (or off the row, for a dismiss) and calls
	 * the listener when it gets there. A row not on screen just changes state.
	 */
	private void animateTo(final int position, final View front, final boolean right,
			final boolean open, final int action) {
		if (open && action == SWIPE_ACTION_REVEAL) {
			opened.put(position, right);
		} else {
			opened.remove(position);
		}
		if (front == null) {
			finishAnimation(position, right, open, action, null);
			return;
		}
		float target = 0;
		if (open) {
			target = action == SWIPE_ACTION_DISMISS ? (right ? front.getWidth() : -front.getWidth())
					: openOffset(front, right);
		}
		front.animate().translationX(target).setDuration(ANIMATION_TIME)
				.setListener(new AnimatorListenerAdapter() {
					@Override
					public void onAnimationEnd(Animator animation) {
						front.animate().setListener(null);
						finishAnimation(position, right, open, action, front);
					}
				});
	}

	private void finishAnimation(int position, boolean right, boolean open, int action, View front) {
		if (swipeListViewListener == null) {
			if (action == SWIPE_ACTION_DISMISS && front != null) {
				front.setTranslationX(0);
			}
			return;
		}
		if (!open) {
			swipeListViewListener.onClosed(position, right);
		} else if (action == SWIPE_ACTION_DISMISS) {
			// Unlike the library, which shrinks the dismissed row before calling onDismiss, this
			// stub only puts the front view back and reports the position.
			if (front != null) {
				front.setTranslationX(0);
			}
			swipeListViewListener.onDismiss(new int[] { position });
		} else {
			swipeListViewListener.onOpened(position, right);
		}
	}

	/** Puts each shown row's front view where its state says and hooks up its taps. */
	@Override
	protected void layoutChildren() {
		super.layoutChildren();
		if (frontViewId == 0) {
			return;
		}
		for (int i = 0; i < getChildCount(); i++) {
			final View row = getChildAt(i);
			int position = getFirstVisiblePosition() + i;
			View front = row.findViewById(frontViewId);
			if (front == null) {
				continue;
			}
			if (!(swiping && front == downFront)) {
				Boolean right = opened.get(position);
				front.animate().cancel();
				front.setTranslationX(right == null ? 0 : openOffset(front, right));
			}
			front.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					int pos = getPositionForView(row);
					if (pos == INVALID_POSITION) {
						return;
					}
					if (swipeListViewListener != null) {
						swipeListViewListener.onClickFrontView(pos);
					}
					if (getOnItemClickListener() != null) {
						performItemClick(row, pos, getItemIdAtPosition(pos));
					}
				}
			});
			View back = backViewId == 0 ? null : row.findViewById(backViewId);
			if (back != null) {
				back.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						int pos = getPositionForView(row);
						if (pos != INVALID_POSITION && swipeListViewListener != null) {
							swipeListViewListener.onClickBackView(pos);
						}
					}
				});
			}
		}
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
			downX = ev.getX();
			downY = ev.getY();
			swiping = false;
			downPosition = pointToPosition((int) downX, (int) downY);
			downFront = downPosition == INVALID_POSITION ? null : frontOf(downPosition);
			if (velocityTracker != null) {
				velocityTracker.recycle();
			}
			velocityTracker = VelocityTracker.obtain();
		}
		if (velocityTracker != null) {
			velocityTracker.addMovement(ev);
		}
		return super.dispatchTouchEvent(ev);
	}

	/** Starts a swipe when the finger moved sideways past the slop in an allowed direction. */
	private boolean startSwipe(MotionEvent ev) {
		if (swiping || downFront == null || swipeMode == SWIPE_MODE_NONE
				|| ev.getActionMasked() != MotionEvent.ACTION_MOVE) {
			return swiping;
		}
		float dx = ev.getX() - downX;
		float dy = ev.getY() - downY;
		if (Math.abs(dx) <= touchSlop || Math.abs(dx) <= Math.abs(dy)) {
			return false;
		}
		boolean isOpen = opened.containsKey(downPosition);
		if (!isOpen && !allowed(dx > 0)) {
			return false;
		}
		swiping = true;
		downFront.animate().cancel();
		startTranslation = downFront.getTranslationX();
		if (getParent() != null) {
			getParent().requestDisallowInterceptTouchEvent(true);
		}
		if (swipeListViewListener != null) {
			if (isOpen) {
				swipeListViewListener.onStartClose(downPosition, opened.get(downPosition));
			} else {
				swipeListViewListener.onStartOpen(downPosition, dx > 0 ? SWIPE_ACTION_REVEAL : swipeActionLeft, dx > 0);
			}
		}
		return true;
	}

	private boolean allowed(boolean toRight) {
		return swipeMode == SWIPE_MODE_BOTH || (toRight ? swipeMode == SWIPE_MODE_RIGHT : swipeMode == SWIPE_MODE_LEFT);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (startSwipe(ev)) {
			return true;
		}
		return super.onInterceptTouchEvent(ev);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (!swiping && startSwipe(ev)) {
			// the list stops tracking the gesture as a scroll or item tap
			MotionEvent cancel = MotionEvent.obtain(ev);
			cancel.setAction(MotionEvent.ACTION_CANCEL);
			super.onTouchEvent(cancel);
			cancel.recycle();
		}
		if (!swiping) {
			return super.onTouchEvent(ev);
		}
		float x = startTranslation + ev.getX() - downX;
		float limit = Math.max(downFront.getWidth() - offsetLeft, 0);
		if (!allowed(true) && !opened.containsKey(downPosition)) {
			x = Math.min(x, 0);
		}
		if (!allowed(false) && !opened.containsKey(downPosition)) {
			x = Math.max(x, 0);
		}
		x = Math.max(-downFront.getWidth(), Math.min(x, downFront.getWidth()));
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_MOVE:
			downFront.setTranslationX(x);
			if (swipeListViewListener != null) {
				swipeListViewListener.onMove(downPosition, x);
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			velocityTracker.computeCurrentVelocity(1000);
			float velocity = velocityTracker.getXVelocity();
			boolean fling = Math.abs(velocity) > minFlingVelocity && ev.getActionMasked() == MotionEvent.ACTION_UP;
			Boolean wasRight = opened.get(downPosition);
			if (wasRight == null) {
				boolean right = x > 0;
				boolean open = Math.abs(x) > limit / 3 || (fling && (velocity > 0) == right);
				int action = right ? SWIPE_ACTION_REVEAL : swipeActionLeft;
				animateTo(downPosition, downFront, right, open, open ? action : SWIPE_ACTION_REVEAL);
			} else {
				boolean close = Math.abs(x) < limit * 3 / 4 || (fling && (velocity > 0) != wasRight);
				animateTo(downPosition, downFront, wasRight, !close, SWIPE_ACTION_REVEAL);
			}
			swiping = false;
			velocityTracker.recycle();
			velocityTracker = null;
			break;
		}
		return true;
	}
}
