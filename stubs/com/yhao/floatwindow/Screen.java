package com.yhao.floatwindow;

/** Stand-in for FloatWindow's screen dimensions, the base of a size given as a ratio. */
public class Screen {
    public static final int width = 0;
    public static final int height = 1;
}
