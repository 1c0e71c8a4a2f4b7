/*
 * Builds a popup menu from a horizontal or vertical layout chosen at construction. Each ActionItem
 * is inflated as a row inside the tracks container, and the whole popup is shown in a PopupWindow
 * beside an anchor view. show measures the content, chooses an x that keeps the popup on screen,
 * and chooses above or below by comparing the free space. If the content is taller than that
 * space, it caps the scroller height. It then offsets the visible arrow to the anchor's centre and
 * picks the animation by the anchor's horizontal position. PopupWindow dismissals are forwarded to
 * the optional listener.
 */
package com.info.quickaction;

import java.util.ArrayList;
import java.util.List;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.example.observationdata.R;

/**
 * Popup menu of ActionItems anchored to a view (the data-entry menu button). It opens below the
 * anchor when there is room, else above, with its arrow pointing at the anchor and a window
 * animation chosen by where the anchor is. A tap on an item calls the listener with the item's
 * position and action id and closes the popup unless the item is sticky.
 */
public class QuickAction implements PopupWindow.OnDismissListener {
	public static final int HORIZONTAL = 0;
	/**
	 * Any orientation value other than HORIZONTAL selects the vertical layouts.
	 */
	public static final int VERTICAL = 1;

	public interface OnActionItemClickListener {
		/**
		 * pos is the item's insertion index, and actionId is the id given to its ActionItem.
		 */
		void onItemClick(QuickAction source, int pos, int actionId);
	}

	public interface OnDismissListener {
		void onDismiss();
	}

	private final Context context;
	private final LayoutInflater inflater;
	private final PopupWindow window;
	private final View rootView;
	private final ViewGroup tracks;
	private final ViewGroup scroller;
	private final ImageView arrowUp;
	private final ImageView arrowDown;
	private final int orientation;
	/**
	 * Kept in step with the children added to tracks: index n here is the n-th row inflated by
	 * addActionItem.
	 */
	private final List<ActionItem> actionItems = new ArrayList<ActionItem>();
	private OnActionItemClickListener itemClickListener;
	private OnDismissListener dismissListener;

