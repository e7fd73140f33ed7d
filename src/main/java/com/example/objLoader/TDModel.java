package com.example.objLoader;

/**
 * A loaded model; the views here only name the type.
 */
public class TDModel {
}
