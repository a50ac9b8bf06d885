/*
 * Captures standard output while TestLeetCode.main runs and checks that the output ends with 1 1 2
 * 3 4 4 5 6 7, each value followed by four dashes.
 */
package com.ralrolio;

import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;

public class TestLeetCodeTest {
    @Test
    public void mainPrintsTheSortedList() {
        PrintStream out = System.out;
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        System.setOut(new PrintStream(buffer));
        try {
            TestLeetCode.main(new String[0]);
        } finally {
            // Restored in finally so that a throwing main does not leave later tests writing into
            // the buffer.
            System.setOut(out);
        }
        assertTrue(buffer.toString().endsWith("1----1----2----3----4----4----5----6----7----"));
    }
}
