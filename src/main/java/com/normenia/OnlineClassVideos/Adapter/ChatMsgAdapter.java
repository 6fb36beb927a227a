/*
 * Declares an empty public class; it holds no state or behaviour.
 */
package com.normenia.OnlineClassVideos.Adapter;

public class ChatMsgAdapter {
}
