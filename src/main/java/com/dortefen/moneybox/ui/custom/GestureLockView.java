/*
 * A pattern-lock view: a square grid of rowCount by columnCount cells (3 by 3 by default) in which
 * a finger drag selects cells into an ordered pattern. Straight and diagonal jumps over unselected
 * cells fill in the skipped cells. Touch handlers feed addCellAt, which updates the ordered
 * pattern list and the selection state in cellMatrix together. onDraw reads both to draw the
 * connecting line and each cell's bitmaps, chosen by DisplayMode and the stealth flags. Listeners
 * hear when a pattern starts, gains a cell, ends or is cleared. Callers can read the pattern as a
 * string or int array, set or animate it, or clear it after a delay.
 */
package com.dortefen.moneybox.ui.custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Rect;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.HapticFeedbackConstants;
import android.view.MotionEvent;
import android.view.View;

import com.dortefen.moneybox.R;
import com.dortefen.moneybox.ui.custom.gesturelockmanager.GestureUtils;
import com.dortefen.moneybox.ui.custom.gesturelockmanager.Point;
import com.dortefen.moneybox.ui.custom.gesturelockmanager.PointGrid;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 手势解锁view
 */
public class GestureLockView extends View {
	private final int offsetLeft;
	private final int offsetTop = 0;
	private final int offsetRight = 0;
	/**
	 * 最大值
	 */
	private int maxSize = 0;

	/**
	 * 绘制折线paint
	 */
	private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint normalPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint highlightPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	/**
	 * Fraction of cell width used as the minimum finger travel that triggers a redraw, and as the
	 * line radius for the dirty rectangle.
	 */
	private final float lineWidthRatio = 0.01f;
	/**
	 * Only the central 60% of each cell along each axis counts as a hit. With a 100 px cell, that
	 * is 20 to 80 px within the cell.
	 */
	private final float hitAreaRatio = 0.60f;
	private boolean started = false;
	/**
	 * Last touch position, or the interpolated point while animating. It is the end of the
	 * trailing line segment and is -1 before any touch.
	 */
	private float currentX = -1;
	private float currentY = -1;
	/**
	 * 当前显示模式
	 */
	private DisplayMode displayMode = DisplayMode.Correct;
	private Bitmap btnSelectedBitmap;
	private Bitmap btnNormalBitmap;
	private boolean inputEnabled = true;
	private boolean stealthMode = false;
	private boolean errorStealthMode = false;
	/**
	 * 输入密码错误的颜色值
	 */
	private int wrongColor;
	private int columnCount;
	private int rowCount;
	private boolean tactileFeedbackEnabled = true;
	private long animStartTime;
	private boolean patternInProgress = false;
	private boolean noOuterCircleMode = false;
	private Bitmap btnWrongBitmap;
	private Bitmap btnDefaultBitmap;
	private Bitmap circleWrongBitmap;
	private Bitmap circleSelectedBitmap;
	/**
	 * Largest width and height among the three button bitmaps. They are used for the suggested
	 * minimum size and for centering and scaling every cell bitmap.
	 */
	private int maxBitmapWidth;
	private int maxBitmapHeight;
	private float cellWidth;
	private float cellHeight;
	private final Path linePath;
	private final Rect dirtyRect;
	private final Matrix bitmapMatrix;
	/**
	 * Posted by clearPatternDelayed and removed by cancelClearPattern.
	 */
	private final Runnable clearPatternTask;
	private OnPatternStartListener patternStartListener;
	private OnPatternClearedListener patternClearedListener;
	private OnPatternCellAddedListener cellAddedListener;
	private OnPatternDetectedListener patternDetectedListener;
	/**
	 * Per-cell selection state. It must always mark exactly the cells in pattern, except during
	 * animation, when onDraw selects them progressively.
	 */
	private PointGrid cellMatrix;
	private ArrayList<Point> pattern;

	public GestureLockView(Context context) {
		this(context, null);
	}

