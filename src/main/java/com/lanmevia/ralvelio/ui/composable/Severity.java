/*
 * Five severity levels, declared in this order, so ordinal runs from INFO at 0 to SUCCESS at 4.
 */
package com.lanmevia.ralvelio.ui.composable;

public enum Severity {
    INFO,
    ERROR,
    WARNING,
    FEEDBACK,
    SUCCESS,
}
