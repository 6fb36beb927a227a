package com.normenia.interfaces;

/** Held by StaffProfileFragment as a field type only; nothing calls through it. */
public interface OnDataPass {
}
