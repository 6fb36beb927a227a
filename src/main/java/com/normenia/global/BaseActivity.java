/*
 * An empty AppCompatActivity subclass; SignInActivity extends it, so anything added here reaches
 * that screen.
 */
package com.normenia.global;

import androidx.appcompat.app.AppCompatActivity;

public class BaseActivity extends AppCompatActivity {
}
