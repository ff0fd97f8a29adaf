/*
 * Declares an empty public class with no fields or methods.
 */
package com.example.lekhashrivastava.chromelive.acitivities;

public class ConfigApi {
}
