/*
 * Declares no fields or methods, so it holds no response values.
 */
package com.braberex.landmarklive.model;

public class ReadChatCountResModel {
}
