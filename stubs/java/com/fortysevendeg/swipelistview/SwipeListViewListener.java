/*
 * Stand-in for the outside library interface com.fortysevendeg.swipelistview.SwipeListViewListener,
 * which no package registry serves. Written for this project from its callers: the calls that
 * SwipeListView makes while rows are swiped, opened, closed and tapped.
 */
package com.fortysevendeg.swipelistview;

public interface SwipeListViewListener {

	/** A row finished opening; toRight tells the direction its front view went. */
	void onOpened(int position, boolean toRight);

	/** A row finished closing; fromRight tells the side its front view came back from. */
	void onClosed(int position, boolean fromRight);

	/** The adapter's data changed (every row is shown closed again). */
	void onListChanged();

	/** The front view of a row was dragged to x (its horizontal offset). */
	void onMove(int position, float x);

	/** A row starts to open; action is SwipeListView.SWIPE_ACTION_REVEAL or SWIPE_ACTION_DISMISS. */
	void onStartOpen(int position, int action, boolean right);

	/** A row starts to close. */
	void onStartClose(int position, boolean right);

	/** The front view of a row was tapped. */
	void onClickFrontView(int position);

	/** The uncovered part of a row's back view was tapped. */
	void onClickBackView(int position);

	/** Rows swiped away with the dismiss action, highest position first. */
	void onDismiss(int[] reverseSortedPositions);
}
