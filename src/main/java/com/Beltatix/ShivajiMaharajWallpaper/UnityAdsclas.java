/*
 * Declares an empty public class with no fields or methods.
 */
package com.Beltatix.ShivajiMaharajWallpaper;

public class UnityAdsclas {}