	public GestureLockView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	/**
	 * initAttributes must run before initCellMatrix, because it supplies rowCount and columnCount.
	 */
	public GestureLockView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		offsetLeft = 0;
		linePath = new Path();
		dirtyRect = new Rect();
		bitmapMatrix = new Matrix();
		clearPatternTask = new GestureLockRefreshTask(this);
		initAttributes(context, attrs);
		initCellMatrix();
		linePaint.setDither(true);
		linePaint.setStyle(Paint.Style.STROKE);
		linePaint.setStrokeJoin(Paint.Join.ROUND);
		linePaint.setStrokeCap(Paint.Cap.ROUND);
	}

	private void initAttributes(Context context, AttributeSet attrs) {
		TypedArray typedArray = context.obtainStyledAttributes(attrs,
				R.styleable.GestureView);
		try {
			// Attributes are read by index into R.styleable.GestureView. A maxSize of 0 means the
			// measured size is not capped.
			maxSize = typedArray.getDimensionPixelSize(1, 0);
			int normalColor = typedArray.getColor(2, 0xFFFF0000);
			// The highlight color falls back to the normal color when it is not given.
			int highlightColor = typedArray.getColor(3, normalColor);
			normalPaint.setColorFilter(new PorterDuffColorFilter(normalColor,
					PorterDuff.Mode.MULTIPLY));
			highlightPaint.setColorFilter(new PorterDuffColorFilter(
					highlightColor, PorterDuff.Mode.MULTIPLY));
			// wrongColor replaces the line color only while the display mode is Wrong.
			wrongColor = typedArray.getColor(7, 0xFFFFFFFF);
			linePaint.setColor(typedArray.getColor(6, 0xFFFFFFFF));
			linePaint.setStrokeWidth(2.0F);
			// Columns come from index 5 and rows from index 4, each defaulting to 3.
			columnCount = typedArray.getInt(5, 3);
			rowCount = typedArray.getInt(4, 3);
			loadBitmaps(typedArray);
		} finally {
			// Recycled in finally so the TypedArray is released even if decoding a bitmap throws.
			typedArray.recycle();
		}
	}

	private void initCellMatrix() {
		cellMatrix = new PointGrid(rowCount, columnCount);
		int cellCount = cellMatrix.getCellCount();
		// Capacity equals the cell count, since each cell can enter the pattern only once.
		pattern = new ArrayList<Point>(cellCount);
	}

	private void loadBitmaps(TypedArray typedArray) {
		btnDefaultBitmap = loadBitmap(typedArray.getResourceId(8,
				R.drawable.qiangui_gesture_btn_default));
		// Unselected cells draw this same bitmap as both outer and inner image.
		btnNormalBitmap = btnDefaultBitmap;
		btnSelectedBitmap = loadBitmap(typedArray.getResourceId(10,
				R.drawable.qiangui_gesture_btn_selected));
		circleSelectedBitmap = loadBitmap(typedArray.getResourceId(11,
				R.drawable.qiangui_gesture_circle_selected));
		btnWrongBitmap = loadBitmap(typedArray.getResourceId(12,
				R.drawable.qiangui_gesture_btn_wrong));
		circleWrongBitmap = loadBitmap(typedArray.getResourceId(13,
				R.drawable.qiangui_gesture_circle_wrong));
		// Must run after every bitmap is decoded. Only the button bitmaps are measured, not the
		// circle bitmaps.
		computeMaxBitmapSize();
	}

	private void computeMaxBitmapSize() {
		for (Bitmap bitmap : new Bitmap[] { btnDefaultBitmap,
				btnSelectedBitmap, btnWrongBitmap }) {
			maxBitmapWidth = Math.max(maxBitmapWidth, bitmap.getWidth());
			maxBitmapHeight = Math.max(maxBitmapHeight, bitmap.getHeight());
		}
	}

	private Bitmap loadBitmap(int id) {
		return BitmapFactory.decodeResource(getContext().getResources(), id);
	}

	public void setInStealthMode(boolean stealthMode) {
		this.stealthMode = stealthMode;
	}

	public void setInNoOuterCircleMode(boolean noOuterCircleMode) {
		this.noOuterCircleMode = noOuterCircleMode;
	}

	public void setInErrorStealthMode(boolean errorStealthMode) {
		this.errorStealthMode = errorStealthMode;
	}

	public void setTactileFeedbackEnabled(boolean tactileFeedbackEnabled) {
		this.tactileFeedbackEnabled = tactileFeedbackEnabled;
	}

	public void setOnPatternStartListener(OnPatternStartListener listener) {
		patternStartListener = listener;
	}

	public void setOnPatternClearedListener(OnPatternClearedListener listener) {
		patternClearedListener = listener;
	}

	public void removeOnPatternClearedListener() {
		patternClearedListener = null;
	}

	public void setOnPatternCellAddedListener(OnPatternCellAddedListener listener) {
		cellAddedListener = listener;
	}

	public void removeOnPatternCellAddedListener() {
		cellAddedListener = null;
	}

	public void setOnPatternDetectedListener(OnPatternDetectedListener listener) {
		patternDetectedListener = listener;
	}

	public void setPattern(DisplayMode displayMode, List<Point> points) {
		// The list is copied in, then each point is marked selected so the pattern and cellMatrix
		// agree before the mode is applied.
		pattern.clear();
		pattern.addAll(points);
		resetCellMatrix();
		Iterator<Point> it = points.iterator();
		while (it.hasNext()) {
			Point cell = it.next();
			cellMatrix.setSelected(cell, true);
		}
		setDisplayMode(displayMode);
	}

	public void setDisplayMode(DisplayMode displayMode) {
		this.displayMode = displayMode;
		// Animate needs at least one cell and throws IllegalStateException otherwise. The
		// selection is cleared so onDraw can reveal cells one by one from animStartTime, and the
		// line starts at the first cell's center.
		if (displayMode == DisplayMode.Animate) {
			if (pattern.size() == 0)
				throw new IllegalStateException(
						"you must have a pattern to animate if you want to set the display mode to animate");
			animStartTime = SystemClock.elapsedRealtime();
			Point first = pattern.get(0);
			currentX = columnToX(first.getColumn());
			currentY = rowToY(first.getRow());
			resetCellMatrix();
		}
		invalidate();
	}

	public DisplayMode getDisplayMode() {
		return displayMode;
	}

	public List<Point> getPattern() {
		// ArrayList.clone is shallow: the list is new, but the Point objects are shared.
		return (List<Point>) pattern.clone();
	}

	public String getPatternString() {
		return patternToString();
	}

	/**
	 * Joins each cell's formatKey with "&", so three cells give key1&key2&key3 and an empty
	 * pattern gives an empty string.
	 */
	public String patternToString() {
		if (pattern == null) {
			return "";
		}
		final int patternSize = pattern.size();

		StringBuilder res = new StringBuilder(patternSize);
		for (int i = 0; i < patternSize; i++) {
			Point cell = pattern.get(i);
			res.append(cell.formatKey());
			if (i != patternSize - 1)
				res.append("&");
		}
		return res.toString();
	}

	/**
	 * Flattens the cells to row and column pairs. For example, cells (0,0) and (1,2) give
	 * [0,0,1,2]. onSaveInstanceState stores this form.
	 */
	public int[] patternToIntArray() {
		if (pattern == null) {
			return new int[0];
		}
		final int patternSize = pattern.size();

		int[] res = new int[patternSize * 2];
		for (int i = 0; i < patternSize; i++) {
			res[i * 2] = pattern.get(i).getRow();
			res[i * 2 + 1] = pattern.get(i).getColumn();
		}
		return res;
	}

	private void notifyCellAdded() {
		if (cellAddedListener != null) {
			cellAddedListener.onCellAdded();
		}
	}

	private void notifyPatternStart() {
		if (patternStartListener != null) {
			patternStartListener.onPatternStart();
		}
	}

	private void notifyPatternDetected() {
		if (patternDetectedListener != null) {
			patternDetectedListener.onPatternDetected();
		}

	}

	private void notifyPatternCleared() {
		if (patternClearedListener != null) {
			patternClearedListener.onPatternCleared();
		}
	}

	/**
	 * Clear the pattern.
	 */
	public void clearPattern() {
		// A pending delayed clear is cancelled first so it cannot fire later and wipe a pattern
		// drawn afterwards.
		cancelClearPattern();
		resetPattern();
		notifyPatternCleared();
	}

	/**
	 * Reset all pattern state.
	 */
	private void resetPattern() {
		pattern.clear();
		resetCellMatrix();
		// Resets the mode to Correct without notifying listeners. clearPattern and ACTION_CANCEL
		// send the cleared notification themselves.
		displayMode = DisplayMode.Correct;
		invalidate();
	}

	private void resetCellMatrix() {
		for (int i = 0; i < rowCount; i++) {
			for (int j = 0; j < columnCount; j++) {
				cellMatrix.clearSelection();
			}
		}
	}

	/**
	 * Disable input.
	 */
	public void disableInput() {
		// While disabled, onTouchEvent returns false, so touches are not consumed.
		inputEnabled = false;

	}

	/**
	 * Enable input.
	 */
	public void enableInput() {
		inputEnabled = true;
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		final float width = w;
		// Cells split the view evenly. For example, 300 px wide with 3 columns gives 100 px cells.
		cellWidth = width / columnCount;
		final float height = h;
		cellHeight = height / rowCount;
	}

	@Override
	protected int getSuggestedMinimumWidth() {
		// Enough width for the widest button bitmap in every column.
		return columnCount * maxBitmapWidth;
	}

	@Override
	protected int getSuggestedMinimumHeight() {
		return rowCount * maxBitmapHeight;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// The view is always square. Its side is the smaller of the two spec sizes, capped by
		// maxSize when nonzero, whatever the spec modes. For example, 400 by 600 with maxSize 360
		// measures 360 by 360.
		final int heightSize = MeasureSpec.getSize(heightMeasureSpec);
		final int widthSize = MeasureSpec.getSize(widthMeasureSpec);
		int size = widthSize;
		size = Math.min(size, heightSize);
		if (maxSize != 0) {
			size = Math.min(size, maxSize);
		}
		setMeasuredDimension(size, size);
	}

	/**
	 * Determines whether the point x, y will add a new point to the current
	 * pattern (in addition to finding the cell, also makes heuristic choices
	 * such as filling in gaps based on current pattern).
	 * 
	 * @param x the x location of the touch point
	 * @param y the y location of the touch point
	 */
	private Point addCellAt(float x, float y) {
		// Returns null when the touch misses every hit area or lands on an already selected cell.
		// Otherwise it adds any skipped cells and then the hit cell.
		final Point aPoint = findCellAt(x, y);
		Point point = null;
		if (aPoint != null) {
			ArrayList<Point> points = new ArrayList<Point>();
			if (!pattern.isEmpty()) {
				Point last = pattern.get(pattern.size() - 1);
				int dRow = aPoint.getRow() - last.getRow();
				int dColumn = aPoint.getColumn() - last.getColumn();
				// When a delta is 0 its sign becomes -1, but that axis is not stepped in that
				// case.
				int columnDiff = (dColumn > 0) ? 1 : -1;
				int rowDiff = (dRow > 0) ? 1 : -1;
				// Fills cells between the last cell and the new one. For example, (0,0) to (0,2)
				// adds (0,1), and (0,0) to (2,2) adds (1,1). A move like (0,0) to (1,2) is neither
				// straight nor diagonal, so nothing is filled.
				if (dRow == 0) {
					for (int i = 1; i < Math.abs(dColumn); i++) {
						points.add(new Point(last.getRow(), last.getColumn()
								+ (i * columnDiff)));
					}
				} else if (dColumn == 0) {
					for (int i = 1; i < Math.abs(dRow); i++) {
						points.add(new Point(last.getRow() + (i * rowDiff), last
								.getColumn()));
					}
				} else if (Math.abs(dColumn) == Math.abs(dRow)) {
					for (int i = 1; i < Math.abs(dRow); i++) {
						points.add(new Point(last.getRow() + (i * rowDiff), last
								.getColumn() + (i * columnDiff)));
					}
				}
			}

			for (Point it :points) {
				// Already selected cells are skipped, so no cell appears twice in the pattern.
				if (it != null && !cellMatrix.isSelectedPoint(it)) {
					addCellToPattern(it);
				}
			}

			// The hit cell is appended after the fill-ins so the pattern order follows the drawn
			// line.
			addCellToPattern(aPoint);
			point = aPoint;
			if (tactileFeedbackEnabled) {
				// The flags make the vibration happen even when the view or system haptic settings
				// are off.
				performHapticFeedback(
						HapticFeedbackConstants.VIRTUAL_KEY,
						HapticFeedbackConstants.FLAG_IGNORE_VIEW_SETTING
								| HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING);
			}
		}
		return point;
	}

	private void addCellToPattern(Point newPoint) {
		// Selection and list are updated together, and the listener is told once per cell,
		// fill-ins included.
		cellMatrix.setSelected(newPoint, true);
		pattern.add(newPoint);
		notifyCellAdded();
	}

	/**
	 * Helper method to find which cell a point maps to.
	 * 
	 * 3x3数组 (RowCount,ColumnCount)为(0,0)、(0,1)、(0,2)、(1,0)、(1,1)、(1,2)、
	 * (2,0)、(2,1)、(2,2)
	 */
	private Point findCellAt(float x, float y) {
		// Rows are checked first. A touch over a selected cell yields null, so crossing it again
		// adds nothing.
		int row = rowAt(y);
		if (row < 0) {
			return null;
		}
		int column = columnAt(x);
		if (column < 0) {
			return null;
		}
		if (!cellMatrix.isSelected(row, column)) {
			return cellMatrix.getPoint(row, column);
		}
		return null;
	}

	/**
	 * Hit bands are inclusive at both ends. With cellHeight 100, the hit size is 60 and the offset
	 * 20, so row 1 covers y 120 to 180. A y of 190 falls in a gap and returns -1.
	 */
	private int rowAt(float y) {
		final float squareHeight = cellHeight;
		float hitSize = squareHeight * hitAreaRatio;

		float offset = (squareHeight - hitSize) / 2f;
		final float top = 0 + offset;
		for (int i = 0; i < rowCount; i++) {
			float start = top + squareHeight * i;
			if (y >= start && y <= start + hitSize) {
				return i;
			}
		}
		return -1;
	}

	private int columnAt(float x) {
		float squareWidth = cellWidth;
		float hitSize = squareWidth * hitAreaRatio;

		float offset = (squareWidth - hitSize) / 2f;
		float left = 0 + offset;
		for (int i = 0; i < columnCount; i++) {
			float start = left + squareWidth * i;
			if (x >= start && x <= start + hitSize) {
				return i;
			}
		}
		return -1;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Every handled action returns true so the view keeps receiving the rest of the gesture.
		if (!inputEnabled || !isEnabled()) {
			return false;
		}

		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			handleTouchDown(event);
			return true;
		case MotionEvent.ACTION_UP:
			handleTouchUp();
			return true;
		case MotionEvent.ACTION_MOVE:
			handleTouchMove(event);
			return true;
		case MotionEvent.ACTION_CANCEL:

			// A cancelled gesture discards the pattern and reports it as cleared, never as
			// detected.
			patternInProgress = false;
			resetPattern();
			notifyPatternCleared();
			return true;
		}
		return false;
	}

	private void handleTouchMove(MotionEvent event) {
		final int histSize = event.getHistorySize();
		// Batched historical samples are processed before the current one, so a fast swipe still
		// passes through each cell it crossed.
		for (int i = 0; i < histSize + 1; i++) {
			final float x = i < histSize ? event.getHistoricalX(i) : event
					.getX();
			final float y = i < histSize ? event.getHistoricalY(i) : event
					.getY();
			final int patternSizePreAdd = pattern.size();
			Point aPoint = addCellAt(x, y);
			final int patternSize = pattern.size();
			// A pattern size of exactly 1 after a hit means the first cell was reached during a
			// move rather than on touch down, so the start is announced here.
			if (aPoint != null && patternSize == 1) {
				patternInProgress = true;
				notifyPatternStart();
			}
			final float dx = Math.abs(x - currentX);
			final float dy = Math.abs(y - currentY);
			// A redraw is triggered only after enough travel. With 100 px cells, dx plus dy must
			// exceed 1 px.
			if (dx + dy > cellWidth * lineWidthRatio) {
				float oldX = currentX;
				float oldY = currentY;
				currentX = x;
				currentY = y;

				if (patternInProgress && patternSize > 0) {
					final ArrayList<Point> points = pattern;
					final float radius = (cellWidth * lineWidthRatio * 0.5f);
					Point lastPoint = points.get(patternSize - 1);

					float startX = columnToX(lastPoint.getColumn());
					float startY = rowToY(lastPoint.getRow());


					float left;
					float top;
					float right;
					float bottom;

					final Rect invalidateRect = dirtyRect;

					if (startX < x) {
						left = startX;
						right = x;
					} else {
						left = x;
						right = startX;
					}

					if (startY < y) {
						top = startY;
						bottom = y;
					} else {
						top = y;
						bottom = startY;
					}

					// The dirty area covers the segment from the last cell center to the new touch
					// point, padded by the line radius.
					invalidateRect.set((int) (left - radius),
							(int) (top - radius), (int) (right + radius),
							(int) (bottom + radius));
					if (startX < oldX) {
						left = startX;
						right = oldX;
					} else {
						left = oldX;
						right = startX;
					}

					if (startY < oldY) {
						top = startY;
						bottom = oldY;
					} else {
						top = oldY;
						bottom = startY;
					}
					// Also cover the segment from the last cell to the
					// previous touch position
					invalidateRect.union((int) (left - radius),
							(int) (top - radius), (int) (right + radius),
							(int) (bottom + radius));

					// When a cell was added, the rectangle is replaced by one spanning from the
					// cell before this move's additions to the new cell, padded by half a cell so
					// both bitmaps repaint.
					if (aPoint != null) {
						startX = columnToX(aPoint.getColumn());
						startY = rowToY(aPoint.getRow());
						if (patternSize >= 2) {
							// The index steps back over everything added in this sample. For
							// example, if the pattern grew from 2 to 4 with one fill-in, it picks
							// index 1.
							aPoint = points.get(patternSize - 1 - (patternSize - patternSizePreAdd));
							oldX = columnToX(aPoint.getColumn());
							oldY = rowToY(aPoint.getRow());

							if (startX < oldX) {
								left = startX;
								right = oldX;
							} else {
								left = oldX;
								right = startX;
							}

							if (startY < oldY) {
								top = startY;
								bottom = oldY;
							} else {
								top = oldY;
								bottom = startY;
							}
						} else {
							// Only one cell: use its center on both sides

							left = startX;
							right = startX;
							top = startY;
							bottom = startY;
						}

						final float widthOffset = cellWidth / 2f;
						final float heightOffset = cellHeight / 2f;

						invalidateRect.set((int) (left - widthOffset),
								(int) (top - heightOffset),
								(int) (right + widthOffset),
								(int) (bottom + heightOffset));
					}

					// Invalidate only the dirty region
					invalidate(invalidateRect);
				} else {
					invalidate();
				}
			}
		}
		// The whole view is invalidated once more after all samples.
		invalidate();
	}

	private void handleTouchUp() {
		// A release with no cells does nothing and calls no listener. Clearing patternInProgress
		// switches the cells away from the in-progress bitmaps and drops the trailing segment.
		if (!pattern.isEmpty()) {
			patternInProgress = false;
			notifyPatternDetected();
			invalidate();
		}
	}

	private void handleTouchDown(MotionEvent event) {
		// Each new touch starts from an empty pattern. A miss reports the pattern as cleared, and
		// a hit reports it as started.
		resetPattern();
		final float x = event.getX();
		final float y = event.getY();
		final Point hitCell = addCellAt(x, y);
		if (hitCell != null) {
			patternInProgress = true;
			displayMode = DisplayMode.Correct;
			notifyPatternStart();
		} else {
			patternInProgress = false;
			notifyPatternCleared();
		}

		if (hitCell != null) {
			final float startX = columnToX(hitCell.getColumn());
			final float startY = rowToY(hitCell.getRow());

			final float widthOffset = cellWidth / 2f;
			final float heightOffset = cellHeight / 2f;
			invalidate((int) (startX - widthOffset),
					(int) (startY - heightOffset),
					(int) (startX + widthOffset),
					(int) (startY + heightOffset));
		}
		// The start point is stored even on a miss, so move distances are measured from where the
		// finger went down.
		currentX = x;
		currentY = y;
	}

	/**
	 * Returns the cell center. For example, column 2 with 100 px cells gives 250.
	 */
	private float columnToX(int column) {
		final float squareWidth = cellWidth;
		final float paddingLeft = 0;
		return paddingLeft + column * squareWidth + squareWidth / 2f;
	}

	private float rowToY(int row) {
		final float squareHeight = cellHeight;
		final float paddingTop = 0;
		return paddingTop + row * squareHeight + squareHeight / 2f;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		final ArrayList<Point> pattern = this.pattern;
		final int count = pattern.size();
		if (displayMode == DisplayMode.Animate) {
			// Each cell takes 700 ms, and the cycle has one extra step so the full pattern stays
			// visible before it restarts. For 3 cells the cycle is 2800 ms; at 1000 ms one cell is
			// shown and the line is 300/700, about 43%, of the way to the second cell.
			final int oneCycle = (count + 1) * 700;
			final int spotInCycle = (int) (SystemClock.elapsedRealtime() - animStartTime)
					% oneCycle;
			final int numCircles = spotInCycle / 700;
			resetCellMatrix();
			for (int i = 0; i < numCircles; i++) {
				Point point = pattern.get(i);
				cellMatrix.setSelected(point, true);
			}
			final boolean needToUpdateInProgressPoint = numCircles > 0
					&& numCircles < count;
			// Another frame is requested only while the line is between two cells.
			if (needToUpdateInProgressPoint) {
				final float percentageOfNextCircle = ((float) (spotInCycle % 700)) / 700;

				Point currentPoint = pattern.get(numCircles - 1);
				float centerX = columnToX(currentPoint.getColumn());
				float centerY = rowToY(currentPoint.getRow());

				Point nextPoint = pattern.get(numCircles);
				final float dx = percentageOfNextCircle
						* (columnToX(nextPoint.getColumn()) - centerX);
				final float dy = percentageOfNextCircle
						* (rowToY(nextPoint.getRow()) - centerY);
				currentX = centerX + dx;
				currentY = centerY + dy;
				invalidate();
			}
		}

		final float paddingLeft = 0;
		final float paddingTop = 0;

		final float squareWidth = cellWidth;
		final float squareHeight = cellHeight;

		final Path currentPath = linePath;
		currentPath.rewind();

		// The line is drawn in Correct mode unless stealth is on, in Wrong mode unless error
		// stealth is on, and always in Animate mode. It is never drawn in no-outer-circle mode.
		final boolean drawLineInCorrectState = ((!stealthMode && displayMode == DisplayMode.Correct) || (!errorStealthMode && displayMode == DisplayMode.Wrong))
				|| displayMode == DisplayMode.Animate;
		final boolean needToDrawLinePath = !noOuterCircleMode
				&& drawLineInCorrectState;

		// The bitmap filter flags are saved here and restored after the line is drawn.
		final boolean oldFlag = (normalPaint.getFlags() & Paint.FILTER_BITMAP_FLAG) != 0;
		final boolean oldHighlightFlag = (highlightPaint.getFlags() & Paint.FILTER_BITMAP_FLAG) != 0;

		normalPaint.setFilterBitmap(true);
		highlightPaint.setFilterBitmap(true);

		if (needToDrawLinePath) {
			boolean anyCircles = false;
			for (int i = 0; i < count; i++) {
				Point point = pattern.get(i);


				// only draw the part of the pattern stored in
				// the lines matrix
				if (!cellMatrix.isSelectedPoint(point)) {
					break;
				}
				anyCircles = true;

				final float centerX = columnToX(point.getColumn());
				final float centerY = rowToY(point.getRow());
				if (i == 0) {
					currentPath.moveTo(centerX, centerY);
				} else {
					currentPath.lineTo(centerX, centerY);
				}
			}

			// add last in progress section
			if ((patternInProgress || displayMode == DisplayMode.Animate)
					&& anyCircles && count >= 1) {
				// Trailing segment to the finger, or to the interpolated point during animation.
				currentPath.lineTo(currentX, currentY);
			}
			final int color = linePaint.getColor();
			// The color is swapped to wrongColor and then restored, so linePaint keeps its
			// configured color.
			if (displayMode == DisplayMode.Wrong) {
				linePaint.setColor(wrongColor);
			}
			canvas.drawPath(currentPath, linePaint);
			linePaint.setColor(color);
		}

		normalPaint.setFilterBitmap(oldFlag);
		highlightPaint.setFilterBitmap(oldHighlightFlag);

		// Cells are drawn after the line so their bitmaps sit on top of it.
		for (int i = 0; i < rowCount; i++) {
			float topY = paddingTop + i * squareHeight;
			for (int j = 0; j < columnCount; j++) {
				float leftX = paddingLeft + j * squareWidth;

				drawCell(canvas, (int) leftX, (int) topY,
						cellMatrix.isSelected(i, j));
			}
		}
	}

	private void drawCell(Canvas canvas, int leftX, int topY, boolean partOfPattern) {
		Bitmap outerCircle;
		Bitmap innerCircle;
		// Selected cells are highlighted unless the stealth flag for the current mode hides them.
		// While the finger is down, the selected bitmaps are used even in Wrong mode.
		if (partOfPattern && (!stealthMode || displayMode != DisplayMode.Correct)
				&& (!errorStealthMode || displayMode != DisplayMode.Wrong)) {
			if (patternInProgress) {
				outerCircle = circleSelectedBitmap;
				innerCircle = btnSelectedBitmap;
			} else if (displayMode == DisplayMode.Wrong) {
				outerCircle = circleWrongBitmap;
				innerCircle = btnWrongBitmap;
			} else if (displayMode == DisplayMode.Correct
					|| displayMode == DisplayMode.Animate) {
				outerCircle = circleSelectedBitmap;
				innerCircle = btnSelectedBitmap;
			} else {
				throw new IllegalStateException("unknown display mode "
						+ displayMode);
			}

		} else {
			outerCircle = btnNormalBitmap;
			innerCircle = btnDefaultBitmap;
		}

		final int width = maxBitmapWidth;
		final int height = maxBitmapHeight;
		final float squareWidth = cellWidth;
		final float squareHeight = cellHeight;

		// Bitmaps are centered in the cell and only shrunk, never enlarged, scaling about their
		// own center. For example, an 80 px cell with 100 px bitmaps gives an offset of -10 and a
		// scale of 0.8.
		int offsetX = (int) ((squareWidth - width) / 2f);
		int offsetY = (int) ((squareHeight - height) / 2f);

		final float sx = Math.min(squareWidth / width,1);
		final float sy = Math.min(squareHeight / height,1);

		// Allow circles to shrink if the view is too small to hold them.
		bitmapMatrix.setTranslate(offsetX + leftX, offsetY + topY);
		bitmapMatrix.preTranslate((maxBitmapWidth / 2), (maxBitmapHeight / 2));
		bitmapMatrix.preScale(sx, sy);
		bitmapMatrix.preTranslate(-(maxBitmapWidth / 2), -(maxBitmapHeight / 2));

		// Only the inner bitmap is drawn in no-outer-circle mode.
		if (!noOuterCircleMode) {
			canvas.drawBitmap(outerCircle, bitmapMatrix, null);
		}
		canvas.drawBitmap(innerCircle, bitmapMatrix, null);
	}

	@Override
	protected Parcelable onSaveInstanceState() {
		Parcelable superState = super.onSaveInstanceState();
		// noOuterCircleMode and errorStealthMode are not part of the saved state.
		return new SavedState(superState, patternToIntArray(),
				displayMode.ordinal(), inputEnabled, stealthMode,
				tactileFeedbackEnabled);
	}

	@Override
	protected void onRestoreInstanceState(Parcelable state) {
		final SavedState ss = (SavedState) state;
		super.onRestoreInstanceState(ss.getSuperState());
		// The pattern is restored in Correct mode so the Animate check cannot throw. The saved
		// mode is then assigned directly, without setDisplayMode's animation setup.
		setPattern(DisplayMode.Correct,
				GestureUtils.toPoints(ss.getPattern(), cellMatrix));
		displayMode = DisplayMode.values()[ss.getDisplayModeOrdinal()];
		inputEnabled = ss.isInputEnabled();
		stealthMode = ss.isStealthMode();
		tactileFeedbackEnabled = ss.isTactileFeedbackEnabled();
	}

	/**
	 * Displays pattern in different states
	 */
	public static enum DisplayMode {
		/**
		 * The pattern drawn is correct
		 */
		Correct,
		/**
		 * Animate the pattern.
		 */
		Animate,
		/**
		 * The pattern is wrong (draw it with the wrong color and bitmaps)
		 */
		Wrong
	}

	/**
	 * writeToParcel and the Parcel constructor must handle the fields in the same order: pattern,
	 * mode ordinal, then the three flags.
	 */
	static class SavedState extends BaseSavedState {

		public static final Parcelable.Creator<SavedState> CREATOR = new GestureLockSavedStateCreator();

		private final int[] pattern;
		private final int displayModeOrdinal;
		private final boolean inputEnabled;
		private final boolean stealthMode;
		private final boolean tactileFeedbackEnabled;

		/**
		 * Constructor called from {@link GestureLockView#onSaveInstanceState()}
		 * to create the object to be saved.
		 */
		private SavedState(Parcelable superState, int[] pattern,
				int displayMode, boolean inputEnabled, boolean stealthMode,
				boolean tactileFeedbackEnabled) {
			super(superState);
			this.pattern = pattern;
			this.displayModeOrdinal = displayMode;
			this.inputEnabled = inputEnabled;
			this.stealthMode = stealthMode;
			this.tactileFeedbackEnabled = tactileFeedbackEnabled;
		}

		/**
		 * Constructor called from {@link #CREATOR} to create the object from
		 * parcel.
		 */
		SavedState(Parcel in) {
			super(in);
			this.pattern = in.createIntArray();
			this.displayModeOrdinal = in.readInt();
			// readValue returns boxed values, matching the writeValue calls in writeToParcel.
			this.inputEnabled = (Boolean) in.readValue(null);
			this.stealthMode = (Boolean) in.readValue(null);
			this.tactileFeedbackEnabled = (Boolean) in.readValue(null);
		}

		public int[] getPattern() {
			return pattern;
		}

		public int getDisplayModeOrdinal() {
			return displayModeOrdinal;
		}

		public boolean isInputEnabled() {
			return inputEnabled;
		}

		public boolean isStealthMode() {
			return stealthMode;
		}

		public boolean isTactileFeedbackEnabled() {
			return tactileFeedbackEnabled;
		}

		/**
		 * Reimplemented to parcelable
		 */
		@Override
		public void writeToParcel(Parcel dest, int flags) {
			super.writeToParcel(dest, flags);
			dest.writeIntArray(pattern);
			dest.writeInt(displayModeOrdinal);
			dest.writeValue(inputEnabled);
			dest.writeValue(stealthMode);
			dest.writeValue(tactileFeedbackEnabled);
		}
	}

	/**
	 * @param timeoutInMilliseconds
	 *            after this time the pattern will be cleared
	 */
	public void clearPatternDelayed(long timeoutInMilliseconds) {
		// Any pending clear is replaced, so only the latest timeout applies.
		cancelClearPattern();
		postDelayed(clearPatternTask, timeoutInMilliseconds);
	}

	/**
	 * Cancel the pending clear pattern task.
	 */
	public void cancelClearPattern() {
		removeCallbacks(clearPatternTask);
	}

	public interface OnPatternClearedListener {
		/**
		 * 清除事件
		 */
		void onPatternCleared();
	}

	public interface OnPatternStartListener {
		/**
		 * 开始输入时的事件
		 */
		void onPatternStart();
	}

	/**
	 * Called for every cell added, fill-in cells included.
	 */
	public interface OnPatternCellAddedListener {
		void onCellAdded();
	}

	public interface OnPatternDetectedListener {
		/**
		 * 输入结束的事件
		 */
		void onPatternDetected();
	}
}
