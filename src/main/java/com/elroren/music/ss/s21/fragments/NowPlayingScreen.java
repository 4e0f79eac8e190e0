/*
 * The choices of now-playing screen layout, with no behaviour attached to them.
 */
package com.elroren.music.ss.s21.fragments;

public enum NowPlayingScreen {
    Blur,
    Adaptive,
    Normal,
    Card,
    BlurCard,
    Fit,
    Flat,
    Full,
    Plain,
    Simple,
    Material,
    Color,
    Gradient,
    Tiny,
    Peak,
    Circle,
    Classic
}
