/*
 * Holds a rowCount by columnCount grid of Point objects created once, plus a parallel matrix of
 * selection flags indexed by each point's row and column. getPoint hands out the cached instance
 * for a cell, so callers share the same Point objects, while the selection methods set, read and
 * clear the flags.
 */
package com.dortefen.moneybox.ui.custom.gesturelockmanager;

import java.util.Arrays;

public class PointGrid {

    private Point[][] points;
    private boolean[][] selected;
    private int rowCount;
    private int columnCount;
    private int cellCount;

    public PointGrid(int rowCount, int columnCount) {
        GestureUtils.checkRowColumn(rowCount, columnCount);
        this.rowCount = rowCount;
        this.columnCount = columnCount;
        // e.g. a 3 by 3 grid gives 9 cells; zero rows or columns pass the check and give an empty
        // grid.
        this.cellCount = this.rowCount * this.columnCount;
        selected = new boolean[rowCount][columnCount];
        points = new Point[rowCount][columnCount];
        for (int i = 0; i < rowCount; i++) {
            for (int j = 0; j < columnCount; j++) {
                points[i][j] = new Point(i, j);
            }
            Arrays.fill(selected[i], false);
        }
    }

    public synchronized Point getPoint(int row, int column) {
        // Indices outside the grid throw ArrayIndexOutOfBoundsException.
        return points[row][column];
    }

    public int getCellCount() {
        return this.cellCount;
    }

    public void setSelected(Point point, boolean selected) {
        // Uses only the point's coordinates, so any Point with an in-range row and column works,
        // not just the cached instances.
        int row = point.getRow();
        int column = point.getColumn();
        this.selected[row][column] = selected;
    }

    public void clearSelection() {
        for (int i = 0; i < rowCount; i++) {
            Arrays.fill(selected[i], false);
        }
    }

    public boolean isSelected(int row, int column) {
        return selected[row][column];
    }

    public boolean isSelectedPoint(Point point) {
        int row = point.getRow();
        int column = point.getColumn();
        return selected[row][column];
    }
}
