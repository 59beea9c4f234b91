/*
 * Declares an empty public class with no fields or methods.
 */
package org.cocos2dx.cpp;

public class Utility {
}
