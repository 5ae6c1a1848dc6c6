/*
 * Lets the user drag a RecyclerView row's foreground view to the left to uncover the option views
 * behind it. onInterceptTouchEvent records the down point and the row under it, then claims the
 * gesture once a mostly horizontal move passes the touch slop. After that, onTouchEvent moves the
 * foreground within [-background width, 0] and on release snaps it fully open or back to closed.
 * At most one row is open at a time, kept in mOpenRow and mOpenPosition. That row closes when
 * another row starts a swipe, when a tap lands while it is open, or when getTouchCoordinates sees
 * a down outside the list.
 */
package com.ar.melvono.alfaromeo.personal.widget;

import android.app.Activity;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

/**
 * 列表项左滑: 前景(foreground)随手指左移, 露出其后的选项(background); 松手超过一半即停在展开处。
 * 点按展开项上的选项视图回调 OnSwipeOptionsClickListener, 点按别处收起展开项。
 */
public class RecyclerTouchListener implements RecyclerView.OnItemTouchListener, OnActivityTouchListener {

    /**
     * Used only by getTouchCoordinates, to find where the list is on screen.
     */
    private final RecyclerView mRecyclerView;
    private final int mTouchSlop;
    /**
     * Stays empty until setSwipeOptionViews is called; while empty, optionUnder returns 0 and no
     * option callback fires.
     */
    private int[] mOptionViewIds = new int[0];
    private int mForegroundId;
    private int mBackgroundId;
    private OnSwipeOptionsClickListener mSwipeListener;

    /**
     * State of the current gesture, reset on every ACTION_DOWN.
     */
    private View mTouchedRow;
    private int mTouchedPosition = RecyclerView.NO_POSITION;
    /**
     * The single open row and the adapter position it had when it was opened.
     */
    private View mOpenRow;
    private int mOpenPosition = RecyclerView.NO_POSITION;
    private float mDownX;
    private float mDownY;
    /**
     * The foreground offset at the down event, so dragging an open row continues from -width
     * instead of jumping back to 0.
     */
    private float mStartTranslation;
    private boolean mSwiping;

    public RecyclerTouchListener(Activity activity, RecyclerView recyclerView) {
        mRecyclerView = recyclerView;
        mTouchSlop = ViewConfiguration.get(activity).getScaledTouchSlop();
    }

    public RecyclerTouchListener setSwipeOptionViews(int... viewIds) {
        mOptionViewIds = viewIds;
        return this;
    }

