/*
 * Checks grid coordinates and turns a flat array of row, column pairs into the Point objects held
 * by a PointGrid, so a stored pattern maps back to the grid's own instances.
 */
package com.dortefen.moneybox.ui.custom.gesturelockmanager;

import java.util.ArrayList;
import java.util.List;

public class GestureUtils {

    /**
     * Rejects only negative values; there is no upper bound check, so a row or column past the
     * grid passes here.
     */
    public static void checkRowColumn(int row, int column) {
        if (row < 0) {
            throw new IllegalArgumentException("row must be in range 0-" + (row - 1));
        }
        if (column < 0) {
            throw new IllegalArgumentException("column must be in range 0-" + (row - 1));
        }
    }

    public static List<Point> toPoints(int[] psw, PointGrid pointGrid) {
        List<Point> list = new ArrayList<>();
        if (psw.length == 0) {
            return list;
        }
        int psw_row = 0;
        int psw_col = 1;
        int n = psw.length;
        // psw holds row, column pairs in order, e.g. {0,0, 1,2} yields the grid points (0,0) then
        // (1,2); an odd length makes the last column read run past the end and throw.
        for (int i = 0; i < n; i += 2) {
            int row = psw[i + psw_row];
            int col = psw[i + psw_col];
            Point point = pointGrid.getPoint(row, col);
            list.add(point);
        }
        return list;
    }
}
