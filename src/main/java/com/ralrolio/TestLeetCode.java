/*
 * Flattens a fixed jagged int array into one list, sorts it ascending and prints each value
 * followed by "----".
 */
package com.ralrolio;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class TestLeetCode {

    public static void main(String[] args) {
        List list = new ArrayList<Integer>();
        int[][] arr = {{1,4,5,7},{1,3,4},{2,6}};
        // brr is 4 rows by 3 columns (arr[0] holds 4 items, arr has 3 rows); the loop below reads
        // only its size and prints 4 empty lines.
        int[][] brr = (int[][])Array.newInstance(int.class,arr[0].length,arr.length);

        for (int i = 0; i < arr.length; i++) {
            for (int j = 0; j < arr[i].length; j++) {
                list.add(arr[i][j]);
            }
        }

        for (int i = 0; i < brr.length; i++) {
            for (int j = 0; j < brr[0].length; j++) {
            }
            System.out.println();
        }
        // The raw list sorts boxed Integers by natural order, so the output is
        // 1----1----2----3----4----4----5----6----7----.
        Collections.sort(list);
        for(int i=0;i<list.size();i++){
            System.out.print(list.get(i)+"----");
        }
    }
}
