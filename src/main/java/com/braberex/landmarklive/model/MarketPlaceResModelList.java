/*
 * Declares an empty model type with no fields or methods of its own.
 */
package com.braberex.landmarklive.model;

public class MarketPlaceResModelList {
}