    public RecyclerTouchListener setSwipeable(int foregroundId, int backgroundId,
                                              OnSwipeOptionsClickListener listener) {
        mForegroundId = foregroundId;
        mBackgroundId = backgroundId;
        mSwipeListener = listener;
        return this;
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                mSwiping = false;
                // The down may land between rows; then the row is null, the position is
                // NO_POSITION and the start offset is 0.
                mTouchedRow = rv.findChildViewUnder(ev.getX(), ev.getY());
                mTouchedPosition = mTouchedRow == null ? RecyclerView.NO_POSITION
                        : rv.getChildAdapterPosition(mTouchedRow);
                View foreground = foreground(mTouchedRow);
                mStartTranslation = foreground == null ? 0 : foreground.getTranslationX();
                // Returning false on the down lets the RecyclerView keep handling it for scrolling
                // and item clicks.
                return false;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - mDownX;
                // A swipe starts once per gesture, and only on a row that has both views, when the
                // horizontal distance beats both the slop and the vertical distance. Example with
                // slop 8: dx -20 and dy 5 starts a swipe; dx -20 and dy 30 does not.
                if (!mSwiping && foreground(mTouchedRow) != null && background(mTouchedRow) != null
                        && Math.abs(dx) > mTouchSlop && Math.abs(dx) > Math.abs(ev.getY() - mDownY)) {
                    mSwiping = true;
                    // Opening another row first closes the open one, which keeps at most one row
                    // open.
                    if (mOpenRow != null && mOpenRow != mTouchedRow) {
                        closeOpenRow();
                    }
                    // Stops the list's parent from taking over the rest of this gesture.
                    rv.getParent().requestDisallowInterceptTouchEvent(true);
                }
                // Returning true sends the following events to onTouchEvent instead of the
                // children.
                return mSwiping;
            case MotionEvent.ACTION_UP:
                // 有展开项时的点按: 点在选项上回调, 否则只收起(行的点击被取消)
                if (!mSwiping && mOpenRow != null) {
                    tapOpenRow(ev);
                    return true;
                }
                return false;
            default:
                return false;
        }
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                if (mSwiping) {
                    int width = background(mTouchedRow).getWidth();
                    // The offset is the start offset plus the drag, clamped to [-width, 0].
                    // Example with width 200 and start -200: dx +50 gives -150, and dx -30 gives
                    // -230, clamped to -200.
                    float x = Math.max(-width, Math.min(0, mStartTranslation + ev.getX() - mDownX));
                    foreground(mTouchedRow).setTranslationX(x);
                }
                break;
            case MotionEvent.ACTION_UP:
                if (mSwiping) {
                    View fg = foreground(mTouchedRow);
                    int width = background(mTouchedRow).getWidth();
                    // Snaps at half the width. With width 200, a release at -120 opens the row to
                    // -200, and a release at -80 closes it to 0.
                    if (fg.getTranslationX() < -width / 2f) {
                        fg.setTranslationX(-width);
                        mOpenRow = mTouchedRow;
                        mOpenPosition = mTouchedPosition;
                    } else {
                        fg.setTranslationX(0);
                        // Open state is cleared only if this row was the open one; a different
                        // open row was already closed when the swipe began.
                        if (mOpenRow == mTouchedRow) {
                            mOpenRow = null;
                            mOpenPosition = RecyclerView.NO_POSITION;
                        }
                    }
                }
                // Reset on every up, including ups that never became a swipe.
                mSwiping = false;
                break;
            case MotionEvent.ACTION_CANCEL:
                if (mSwiping) {
                    // A cancelled swipe returns the foreground to its offset at the down event, so
                    // an open row stays open.
                    foreground(mTouchedRow).setTranslationX(mStartTranslation);
                }
                mSwiping = false;
                break;
            default:
                break;
        }
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }

    /**
     * 列表之外的点按也收起展开项
     */
    @Override
    public void getTouchCoordinates(MotionEvent ev) {
        // Acts only on down events, and only while a row is open.
        if (mOpenRow == null || ev.getActionMasked() != MotionEvent.ACTION_DOWN) {
            return;
        }
        Rect rect = new Rect();
        mRecyclerView.getGlobalVisibleRect(rect);
        // Compares the event's raw coordinates with the list's visible rectangle; downs inside the
        // list are left to onInterceptTouchEvent.
        if (!rect.contains((int) ev.getRawX(), (int) ev.getRawY())) {
            closeOpenRow();
        }
    }

    private void tapOpenRow(MotionEvent ev) {
        // An option can only be hit on the open row itself; a tap on any other row yields 0 and
        // just closes the open row. The position is saved first because closeOpenRow clears it.
        int option = mOpenRow == mTouchedRow ? optionUnder(mOpenRow, ev) : 0;
        int position = mOpenPosition;
        closeOpenRow();
        if (option != 0 && mSwipeListener != null) {
            mSwipeListener.onSwipeOptionClicked(option, position);
        }
    }

    private void closeOpenRow() {
        View fg = foreground(mOpenRow);
        if (fg != null) {
            fg.setTranslationX(0);
        }
        mOpenRow = null;
        mOpenPosition = RecyclerView.NO_POSITION;
    }

    /**
     * Shifts the list-relative event point by the row's left and top, then tests the ids in the
     * order given against each visible option's half-open bounds. Example: row at top 300 and
     * event (350, 340) gives (350, 40), which matches an option spanning x 300–400 and y 0–80.
     * Returns 0 when no option matches.
     */
    private int optionUnder(View row, MotionEvent ev) {
        for (int id : mOptionViewIds) {
            View option = row.findViewById(id);
            if (option != null && option.getVisibility() == View.VISIBLE) {
                float x = ev.getX() - row.getLeft();
                float y = ev.getY() - row.getTop();
                if (x >= option.getLeft() && x < option.getRight() && y >= option.getTop() && y < option.getBottom()) {
                    return id;
                }
            }
        }
        return 0;
    }

    /**
     * Looks up the ids given to setSwipeable; a null row gives null.
     */
    private View foreground(View row) {
        return row == null ? null : row.findViewById(mForegroundId);
    }

    private View background(View row) {
        return row == null ? null : row.findViewById(mBackgroundId);
    }

    /**
     * Receives the option view id and the adapter position the row had when it opened.
     */
    public interface OnSwipeOptionsClickListener {
        void onSwipeOptionClicked(int viewID, int position);
    }
}
