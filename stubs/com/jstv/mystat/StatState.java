package com.jstv.mystat;

/** Stand-in for the jstv statistics SDK's shared state. */
public class StatState {
    public static StatDatabase database;
}
