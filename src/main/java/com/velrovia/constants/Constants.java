/*
 * Declares a final class with no members, so nothing in it can be read or set.
 */
package com.velrovia.constants;

public final class Constants
{
}
