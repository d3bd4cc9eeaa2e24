package com.manuelpeinado.fadingactionbar;

// Manifest.permission is declared as a nested class in Manifest.java.
