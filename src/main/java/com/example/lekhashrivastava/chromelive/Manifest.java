/*
 * Holds one permission name as a constant in a nested permission class.
 */
package com.example.lekhashrivastava.chromelive;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "com.terasoltechnologies.chromelive.permission.C2D_MESSAGE";
    }
}
