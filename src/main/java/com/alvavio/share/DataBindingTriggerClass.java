/*
 * Declares an empty public class with no members of its own.
 */
package com.alvavio.share;

public class DataBindingTriggerClass {
}
