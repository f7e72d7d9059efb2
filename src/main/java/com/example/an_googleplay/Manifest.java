/*
 * Declares the same permission-name constant as the billing package, under Manifest.permission.
 */
package com.example.an_googleplay;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE="com.example.sampleapp.permission.C2D_MESSAGE";
    }
}
