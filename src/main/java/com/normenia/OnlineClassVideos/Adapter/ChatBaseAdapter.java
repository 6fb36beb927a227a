/*
 * Declares an empty public class with no fields, constructors or methods.
 */
package com.normenia.OnlineClassVideos.Adapter;

public class ChatBaseAdapter {
}
