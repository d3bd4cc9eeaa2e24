package com.soundcloud.android.crop;

// Manifest.permission is declared as a nested class in Manifest.java.
