/*
 * Declares a single method that maps an origin string to another string.
 */
package com.elroren.common.ads;

public interface AdUnitResolver {
    public String resolve(String origin);
}
