package com.sina.weibo.sdk;

// Manifest.permission is declared as a nested class in Manifest.java.