	public QuickAction(Context context, int orientation) {
		this.context = context;
		this.orientation = orientation;
		inflater = LayoutInflater.from(context);
		// Inflated with no parent, so the layout params are set by hand just below.
		rootView = inflater.inflate(orientation == HORIZONTAL ? R.layout.popup_horizontal
				: R.layout.popup_vertical, null);
		tracks = (ViewGroup) rootView.findViewById(R.id.tracks);
		scroller = (ViewGroup) rootView.findViewById(R.id.scroller);
		arrowUp = (ImageView) rootView.findViewById(R.id.arrow_up);
		arrowDown = (ImageView) rootView.findViewById(R.id.arrow_down);
		rootView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));

		window = new PopupWindow(context);
		window.setContentView(rootView);
		window.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
		window.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		// a background lets a touch outside the popup close it
		window.setBackgroundDrawable(new ColorDrawable(0));
		window.setTouchable(true);
		window.setFocusable(true);
		window.setOutsideTouchable(true);
		// The popup reports its own dismissals to this object, which forwards them to
		// dismissListener.
		window.setOnDismissListener(this);
	}

	public void addActionItem(ActionItem action) {
		// pos is captured before the add, so it equals the new item's index. Nothing removes
		// items, so the index stays valid for the click handler.
		final int pos = actionItems.size();
		actionItems.add(action);
		View container = inflater.inflate(orientation == HORIZONTAL ? R.layout.action_item_horizontal
				: R.layout.action_item_vertical, tracks, false);
		ImageView img = (ImageView) container.findViewById(R.id.iv_icon);
		TextView text = (TextView) container.findViewById(R.id.tv_title);
		if (action.getIcon() != null) {
			img.setImageDrawable(action.getIcon());
		} else {
			// GONE takes no space in the layout, so a row without an icon shows only its title.
			img.setVisibility(View.GONE);
		}
		if (action.getTitle() != null) {
			text.setText(action.getTitle());
		} else {
			text.setVisibility(View.GONE);
		}
		container.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The item is looked up at click time by its captured index.
				ActionItem item = getActionItem(pos);
				if (itemClickListener != null) {
					itemClickListener.onItemClick(QuickAction.this, pos, item.getActionId());
				}
				// The listener runs before the dismissal, so it sees the popup still open. A
				// sticky item leaves the popup open.
				if (!item.isSticky()) {
					window.dismiss();
				}
			}
		});
		container.setFocusable(true);
		container.setClickable(true);
		tracks.addView(container);
	}

	public ActionItem getActionItem(int index) {
		return actionItems.get(index);
	}

	public void setOnActionItemClickListener(OnActionItemClickListener listener) {
		itemClickListener = listener;
	}

	public void setOnDismissListener(OnDismissListener listener) {
		dismissListener = listener;
	}

	/** Shows the popup at the anchor: below it when there is room, else above it. */
	public void show(View anchor) {
		int[] location = new int[2];
		// Screen coordinates, so the anchor can be compared directly with the display size used
		// below.
		anchor.getLocationOnScreen(location);
		Rect anchorRect = new Rect(location[0], location[1], location[0] + anchor.getWidth(),
				location[1] + anchor.getHeight());

		// UNSPECIFIED lets the content report its natural size, which may exceed the screen. The
		// scroller cap below handles that case.
		rootView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
				View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
		int rootWidth = rootView.getMeasuredWidth();
		int rootHeight = rootView.getMeasuredHeight();
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		int screenWidth = dm.widthPixels;
		int screenHeight = dm.heightPixels;

		int xPos;
		// Example on a 1080 px wide screen with a 300 px popup: an anchor from 900 to 1000 gives
		// 900+300 > 1080, so x = 1000-300 = 700, right-aligned with the anchor. An anchor from 0
		// to 600 is wider than the popup, so it is centred: x = 300-150 = 150.
		if (anchorRect.left + rootWidth > screenWidth) {
			xPos = Math.max(anchorRect.right - rootWidth, 0);
		} else if (anchor.getWidth() > rootWidth) {
			xPos = anchorRect.centerX() - rootWidth / 2;
		} else {
			xPos = anchorRect.left;
		}

		int dyTop = anchorRect.top;
		int dyBottom = screenHeight - anchorRect.bottom;
		// The popup goes above only when there is more room above and it does not fit below.
		// Example: screen height 1920, anchor from 1500 to 1600, so dyTop = 1500 and dyBottom =
		// 320. A 500 px popup goes on top at y = 1500-500 = 1000.
		boolean onTop = dyTop > dyBottom && rootHeight > dyBottom;
		int yPos;
		ViewGroup.LayoutParams lp = scroller.getLayoutParams();
		if (onTop) {
			// When the content is taller than the space above, the popup is pinned to the screen
			// top and the scroller is capped at the space above minus the anchor height.
			if (rootHeight > dyTop) {
				yPos = 0;
				lp.height = dyTop - anchor.getHeight();
			} else {
				yPos = anchorRect.top - rootHeight;
			}
		} else {
			yPos = anchorRect.bottom;
			// When the popup is below and too tall, the scroller is capped at the space under the
			// anchor.
			if (rootHeight > dyBottom) {
				lp.height = dyBottom;
			}
		}
		// lp is the scroller's own params object changed in place. Setting it again triggers the
		// new layout.
		scroller.setLayoutParams(lp);

		// The arrow offset is measured from the popup's left edge. Example: anchor centre 950 and
		// x 700 give 250.
		int arrowPos = anchorRect.centerX() - xPos;
		// Above the anchor, the down arrow is shown; below it, the up arrow is shown, so the arrow
		// always faces the anchor.
		showArrow(onTop ? arrowDown : arrowUp, onTop ? arrowUp : arrowDown, arrowPos);
		window.setAnimationStyle(animationStyle(screenWidth, anchorRect.centerX(), onTop));
		window.showAtLocation(anchor, Gravity.NO_GRAVITY, xPos, yPos);
	}

	private void showArrow(ImageView shown, ImageView hidden, int requestedX) {
		shown.setVisibility(View.VISIBLE);
		ViewGroup.MarginLayoutParams param = (ViewGroup.MarginLayoutParams) shown.getLayoutParams();
		// Subtracting half the arrow's width centres it on the requested x, and the result is
		// clamped at 0 so it never gets a negative margin.
		param.leftMargin = Math.max(requestedX - shown.getMeasuredWidth() / 2, 0);
		shown.setLayoutParams(param);
		// INVISIBLE, unlike GONE, keeps the hidden arrow's space in the layout.
		hidden.setVisibility(View.INVISIBLE);
	}

	/** Grows from the side of the anchor: left quarter, middle or right quarter of the screen. */
	private int animationStyle(int screenWidth, int requestedX, boolean onTop) {
		// Example on a 1080 px wide screen: centre x up to 270 picks the left style, 271 to 809
		// the centre style, and 810 or more the right style.
		if (requestedX <= screenWidth / 4) {
			return onTop ? R.style.Animations_PopUpMenu_Left : R.style.Animations_PopDownMenu_Left;
		} else if (requestedX < screenWidth * 3 / 4) {
			return onTop ? R.style.Animations_PopUpMenu_Center : R.style.Animations_PopDownMenu_Center;
		}
		return onTop ? R.style.Animations_PopUpMenu_Right : R.style.Animations_PopDownMenu_Right;
	}

	@Override
	public void onDismiss() {
		// Without a registered listener, dismissal is silent.
		if (dismissListener != null) {
			dismissListener.onDismiss();
		}
	}
}
